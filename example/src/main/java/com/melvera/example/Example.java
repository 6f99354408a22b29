/*
 * Runs the control flow from the command line. Each key=value argument goes into both a validation
 * map and an InputObject. The save input of /user/save.action is validated, and the result is
 * printed. Only on the OK code does it call ExampleService, print the BaseConvertor JSON, and
 * print the configured convertor's text for the same uid.
 */
package com.melvera.example;

import com.melvera.core.bean.InputObject;
import com.melvera.core.bean.OutputObject;
import com.melvera.core.bean.xml.Action;
import com.melvera.core.bean.xml.Control;
import com.melvera.core.bean.xml.ValidateResult;
import com.melvera.core.filter.ControlRequestDefaultImpl;
import com.melvera.core.service.BaseConvertor;
import com.melvera.core.util.ControlConstants;
import com.melvera.core.util.ControlFactory;
import com.melvera.core.util.ControlRequestUtil;
import com.melvera.core.util.ConvertorUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 示例：按config/control.xml验证key=value参数，通过后调用Service并转换结果
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Map<String, String[]> params = new HashMap<String, String[]>();
		InputObject input = new InputObject();
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			// An argument without '=' becomes a key with an empty value. The limit of 2 keeps any
			// later '=' in the value.
			String value = pair.length > 1 ? pair[1] : "";
			params.put(pair[0], new String[] { value });
			input.getParams().put(pair[0], value);
		}
		// Makes validation messages English whatever the machine's default locale is.
		ControlRequestUtil.setLocale(Locale.US);
		Control control = ControlFactory.getControl("config/control.xml");
		ValidateResult result = new ControlRequestDefaultImpl().execute(null, control, "/user/save.action", "save",
				params);
		System.out.println(result);
		// Any code other than OK stops here, after the validation result has been printed.
		if (!ControlConstants.RETURN_CODE.IS_OK.equals(result.getReturnCode())) {
			return;
		}
		OutputObject output = new ExampleService().execute(input);
		System.out.println(new BaseConvertor().convertor(input, output));
		// This lookup is given the path without the .action suffix that execute received.
		Action action = ControlRequestUtil.getActionByPath("/user/save");
		System.out.println(ConvertorUtil.executeConvert(ControlRequestUtil.getOutputByUID("save", action)));
	}
}
