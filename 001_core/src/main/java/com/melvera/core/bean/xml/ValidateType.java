/*
 * Names the validation rules. Declaration order doubles as check order, so required is checked
 * before the length and format rules. number and email carry a fixed pattern. Every constant keeps
 * the value after '=' separately for each thread.
 */
package com.melvera.core.bean.xml;

/**
 * 参数验证规则，名称即parameter标签regex属性中的规则名
 */
public enum ValidateType {

	/** 必填，必须排在最前面 */
	required(null),
	/** 固定长度，如length=6 */
	length(null),
	/** 最大长度，如maxlength=10 */
	maxlength(null),
	/** 最小长度，如minlength=2 */
	minlength(null),
	/** 取值范围，如range=(0~100] */
	range(null),
	/** 身份证号，15位或18位 */
	idcard(null),
	/** 自定义正则，如regex=[a-z]+ */
	regex(null),
	/** 数字 */
	number("^-?\\d+(\\.\\d+)?$"),
	/** 邮箱 */
	email("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 规则自带的正则表达式 */
	private final String regexs;

	/** 规则中'='后面的值，按线程保存，各线程各参数的值互不覆盖 */
	private final ThreadLocal<String> regVal = new ThreadLocal<String>();

	private ValidateType(String regexs) {
		this.regexs = regexs;
	}

	/**
	 * 验证顺序，即声明顺序
	 */
	public int getOrder() {
		// Moving a constant changes the order in which rules run. The test expects
		// "maxlength=3,nosuchrule,required" to come back as required, then maxlength.
		return ordinal();
	}

	/**
	 * 错误信息在语言配置文件中的key
	 */
	public String getErrMsg() {
		// For example, maxlength gives the key validate.maxlength.
		return "validate." + name();
	}

	public String getRegexs() {
		return regexs;
	}

	/**
	 * Returns null on a thread that has not set a value for this rule.
	 */
	public String getRegVal() {
		return regVal.get();
	}

	public void setRegVal(String regVal) {
		this.regVal.set(regVal);
	}
}
