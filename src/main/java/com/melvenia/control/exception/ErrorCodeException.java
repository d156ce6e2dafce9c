package com.melvenia.control.exception;

/**
 * Checked exception with a numeric code that is only set through setErrorCode, never by a
 * constructor.
 */
public class ErrorCodeException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays 0 until setErrorCode is called, so a code of 0 looks the same as no code.
	 */
	private int errorCode;

	public ErrorCodeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ErrorCodeException(Throwable throwable) {
		super(throwable);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int exceptionCode) {
		this.errorCode = exceptionCode;
	}

	/**
	 * Constructs a new {@code Exception} that includes the current stack trace.
	 */
	public ErrorCodeException() {}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified detail message.
	 * 
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public ErrorCodeException(String detailMessage) {
		super(detailMessage);
	}
}
