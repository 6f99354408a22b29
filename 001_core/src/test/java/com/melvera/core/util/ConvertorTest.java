/*
 * Tests converting output configuration into text. ConvertorUtil runs the convertor class named by
 * an output found by uid inside an action. A missing convertor name or a null output gives an
 * empty string, and an unknown class name throws ClassNotFoundException. BaseConvertor is expected
 * to return an OutputObject's JSON and to log exactly two records.
 */
package com.melvera.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvera.core.bean.InputObject;
import com.melvera.core.bean.OutputObject;
import com.melvera.core.bean.xml.Output;
import com.melvera.core.service.BaseConvertor;
import com.melvera.core.service.IConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class ConvertorTest {

	/**
	 * test资源中config/control.xml的output所配置的convertor
	 */
	public static class EchoConvertor implements IConvertor {
		@Override
		public String convertor(Output output) {
			// Includes the uid so the assertion can tell which output reached it.
			return "converted " + output.getUid();
		}
	}

	@Test
	public void executeConvertUsesTheOutputOfTheAction() throws Exception {
		// The same uid gives different outputs under different actions, so the lookup is scoped to
		// the action passed in.
		Output order = ControlRequestUtil.getOutputByUID("save", ControlRequestUtil.getActionByPath("/order/save"));
		Output user = ControlRequestUtil.getOutputByUID("save", ControlRequestUtil.getActionByPath("/user/login"));
		assertEquals("converted save", ConvertorUtil.executeConvert(order));
		// 同一uid在另一个action中的output没有配置convertor
		assertEquals("", ConvertorUtil.executeConvert(user));
		assertEquals("", ConvertorUtil.executeConvert(null));
	}

	@Test(expected = ClassNotFoundException.class)
	public void unknownConvertorClassThrows() throws Exception {
		Output output = new Output();
		output.setConvertor("com.melvera.NoSuchConvertor");
		ConvertorUtil.executeConvert(output);
	}

	@Test
	public void baseConvertorLogsAndReturnsJson() {
		OutputObject output = new OutputObject();
		output.setReturnMessage("done");
		output.getValues().put("name", "wang");
		final List<String> logs = new ArrayList<String>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				logs.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// Adds a capturing handler to the java.util.logging logger named after BaseConvertor. The
		// finally block removes it again, so later tests see no extra handler.
		Logger logger = Logger.getLogger(BaseConvertor.class.getName());
		logger.addHandler(handler);
		String json;
		try {
			json = new BaseConvertor().convertor(new InputObject(), output);
		} finally {
			logger.removeHandler(handler);
		}
		assertEquals("{\"returnCode\":\"0\",\"returnMessage\":\"done\",\"values\":{\"name\":\"wang\"}}", json);
		// The first record ends with "Start" and the second ends with the returned JSON.
		assertEquals(2, logs.size());
		assertTrue(logs.get(0), logs.get(0).endsWith("Start"));
		assertTrue(logs.get(1), logs.get(1).endsWith(json));
	}
}
