/*
 * Reports a validation outcome as a return code and a message. The tests expect code "0" with a
 * null message on success. On failure they expect "-9999" with a localized text such as "Name is
 * required".
 */
package com.melvera.core.bean.xml;

/**
 * 参数验证结果，返回码为0表示验证通过
 */
public class ValidateResult {

	private String returnCode;

	private String returnMessage;

	public ValidateResult(String returnCode, String returnMessage) {
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	@Override
	public String toString() {
		return "ValidateResult [returnCode=" + returnCode + ", returnMessage=" + returnMessage + "]";
	}
}
