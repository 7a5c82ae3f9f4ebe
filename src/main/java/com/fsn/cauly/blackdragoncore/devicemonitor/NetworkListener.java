/*
 * Callback receiving the connection type string, such as wifi or offline.
 */
package com.fsn.cauly.blackdragoncore.devicemonitor;

public interface NetworkListener {
    void onNetworkChanged(String networkChanged);
}
