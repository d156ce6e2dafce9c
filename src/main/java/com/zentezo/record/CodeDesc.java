package com.zentezo.record;

/**
 * <p>
 * 类名: CodeDesc.java <br/>
 *
 * <p>
 * 功能说明: 错误代码的描述与原因<br/>
 */

public class CodeDesc {

	public String mDescription = null;
	public String mReason = null;
	
	/**
	 * Holds an error code's description and reason; either may be null.
	 */
	public CodeDesc(String desc, String reason) {
		this.mDescription = desc;
		this.mReason = reason;
	}
}
