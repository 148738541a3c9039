package com.solririx.utils;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Knows the web application's folder: the container tells it at start (web.xml names this class
 * as a listener); before that, src/main/webapp of the working folder.
 */
public class PathFetcher implements ServletContextListener {

	private static String projectAbsolutePath = new File("src/main/webapp").getAbsolutePath();

	public static String getProjectAbsolutePath() {
		return projectAbsolutePath;
	}

	@Override
	public void contextInitialized(ServletContextEvent event) {
		String realPath = event.getServletContext().getRealPath("/");
		if (realPath != null) {
			projectAbsolutePath = new File(realPath).getAbsolutePath();
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}

}
