/*
 * Holds an operation name and has no behaviour yet.
 */
package com.solririx.portal.loader;

public class ListContentLoader {
	
	private String operation;
	
	public ListContentLoader() {
	}

	public static void main(String[] args) {

	}

}
