package com.privenex.filemanager.polink.message;

/**
 * The text that was typed into a group's input field and not yet sent.
 */
public class TGroupCacheInfo {
	public long groupId;
	public String lastInputMessage;
}
