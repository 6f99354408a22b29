/*
 * Contract for running business logic on an InputObject, returning an OutputObject.
 */
package com.melvera.core.service;

import com.melvera.core.bean.InputObject;
import com.melvera.core.bean.OutputObject;

public interface IControlService {
	/**
	 * 调用逻辑处理方法
	 * */
	public OutputObject execute(InputObject input);
}
