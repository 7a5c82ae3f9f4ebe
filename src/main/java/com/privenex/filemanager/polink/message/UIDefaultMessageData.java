package com.privenex.filemanager.polink.message;

/**
 * A text message written by a group attendee.
 */
public class UIDefaultMessageData extends UIMessageData {

	public UIDefaultMessageData(int messageId, int type) {
		super(messageId, type);
	}
}
