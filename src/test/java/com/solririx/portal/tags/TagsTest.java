/*
 * Runs the portal's JSP tags on a MockPageContext built over a session request. Each test checks
 * the beans and ids a tag leaves in request or session scope and the markup or script it writes.
 * page keeps the latest context in a field so that written can flush that page's writer. written
 * returns everything the shared response has received so far, so a test swaps in a new response
 * when it wants only later output.
 */
package com.solririx.portal.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.portal.PortalTestSupport;
import com.solririx.portal.channel.ChannelBean;
import com.solririx.portal.column.ColumnBean;
import com.solririx.utils.PathFetcher;

import consts.PropKey;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class TagsTest extends PortalTestSupport {

	/**
	 * Shared by every page a test builds until the test replaces it, so output from several tags
	 * accumulates here.
	 */
	private MockHttpServletResponse response = new MockHttpServletResponse();

	private MockPageContext page;

	private MockPageContext page(MockHttpServletRequest request) {
		return page = new MockPageContext(servletContext, request, response);
	}

	private String written() throws Exception {
		// The tag's text may still sit in the page's writer; flushing it first makes
		// getContentAsString include it.
		page.getOut().flush();
		return response.getContentAsString();
	}

	@Test
	public void systemTagCachesTheSystemsAndTheCurrentSystemInTheScope() throws Exception {
		SystemTag tag = new SystemTag();
		tag.setPageContext(page(request()));
		// Both "true" and "1" switch an option on. Scope "session" puts the system list, the
		// current id, the copy under the name given to setCurrentSysId, and sysCode into the
		// session.
		tag.setSystemList("true");
		tag.setCurrentSystem("1");
		tag.setCurrentSysId("mySysId");
		tag.setScope("session");
		assertEquals(Tag.EVAL_PAGE, tag.doStartTag());
		assertEquals(2, ((List<?>) session.getAttribute(PropKey.__SYSTEM_LIST_TAG)).size());
		assertEquals("S1", session.getAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG));
		assertEquals("S1", session.getAttribute("mySysId"));
		assertEquals("portal", session.getAttribute("sysCode"));
	}

	@Test
	public void channelTagCachesOnlyTheOptionsThatAreOn() throws Exception {
		session.setAttribute(PropKey.__CURRENT_SYSTEM_ID_TAG, "S1");
		MockHttpServletRequest request = request();
		ChannelTag tag = new ChannelTag();
		tag.setPageContext(page(request));
		// "1" switches the list on, but "yes" leaves the current channel off, so nothing is stored
		// for it. "TRUE" below switches it on. Without a scope, results go to the request.
		tag.setChannelList("1");
		tag.setCurrentChannel("yes");
		tag.doStartTag();
		assertEquals(4, ((List<?>) request.getAttribute(PropKey.__CHANNEL_LIST_TAG)).size());
		assertNull(request.getAttribute(PropKey.__CURRENT_CHANNEL_TAG));

		tag.setCurrentChannel("TRUE");
		tag.setCurrentChannelId("myChannelId");
		tag.doStartTag();
		assertEquals("C2", ((ChannelBean) request.getAttribute(PropKey.__CURRENT_CHANNEL_TAG)).getChannelId());
		assertEquals("C2", request.getAttribute("myChannelId"));
		assertEquals("C2", request.getAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG));
	}

	@Test
	public void layoutTagCachesTheCurrentLayoutAndWritesThePersonalizerScript() throws Exception {
		// The doubled quote stores It's <b>, so the script must escape the quote as \' and the <
		// as \x3c.
		sql("UPDATE portal_column SET columnName = 'It''s <b>' WHERE columnId = 'COL2'");
		session.setAttribute(PropKey.__CURRENT_CHANNEL_ID_TAG, "C2");
		LayoutTag tag = new LayoutTag();
		tag.setPageContext(page(request()));
		// The first tag stores the current layout L1 in the session. The second tag, on a new
		// page, relies on that to load L1's columns.
		tag.setLayoutList("true");
		tag.setCurrentLayout("true");
		tag.setScope("session");
		tag.doStartTag();
		assertEquals(2, ((List<?>) session.getAttribute(PropKey.__LAYOUT_LIST_TAG)).size());
		assertEquals("L1", session.getAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG));

		tag = new LayoutTag();
		tag.setPageContext(page(request()));
		tag.setLoadColumns("true");
		tag.setPersonalizer("p");
		// With a personalizer name, the tag writes a script that creates that object, sets the
		// layout id, registers each unit, and registers each column with its unit, id, escaped
		// name and three numbers. It also leaves all three of L1's columns in the request.
		tag.doStartTag();
		String script = written();
		assertTrue(script, script.contains("var p=new Personalizer()"));
		assertTrue(script, script.contains("p.layout.layoutId ='L1';"));
		assertTrue(script, script.contains("p.regUint('U2');"));
		assertTrue(script, script.contains("p.regColumn('U1','COL2','It\\'s \\x3cb>',1,1,1);"));
		assertEquals(3, ((List<?>) tag.getRequest().getAttribute(PropKey.__COLUMN_LIST_TAG)).size());
	}

	@Test
	public void columnTagCachesTheUnitsColumnsAndTheAskedColumn() throws Exception {
		session.setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG, "L1");
		// The request's unitId U2 picks the column list, which holds only COL3. The request's
		// columnId COL1 picks the current column and its id.
		MockHttpServletRequest request = request("unitId", "U2", "columnId", "COL1");
		ColumnTag tag = new ColumnTag();
		tag.setPageContext(page(request));
		tag.setColumnList("true");
		tag.setCurrentColumn("true");
		tag.doStartTag();
		List<?> columns = (List<?>) request.getAttribute(PropKey.__COLUMN_LIST_TAG);
		assertEquals("COL3", ((ColumnBean) columns.get(0)).getColumnId());
		assertEquals("Col one", ((ColumnBean) request.getAttribute(PropKey.__CURRENT_COLUMN_TAG)).getColumnName());
		assertEquals("COL1", request.getAttribute(PropKey.__CURRENT_COLUMN_ID_TAG));
	}

	@Test
	public void unitTagRepeatsItsBodyForEachColumnOfTheUnitAndSkipsAnEmptyUnit() throws Exception {
		session.setAttribute(PropKey.__CURRENT_LAYOUT_ID_TAG, "L1");
		MockHttpServletRequest request = request();
		UnitTag tag = new UnitTag();
		tag.setPageContext(page(request));
		// UnitTag walks U1's columns. doStartTag exposes the first one under the given attribute
		// name. Each doAfterBody moves to the next and returns EVAL_BODY_AGAIN, and after the last
		// it removes the attribute and returns EVAL_PAGE.
		tag.setUnitId("U1");
		tag.setColumnBeanName("column");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		assertEquals("COL1", ((ColumnBean) request.getAttribute("column")).getColumnId());
		assertEquals(TagSupport.EVAL_BODY_AGAIN, tag.doAfterBody());
		assertEquals("COL2", ((ColumnBean) request.getAttribute("column")).getColumnId());
		assertEquals(Tag.EVAL_PAGE, tag.doAfterBody());
		assertNull(request.getAttribute("column"));
		tag.doEndTag();

		// A unit with no columns skips the body.
		tag.setUnitId("U9");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
	}

	@Test
	public void themesTagLinksTheGeneratedStylesheetOfTheSystemOrTheColumn() throws Exception {
		ThemesTag tag = new ThemesTag();
		tag.setPageContext(page(request()));
		// Without currentSysCode in the request, the tag writes nothing.
		tag.doStartTag();
		assertEquals("", written());

		MockHttpServletRequest request = request();
		request.setAttribute("currentSysCode", "portal");
		tag.setPageContext(page(request));
		tag.doStartTag();
		// With currentSysCode "portal", the tag writes a link to themes/generated/portal.css and
		// creates that file under the project path; the file names the system in quotes.
		assertEquals("<link href=\"/themes/generated/portal.css\" rel=\"stylesheet\" type=\"text/css\" />\n",
				written());
		File css = new File(PathFetcher.getProjectAbsolutePath(), "themes/generated/portal.css");
		assertTrue(new String(Files.readAllBytes(css.toPath()), "UTF-8").contains("\"portal\""));

		// A new response holds only the third output. Setting a column id and skin type links a
		// per-column stylesheet, COL1_box.css, in the system's folder.
		response = new MockHttpServletResponse();
		tag.setPageContext(page(request));
		tag.setColumnId("COL1");
		tag.setSkinType("box");
		tag.doStartTag();
		assertTrue(written().contains("href=\"/themes/generated/portal/COL1_box.css\""));
	}

}
