/*
 * Loops the tag body over the columns of one unit. doStartTag loads the column list for the unit
 * id through UnitLoader, exposes the first ColumnBean under columnBeanName in the chosen scope,
 * and includes the body. doAfterBody exposes each next bean and asks for the body again; once the
 * iterator is exhausted, it stores null under that name. doEndTag then clears the list and drops
 * the iterator. The body is skipped entirely when the unit id is blank or the list is empty.
 */
package com.solririx.portal.tags;

import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.loader.UnitLoader;
import com.solririx.taglibs.base.BaseTag;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * <p>Title: 栏目循环标记类</p>
 */
public class UnitTag extends BaseTag {
	private String layoutId ;
	private String unitId ;
	/**
	 * Iteration state is shared between doStartTag and doAfterBody, and it is reset in doEndTag.
	 */
	private Iterator iterator = null;
	private String columnBeanName;
	private String scope;
	private List<ColumnBean> columnsList;//当前栏目容器下的所有栏目对象list

	public int doStartTag() throws JspException{
		String unitId = getUnitId();
		if(isNull(unitId)) return SKIP_BODY ;
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		UnitLoader unitLoader = new UnitLoader(request);
		columnsList = unitLoader.getColumnList(unitId);

		// An empty list skips the body, so doAfterBody is never called and nothing is cached.
		if(columnsList == null || columnsList.size() == 0)return SKIP_BODY ;
		iterator = columnsList.iterator() ;
		if(iterator != null && iterator.hasNext()){
			ColumnBean columnBean = (ColumnBean)iterator.next() ;
			String cacheName = getColumnBeanName() ;
			String scope = this.getScope() ;
			scope = isNull(scope)?"request":scope.trim() ;
			// Each bean replaces the previous one under the same name, so the body only ever sees
			// the current column.
			cacheParameter(cacheName, columnBean, scope) ;
			return EVAL_BODY_INCLUDE ;
		}
		return EVAL_BODY_INCLUDE;
	}

	public int doAfterBody()throws JspException{
		if(iterator != null && iterator.hasNext()){
			ColumnBean columnBean = (ColumnBean)iterator.next() ;
			String cacheName = getColumnBeanName() ;
			String scope = this.getScope() ;
			scope = isNull(scope)?"request":scope.trim() ;
			cacheParameter(cacheName, columnBean, scope) ;
			// With three columns, doStartTag exposes the first and the two following doAfterBody
			// calls expose the second and third. A fourth call finds no next bean and falls
			// through to the cleanup below.
			return EVAL_BODY_AGAIN;
		}
		String cacheName = getColumnBeanName() ;
		String scope = this.getScope() ;
		scope = isNull(scope)?"request":scope.trim() ;
		// After the last pass the name is set to null, so code after the tag does not see the last
		// column.
		cacheParameter(cacheName, null, scope) ;
		return EVAL_PAGE ;
	}

	public int doEndTag() throws JspException{
		if(columnsList != null){
			// clear() empties the list object itself before the reference is dropped. The fields
			// are also reset, so a reused tag instance starts without old state.
			columnsList.clear();
			columnsList = null ;
			iterator = null ;
		}
		return EVAL_PAGE ;
	}

	public String getLayoutId() {
		// The attribute is used as a lookup key. A found value is written back into the field, so
		// a later call uses that value as its key in turn.
		String tempid = (String) getValueByKey(layoutId) ;
		return layoutId = isNull(tempid)?layoutId:tempid ;
	}

	public void setLayoutId(String layoutId) {
		this.layoutId = layoutId;
	}

	public String getUnitId() {
		String tempid = (String) getValueByKey(unitId) ;
		// Same key-then-write-back rule as getLayoutId.
		return unitId = isNull(tempid)?unitId:tempid ;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getColumnBeanName() {
		return columnBeanName;
	}

	public void setColumnBeanName(String columnBeanName) {
		this.columnBeanName = columnBeanName;
	}

	public List<ColumnBean> getColumnsList() {
		return columnsList;
	}

	public void setColumnsList(List<ColumnBean> columnsList) {
		this.columnsList = columnsList;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public static void main(String[] args) {

	}
}
