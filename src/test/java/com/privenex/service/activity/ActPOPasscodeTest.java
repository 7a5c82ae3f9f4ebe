/*
 * Drives the passcode screen twice under Robolectric. First it starts the screen with the
 * set-passcode extra, where the same four digits typed twice must finish it and switch the
 * passcode setting on. Then it starts the screen in the lock state, where a wrong code must leave
 * it open and the stored code must finish it with the success result. The lock phase can only pass
 * on "1234" if the first phase stored it, so the two phases must run in this order.
 */
package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.privenex.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.privenex.office.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app passcode: set twice from the settings, then asked for when the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActPOPasscodeTest {

    /**
     * Replaces the whole text of the passcode field at once, so the screen is expected to react to
     * the text change alone, with no key presses.
     */
    private static void type(ActPOPasscode activity, String code) {
        ((EditText) activity.findViewById(R.id.etPasscode)).setText(code);
    }

    @Test
    public void aPasscodeSetTwiceUnlocksTheAppAndOnlyItDoes() {
        // The set-passcode extra is read as a boolean flag, and true asks for a new code to be
        // entered twice.
        Intent set = new Intent(RuntimeEnvironment.getApplication(), ActPOPasscode.class).putExtra(ActPOPasscode.KEY_SET_PASSCODE, true);
        ActPOPasscode setting = Robolectric.buildActivity(ActPOPasscode.class, set).setup().get();
        type(setting, "1234");
        type(setting, "1234");
        assertTrue(setting.isFinishing());
        assertTrue(POAppPassPreferenceUtil.getAppPasscodeSetting(setting));

        // The lock state is passed as the enum's ordinal under a plain string key, not through a
        // constant of the screen.
        Intent lock = new Intent(RuntimeEnvironment.getApplication(), ActPOPasscode.class)
                .putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());
        ActPOPasscode locked = Robolectric.buildActivity(ActPOPasscode.class, lock).setup().get();
        // "9999" differs from the stored "1234", so the screen must stay open for another try.
        type(locked, "9999");
        assertFalse(locked.isFinishing());
        type(locked, "1234");
        assertTrue(locked.isFinishing());
        assertEquals(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS.ordinal(), org.robolectric.Shadows.shadowOf(locked).getResultCode());
    }
}
