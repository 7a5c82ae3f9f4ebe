package com.fsn.cauly.blackdragoncore.controls;

/**
 * Receives commands and requests coming from the ad view's bridge.
 */
public interface CommandHandler {

    boolean handleCommand(CommandType type, String paramString);

    boolean canOpen(String paramString);

    boolean submitRequest(String paramString1, String paramString2);

    void onError(int paramInt, String paramString);

    void show();

    void hide();
}
