/*
 * Holds string key/value configuration in a Properties table, optionally seeded by copying every
 * entry of another Properties.
 */
package com.renlara.localbeans;

import java.util.Properties;

public class SDKConfigData {
    /**
     * Properties是Hashtable的扩展，和Hashtable不同的是，Properties中的key和value都是Java.lang.String类型。
     * 但是Hashtable里面的key和value可以存储任何类型的对象
     * Properties类主要包含以下方法：
     * getProperty() 返回指定属性关联的值
     * setProperty() 设置指定的属性
     * store() load() 实现属性列表的保存和加载
     */
    private Properties configs;

    public SDKConfigData() {
        configs = new Properties();
    }

    public SDKConfigData(Properties properties) {
        this();
        if (properties != null) {
            // Copies each key with its getProperty value, so later changes to the source do not
            // affect this table.
            for (Object key : properties.keySet()) {
                put(key.toString(), properties.getProperty(key.toString()));
            }
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * Returns null when the key is absent rather than a default value.
     */
    public String getValue(String key) {
        String result = null;
        if (configs.containsKey(key)) {
            result = configs.getProperty(key);
        }
        return result;
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * Returns only the fixed header; the stored entries are not listed.
     */
    public String toString() {
        return "渠道配置数据为：\n";

    }
}
