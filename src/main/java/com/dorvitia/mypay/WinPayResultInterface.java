/*
 * Game-flow hooks: the exit-pay prompt, the enter and start pay windows, exit, the sign result and
 * the free reward result.
 */
package com.dorvitia.mypay;

public interface WinPayResultInterface {
	
	public void winPayExitPay() ;
	
	public void enterGameWinPay();

	public void startGameWinPay();

	public void exitGame() ;

	public void signResult(int date) ;
	
	public void freeResult(boolean flag,int time ,int coinNum) ;
}
