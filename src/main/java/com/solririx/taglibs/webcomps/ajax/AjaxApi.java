package com.solririx.taglibs.webcomps.ajax;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What the ajax servlet calls on the class a request names.
 */
public interface AjaxApi {

	void doBusiness(HttpServletRequest request, HttpServletResponse response);

}
