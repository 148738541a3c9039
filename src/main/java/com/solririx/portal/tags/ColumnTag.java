/*
 * JSP tag that loads column data through a ColumnLoader and caches it for the page. A columnList
 * attribute set to ComConsts.TRUE (ignoring case) or ComConsts.SONE caches the columns for the
 * request parameter unitId. A currentColumn attribute set the same way caches the bean for the
 * request parameter columnId. When that bean exists, its id is also cached under the
 * currentColumnId name and under PropKey.__CURRENT_COLUMN_ID_TAG. The scope attribute, trimmed,
 * picks where values go, with "request" as the default.
 */
package com.solririx.portal.tags;

import com.solririx.portal.loader.ColumnLoader;
import com.solririx.taglibs.base.BaseTag;

import consts.ComConsts;
import consts.PropKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class ColumnTag extends BaseTag {

	private String columnList;
	private String currentColumn;
	private String currentColumnId;
	private String scope;

	@Override
	public int doStartTag() throws JspException {

		// Neither option is given, so the tag does no loading at all.
		if (isNull(getColumnList()) && isNull(getCurrentColumn())) {
			return EVAL_PAGE;
		}

		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		ColumnLoader loader = new ColumnLoader(req);

		String option = isNull(getColumnList()) ? null : getColumnList().trim();

		if (!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))) {

			String cacheName = PropKey.__COLUMN_LIST_TAG;
			String scope = getScope();
			// The unitId parameter may be absent, and the resulting null is passed to the loader
			// as is.
			String unitId = req.getParameter("unitId");
			Object value = loader.getColumnList(unitId);

			scope = isNull(scope) ? "request" : scope.trim();

			cacheParameter(cacheName, value, scope);

		}

		option = isNull(getCurrentColumn()) ? null : getCurrentColumn().trim();

		if (!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))) {

			String cacheName = PropKey.__CURRENT_COLUMN_TAG;
			String scope = getScope();
			String columnId = req.getParameter("columnId");

			// The bean for the columnId request parameter is cached even if the lookup returns
			// null.
			Object value = loader.getColumnBean(columnId);

			scope = isNull(scope) ? "request" : scope.trim();

			cacheParameter(cacheName, value, scope);

			// The lookup is repeated here rather than reusing value, and the id is cached only
			// when a bean is found.
			if (loader.getColumnBean(columnId) != null) {
				cacheName = getCurrentColumnId();

				scope = getScope();
				value = loader.getColumnBean(columnId).getColumnId();
				scope = isNull(scope) ? "request" : scope.trim();

				cacheParameter(cacheName, value, scope);

				// Writes the same id under the fixed PropKey name, so other code can find it
				// whatever currentColumnId is set to.
				cacheParameter(PropKey.__CURRENT_COLUMN_ID_TAG, loader.getColumnBean(columnId).getColumnId(), scope);

			}

		}

		return EVAL_PAGE;

	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public String getColumnList() {
		return columnList;
	}

	public void setColumnList(String columnList) {
		this.columnList = columnList;
	}

	public String getCurrentColumn() {
		return currentColumn;
	}

	public void setCurrentColumn(String currentColumn) {
		this.currentColumn = currentColumn;
	}

	public String getCurrentColumnId() {
		// Defaults to the fixed PropKey id name and keeps that default in the field.
		return currentColumnId = isNull(currentColumnId) ? PropKey.__CURRENT_COLUMN_ID_TAG : currentColumnId;
	}

	public void setCurrentColumnId(String currentColumnId) {
		this.currentColumnId = currentColumnId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Empty entry point with no effect on the tag.
	 */
	public static void main(String[] args) {
	}

}
