/*
 * Class whose only member is an empty main method.
 */
package com.solririx.portal.tags;

public class LoaderTag {

	public static void main(String[] args) {
	}

}
