package com.zentezo.record;

/**
 * <p>
 * 类名: PurchaseException.java <br/>
 *
 * <p>
 * 此异常主要用于描述MG sdk提供的错误信息和计费过程中的一些自定义错误信息
 *
 */
public class PurchaseException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * 产生异常的原因代号
	 */
	public int m_errorCode;
	
	/**
	 * The code is the same one NetworkProvider passes to PayCode, e.g. 110, 115, 119 or 122.
	 */
	public PurchaseException(int errorcode)
	{
		m_errorCode = errorcode;
	}
	
}
