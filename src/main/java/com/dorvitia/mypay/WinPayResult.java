/*
 * Loads the shop settings when the shared instance is first built, and forwards payment and game
 * events to PayConfig. The constructor reads each value from XmlTranShop by key, many with the
 * prefix JD. List values are cut out of braces with StringUtil.getStr and parsed, and the prompt
 * texts are built from the last mai, song and money entries and the first Tmone entry. Static
 * fields are overwritten on every construction. The exit dialog pays with ExitPayResult as the
 * callback, so the game exits after any outcome, while exitPay reports back to this object.
 */
package com.dorvitia.mypay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorvitia.payconfig.PayConfig;

public class WinPayResult implements PaySuccessInterface, WinPayResultInterface {

	public static  String MenuPresentText_1,
			MenuPresentText_5, MenuPresentText_6, popStarYouhuText1;
	public static WinPayResult instance;
	public String extdialogStr;
	public String shopCode[];
	public String rmb10, rmb20, rmb30, tehui;
	public static String xinshou;
	public static int mai[], song[], money[]; 

	public int[] coin;

	public int shopItemNum;
	public static float[] Tmone;
	public static int addPayCode;
	
	public static String coinName = "钻石";
	

	public static WinPayResult getInstance() {
		if (instance == null)
			instance = new WinPayResult();
		return instance;
	}

	public WinPayResult() {
		String jz = "JD";

		// The field initializer of xinshouCoin runs when the class is initialised, before this
		// constructor, so the configured value replaces 0.1.
		xinshouCoin = Float.valueOf(XmlTranShop
				.getInstance().getString("xinshouCoin"));
		coinName = XmlTranShop
				.getInstance().getString("coinName");
		shopItemNum = Integer
				.valueOf(XmlTranShop.getInstance().getString("shopItemNum"));
		// A stored value such as "mai[] = { 10,20,}" is cut to " 10,20," and parsed to [10, 20];
		// every element needs a trailing comma to be kept.
		mai = StringUtil.getInt(StringUtil.getStr(XmlTranShop.getInstance()
				.getString("mai"), "mai"));
		song = StringUtil.getInt(StringUtil.getStr(XmlTranShop.getInstance()
				.getString("song"), "song"));
		
		for(int i = 0;i < song.length;i++){
			System.out.println("song"+ song[i]);
		}
		
		money = StringUtil.getInt(StringUtil.getStr(XmlTranShop.getInstance()
				.getString("money"), "money"));
		
		for(int i = 0;i < money.length;i++){
			System.out.println("money"+ money[i]);
		}
		coin = StringUtil.getInt(StringUtil.getStr(XmlTranShop.getInstance()
				.getString(jz + "coin"), "coin"));
		Tmone = StringUtil.getFloatArr(StringUtil.getStr(XmlTranShop.getInstance()
				.getString(jz + "Tmone"), "Tmone"));
		// Tmone, mai, song and money must each hold at least one entry, or these indexes throw
		// ArrayIndexOutOfBoundsException.
		MenuPresentText_1 = "提示:抢礼包咯！礼包内含10个" + coinName+ "！点击购买您将通过短信方式支付" + Tmone[0] + "元。";
		MenuPresentText_5 = mai[mai.length - 1] + "个 ";
		MenuPresentText_6 = song[song.length - 1] + "个 ";
		// If the last mai is 300 and the last song is 60, the text offers 360 of coinName.
		popStarYouhuText1 = "提示:抢礼包咯！礼包内含" + (mai[mai.length - 1]+song[song.length - 1]) + "个" + coinName + "！点击购买您将通过短信方式支付"
				+ money[money.length - 1] + "元。";
		xinshou = XmlTranShop.getInstance()
				.getString(jz + "xinshou");
		rmb10 = XmlTranShop.getInstance().getString(jz + "rmb10");
		rmb20 = XmlTranShop.getInstance().getString(jz + "rmb20");
		rmb30 = XmlTranShop.getInstance().getString(jz + "rmb30");
		tehui = XmlTranShop.getInstance().getString(jz + "tehui");
		// A non-integer value throws NumberFormatException, and then getInstance stores no
		// instance.
		addPayCode = Integer.valueOf(XmlTranShop.getInstance().getString(jz + "addPayCode")); 

		shopCode = StringUtil.getStr(StringUtil.getStr(XmlTranShop.getInstance()
				.getString(jz + "shopCode"), "shopCode"));
		extdialogStr = XmlTranShop.getInstance().getString(jz + "extdialogStr");
	}

	/**
	 * Dialogs must be built on the UI thread, hence runOnUiThread. MymmPay's context must be an
	 * Activity, or the cast throws ClassCastException.
	 */
	public void winPayExitPay() {
		((Activity) MymmPay.getInstance().context)
				.runOnUiThread(new Runnable() {
					public void run() {
						// create a dialog

						new AlertDialog.Builder(MymmPay.getInstance().context)
								.setMessage(extdialogStr)
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// rmb20 is passed as the order id, and ExitPayResult
												// exits the game after whatever result comes back.
												MymmPay.getInstance().payAll(ExitPayResult.getInstance(),WinPayResult.getInstance().rmb20);

											}
										})
								.setNegativeButton("返回",
										new DialogInterface.OnClickListener() {
											// Does nothing; the button press itself dismisses the
											// dialog.
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).show();

					}

				});
	}

	static float xinshouCoin = 0.1f;
	

	public void enterGameWinPay() {
		PayConfig.getInstance().enterGameWinPay();
	}

	public void startGameWinPay() {
		PayConfig.getInstance().startGameWinPay();
	}

	public void doPaySuccess(int payCode) {
		PayConfig.getInstance().doPaySuccess(payCode);
		System.out.println("--------paysuccess----------" + payCode);
	}

	public void doPayFalse(int payCode) {
		PayConfig.getInstance().doPayFalse(payCode);
		System.out.println("--------payfalse----------" + payCode);
	}

	public void exitPay() {
		// Unlike the dialog's confirm button, this path uses this object as the callback, so no
		// exitGame call is added after the result.
		MymmPay.getInstance().payAll(WinPayResult.getInstance(),rmb20);
	}


	public void freeResult(boolean flag, int time, int coinNum) {
		PayConfig.getInstance().freeResult(flag,time,coinNum);

	}

	public void doPayCancel(int payCode) {
		PayConfig.getInstance().doPayCancel(payCode);
		System.out.println("--------doPayCancel----------" + payCode);
	}

	public void exitGame() {
		PayConfig.getInstance().exitGame();
	}

	@Override
	public void signResult(int date) {
		PayConfig.getInstance().signResult(date);
	}
}
