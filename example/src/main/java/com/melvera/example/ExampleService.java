/*
 * Echoes the request: it copies every input parameter into the output values and sets the message
 * to "saved". The return code keeps its OK default.
 */
package com.melvera.example;

import com.melvera.core.bean.InputObject;
import com.melvera.core.bean.OutputObject;
import com.melvera.core.service.IControlService;

/**
 * 示例Service：把输入参数作为结果返回
 */
public class ExampleService implements IControlService {

	@Override
	public OutputObject execute(InputObject input) {
		OutputObject output = new OutputObject();
		output.getValues().putAll(input.getParams());
		output.setReturnMessage("saved");
		return output;
	}
}
