package com.privenex.statistics.chromecast;

import com.privenex.filemanager.FmFileItem;

/**
 * A screen that follows the cast device: it hears when a device comes and goes, when the cast
 * button is pressed, and when a file is to be opened on the phone instead of on the device.
 */
public interface PoChromeCastChannel {
    void excuteFileItem(Object driveObject, FmFileItem itemInfo);

    void onCastDeviceConnected();

    void onCastDeviceDisConnected(String fileId, String filePath);

    void onCastAvailabilityChanged(boolean available);

    void onClickChromCast();
}
