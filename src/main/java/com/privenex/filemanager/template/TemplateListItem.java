package com.privenex.filemanager.template;

/**
 * One document template: its asset folder (doc, xls or ppt) and its file name.
 */
public class TemplateListItem {
	public String path;
	public String name;
}
