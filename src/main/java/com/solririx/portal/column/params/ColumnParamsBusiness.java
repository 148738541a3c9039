/*
 * Merges a column's stored parameters with those its info type defines, and publishes the result
 * as the request attribute columnParamsList. filtColumnParams reads the stored list and the column
 * from the executor's ResultBean. It fetches the type's parameters from InfoTypeParamsRepository
 * and turns each one into a fresh ColumnParamsBean. Stored parameters whose var the type still
 * defines come first, in stored order, followed by generated ones for vars not yet present.
 */
package com.solririx.portal.column.params;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.infotype.params.InfoTypeParamsBean;
import com.solririx.portal.infotype.params.InfoTypeParamsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tools.tool;

public class ColumnParamsBusiness extends AbstractBusinessExecutor {
	
	/**
	 * Needs a ResultBean from an earlier operation; if that bean, the view column or the type's
	 * parameters are missing, it returns without setting the attribute.
	 */
	public void filtColumnParams(){
		ResultBean rb =this.getResultBean();
		if(rb==null){
			System.out.println("[ColumnParamsBusiness]filtColumnParams:resultBean==null");
			return ;
		}
		// Null or empty is handled below as a column with no stored parameters.
		List<ColumnParamsBean> paramList=rb.getListResult("list");
		ColumnBean columnBean = (ColumnBean)rb.getListFirstResult("view");
		if(columnBean==null){
			System.out.println("[ColumnParamsBusiness]filtColumnParams:columnBean==null");
			return ;
		}
		System.out.println("[ColumnParamsBusiness]filtColumnParams:columnBean:"+columnBean);
		String typeId =  columnBean.getInfoTypeId();
		List<InfoTypeParamsBean> typeParamsList = InfoTypeParamsRepository.getInfoTypeParams(typeId);
		if(typeParamsList==null||typeParamsList.size()==0) {
			System.out.println("[ColumnParamsBusiness]filtColumnParams: typeParamsList==null||typeParamsList.size()==0");
			return ;
		}
		// Used as a set of the vars the type defines; each value equals its key.
		Map<String,String> typeParamsMaps = new HashMap<String,String>();
		List<ColumnParamsBean> typeDefineColumnParamList = new ArrayList<ColumnParamsBean>();
		
		// 按信息类型定义的参数生成栏目参数
		ColumnParamsBean paramsBean = null;
		InfoTypeParamsBean typeParamsBean = null;
		int size = typeParamsList.size();
		for(int i =0; i< size;i++){
			typeParamsBean = typeParamsList.get(i);
			paramsBean = new ColumnParamsBean();
			// Each generated bean gets its own new id; columnId and isValidate stay unset.
			paramsBean.setParamsId(tool.getRandomUUID(64));
			paramsBean.setParamsVar(typeParamsBean.getParamsVar());
			paramsBean.setParamsName(typeParamsBean.getParamsName());
			paramsBean.setParamsValue( typeParamsBean.getParamsValue());
			paramsBean.setParamsDefValue(typeParamsBean.getParamsDefValue());
			paramsBean.setParamsDesc(typeParamsBean.getParamsDesc());
			typeParamsMaps.put(typeParamsBean.getParamsVar(), typeParamsBean.getParamsVar());
			typeDefineColumnParamList.add(paramsBean);
		}
		if(paramList==null || paramList.size()==0){
			System.out.println("[ColumnParamsBusiness]filtColumnParams: typeDefineColumnParamList.size:"+typeDefineColumnParamList.size());
			this.getRequest().setAttribute("columnParamsList", typeDefineColumnParamList);
		}else{
			// 保留类型中仍有定义的已有栏目参数，再补上尚未存在的类型参数
			List<ColumnParamsBean> columnParamsList = new ArrayList<ColumnParamsBean>();
			Map<String,String> existParamsMaps = new HashMap<String,String>();
			int size2 = paramList.size();
			for(int i =0 ; i< size2;i++){
				paramsBean = paramList.get(i);
				// Example: stored vars a and b with type vars b and c gives b (stored, keeping its
				// id and value) then c (generated); a is dropped.
				if(typeParamsMaps.get(paramsBean.getParamsVar())!=null){
					existParamsMaps.put(paramsBean.getParamsVar(), paramsBean.getParamsVar());
					columnParamsList.add(paramsBean);
				}
			}
			size2 = typeDefineColumnParamList.size();
			for(int i =0 ; i< size2;i++){
				paramsBean = typeDefineColumnParamList.get(i);
				// existParamsMaps is updated here too, so a var repeated in the type's list yields
				// only one generated parameter.
				if(existParamsMaps.get(paramsBean.getParamsVar())==null){
					existParamsMaps.put(paramsBean.getParamsVar(), paramsBean.getParamsVar());
					columnParamsList.add(paramsBean);
				}
				
			}
			existParamsMaps.clear();
			existParamsMaps = null;
			System.out.println("[ColumnParamsBusiness]filtColumnParams: columnParamsList.size:"+columnParamsList.size());
			this.getRequest().setAttribute("columnParamsList", columnParamsList);
		}
		
		typeParamsMaps.clear();
		typeParamsMaps=null;
	}
	
	public static void main(String[] args) {

	}

}
