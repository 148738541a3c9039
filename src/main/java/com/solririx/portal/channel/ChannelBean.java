/*
 * Holds the data for one portal channel as a serializable bean. This covers identifiers, name and
 * URL, CSS class names, icons, a display height, and a set of integer flags and orderings, each in
 * a private field behind a plain getter and setter. No setter checks or converts its argument. Int
 * fields read 0 and String fields read null until set, except parentId, which starts as "-1". The
 * main method prints the inherited toBeanMap result for a fresh instance.
 */
package com.solririx.portal.channel;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

public class ChannelBean extends AbstractBean implements Serializable {
	 
	/**
	 * Kept fixed so the serialization runtime does not derive its own id from the class shape;
	 * changing it makes earlier serialized channels unreadable.
	 */
	private static final long serialVersionUID = 2167893058289333122L;
	/**
	 * 频道是否被选择
	 */
	public static int SELECTED = 1; 
	/**
	 * 频道是否被显示
	 */
	public static int SHOW = 1; 
	
	 
	// Fields
	private String channelId;//频道ID
	private String sysId;//系统Id
	private String channelName;//频道名称
	private String channelUrl;//频道URL
	private String selectedClass;//选中样式
	private String defaultClass;//默认样式
	private String channelDesc;//频道描述
	private String  loadStyle;// 加载样式
	/**
	 * The int flags from here down have no range check, and a new bean holds 0 in each until its
	 * setter runs.
	 */
	private int isValidate;// 是否有效
	private int defaultOrder;// 默认排序
	private int defaultShow;// 默认显示
	private int defaultSelect;// 默认选择
	private int isSystem;//是否是系统级
	/*----------------------------------------------*/

	 
	private String	parentId	= "-1";		
	/**
	 * Only the column's id is stored, not a ColumnBean, so finding the column means looking it up
	 * by this value.
	 */
	private String 	columnId;
	/*----------------------------------------------*/
 
	private String showHeight;// 展现高度  
 
	
 
	
	/**
	 * channelOrder is independent of defaultOrder, and nothing here copies one into the other.
	 */
	private int channelOrder;//频道顺序
 
	/**
	 * isCurrent and isShow sit beside defaultSelect and defaultShow as separate values, so both
	 * the default and the current value must be set explicitly.
	 */
	private int isCurrent;//当前频道
	private int isShow;//是否显示
	private String beforeIcon;//频道前Icon
	private String afterIcon;//频道后Icon
	/**
	 * Stored as a String here, while ColumnBean keeps userDefine as an int, so code copying
	 * between the two beans must convert.
	 */
	private String userDefine;
	private String userId;
	
 
	 
	/**
	 * Height is a String, unlike the int orders and flags, so any numeric parsing or unit handling
	 * is left to the caller.
	 */
	public String getShowHeight() {
		return showHeight;
	}
	public void setShowHeight(String showHeight) {
		this.showHeight = showHeight;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
 
 
	/**
	 * Returns "-1" for a bean whose parent was never set, because the field starts with that
	 * string; calling setParentId(null) replaces it with null.
	 */
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getSysId() {
		return sysId;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getChannelUrl() {
		return channelUrl;
	}
	public void setChannelUrl(String channelUrl) {
		this.channelUrl = channelUrl;
	}
	public String getSelectedClass() {
		return selectedClass;
	}
	public void setSelectedClass(String selectedClass) {
		this.selectedClass = selectedClass;
	}
	public String getDefaultClass() {
		return defaultClass;
	}
	public void setDefaultClass(String defaultClass) {
		this.defaultClass = defaultClass;
	}
	public String getChannelDesc() {
		return channelDesc;
	}
	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}
	public String getLoadStyle() {
		return loadStyle;
	}
	public void setLoadStyle(String loadStyle) {
		this.loadStyle = loadStyle;
	}
	public int getIsValidate() {
		return isValidate;
	}
	public void setIsValidate(int isValidate) {
		this.isValidate = isValidate;
	}
	public int getDefaultOrder() {
		return defaultOrder;
	}
	public void setDefaultOrder(int defaultOrder) {
		this.defaultOrder = defaultOrder;
	}
	public int getDefaultShow() {
		return defaultShow;
	}
	public void setDefaultShow(int defaultShow) {
		this.defaultShow = defaultShow;
	}
	public int getDefaultSelect() {
		return defaultSelect;
	}
	public void setDefaultSelect(int defaultSelect) {
		this.defaultSelect = defaultSelect;
	}
 
	public int getIsSystem() {
		return isSystem;
	}
	public void setIsSystem(int isSystem) {
		this.isSystem = isSystem;
	}
	public int getChannelOrder() {
		return channelOrder;
	}
	public void setChannelOrder(int channelOrder) {
		this.channelOrder = channelOrder;
	}
	public int getIsCurrent() {
		return isCurrent;
	}
	public void setIsCurrent(int isCurrent) {
		this.isCurrent = isCurrent;
	}
	public int getIsShow() {
		return isShow;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	public String getBeforeIcon() {
		return beforeIcon;
	}
	public void setBeforeIcon(String beforeIcon) {
		this.beforeIcon = beforeIcon;
	}
	public String getAfterIcon() {
		return afterIcon;
	}
	public void setAfterIcon(String afterIcon) {
		this.afterIcon = afterIcon;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
 
	public String getUserDefine() {
		return userDefine;
	}
	public void setUserDefine(String userDefine) {
		this.userDefine = userDefine;
	}
	/**
	 * Runs on a bean with no setter called, so whatever is printed reflects default values only.
	 */
	public static void main(String[] args) {
		System.out.println(new ChannelBean().toBeanMap());
	}
	/**
	 * Sets nothing, leaving every field at its declared default, including the "-1" in parentId.
	 */
	public ChannelBean(){
	}

}
