/*
 * Checked base exception whose constructors hand a message, a cause, or both straight to
 * Exception.
 */
package com.iss.hdc.base.exception;

public class IssBaseException extends Exception {

	private static final long serialVersionUID = -2279557533332869636L;

	public IssBaseException(String message) {
		super(message);
	}

	public IssBaseException(Throwable cause) {
		super(cause);
	}

	public IssBaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
