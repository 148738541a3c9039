package com.solririx.mydbc.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A named operation: the executor class that the business servlet runs it with, and its steps in
 * order.
 */
public class OperationBean {

	private String name;
	private String executor;
	private List<Step> steps = new ArrayList<Step>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExecutor() {
		return executor;
	}

	public void setExecutor(String executor) {
		this.executor = executor;
	}

	public List<Step> getSteps() {
		return steps;
	}

	/**
	 * A "query" (its rows become beans of the class bean, listed under name, kept in the request
	 * or the scope "session"), an "update", or a "method" of the executor called by name.
	 */
	public static class Step {

		private final String type;
		private final String name;
		private final String bean;
		private final String scope;
		private final String sql;

		public Step(String type, String name, String bean, String scope, String sql) {
			this.type = type;
			this.name = name;
			this.bean = bean;
			this.scope = scope;
			this.sql = sql;
		}

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public String getBean() {
			return bean;
		}

		public String getScope() {
			return scope;
		}

		public String getSql() {
			return sql;
		}
	}

}
