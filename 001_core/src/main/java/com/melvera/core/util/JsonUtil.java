/*
 * Turns an OutputObject into a JSON string, using one Jackson mapper shared by all calls.
 */
package com.melvera.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvera.core.bean.OutputObject;

/**
 * json转换工具类
 */
public class JsonUtil {

	private static ObjectMapper mapper = new ObjectMapper();

	/**
	 * 将OutputObject转换为json字符串
	 *
	 * @param outputObject 输出对象
	 * @return json字符串
	 */
	public static String outputObject2Json(OutputObject outputObject) {
		try {
			return mapper.writeValueAsString(outputObject);
		} catch (JsonProcessingException e) {
			// Wraps Jackson's checked exception, so callers need not declare it.
			throw new IllegalArgumentException(e);
		}
	}
}
