/*
 * Holds the validation setup for one input entry. A request selects it by its uid. The sec flag
 * makes the check also require a passing login check. Its parameters are kept in declaration
 * order.
 */
package com.melvera.core.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * input标签，保存页面传参的验证规则
 */
public class Input {

	/** 页面唯一标识 */
	private String uid;

	private String scope;

	/** 是否需要登录验证 */
	private boolean sec;

	/**
	 * Each entry carries its own key and rule string, and entries are added in order.
	 */
	private List<Parameter> parameters = new ArrayList<Parameter>();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public boolean isSec() {
		return sec;
	}

	public void setSec(boolean sec) {
		this.sec = sec;
	}

	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}

	public List<Parameter> getParameters() {
		return parameters;
	}
}
