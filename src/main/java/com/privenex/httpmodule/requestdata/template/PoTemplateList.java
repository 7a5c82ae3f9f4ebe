/*
 * Template query with type and language strings; the TYPE_ and LANGUAGE_ constants supply string
 * values for them, and both groups include "ALL".
 */
package com.privenex.httpmodule.requestdata.template;

public class PoTemplateList 
{
	public static final String TYPE_ALL = "ALL";
	public static final String TYPE_WORD = "WORD";
	public static final String TYPE_SHEET = "SHEET";
	public static final String TYPE_SLIDE = "SLIDE";
	public static final String TYPE_HWP = "HWP";
	public static final String TYPE_ODT = "ODT";
	
	public static final String LANGUAGE_ALL = "ALL";
	public static final String LANGUAGE_KO = "ko";
	public static final String LANGUAGE_EN = "en";
	public static final String LANGUAGE_JA = "ja";
	/**
	 * The value is "zhCN", with no hyphen, so compare against this constant rather than building a
	 * locale tag.
	 */
	public static final String LANGUAGE_ZN_CH = "zhCN";
	
	public String type;
	public String language;

}
