/*
 * Business executor for column composite settings, adding nothing to AbstractBusinessExecutor.
 */
package com.solririx.portal.composite;

import com.solririx.business.AbstractBusinessExecutor;

/**
 * 栏目组合设置管理业务执行器
 */
public class CompositeColumnBusiness extends AbstractBusinessExecutor {

	public CompositeColumnBusiness() {
	}

	public static void main(String[] args) {

	}

}
