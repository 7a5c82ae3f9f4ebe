package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.office.link.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * E-mail registration: the form is sent as account/regist to the server (the stand-in on this
 * machine); a new account goes on to the home (through the PC office invitation, due at the first
 * start), an address already registered stays on the form
 * with the refusal shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ActNLoginRegistTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mServer = PoCloudStandInServer.start();
        POCloudConfig.setCustomServerUrl(context, mServer.getUrl());
        POCloudConfig.setServerType(context, HttpDefine.PoHttpServerType.CUSTOM_SERVER);
        HttpCommonContext.setup(HttpCommonContext.Options.create().setApplicationContext(context)
                .setServerType(HttpDefine.PoHttpServerType.CUSTOM_SERVER).setCustomServerUrl(mServer.getUrl()));
        PoLinkHttpInterface.getInstance().setServerUrl(mServer.getUrl(), mServer.getUrl(), null, null, null, null);
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private static ActNLoginRegist register(String email) throws InterruptedException {
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText(email);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        for (int i = 0; i < 300 && !regist.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return regist;
    }

    @Test
    public void aNewAccountOpensTheHomeAndATakenAddressIsRefused() throws Exception {
        Activity first = register("kim@example.com");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ActNLoginPOSInduce.class.getName(), next.getComponent().getClassName());

        ActNLoginRegist again = register("kim@example.com");
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(again.getString(R.string.login_regist_fail, 104), ShadowToast.getTextOfLatestToast());
    }
}
