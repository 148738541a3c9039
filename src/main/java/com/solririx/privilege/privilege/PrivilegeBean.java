/*
 * Holds a privilege row's privId and privType as strings, filled by the executor from columns
 * labelled privid and privtype in any case, and listed by toBeanMap.
 */
package com.solririx.privilege.privilege;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

/**
 * A privilege of the privilege module.
 */
public class PrivilegeBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String privId;
	private String privType;

	public String getPrivId() {
		return privId;
	}

	public void setPrivId(String privId) {
		this.privId = privId;
	}

	public String getPrivType() {
		return privType;
	}

	public void setPrivType(String privType) {
		this.privType = privType;
	}

}
