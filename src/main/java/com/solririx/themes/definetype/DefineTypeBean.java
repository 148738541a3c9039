package com.solririx.themes.definetype;

/**
 * A theme type that a user defined.
 */
public class DefineTypeBean {

}
