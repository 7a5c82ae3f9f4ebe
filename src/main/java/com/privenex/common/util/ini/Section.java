/*
 * Holds one INI section. keyList keeps key names in insertion order for indexed walks, and the map
 * holds each key's value. setValue appends a key only the first time it is seen, so overwriting
 * keeps its position.
 */
package com.privenex.common.util.ini;

import java.util.ArrayList;
import java.util.HashMap;

public class Section {
	private ArrayList<String> keyList = new ArrayList<String>();
	private HashMap<String, String> list = new HashMap<String, String>();
	private String sectionName = "";
	
	public Section(String name) {
		sectionName = name;
	}
	
	public String getName() {
		return sectionName;
	}
	
	/**
	 * Returns the key name at index, not its value; null when out of range.
	 */
	public String getValue(int index) {
		if(keyList.size() <= index) {
			return null;
		}
		
		return keyList.get(index);
	}
	
	public String getValue(String key) {
		return list.get(key);
	}
	
	private boolean isKey(String key) {
		final int size = keyList.size();
		for(int i = 0; i < size; i++) {
			if(keyList.get(i).compareTo(key) == 0) {
				return true;
			}
		}
		
		return false;
	}
	
	public void setValue(String key, String value) {
		if(isKey(key) == false) {
			keyList.add(key);
		}
		
		list.put(key, value);
	}
	
	public void removeKey(String key) {
		if(isKey(key)) {
			list.remove(key);
			keyList.remove(key);
		}
	}
}
