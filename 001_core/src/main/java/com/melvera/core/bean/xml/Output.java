/*
 * Describes one output entry: its uid, the class name of its convertor, and the parameters it
 * lists. The test expects ConvertorUtil to return an empty string when no convertor name is set.
 */
package com.melvera.core.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * output标签，保存输出参数和结果转换类
 */
public class Output {

	/** 页面唯一标识 */
	private String uid;

	/** IConvertor实现类的全名 */
	private String convertor;

	private List<Parameter> parameters = new ArrayList<Parameter>();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getConvertor() {
		return convertor;
	}

	public void setConvertor(String convertor) {
		this.convertor = convertor;
	}

	public void addParameter(Parameter parameter) {
		parameters.add(parameter);
	}

	public List<Parameter> getParameters() {
		return parameters;
	}
}
