package consts;

/**
 * Common option values of the tags' "true or 1" attributes.
 */
public class ComConsts {

	public static final String TRUE = "true";

	public static final String SONE = "1";

}
