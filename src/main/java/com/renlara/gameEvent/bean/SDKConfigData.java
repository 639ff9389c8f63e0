/*
 * Wraps a Properties table of string settings and answers lookups by key, returning null for
 * absent keys.
 */
package com.renlara.gameEvent.bean;

import java.util.Properties;

public class SDKConfigData {

	private Properties configs = new Properties();

	public SDKConfigData() {
		super();
	}

	public SDKConfigData(Properties p) {
		this();

		if (p != null) {
			// Copies each entry of p into this object's own table by key. A non-String value reads
			// back null from getProperty, and Properties rejects a null value with
			// NullPointerException.
			for (Object key : p.keySet()) {
				put(key.toString(), p.getProperty(key.toString()));
			}
		}
	}

	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	public String getValue(String key) {
		return configs.containsKey(key) ? configs.getProperty(key) : null;
	}

	public void put(String key, String value) {
		configs.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder("渠道配置数据为：\n");
		if (configs != null) {
			for (Object key : configs.keySet()) {
				result.append(key.toString() + ":" + configs.getProperty(key.toString()) + "\n");
			}
		}
		return result.toString();
	}
}
