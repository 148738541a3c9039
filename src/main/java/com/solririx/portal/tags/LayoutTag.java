/*
 * JSP tag that caches layout data and can emit the script that sets up a page-side Personalizer
 * object. There are three independent steps. The layoutList and currentLayout options cache the
 * layout list and the current layout, plus its id, through a LayoutLoader. When loadColumns is
 * "true", it caches the column list from a UnitLoader. It then prints a script block that creates
 * the Personalizer, sets its layout id, and registers every unit and column. The script reads the
 * current layout id back from the context, so the current-layout step has to run first, in this
 * tag or an earlier one.
 */
package com.solririx.portal.tags;

import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.loader.LayoutLoader;
import com.solririx.portal.loader.UnitLoader;
import com.solririx.portal.unit.UnitBean;
import com.solririx.taglibs.base.BaseTag;

import consts.ComConsts;
import consts.PropKey;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class LayoutTag extends BaseTag {

	private String layoutList;
	private String currentLayout;
	private String currentLayoutId;
	private String loadColumns;
	private String scope;
	private String personalizer;

	@Override
	public int doStartTag() throws JspException {

		String option = null;
		LayoutLoader loader = null;
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		// The loader is created only when needed and is shared with the current-layout step.
		if (!isNull(getLayoutList())) {
			loader = new LayoutLoader(req);

			option = getLayoutList().trim();

			if (!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))) {

				String cacheName = PropKey.__LAYOUT_LIST_TAG;
				String scope = getScope();
				Object value = loader.getLayoutList();

				scope = isNull(scope) ? "request" : scope.trim();

				cacheParameter(cacheName, value, scope);

			}

		}

		if (!isNull(getCurrentLayout())) {

			loader = loader == null ? new LayoutLoader(req) : loader;

			option = getCurrentLayout().trim();

			if (!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))) {

				String cacheName = PropKey.__CURRENT_LAYOUT_TAG;
				String scope = getScope();
				Object value = loader.getCurrentLayout();

				scope = isNull(scope) ? "request" : scope.trim();

				cacheParameter(cacheName, value, scope);

				// The id is cached only for a non-null current layout. It goes under both the
				// configurable name and the fixed PropKey name.
				if (loader.getCurrentLayout() != null) {

					cacheName = getCurrentLayoutId();
					scope = getScope();
					value = loader.getCurrentLayout().getLayoutId();

					scope = isNull(scope) ? "request" : scope.trim();

					cacheParameter(cacheName, value, scope);
					cacheParameter(PropKey.__CURRENT_LAYOUT_ID_TAG, value, scope);

				}

			}

		}

		// Only the literal "true" (ignoring case) enables this step. ComConsts.SONE is not
		// accepted here, unlike the other options.
		if (!isNull(getLoadColumns()) && "true".equalsIgnoreCase(getLoadColumns().trim())) {

			UnitLoader unitLoader = new UnitLoader(req);

			List<ColumnBean> columnsList = unitLoader.getColumnList();

			// A null column list returns before any script is printed, while an empty list still
			// prints the script with no regColumn calls.
			if (columnsList == null) {
				return EVAL_PAGE;
			}

			// The resolved scope is written into the scope field itself, so later getScope calls
			// return the trimmed or defaulted value.
			this.scope = getScope();
			this.scope = isNull(this.scope) ? "request" : this.scope.trim();

			// 将栏目集合放入缓存
			cacheParameter(PropKey.__COLUMN_LIST_TAG, columnsList, this.scope);

			// 得到栏目相关参数集合
			// If no current layout id was cached, escapeJs gives null and the script receives the
			// text 'null'.
			String layoutId = (String) getValueFromContext(PropKey.__CURRENT_LAYOUT_ID_TAG);

			StringBuffer scriptBuffer = new StringBuffer();

			ColumnBean columnBean = null;

			List<UnitBean> unitList = unitLoader.getUnitList();

			// A null unit list is treated as empty, so no regUint lines are printed.
			if (unitList == null) {
				unitList = new ArrayList();
			}

			// 向页面加入js脚本初始化javascript个性化对象

			scriptBuffer.append("\n <script>");
			// With the default name and layout L1, this prints "var personalizer=new
			// Personalizer()" and "personalizer.layout.layoutId ='L1';".
			scriptBuffer.append("\n\t var ").append(this.getPersonalizer()).append("=new Personalizer()");
			scriptBuffer.append("\n\t ").append(getPersonalizer()).append(".layout.layoutId ='").append(escapeJs(layoutId)).append(
					"';");
			this.println(scriptBuffer.toString());

			UnitBean unitBean = null;

			for (int i = 0, size = unitList.size(); i < size; i++) {
				unitBean = unitList.get(i);

				scriptBuffer = new StringBuffer();

				// Example: unit U1 prints personalizer.regUint('U1');.
				scriptBuffer.append("\n\t ").append(getPersonalizer()).append(".regUint('").append(
						escapeJs(unitBean.getUnitId())).append("');");

				this.println(scriptBuffer.toString());

			}

			// Each column prints regColumn with the unit id, column id and name escaped inside
			// quotes. The show, open and move values are appended unquoted, in their string form.
			for (int i = 0, size = columnsList.size(); i < size; i++) {
				columnBean = columnsList.get(i);
				scriptBuffer = new StringBuffer();
				scriptBuffer.append("\n\t ").append(getPersonalizer()).append(".regColumn('")
						.append(escapeJs(columnBean.getUnitId())).append("','");
				scriptBuffer.append(escapeJs(columnBean.getColumnId())).append("','");
				scriptBuffer.append(escapeJs(columnBean.getColumnName())).append("',");
				scriptBuffer.append(columnBean.getDefaultShow()).append(",");
				scriptBuffer.append(columnBean.getDefaultOpen()).append(",");
				scriptBuffer.append(columnBean.getDefaultMove()).append(");");

				this.println(scriptBuffer.toString());

			}

			// The closing script tag is printed only in this branch, matching the opening one
			// above.
			this.println("\n </script>");

		}

		return EVAL_PAGE;

	}

	// 转义后再写入js字符串字面量,null原样输出为"null"
	private static String escapeJs(Object value) {
		if (value == null) {
			return null;
		}
		// The backslash is replaced first, so the backslashes added by later replacements are not
		// doubled. Example: O'Neil becomes O\'Neil. Because "<" becomes \x3c, a value containing
		// </script> does not end the script element.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c");
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public String getLayoutList() {
		return layoutList;
	}

	public void setLayoutList(String layoutList) {
		this.layoutList = layoutList;
	}

	public String getCurrentLayout() {
		return currentLayout;
	}

	public void setCurrentLayout(String currentLayout) {
		this.currentLayout = currentLayout;
	}

	public String getCurrentLayoutId() {
		// Defaults to PropKey.__CURRENT_LAYOUT_ID_TAG and keeps that value in the field.
		return currentLayoutId = isNull(currentLayoutId) ? PropKey.__CURRENT_LAYOUT_ID_TAG : currentLayoutId;
	}

	public void setCurrentLayoutId(String currentLayoutId) {
		this.currentLayoutId = currentLayoutId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getLoadColumns() {
		return loadColumns;
	}

	public void setLoadColumns(String loadColumns) {
		this.loadColumns = loadColumns;
	}

	public String getPersonalizer() {
		// Defaults the script variable name to "personalizer", and every printed line uses this
		// name.
		return personalizer = isNull(personalizer) ? "personalizer" : personalizer;
	}

	public void setPersonalizer(String personalizer) {
		this.personalizer = personalizer;
	}

	/**
	 * Empty entry point with no effect on the tag.
	 */
	public static void main(String[] args) {

	}

}
