/*
 * Checks that each updater, called through ajax with an operation and its parameters, writes the
 * user's choice into the matching portal_user_* table and that the session and the loaders then
 * report that choice. The channel, layout and column tests first put the current system, channel
 * or layout id in the session, and the saved rows carry that id.
 */
package com.solririx.portal.updater;

import static org.junit.Assert.assertEquals;

import com.solririx.portal.PortalTestSupport;
import com.solririx.portal.loader.ChannelLoader;
import com.solririx.portal.loader.LayoutLoader;
import com.solririx.portal.loader.SystemLoader;
import com.solririx.portal.loader.UnitLoader;
import com.solririx.privilege.system.SystemBean;

import consts.PropKey;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class UpdatersTest extends PortalTestSupport {

	@Test
	public void systemUpdaterSavesTheSwitchAndAnswersWithTheSystemsPage() throws Exception {
		MockHttpServletResponse response = ajax("SystemUpdater", "saveUserSystem", "sysId", "S2");
		assertEquals("/jsp/wsites/office/index.jsp", response.getContentAsString());
		// The earlier S1 row is expected to stay unselected with order 0, while S2 is added as
		// selected with order 1.
		assertEquals(Arrays.asList("S1,0,0", "S2,1,1"),
				rows("SELECT sysId, isSelected, userOrder FROM portal_user_system WHERE userId = 'u1' ORDER BY sysId"));
		assertEquals("S2", session.getAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG));
		assertEquals("S2", new SystemLoader(request()).getCurrentSystem().getSysId());
	}

	@Test
	public void aSwitchWithAnEmptyIdChangesNothing() throws Exception {
		// A blank sysId gives an empty response body, and the summed count of zero checks both
		// tables at once, so the empty layoutId must add no row either.
		assertEquals("", ajax("SystemUpdater", "saveUserSystem", "sysId", " ").getContentAsString());
		ajax("LayoutUpdater", "saveUserLayout", "layoutId", "");
		assertEquals(0, rows("SELECT * FROM portal_user_system").size() + rows("SELECT * FROM portal_user_layout").size());
	}

	@Test
	public void channelUpdaterSavesTheCurrentChannelOfTheSystem() throws Exception {
		SystemBean system = new SystemBean();
		system.setSysId("S1");
		session.setAttribute(PropKey.__CURRENT_SYSTEM_TAG, system);
		session.setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG, "S1");
		ajax("ChannelUpdater", "saveUserChannel", "channelId", "C3");
		// C3 is expected to take order 2 after C1 and C2 and to be the only channel marked
		// current.
		assertEquals(Arrays.asList("C1,S1,0,0", "C2,S1,1,0", "C3,S1,2,1"), rows(
				"SELECT channelId, sysId, channelOrder, isCurrent FROM portal_user_channel ORDER BY channelId"));
		assertEquals("C3", new ChannelLoader(request()).getChannelList().get(2).getChannelId());
		assertEquals("C3", session.getAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG));

		// A one-element array lets the anonymous subclass count calls, since a captured local
		// variable must be effectively final.
		final int[] updates = { 0 };
		new ChannelUpdater() {
			@Override
			public void update() {
				updates[0]++;
				super.update();
			}
		}.doBusiness(request("channelId", "C1", "operation", "saveUserChannel"), new MockHttpServletResponse());
		// A single saveUserChannel request through doBusiness must run update exactly once.
		assertEquals(1, updates[0]);
	}

	@Test
	public void layoutUpdaterSavesTheCurrentLayoutOfTheChannel() throws Exception {
		session.setAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG, "C2");
		ajax("LayoutUpdater", "saveUserLayout", "layoutId", "L2");
		assertEquals(Arrays.asList("L1,C2,0", "L2,C2,1"),
				rows("SELECT layoutId, channelId, isSelected FROM portal_user_layout ORDER BY layoutId"));
		LayoutLoader loader = new LayoutLoader(request());
		loader.getLayoutList();
		assertEquals("L2", loader.getCurrentLayout().getLayoutId());
	}

	@Test
	public void columnUpdaterSavesTheRepeatedColumnParameters() throws Exception {
		session.setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG, "L1");
		// The parameters repeat in groups of six, and each group becomes one column row, so COL1
		// gets U2 with order 3 and COL2 gets U1 with order 1.
		ajax("ColumnUpdater", "saveUserColumn", "columnId", "COL1", "unitId", "U2", "isShow", "1", "isOpen", "1",
				"isMove", "1", "showOrder", "3", "columnId", "COL2", "unitId", "U1", "isShow", "0", "isOpen", "1",
				"isMove", "1", "showOrder", "1");
		assertEquals(Arrays.asList("COL1,L1,U2,1,3", "COL2,L1,U1,0,1"),
				rows("SELECT columnId, layoutId, unitId, isShow, showOrder FROM portal_user_column ORDER BY columnId"));
		// COL3 is not among the saved user columns, so the loader also reads U2's columns from
		// data outside portal_user_column.
		assertEquals("[COL3, COL1]", ids(new UnitLoader(request()).getColumnList("U2"), "columnId"));
	}

}
