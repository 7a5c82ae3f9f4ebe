/*
 * Loads an INI-style text file from a fixed directory prefix into an ordered list of Section
 * objects, lets callers read, set and remove keys by section name, and writes everything back with
 * flushData. open parses the whole file, replaces whatever was loaded before, and remembers the
 * path that flushData later overwrites, so open (or the path constructor) must run before
 * flushData. Sections and keys keep the order in which they were first seen. A header equal to
 * END_OF_INI is not stored; it sets isEndFlag, and that flag makes flushData append the marker
 * section again.
 */
package com.privenex.common.util.ini;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class IniFile {

	private static final String CURRENT_PATH = "/data/data/com.privenex.polarisoffice/";
	/**
	 * Section name that marks the end of the file; it is never stored as a Section.
	 */
	private static final String END_OF_INI = "ENF OF INI";
	
	private String iniFile	= null;
	private Boolean isEndFlag = false;	// 파일 끝에 END_OF_INI 섹션 추가.
	
	private ArrayList<Section> sectionList = new ArrayList<Section>();

	public IniFile() {
	}
	
	public IniFile(String path) {
		open(path);
	}
	
	/**
	 * Exact, case-sensitive linear match on the name; returns null when no section has it.
	 */
	private Section getSection(String category) {
		final int size = sectionList.size();
		for(int i = 0; i < size; i++) {
			if(sectionList.get(i).getName().compareTo(category) == 0) {
				return sectionList.get(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the existing section when a name repeats, so duplicate headers in a file merge into
	 * one section. For the end marker it returns null, so key lines after it are dropped until the
	 * next header.
	 */
	private Section addSection(String category) {

	    if(category.compareTo(END_OF_INI) == 0){
	        isEndFlag = true;
	        return null;
	    }
	    
		Section section;
		section = getSection(category);
		if(section == null) {
			section = new Section(category);
			sectionList.add(section);
		}
		
		return section;
	}
	
	private void setValue(Section sec, String key, String value) {
		if(sec != null) {
			sec.setValue(key,  value);
		}
	}

	/**
	 * Splits at the first '=' only and trims nothing: "a = b=c" gives key "a " and value " b=c". A
	 * line with no '=' is ignored.
	 */
	private void setValue(Section sec, String str) {
		int index = str.indexOf('=');
		if(index != -1) {
			String key = str.substring(0, index);
			String value = str.substring(index + 1);
			setValue(sec,  key, value);
		}
	}
	
	private String getValue(Section sec, String key) {
		if(sec == null) {
			return null;
		}
		
		return sec.getValue(key);
	}
	
	public void open(String path) {
		sectionList.clear();
		
		iniFile = path;
		File file = new File(CURRENT_PATH + iniFile);
		FileInputStream fis = null;
		
		// The whole file is read with one read call into a buffer sized from File.length, and
		// tempBuf gets the same size, so no single line can overflow it.
		int size = (int)file.length();
		byte[] byArray = new byte[size];
		byte[] tempBuf = new byte[size];
		
		try {
			fis = new FileInputStream(file);
			fis.read(byArray);
			fis.close();
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		}
		
		Section section = null;		
		int cnt = 0, mainIndex = 0;
		while(mainIndex < size) {
			// A line ends at CR LF or at the last byte. A lone LF is not a separator, so LF-only
			// files parse as one long line. The last byte is copied into tempBuf before the line
			// is parsed.
			if(mainIndex == size - 1) {
				tempBuf[cnt++] = byArray[mainIndex];
			}
			if(mainIndex == size - 1 || (byArray[mainIndex] == '\r' && byArray[mainIndex + 1] == '\n')) {
				// skip the CR LF pair
				mainIndex += 2;
				
				if(cnt != 0) {
					try {
						// Decodes all of tempBuf, including the zero bytes after the line; trim
						// removes them along with spaces, because it strips every char up to
						// U+0020.
						String str = new String(tempBuf, "utf-8");
						str = str.trim();
						
						if(str.length() == 0) {
							cnt = 0;
							continue;
						}
						
						// A header is assumed to end in ']': "[General]" gives "General". Keys
						// that come before any header have a null section and are dropped.
						if(str.charAt(0) == '[') {	// category
							section = 
								addSection(str.substring(1, str.length() - 1));
						} else {
							setValue(section, str);
						}
					} catch (UnsupportedEncodingException e) {
					}
					
					// A fresh zeroed buffer keeps bytes of a longer previous line from showing up
					// in the next one.
					tempBuf = new byte[size];
					cnt = 0;
				}
			} else {
				tempBuf[cnt++] = byArray[mainIndex++];
			}
		}
		
		try {
			fis.close();
		} catch (IOException e) {}
	}
	
	public String getValue(String category, String key) {
		Section section = getSection(category);
		String value = getValue(section, key);
		
		return value;
	}
	
	/**
	 * Creates the section when it is missing; for the end marker name only isEndFlag changes and
	 * the value is discarded.
	 */
	public void setValue(String category, String key, String value) {
		Section section = getSection(category);
		if(section == null) {
			section = addSection(category);
		}
		
		setValue(section, key, value);
	}
	
	public void removeValue(String category, String key) {
		Section section = getSection(category);
		if(section != null) {
			section.removeKey(key);
		}
	}
	
	public void removeSection(String category) {
		Section section = getSection(category);
		// Only an empty section, one with no key at index 0, is removed.
		if(section != null && section.getValue(0) == null) {
			sectionList.remove(section);
		}
	}
	
	public void setEndFlag(boolean isFlag){
	    isEndFlag = isFlag;
	}
	
	public void flushData() {		
		// Opening the FileOutputStream truncates the file. Each section is written as its header,
		// then its key=value lines in insertion order, then a blank line. Write errors are
		// swallowed.
		File file = new File(CURRENT_PATH + iniFile);
		byte[] CRLF = {'\r', '\n'};
		
		try {
			FileOutputStream fos = new FileOutputStream(file);
			
			final int size = sectionList.size();
			for(int i = 0; i < size; i++) {
				Section section = sectionList.get(i);
				
				String sectLine = section.getName();
				byte[] buf = (new String("[" + sectLine + "]")).getBytes("utf-8");
				fos.write(buf);
				fos.write(CRLF);
				
				// getValue(int) returns the key name at that index, or null past the end, which
				// ends the loop.
				String key = section.getValue(0);	
				int index = 0;
				while(key != null) {
					index++;
					
					String value = section.getValue(key);
					buf = (new String(key + "=" + value)).getBytes("utf-8");
					fos.write(buf);
					fos.write(CRLF);
					
					key = section.getValue(index);
				}
				
				fos.write(CRLF);
			}

			// 파일 끝에 END_OF_INI 섹션 추가.
			if(isEndFlag) {
				byte[] buf = (new String("[" + END_OF_INI + "]")).getBytes("utf-8");
				fos.write(buf);
				fos.write(CRLF);
			}
			
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	
}
