/*
 * Holds one configured request path with its input, output and result entries. The add methods
 * append each entry, keeping declaration order. The getters return the live lists, so other
 * classes search them directly. The results list has no getter here.
 */
package com.melvera.core.bean.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * action标签，一个请求路径的配置
 */
public class Action {

	/** 请求路径 */
	private String path;

	private List<Input> inputs = new ArrayList<Input>();

	private List<Output> outputs = new ArrayList<Output>();

	private List<Result> results = new ArrayList<Result>();

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void addInput(Input input) {
		inputs.add(input);
	}

	public void addOutput(Output output) {
		outputs.add(output);
	}

	public void addResult(Result result) {
		results.add(result);
	}

	public List<Input> getInputs() {
		return inputs;
	}

	public List<Output> getOutputs() {
		return outputs;
	}
}
