/*
 * Holds one info type as loaded by InfoTypeRepository, which caches these beans keyed by
 * infoTypeId. Besides the id, name, code and description, it carries four link strings and three
 * int flags, all read and written through plain accessors.
 */
package com.solririx.portal.infotype;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

public class InfoTypeBean  extends AbstractBean implements Serializable{
	
	private static final long serialVersionUID = 6295544109248015955L;
	
	
	/**
	 * Key under which InfoTypeRepository.load stores this bean; a later bean with the same id
	 * replaces an earlier one in that map.
	 */
	private String infoTypeId;
	private String infoTypeName;
	private String infoTypeDesc;
	private String listLink;
	private String indexContentLink;
	private String detailContentLink;
	private String manageLink;
	private String infoTypeCode;
	/**
	 * The three flags are ints here, while both parameter beans hold isValidate as a String.
	 */
	private  int isImport;
	private int isDeploy;
	private int isValidate;
	
	
	public String getInfoTypeId() {
		return infoTypeId;
	}
	public void setInfoTypeId(String infoTypeId) {
		this.infoTypeId = infoTypeId;
	}
	public String getInfoTypeName() {
		return infoTypeName;
	}
	public void setInfoTypeName(String infoTypeName) {
		this.infoTypeName = infoTypeName;
	}
	public int getIsValidate() {
		return isValidate;
	}
	public void setIsValidate(int isValidate) {
		this.isValidate = isValidate;
	}
	public String getInfoTypeDesc() {
		return infoTypeDesc;
	}
	public void setInfoTypeDesc(String infoTypeDesc) {
		this.infoTypeDesc = infoTypeDesc;
	}
	public String getListLink() {
		return listLink;
	}
	public void setListLink(String listLink) {
		this.listLink = listLink;
	}
	public String getIndexContentLink() {
		return indexContentLink;
	}
	public void setIndexContentLink(String indexContentLink) {
		this.indexContentLink = indexContentLink;
	}
	public String getDetailContentLink() {
		return detailContentLink;
	}
	public void setDetailContentLink(String detailContentLink) {
		this.detailContentLink = detailContentLink;
	}
	public String getManageLink() {
		return manageLink;
	}
	public void setManageLink(String manageLink) {
		this.manageLink = manageLink;
	}
	public int getIsImport() {
		return isImport;
	}
	public void setIsImport(int isImport) {
		this.isImport = isImport;
	}
	public int getIsDeploy() {
		return isDeploy;
	}
	public void setIsDeploy(int isDeploy) {
		this.isDeploy = isDeploy;
	}
	public String getInfoTypeCode() {
		return infoTypeCode;
	}
	public void setInfoTypeCode(String infoTypeCode) {
		this.infoTypeCode = infoTypeCode;
	}
	
	/**
	 * Prints the inherited toBeanMap output for an empty bean, whose int flags default to 0 and
	 * whose strings default to null.
	 */
	public static void main(String[] args) {
		InfoTypeBean itb = new InfoTypeBean();
		System.out.println(itb.toBeanMap());
	}
}
