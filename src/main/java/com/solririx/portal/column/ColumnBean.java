/*
 * Carries the settings for one portal column as a serializable bean. It holds ids linking the
 * column to a parent column, info type, system and unit, plus display text and links, a style and
 * class pair for each visual part, skins per page type, size and count settings, and flags. Each
 * field sits behind a plain getter and setter with no checks, so nothing here ties related fields
 * together, such as moreLink and isMore, or the default values and their current counterparts.
 * Some yes/no and numeric settings are Strings and others ints. A new bean reads null for each
 * String and 0 for each int.
 */
package com.solririx.portal.column;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

public class ColumnBean extends AbstractBean implements Serializable {
	 
	/**
	 * Kept fixed so the serialization runtime does not derive its own id from the class shape;
	 * changing it makes earlier serialized columns unreadable.
	 */
	private static final long serialVersionUID = 156291901871901402L; 
	// Fields
	private String columnId;// 栏目ID  
	/**
	 * Only the parent's id is stored, so building a column tree means looking up each parent by
	 * this value; it starts as null, unlike ChannelBean's parentId, which starts as "-1".
	 */
	private String parentColumnId;//父栏目ID
	private String infoTypeId;//信息类型ID
	private String sysId;//系统ID
	private String columnName;//栏目名称 
	/**
	 * Kept as a plain String; this class neither resolves nor calls the loader it names.
	 */
	private String columnLoader;//数据栏目数据加载器
	private String columnCode;//栏目编码
	private String logo;//栏目logo
	private String contentLink;// 内容链接
	private String content;// 内容
	private String moreLink;//查看更多链接
	/**
	 * These yes/no settings, isValidate included, are Strings, unlike the int flags further down
	 * and unlike ChannelBean, where isValidate is an int; nothing here limits their values.
	 */
	private String isPersonalize;// 是否个性化设置
	private String isAsyncLoad;// 是否异步加载
	private String isDefaultLoad;// 是否默认加载
	private String columnDesc;// 栏目描述
	private String isValidate;// 是否有效
    private String logoStyle;//栏目图标样式
    /**
     * Each visual part has a Style field and a Class field side by side; the logo's class property
     * is named logClass, so its accessors are getLogClass and setLogClass.
     */
    private String logClass;//栏目图标样式类
    private String titleStyle;//栏目名称样式
	private String titleClass;//栏目名称样式类
	private String controlStyle;//栏目控制样式
	private String controlClass;//栏目控制样式类
 
	private String moreStyle;//查看更多样式
	private String moreClass;//查看更多样式类 
	/**
	 * Width and height are ints that read 0 until set, so a consumer cannot tell an unset size
	 * from an explicit 0.
	 */
	private int contentWidth;//内容宽度
	private int contentHeight;//内容高度  
	private String contentStyle;//内容样式
	private String contentClass;//内容样式类  
 
	/**
	 * Only the unit's id is kept; null means setUnitId was never called or was given null.
	 */
	private String unitId;//栏目归属的行政单位ID
	/**
	 * The default fields and isShow, isOpen, isMove and showOrder below are separate values; no
	 * method here copies a default into its current field, so each must be set on its own.
	 */
	private int defaultOrder;// 默认排序
	private int defaultShow;// 默认显示
	private int defaultOpen;// 默认折叠展开
	private int defaultMove;// 默认可移动
	 
	private int isShow;//是否显示
	private int isOpen;//是否折叠展开
	private int isMove;//是否移动
	/**
	 * An unbounded int, so two columns may share a value and any sort must settle ties itself.
	 */
	private int showOrder;//显示顺序 
	private int needDataPriv;//是否需要添加栏目数据权限；
	private int isSystem;
	private int justContent;
	/**
	 * Stored apart from moreLink; setting one leaves the other unchanged.
	 */
	private int isMore;//查看更多链接是否启用
	/**
	 * Kept apart from contentLink and moreLink; this class does not decide which link a page uses.
	 */
	private String viewLink;
	/**
	 * The counts and indexShowLen are Strings, so arithmetic needs parsing first; Integer.parseInt
	 * throws NumberFormatException on null or non-numeric text.
	 */
	private String indexShowNum;//首页栏目每页显示个数
	private String listShowNum;//列表页展现个数
	/**
	 * columnSkin and the index, view and list skins are four independent fields, and nothing here
	 * falls back from a page-specific skin to columnSkin.
	 */
	private String columnSkin;//栏目样式
	private String indexColumnSkin;//首页栏目样式
	private String viewColumnSkin;//详细页栏目样式	
	private String listColumnSkin;//列表页栏目样式
	private String indexShowLen;//首页栏目显示长度
    private String beforeIcon;//栏目前图标
	private String afterIcon;//栏目右图标
	/**
	 * Separate from content and contentLink; the three are stored and returned independently.
	 */
	private String columnContent;
	/**
	 * An int here, whereas ChannelBean stores userDefine as a String.
	 */
	private int userDefine;//是否可自定义
	private String userId;
	 
 
 
	
	
	public String getColumnLoader() {
		return columnLoader;
	}
	public void setColumnLoader(String columnLoader) {
		this.columnLoader = columnLoader;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getIsMore() {
		return isMore;
	}
	public void setIsMore(int isMore) {
		this.isMore = isMore;
	}
	public String getViewLink() {
		return viewLink;
	}
	public void setViewLink(String viewLink) {
		this.viewLink = viewLink;
	}
	public int getJustContent() {
		return justContent;
	}
	public void setJustContent(int justContent) {
		this.justContent = justContent;
	}
	public int getIsSystem() {
		return isSystem;
	}
	public void setIsSystem(int isSystem) {
		this.isSystem = isSystem;
	}
 
	public int getNeedDataPriv() {
		return needDataPriv;
	}
	public void setNeedDataPriv(int needDataPriv) {
		this.needDataPriv = needDataPriv;
	}
	public int getIsShow() {
		return isShow;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	public int getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}
	
	public int getIsMove() {
		return isMove;
	}
	public void setIsMove(int isMove) {
		this.isMove = isMove;
	}
	public int getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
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
	public int getDefaultOpen() {
		return defaultOpen;
	}
	public void setDefaultOpen(int defaultOpen) {
		this.defaultOpen = defaultOpen;
	}
	public int getDefaultMove() {
		return defaultMove;
	}
	public void setDefaultMove(int defaultMove) {
		this.defaultMove = defaultMove;
	}
	public String getUnitId() {
		return unitId;
	}
	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public String getParentColumnId() {
		return parentColumnId;
	}
	public void setParentColumnId(String parentColumnId) {
		this.parentColumnId = parentColumnId;
	}
	public String getInfoTypeId() {
		return infoTypeId;
	}
	public void setInfoTypeId(String infoTypeId) {
		this.infoTypeId = infoTypeId;
	}
	public String getSysId() {
		return sysId;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getColumnCode() {
		return columnCode;
	}
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getContentLink() {
		return contentLink;
	}
	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}
	public String getMoreLink() {
		return moreLink;
	}
	public void setMoreLink(String moreLink) {
		this.moreLink = moreLink;
	}
	public String getIsPersonalize() {
		return isPersonalize;
	}
	public void setIsPersonalize(String isPersonalize) {
		this.isPersonalize = isPersonalize;
	}
	public String getIsAsyncLoad() {
		return isAsyncLoad;
	}
	public void setIsAsyncLoad(String isAsyncLoad) {
		this.isAsyncLoad = isAsyncLoad;
	}
	public String getIsDefaultLoad() {
		return isDefaultLoad;
	}
	public void setIsDefaultLoad(String isDefaultLoad) {
		this.isDefaultLoad = isDefaultLoad;
	}
	public String getColumnDesc() {
		return columnDesc;
	}
	public void setColumnDesc(String columnDesc) {
		this.columnDesc = columnDesc;
	}
	public String getIsValidate() {
		return isValidate;
	}
	public void setIsValidate(String isValidate) {
		this.isValidate = isValidate;
	}
	 
 
	public String getLogoStyle() {
		return logoStyle;
	}
	public void setLogoStyle(String logoStyle) {
		this.logoStyle = logoStyle;
	}
	
	public String getLogClass() {
		return logClass;
	}
	public void setLogClass(String logClass) {
		this.logClass = logClass;
	}
	public String getTitleStyle() {
		return titleStyle;
	}
	public void setTitleStyle(String titleStyle) {
		this.titleStyle = titleStyle;
	}
	public String getTitleClass() {
		return titleClass;
	}
	public void setTitleClass(String titleClass) {
		this.titleClass = titleClass;
	}
	public String getControlStyle() {
		return controlStyle;
	}
	public void setControlStyle(String controlStyle) {
		this.controlStyle = controlStyle;
	}
	public String getControlClass() {
		return controlClass;
	}
	public void setControlClass(String controlClass) {
		this.controlClass = controlClass;
	}
	public String getMoreStyle() {
		return moreStyle;
	}
	public void setMoreStyle(String moreStyle) {
		this.moreStyle = moreStyle;
	}
	public String getMoreClass() {
		return moreClass;
	}
	public void setMoreClass(String moreClass) {
		this.moreClass = moreClass;
	}
 
	public int getContentWidth() {
		return contentWidth;
	}
	public void setContentWidth(int contentWidth) {
		this.contentWidth = contentWidth;
	}
	public int getContentHeight() {
		return contentHeight;
	}
	public void setContentHeight(int contentHeight) {
		this.contentHeight = contentHeight;
	}
	public String getContentStyle() {
		return contentStyle;
	}
	public void setContentStyle(String contentStyle) {
		this.contentStyle = contentStyle;
	}
	public String getContentClass() {
		return contentClass;
	}
	public void setContentClass(String contentClass) {
		this.contentClass = contentClass;
	}
	public String getColumnSkin() {
		return columnSkin;
	}
	public void setColumnSkin(String columnSkin) {
		this.columnSkin = columnSkin;
	}
	public String getIndexColumnSkin() {
		return indexColumnSkin;
	}
	public void setIndexColumnSkin(String indexColumnSkin) {
		this.indexColumnSkin = indexColumnSkin;
	}
	public String getViewColumnSkin() {
		return viewColumnSkin;
	}
	public void setViewColumnSkin(String viewColumnSkin) {
		this.viewColumnSkin = viewColumnSkin;
	}
	public String getListColumnSkin() {
		return listColumnSkin;
	}
	public void setListColumnSkin(String listColumnSkin) {
		this.listColumnSkin = listColumnSkin;
	}
	public String getIndexShowNum() {
		return indexShowNum;
	}
	public void setIndexShowNum(String indexShowNum) {
		this.indexShowNum = indexShowNum;
	}
	public String getListShowNum() {
		return listShowNum;
	}
	public void setListShowNum(String listShowNum) {
		this.listShowNum = listShowNum;
	}
	public int getUserDefine() {
		return userDefine;
	}
	public void setUserDefine(int userDefine) {
		this.userDefine = userDefine;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getColumnContent() {
		return columnContent;
	}
	public void setColumnContent(String columnContent) {
		this.columnContent = columnContent;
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
	public String getIndexShowLen() {
		return indexShowLen;
	}
	public void setIndexShowLen(String indexShowLen) {
		this.indexShowLen = indexShowLen;
	}
	/**
	 * Runs on a bean with no setter called, so whatever is printed reflects default values only.
	 */
	public static void main(String[] args) {
		System.out.println(new ColumnBean().toBeanMap());
	}
	 

}
