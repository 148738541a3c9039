package com.solririx.portal.infotype.params;

import com.abcer.log.Logger;
import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.OperationBean;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.mydbc.repository.OperationConfigRepository;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 信息范例参数库，按信息类型编号缓存参数列表
 */
public class InfoTypeParamsRepository extends AbstractBusinessExecutor {
	
	private static Logger log = Logger.getLogger();
	/**
	 * Static and shared by all instances. Each list holds one type's parameters in the order the
	 * query returned them.
	 */
	private static Map<String,List<InfoTypeParamsBean>> infoTypeParamsBeanMaps =new HashMap<String,List<InfoTypeParamsBean>>();
	private static boolean isLoad = false;
	
	/**
	 * The whole cache is replaced only when the query returns a list. A null result leaves the
	 * previous cache in place.
	 */
	public void load(){
		OperationBean operationBean=OperationConfigRepository.getOperationConfig(PropKey.INFOTYPE_PARAMS_LOAD_OPERATION);
		ResultBean resultBean = this.dbOperator(operationBean, new HashMap<String,Object>(),false);
		List<InfoTypeParamsBean> list = resultBean.getListResult(PropKey.INFOTYPE_PARAMS_LIST);
		if(list!=null){
			// The lookups take the same lock, so none of them sees the cache half rebuilt.
			synchronized(InfoTypeParamsRepository.class){
				// Must run before regrouping; otherwise the reused lists would get every parameter
				// appended a second time.
				this.clear();
				InfoTypeParamsBean infoTypeParamsBean=null;
				String  infoTypeId = null;
				List<InfoTypeParamsBean> infoTypeParamsList =null;
				int size = list.size();
				for(int i=0;i<size;i++){
					infoTypeParamsBean = list.get(i);
					infoTypeId = infoTypeParamsBean.getInfoTypeId();
					// A null infoTypeId is a legal HashMap key and gathers parameters that have no
					// type.
					infoTypeParamsList=infoTypeParamsBeanMaps.get(infoTypeId);
					if(infoTypeParamsList==null){
						infoTypeParamsList = new ArrayList<InfoTypeParamsBean>();
						infoTypeParamsBeanMaps.put(infoTypeId, infoTypeParamsList);
					}
					infoTypeParamsList.add(infoTypeParamsBean);
				}
				isLoad = true;
			}
			
		}else{
			log.info("没有定义信息类型");
		}
	}
	/**
	 * Each list is emptied before the map is cleared. Callers of getInfoTypeParams hold copies, so
	 * theirs stay as they were.
	 */
	public void clear(){
		if(!infoTypeParamsBeanMaps.isEmpty()){
			Set<String> keys =infoTypeParamsBeanMaps.keySet();
			Iterator<String> iter = keys.iterator();
			List<InfoTypeParamsBean> infoTypeParamsList=null;
			while(iter.hasNext()){
				String key = iter.next();
				infoTypeParamsList = infoTypeParamsBeanMaps.get(key);
				if(infoTypeParamsList!=null){
					infoTypeParamsList.clear();
					infoTypeParamsList = null;
				}
			}
			infoTypeParamsBeanMaps.clear();
		}
	}
	
	/**
	 * Returns a copy of the cached list. A miss for a non-null typeId triggers one reload. Returns
	 * null if the type has no parameters.
	 */
	public static synchronized List<InfoTypeParamsBean> getInfoTypeParams(String typeId){
		if(!isLoad){
			InfoTypeParamsRepository repository = new InfoTypeParamsRepository();
			repository.load();
		}
		List<InfoTypeParamsBean> infoTypeParamsList=infoTypeParamsBeanMaps.get(typeId);
		if(infoTypeParamsList==null && typeId!=null){
			InfoTypeParamsRepository repository = new InfoTypeParamsRepository();
			repository.load();
		}
		infoTypeParamsList=infoTypeParamsBeanMaps.get(typeId);
		return infoTypeParamsList==null?null:new ArrayList<InfoTypeParamsBean>(infoTypeParamsList);
	}

	public static void main(String[] args) {
		
	}

}
