/*
 * Business executor for units that adds only a no-argument constructor.
 */
package com.solririx.portal.unit;

import com.solririx.business.AbstractBusinessExecutor;

/**
 * <p>Title: 业务操作</p>
 */
public class UnitBusiness extends AbstractBusinessExecutor {
	public UnitBusiness() {
		super();
	}
	
	public static void main(String[] args) {
	}

}
