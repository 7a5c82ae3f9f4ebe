/*
 * One message with an id, editor, int type, int time and text data, plus a nested system-message
 * object; the three TYPE_ constants are int codes 0 to 2.
 */
package com.privenex.httpmodule.requestdata.messaging;

public class PoMessagingMessageData
{
	public static final int TYPE_UNUSED_TYPE                    = 0;
	public static final int TYPE_COMUNICATION                   = 1;
	public static final int TYPE_SYSTEM_MESSAGE                 = 2;

	public int id;
	public String editorId;
	public String editorName;
	public int type;
	public int time;
	public String data;
	public PoMessagingSystemMessageData systemMessage;
}
