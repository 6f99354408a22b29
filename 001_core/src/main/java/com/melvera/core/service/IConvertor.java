package com.melvera.core.service;

import com.melvera.core.bean.xml.Output;

/**
 * 对返回结果进行封装的标准接口类
 */
public interface IConvertor {

	/**
	 * 对Service执行结果进行封装处理
	 * 
	 * @param output
	 *            Output配置对象
	 */
	public String convertor(Output output) throws Exception;
}
