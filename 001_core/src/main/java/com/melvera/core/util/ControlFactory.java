/*
 * Loads the control XML from the classpath once with a shared Commons Digester, merges the actions
 * of every file it includes, and caches the resulting Control for all later callers. The Digester
 * rules map control, action, include, input, output, their parameter elements and results/result
 * elements to bean objects, attaching each child to its parent through an add method. getControl
 * is synchronized so only one thread parses, and the cache is set only after the main file and
 * every include parse without error.
 */
package com.melvera.core.util;

import com.melvera.core.bean.xml.Control;
import com.melvera.core.bean.xml.Include;

import java.util.List;

import org.apache.commons.digester3.Digester;

/**
 * 将Control配置文件加载到内存
 */
public class ControlFactory {

	private static final String PROXY_FILE_NAME = "config/control.xml";

	/**
	 * Set once by getControl and then returned as is, so a file name passed on any later call is
	 * ignored.
	 */
	private static Control control = null;

	/**
	 * Built by the static initializer before any getControl call, then reused for the main file
	 * and every include.
	 */
	private static Digester digester = null;

	static {
		initDigester();
	}

	/**
	 * 获取配置文件对象
	 *
	 * @return Control
	 * @throws IllegalStateException 配置文件或其include文件缺失或无法解析时，不缓存任何配置
	 */
	public static synchronized Control getControl(String controlFile) {
		String path = PROXY_FILE_NAME;
		if (controlFile != null && !controlFile.trim().equals("")) {
			path = controlFile;
		}
		if (null == control) {
			try {
				System.out.print("Control Path is:" + path + "\t");
				// A missing resource or malformed XML throws here and ends in the
				// IllegalStateException below, leaving control null so the next call tries again.
				Control parsed = digester.parse(ControlFactory.class.getClassLoader().getResourceAsStream(path));
				List<Include> includes = parsed.getIncludes();
				if (includes == null || includes.size() == 0) {
					System.out.println();
				} else {
					System.out.println("Include Files: " + includes);
					for (Include include : includes) {
						Control subControl = digester
								.parse(ControlFactory.class.getClassLoader().getResourceAsStream(include.getFile()));
						// Only the actions of an included file are merged; include elements inside
						// that file are not followed.
						parsed.addAction(subControl.getActions());
					}
				}
				control = parsed;
			} catch (Exception e) {
				throw new IllegalStateException("初始化Control文件失败!" + e.getMessage(), e);
			}
		}
		return control;
	}

	public static void clearControl() {
		digester.clear();
	}

	/**
	 * 初始化xml解析对象，只会初始化一次，后续会继续用此对象
	 */
	private static void initDigester() {
		if (digester == null) {
			digester = new Digester();
			// 设置根标签
			digester.addObjectCreate("control", "com.melvera.core.bean.xml.Control");
			// 自动设置此标签下的属性
			digester.addSetProperties("control");
			// action标签
			digester.addObjectCreate("control/action", "com.melvera.core.bean.xml.Action");
			// 自动设置action标签下属性到Action对象中
			digester.addSetProperties("control/action");
			// 父标签引用，父标签会保存一个action集合，这些集合会设置到Controller的Action对象中
			digester.addSetNext("control/action", "addAction", "com.melvera.core.bean.xml.Action");
			// include标签
			digester.addObjectCreate("control/include", "com.melvera.core.bean.xml.Include");
			// 自动设置include标签下属性到Include对象中
			digester.addSetProperties("control/include");
			// 父标签引用，父标签会保存一个include集合
			digester.addSetNext("control/include", "addInclude", "com.melvera.core.bean.xml.Include");
			// 解析control/action/input标签，Input封装对象，保存了input标签下的所有对象
			digester.addObjectCreate("control/action/input", "com.melvera.core.bean.xml.Input");
			digester.addSetProperties("control/action/input");
			digester.addSetNext("control/action/input", "addInput", "com.melvera.core.bean.xml.Input");
			// 解析control/action/input/parameter标签，Parameter封装了control/action/input/parameter标签下面的属性
			digester.addObjectCreate("control/action/input/parameter", "com.melvera.core.bean.xml.Parameter");
			digester.addSetProperties("control/action/input/parameter");
			digester.addSetNext("control/action/input/parameter", "addParameter", "com.melvera.core.bean.xml.Parameter");
			// 解析control/action/output标签，Output保存了output标签，同时保存了output标签下的parameter标签信息
			digester.addObjectCreate("control/action/output", "com.melvera.core.bean.xml.Output");
			digester.addSetProperties("control/action/output");
			digester.addSetNext("control/action/output", "addOutput", "com.melvera.core.bean.xml.Output");
			digester.addObjectCreate("control/action/output/parameter", "com.melvera.core.bean.xml.Parameter");
			digester.addSetProperties("control/action/output/parameter");
			digester.addSetNext("control/action/output/parameter", "addParameter", "com.melvera.core.bean.xml.Parameter");

			// No object is created for the results element, so each Result is added with addResult
			// to the enclosing Action on the Digester stack.
			digester.addObjectCreate("control/action/results/result", "com.melvera.core.bean.xml.Result");
			digester.addSetProperties("control/action/results/result");
			digester.addSetNext("control/action/results/result", "addResult", "com.melvera.core.bean.xml.Result");
		}
	}
}
