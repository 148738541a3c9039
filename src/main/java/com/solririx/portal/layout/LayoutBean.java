/*
 * Serializable value object for one layout: its id, channel, name, template, logos and description
 * as strings, plus two groups of int flags, one holding default order, select and show values and
 * one holding the current selected, shown, order and system values. It has no logic beyond plain
 * getters and setters and gets its map conversion from AbstractBean.
 */
package com.solririx.portal.layout;

import com.solririx.beans.AbstractBean;

import java.io.Serializable;

public class LayoutBean extends AbstractBean implements Serializable {
    /**
     * Flag value 1 for marking selection; being static, it is one shared value for the class
     * rather than part of each bean's state.
     */
    public static int SELECTED = 1;

    /**
     * Fixed serialization version; keeping it unchanged lets earlier serialized instances still
     * deserialize after compatible edits to the class.
     */
    private static final long serialVersionUID = 913536769988168625L;

    /**
     * String fields stay null until set; nothing here checks, trims or validates them.
     */
    private String layoutId;
    private String channelId;
    private String layoutName;
    private String layoutTempl;
    private String layoutLogo;
    private String layoutSelectedLogo;
    private String layoutDesc;
    private int isValidate;

    private int defaultOrder;
    private int defaultSelect;
    private int defaultShow;

    /**
     * Int flags read 0 when never set, which differs from SELECTED, so a fresh bean reads as not
     * selected.
     */
    private int isSelected;
    private int isShow;
    private int showOrder;
    private int isSystem;

    /**
     * userDefine and userId are kept as raw strings with no format enforced.
     */
    private String userDefine;
    private String userId;

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }


    public String getLayoutTempl() {
        return layoutTempl;
    }
    
    public void setLayoutTempl(String layoutTempl) {
        this.layoutTempl = layoutTempl;
    }

    public String getLayoutLogo() {
        return layoutLogo;
    }

    public void setLayoutLogo(String layoutLogo) {
        this.layoutLogo = layoutLogo;
    }

    public String getLayoutSelectedLogo() {
        return layoutSelectedLogo;
    }

    public void setLayoutSelectedLogo(String layoutSelectedLogo) {
        this.layoutSelectedLogo = layoutSelectedLogo;
    }

    public String getLayoutDesc() {
        return layoutDesc;
    }

    public void setLayoutDesc(String layoutDesc) {
        this.layoutDesc = layoutDesc;
    }

    public int getIsValidate() {
        return isValidate;
    }

    public void setIsValidate(int isValidate) {
        this.isValidate = isValidate;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public int getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public int getDefaultShow() {
        return defaultShow;
    }

    public void setDefaultShow(int defaultShow) {
        this.defaultShow = defaultShow;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserDefine() {
        return userDefine;
    }

    public void setUserDefine(String userDefine) {
        this.userDefine = userDefine;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    //test
    public static void main(String[] args) {
        LayoutBean ltb = new LayoutBean();
        // Prints the map AbstractBean builds for a bean whose fields are all at their defaults:
        // null strings and zero ints.
        System.out.println(ltb.toBeanMap());
    }
}
