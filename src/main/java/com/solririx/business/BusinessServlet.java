/*
 * Looks up the operation that the request names and creates its executor class by reflection. The
 * executor then runs the operation's steps against this request. Finally the servlet either
 * forwards to a page or writes a plain-text report of the success flag and of every list held as a
 * request attribute.
 */
package com.solririx.business;

import com.solririx.beans.AbstractBean;
import com.solririx.mydbc.bean.OperationBean;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.mydbc.repository.OperationConfigRepository;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs the operation that the "operation" parameter names with the executor class it names, then
 * forwards to the "forward" page; without one, answers with the outcome and the request's lists.
 */
public class BusinessServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		// An unknown or absent name gives null, and the getExecutor call on it then throws inside
		// the try below, so that case also ends in the 404.
		OperationBean operation = OperationConfigRepository.getOperationConfig(request.getParameter("operation"));
		AbstractBusinessExecutor executor;
		try {
			// A class that isn't found, isn't an AbstractBusinessExecutor or has no no-argument
			// constructor leads to a 404 instead.
			executor = Class.forName(operation.getExecutor()).asSubclass(AbstractBusinessExecutor.class)
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "no operation " + request.getParameter("operation"));
			return;
		}
		executor.setRequest(request);
		executor.setOperationBean(operation);
		ResultBean result = executor.invoke();
		String forward = request.getParameter("forward");
		// A blank forward counts as none.
		if (!executor.isNull(forward)) {
			request.getRequestDispatcher(forward).forward(request, response);
			return;
		}
		response.setContentType("text/plain;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("success=" + result.isSuccess());
		// A query step with scope session keeps its list only in the session, so that list isn't
		// reported here; beans extending AbstractBean print as their sorted property map.
		for (String name : Collections.list(request.getAttributeNames())) {
			if (request.getAttribute(name) instanceof List) {
				out.println(name + ":");
				for (Object bean : (List<?>) request.getAttribute(name)) {
					out.println("  " + (bean instanceof AbstractBean ? ((AbstractBean) bean).toBeanMap() : bean));
				}
			}
		}
	}

}
