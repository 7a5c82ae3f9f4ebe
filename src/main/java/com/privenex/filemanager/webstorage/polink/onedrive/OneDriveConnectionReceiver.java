/*
 * Answers a broadcast from a file manager by sending back a fixed description of the OneDrive
 * storage back end. The reply goes to the package and action that the request itself named. It
 * carries a display name, an icon, the storage type, the service action, a version and several
 * capability flags. Nothing is stored between calls, and every reply has the same content apart
 * from its destination.
 */
package com.privenex.filemanager.webstorage.polink.onedrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.privenex.common.constants.EStorageType;
import com.privenex.office.link.R;

public class OneDriveConnectionReceiver extends BroadcastReceiver {
    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int nRequest = intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", 0);
        Intent callIntent = new Intent();

        String wsName = "OneDrive";
        int icon1 = R.drawable.icon_skydrive_n;
        String cloudAction = "com.privenex.filemanager.webstorage.polink.onedrive.WSOneDriveService";
        String ws_version = "1.0";

        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_NAME", wsName);
        // The reply is aimed at the package and action taken from the incoming intent. If the
        // sender left either extra out, null is passed, and Android clears that part of the target
        // instead of failing.
        callIntent.setPackage(intent.getStringExtra("com.privenex.filemanager.webstorage.FM_PACKAGE"));
        callIntent.setAction(intent.getStringExtra("com.privenex.filemanager.webstorage.FM_ACTION"));
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_ICON1", icon1);
        // The storage type travels as the enum's ordinal, so the side that reads it must use the
        // same EStorageType order. Reordering the enum changes the number that is sent.
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_CLOUD_TYPE", EStorageType.OneDrive.ordinal());
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_ACTION", cloudAction);

        // These flags match what OneDriveServiceOperation does: item sizes are filled in, uploads
        // replace files of the same name, and download and upload both broadcast byte progress.
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_NO_SIZE", false);
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_NO_OVERWRITE", false);
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_VERSION", ws_version);
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_GET_PROGRESS", true);
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_PUT_PROGRESS", true);
        callIntent.putExtra("com.privenex.filemanager.webstorage.WS_USE_OAUTH", true);

        context.sendBroadcast(callIntent);
    }

}
