package com.solririx.themes.generator;

import java.util.Map;
import java.util.TreeMap;

/**
 * Makes a column's stylesheet from the skin template themes/skins/<skinType>.css, with its
 * ${columnId} and ${columnCode} filled, under themes/generated/<sysCode>/.
 */
public class SkinGenerator extends ThemesGenerator {

	private String columnCode;

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String generateColumnCss(String sysCode, String columnId, String columnCode, String skinType) {
		Map<String, String> values = new TreeMap<String, String>();
		values.put("sysCode", sysCode);
		values.put("columnId", columnId);
		values.put("columnCode", columnCode == null ? this.columnCode : columnCode);
		return generate("themes/skins/" + fileName(skinType) + ".css",
				"themes/generated/" + fileName(sysCode) + "/" + fileName(columnId) + "_" + fileName(skinType) + ".css",
				values);
	}

}
