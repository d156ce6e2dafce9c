/*
 * Contract for a payment front end: init with a Context, purchase calls that report through a
 * PaySuccessInterface, free pays, window prompts, toasts and exit. Interface fields are implicitly
 * static final, so the int fields are fixed codes numbered 1 to 8.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface MymmPayInterFace {

	public static int Exit = 6;

	public static int QDRMB10 = 1;

	public static int QDRMB20 = 2;

	public static int QDRMB30 = 3;

	public static int JDRMB10 = 4;

	public static int JDRMB20 = 5;

	public static int Loging = 7;
	
	
	public static int StartGame = 8;
	


	public void init(Context context);
	
	public void payAll(PaySuccessInterface psi, Object orderid);
	
	public void payAll(PaySuccessInterface psi, Object orderid, float mony);
	
	
	public void winSingDate();
	
	public void winLoading();
	
	public void winZhuanPan();

	public void exitGame() ;
	
	public void payResultFalse();

	public void payResultSuccess();
	
	

	public void freePay(int type, final int payCode);

	public void toastShow(String tishi) ;

	public void windowPay(PaySuccessInterface psi,String pid, final int payCode);

	public String getUmNum();

	public void windowPay(String pid, final int payCode);

	public String getisStartFailecl();

}
