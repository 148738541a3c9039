/*
 * Gives the test classes a shared mock servlet context and a session whose userId is u1. Before
 * every test it empties the portal tables, inserts fixed rows, and reloads
 * InfoTypeParamsRepository's cache from them. Tests build requests on that session with request
 * and send them through BusinessServlet or AjaxServlet with business or ajax. They read and change
 * the database with sql and rows, which open connections through
 * AbstractBusinessExecutor.getConnection.
 */
package com.solririx.portal;

import com.solririx.beans.AbstractBean;
import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.business.BusinessServlet;
import com.solririx.portal.infotype.params.InfoTypeParamsRepository;
import com.solririx.taglibs.webcomps.ajax.AjaxServlet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

/**
 * A signed-in user's session on the tests' database, which each test starts with the same portal
 * rows (the privilege stand-in's systems S1 "portal" and S2 "office" beside them) and the info-type
 * parameters' cache loaded from them.
 */
public abstract class PortalTestSupport {

	/**
	 * Left non-final so a test can swap in another context. request reads this field each time,
	 * while session keeps the context it was built with.
	 */
	protected MockServletContext servletContext = new MockServletContext();
	protected MockHttpSession session = new MockHttpSession(servletContext);

	@Before
	public void resetDatabase() throws Exception {
		// All deletes run before the inserts, the user personalization tables included, so no row
		// from an earlier test survives. T1's manageLink keeps its ${sysCode} and ${columnId}
		// markers for the column insert to fill.
		sql("DELETE FROM portal_channel", "DELETE FROM portal_composite_column", "DELETE FROM portal_layout",
				"DELETE FROM portal_unit", "DELETE FROM portal_info_type", "DELETE FROM portal_info_type_params",
				"DELETE FROM portal_column", "DELETE FROM portal_column_params", "DELETE FROM portal_user_system",
				"DELETE FROM portal_user_channel", "DELETE FROM portal_user_layout", "DELETE FROM portal_user_column",
				"INSERT INTO portal_channel (channelId, sysId, channelName, defaultOrder, defaultSelect) VALUES "
						+ "('C1', 'S1', 'One', 0, 0), ('C2', 'S1', 'Two', 1, 1), ('C3', 'S1', 'Three', 2, 0), "
						+ "('C4', 'S2', 'Four', 0, 1)",
				"INSERT INTO portal_composite_column (ccId, sysId, channelId, columnId, showName, showOrder) VALUES "
						+ "('1', 'S1', 'C1', 'COL3', 'Menu', '9')",
				"INSERT INTO portal_layout (layoutId, channelId, layoutName, layoutTempl, defaultOrder, defaultSelect) "
						+ "VALUES ('L1', 'C2', 'First', 'l1.jsp', 0, 1), ('L2', 'C2', 'Second', 'l2.jsp', 1, 0)",
				"INSERT INTO portal_unit (unitId, layoutId, showOrder) VALUES ('U1', 'L1', 0), ('U2', 'L1', 1)",
				"INSERT INTO portal_column (columnId, sysId, unitId, infoTypeId, columnName, defaultOrder) VALUES "
						+ "('COL1', 'S1', 'U1', 'T1', 'Col one', 0), ('COL2', 'S1', 'U1', 'T1', 'Col two', 1), "
						+ "('COL3', 'S1', 'U2', 'T1', 'Col three', 2)",
				"INSERT INTO portal_info_type (infoTypeId, infoTypeName, listLink, manageLink) VALUES ('T1', 'Type', "
						+ "'list.jsp?operation=listX&forward=/f.jsp&skip=1', 'm.jsp?sys=${sysCode}&col=${columnId}')",
				"INSERT INTO portal_info_type_params (paramsId, infoTypeId, paramsVar, paramsDefValue) VALUES "
						+ "('TP1', 'T1', 'rows', '10'), ('TP2', 'T1', 'sort', 'date')");
		// Runs after the inserts so the cache holds this test's two T1 parameters, TP1 and TP2.
		new InfoTypeParamsRepository().load();
		// Marks the session as signed in for u1, the user every personal row in the tests belongs
		// to.
		session.setAttribute("userId", "u1");
	}

	/**
	 * Runs the statements in order on one statement object. The first that fails throws, and the
	 * ones after it never run. Both the connection and the statement are closed either way.
	 */
	protected static void sql(String... statements) throws Exception {
		try (Connection connection = AbstractBusinessExecutor.getConnection();
				Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}

	/**
	 * Each row of the query as its values joined by ",".
	 */
	protected static List<String> rows(String sql) throws Exception {
		// Column indexes start at 1. A SQL NULL comes back from getString as null and is appended
		// as the text "null", so a row of 'C9', NULL reads "C9,null".
		List<String> rows = new ArrayList<String>();
		try (Connection connection = AbstractBusinessExecutor.getConnection();
				ResultSet resultSet = connection.createStatement().executeQuery(sql)) {
			while (resultSet.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? "," : "").append(resultSet.getString(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}

	/**
	 * The property of each bean of the list, as "[a, b]".
	 */
	protected static String ids(Object beans, String property) {
		// Reads the property from each bean's toBeanMap, so every element must be an AbstractBean.
		// A missing key adds null, which prints as "null"; for three channels the result looks
		// like "[C2, C3, C1]".
		List<Object> ids = new ArrayList<Object>();
		for (Object bean : (List<?>) beans) {
			ids.add(((AbstractBean) bean).toBeanMap().get(property));
		}
		return ids.toString();
	}

	/**
	 * A request of the session, with parameters as name, value, name, value...
	 */
	protected MockHttpServletRequest request(String... params) {
		// Parameters are taken in pairs. An odd count throws ArrayIndexOutOfBoundsException when
		// the last name has no value.
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	protected MockHttpServletResponse business(MockHttpServletRequest request) throws Exception {
		// A new servlet serves each request, and service is called without init.
		return serve(new BusinessServlet(), request);
	}

	protected MockHttpServletResponse ajax(String updater, String operation, String... params) throws Exception {
		MockHttpServletRequest request = request(params);
		// ajaxApi names the updater class inside com.solririx.portal.updater that the AJAX servlet
		// is asked to run.
		request.addParameter("ajaxApi", "com.solririx.portal.updater." + updater);
		request.addParameter("operation", operation);
		return serve(new AjaxServlet(), request);
	}

	private static MockHttpServletResponse serve(HttpServlet servlet, MockHttpServletRequest request) throws Exception {
		// The response comes back after service returns, so status, body, forward and request
		// attributes can all be checked on it.
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

}
