/*
 * Holds one parameter defined for an info type, read as a list row from the configured params load
 * operation. InfoTypeParamsRepository groups these by infoTypeId. ColumnParamsBusiness copies var,
 * name, value, default value and description into new column parameters.
 */
package com.solririx.portal.infotype.params;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

/**
 * 信息范例参数Bean
 */
public  class InfoTypeParamsBean extends AbstractBean implements Serializable{

	private static final long serialVersionUID = -5812385562050620749L;
	
	private String paramsId;
	/**
	 * Grouping key in InfoTypeParamsRepository; beans with the same id share one list, kept in
	 * load order.
	 */
	private String infoTypeId;
	/**
	 * Matching key for column parameters; a var repeated within one type produces only one
	 * generated column parameter.
	 */
	private String paramsVar;
	private String paramsName;
	private String paramsValue;
	private String paramsDefValue;
	private String paramsDesc;
	/**
	 * Not copied into generated column parameters.
	 */
	private String isValidate;
	
	
	
	
	
	
	
	public String getParamsId() {
		return paramsId;
	}
	public void setParamsId(String paramsId) {
		this.paramsId = paramsId;
	}
	public String getInfoTypeId() {
		return infoTypeId;
	}
	public void setInfoTypeId(String infoTypeId) {
		this.infoTypeId = infoTypeId;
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
	/**
	 * Prints the inherited toBeanMap output for an empty bean.
	 */
	public static void main(String[] args) {
		InfoTypeParamsBean cb = new InfoTypeParamsBean();
		System.out.println(cb.toBeanMap());
	}
}
