/*
 * Extends BaseTag and declares operation, showNumber and titleLength fields, but adds no accessors
 * or tag behavior.
 */
package com.solririx.portal.tags;

import com.solririx.taglibs.base.BaseTag;

public class ListContentTag extends BaseTag {

	private String operation;
	private String showNumber;
	private String titleLength;

	private static final long serialVersionUID = 8749925349492008580L;

}
