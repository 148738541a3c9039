/*
 * Builds the channel list a user may see by copying the channels held in the request scopes and
 * appending one synthetic channel per composite column. The constructor sets the channel-load
 * operation and the request, then calls load() from AbstractLoader to fill the scopes.
 * getChannelList sets currentChannel to the first stored channel on each call; getCurrentChannel
 * calls getChannelList only while currentChannel is still null.
 */
package com.solririx.portal.loader;

import com.solririx.portal.channel.ChannelBean;
import com.solririx.portal.composite.CompositeColumnBean;
import com.solririx.taglibs.webcomps.menu.MenuItemBean;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import tools.tool;

/**
 * 通道装载器
 */
public class SubChannelLoader extends AbstractLoader {

	/**
	 * Shared empty list returned when no channels are stored; callers all get this same instance.
	 */
	private static List<ChannelBean> NULL_CHANNEL_LIST = new ArrayList<ChannelBean>(0);
	private Map<String,List<MenuItemBean>> childNodesMap = new HashMap<String,List<MenuItemBean>>();
	private Map<String,MenuItemBean>       treeNodesMap = new HashMap<String,MenuItemBean>();
	private ChannelBean currentChannel;
	
	
	/**
	 * Lazily fills currentChannel by running getChannelList, which also builds and discards the
	 * full list.
	 */
	public ChannelBean getCurrentChannel() {
		if(currentChannel == null){
			getChannelList();
		}
		return currentChannel;
	}

	public void setCurrentChannel(ChannelBean currentChannel) {
		this.currentChannel = currentChannel;
	}

	/**
	 * Loads eagerly so the channel list is in the scopes before getChannelList reads it.
	 */
	public SubChannelLoader(HttpServletRequest request){
		this.setOperation(PropKey.__CHANNEL_LOAD_OPERATION);
		this.setRequest(request);
		load();
	}

	/**
	 * Prefix put before composite ids to form channel ids, e.g. ccId 12 becomes "CCID12".
	 */
	private static String CHANNEL_PREFIX = "CCID";
	/**
	 * 获取用户拥有权限的通道信息列表
	 * @return
	 */
	public List<ChannelBean> getChannelList(){
		RequestHelper requestHelper = this.getRequestHelper();
		List<ChannelBean> channelList = (List<ChannelBean>)requestHelper.getValueFromAllScopes(PropKey.__CHANNEL_LIST);
		if(channelList == null || channelList.size() == 0){
			System.out.println("["+this.getClass().getName()+".getChannelList()]:channelList==null||channelList.size()==0,return NULL_CHANNEL_LIST");
			return NULL_CHANNEL_LIST;
		}else{
			// The current channel is the first stored channel, chosen before composites are
			// appended, so a composite channel never becomes current here.
			setCurrentChannel(channelList.get(0));
			channelList = new ArrayList<ChannelBean>(channelList);
		}

		// Composite columns come from the "systemCompositeList" scope value; a missing list counts
		// as empty.
		List<CompositeColumnBean> compositeList = (List<CompositeColumnBean>)requestHelper.getValueFromAllScopes("systemCompositeList");
		ChannelBean channelBean = null; 
		CompositeColumnBean comBean = null;
		int comSize = compositeList == null ? 0 : compositeList.size();
		System.out.println("------------------------------>comSize:"+comSize);
		// Composite columns are appended to a copy, so the list held in the request scopes stays as
		// loaded and each call gives them once.
		for(int i = 0; i < comSize; i++){
			comBean = compositeList.get(i);
			channelBean = new ChannelBean();
			//处理“CCID”的偏差
			channelBean.setChannelId(CHANNEL_PREFIX +comBean.getCcId()); 
			channelBean.setChannelName(comBean.getShowName());
			// The composite's show order is converted to an int through tool.toInt to serve as the
			// channel order.
			channelBean.setDefaultOrder(tool.toInt(comBean.getShowOrder()));
			channelBean.setColumnId(comBean.getColumnId());
			channelBean.setSysId(comBean.getSysId());
			//处理“CCID”的偏差
			if(comBean.getParentId() == null || "".equals(comBean.getParentId().trim())){
				// A composite with a blank parent hangs directly under its own channel id,
				// unprefixed. Otherwise the parent is another composite, so its id gets the same
				// prefix, e.g. parent "3" becomes "CCID3".
				channelBean.setParentId(comBean.getChannelId());
			}else{
				channelBean.setParentId(CHANNEL_PREFIX + comBean.getParentId());
			}
			// Composite channels carry empty style classes rather than nulls.
			channelBean.setDefaultClass("");
			channelBean.setSelectedClass("");
			channelBean.setBeforeIcon(comBean.getBeforeIcon());
			channelBean.setAfterIcon(comBean.getAfterIcon());
			channelList.add(channelBean);
		}
		System.out.println("------------------------------>channelList.size():"+channelList.size());
		return channelList;
	}

	public static void main(String[] args) {

	}

}
