package com.solririx.themes.generator;

import com.solririx.utils.PathFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import tools.tool;

/**
 * Makes a system's stylesheet from the template themes/system.css of the web application: each
 * ${name} in it becomes its value (basePath, sysCode), and the result is written under
 * themes/generated/.
 */
public class ThemesGenerator {

	private String basePath;

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	/**
	 * The stylesheet's path, relative to the base path.
	 */
	public String generateSystemCss(String sysCode) {
		Map<String, String> values = new TreeMap<String, String>();
		values.put("sysCode", sysCode);
		return generate("themes/system.css", "themes/generated/" + fileName(sysCode) + ".css", values);
	}

	/**
	 * Writes the template with its values to the target and gives the target; null where there is
	 * no such template.
	 */
	protected String generate(String template, String target, Map<String, String> values) {
		File templateFile = new File(PathFetcher.getProjectAbsolutePath(), template);
		if (!templateFile.isFile()) {
			return null;
		}
		values.put("basePath", basePath == null ? "" : basePath);
		try {
			String css = new String(Files.readAllBytes(templateFile.toPath()), StandardCharsets.UTF_8);
			for (Map.Entry<String, String> value : values.entrySet()) {
				css = css.replace("${" + value.getKey() + "}", value.getValue() == null ? "" : value.getValue());
			}
			tool.FileUtil.newFile(new File(PathFetcher.getProjectAbsolutePath(), target).getPath(), css);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + templateFile, e);
		}
		return target;
	}

	/**
	 * The text as a file name: letters, digits, '_' and '-' only.
	 */
	protected static String fileName(String text) {
		return String.valueOf(text).replaceAll("[^\\w-]", "_");
	}

}
