/*
 * Adds no behaviour of its own to AbstractBusinessExecutor, and its main method is empty.
 */
package com.solririx.portal.channel;

import com.solririx.business.AbstractBusinessExecutor;

public class ChannelBusiness extends AbstractBusinessExecutor {

	public ChannelBusiness() {
		super();
	}

 
	public static void main(String[] args) {
	}
}
