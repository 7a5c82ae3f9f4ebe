/*
 * Declares what a command source calls: typed command dispatch, open checks, service requests,
 * error reports, and showing or hiding.
 */
package com.fsn.cauly.blackdragoncore.controls;

public interface CommandHandler {

    boolean handleCommand(CommandType type, String param);

    boolean canOpen(String paramString);

    boolean submitRequest(String serviceName, String rawArgs);

    void onError(int paramInt, String paramString);

    void show();

    void hide();
}
