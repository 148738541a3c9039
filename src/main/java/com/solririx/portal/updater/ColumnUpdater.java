/*
 * Column updater whose exchangeParameters sets nothing, so the inherited flow goes straight to the
 * operation.
 */
package com.solririx.portal.updater;

import com.solririx.taglibs.webcomps.ajax.AjaxApi;

public class ColumnUpdater extends AbstractUpdater implements AjaxApi {
	
	/**
	 * ColumnUpdater默认构造方法
	 */
	public ColumnUpdater(){
		super() ;		
	}

	public void exchangeParameters(){
	}
}
