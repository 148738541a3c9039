/*
 * Caches info types in a static map keyed by infoTypeId, filled by load from the list result of
 * the configured load operation. getInfoTypeBean runs load whenever isLoad is false. It runs load
 * again when the id is non-null but absent from the map, then returns the map entry, which is null
 * if the id is still missing.
 */
package com.solririx.portal.infotype;

import com.abcer.log.Logger;
import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.OperationBean;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.mydbc.repository.OperationConfigRepository;

import consts.PropKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息范例库，按类型编号缓存信息类型
 */
public class InfoTypeRepository extends AbstractBusinessExecutor {
	
	private static Logger log = Logger.getLogger();
	/**
	 * Shared by all instances; load adds to it under each bean's id without clearing it first.
	 */
	private static Map<String,InfoTypeBean> infoTypeMaps =new HashMap<String,InfoTypeBean>();
	private static boolean isLoad = false;
	
	public void load(){
		OperationBean operationBean=OperationConfigRepository.getOperationConfig(PropKey.INFOTYPE_LOAD_OPERATION);
		ResultBean resultBean = this.dbOperator(operationBean, new HashMap<String,Object>(),false);
		List<InfoTypeBean> list = resultBean.getListResult(PropKey.INFOTYPE_LIST);
		if(list!=null){
			InfoTypeBean infoTypeBean=null;
			int size = list.size();
			for(int i=0;i<size;i++){
				infoTypeBean=list.get(i);
				infoTypeMaps.put(infoTypeBean.getInfoTypeId(), infoTypeBean);
			}
			
		}else{
			log.info("没有定义信息类型");
		}
		
		
	}
	/**
	 * Static synchronized, so two lookups never run load at the same time.
	 */
	public static synchronized InfoTypeBean getInfoTypeBean(String typeId){
		if(!isLoad){
			InfoTypeRepository reposi = new InfoTypeRepository();
			reposi.load();
		}
		InfoTypeBean infoTypeBean=infoTypeMaps.get(typeId);
		if(infoTypeBean==null&&typeId!=null){
			InfoTypeRepository reposi = new InfoTypeRepository();
			reposi.load();
		}
		infoTypeBean=infoTypeMaps.get(typeId);
		return infoTypeBean;
	}

	public static void main(String[] args) {
		
	}

}
