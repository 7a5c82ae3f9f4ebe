package com.privenex.httpmodule.standin;

import android.content.Context;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.io.IOException;

/**
 * Test support: starts the cloud stand-in on this machine and points the app at it through the
 * custom server setting. The custom server names no upload or download host of its own, nor a
 * voice memo server: the stand-in serves them all.
 */
public final class PoCloudStandInSetting {

    private PoCloudStandInSetting() {
    }

    public static PoCloudStandInServer start(Context context) throws IOException {
        PoCloudStandInServer server = PoCloudStandInServer.start();
        String url = server.getUrl();
        POCloudConfig.setCustomServerUrl(context, url);
        POCloudConfig.setServerType(context, HttpDefine.PoHttpServerType.CUSTOM_SERVER);
        HttpCommonContext.setup(HttpCommonContext.Options.create().setApplicationContext(context)
                .setServerType(HttpDefine.PoHttpServerType.CUSTOM_SERVER).setCustomServerUrl(url));
        PoLinkHttpInterface.getInstance().setServerUrl(url, url, null, url, url, null);
        PoLinkHttpInterface.getInstance().setVMemoServerUrl(url, url);
        return server;
    }
}
