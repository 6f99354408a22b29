/*
 * Root of a loaded control configuration. It holds a list of actions and a list of include
 * references, and both lists are appended to in place.
 */
package com.melvera.core.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Control配置文件的根对象，保存所有的action和include标签
 */
public class Control {

	private List<Action> actions = new ArrayList<Action>();

	private List<Include> includes = new ArrayList<Include>();

	public void addAction(Action action) {
		actions.add(action);
	}

	/**
	 * 合并include文件中加载的Action
	 *
	 * @param actions 子配置文件中的Action列表
	 */
	public void addAction(List<Action> actions) {
		// Appends every action of the given list after the existing ones, keeping their order; the
		// list itself is not stored.
		this.actions.addAll(actions);
	}

	public void addInclude(Include include) {
		includes.add(include);
	}

	public List<Action> getActions() {
		return actions;
	}

	public List<Include> getIncludes() {
		return includes;
	}
}
