/*
 * Builds the ordered channel list for a page from lists that the configured load operation leaves
 * where the request helper can find them. getChannelList picks the operation from the isSubMenus
 * flag, calls load, then merges system channels with the user's own channel settings for order,
 * visibility and the current flag, and chooses the current channel. It then appends one extra
 * channel per composite column, with a link built from the column's more-link or its info type's
 * list link. The current channel lives in a field and can be replaced by a composite entry in
 * sub-menu mode.
 */
package com.solririx.portal.loader;

import com.solririx.portal.channel.ChannelBean;
import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.composite.CompositeColumnBean;
import com.solririx.portal.infotype.InfoTypeBean;
import com.solririx.portal.infotype.InfoTypeRepository;
import com.solririx.utils.RequestHelper;

import consts.PropKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import tools.tool;

public class ChannelLoader extends AbstractLoader {

    /**
     * One shared empty list returned on every early exit, so all callers receive the same
     * instance.
     */
    private static List<ChannelBean> NULL_CHANNEL_LIST = new ArrayList<ChannelBean>(0);

    private ChannelBean currentChannel;

    public ChannelBean getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(ChannelBean currentChannel) {
        this.currentChannel = currentChannel;
    }

    /**
     * setRequest must run first because it creates the helper read on the next line. The operation
     * chosen here is chosen again in getChannelList, so the flag's value at that later call is the
     * one that counts.
     */
    public ChannelLoader(HttpServletRequest request) {
        super();
        setRequest(request);
        RequestHelper requestHelper = getRequestHelper();
        String isSubMenus = (String) requestHelper.getValueFromAllScopes("isSubMenus");
        if (isSubMenus != null && "true".equalsIgnoreCase(isSubMenus.trim())) {
            setOperation("loadChannelSubMenu_of_commonSystem");
        } else {
            setOperation(PropKey.__CHANNEL_LOAD_OPERATION);
        }
    }

    /**
     * Prefix added to composite ids so they form channel ids, e.g. ccId 12 gives CCID12; parent
     * ids get the same prefix.
     */
    private static String CHANNEL_PREFIX = "CCID";

    public List<ChannelBean> getChannelList() {
        RequestHelper requestHelper = getRequestHelper();
        // A missing helper means no request was set, and the method returns without loading
        // anything.
        if (requestHelper == null) {
            System.out.println("[" + this.getClass().getName() + ".getChannelList()]" + ":requestHelper==null，return NULL_CHANNEL_LIST");
            return NULL_CHANNEL_LIST;
        }
        boolean isSubMenus = false;
        String ccId = "";
        String currentSysCode = (String) requestHelper.getValueFromAllScopes("currentSysCode");
        String isSubMenusStr = (String) requestHelper.getValueFromAllScopes("isSubMenus");
        if (isSubMenusStr != null && "true".equalsIgnoreCase(isSubMenusStr.trim())) {
            setOperation("loadChannelSubMenu_of_commonSystem");
            ccId = (String) requestHelper.getValueFromAllScopes("ccId");
            isSubMenus = true;
        } else {
            setOperation(PropKey.__CHANNEL_LOAD_OPERATION);
        }
        // The lists read below are looked up only after load has run the chosen operation.
        load();
        List<ChannelBean> systemChannelList = (List<ChannelBean>) requestHelper.getValueFromAllScopes("systemChannelList");
        int sysSize = (systemChannelList == null) ? 0 : systemChannelList.size();
        // With no system channels the method returns the empty list, so no composite entries are
        // produced either.
        if (sysSize == 0) {
            System.out.println("[" + this.getClass().getName() + ".getChannelList()]" + ":sysSize==0,return NULL_CHANNEL_LIST");
            return NULL_CHANNEL_LIST;
        }
        List<ChannelBean> selfDefineChannelList = (List<ChannelBean>) requestHelper.getValueFromAllScopes("selfDefineChannelList");
        int selfSize = (selfDefineChannelList == null) ? 0 : selfDefineChannelList.size();
        ChannelBean channelBean = null;
        ChannelBean tempChnBean = null;
        ChannelBean defaultSelectChannel = null;
        List<ChannelBean> channelList = new ArrayList<ChannelBean>();
        // Indexes the user's settings by channel id so each system channel is matched in one
        // lookup; for a duplicate id, the last entry wins.
        if (selfSize > 0) {
            Map<String, ChannelBean> channelBeanMap = new HashMap<String, ChannelBean>();
            for (int i = 0; i < selfSize; i++) {
                channelBean = selfDefineChannelList.get(i);
                channelBeanMap.put(channelBean.getChannelId(), channelBean);
            }
            for (int i = 0; i < sysSize; i++) {
                channelBean = systemChannelList.get(i);
                tempChnBean = channelBeanMap.get(channelBean.getChannelId());
                if (tempChnBean != null) {
                    // A channel the user hid is left out entirely.
                    if (tempChnBean.getIsShow() == 0) {
                        continue;
                    }
                    // A matched channel takes the user's order and current flag; if several are
                    // marked current, the last one in system order wins.
                    channelBean.setDefaultOrder(tempChnBean.getChannelOrder());
                    channelBean.setDefaultSelect(tempChnBean.getIsCurrent());
                    if (tempChnBean.getIsCurrent() == ChannelBean.SELECTED) {
                        setCurrentChannel(channelBean);
                    }
                    channelList.add(channelBean);
                } else {
                    // Unmatched channels are numbered after the user's entries by counting up from
                    // selfSize: with 3 user entries, the first two unmatched channels get orders 3
                    // and 4.
                    channelBean.setDefaultOrder(selfSize++);
                    // An unmatched channel's own select flag is remembered only as a fallback,
                    // with the last such channel winning, and the flag is then reset to 0 on the
                    // bean.
                    if (channelBean.getDefaultSelect() == ChannelBean.SELECTED) {
                        defaultSelectChannel = channelBean;
                    }
                    channelBean.setDefaultSelect(0);
                    channelList.add(channelBean);
                }
            }
            // Precedence for the current channel is a user-marked channel first, then the last
            // unmatched system default, then the first channel after sorting, which also gets its
            // select flag set.
            if (getCurrentChannel() == null && defaultSelectChannel != null) {
                setCurrentChannel(defaultSelectChannel);
            }
            // Sorting happens before the first-entry fallback, so that fallback picks from the
            // sorted order.
            tool.sortList(channelList, "defaultOrder", false);
            // If every channel was hidden the list is empty and no current channel is set here.
            if (getCurrentChannel() == null && channelList.size() > 0) {
                defaultSelectChannel = channelList.get(0);
                defaultSelectChannel.setDefaultSelect(ChannelBean.SELECTED);
                setCurrentChannel(defaultSelectChannel);
            }
        } else {
            // With no user settings, system channels keep their given order. The last one flagged
            // SELECTED becomes current; otherwise the first does, and sysSize > 0 makes index 0
            // exist.
            for (int i = 0; i < sysSize; i++) {
                channelBean = systemChannelList.get(i);
                channelList.add(channelBean);
                if (channelBean.getDefaultSelect() == ChannelBean.SELECTED) {
                    setCurrentChannel(channelBean);
                }
            }
            if (getCurrentChannel() == null) {
                setCurrentChannel(channelList.get(0));
            }
        }
        Map<String, ColumnBean> columnBeanMap = new HashMap<String, ColumnBean>();
        ColumnBean columnBean = null;
        int columnSize = -1;
        // Columns are indexed only in sub-menu mode; otherwise the map stays empty and no
        // composite entry gets a URL.
        if (isSubMenus == true) {
            List<ColumnBean> columnList = (List<ColumnBean>) requestHelper.getValueFromAllScopes("columnList");
            columnSize = (columnList == null) ? 0 : columnList.size();
            for (int i = 0; i < columnSize; i++) {
                columnBean = columnList.get(i);
                columnBeanMap.put(columnBean.getColumnId(), columnBean);
            }
        }
        List<CompositeColumnBean> compositeList = (List<CompositeColumnBean>) requestHelper.getValueFromAllScopes("systemCompositeList");
        CompositeColumnBean comBean = null;
        int comSize = (compositeList == null) ? 0 : compositeList.size();
        String contentLink = null;
        StringBuffer buffer = null;
        InfoTypeBean infoTypeBean = null;
        for (int i = 0; i < comSize; i++) {
            comBean = compositeList.get(i);
            channelBean = new ChannelBean();
            channelBean.setChannelId(CHANNEL_PREFIX + comBean.getCcId());
            channelBean.setChannelName(comBean.getShowName());
            channelBean.setDefaultOrder(tool.toInt(comBean.getShowOrder()));
            channelBean.setColumnId(comBean.getColumnId());
            channelBean.setSysId(comBean.getSysId());
            channelBean.setShowHeight(comBean.getShowHeight());

            // A composite with a non-blank parent points at the prefixed parent id; one without a
            // parent points at its real channel id.
            if (comBean.getParentId() != null && !"".equals(comBean.getParentId().trim())) {
                channelBean.setParentId(CHANNEL_PREFIX + comBean.getParentId());
            } else {
                channelBean.setParentId(comBean.getChannelId());
            }
            channelBean.setDefaultClass("");
            channelBean.setSelectedClass("");
            channelBean.setBeforeIcon(comBean.getBeforeIcon());
            channelBean.setAfterIcon(comBean.getAfterIcon());

            buffer = new StringBuffer();
            // In sub-menu mode, the composite whose ccId equals the request's ccId becomes
            // current. Clearing the flag means only the first match is taken.
            if (isSubMenus == true && ccId != null && ccId.equals(comBean.getCcId())) {
                setCurrentChannel(channelBean);
                isSubMenus = false;
            }
            columnBean = columnBeanMap.get(comBean.getColumnId());
            if (columnBean != null) {
                infoTypeBean = InfoTypeRepository.getInfoTypeBean(columnBean.getInfoTypeId());
                contentLink = columnBean.getMoreLink();
                // A blank more-link falls back to the info type's list link, or to empty text when
                // no info type is found.
                if (contentLink == null || "".equals(contentLink.trim())) {
                    contentLink = infoTypeBean == null ? "" : infoTypeBean.getListLink();
                }
                contentLink = tool.fillParams(contentLink, getRequest());
                // Only a non-blank link gets a URL. Its query is cut down by fillConnentLink and
                // then extended with this composite's ids, e.g. list.do?operation=x&a=1 becomes
                // list.do?&operation=x&sysId=….
                if (contentLink != null && !"".equals(contentLink.trim())) {
                    contentLink = fillConnentLink(contentLink);
                    contentLink = (contentLink.indexOf("?") == -1) ? (contentLink + "?") : (contentLink + "&");
                    buffer.append("sysId=").append(comBean.getSysId());
                    buffer.append("&channelId=").append(comBean.getChannelId());
                    buffer.append("&columnId=").append(comBean.getColumnId());
                    buffer.append("&columnName=").append(comBean.getShowName());
                    buffer.append("&currentSysCode=").append(currentSysCode);
                    buffer.append("&ccId=").append(comBean.getCcId());
                    buffer.append("&typeId=").append(infoTypeBean == null ? "" : infoTypeBean.getInfoTypeId());

                    contentLink = contentLink + buffer.toString();
                    channelBean.setChannelUrl(contentLink);
                }
            }
            // Composite entries are appended after the sorted channels and are not sorted
            // themselves, even though each one carries its showOrder as defaultOrder.
            channelList.add(channelBean);
        }
        columnBeanMap.clear();
        columnBeanMap = null;
        return channelList;
    }

    /**
     * Keeps the path and the ? and then only the operation and forward parameters that split into
     * exactly two parts on =, each prefixed with &. A link without ? comes back unchanged.
     * Example: a.do?x=1&forward=f&operation becomes a.do?&forward=f, and forward= with no value is
     * dropped.
     */
    public String fillConnentLink(String contentLink) {
        if (contentLink.indexOf("?") == -1) {
            return contentLink;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(contentLink.substring(0, contentLink.indexOf("?") + 1));
        contentLink = contentLink.substring(contentLink.indexOf("?") + 1, contentLink.length());
        String[] params = contentLink.split("&");
        String[] param = null;
        for (int i = 0; i < params.length; i++) {
            param = params[i].split("=");
            if (param.length != 2 || !("operation".equals(param[0]) || "forward".equals(param[0]))) {
                continue;
            }
            buffer.append("&").append(param[0]).append("=").append(param[1]);
        }
        return buffer.toString();
    }

    public static void main(String[] args) {

    }

}
