/*
 * Answers a discovery broadcast by describing the Google Drive back-end: display name, icon, cloud
 * type, the class name of its service and capability flags. The reply goes to the package and
 * action named in the incoming intent. No reply is sent when the build type is AMAZON or CHINA.
 */
package com.privenex.filemanager.webstorage.polink.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.constants.EStorageType;
import com.privenex.office.link.R;

public class GoogleConnectionReceiver extends BroadcastReceiver {

    /**
     * Delegates to BroadcastReceiver.peekService, which returns the binder of an already running
     * service or null.
     */
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These build types do not offer Google Drive, so the receiver stays silent.
        if (ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON) ||
                ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)) {
            return;
        }

        int request = intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", 0);
        // Sent as WS_ACTION, so the caller learns which service class handles Google Drive
        // requests.
        String webClass = "com.privenex.filemanager.webstorage.polink.google.WSGoogleService";

        String name = "Google Drive";
        int resId = R.drawable.icon_google_n;
        // These flags describe the back-end to the caller: no sizes, no overwrite, not WebDAV, and
        // no download or upload progress.
        boolean isNoSize = true;
        boolean isNoOverWrite = true;
        String version = "Google Drive";
        boolean isWebDav = false;
        boolean isGetProgress = false;
        boolean isPutProgress = false;
        {
            Intent response = new Intent();
            response.putExtra("com.privenex.filemanager.webstorage.WS_NAME", name);
            response.putExtra("com.privenex.filemanager.webstorage.WS_ICON1", resId);
            // The type travels as an enum ordinal, so the receiver must use the same EStorageType
            // order to read it back.
            response.putExtra("com.privenex.filemanager.webstorage.WS_CLOUD_TYPE", EStorageType.GoogleDrive.ordinal());
            response.putExtra("com.privenex.filemanager.webstorage.WS_ACTION", webClass);
            response.putExtra("com.privenex.filemanager.webstorage.WS_NO_SIZE", isNoSize);
            response.putExtra("com.privenex.filemanager.webstorage.WS_NO_OVERWRITE", isNoOverWrite);
            response.putExtra("com.privenex.filemanager.webstorage.WS_VERSION", version);
            response.putExtra("com.privenex.filemanager.webstorage.WS_IS_WEBDAV", isWebDav);
            response.putExtra("com.privenex.filemanager.webstorage.WS_GET_PROGRESS", isGetProgress);
            response.putExtra("com.privenex.filemanager.webstorage.WS_PUT_PROGRESS", isPutProgress);

            // Routes the reply to the package and action the caller supplied.
            response.setPackage(intent.getStringExtra("com.privenex.filemanager.webstorage.FM_PACKAGE"));
            response.setAction(intent.getStringExtra("com.privenex.filemanager.webstorage.FM_ACTION"));
            context.sendBroadcast(response);
        }
    }
}
