package com.solririx.taglibs.webcomps.menu;

/**
 * An item of a menu tree.
 */
public class MenuItemBean {

}
