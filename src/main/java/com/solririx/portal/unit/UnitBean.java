package com.solririx.portal.unit;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

/**
 * A unit of a layout, the place that holds columns.
 */
public class UnitBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String unitId;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

}
