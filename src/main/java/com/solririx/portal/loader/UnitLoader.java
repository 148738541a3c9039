/*
 * Works out which columns appear in each page unit for the current layout, merging the default
 * column list with the user's personalised placement, all read from the request scopes. The
 * constructor calls load() with the column operation only when the current layout id differs from
 * the one remembered in the session, then remembers the new id. isLoad guards each load path, so
 * one instance loads at most once. getColumnList builds the merged list and sets the session flag
 * "hasPersonalized". getColumnList(unitId) filters a list to one unit, and getUnitList returns the
 * stored units.
 */
package com.solririx.portal.loader;

import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.unit.UnitBean;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import tools.tool;

public class UnitLoader extends AbstractLoader {
	
	/**
	 * Per-instance flag, set true after the first load() through any path. It doesn't outlive the
	 * instance.
	 */
	private boolean isLoad = false;
	
	/**
	 * @return the isLoad
	 */
	public boolean isLoad() {
		return isLoad;
	}

	/**
	 * @param isLoad the isLoad to set
	 */
	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	private static List<ColumnBean> NULL_COLUMN_LIST = new ArrayList<ColumnBean>(0);
	/**
	 * With a blank current layout id the constructor returns without loading; the getters still
	 * load on their first call because isLoad is false.
	 */
	public UnitLoader(HttpServletRequest request){
		this.setOperation(PropKey.__COLUMN_LOAD_OPERATION);
		this.setRequest(request);
		RequestHelper requestHelper = this.getRequestHelper();
		String currentLayoutId = (String)requestHelper.getValueFromAllScopes(PropKey.__CURRENT_LAYOUT_ID_TAG);
		if(currentLayoutId == null || "".equals(currentLayoutId.trim())){
			return;
		}
		String cacheLayoutId = (String)requestHelper.getValueFromAllScopes(PropKey.__LAYOUTS_ID_OF_USER_CURRENT_COLUMNS);
		//第一次进入，或者切换布局的时候加载
		if(!currentLayoutId.equals(cacheLayoutId)){
			if(!isLoad()){
				load();
				this.setLoad(true);
			}
			// Stored in the session so the comparison spans requests, not just this instance.
			requestHelper.setSessionAttribute(PropKey.__LAYOUTS_ID_OF_USER_CURRENT_COLUMNS, currentLayoutId);
		}else{
			return;
		}
	}

	/**
	 * Loads first if this instance hasn't yet, then returns the stored unit list. The result is
	 * null when no request helper exists or nothing is stored.
	 */
	public List<UnitBean> getUnitList(){
		List<UnitBean> unitList = null;
		if(!isLoad()){
			load();
			this.setLoad(true);
		}
		RequestHelper requestHelper = this.getRequestHelper();
		if(requestHelper == null){
			return null;
		}else{
			unitList = (List<UnitBean>)requestHelper.getValueFromAllScopes(PropKey.__UNIT_LIST);
			return unitList;
		}
	}

	/**
	 * 将栏目列表按照unitId将栏目分类成<unitId,columnList>Map结构
	 * @param columnList
	 * @return
	 */
	private  Map<String,List<ColumnBean>> changeColumnList(List<ColumnBean> columnList){
		Map<String,List<ColumnBean>> columnMap = new HashMap<String,List<ColumnBean>>();
		Map<String,Map<String,String>> columnIdMap = new HashMap<String,Map<String,String>>();
		List<ColumnBean> tempColumnList = null;
		ColumnBean columnBean = null;
		String unitId = null,columnId = null;
		Map<String,String> tempColumnIdMap = null;
		for(int i = 0, size = columnList.size(); i < size; i++){
			columnBean = columnList.get(i);
			unitId = columnBean.getUnitId();
			columnId = columnBean.getColumnId();
			tempColumnList = columnMap.get(unitId);
			if(tempColumnList == null){
				tempColumnList = new ArrayList<ColumnBean>();
				columnMap.put(unitId,tempColumnList);
			}
			tempColumnIdMap = columnIdMap.get(unitId);
			if(tempColumnIdMap == null){
				tempColumnIdMap = new HashMap<String,String>();
				columnIdMap.put(unitId,tempColumnIdMap);
			}
			if(tempColumnIdMap.get(columnId) == null){
				tempColumnList.add(columnBean);
				tempColumnIdMap.put(columnId, columnId);
			}
		}
		// The id maps existed only to detect repeats within a unit and are cleared before
		// returning.
		tool.clear(columnIdMap);
		return columnMap;
	}
	
	/**
	 * 获取用户拥有权限的栏目列表
	 * @return
	 */
	public List<ColumnBean> getColumnList(){
		ColumnBean columnBean = null;
		ColumnBean tempColumnBean = null;
		List<ColumnBean> columnList = null;
		List<UnitBean>   unitList = null;
		if(!isLoad()){
			load();
			this.setLoad(true);
		}
		RequestHelper requestHelper = this.getRequestHelper();
		if(requestHelper == null){
			return NULL_COLUMN_LIST;
		}
		//默认栏目列表
		columnList = (List<ColumnBean>)requestHelper.getValueFromAllScopes(PropKey.__COLUMN_LIST);
		//个人定制栏目列表
		List<ColumnBean> selfColumnList = (List<ColumnBean>)requestHelper.getValueFromAllScopes(PropKey.__SELF_COLUMN_LIST);
		
		// Missing lists are treated as empty so the size checks below can't fail on null.
		columnList = columnList == null ? new ArrayList<ColumnBean>() : columnList;
		selfColumnList = selfColumnList == null ? new ArrayList<ColumnBean>() : selfColumnList;
		int sysColumnSize = columnList.size();
		int selfColumnSize = selfColumnList.size();
		
		// Reset to "false" on every call; it becomes "true" only when both the default and
		// personal lists are non-empty.
		requestHelper.setSessionAttribute("hasPersonalized","false");
		
		//如果栏目列表或者个人定制列表为空，表示用户未定制栏目信息，直接返回默认栏目列表
		if(sysColumnSize == 0 || selfColumnSize == 0){
			return columnList;
		}else{
			//设置已经个人定制的标记
			requestHelper.setSessionAttribute("hasPersonalized","true");
		}
		//默认列表转换成Map
		Map<String,ColumnBean> columnMap = new HashMap<String,ColumnBean>();
		// Default columns keyed by column id, so a user entry can be matched to the bean actually
		// available.
		for(int i = 0, size = columnList.size(); i < size; i++){
			columnBean = columnList.get(i);
			columnMap.put(columnBean.getColumnId(), columnBean);
		}

		//转换个人定制的栏目列表
		Map<String,List<ColumnBean>> selfColumnMap = changeColumnList(selfColumnList);
		//转换系统栏目列表
		Map<String,List<ColumnBean>> sysColumnMap = changeColumnList(columnList);
		
		//应该显示的用户栏目列表
		List<ColumnBean> newColumnList = new ArrayList<ColumnBean>();
		List<ColumnBean> sysColumnList = null;
		List<ColumnBean> tempColumnList = null;
		unitList = (List<UnitBean>)requestHelper.getValueFromAllScopes(PropKey.__UNIT_LIST);//页面单元列表
		UnitBean unitBean = null;

		String unitId = null;
		Map<String,ColumnBean> existColumnMap = new HashMap<String,ColumnBean>();
		//记录用户不需要显示的栏目信息
		Map<String,String> userNotShowColumnMap = new HashMap<String,String>();
		int sysSize = 0,tempSize = 0,m = 0,n = 0;
		// Units are visited in unit-list order. Once a column is placed in existColumnMap it isn't
		// placed again under a later unit.
		for(int i = 0, size = unitList.size(); i < size; i++){
			unitBean = unitList.get(i);
			unitId = unitBean.getUnitId();
			tempColumnList = selfColumnMap.get(unitId);
			sysColumnList = sysColumnMap.get(unitId);
			
			tempSize = tempColumnList == null ? 0 : tempColumnList.size();
			sysSize = sysColumnList == null ? 0 : sysColumnList.size();
			if(tempSize == 0 && sysSize == 0){
				continue;
			}
			//用户下此单元的栏目为空，但是系统下存在此单元的栏目
			if(tempSize == 0 && sysSize > 0){
				// A unit the user never personalised gets its default columns, except those whose
				// defaultShow is 0.
				for(m = 0; m < sysSize; m++){
					columnBean = sysColumnList.get(m);
					if(existColumnMap.get(columnBean.getColumnId()) == null && columnBean.getDefaultShow() != 0){
						newColumnList.add(columnBean);
						existColumnMap.put(columnBean.getColumnId(),columnBean);
					}
				}
				continue;
			}
			
			for(n = 0; n < tempSize; n++){
				tempColumnBean = tempColumnList.get(n);
				// User entries for columns no longer in the default list are ignored.
				columnBean = columnMap.get(tempColumnBean.getColumnId());//可用的栏目信息
				if(columnBean != null && existColumnMap.get(columnBean.getColumnId()) == null){
					if(tempColumnBean.getIsShow() == 0){//用户取消了栏目的显示	
						// Hidden columns are remembered so the final pass won't add them back
						// under another unit.
						userNotShowColumnMap.put(tempColumnBean.getColumnId(), tempColumnBean.getColumnId());
					}else{
						// The user's unit, flags and order are written onto the default bean
						// itself, so the stored default list changes as well.
						columnBean.setUnitId(tempColumnBean.getUnitId());
						columnBean.setDefaultMove(tempColumnBean.getIsMove());
						columnBean.setDefaultOpen(tempColumnBean.getIsOpen());
						columnBean.setDefaultShow(tempColumnBean.getIsShow());
						columnBean.setDefaultOrder(tempColumnBean.getShowOrder());
						existColumnMap.put(columnBean.getColumnId(),columnBean);
						newColumnList.add(columnBean);
					}
				}
			}
		}
		
		//将用户所有单元下没有的栏目，在其他单元中查找
		//如果是默认显示的栏目，并且此栏目用户没有做删除，将其加入到列表中
		for(n = 0;n < sysColumnSize; n++){
			columnBean = columnList.get(n);
			tempColumnBean = existColumnMap.get(columnBean.getColumnId());
			//设置不显示的栏目列表中没有，同时栏目默认是显示的
			if(tempColumnBean == null && userNotShowColumnMap.get(columnBean.getColumnId())== null && columnBean.getDefaultShow() == 1){
				existColumnMap.put(columnBean.getColumnId(),columnBean);
				newColumnList.add(columnBean);
			}
		}
		tool.clear(columnMap);
		tool.clear(selfColumnMap);
		tool.clear(sysColumnMap);
		tool.clear(existColumnMap);
		// Final order is by defaultOrder; for personalised columns that is the user's show order
		// copied above.
		tool.sortList(newColumnList, "defaultOrder", false);
		return newColumnList;
	}
	
	/**
	 * Returns the columns of one unit from the list stored under __COLUMN_LIST_TAG. When that list
	 * is empty it falls back to the merged result of getColumnList(), keeping the list's order. A
	 * null unit id gives the shared empty list.
	 */
	public List<ColumnBean> getColumnList(String unitId){
		if(unitId == null){
			return NULL_COLUMN_LIST;
		}
		RequestHelper requestHelper = this.getRequestHelper();
		if(requestHelper == null ){
			return NULL_COLUMN_LIST;
		}
		List<ColumnBean> columnList = (List<ColumnBean>)requestHelper.getValueFromAllScopes(PropKey.__COLUMN_LIST_TAG);
		if(columnList == null || columnList.size() == 0){
			columnList = getColumnList();
			if(columnList == null || columnList.size() == 0){
				return NULL_COLUMN_LIST;
			}
		}
		List<ColumnBean> columnListOfUnit = new ArrayList<ColumnBean>();
		Map<String,String> columnMap = new HashMap<String,String>();
		
		ColumnBean columnBean = null;
		for(int i = 0, columnSize = columnList.size(); i < columnSize; i++){
			columnBean = columnList.get(i);
			String _columnId = columnBean.getColumnId();
			String _unitId   = columnBean.getUnitId();
			// Compares on the column's unit id, so an exact, case-sensitive match is needed.
			if(_unitId.equals(unitId)){
				columnListOfUnit.add(columnBean);
				columnMap.put(_columnId,_columnId);
			}
		}
		columnMap.clear();
		columnMap = null;
		return columnListOfUnit;
	}
	
	public static void main(String[] args) {

	}

}
