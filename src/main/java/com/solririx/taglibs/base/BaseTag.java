package com.solririx.taglibs.base;

import com.solririx.utils.RequestHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The base of the portal's tags: scoped values of the page, and output.
 */
public class BaseTag extends TagSupport {

	private static final long serialVersionUID = 1L;

	public boolean isNull(String value) {
		return value == null || "".equals(value.trim());
	}

	/**
	 * Puts the value under the name in the scope ("page", "request", "session" or "application");
	 * a null value removes the name from that scope.
	 */
	public void cacheParameter(String name, Object value, String scope) {
		int scopeId = PageContext.REQUEST_SCOPE;
		if ("page".equalsIgnoreCase(scope)) {
			scopeId = PageContext.PAGE_SCOPE;
		} else if ("session".equalsIgnoreCase(scope)) {
			scopeId = PageContext.SESSION_SCOPE;
		} else if ("application".equalsIgnoreCase(scope)) {
			scopeId = PageContext.APPLICATION_SCOPE;
		}
		if (value == null) {
			pageContext.removeAttribute(name, scopeId);
		} else {
			pageContext.setAttribute(name, value, scopeId);
		}
	}

	/**
	 * The value of the name in the page, request, session or application scope, the first found.
	 */
	public Object getValueFromContext(String name) {
		return name == null ? null : pageContext.findAttribute(name);
	}

	/**
	 * The value stored under the key in any scope of the page, or null.
	 */
	public Object getValueByKey(String key) {
		return isNull(key) ? null : getValueFromContext(key.trim());
	}

	public void print(String text) throws JspException {
		try {
			pageContext.getOut().print(text);
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	public void println(String text) throws JspException {
		print(text + "\n");
	}

	public HttpServletRequest getRequest() {
		return (HttpServletRequest) pageContext.getRequest();
	}

	public String getBasePath() {
		return new RequestHelper(getRequest()).getBasePath();
	}

}
