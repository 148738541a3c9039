/*
 * Holds a system row: two string properties and four int properties, which the executor fills from
 * query columns whose lower-case labels match.
 */
package com.solririx.privilege.system;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

/**
 * An application system the user may use, with the user's selection and order.
 */
public class SystemBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sysId;
	private String sysCode;
	/**
	 * The executor passes values for these int fields through tool.toInt, and it skips a NULL
	 * column for a primitive setter, so the field keeps 0.
	 */
	private int isSelected;
	private int showOrder;
	private int userOrder;
	private int isShow;

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public int getUserOrder() {
		return userOrder;
	}

	public void setUserOrder(int userOrder) {
		this.userOrder = userOrder;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

}
