/*
 * Holds one parameter of a column as strings: its own id, the owning column's id, the variable
 * name, display name, current and default values, description and a validity flag.
 * ColumnParamsBusiness fills new beans by copying the matching fields of InfoTypeParamsBean.
 */
package com.solririx.portal.column.params;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

public class ColumnParamsBean  extends AbstractBean  implements Serializable{

	private static final long serialVersionUID = -5812385562050620749L;
	
	
	/**
	 * Generated beans get a fresh id from tool.getRandomUUID(64), while beans read from the result
	 * list keep theirs.
	 */
	private String paramsId;
	private String columnId;
	/**
	 * Key by which a column's parameters are matched against the parameters its info type defines.
	 */
	private String paramsVar;
	private String paramsName;
	private String paramsValue;
	private String paramsDefValue;
	private String paramsDesc;
	private String isValidate;
	
	
	
	
	
	
	public String getParamsId() {
		return paramsId;
	}
	public void setParamsId(String paramsId) {
		this.paramsId = paramsId;
	}

	public String getParamsVar() {
		return paramsVar;
	}
	public void setParamsVar(String paramsVar) {
		this.paramsVar = paramsVar;
	}
	public String getParamsName() {
		return paramsName;
	}
	public void setParamsName(String paramsName) {
		this.paramsName = paramsName;
	}
	public String getParamsValue() {
		return paramsValue;
	}
	public void setParamsValue(String paramsValue) {
		this.paramsValue = paramsValue;
	}
	public String getParamsDefValue() {
		return paramsDefValue;
	}
	public void setParamsDefValue(String paramsDefValue) {
		this.paramsDefValue = paramsDefValue;
	}
	public String getParamsDesc() {
		return paramsDesc;
	}
	public void setParamsDesc(String paramsDesc) {
		this.paramsDesc = paramsDesc;
	}
	public String getIsValidate() {
		return isValidate;
	}
	public void setIsValidate(String isValidate) {
		this.isValidate = isValidate;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	/**
	 * Prints the inherited toBeanMap output for an empty bean.
	 */
	public static void main(String[] args) {
		ColumnParamsBean cb = new ColumnParamsBean();
		System.out.println(cb.toBeanMap());
	}

}
