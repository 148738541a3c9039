/*
 * Builds the list of application systems a user may use, merges the user's own ordering and
 * selection from the request scopes, and records the current system. The constructor sets the
 * system-load operation and the request, then calls load() from AbstractLoader to fill the scopes.
 * getSystemList reads "userSystemList", loads once more if it is empty, then applies
 * "selfDefineSystemList" and sorts by showOrder. getSystemBean and getCurrentSystem both run
 * getSystemList, so each call re-merges and re-sorts the same beans.
 */
package com.solririx.portal.loader;

import com.solririx.privilege.system.SystemBean;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import tools.tool;

/**
 * 应用系统装载器
 */
public class SystemLoader extends AbstractLoader {
	
	/**
	 * Shared empty list returned when no systems can be found; every such caller gets this same
	 * instance.
	 */
	private static List<SystemBean> NULL_SYSTEM_LIST = new ArrayList<SystemBean>(0);
	private static List<SystemBean> _SYSTEM_LIST = new ArrayList<SystemBean>(0);
	
	private SystemBean currentSystem;
	
	
	/**
	 * Lazily runs getSystemList, which sets currentSystem whenever it returns a non-empty list.
	 */
	public SystemBean getCurrentSystem() {
		if(currentSystem == null){
			getSystemList();
		}
		return currentSystem;
	}

	public void setCurrentSystem(SystemBean currentSystem) {
		this.currentSystem = currentSystem;
	}

	/**
	 * Loads eagerly so the user's system list is in the scopes before getSystemList reads it.
	 */
	public SystemLoader(HttpServletRequest request){
		this.setOperation(PropKey.__SYSTEM_LOAD_OPERATION);
		this.setRequest(request);
		load();
	}

	
	/**
	 * Finds a system whose id or code equals the given value; a blank or null value gives null.
	 * The first match in showOrder wins.
	 */
	public SystemBean getSystemBean(String sysId){
		List<SystemBean> systemList = null;
		int size = 0;
		SystemBean sysBean = null;
		if(sysId == null || "".equals(sysId.trim())){
			return null;
		}
		systemList = getSystemList();
		if(systemList == null || systemList.size() < 1){
			this.setOperation(PropKey.__SYSTEM_LOAD_OPERATION);
			load();
		}
		
		// No systems at all gives null rather than an exception.
		if(systemList == null || systemList.size() < 1){
			return null;
		}
		size = systemList.size();
		for(int i = 0; i < size; i++){
			sysBean = systemList.get(i);
			if(sysBean.getSysId().equals(sysId) || sysBean.getSysCode().equals(sysId)){
				return sysBean;
			}
		}
		return null;
	}
	/**
	 * 获取用户拥有权限的应用系统列表
	 * @return
	 */
	public List<SystemBean> getSystemList(){
		SystemBean systemBean = null;
		RequestHelper requestHelper = this.getRequestHelper();
		if(requestHelper == null){
			return NULL_SYSTEM_LIST;
		}
		List<SystemBean> userSystemList = (List<SystemBean>)requestHelper.getValueFromAllScopes("userSystemList");
		int sysSize = userSystemList == null ? 0 : userSystemList.size();
		// An empty or missing list triggers one more load with the system operation before giving
		// up.
		if(sysSize == 0){
			this.setOperation(PropKey.__SYSTEM_LOAD_OPERATION);
			load();
		}
		
		userSystemList = (List<SystemBean>)requestHelper.getValueFromAllScopes("userSystemList");
		sysSize = userSystemList == null ? 0 : userSystemList.size();
		if(sysSize == 0){
			System.out.println("["+this.getClass().getName()+".getSystemList()]:userSystemList==null|| userSystemList.size()<1,return NULL_SYSTEM_LIST");
			return NULL_SYSTEM_LIST;
		}
		
		List<SystemBean> selfDefineSystemList = (List<SystemBean>)requestHelper.getValueFromAllScopes("selfDefineSystemList");
		int selfSize = selfDefineSystemList == null ? 0 : selfDefineSystemList.size();
		//如果用户没有定制应用系统列表，直接返回用户的系统列表
		if(selfSize == 0){
			// Without customisation, the stored list itself is sorted and its lowest showOrder
			// entry becomes current.
			tool.sortList(userSystemList, "showOrder", false);
			this.setCurrentSystem(userSystemList.get(0));
			return userSystemList;
		}
		
		//将用户定制的应用系统放入map
		Map<String,SystemBean> systemMap = new HashMap<String,SystemBean>();
		for(int i = 0; i < selfSize; i++){
			systemBean = selfDefineSystemList.get(i);
			// Customisations keyed by sysId; a later duplicate overwrites an earlier one.
			systemMap.put(systemBean.getSysId(), systemBean);
		}
		
		SystemBean tempBean = null;
		List<SystemBean> systemList = new ArrayList<SystemBean>();
		for(int i = 0; i < sysSize; i++){
			systemBean = userSystemList.get(i);
			tempBean = systemMap.get(systemBean.getSysId());
			if(tempBean == null){
				// Systems the user never customised get orders continuing from the customisation
				// count and are deselected. With 2 customisations, two such systems get 2 and 3.
				systemBean.setShowOrder(selfSize++);
				systemBean.setIsSelected(0);
				systemList.add(systemBean);
			}else{
				systemBean.setIsSelected(tempBean.getIsSelected());
				// Customised systems take the user's order and selection; the last one selected
				// becomes current.
				systemBean.setShowOrder(tempBean.getUserOrder());
				if(systemBean.getIsSelected() == 1){
					this.setCurrentSystem(systemBean);
				}
				systemList.add(systemBean);
			}
		}
		tool.sortList(systemList, "showOrder", false);
		
		// Every user system is added in one branch or the other, so the list is non-empty here and
		// its first sorted entry is a valid fallback.
		if(this.currentSystem == null){
			this.setCurrentSystem(systemList.get(0));
		}
		return systemList;
	}

	public static void main(String[] args) {

	}

}
