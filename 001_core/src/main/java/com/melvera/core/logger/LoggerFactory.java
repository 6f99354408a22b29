package com.melvera.core.logger;

/**
 * 创建日志对象
 */
public class LoggerFactory {

	/**
	 * 获取工具类使用的日志对象
	 *
	 * @param clazz 使用日志的类
	 * @return Logger
	 */
	public static Logger getUtilLog(Class<?> clazz) {
		return new Logger(clazz);
	}
}
