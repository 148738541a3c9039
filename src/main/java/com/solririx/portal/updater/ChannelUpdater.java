/*
 * Switches the user's current channel using the "channelId" request parameter. Channels come from
 * ChannelLoader, and those whose id starts with "CCID" are dropped. The matching channel is marked
 * selected, and it and its id are stored in the session. Four parallel arrays (id, current flag,
 * show flag, order) are then exposed as request attributes. Any missing helper, id or channel list
 * returns early, before those attributes are set.
 */
package com.solririx.portal.updater;

import com.solririx.portal.channel.ChannelBean;
import com.solririx.portal.loader.ChannelLoader;
import com.solririx.privilege.system.SystemBean;
import com.solririx.taglibs.webcomps.ajax.AjaxApi;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.List;

public class ChannelUpdater extends AbstractUpdater implements AjaxApi{
	
	/**
	 * ChannelUpdater默认构造方法
	 */
	public ChannelUpdater(){
		super() ;		
	}
	
	public void exchangeParameters(){
		RequestHelper requestHelper = getRequestHelper() ;		
		if(requestHelper == null){
			System.out.println("ChannelUpdater[exchangeParameters]:requestHelper==null");
			return ;
		}

		String currentChannelId = requestHelper.getParameter("channelId");
		// A blank id stops here, so update() then runs with no channel arrays on the request.
		if(currentChannelId == null || "".equals(currentChannelId.trim())){
			System.out.println("ChannelUpdater[exchangeParameters]:currentChannelId==null");
			return ;
		}
		ChannelLoader channelLoader = new ChannelLoader(getRequest());
		List<ChannelBean> userChannelList = channelLoader.getChannelList();	
		if(userChannelList == null){
			System.out.println("ChannelUpdater[exchangeParameters]:userChannelList==null");
			return ;
		}
		int channelSize = userChannelList.size() ;
		if(channelSize == 0){
			System.out.println("ChannelUpdater[exchangeParameters]:channelSize==0");
			return ;
		}

//		排除编号以CCID开头的频道
		ChannelBean _channelBean = null ;
		List<ChannelBean> _tempChannelList = new ArrayList<ChannelBean>();
        for(int i = 0; i < channelSize; i++) {       	
        	_channelBean = userChannelList.get(i) ;
        	if(_channelBean.getChannelId().startsWith("CCID")) continue;
        	_tempChannelList.add(_channelBean);
        }
        // The arrays below are sized after filtering: with five channels of which two start with
        // "CCID", each array has three entries.
        channelSize = _tempChannelList.size();
        userChannelList = _tempChannelList ;
		
		String[] channelId = new String[channelSize] ;
		String[] isCurrent = new String[channelSize] ;
		String[] isShow = new String[channelSize];
		String[] channelOrder = new String[channelSize] ;
		
		ChannelBean channelBean = null ;
		System.out.println("ChannelUpdater[exchangeParameters]:currentChannelIdcurrentChannelIdcurrentChannelIdcurrentChannelIdcurrentChannelId======" + currentChannelId);
        for(int i = 0; i < channelSize; i++) {
        	channelBean = userChannelList.get(i) ;
        	// Every channel is reset to 0 first, so at most the requested one ends up SELECTED. If
        	// no id matches, all flags stay 0 and the session keeps its previous channel.
        	channelBean.setIsCurrent(0) ;
        	if(channelBean.getChannelId().startsWith("CCID")) continue ;
        	if(currentChannelId.equals(channelBean.getChannelId())){
        		channelBean.setIsCurrent(ChannelBean.SELECTED) ;  		
        		getRequest().getSession().setAttribute(PropKey.__CURRENT_CHANNEL_TAG, channelBean);
        		getRequest().getSession().setAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG, channelBean.getChannelId());
        	}
        	// The same index i is used for all four arrays, so entry i of each describes one
        	// channel.
        	channelId[i] = channelBean.getChannelId() ;
        	// Numeric fields are turned into strings by appending "".
        	isCurrent[i] = channelBean.getIsCurrent() + "" ;
        	isShow[i] = channelBean.getDefaultShow() + "";
        	channelOrder[i] = channelBean.getDefaultOrder() + "" ;
        }
		// If the session already holds a current system, its id is also exposed on the request as
		// "sysId".
		if(getRequest().getSession().getAttribute(PropKey.__CURRENT_SYSTEM_TAG) != null){
			SystemBean sysBean = (SystemBean) getRequest().getSession().getAttribute(PropKey.__CURRENT_SYSTEM_TAG);
			getRequest().setAttribute("sysId",sysBean.getSysId());
		}
		getRequest().setAttribute("_channelId", channelId) ;	
		getRequest().setAttribute("_isCurrent", isCurrent) ;
		getRequest().setAttribute("_isShow", isShow);
		getRequest().setAttribute("_channelOrder", channelOrder) ;
		// doBusiness calls update() after this method returns.
	}
}
