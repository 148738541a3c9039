/*
 * Holds one composite column row as string properties, which the executor's query step fills and
 * toBeanMap lists.
 */
package com.solririx.portal.composite;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

/**
 * A composite column: a column shown as a channel of its system.
 */
public class CompositeColumnBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The executor matches column labels to these properties in lower case: a column CCID fills
	 * ccId, while CC_ID matches nothing and is skipped.
	 */
	private String ccId;
	private String showName;
	/**
	 * Numbers arrive as text, because String setters receive the value's toString: a showOrder
	 * column of 3 becomes "3".
	 */
	private String showOrder;
	private String columnId;
	private String sysId;
	private String showHeight;
	/**
	 * A NULL column sets null here, since these setters take String and not a primitive, so no
	 * value is skipped for being null.
	 */
	private String parentId;
	private String channelId;
	private String beforeIcon;
	private String afterIcon;

	public String getCcId() {
		return ccId;
	}

	public void setCcId(String ccId) {
		this.ccId = ccId;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getShowHeight() {
		return showHeight;
	}

	public void setShowHeight(String showHeight) {
		this.showHeight = showHeight;
	}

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

}
