/*
 * Checks how each loader merges default rows with user u1's personal rows and which entry it makes
 * current, on PortalTestSupport's reset data. The session attributes under PropKey tags tell a
 * loader which system, channel or layout to work in, so tests set them before building a loader.
 * Personal rows are inserted by plain SQL, and each loader is built again afterwards to read them.
 * ids turns a loader's list into a bracketed list of ids for comparison.
 */
package com.solririx.portal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solririx.portal.PortalTestSupport;
import com.solririx.portal.channel.ChannelBean;
import com.solririx.portal.column.ColumnBean;
import com.solririx.portal.layout.LayoutBean;
import com.solririx.privilege.system.SystemBean;

import consts.PropKey;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class LoadersTest extends PortalTestSupport {

	@Test
	public void systemLoaderGivesTheUsersOrderWithTheSelectedSystemCurrent() throws Exception {
		// With these two user rows the loader lists S2 ahead of S1 and makes S2 current.
		sql("INSERT INTO portal_user_system VALUES ('u1', 'S1', 0, 1, 1), ('u1', 'S2', 1, 0, 1)");
		SystemLoader loader = new SystemLoader(request());
		assertEquals("[S2, S1]", ids(loader.getSystemList(), "sysId").toString());
		assertEquals("S2", loader.getCurrentSystem().getSysId());
	}

	@Test
	public void systemLoaderMakesTheFirstSystemCurrentWhenNoneIsSelected() throws Exception {
		// When no system is selected, the current one is whichever heads the list. With no user
		// rows that is S1 in default order; once the rows below reorder the list, it is S2.
		SystemLoader loader = new SystemLoader(request());
		assertEquals("[S1, S2]", ids(loader.getSystemList(), "sysId").toString());
		assertEquals("S1", loader.getCurrentSystem().getSysId());

		sql("INSERT INTO portal_user_system VALUES ('u1', 'S1', 0, 1, 1), ('u1', 'S2', 0, 0, 1)");
		loader = new SystemLoader(request());
		assertEquals("[S2, S1]", ids(loader.getSystemList(), "sysId").toString());
		assertEquals("S2", loader.getCurrentSystem().getSysId());
	}

	@Test
	public void systemLoaderFindsASystemByIdOrCode() {
		SystemLoader loader = new SystemLoader(request());
		SystemBean office = loader.getSystemBean("office");
		assertEquals("S2", office.getSysId());
		assertEquals("office", loader.getSystemBean("S2").getSysCode());
		// getSystemBean accepts either a sysId ("S2") or a sysCode ("office"). A blank string
		// matches neither and gives null.
		assertNull(loader.getSystemBean(" "));
	}

	@Test
	public void channelLoaderMergesTheUsersSettingsAndAppendsCompositeColumns() throws Exception {
		// With no personal rows, S1's three channels come in default order and the composite
		// column is appended as CCID1. C2 is current because it is the S1 row with defaultSelect
		// 1.
		session.setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG, "S1");
		ChannelLoader loader = new ChannelLoader(request());
		assertEquals("[C1, C2, C3, CCID1]", ids(loader.getChannelList(), "channelId").toString());
		assertEquals("C2", loader.getCurrentChannel().getChannelId());

		// The user rows drop C1 and move C3 to the front as the current channel. CCID1 is still
		// appended, with its owning channel C1 as parentId, and has no URL because isSubMenus is
		// not set.
		sql("INSERT INTO portal_user_channel VALUES ('u1', 'C1', 'S1', 1, 0, 0), ('u1', 'C3', 'S1', 0, 1, 1)");
		loader = new ChannelLoader(request());
		List<ChannelBean> channels = loader.getChannelList();
		assertEquals("[C3, C2, CCID1]", ids(channels, "channelId").toString());
		assertEquals("C3", loader.getCurrentChannel().getChannelId());
		assertEquals("C1", channels.get(2).getParentId());
		assertNull(channels.get(2).getChannelUrl());
	}

	@Test
	public void channelLoaderLinksTheSubMenusCompositeColumnsAndMakesTheAskedOneCurrent() {
		session.setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG, "S1");
		// With isSubMenus set and ccId 1, CCID1 becomes current and gets a URL built from T1's
		// listLink. The operation and forward parameters are kept and skip=1 is dropped. Then
		// sysId, channelId, columnId, columnName, the request's currentSysCode, ccId and typeId
		// are appended.
		MockHttpServletRequest request = request("isSubMenus", "true", "ccId", "1");
		request.setAttribute("currentSysCode", "portal");
		ChannelLoader loader = new ChannelLoader(request);
		List<ChannelBean> channels = loader.getChannelList();
		assertEquals("CCID1", loader.getCurrentChannel().getChannelId());
		assertEquals("list.jsp?&operation=listX&forward=/f.jsp&sysId=S1&channelId=C1&columnId=COL3&columnName=Menu"
				+ "&currentSysCode=portal&ccId=1&typeId=T1", channels.get(3).getChannelUrl());

		// Without ccId the current channel falls back to C2, the default select.
		loader = new ChannelLoader(request("isSubMenus", "true"));
		assertEquals(4, loader.getChannelList().size());
		assertEquals("C2", loader.getCurrentChannel().getChannelId());
	}

	@Test
	public void subChannelLoaderAppendsTheCompositeColumnsToTheChannels() {
		// The composite column's parentId comes from its channel C1, and its defaultOrder 9 from
		// the text showOrder '9'. Here the current channel is C1.
		session.setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG, "S1");
		SubChannelLoader loader = new SubChannelLoader(request());
		List<ChannelBean> channels = loader.getChannelList();
		assertEquals("[C1, C2, C3, CCID1]", ids(channels, "channelId").toString());
		assertEquals("C1", channels.get(3).getParentId());
		assertEquals(9, channels.get(3).getDefaultOrder());
		assertEquals("C1", loader.getCurrentChannel().getChannelId());
		// A second getChannelList still gives four entries, so the composite column is not
		// appended twice.
		assertEquals(4, loader.getChannelList().size());
	}

	@Test
	public void layoutLoaderMergesTheUsersLayoutsAndPicksTheCurrentOne() throws Exception {
		// With no personal rows both of C2's layouts are listed, and L1 is current as the row with
		// defaultSelect 1.
		session.setAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG, "C2");
		LayoutLoader loader = new LayoutLoader(request());
		assertEquals("[L1, L2]", ids(loader.getLayoutList(), "layoutId").toString());
		assertEquals("L1", loader.getCurrentLayout().getLayoutId());

		// L3 has no user row and stays with its default order 2. The user rows drop L1 and show L2
		// with defaultOrder 0 instead of its default 1, and L2 becomes current.
		sql("INSERT INTO portal_layout (layoutId, channelId, defaultOrder) VALUES ('L3', 'C2', 2)",
				"INSERT INTO portal_user_layout VALUES ('u1', 'L1', 'C2', 0, 0, 1), ('u1', 'L2', 'C2', 1, 1, 0)");
		loader = new LayoutLoader(request());
		List<LayoutBean> layouts = loader.getLayoutList();
		assertEquals("[L2, L3]", ids(layouts, "layoutId").toString());
		assertEquals("[0, 2]", ids(layouts, "defaultOrder").toString());
		assertEquals("L2", loader.getCurrentLayout().getLayoutId());
	}

	@Test
	public void unitLoaderMergesDefaultAndPersonalColumnsByUnit() throws Exception {
		session.setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG, "L1");
		// The user rows drop COL1 and move COL3 from U2 into U1, ahead of COL2, with defaultOpen
		// 0. That leaves U2 with no columns. The loader also stores the text "true" as
		// hasPersonalized in the session.
		sql("INSERT INTO portal_user_column VALUES ('u1', 'COL1', 'L1', 'U1', 0, 1, 1, 5), "
				+ "('u1', 'COL3', 'L1', 'U1', 1, 0, 1, 0)");
		UnitLoader loader = new UnitLoader(request());
		List<ColumnBean> columns = loader.getColumnList();
		assertEquals("[COL3, COL2]", ids(columns, "columnId").toString());
		assertEquals("[U1, U1]", ids(columns, "unitId").toString());
		assertEquals(0, columns.get(0).getDefaultOpen());
		assertEquals("true", session.getAttribute("hasPersonalized"));
		assertEquals("[U1, U2]", ids(loader.getUnitList(), "unitId").toString());
		assertEquals("[COL3, COL2]", ids(loader.getColumnList("U1"), "columnId").toString());
		assertEquals(0, loader.getColumnList("U2").size());
	}

	@Test
	public void columnLoaderFindsAUnitsColumnsAndOneColumn() {
		session.setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG, "L1");
		// With no personal rows, U1 gives COL1 and COL2 in default order. getColumnBean finds any
		// column of the layout by id and gives null for an unknown one. The loader records the
		// layout it read under __LAYOUTS_ID_OF_USER_CURRENT_COLUMNS in the session.
		ColumnLoader loader = new ColumnLoader(request());
		assertEquals("[COL1, COL2]", ids(loader.getColumnList("U1"), "columnId").toString());
		assertEquals("Col three", loader.getColumnBean("COL3").getColumnName());
		assertNull(loader.getColumnBean("COL9"));
		assertEquals("L1", session.getAttribute(PropKey.__LAYOUTS_ID_OF_USER_CURRENT_COLUMNS));
		// a later request reads the columns that the session keeps
		assertEquals(3, new ColumnLoader(request()).getColumnList().size());
	}

}
