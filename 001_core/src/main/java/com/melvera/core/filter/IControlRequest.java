/*
 * Template for request checking: execute resolves the configured Action for the request path and
 * the Input for the page uid, asks the subclass to approve the login when that Input is marked
 * sec, and then hands the Input's parameter rules to the subclass's validate. The lookups throw
 * when the path, or a non-blank uid, has no configured match, so only a null Control skips them.
 */
package com.melvera.core.filter;

import com.melvera.core.bean.xml.Action;
import com.melvera.core.bean.xml.Control;
import com.melvera.core.bean.xml.Input;
import com.melvera.core.bean.xml.Parameter;
import com.melvera.core.bean.xml.ValidateResult;
import com.melvera.core.util.ControlConstants;
import com.melvera.core.util.ControlRequestUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 客户端请求的参数验证标准接口
 */
public abstract class IControlRequest {

	/**
	 * 验证处理入口，调用此接口来进行参数的验证
	 *
	 * @param request       客户端请求
	 * @param control       配置对象
	 * @param path          请求路径
	 * @param uid           页面唯一标识
	 * @param params        所有传参
	 * @return 验证结果
	 */
	public final ValidateResult execute(HttpServletRequest request,
								  Control control,String path, String uid,Map<String, String[]> params)throws Exception {
		if (control == null) {
			return new ValidateResult(ControlConstants.RETURN_CODE.IS_OK, null);
		}
		// The suffix is cut so the path can match action paths, e.g. "user/save.action" becomes
		// "user/save".
		if (path != null && path.endsWith(".action")) {
			path = path.substring(0, path.indexOf(".action"));
		}
		Action action = ControlRequestUtil.getActionByPath(path);

		Input input = ControlRequestUtil.getInputByUID(uid, action);
		// A blank uid yields a fresh Input, so this check then depends on that Input's default sec
		// value.
		if (input.isSec()) {
			boolean isPassed = loginValidate(request);
			if (!isPassed) {
				return new ValidateResult(ControlConstants.RETURN_CODE.SYSTEM_ERROR, "非法操作！");
			}
		}
		List<Parameter> sources = ControlRequestUtil.getParametersByUID(uid, action);
		return validate(path, sources, params);
	}

	/**
	 * 验证逻辑，此方法需要子类去实现
	 *
	 * @param path             请求路径
	 * @param sources          从配置文件中加载的验证规则
	 * @param params           传进来的参数
	 * @return 验证结果
	 */
	public abstract ValidateResult validate(String path, List<Parameter> sources, Map<String, String[]> params);

	public abstract boolean loginValidate(HttpServletRequest request);
}
