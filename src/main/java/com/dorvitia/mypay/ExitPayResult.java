/*
 * Payment callback for the exit purchase: each outcome, whether success, failure or cancel, is
 * first passed to the shared WinPayResult handler, and then the game is told to exit, so the app
 * closes whatever the result.
 */
package com.dorvitia.mypay;

import com.dorvitia.payconfig.PayConfig;

public class ExitPayResult implements com.dorvitia.mypay.PaySuccessInterface{
public static ExitPayResult instance;

public static ExitPayResult getInstance() {
	if (instance == null)
		instance = new ExitPayResult();
	return instance;
}


public void doPaySuccess(int payCode) {
	WinPayResult.getInstance().doPaySuccess(payCode);
	PayConfig.getInstance().exitGame();
}


public void doPayFalse(int payCode) {
	WinPayResult.getInstance().doPayFalse(payCode);
	PayConfig.getInstance().exitGame();
}


public void doPayCancel(int payCode) {
	WinPayResult.getInstance().doPayCancel(payCode);
	PayConfig.getInstance().exitGame();
}

}
