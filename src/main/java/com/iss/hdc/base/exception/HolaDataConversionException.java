/*
 * Checked exception whose message always starts with one fixed prefix; the String constructor
 * appends its argument to that prefix.
 */
package com.iss.hdc.base.exception;

public class HolaDataConversionException extends IssBaseException {

	private static final long serialVersionUID = 1L;

	public HolaDataConversionException() {
		super("数据转换,推送MQ时出现异常!!!");
	}

	public HolaDataConversionException(String string) {
		super(new StringBuilder().append("数据转换,推送MQ时出现异常!!!").append(string).toString());
	}

}
