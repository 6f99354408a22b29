/*
 * Converts between beans and maps with one shared Jackson mapper. Bean properties become map
 * entries, and a map's entries fill a new instance of the given class.
 */
package com.melvera.core.util;

import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * bean与Map互相转换的工具类
 */
public class BeanUtil {

	private static ObjectMapper mapper = new ObjectMapper();

	/**
	 * 将bean的属性转换为Map
	 */
	public static Map<String, Object> convertBean2Map(Object bean) {
		// The anonymous TypeReference subclass keeps the generic Map type available at runtime, so
		// the result is typed as a map.
		return mapper.convertValue(bean, new TypeReference<Map<String, Object>>() {
		});
	}

	/**
	 * 用Map中的值创建并填充bean
	 */
	public static <T> T convertMap2Bean(Map<String, Object> map, Class<T> clazz) {
		return mapper.convertValue(map, clazz);
	}
}
