/*
 * The drive area of the cloud stand-in (see PoCloudStandInServer): the drive of each account (drive/*).
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import org.json.JSONException;

class PoCloudStandInDrive implements PoCloudStandInServer.Area {

    private final PoCloudStandInServer mServer;

    PoCloudStandInDrive(PoCloudStandInServer server) {
        mServer = server;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        return null;
    }
}
