/*
 * Carries a service result: a return code that starts as the OK constant, an optional message, and
 * a mutable map of values. Jackson writes it through its getters, so the test sees the keys
 * returnCode, returnMessage and values.
 */
package com.melvera.core.bean;

import com.melvera.core.util.ControlConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Service的输出对象，保存返回码、返回信息和结果值
 */
public class OutputObject {

	/**
	 * Because of this default, a service that never sets a code reports success, which the test
	 * sees as "0".
	 */
	private String returnCode = ControlConstants.RETURN_CODE.IS_OK;

	private String returnMessage;

	private Map<String, Object> values = new HashMap<String, Object>();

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

	public Map<String, Object> getValues() {
		return values;
	}

	@Override
	public String toString() {
		return "OutputObject [returnCode=" + returnCode + ", returnMessage=" + returnMessage + ", values=" + values
				+ "]";
	}
}
