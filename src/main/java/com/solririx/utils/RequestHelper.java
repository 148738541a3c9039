package com.solririx.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Reads and writes the values of one request in its scopes.
 */
public class RequestHelper {

	private final HttpServletRequest request;

	public RequestHelper(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * The value of the name: the request attribute, else the request parameter, else the session
	 * attribute, else null.
	 */
	public Object getValueFromAllScopes(String name) {
		return find(name, false);
	}

	/**
	 * The same, with all the values of a request parameter as a String[].
	 */
	public Object getValuesFromAllScopes(String name) {
		return find(name, true);
	}

	private Object find(String name, boolean allValues) {
		if (request == null || name == null) {
			return null;
		}
		Object value = request.getAttribute(name);
		if (value == null) {
			value = allValues ? request.getParameterValues(name) : request.getParameter(name);
		}
		HttpSession session = request.getSession(false);
		if (value == null && session != null) {
			value = session.getAttribute(name);
		}
		return value;
	}

	public void setSessionAttribute(String name, Object value) {
		request.getSession().setAttribute(name, value);
	}

	public String getParameter(String name) {
		return request.getParameter(name);
	}

	/**
	 * The web application's address: its context path and a slash, such as "/portal/".
	 */
	public String getBasePath() {
		return request.getContextPath() + "/";
	}

}
