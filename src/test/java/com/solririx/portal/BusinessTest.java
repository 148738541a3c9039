/*
 * Sends each portal operation through the business servlet and checks its effect in the database,
 * in the repositories' caches, in request attributes or in the plain-text response. The operations
 * cover channels, composite columns, info types and their parameters, units, columns, layouts,
 * templates and personalizers. Every request shares PortalTestSupport's signed-in session and
 * reset rows, so each test starts from the same four channels, two layouts, two units and three
 * columns. The run helper returns only the response body, so tests that need request attributes, a
 * forward or a status call business directly.
 */
package com.solririx.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solririx.portal.column.params.ColumnParamsBean;
import com.solririx.portal.infotype.InfoTypeRepository;
import com.solririx.portal.infotype.params.InfoTypeParamsRepository;
import com.solririx.portal.loader.ChannelLoader;
import com.solririx.portal.loader.UnitLoader;

import consts.PropKey;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

public class BusinessTest extends PortalTestSupport {

	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so the template files
	 * written in one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a session request from the name/value pairs, adds the operation parameter, and
	 * returns the text the servlet wrote to the response.
	 */
	private String run(String operation, String... params) throws Exception {
		MockHttpServletRequest request = request(params);
		request.addParameter("operation", operation);
		return business(request).getContentAsString();
	}

	@Test
	public void channelsAreInsertedUpdatedListedAndDeleted() throws Exception {
		// The update sends only defaultOrder, yet the name stays "New". defaultShow reads 1
		// although neither request names it.
		assertEquals("success=true\n", run("insertChannel", "channelId", "C9", "sysId", "S1", "channelName", "New"));
		run("updateChannel", "channelId", "C9", "defaultOrder", "7");
		assertEquals(Arrays.asList("C9,New,7,1"),
				rows("SELECT channelId, channelName, defaultOrder, defaultShow FROM portal_channel WHERE channelId = 'C9'"));
		// S2 owns only C4, so the body must hold exactly one entry line under "channelList:". The
		// (?s) flag lets the whole multi-line body be matched at once.
		assertTrue(run("listChannel", "sysId", "S2").matches("(?s)success=true\nchannelList:\n  \\{[^\n]*channelId=C4[^\n]*\\}\n"));
		run("deleteChannel", "channelId", "C9");
		assertEquals(0, rows("SELECT * FROM portal_channel WHERE channelId = 'C9'").size());
	}

	@Test
	public void anOperationWithAMissingIdChangesNothing() throws Exception {
		// Without channelId the insert answers "success=false\n". The update and deleteLayout
		// calls without ids must leave all four channels and both layouts as the reset made them,
		// so a missing id does not widen the statement to every row.
		assertEquals("success=false\n", run("insertChannel", "sysId", "S1", "channelName", "No id"));
		run("updateChannel", "channelName", "Renamed");
		run("deleteLayout");
		assertEquals(Arrays.asList("C1,One", "C2,Two", "C3,Three", "C4,Four"),
				rows("SELECT channelId, channelName FROM portal_channel ORDER BY channelId"));
		assertEquals(2, rows("SELECT * FROM portal_layout").size());
	}

	@Test
	public void theServletForwardsWhereAskedAndRefusesAnOperationWithoutExecutor() throws Exception {
		// With a forward parameter the servlet forwards to that path, and listLayout leaves its
		// beans in the request attribute layoutList for that page.
		MockHttpServletRequest request = request("operation", "listLayout", "forward", "/layouts.jsp");
		assertEquals("/layouts.jsp", business(request).getForwardedUrl());
		assertEquals(2, ((List<?>) request.getAttribute("layoutList")).size());
		// No executor answers loadUserSystem, so the servlet sets status 404.
		assertEquals(404, business(request("operation", "loadUserSystem")).getStatus());
	}

	@Test
	public void aCompositeColumnInsertedShowsAsAChannel() throws Exception {
		// The inserted composite column shows as channel "CCID" plus its ccId, at index 3 right
		// after S1's three channels. Deleting it brings the list back to the reset's four entries.
		run("insertCompositeColumn", "ccId", "5", "sysId", "S1", "channelId", "C2", "columnId", "COL1", "showName", "Extra");
		session.setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG, "S1");
		assertEquals("CCID5", new ChannelLoader(request()).getChannelList().get(3).getChannelId());
		run("deleteCompositeColumn", "ccId", "5");
		assertEquals(4, new ChannelLoader(request()).getChannelList().size());
	}

	@Test
	public void anInfoTypeInsertedIsFoundByTheRepository() throws Exception {
		// The update sends only the name, and listLink still reads "seven.jsp", so fields the
		// request leaves out keep their stored values. InfoTypeRepository sees the new name on the
		// next lookup without a reload call.
		run("insertInfoType", "infoTypeId", "T7", "infoTypeName", "Seven", "listLink", "seven.jsp");
		run("updateInfoType", "infoTypeId", "T7", "infoTypeName", "Renamed");
		assertEquals("Renamed", InfoTypeRepository.getInfoTypeBean("T7").getInfoTypeName());
		assertEquals("seven.jsp", InfoTypeRepository.getInfoTypeBean("T7").getListLink());
		assertTrue(run("listInfoType").contains("infoTypeId=T7"));
	}

	@Test
	public void changedInfoTypeParametersReloadTheirRepository() throws Exception {
		// resetDatabase cached T1's two parameters. Each insert or delete must refresh that cache:
		// the count goes to 3, and once TP1 is gone "sort" sits at index 1 behind the new "size".
		assertEquals(2, InfoTypeParamsRepository.getInfoTypeParams("T1").size());
		run("insertInfoTypeParams", "paramsId", "TP3", "infoTypeId", "T1", "paramsVar", "size");
		assertEquals(3, InfoTypeParamsRepository.getInfoTypeParams("T1").size());
		run("deleteInfoTypeParams", "paramsId", "TP1");
		assertEquals("sort", InfoTypeParamsRepository.getInfoTypeParams("T1").get(1).getParamsVar());
	}

	@Test
	public void aUnitInsertedJoinsItsLayout() throws Exception {
		// With showOrder 2 the new unit lands third in L1, after U1 (0) and U2 (1). listUnit
		// prints each row as a map with lower-case keys.
		run("insertUnit", "unitId", "U3", "layoutId", "L1", "showOrder", "2");
		session.setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG, "L1");
		assertEquals("U3", new UnitLoader(request()).getUnitList().get(2).getUnitId());
		assertTrue(run("listUnit", "layoutId", "L1").contains("{unitid=U3, layoutid=L1, showorder=2}"));
	}

	@Test
	public void aColumnInsertStoresThePrivilegeTheRoleAndTheManageLink() throws Exception {
		// The request names no privilege, role or link, yet the row gets P1, INFO_MANAGE, R1 and a
		// manageLink. That link is T1's 'm.jsp?sys=${sysCode}&col=${columnId}' with sysCode filled
		// as "portal" for S1 and columnId as COL9.
		run("insertColumn", "columnId", "COL9", "sysId", "S1", "unitId", "U2", "infoTypeId", "T1", "columnName",
				"Nine");
		assertEquals(Arrays.asList("U2,Nine,P1,INFO_MANAGE,R1,m.jsp?sys=portal&col=COL9"), rows("SELECT unitId, "
				+ "columnName, informationManageId, funPrivTypeId, defautRoleId, manageLink FROM portal_column "
				+ "WHERE columnId = 'COL9'"));
		run("updateColumn", "columnId", "COL9", "columnName", "Renamed");
		// After COL1 is deleted, U1 still lists COL2, and the full listing no longer mentions
		// COL1.
		run("deleteColumn", "columnId", "COL1");
		assertTrue(run("listColumn", "unitId", "U1").matches("(?s).*columnid=COL2.*"));
		assertFalse(run("listColumn").contains("COL1"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void columnParametersOfferTheStoredOnesTheTypeDefinesThenItsMissingOnes() throws Exception {
		// CP1 stores a value for "sort", which T1 defines, and CP2 one for "gone", which T1 does
		// not. The list keeps stored CP1 first, then adds T1's missing "rows" with its default
		// "10", and drops "gone", giving two entries.
		run("insertColumnParams", "paramsId", "CP1", "columnId", "COL1", "paramsVar", "sort", "paramsValue", "name");
		run("insertColumnParams", "paramsId", "CP2", "columnId", "COL1", "paramsVar", "gone", "paramsValue", "x");
		MockHttpServletRequest request = request("operation", "listColumnParams", "columnId", "COL1");
		business(request);
		List<ColumnParamsBean> params = (List<ColumnParamsBean>) request.getAttribute("columnParamsList");
		assertEquals(2, params.size());
		assertEquals("CP1", params.get(0).getParamsId());
		assertEquals("rows", params.get(1).getParamsVar());
		assertEquals("10", params.get(1).getParamsDefValue());
	}

	@Test
	public void layoutsAreInsertedUpdatedAndListed() throws Exception {
		// The update sends only layoutTempl, and listLayout for C1 shows the new value.
		run("insertLayout", "layoutId", "L5", "channelId", "C1", "layoutName", "Five");
		run("updateLayout", "layoutId", "L5", "layoutTempl", "five.jsp");
		assertTrue(run("listLayout", "channelId", "C1").contains("layoutTempl=five.jsp"));
	}

	@Test
	public void templatesAreSavedAndPublishedInsideTheLayoutFoldersOnly() throws Exception {
		// Requests built after this line use the new context rooted at the temporary folder, so
		// the template files are written there. The session keeps the context it was made with.
		servletContext = new MockServletContext("file:" + folder.getRoot().getAbsolutePath());
		run("saveTemplate", "layoutTempl", "a.jsp", "layoutDesignerTemplateContent", "design");
		run("publish", "layoutTempl", "b.jsp", "layoutDesignerTemplateContent", "d", "layoutPublishTemplateContent", "p");
		// The name "../../x.jsp" climbs out of the layout folder; the last assert requires that no
		// file appears at jsp/portal/x.jsp.
		run("publishTemplate", "layoutTempl", "../../x.jsp", "layoutPublishTemplateContent", "outside");
		File root = folder.getRoot();
		assertEquals("design", read(new File(root, PropKey.PORTAL_LAYOUT_RELATIVE_DIRECTORY + "a.jsp")));
		assertEquals("d", read(new File(root, PropKey.PORTAL_LAYOUT_RELATIVE_DIRECTORY + "b.jsp")));
		assertEquals("p", read(new File(root, PropKey.PORTAL_LAYOUT_PUBLISH_DIRECTORY + "b.jsp")));
		assertFalse(new File(root, "jsp/portal/x.jsp").exists());
	}

	/**
	 * Reads the whole file back as UTF-8, the encoding the templates are expected to be saved in.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void thePersonalizersGiveTheUsersOrder() throws Exception {
		// These rows give user u1 one personal row each, for channel C1, layout L1 and column
		// COL1. Each personalizer lists that entry after the default ones without a row: [C2, C3,
		// C1], [L2, L1] and [COL2, COL3, COL1].
		sql("INSERT INTO portal_user_channel VALUES ('u1', 'C1', 'S1', 5, 0, 1)",
				"INSERT INTO portal_user_layout VALUES ('u1', 'L1', 'C2', 0, 1, 3)",
				"INSERT INTO portal_user_column VALUES ('u1', 'COL1', 'L1', 'U2', 1, 1, 1, 4)");
		MockHttpServletRequest request = request("operation", "personalizeChannel", "sysId", "S1");
		business(request);
		assertEquals("[C2, C3, C1]", ids(request.getAttribute("personalizeChannelList"), "channelId"));
		request = request("operation", "personalizeLayout", "channelId", "C2");
		business(request);
		assertEquals("[L2, L1]", ids(request.getAttribute("personalizeLayoutList"), "layoutId"));
		request = request("operation", "personalizeLayoutColumn", "layoutId", "L1");
		business(request);
		assertEquals("[COL2, COL3, COL1]", ids(request.getAttribute("layoutColumn"), "columnId"));
	}

}
