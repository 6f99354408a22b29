/*
 * Default request check that accepts every login and validates parameters with
 * ControlRequestUtil.checkParams, printing the result and, on failure, the request path to
 * standard error.
 */
package com.melvera.core.filter;

import com.melvera.core.bean.xml.Parameter;
import com.melvera.core.bean.xml.ValidateResult;
import com.melvera.core.util.ControlConstants;
import com.melvera.core.util.ControlRequestUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 参数验证默认实现类
 */
public class ControlRequestDefaultImpl extends IControlRequest {

	@Override
	public boolean loginValidate(HttpServletRequest request) {
		// Always returning true means inputs marked sec are never rejected by this implementation.
		return true;
	}

	@Override
	public ValidateResult validate(String path, List<Parameter> sources, Map<String, String[]> params) {
		// A null rule list means the input has no rules, so the request passes.
		if (sources == null) {
			return new ValidateResult(ControlConstants.RETURN_CODE.IS_OK, null);
		}
		ValidateResult validateResult= ControlRequestUtil.checkParams(sources, params);
		System.err.println(validateResult);
		if(!ControlConstants.RETURN_CODE.IS_OK.equals(validateResult.getReturnCode())){
			System.err.println("参数验证有问题!"+path);
		}
		return validateResult;
	}
}
