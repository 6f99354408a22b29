/*
 * Holds a request's parameters in a mutable name-to-value map. Callers fill it through getParams,
 * and toString prints the whole map.
 */
package com.melvera.core.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Service的输入对象，保存请求的参数
 */
public class InputObject {

	private Map<String, Object> params = new HashMap<String, Object>();

	public Map<String, Object> getParams() {
		return params;
	}

	@Override
	public String toString() {
		return "InputObject [params=" + params + "]";
	}
}
