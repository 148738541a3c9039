package com.solririx.beans;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Map;
import java.util.TreeMap;

/**
 * The base of the data beans.
 */
public abstract class AbstractBean {

	/**
	 * Each readable property of the bean, by name, with its value.
	 */
	public Map<String, Object> toBeanMap() {
		Map<String, Object> beanMap = new TreeMap<String, Object>();
		try {
			for (PropertyDescriptor descriptor : Introspector.getBeanInfo(getClass(), AbstractBean.class)
					.getPropertyDescriptors()) {
				if (descriptor.getReadMethod() != null) {
					beanMap.put(descriptor.getName(), descriptor.getReadMethod().invoke(this));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return beanMap;
	}

}
