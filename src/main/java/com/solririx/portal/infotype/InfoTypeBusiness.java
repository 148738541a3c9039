/*
 * Business executor for info types, adding nothing to AbstractBusinessExecutor.
 */
package com.solririx.portal.infotype;

import com.solririx.business.AbstractBusinessExecutor;

/**
 * 信息范例管理业务执行器
 */
public class InfoTypeBusiness extends AbstractBusinessExecutor {

	public InfoTypeBusiness() {
	}

	public static void main(String[] args) {

	}

}
