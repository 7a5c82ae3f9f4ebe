/*
 * Enumerates the command kinds passed to CommandHandler.handleCommand, from READY through CANCEL.
 */
package com.fsn.cauly.blackdragoncore.controls;

public enum CommandType {
    READY, RESIZE, EXPAND, RESIZE_CLOSE, EXPAND_CLOSE, OPEN, OPEN_MAP, PLAY_AUDIO, PLAY_VIDEO, CREATE_EVENT, SEND_MAIL, SEND_SMS, MAKE_CALL, ETC, CANCEL
}
