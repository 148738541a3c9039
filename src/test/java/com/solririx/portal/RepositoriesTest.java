/*
 * Checks InfoTypeRepository and InfoTypeParamsRepository against PortalTestSupport's reset rows,
 * the site and template folders WSPath builds under src/main/webapp, and the field map that
 * ChannelBean's main prints.
 */
package com.solririx.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.portal.channel.ChannelBean;
import com.solririx.portal.infotype.InfoTypeRepository;
import com.solririx.portal.infotype.params.InfoTypeParamsBean;
import com.solririx.portal.infotype.params.InfoTypeParamsRepository;
import com.solririx.portal.utils.WSPath;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class RepositoriesTest extends PortalTestSupport {

	@Test
	public void infoTypeRepositoryAnswersFromTheDatabaseAndReloadsOnAMiss() throws Exception {
		// T2 is absent at first. After a direct SQL insert, with no reload call, the next lookup
		// finds it, so a miss sends the repository back to the database.
		assertEquals("Type", InfoTypeRepository.getInfoTypeBean("T1").getInfoTypeName());
		assertNull(InfoTypeRepository.getInfoTypeBean("T2"));
		sql("INSERT INTO portal_info_type (infoTypeId, infoTypeName) VALUES ('T2', 'Later')");
		assertEquals("Later", InfoTypeRepository.getInfoTypeBean("T2").getInfoTypeName());
	}

	@Test
	public void infoTypeParamsRepositoryGroupsTheParametersByType() throws Exception {
		// TP3 arrives by plain SQL after the cache was loaded, for a type T3 that had no
		// parameters, yet T3's lookup finds it.
		sql("INSERT INTO portal_info_type_params (paramsId, infoTypeId, paramsVar) VALUES ('TP3', 'T3', 'size')");
		List<InfoTypeParamsBean> params = InfoTypeParamsRepository.getInfoTypeParams("T1");
		assertEquals(2, params.size());
		assertEquals("rows", params.get(0).getParamsVar());
		assertEquals("10", params.get(0).getParamsDefValue());
		assertEquals("size", InfoTypeParamsRepository.getInfoTypeParams("T3").get(0).getParamsVar());
		// An unknown type gives null, not an empty list.
		assertNull(InfoTypeParamsRepository.getInfoTypeParams("T9"));
		// The list fetched for T1 earlier still has two entries after T3 was read.
		assertEquals(2, params.size());
	}

	@Test
	public void wsPathGivesTheSiteFoldersInTheWebApplication() {
		// Expected paths are absolute and start from the working directory's src/main/webapp. An
		// empty site name maps to the "default" folder.
		String webapp = new File("src/main/webapp").getAbsolutePath();
		assertEquals(webapp + "/jsp/wsites/portal", WSPath.getWebSitePath("portal"));
		assertEquals(webapp + "/jsp/wsites/default", WSPath.getWebSitePath(""));
		assertEquals(webapp + "/jsp/portal/wstempl/", WSPath.getWSTmplPath());
	}

	@Test
	public void aBeansMainPrintsItsFieldMap() {
		// System.out is swapped for a buffer so main's output can be read. The finally block puts
		// the real stream back even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ChannelBean.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The printed map must carry parentId as -1 and a field never set, channelName, as null.
		assertTrue(printed.toString(), printed.toString().contains("parentId=-1"));
		assertTrue(printed.toString(), printed.toString().contains("channelName=null"));
	}

}
