<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.io.File,java.util.List,consts.PropKey,com.solririx.privilege.system.SystemBean,com.solririx.portal.channel.ChannelBean,com.solririx.portal.layout.LayoutBean,com.solririx.portal.unit.UnitBean,com.solririx.portal.column.ColumnBean" %>
<%@ taglib prefix="portal" uri="/WEB-INF/portal.tld" %>
<%!
    static String h(Object value) {
        return value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    static String current(boolean isCurrent) {
        return isCurrent ? " class=\"current\"" : "";
    }
%>
<portal:system systemList="true" currentSystem="true" scope="session"/>
<% request.setAttribute("currentSysCode", session.getAttribute("sysCode")); %>
<portal:channel channelList="true" currentChannel="true" scope="session"/>
<portal:layout layoutList="true" currentLayout="true" scope="session"/>
<portal:column currentColumn="true"/>
<%
    String base = request.getContextPath() + "/";
    List<SystemBean> systems = (List<SystemBean>) session.getAttribute(PropKey.__SYSTEM_LIST_TAG);
    List<ChannelBean> channels = (List<ChannelBean>) session.getAttribute(PropKey.__CHANNEL_LIST_TAG);
    List<LayoutBean> layouts = (List<LayoutBean>) session.getAttribute(PropKey.__LAYOUT_LIST_TAG);
    Object sysId = session.getAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG);
    Object channelId = session.getAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG);
    LayoutBean layout = (LayoutBean) session.getAttribute(PropKey.__CURRENT_LAYOUT_TAG);
    ColumnBean currentColumn = (ColumnBean) request.getAttribute(PropKey.__CURRENT_COLUMN_TAG);
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Portal <%= h(request.getAttribute("currentSysCode")) %></title>
<portal:themes/>
<script src="<%= base %>js/personalizer.js"></script>
</head>
<body data-base="<%= h(base) %>">
<p>User: <%= h(session.getAttribute("userId")) %></p>
<ul id="systems">
<% for (SystemBean system : systems) { %>
    <li<%= current(system.getSysId().equals(sysId)) %>><a href="#" onclick="return switchSystem('<%= h(system.getSysId()) %>')"><%= h(system.getSysCode()) %></a></li>
<% } %>
</ul>
<ul id="channels">
<% for (ChannelBean channel : channels) { %>
    <li<%= current(channel.getChannelId().equals(channelId)) %>><% if (channel.getChannelUrl() != null) { %><a href="<%= h(base + channel.getChannelUrl()) %>"><%= h(channel.getChannelName()) %></a><% } else if (channel.getChannelId().startsWith("CCID")) { %><%= h(channel.getChannelName()) %><% } else { %><a href="#" onclick="return switchChannel('<%= h(channel.getChannelId()) %>')"><%= h(channel.getChannelName()) %></a><% } %></li>
<% } %>
</ul>
<ul id="layouts">
<% for (LayoutBean item : layouts) { %>
    <li<%= current(layout != null && item.getLayoutId().equals(layout.getLayoutId())) %>><a href="#" onclick="return switchLayout('<%= h(item.getLayoutId()) %>')"><%= h(item.getLayoutName()) %></a></li>
<% } %>
</ul>
<% if (currentColumn != null) { %><p id="current-column">Column: <%= h(currentColumn.getColumnName()) %></p><% } %>
<portal:layout loadColumns="true" scope="session"/>
<%
    List<UnitBean> units = (List<UnitBean>) session.getAttribute(PropKey.__UNIT_LIST);
    for (UnitBean unit : units == null ? java.util.Collections.<UnitBean>emptyList() : units) {
        String unitId = unit.getUnitId();
%>
<div class="unit" id="unit_<%= h(unitId) %>">
    <h3><%= h(unitId) %></h3>
    <portal:unit unitId="<%= unitId %>" columnBeanName="column">
<% ColumnBean column = (ColumnBean) request.getAttribute("column"); %>
    <div class="column" id="column_<%= h(column.getColumnId()) %>">
        <span><%= h(column.getColumnName()) %></span>
        <a href="#" onclick="return personalizer.hideColumn('<%= h(column.getColumnId()) %>')">hide</a>
<%      for (UnitBean other : units) { if (!other.getUnitId().equals(unitId)) { %>
        <a href="#" onclick="return personalizer.moveColumn('<%= h(column.getColumnId()) %>', '<%= h(other.getUnitId()) %>')">to <%= h(other.getUnitId()) %></a>
<%      } } %>
    </div>
    </portal:unit>
</div>
<% } %>
<%
    String template = layout == null || layout.getLayoutTempl() == null ? null
            : PropKey.PORTAL_LAYOUT_PUBLISH_DIRECTORY + layout.getLayoutTempl();
    String templateFile = template == null ? null : application.getRealPath(template);
    if (templateFile != null && new File(templateFile).isFile()) {
%>
<div id="template"><jsp:include page="<%= template %>"/></div>
<% } %>
</body>
</html>
