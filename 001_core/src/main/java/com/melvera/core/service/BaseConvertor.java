/*
 * Serializes an OutputObject to a JSON string with JsonUtil, logging both objects before and the
 * JSON after; the InputObject is only logged.
 */
package com.melvera.core.service;

import com.melvera.core.bean.InputObject;
import com.melvera.core.bean.OutputObject;
import com.melvera.core.logger.Logger;
import com.melvera.core.logger.LoggerFactory;
import com.melvera.core.util.JsonUtil;

public class BaseConvertor {

	public static final String DEFAULT_METHOD = "convertor";

	private Logger logger = LoggerFactory.getUtilLog(BaseConvertor.class);

	public String convertor(InputObject inputObject, OutputObject outputObject) {

		logger.info(DEFAULT_METHOD, inputObject.toString() + "," + outputObject.toString(), "Start");

		String json = JsonUtil.outputObject2Json(outputObject);

		logger.info("result", "Json", json);

		return json;
	}
}
