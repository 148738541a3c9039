/*
 * Reads operations.xml from the classpath on the first lookup into a map of operations by name,
 * each with its executor and its steps. Lookups are synchronized, so the file is read once. If
 * reading fails, the map stays unset and the next lookup tries again.
 */
package com.solririx.mydbc.repository;

import com.solririx.mydbc.bean.OperationBean;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The operations of operations.xml on the classpath, by name.
 */
public class OperationConfigRepository {

	private static final String CONFIG = "operations.xml";

	private static Map<String, OperationBean> operations;

	/**
	 * The operation of that name, or null where there is none.
	 */
	public static synchronized OperationBean getOperationConfig(String name) {
		if (operations == null) {
			operations = load();
		}
		return name == null ? null : operations.get(name);
	}

	private static Map<String, OperationBean> load() {
		Map<String, OperationBean> configs = new HashMap<String, OperationBean>();
		try (InputStream in = OperationConfigRepository.class.getClassLoader().getResourceAsStream(CONFIG)) {
			// Operation elements are found at any depth, in document order; a missing file or bad
			// XML ends in an IllegalStateException.
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("operation");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				OperationBean operation = new OperationBean();
				operation.setName(element.getAttribute("name"));
				operation.setExecutor(attribute(element, "executor"));
				for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child instanceof Element) {
						Element step = (Element) child;
						// Each child element is one step: its tag is the type and its trimmed text
						// is the SQL.
						operation.getSteps().add(new OperationBean.Step(step.getTagName(), attribute(step, "name"),
								attribute(step, "bean"), attribute(step, "scope"), step.getTextContent().trim()));
					}
				}
				// When two operations share a name, the later one replaces the earlier.
				configs.put(operation.getName(), operation);
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + CONFIG, e);
		}
		return configs;
	}

	/**
	 * Gives null rather than the DOM's empty string for an absent attribute, so a step without
	 * bean makes the executor build map rows.
	 */
	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

}
