/*
 * Holds name, value and defaultValue as private fields, with no accessors or behavior.
 */
package com.solririx.portal.tags;

public class ListContentParamsTag {

	private String name;
	private String value;
	private String defaultValue;

}
