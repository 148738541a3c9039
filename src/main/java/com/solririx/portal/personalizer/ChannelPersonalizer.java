/*
 * Merges the system channel list with the user's own channel settings and exposes the result to
 * the page. getPersonalizeChannelList reads two lists from the shared ResultBean and indexes the
 * user list by channel id. It then copies each system channel into a new ChannelBean, applying any
 * user override of order, selection and visibility. Finally it sorts the copies by defaultOrder
 * and stores them as the request attribute "personalizeChannelList". When the result failed, or
 * there are no system channels, it only logs to standard output and sets no attribute.
 */
package com.solririx.portal.personalizer;

import com.solririx.business.AbstractBusinessExecutor;
import com.solririx.mydbc.bean.ResultBean;
import com.solririx.portal.channel.ChannelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tools.tool;

public class ChannelPersonalizer extends AbstractBusinessExecutor {

	public void getPersonalizeChannelList() {

		ResultBean resultBean = getResultBean();

		if (resultBean != null && resultBean.isSuccess()) {

			List<ChannelBean> userChannelList = resultBean.getListResult("userChannelList");

			// A null list counts as empty, so the page receives no personalizeChannelList at all
			// rather than an empty one.
			int sysSize = userChannelList == null ? 0 : userChannelList.size();

			if (sysSize == 0) {
				System.out.println("[" + getClass().getName()
						+ ".getPersonalizeChannelList()]:sysSize==0,return NULL_CHANNEL_LIST");
				return;
			}

			List<ChannelBean> userDefineChannelList = resultBean.getListResult("userDefinehannelList");

			int selfSize = userDefineChannelList == null ? 0 : userDefineChannelList.size();

			if (selfSize == 0) {
				// With no user overrides, the loaded system list itself is sorted by defaultOrder
				// and exposed unchanged.
				tool.sortList(userChannelList, "defaultOrder", false);
				getRequest().setAttribute("personalizeChannelList", userChannelList);
				return;
			}

			ChannelBean channelBean = null;

			ChannelBean tempChnBean = null;

			List<ChannelBean> channelList = new ArrayList();

			Map<String, ChannelBean> personalizeChannelBeanMap = new HashMap();

			// 将用户个人定义的频道属性加入到Map中
			for (int i = 0; i < selfSize; i++) {
				channelBean = userDefineChannelList.get(i);
				// If two user entries share a channel id, HashMap.put keeps the later one.
				personalizeChannelBeanMap.put(channelBean.getChannelId(), channelBean);
			}

			for (int i = 0; i < sysSize; i++) {

				channelBean = userChannelList.get(i);

				// Builds a fresh bean for each channel, so the beans loaded from the result are
				// never modified here.
				ChannelBean newChannelBean = new ChannelBean();
				newChannelBean.setChannelId(channelBean.getChannelId());
				newChannelBean.setChannelName(channelBean.getChannelName());
				newChannelBean.setChannelDesc(channelBean.getChannelDesc());
				newChannelBean.setChannelUrl(channelBean.getChannelUrl());
				newChannelBean.setLoadStyle(channelBean.getLoadStyle());
				newChannelBean.setBeforeIcon(channelBean.getBeforeIcon());
				newChannelBean.setAfterIcon(channelBean.getAfterIcon());

				// The defaults come from the channel's own channelOrder, isCurrent and isShow.
				// They stand unless a user entry overrides them below.
				newChannelBean.setDefaultOrder(channelBean.getChannelOrder());
				newChannelBean.setDefaultSelect(channelBean.getIsCurrent());
				newChannelBean.setDefaultShow(channelBean.getIsShow());
				newChannelBean.setUserDefine(channelBean.getUserDefine());
				newChannelBean.setUserId(channelBean.getUserId());

				tempChnBean = personalizeChannelBeanMap.get(channelBean.getChannelId());

				// Example: system channel A has order 3, and the user entry for A has order 1, so
				// the copy gets defaultOrder 1. A channel with no user entry keeps 3.
				if (tempChnBean != null) {
					newChannelBean.setDefaultOrder(tempChnBean.getChannelOrder());
					newChannelBean.setDefaultSelect(tempChnBean.getIsCurrent());
					newChannelBean.setDefaultShow(tempChnBean.getIsShow());
				}

				channelList.add(newChannelBean);

			}

			tool.clear(personalizeChannelBeanMap);

			tool.sortList(channelList, "defaultOrder", false);

			getRequest().setAttribute("personalizeChannelList", channelList);

		} else {

			// On failure the method only logs, and the request attribute stays unset.
			System.out.println(
					"[" + getClass().getName() + ".getPersonalizeChannelList()]:resultBean==null||resultBean.isSuccess()==false");

		}

	}

}
