/*
 * Callback for a payment result, with one method per outcome, each given the pay code.
 */
package com.dorvitia.mypay;

public interface PaySuccessInterface {

	public void doPaySuccess(int payCode);

	public void doPayFalse(int payCode);

	public void doPayCancel(int payCode);

}
