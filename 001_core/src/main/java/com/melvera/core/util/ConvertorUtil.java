/*
 * Runs the IConvertor class named in an Output's convertor attribute, creating each class once by
 * reflection through its no-argument constructor and reusing that single instance on later calls.
 */
package com.melvera.core.util;

import com.melvera.core.bean.xml.Output;
import com.melvera.core.service.IConvertor;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供IConvertor构造对象的方法，如果没有，则创建之，如果有则直接调用之
 */
public class ConvertorUtil {

	private static Map<String, IConvertor> convertorMap = new HashMap<String, IConvertor>();

	/**
	 * 调用Output中配置的convertor进行结果集转换
	 * 
	 * @param output
	 *            Output配置对象
	 * @throws Exception
	 *             转换过程中发生异常时抛出异常
	 */
	public static String executeConvert(Output output) throws Exception {
		// A null output or a blank convertor name produces an empty string, not an error.
		if (output == null) {
			return "";
		}
		if (output.getConvertor() == null || output.getConvertor().trim().equals("")) {
			return "";
		}
		IConvertor convertor = getIConvertor(output.getConvertor());
		if (convertor != null) {
			return convertor.convertor(output);
		}
		return "";
	}

	/**
	 * 根据key值，创建IConvertor对象
	 * 
	 * @param key
	 *            key String 类型
	 * @return 返回IConvertor对象
	 */
	private static synchronized IConvertor getIConvertor(String key) throws Exception {
		// 如果Map中包含此键，则表明该对象已经被初始化到内存中了，只需要直接获取即可
		if (!convertorMap.containsKey(key)) {
			try {
				// Class loading or construction failures are printed with the class name and
				// rethrown, so nothing is cached and the next call tries again.
				IConvertor convertor = (IConvertor) Class.forName(key).newInstance();
				convertorMap.put(key, convertor);
			} catch (Exception e) {
				System.err.println("Init Convertor Class Error.>>" + key);
				throw e;
			}
		}
		return convertorMap.get(key);
	}
}
