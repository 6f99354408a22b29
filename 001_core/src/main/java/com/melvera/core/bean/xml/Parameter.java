/*
 * Holds one parameter's key, description, comma-separated rule string and scope, as read from
 * configuration.
 */
package com.melvera.core.bean.xml;

/**
 * parameter标签，一个参数及其验证规则
 */
public class Parameter {

	private String key;

	/** 参数描述，格式为"中文名,English name" */
	private String desc;

	/** 验证规则，多个规则用逗号分隔，如required,maxlength=10 */
	private String regex;

	private String scope;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * The raw rule string, for example "maxlength=3,nosuchrule,required". getValidateTypes splits
	 * it, drops unknown names and sorts the rest into ValidateType order.
	 */
	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
