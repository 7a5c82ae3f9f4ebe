/*
 * The co-work area of the cloud stand-in (see PoCloudStandInServer): co-work, messages and friends (cowork/*, msg/*, friend/*).
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import org.json.JSONException;

class PoCloudStandInCowork implements PoCloudStandInServer.Area {

    private final PoCloudStandInServer mServer;

    PoCloudStandInCowork(PoCloudStandInServer server) {
        mServer = server;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        return null;
    }
}
