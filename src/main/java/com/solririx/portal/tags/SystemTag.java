/*
 * Loads the system list and/or the current system through a SystemLoader built from the request,
 * depending on two switch attributes. Each result is stored as an attribute under a fixed PropKey
 * name in the chosen scope, which defaults to "request". When a current system is found, its id is
 * also stored under a configurable name and under the fixed id key. Its code is stored in the
 * session as "sysCode".
 */
package com.solririx.portal.tags;

import com.solririx.portal.loader.SystemLoader;
import com.solririx.privilege.system.SystemBean;
import com.solririx.taglibs.base.BaseTag;

import consts.ComConsts;
import consts.PropKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class SystemTag extends BaseTag {
	private String loader ;
	private String systemList ;
	private String currentSystem ;
	private String currentSystemId;
	private String scope ;

	public String getCurrentSystemId() {
		// When no name was given, this falls back to PropKey.__CURRENT_SYSTEM_ID_TAG and writes
		// that value back into the field, so later calls return the same name.
		return currentSystemId = isNull(currentSystemId)?PropKey.__CURRENT_SYSTEM_ID_TAG:currentSystemId ;
	}

	/**
	 * The setter is named setCurrentSysId, so by JavaBeans naming the tag attribute that fills
	 * this field is currentSysId, not currentSystemId.
	 */
	public void setCurrentSysId(String currentSysId) {
		this.currentSystemId = currentSysId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getSystemList() {
		return systemList;
	}

	public void setSystemList(String systemList) {
		this.systemList = systemList;
	}

	public String getCurrentSystem() {
		return currentSystem;
	}

	public void setCurrentSystem(String currentSystem) {
		this.currentSystem = currentSystem;
	}

	public SystemTag() {
		super();
	}

	public int doStartTag() throws JspException{
		// If neither switch is set, no loader is created and nothing is cached.
		if(isNull(getSystemList()) && isNull(getCurrentSystem())) return EVAL_PAGE ;
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		SystemLoader loader = new SystemLoader(request);
		String option = getSystemList() ;
		option = option == null?"":option.trim() ;
		// A switch is on only when its trimmed text equals ComConsts.TRUE (ignoring case) or
		// exactly equals ComConsts.SONE. Any other text, or blank, turns that part off.
		if(!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))){
			String cacheName = PropKey.__SYSTEM_LIST_TAG ;
			String scope = getScope() ;
			Object value = loader.getSystemList() ;
			scope = isNull(scope)?"request":scope.trim() ;
			cacheParameter(cacheName, value, scope);
		}

		option = getCurrentSystem() ;
		option = option == null?"":option.trim() ;
		if(!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))){
			String cacheName = PropKey.__CURRENT_SYSTEM_TAG ;
			String scope = getScope() ;
			 SystemBean systemBean = loader.getCurrentSystem() ;
			 // The loaded bean is handed back to the loader's setCurrentSystem before it is
			 // cached, even when it is null.
			 loader.setCurrentSystem(systemBean);
			scope = isNull(scope)?"request":scope.trim() ;
			// This call runs even when systemBean is null, so the attribute is written with a null
			// value.
			cacheParameter(cacheName,systemBean, scope);
			if(null != systemBean){
				cacheName = this.getCurrentSystemId() ;
				scope = this.getScope() ;
				String sysId = systemBean.getSysId();
				scope = isNull(scope)?"request":scope.trim() ;
				//系统编号同时存放在自定义名称和PropKey.__CURRENT_SYSTEM_ID_TAG下
				cacheParameter(cacheName, sysId, scope) ;
				cacheParameter(PropKey.__CURRENT_SYSTEM_ID_TAG, sysId, scope) ;
				// The code goes to the session whatever the scope attribute says, unlike the other
				// values here.
				cacheParameter("sysCode", systemBean.getSysCode(), "session");
			}
		}
		return EVAL_PAGE ;
	}
	public int doEndTag() throws JspException {
		return EVAL_PAGE ;
	}
	public static void main(String[] args) {

	}
}
