/*
 * Switches the user's current layout using the "layoutId" request parameter. The current channel
 * id is read from any scope and exposed on the request as "channelId". Layouts come from
 * LayoutLoader; the matching layout is marked selected, and it and its id are stored in the
 * session. Four parallel arrays (id, select flag, show flag, order) are then set on the request.
 */
package com.solririx.portal.updater;

import com.solririx.portal.layout.LayoutBean;
import com.solririx.portal.loader.LayoutLoader;
import com.solririx.taglibs.webcomps.ajax.AjaxApi;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.List;

/**
 * <p>Title:  布局更新实体类（此类做更新处理）</p>
 */
public class LayoutUpdater extends AbstractUpdater implements AjaxApi {
	
	/**
	 * LayoutUpdater默认构造方法
	 */
	public LayoutUpdater(){
		super() ;		
	}

	public void exchangeParameters(){
		RequestHelper requestHelper = getRequestHelper() ;		
		if(requestHelper == null){
			System.out.println("LayoutUpdater[exchangeParameters]:requestHelper==null") ;
			return ;
		}
		String currentLayoutId = requestHelper.getParameter("layoutId");
		if(currentLayoutId == null || "".equals(currentLayoutId.trim())){
			System.out.println("LayoutUpdater[exchangeParameters]:currentLayoutId==null");
			return ;
		}
		
		// The channel id may be null. It is stored as it is.
		String channelId = (String)requestHelper.getValueFromAllScopes(PropKey.__CURRENT_CHANNEL_ID_TAG);
		
		System.out.println("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u300bchannelId="+channelId);
		
		// Setting this before the list checks means "channelId" is present even when a later check
		// returns early.
		this.getRequest().setAttribute("channelId",channelId);
		
		LayoutLoader layoutLoader = new LayoutLoader(getRequest());
		List<LayoutBean> userLayoutList = layoutLoader.getLayoutList();	
		if(userLayoutList == null){
			System.out.println("LayoutUpdater[exchangeParameters]:userLayoutList==null");
			return ;
		}
		int layoutSize = userLayoutList.size() ;
		if(layoutSize == 0){
			System.out.println("LayoutUpdater[exchangeParameters]:layoutSize==0");
			return ;
		}
		
		String[] layoutId = new String[layoutSize] ;
		String[] isSelect = new String[layoutSize] ;
		String[] isShow = new String[layoutSize] ;
		String[] layoutOrder = new String[layoutSize] ;
		
        LayoutBean layoutBean = null ;
        for(int i = 0; i < layoutSize; i++) {
        	layoutBean = userLayoutList.get(i) ;
        	// All layouts are reset to 0 first, so at most the requested one ends up SELECTED. If
        	// no id matches, the session keeps its previous layout.
        	layoutBean.setDefaultSelect(0) ;
        	if(currentLayoutId.equals(layoutBean.getLayoutId())){
        		getRequest().getSession().setAttribute(PropKey.__CURRENT_LAYOUT_TAG, layoutBean) ;
        		getRequest().getSession().setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG,layoutBean.getLayoutId());
        		layoutBean.setDefaultSelect(LayoutBean.SELECTED) ;
        	}
        	// Index i lines up across the four arrays, each entry describing one layout.
        	layoutId[i] = layoutBean.getLayoutId() ;
        	isSelect[i] = layoutBean.getDefaultSelect() + "" ;
        	isShow[i] = layoutBean.getDefaultShow() + "" ;
        	layoutOrder[i] = layoutBean.getDefaultOrder() + "" ;
        }

        getRequest().setAttribute("channelId", channelId) ;
		getRequest().setAttribute("_layoutId", layoutId) ;	
		getRequest().setAttribute("_isSelect", isSelect) ;
		getRequest().setAttribute("_isShow", isShow) ;
		// The order array is exposed under "_showOrder", not "_layoutOrder".
		getRequest().setAttribute("_showOrder", layoutOrder) ;		
	}
}
