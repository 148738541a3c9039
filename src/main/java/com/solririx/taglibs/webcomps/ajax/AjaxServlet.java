/*
 * Answers each request by creating the AjaxApi class named in the ajaxApi parameter and handing it
 * the request and the response.
 */
package com.solririx.taglibs.webcomps.ajax;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creates the AjaxApi class that the "ajaxApi" parameter names and lets it answer the request.
 */
public class AjaxServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("UTF-8");
		// Set before the API runs, so its output is UTF-8 plain text unless it changes the type.
		response.setContentType("text/plain;charset=UTF-8");
		AjaxApi api;
		try {
			// An absent parameter, an unknown class, a class not implementing AjaxApi or one
			// without a no-argument constructor each lead to a 404.
			api = Class.forName(request.getParameter("ajaxApi")).asSubclass(AjaxApi.class).getDeclaredConstructor()
					.newInstance();
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "no ajax api " + request.getParameter("ajaxApi"));
			return;
		}
		api.doBusiness(request, response);
	}

}
