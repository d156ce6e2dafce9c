/*
 * Links the payment layer to the native game through TestJni. It picks which purchase windows to
 * show at game start, on entering a game and on exit, driven by MymmPay's Um_Number setting. It
 * receives payment outcomes through the PaySuccessInterface and WinPayResultInterface callbacks
 * and forwards them to native code. Pay codes are shifted down by WinPayResult.addPayCode before
 * they reach native code. One instance is shared through getInstance.
 */
package com.dorvitia.payconfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorvitia.mypay.ExitPayResult;
import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;
import com.dorvitia.mypay.WinPayResultInterface;

import org.cocos2dx.cpp.TestJni;

public class PayConfig implements PaySuccessInterface,
		WinPayResultInterface {
	public static PayConfig instance;
	// 转盘奖励
	public static int zp[] = {
		    0,0,20,0,0,30,0,0,30,0,0,20
	};
	public static float limitMoneyArr[] = {
		  9999,9999,50,9999,9999
	};
	/*
	 * 转盘免费点的抽奖，按区段发放不同的免费奖励
	 */
	public void zhuanPanFreePay(int freeID) {
		// Only IDs 0 to 3 send a reward pair to native code; any other ID does nothing.
		switch (freeID) {
		case 0:
			TestJni.payresultfree(2, 100);
			break;
		case 1:
			TestJni.payresultfree(2, 50);
			break;
		case 2:
			TestJni.payresultfree(3, 50);
			break;
		case 3:
			TestJni.payresultfree(3, 30);
			break;
		}
	}

	/** 退出游戏的时候才进付费界面，选择购买 */
	@Override
	public void winPayExitPay() {
		// The dialog is built on MymmPay's stored context, which must belong to a live Activity
		// for an AlertDialog to show.
		new AlertDialog.Builder(MymmPay.getInstance().context)
				.setMessage("是否退出游戏？并领取10000金币20￥")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 确定
						/** 付费回调设置用 */
						MymmPay.getInstance().payAll(ExitPayResult.getInstance(), WinPayResult.getInstance().rmb20);

					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 取消
					}
				}).show();
	}

	/** Um_Number代表付费点路数类型 */
	@Override
	public void enterGameWinPay() {
		// Um_Number is parsed on each call, so a non-numeric value throws NumberFormatException;
		// values other than 2 to 5 open nothing.
		int Um_Number = Integer.valueOf(MymmPay.getInstance().Um_Number);
		if (Um_Number == 2) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, 5);
		} else if (Um_Number == 3) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, 2);

		} else if (Um_Number == 4) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, 2);

		} else if (Um_Number == 5) {
			// 5点，转盘界面
			MymmPay.getInstance().winZhuanPan();
		}
	}

	/** Um_Number代表付费点路数类型 */
	@Override
	public void startGameWinPay() {
		// Value 2 shows nothing at start, while 3, 4 and 5 each open a window with their own
		// amount and second argument.
		int Um_Number = Integer.valueOf(MymmPay.getInstance().Um_Number);
		if (Um_Number == 2) {
			// 2点不弹窗
		} else if (Um_Number == 3) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, 1);
		} else if (Um_Number == 4) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10, 1);

		} else if (Um_Number == 5) {
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb30, 3);
		}
	}

	public static PayConfig getInstance() {
		if (instance == null) {
			instance = new PayConfig();
		}
		return instance;
	}

	// ------------------------------------------------------------------------
	/** 付费成功回调 */
	@Override
	public void doPaySuccess(int payCode) {
		// doPayFalse subtracts the same offset, so native success and failure handlers receive
		// codes on one scale.
		TestJni.payresult(payCode - WinPayResult.addPayCode);
		System.out.println("--------paysuccess----------" + payCode);
	}

	@Override
	public void doPayFalse(int payCode) {
		System.out.println("--------payfalse----------" + payCode);
		TestJni.payresultfalse(payCode - WinPayResult.addPayCode);
	}

	@Override
	public void doPayCancel(int payCode) {

	}

	@Override
	public void signResult(int resultCode) {

	}

	@Override
	public void freeResult(boolean isSuccess, int cout, int freeId) {

	}

	public void exitPay() {
		/** 退出界面的弹框 */
		MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.getInstance().rmb20);
	}

	@Override
	public void exitGame() {
		((Activity) MymmPay.getInstance().context).finish();
		System.exit(0);
	}
}
