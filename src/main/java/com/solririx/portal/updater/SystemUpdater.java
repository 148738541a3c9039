/*
 * Switches the user's current system using the "sysId" request parameter. Systems come from
 * SystemLoader; the match is flagged 1 and stored with its id and code in the session. The message
 * is set to that system's index page path, which AbstractUpdater.out writes back to the caller.
 * Four parallel arrays (id, select flag, show flag, order) are exposed as request attributes.
 */
package com.solririx.portal.updater;

import com.solririx.portal.loader.SystemLoader;
import com.solririx.privilege.system.SystemBean;
import com.solririx.taglibs.webcomps.ajax.AjaxApi;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.List;

/**
 * <p>Title: 系统更新类</p>
 */
public class SystemUpdater extends AbstractUpdater implements AjaxApi {
	
	/**
	 * SystemUpdater默认构造方法
	 */
	public SystemUpdater(){
		super() ;		
	}

	public static void main(String[] args) {

	}

	public void exchangeParameters(){
		RequestHelper requestHelper = getRequestHelper() ;		
		if(requestHelper == null){
			System.out.println("SystemUpdater[exchangeParameters]:requestHelper==null");
			return ;
		}
		String currentSysId = requestHelper.getParameter("sysId");
		if(currentSysId == null || "".equals(currentSysId.trim())){
			System.out.println("SystemUpdater[exchangeParameters]:currentSysId==null");
			return ;
		}
		
		SystemLoader systemLoader = new SystemLoader(getRequest());

		List<SystemBean> userSystemList = systemLoader.getSystemList();	
		if(userSystemList == null){
			System.out.println("SystemUpdater[exchangeParameters]:userSystemList==null");
			return ;
		}
		int systemSize = userSystemList.size() ;
		if(systemSize == 0){
			System.out.println("SystemUpdater[exchangeParameters]:systemSize==0");
			return ;
		}
		
		String[] sysId = new String[systemSize] ;
		String[] isSelect = new String[systemSize] ;
		String[] isShow = new String[systemSize] ;
		String[] userOrder = new String[systemSize] ;
		
		// This default is never passed to setMessage. The message is set only when a system
		// matches, so with no match and no earlier message, out() writes nothing.
		String sysPath = "jsp/wsites/EthERNetPortal/index.jsp";
		
		SystemBean systemBean = null ;
        for(int i = 0; i < systemSize; i++) {
        	systemBean = userSystemList.get(i) ;
        	// Every system is reset to 0 first, so at most the requested one ends up flagged 1.
        	systemBean.setIsSelected(0) ;
        	if(currentSysId.equals(systemBean.getSysId())){
        		systemBean.setIsSelected(1) ;
        		String basePath = requestHelper.getBasePath();
        		// With a base path of /app/ and a system code ABC, this gives
        		// /app/jsp/wsites/ABC/index.jsp.
        		sysPath = basePath +"jsp/wsites/"+ systemBean.getSysCode() +"/index.jsp";
        		this.setMessage(sysPath);
        		getRequest().getSession().setAttribute(PropKey.__CURRENT_SYSTEM_TAG,systemBean);
        		getRequest().getSession().setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG,systemBean.getSysId());
        		// This is the same "sysCode" session key that SystemTag writes.
        		getRequest().getSession().setAttribute("sysCode",systemBean.getSysCode());
        	}
        	// Index i lines up across the four arrays, each entry describing one system.
        	sysId[i] = systemBean.getSysId() ;
        	isSelect[i] = systemBean.getIsSelected() + "" ;
        	isShow[i] = systemBean.getIsShow() + "" ;
        	userOrder[i] = systemBean.getShowOrder() + "" ;
        }
		getRequest().setAttribute("_sysId", sysId) ;	
		getRequest().setAttribute("_isSelect", isSelect) ;
		getRequest().setAttribute("_isShow", isShow) ;
		getRequest().setAttribute("_userOrder", userOrder) ;
	}
}
