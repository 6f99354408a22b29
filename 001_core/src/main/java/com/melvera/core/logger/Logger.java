package com.melvera.core.logger;

import java.util.logging.Level;

/**
 * 日志对象，交由java.util.logging输出
 */
public class Logger {

	private java.util.logging.Logger logger;

	Logger(Class<?> clazz) {
		logger = java.util.logging.Logger.getLogger(clazz.getName());
	}

	/**
	 * 输出info级别日志
	 *
	 * @param method  方法名
	 * @param message 日志内容
	 * @param detail  附加信息
	 */
	public void info(String method, String message, String detail) {
		logger.logp(Level.INFO, logger.getName(), method, message + " " + detail);
	}
}
