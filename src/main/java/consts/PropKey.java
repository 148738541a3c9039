package consts;

/**
 * Operation names, the names of the lists the operations make, the keys under which the tags
 * cache their values, and the layout template folders of the web application.
 */
public class PropKey {

	// Operations that the loaders and repositories run
	public static final String __SYSTEM_LOAD_OPERATION = "loadUserSystem";
	public static final String __CHANNEL_LOAD_OPERATION = "loadUserChannel";
	public static final String __LAYOUT_LOAD_OPERATION = "loadUserLayout";
	public static final String __COLUMN_LOAD_OPERATION = "loadUserColumn";
	public static final String INFOTYPE_LOAD_OPERATION = "loadInfoType";
	public static final String INFOTYPE_PARAMS_LOAD_OPERATION = "loadInfoTypeParams";

	// Lists that those operations make
	public static final String __CHANNEL_LIST = "systemChannelList";
	public static final String __LAYOUT_LIST = "__LAYOUT_LIST";
	public static final String __COLUMN_LIST = "__COLUMN_LIST";
	public static final String __SELF_COLUMN_LIST = "__SELF_COLUMN_LIST";
	public static final String __UNIT_LIST = "__UNIT_LIST";
	public static final String INFOTYPE_LIST = "infoTypeList";
	public static final String INFOTYPE_PARAMS_LIST = "infoTypeParamsList";

	// Keys under which the tags and updaters cache lists, current beans and their ids
	public static final String __SYSTEM_LIST_TAG = "__SYSTEM_LIST_TAG";
	public static final String __CURRENT_SYSTEM_TAG = "__CURRENT_SYSTEM_TAG";
	public static final String __CURRENT_SYSTEM_ID_TAG = "__CURRENT_SYSTEM_ID_TAG";
	public static final String __CHANNEL_LIST_TAG = "__CHANNEL_LIST_TAG";
	public static final String __CURRENT_CHANNEL_TAG = "__CURRENT_CHANNEL_TAG";
	public static final String __CURRENT_CHANNEL_ID_TAG = "__CURRENT_CHANNEL_ID_TAG";
	public static final String __LAYOUT_LIST_TAG = "__LAYOUT_LIST_TAG";
	public static final String __CURRENT_LAYOUT_TAG = "__CURRENT_LAYOUT_TAG";
	public static final String __CURRENT_LAYOUT_ID_TAG = "__CURRENT_LAYOUT_ID_TAG";
	public static final String __COLUMN_LIST_TAG = "__COLUMN_LIST_TAG";
	public static final String __CURRENT_COLUMN_TAG = "__CURRENT_COLUMN_TAG";
	public static final String __CURRENT_COLUMN_ID_TAG = "__CURRENT_COLUMN_ID_TAG";
	// The layout whose columns are in the session
	public static final String __LAYOUTS_ID_OF_USER_CURRENT_COLUMNS = "__LAYOUTS_ID_OF_USER_CURRENT_COLUMNS";

	// Layout template folders, under the web application's folder
	public static final String PORTAL_LAYOUT_RELATIVE_DIRECTORY = "/jsp/portal/layout/design/";
	public static final String PORTAL_LAYOUT_PUBLISH_DIRECTORY = "/jsp/portal/layout/publish/";

}
