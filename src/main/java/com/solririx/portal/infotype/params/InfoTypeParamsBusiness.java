/*
 * Business executor for info type parameters; reloadParamsRepository rebuilds the shared parameter
 * cache by calling load on a new InfoTypeParamsRepository.
 */
package com.solririx.portal.infotype.params;

import com.solririx.business.AbstractBusinessExecutor;

/**
 * 信息范例参数管理业务执行器
 */
public class InfoTypeParamsBusiness extends AbstractBusinessExecutor {

	public InfoTypeParamsBusiness() {
	}
	
	public void reloadParamsRepository(){
		System.out.println("\n\n\n .................[InfoTypeParamsBusiness]reloadParamsRepository");
		InfoTypeParamsRepository repository=new InfoTypeParamsRepository();
		repository.load();
	}

	public static void main(String[] args) {

	}

}
