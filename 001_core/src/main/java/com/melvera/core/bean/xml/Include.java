/*
 * Names one included configuration file. toString returns only that name, so a list of includes
 * prints as "[config/control_user.xml]".
 */
package com.melvera.core.bean.xml;

/**
 * include标签，引用的子配置文件
 */
public class Include {

	/** 子配置文件在classpath中的路径 */
	private String file;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	@Override
	public String toString() {
		return file;
	}
}
