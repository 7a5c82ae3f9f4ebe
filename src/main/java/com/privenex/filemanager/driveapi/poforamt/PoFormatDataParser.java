/*
 * Reads a PO-format descriptor file from disk as one JSON object and copies its fields into a
 * POFormatObject. It refuses files whose status is not an integer, and files whose id or ext could
 * be more than one path segment. The executor later joins id and ext into cache file paths, which
 * is why those two are checked.
 */
package com.privenex.filemanager.driveapi.poforamt;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class PoFormatDataParser {
	
	/**
	 * Returns null when the path does not exist. A missing string key leaves its field null. A
	 * non-string value, or a top-level JSON value that is not an object, makes a cast throw
	 * ClassCastException, which is not declared here.
	 */
	public static POFormatObject convertPoFormatObject(String a_FilePath) throws IOException, ParseException {
		File poformatFile = new File(a_FilePath);
		if(poformatFile.exists() == false) {
			return null;
		}
		
		JSONParser parser = new JSONParser();
		POFormatObject item = new POFormatObject();
		Object obj = parser.parse(new FileReader(a_FilePath));
		JSONObject jsonObject = (JSONObject) obj;
		
		item.setId((String)jsonObject.get("id"));
		item.setFileId((String)jsonObject.get("fileId"));
		item.setOriginId((String)jsonObject.get("originId"));
		item.setHash((String)jsonObject.get("hash"));
		// A "status" that is missing (null) or holds a non-integer
		// value is refused as a ParseException.
		Object status = jsonObject.get("status");
		if((status instanceof Long) == false) {
			throw new ParseException(ParseException.ERROR_UNEXPECTED_TOKEN);
		}
		item.setStatus((Long)status);
		item.setServer((String)jsonObject.get("server"));
		item.setExt((String)jsonObject.get("ext"));
		// Rejecting these keeps id and ext to a single segment when they are later put into cache
		// paths. A null id or ext is let through.
		if(isSinglePathSegment(item.getId()) == false || isSinglePathSegment(item.getExt()) == false) {
			throw new ParseException(ParseException.ERROR_UNEXPECTED_TOKEN);
		}
		return item;
	}
	
	/**
	 * Null counts as valid. For example, "seed.pdf" returns true, while "a/b", "a\b", "." and ".."
	 * return false.
	 */
	private static boolean isSinglePathSegment(String a_Value) {
		if(a_Value == null) {
			return true;
		}
		if(a_Value.equals(".") || a_Value.equals("..")) {
			return false;
		}
		return a_Value.indexOf('/') < 0 && a_Value.indexOf('\\') < 0 && a_Value.indexOf('\0') < 0;
	}
}
