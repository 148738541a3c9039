/*
 * Builds absolute directory paths under the project root returned by PathFetcher: one folder per
 * site and one shared template folder.
 */
package com.solririx.portal.utils;

import com.solririx.utils.PathFetcher;

/**
 * 本地路径获取
 */
public class WSPath {
	/**
	 * 获取站点路径
	 * @param sysCode 站点编码
	 * @return 站点目录的绝对路径
	 */
	public static String getWebSitePath(String sysCode){
		String path="";
		// A null or empty code falls back to the "default" site folder.
		if(sysCode==null||"".equals(sysCode))
			sysCode="default";
		path=PathFetcher.getProjectAbsolutePath();
		path+="/jsp/wsites/"+sysCode;
		return path;
	}
	public static String getWSTmplPath(){
		String path="";
		path=PathFetcher.getProjectAbsolutePath();
		// Unlike the site path, this result ends with a slash.
		path+="/jsp/portal/wstempl/";
		return path;
	}
	
	public static void main(String[] args) {
 // Prints the path for the site code "test".
 System.out.println(getWebSitePath("test"));
	}
}
