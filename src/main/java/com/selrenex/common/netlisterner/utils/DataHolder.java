/*
 * Keeps one shared map from string keys to objects held through soft references, so the garbage
 * collector may drop stored values when memory runs low.
 */
package com.selrenex.common.netlisterner.utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class DataHolder {
	/**
	 * volatile together with the second null check inside the lock means only one instance is
	 * created, even when threads race on first use.
	 */
	private static volatile DataHolder instance = null;
	private Map dataList = new HashMap();

	public static DataHolder getInstance() {
		if (instance == null) {
			synchronized (DataHolder.class) {
				if (instance == null) {
					instance = new DataHolder();
				}
			}
		}
		return instance;
	}

	/**
	 * Gives null both for a key never set and for a value the collector has already cleared.
	 */
	public synchronized Object getData(String key) {
		SoftReference softReference = (SoftReference) dataList.get(key);
		if(softReference!=null){
			return softReference.get();
		}else{
			return null;
		}
	}

	public synchronized void setData(String key, Object data) {
		SoftReference softReference = new SoftReference(data);
		dataList.put(key, softReference);
	}
}
