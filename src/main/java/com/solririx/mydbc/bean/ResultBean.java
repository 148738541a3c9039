package com.solririx.mydbc.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What an operation made: its lists by name, and whether it succeeded.
 */
public class ResultBean {

	private boolean success = true;
	private Map<String, List<?>> listResults = new LinkedHashMap<String, List<?>>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@SuppressWarnings("rawtypes")
	public List getListResult(String name) {
		return listResults.get(name);
	}

	/**
	 * The first bean of the list, or null where the list is missing or empty.
	 */
	public Object getListFirstResult(String name) {
		List<?> list = listResults.get(name);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public void setListResult(String name, List<?> list) {
		listResults.put(name, list);
	}

}
