/*
 * Lists the output's uid and its parameter keys in order, separated by commas. For example, uid
 * save with keys id and name gives "output save: id,name".
 */
package com.melvera.example;

import com.melvera.core.bean.xml.Output;
import com.melvera.core.bean.xml.Parameter;
import com.melvera.core.service.IConvertor;

/**
 * 示例Convertor：列出output配置的输出参数
 */
public class ExampleConvertor implements IConvertor {

	@Override
	public String convertor(Output output) throws Exception {
		StringBuilder keys = new StringBuilder();
		for (Parameter parameter : output.getParameters()) {
			// The comma is skipped while the builder is still empty, so the text has no leading
			// comma.
			keys.append(keys.length() == 0 ? "" : ",").append(parameter.getKey());
		}
		return "output " + output.getUid() + ": " + keys;
	}
}
