/*
 * Holds a role row's only property, roleId, filled by the executor from a column labelled roleid
 * in any case.
 */
package com.solririx.privilege.role;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

/**
 * A role of the privilege module.
 */
public class RoleBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

}
