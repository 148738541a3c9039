/*
 * JSP tag that loads channel data through a ChannelLoader built from the current request and
 * caches it for the page. Each of the channelList and currentChannel attributes is acted on only
 * when, once trimmed, it matches ComConsts.TRUE ignoring case or equals ComConsts.SONE. Results go
 * through cacheParameter under PropKey names in the scope attribute, which defaults to "request".
 * For the current channel, its id is also cached under the currentChannelId name and under the
 * fixed PropKey id name.
 */
package com.solririx.portal.tags;

import com.solririx.portal.loader.ChannelLoader;
import com.solririx.taglibs.base.BaseTag;

import consts.ComConsts;
import consts.PropKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class ChannelTag extends BaseTag {

	private String channelList;
	private String currentChannel;
	private String currentChannelId;
	private String scope;

	@Override
	public int doStartTag() throws JspException {

		// Neither attribute is set, so the tag skips building a loader and lets the page continue.
		if (isNull(getChannelList()) && isNull(getCurrentChannel())) {
			return EVAL_PAGE;
		}

		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		ChannelLoader loader = new ChannelLoader(req);

		String option = isNull(getChannelList()) ? null : getChannelList().trim();

		// Any other value, such as "false", skips this block.
		if (!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))) {

			String cacheName = PropKey.__CHANNEL_LIST_TAG;
			String scope = getScope();
			Object value = loader.getChannelList();

			scope = isNull(scope) ? "request" : scope.trim();

			// The trimmed scope or "request" is handed to BaseTag.cacheParameter.
			cacheParameter(cacheName, value, scope);

		}

		option = isNull(getCurrentChannel()) ? null : getCurrentChannel().trim();

		if (!isNull(option) && (ComConsts.TRUE.equalsIgnoreCase(option) || ComConsts.SONE.equals(option))) {

			String cacheName = PropKey.__CURRENT_CHANNEL_TAG;
			String scope = getScope();
			Object value = loader.getCurrentChannel();

			scope = isNull(scope) ? "request" : scope.trim();

			// The current channel is cached even when the loader returns null. Only the id step
			// below depends on a non-null channel.
			cacheParameter(cacheName, value, scope);

			if (loader.getCurrentChannel() != null) {

				// getCurrentChannelId falls back to PropKey.__CURRENT_CHANNEL_ID_TAG, so without a
				// custom name the same key is written twice with the same value.
				cacheName = getCurrentChannelId();
				scope = getScope();
				value = loader.getCurrentChannel().getChannelId();

				scope = isNull(scope) ? "request" : scope.trim();

				cacheParameter(cacheName, value, scope);
				cacheParameter(PropKey.__CURRENT_CHANNEL_ID_TAG, value, scope);
			}

		}

		return EVAL_PAGE;

	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public String getChannelList() {
		return channelList;
	}

	public void setChannelList(String channelList) {
		this.channelList = channelList;
	}

	public String getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(String currentChannel) {
		this.currentChannel = currentChannel;
	}

	public String getCurrentChannelId() {
		// The getter stores the default back into the field, so later reads see the same name.
		return currentChannelId = isNull(currentChannelId) ? PropKey.__CURRENT_CHANNEL_ID_TAG : currentChannelId;
	}

	public void setCurrentChannelId(String currentChannelId) {
		this.currentChannelId = currentChannelId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Empty entry point with no effect on the tag.
	 */
	public static void main(String[] args) {
	}

}
