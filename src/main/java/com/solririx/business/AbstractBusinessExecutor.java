package com.solririx.business;

import com.abcer.log.Logger;
import com.solririx.mydbc.bean.OperationBean;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.utils.RequestHelper;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import tools.tool;

/**
 * Runs operations: their SQL steps in one transaction on the database of mydbc.properties, and
 * their method steps on this executor. A #{name} in SQL is bound from the given map, else the
 * request attribute, the request parameter(s), the session attribute. A String[] holds one value
 * an index: an update runs once for each, a query takes the first. A query without a bean class
 * makes maps of column names (lower case) to values.
 */
public abstract class AbstractBusinessExecutor {

	private static final Logger log = Logger.getLogger();
	private static final Pattern PARAM = Pattern.compile("#\\{([^}]+)\\}");
	private static Properties settings;
	/**
	 * The connection of the operation that this thread runs: an operation that one of its method
	 * steps runs takes part in its transaction, and so sees what its steps before have written.
	 */
	private static final ThreadLocal<Connection> RUNNING = new ThreadLocal<Connection>();

	private HttpServletRequest request;
	private OperationBean operationBean;
	private ResultBean resultBean;

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public void setOperationBean(OperationBean operationBean) {
		this.operationBean = operationBean;
	}

	public ResultBean getResultBean() {
		return resultBean;
	}

	public boolean isNull(String value) {
		return value == null || "".equals(value.trim());
	}

	/**
	 * Runs the operation bean against the request; the lists go to the request (or the session).
	 */
	public ResultBean invoke() {
		return dbOperator(operationBean, new HashMap<String, Object>(), true);
	}

	public ResultBean dbOperator(OperationBean operation, Map<String, Object> params, boolean toRequest) {
		resultBean = new ResultBean();
		if (operation == null) {
			log.info("[" + getClass().getName() + "] no such operation");
			resultBean.setSuccess(false);
			return resultBean;
		}
		Connection running = RUNNING.get();
		try {
			if (running != null) {
				run(running, operation, params, toRequest);
				return resultBean;
			}
			try (Connection connection = getConnection()) {
				connection.setAutoCommit(false);
				RUNNING.set(connection);
				try {
					run(connection, operation, params, toRequest);
					connection.commit();
				} catch (Exception e) {
					connection.rollback();
					throw e;
				} finally {
					RUNNING.remove();
				}
			}
		} catch (Exception e) {
			log.info("operation " + operation.getName() + " failed: " + e);
			resultBean.setSuccess(false);
		}
		return resultBean;
	}

	private void run(Connection connection, OperationBean operation, Map<String, Object> params, boolean toRequest)
			throws Exception {
		for (OperationBean.Step step : operation.getSteps()) {
			if ("method".equals(step.getType())) {
				getClass().getMethod(step.getName()).invoke(this);
			} else if ("query".equals(step.getType())) {
				List<Object> beans = query(connection, step, params);
				resultBean.setListResult(step.getName(), beans);
				if (toRequest && request != null && "session".equals(step.getScope())) {
					request.getSession().setAttribute(step.getName(), beans);
				} else if (toRequest && request != null) {
					request.setAttribute(step.getName(), beans);
				}
			} else {
				update(connection, step, params);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private List<Object> query(Connection connection, OperationBean.Step step, Map<String, Object> params)
			throws Exception {
		List<Object> beans = new ArrayList<Object>();
		List<Object> values = new ArrayList<Object>();
		Class<?> beanClass = step.getBean() == null ? LinkedHashMap.class : Class.forName(step.getBean());
		Map<String, Method> setters = new HashMap<String, Method>();
		for (PropertyDescriptor descriptor : Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
			if (descriptor.getWriteMethod() != null) {
				setters.put(descriptor.getName().toLowerCase(), descriptor.getWriteMethod());
			}
		}
		try (PreparedStatement statement = connection.prepareStatement(parse(step.getSql(), params, values))) {
			bind(statement, values, 0);
			ResultSet rows = statement.executeQuery();
			ResultSetMetaData meta = rows.getMetaData();
			while (rows.next()) {
				Object bean = beanClass.getDeclaredConstructor().newInstance();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					if (bean instanceof Map) {
						((Map<String, Object>) bean).put(meta.getColumnLabel(i).toLowerCase(), rows.getObject(i));
						continue;
					}
					Method setter = setters.get(meta.getColumnLabel(i).toLowerCase());
					Object value = rows.getObject(i);
					if (setter == null || (value == null && setter.getParameterTypes()[0].isPrimitive())) {
						continue;
					}
					Class<?> type = setter.getParameterTypes()[0];
					if (value != null && type == String.class) {
						value = value.toString();
					} else if (value != null && (type == int.class || type == Integer.class)) {
						value = tool.toInt(value);
					}
					setter.invoke(bean, value);
				}
				beans.add(bean);
			}
		}
		return beans;
	}

	private void update(Connection connection, OperationBean.Step step, Map<String, Object> params)
			throws SQLException {
		List<Object> values = new ArrayList<Object>();
		try (PreparedStatement statement = connection.prepareStatement(parse(step.getSql(), params, values))) {
			int count = 1;
			boolean hasArray = false;
			for (Object value : values) {
				if (value instanceof String[]) {
					count = hasArray ? Math.max(count, ((String[]) value).length) : ((String[]) value).length;
					hasArray = true;
				}
			}
			for (int index = 0; index < count; index++) {
				bind(statement, values, index);
				statement.executeUpdate();
			}
		}
	}

	/**
	 * Replaces each #{name} with ? and adds its value to values.
	 */
	private String parse(String sql, Map<String, Object> params, List<Object> values) {
		Matcher matcher = PARAM.matcher(sql);
		while (matcher.find()) {
			values.add(valueOf(matcher.group(1).trim(), params));
		}
		return matcher.replaceAll("?");
	}

	private Object valueOf(String name, Map<String, Object> params) {
		if (params != null && params.get(name) != null) {
			return params.get(name);
		}
		return new RequestHelper(request).getValuesFromAllScopes(name);
	}

	private static void bind(PreparedStatement statement, List<Object> values, int index) throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			Object value = values.get(i);
			if (value instanceof String[]) {
				String[] array = (String[]) value;
				value = array.length == 0 ? null : array[Math.min(index, array.length - 1)];
			}
			statement.setObject(i + 1, value);
		}
	}

	/**
	 * A connection to the database of mydbc.properties (url, user, password); the first one runs
	 * its scripts, a comma-separated list of H2 RUNSCRIPT sources.
	 */
	public static synchronized Connection getConnection() throws SQLException {
		boolean first = settings == null;
		if (first) {
			settings = new Properties();
			try (InputStream in = AbstractBusinessExecutor.class.getClassLoader()
					.getResourceAsStream("mydbc.properties")) {
				settings.load(in);
			} catch (IOException e) {
				throw new SQLException("cannot read mydbc.properties", e);
			}
		}
		Connection connection = DriverManager.getConnection(settings.getProperty("url"),
				settings.getProperty("user"), settings.getProperty("password"));
		if (first) {
			for (String script : settings.getProperty("scripts", "").split(",")) {
				try (PreparedStatement statement = connection.prepareStatement("RUNSCRIPT FROM ?")) {
					statement.setString(1, script.trim());
					statement.execute();
				}
			}
		}
		return connection;
	}

}
