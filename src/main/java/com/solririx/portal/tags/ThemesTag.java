/*
 * Prints a stylesheet link for the current system's theme, keyed by a "currentSysCode" value read
 * from any scope. When both the columnId and skinType attributes are set, SkinGenerator builds a
 * column-specific CSS from the column, code and type values. Otherwise ThemesGenerator builds a
 * system-wide CSS. The returned path is appended to the base path and printed as a link tag.
 * Nothing is printed when there is no system code or the generator returns no path.
 */
package com.solririx.portal.tags;

import com.solririx.taglibs.base.BaseTag;
import com.solririx.themes.definetype.DefineTypeBean;
import com.solririx.themes.generator.SkinGenerator;
import com.solririx.themes.generator.ThemesGenerator;
import com.solririx.utils.RequestHelper;

import java.util.List;

import javax.servlet.jsp.JspException;

public class ThemesTag extends BaseTag {
	private String themesName ;
	private String columnId ;
	private String skinType ;
	private String columnCode;

	public int doStartTag() throws JspException {
		RequestHelper requestHelper = new RequestHelper(getRequest());
		// Without a system code neither generator runs, and the tag prints nothing.
		String currentSysCode = (String) requestHelper.getValueFromAllScopes("currentSysCode") ;
		if(isNull(currentSysCode)) return EVAL_PAGE ;
		String cssPath = null ;
		StringBuffer themesBuffer = new StringBuffer() ;
		if(!isNull(getColumnId()) && !isNull(getSkinType())){
			// The attribute is first used as a key into all scopes. If nothing is stored under it,
			// the attribute text itself is used, so columnId="c1" with no scoped "c1" gives the
			// value "c1".
			String columnValue = (String) requestHelper.getValueFromAllScopes(getColumnId());
			columnValue = isNull(columnValue)?getColumnId():columnValue ;

			String codeValue = (String) requestHelper.getValueFromAllScopes(getColumnCode());
			// The column code has no literal fallback: a missing value becomes the empty string.
			codeValue = isNull(codeValue)?"":codeValue ;

			String typeValue = (String) requestHelper.getValueFromAllScopes(getSkinType());
			// Same key-then-literal rule as the column id: skinType="blue" with no scoped "blue"
			// gives the type "blue".
			typeValue = isNull(typeValue)?getSkinType():typeValue ;

			SkinGenerator gen = new SkinGenerator();
			// Each generator is given the request base path before it generates anything.
			gen.setBasePath(requestHelper.getBasePath());
			gen.setColumnCode(codeValue);
			cssPath = gen.generateColumnCss(currentSysCode, columnValue, codeValue, typeValue) ;
		}else{
			ThemesGenerator gen = new ThemesGenerator() ;
			gen.setBasePath(requestHelper.getBasePath()) ;
			cssPath = gen.generateSystemCss(currentSysCode) ;
		}

		//cssPath为空时不输出样式链接
		if(!isNull(cssPath)){
			// cssPath is joined straight onto getBasePath() with no separator added, so a base of
			// /app/ and a path of css/a.css give the href /app/css/a.css.
			themesBuffer.append("<link href=\"").append(getBasePath()).append(cssPath)
					.append("\" rel=\"stylesheet\" type=\"text/css\" />\n");
			print(themesBuffer.toString());
		}
		return EVAL_PAGE ;
	}

	public int doEndTag() throws JspException {
		return EVAL_PAGE ;
	}

	/**
	 * With no themesName set, this returns the header link markup from getGreenThemes. Otherwise
	 * it returns the themesName text itself.
	 */
	public String getThemes() {
		String themesType = getThemesName() ;
		if(themesType == null) return getGreenThemes() ;
		if("green".equalsIgnoreCase(themesType)){
			return getThemesName() ;
		}
		return getThemesName() ;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getSkinType() {
		return skinType;
	}

	public void setSkinType(String skinType) {
		this.skinType = skinType;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String getThemesName() {
		return themesName;
	}

	public void setThemesName(String themesName) {
		this.themesName = themesName;
	}

	public void loadUserThemes(){
		RequestHelper requestHelper = new RequestHelper(getRequest()) ;
		if(requestHelper == null) return ;
		List<DefineTypeBean> defineTypeList = (List<DefineTypeBean>) requestHelper.getValueFromAllScopes("__USER_DETYPE_TYPE_LIST___") ;
		if(defineTypeList != null) defineTypeList.size() ;
	}

	/**
	 * Builds a link tag pointing at css/getcss?type=header under the base path.
	 */
	private String getGreenThemes(){
		StringBuffer themesBuffer = new StringBuffer() ;
		themesBuffer.append("<link href=\"").append(getBasePath()).append("css/getcss?type=header")
				.append("\" rel=\"stylesheet\" type=\"text/css\" />\n");
		return themesBuffer.toString() ;
	}

	public static void main(String[] args) {

	}
}
