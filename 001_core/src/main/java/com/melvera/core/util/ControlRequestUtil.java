/*
 * Validates request parameters against rules read from the control configuration and looks up the
 * configured Action, Input and Output objects. checkParams takes each Parameter's rule string,
 * which getValidateTypes turns into ValidateType rules sorted by their order, and applies the
 * matching length, range or pattern check to every submitted value; checks record failures in one
 * shared ValidateResult and the first failure ends the run. Error texts come from the
 * config/result resource bundle, so setLocale must be called before any message is built. Action,
 * Input and Output lookups are cached in concurrent maps keyed by path, or by path and uid.
 */
package com.melvera.core.util;

import com.melvera.core.bean.xml.Action;
import com.melvera.core.bean.xml.Control;
import com.melvera.core.bean.xml.Input;
import com.melvera.core.bean.xml.Output;
import com.melvera.core.bean.xml.Parameter;
import com.melvera.core.bean.xml.ValidateResult;
import com.melvera.core.bean.xml.ValidateType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 辅助类
 */
public class ControlRequestUtil {

	/**
	 * Null until setLocale loads config/result for a locale; every getText call reads it.
	 */
	private static ResourceBundle bundle = null;

	/**
	 * Keyed by action path, an underscore and the uid, e.g. "user/save_form1"; an entry is added
	 * on the first successful lookup.
	 */
	private static Map<String, Input> inputMap = new ConcurrentHashMap<String, Input>();

	/**
	 * Same key form as inputMap, holding Output objects found by getOutputByUID.
	 */
	private static Map<String, Output> outputMap = new ConcurrentHashMap<String, Output>();

	/**
	 * Keyed by the path string as passed in, so paths differing only in case get separate entries
	 * for the same Action.
	 */
	private static Map<String, Action> actionMap = new ConcurrentHashMap<String, Action>();

	private static Map<String, List<Parameter>> parameterMap = new ConcurrentHashMap<String, List<Parameter>>();

	/**
	 * 验证参数主方法,如果返回码为0，则表明参数验证通过，如-9999为错误码
	 *
	 * @param sources
	 * @param params
	 */
	public static ValidateResult checkParams(List<Parameter> sources, Map<String, String[]> params) {
		if (params == null || sources == null) {
			return new ValidateResult(ControlConstants.RETURN_CODE.IS_OK, null);
		}
		// 过滤一些特殊参数
		for (String key : ControlConstants.PARAM_ARRAY) {
			// Keys are removed from the caller's own map, so they are gone for anything that reads
			// params afterward.
			if (params.containsKey(key)) {
				params.remove(key);
			}
		}
		// 默认验证通过
		ValidateResult result = new ValidateResult(ControlConstants.RETURN_CODE.IS_OK, null);
		for (Parameter parameter : sources) {
			if (parameter == null || StringUtils.isEmpty(parameter.getRegex())) {
				continue;
			}
			String scope = parameter.getScope();
			// 如果参数的scope为session/constants/properties时，这些参数不需要验证
			if ("session".equalsIgnoreCase(scope) || "constants".equalsIgnoreCase(scope)
					|| "properties".equalsIgnoreCase(scope)) {
				continue;
			}
			String regexs = parameter.getRegex();
			// 获取传递进来的该参数的值
			String[] values = params.get(parameter.getKey());
			// 不同的规则进行不同处理，控制流程，如果result.returnCode不等于0，则表明验证不通过，方法会立即返回
			List<ValidateType> validateTypes = getValidateTypes(parameter.getKey(), regexs);
			for (ValidateType validateType : validateTypes) {
				// A parameter absent from the request fails at once if the rule reached is
				// required; any other rule ends checking of this parameter, and which rule is
				// reached first follows the sort by getOrder.
				if (values == null) {
					// 参数未传值，并且此参数为required属性时，返回验证失败
					if (validateType == ValidateType.required) {
						return new ValidateResult(ControlConstants.RETURN_CODE.SYSTEM_ERROR,
								getText(validateType.getErrMsg(), parameter));
					} else {
						break;
					}
				}
				// A parameter sent several times, such as a repeated form field, must have every
				// value pass each rule.
				for (String value : values) {
					try {
						switch (validateType) {
						// 必填验证
						case required:
							isRequired(value, validateType, parameter, result);
							break;
						// 参数长度处理，根据配置的长度对参数进行验证
						case length:
							validateLength(value, validateType.getRegVal(), validateType, parameter, result);
							break;
						// 参数最大长度处理
						case maxlength:
							validateMaxlength(value, validateType.getRegVal(), validateType, parameter, result);
							break;
						// 参数最小长度处理
						case minlength:
							validateMinlength(value, validateType.getRegVal(), validateType, parameter, result);
							break;
						// 参数取值范围处理
						case range:
							validateRange(value, validateType.getRegVal(), validateType, parameter, result);
							break;
						// 身份证号，先按15位验证，不通过再按18位验证
						case idcard:
							validateRegex(value,"^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$",
									validateType, parameter, result);
							// The failure from the 15-digit attempt is cleared first so that the
							// 18-digit match alone decides the outcome for this value.
							if (!ControlConstants.RETURN_CODE.IS_OK.equals(result.getReturnCode())) {
								result.setReturnCode(ControlConstants.RETURN_CODE.IS_OK);
								result.setReturnMessage(null);
								validateRegex(value,"^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}(\\d|x|X)$",
									validateType, parameter, result);
							}
							break;
						// 正则表达式处理
						case regex:
							validateRegex(value, validateType.getRegVal(), validateType, parameter, result);
							break;
						// 所有通过xml参数来正则验证的规则，都会进入到下面函数进行处理
						default:
							validateRegex(value, validateType.getRegexs(), validateType, parameter, result);
							break;
						}
						if (ControlConstants.RETURN_CODE.IS_OK.equals(result.getReturnCode())) {
							continue;
						}
						return result;
					} catch (Exception e) {
						System.err.println(e.getMessage());
					}
				}

			}
		}
		return result;
	}

	/**
	 * 匹配正则表达式
	 *
	 * @param value 待匹配的字符串
	 * @param regex 正则表达式
	 * @return 返回是否匹配成功
	 */
    private static boolean matchRegex(String value, String regex){
        // The pattern is compiled on every call, and matches requires the whole value to fit, not
        // just a part of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

	/**
	 * 从语言配置文件读取文字对字符串进行格式化处理
	 *
	 * @param localeKey 语言key值
	 * @param params    参数值,该值顺序必须与exchange中保持一致
	 * @return 返回获得的语言进行格式化后的字符串
	 */
	private static String getText(String localeKey, Object[] params) {
		// getString throws MissingResourceException for an unknown key; MessageFormat fills {0},
		// {1} and so on from params in order.
		String result = bundle.getString(localeKey);
		return MessageFormat.format(result, params);
	}

	private static String getText(String localeKey, Parameter parameter) {
		return getText(localeKey, parameter, null);
	}

	/**
	 * 从语言配置文件读取文字对字符串进行格式化处理,binding的第一个值是默认parameter.key
	 *
	 * @param localeKey 语言key值
	 * @param parameter 该词key,和该词描述
	 * @param obj       binding占位符,
	 * @return 返回获得的语言进行格式化后的字符串
	 */
	private static String getText(String localeKey, Parameter parameter, Object[] obj) {
		String key = parameter.getKey();
		String desc = parameter.getDesc();
		Locale locale = bundle.getLocale();
		// 如果描述不为空时
		if (locale != null && desc != null && desc.trim().length() != 0) {
			desc = desc.replaceAll("，", ",");
			String[] descs = desc.split(",");
			if ("zh_CN".equals(locale.toString())) {
				key = descs.length != 0 ? descs[0] : key;
			} else {
				key = descs.length == 2 ? descs[1] : key;
			}
		}
		// The label always takes {0}, so extra arguments start at {1}; e.g. a maxlength of 20
		// gives params {label, 20L}.
		Object[] params = new Object[obj == null ? 1 : (obj.length + 1)];
		params[0] = key;
		if (obj != null) {
			System.arraycopy(obj, 0, params, 1, obj.length);
		}
		return getText(localeKey, params);
	}

	public static void main(String[] args) {
		System.out.println(matchRegex("wang", "[a-zA-Z0-9]+"));
	}

	/**
	 * 解析验证规则，将正则配置解析成ValidateType类型
	 * @param key param的key值，用于捕获异常时，给出提示
	 * @param regexs 验证规则
	 */
	public static List<ValidateType> getValidateTypes(final String key,String regexs){
		List<ValidateType> typeList = new ArrayList<ValidateType>();
		if(regexs == null || regexs.trim().length() == 0){
			return typeList;
		}
		// Rules are comma separated and each may carry a value after "=", e.g.
		// "required,maxlength=20" gives required with no value and maxlength with "20".
		String[] regexsArr = regexs.split(",");
		if(regexsArr.length == 0){
			return typeList;
		}
		for(String regex : regexsArr){
			String[] arr = regex.split("=");
			try {
				// Names are matched against the enum constants after lowercasing; an unknown name
				// throws, is reported with the parameter key through getText and is left out of
				// the list.
				ValidateType validateType = ValidateType.valueOf(arr[0].trim().toLowerCase());
				validateType.setRegVal(arr.length > 1 ? arr[1] : null);
				typeList.add(validateType);
			} catch (Exception e) {
				System.err.println(getText("warning.validate.format", new Object[]{e.getMessage(),key}));
			}
		}
		// Sorted ascending by getOrder so checkParams applies rules in that order whatever order
		// they were written in.
		Collections.sort(typeList, new Comparator<ValidateType>() {
			@Override
			public int compare(ValidateType v1, ValidateType v2) {
				return v1.getOrder() - v2.getOrder();
			}
		});
		return typeList;
	}

	/**
	 * 判断一个属性是否必填
	 *
	 * @param value     属性值
	 * @param parameter param参数
	 * @param result    验证结果对象
	 */
	private static void isRequired(String value, ValidateType validateType, Parameter parameter, ValidateResult result) {
		// A value made only of spaces counts as missing.
		if (value == null || "".equals(value.trim())) {
			result.setReturnCode(ControlConstants.RETURN_CODE.SYSTEM_ERROR);
			result.setReturnMessage(getText(validateType.getErrMsg(), parameter));
		}
	}

	/**
	 * 验证参数长度是否为指定值
	 *
	 * @param value     参数值
	 * @param regVal
	 * @param parameter Parameter参数
	 * @param result    封装验证结果对象。
	 */
	private static void validateLength(String value, String regVal, ValidateType validateType, Parameter parameter,
									   ValidateResult result) {
		try {
			// Length is String.length in UTF-16 units, e.g. "abc" passes length=3; a missing or
			// non-numeric rule value makes parseLong throw, the warning is printed and the value
			// passes.
			long length = Long.parseLong(regVal);
			if (value.length() != length) {
				result.setReturnCode(ControlConstants.RETURN_CODE.SYSTEM_ERROR);
				result.setReturnMessage(getText(validateType.getErrMsg(), parameter, new Object[] { length }));
			}
		} catch (Exception e) {
			System.err.println(getText("warning.validate.length", new Object[] { e.getMessage() }));
		}
	}

	/**
	 * 验证参数最大长度
	 *
	 * @param value     参数值
	 * @param regVal
	 * @param parameter Parameter参数
	 * @param result    封装验证结果对象。
	 */
	private static void validateMaxlength(String value, String regVal, ValidateType validateType, Parameter parameter,
			ValidateResult result) {
		try {
			// The value fails only when longer than the limit, e.g. "abcdef" against maxlength=5;
			// a bad rule value is printed and the value passes.
			long length = Long.parseLong(regVal);
			if (value.length() > length) {
				result.setReturnCode(ControlConstants.RETURN_CODE.SYSTEM_ERROR);
				result.setReturnMessage(getText(validateType.getErrMsg(), parameter, new Object[] { length }));
			}
		} catch (Exception e) {
			System.err.println("VALIDATE MAX LENGTH ERROR ! THE ERROR IS " + e.getMessage() + "!");
		}
	}

	/**
	 * 验证参数最小长度
	 *
	 * @param value     参数值
	 * @param regVal
	 * @param parameter Parameter参数
	 * @param result    封装验证结果对象。
	 */
	private static void validateMinlength(String value, String regVal, ValidateType validateType, Parameter parameter,
			ValidateResult result) {
		try {
			// The value fails only when shorter than the limit; a bad rule value is printed and
			// the value passes.
			long length = Long.parseLong(regVal);
			if (value.length() < length) {
				result.setReturnCode(ControlConstants.RETURN_CODE.SYSTEM_ERROR);
				result.setReturnMessage(getText(validateType.getErrMsg(), parameter, new Object[] { length }));
			}
		} catch (Exception e) {
			System.err.println("VALIDATE MIN ERROR ! THE ERROR IS " + e.getMessage() + "!");
		}
	}

	/**
	 * 验证参数取值范围
	 *
	 * @param val       参数值
	 * @param scope     范围，如(2~10]
	 * @param parameter Parameter参数
	 * @param result    封装验证结果对象。
	 */
	private static void validateRange(String val, String scope, ValidateType validateType, Parameter parameter,
			ValidateResult result) {
		String regex = "^\\s*(\\(|\\[)\\s*((-?\\d+)(\\.\\d+)?)+\\s*~\\s*((-?\\d+)(\\.\\d+)?)+\\s*(\\)|\\])\\s*$";
		// A malformed scope is only reported here; parsing below still runs and may throw, which
		// the catch in checkParams handles.
		if (!matchRegex(scope,regex)) {
			System.err.println("RANGE CONFIGURATION ERROR!! THE WRONG RANGE IS='" + scope + "'!!");
		}
		scope = scope.replaceAll(" ", "");
		String[] scopes = scope.split("~");
		// 非数字的值不在任何范围内，空值不在此验证，由required规则处理
		double value = NumberUtils.toDouble(val, Double.NaN);
		// For scope "(2~10]" the split gives "(2" and "10]"; the first character is cut from one
		// and the last from the other, making min 2 and max 10.
		double min = Double.parseDouble(scopes[0].substring(1));
		double max = Double.parseDouble(scopes[1].substring(0, scopes[1].length() - 1));
		if (min > max) {
			System.err.println(
					"RANGE CONFIGURATION ERROR!! THE WRONG RANGE IS='" + scope + "'!! MAXVALUE MUST GREATER THEN MINVALUE!!");
		}
		String firstBrackets = String.valueOf(scopes[0].charAt(0));
		// A non-numeric value starts as failing; a blank value starts as passing and stays so,
		// since every comparison with NaN is false.
		boolean validateFlag = !Double.isNaN(value) || StringUtils.isBlank(val);
		// With "(2~10]", the value 2 fails the open lower bound, 10 passes the closed upper bound,
		// and 10.5 fails it.
		if ("(".equals(firstBrackets)) {
			if (value <= min) {
				validateFlag = false;
				System.err.println("输入的值必须大于最小值！");
			}
		} else if ("[".equals(firstBrackets)) {
			if (value < min) {
				validateFlag = false;
				System.err.println("输入的值必须大于等于最小值！");
			}
		}
		String lastBrackets = String.valueOf(scopes[1].charAt(scopes[1].length() - 1));
		if (")".equals(lastBrackets)) {
			if (value >= max) {
				validateFlag = false;
				System.err.println("输入的值必须小于最大值！");
			}
		} else if ("]".equals(lastBrackets)) {
			if (value > max) {
				validateFlag = false;
				System.err.println("输入的值必须小于等于最大值！");
			}
		}
		if (!validateFlag) {
			result.setReturnCode(ControlConstants.RETURN_CODE.SYSTEM_ERROR);
			// The message gets the label as {0}, min as {1} and max as {2}.
			result.setReturnMessage(getText(validateType.getErrMsg(), parameter, new Object[] { min, max }));
		}

	}

	/**
	 * 正则匹配，配置参数时，正则表式需要放到regVal里面
	 *
	 * @param value
	 * @param regex
	 * @param parameter
	 * @param result
	 */
	private static void validateRegex(String value, String regex, ValidateType validateType, Parameter parameter,
			ValidateResult result) {
		// Blank values pass every pattern rule, leaving emptiness to the required rule.
		if (value == null || "".equals(value.trim())) {
			return;
		}
		if (!matchRegex(value, regex)) {
			result.setReturnCode(ControlConstants.RETURN_CODE.SYSTEM_ERROR);
			result.setReturnMessage(getText(validateType.getErrMsg(), parameter));
		}
	}

	/**
	 * 根据path参数从配置对象中获取Action对象
	 * 
	 * @param path
	 *            路径
	 * @return 返回Action对象
	 * @throws Exception
	 *             如果获取Action对象时，抛出异常
	 */
	public static Action getActionByPath(String path) throws Exception {
		// Loads or returns the cached Control; a configuration failure surfaces here as
		// IllegalStateException.
		Control control = ControlFactory.getControl(null);
		Action action = actionMap.get(path);
		if (action == null) {
			for (Action act : control.getActions()) {
				// Compared without regard to case, and the first matching action in the merged
				// list wins.
				if (path.equalsIgnoreCase(act.getPath())) {
					action = act;
					break;
				}
			}
			if (action == null)
				throw new Exception("According to path=" + path + " Gets Action object failed!");
			actionMap.put(path, action);
		}
		return action;
	}

	/**
	 * 根据uid获取配置的Input对象
	 * 
	 * @param uid
	 *            用户唯一标识
	 * @param action
	 *            待处理页面的Action对象
	 * @return 返回uid对应的Input对象
	 * @throws Exception
	 *             获取对象异常时
	 */
	public static Input getInputByUID(String uid, Action action) throws Exception {
		Input input = null;
		// 传过来的对象不可以为空，并且uid不能为空，请保证传过来的对象是正确的，或实现类不调用此方法
		if (uid != null && !"".equals(uid)) {
			if (action != null && uid != null && !"".equals(uid.trim())) {
				String key = action.getPath() + "_" + uid;
				input = inputMap.get(key);
				if (input == null) {
					for (Input in : action.getInputs()) {
						if (uid.equals(in.getUid())) {
							input = in;
							break;
						}
					}
					if (input != null) {
						inputMap.put(key, input);
					}
				}
			}
			// A whitespace-only uid or a uid not configured under the action ends here with an
			// exception naming both.
			if (input == null)
				throw new Exception(
						"According to uid=" + uid + "  and  path=" + action.getPath() + " Gets Input object failed!");
			return input;
		} else {
			return new Input();
		}
	}

	/**
	 * 根据uid,scope获取配置的Input对象
	 * 
	 * @param uid
	 *            用户唯一标识
	 * @param scope
	 *            scope
	 * @param action
	 *            待处理页面的Action对象
	 * @return 返回uid对应的Input对象
	 * @throws Exception
	 *             获取对象异常时
	 */
	public static Input getInputByScopeUid(String uid, String scope, Action action) throws Exception {
		Input input = null;
		// 传过来的对象不可以为空，并且uid不能为空，请保证传过来的对象是正确的，或实现类不调用此方法
		if (uid != null && !"".equals(uid) && scope != null && !"".equals(scope)) {
			if (action != null && uid != null && !"".equals(uid.trim()) && scope != null && !"".equals(scope.trim())) {
				// Unlike getInputByUID, a match needs both uid and scope and nothing is cached, so
				// the inputs are searched on every call.
				List<Input> inputs = action.getInputs();
				for (Input in : inputs) {
					if (uid.equals(in.getUid()) && scope.equals(in.getScope())) {
						input = in;
						break;
					}
				}
			}
			if (input == null)
				throw new Exception("According to uid=" + uid + ",scope =" + scope + "  and  path=" + action.getPath()
						+ " Gets Input object failed!");
			return input;
		} else {
			return new Input();
		}
	}

	/**
	 * 根据uid获取配置的Output对象
	 * 
	 * @param uid
	 *            用户唯一标识
	 * @param action
	 *            待处理页面的Action对象
	 * @return 返回输出对象
	 */
	public static Output getOutputByUID(String uid, Action action) {
		Output output = null;
		if (action != null && uid != null && !"".equals(uid.trim())) {
			String key = action.getPath() + "_" + uid;
			output = outputMap.get(key);
			if (output == null) {
				for (Output out : action.getOutputs()) {
					if (uid.equals(out.getUid())) {
						output = out;
						break;
					}
				}
				if (output != null)
					outputMap.put(key, output);
			}
		}
		// Returns null, not an exception, for a blank uid, a null action or no match; only found
		// outputs are cached.
		return output;
	}

	/**
	 * 获取根据uid获取到Input对象时，Input对象中保存的所有parameter对象
	 * 
	 * @param uid
	 *            用户唯一标识
	 * @param action
	 *            待处理页面的Action对象
	 * @return 返回uid关联的Parameter对象列表
	 * @throws Exception
	 *             当获取uid参数时，发生异常
	 */
	public static List<Parameter> getParametersByUID(String uid, Action action) throws Exception {
		// Follows getInputByUID's rules, so a blank uid gives the parameters of a fresh, empty
		// Input.
		Input input = getInputByUID(uid, action);
		return input.getParameters();
	}

	/**
	 * 设置语言
	 *
	 */
	public static void setLocale(Locale locale) {
		// Looks up config/result properties for the locale with the usual ResourceBundle fallback
		// and replaces the bundle used by every later message.
		bundle = ResourceBundle.getBundle("config/result", locale);
	}
}
