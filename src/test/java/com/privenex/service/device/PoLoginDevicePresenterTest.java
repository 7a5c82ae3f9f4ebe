/*
 * Checks how devices beyond the account's limits are preselected for disconnection. The first test
 * feeds five devices through the presenter on a bare activity and expects the oldest phone and the
 * oldest PC chosen, the callback told that disconnecting is usable, and rows added to the layout.
 * The second test drives the list manager directly. Sorting and then the total check must leave
 * the requesting device unchecked and pick the older of the other two. Disconnecting then counts
 * as possible only while that device sits in the chosen set.
 */
package com.privenex.service.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.service.device.data.PoUserDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Signing in on one device too many: the change-device screen lists the devices and preselects
 * the least recently used ones beyond each limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PoLoginDevicePresenterTest {

    /**
     * Uses the id as the name too and passes false for the requester flag, so any of these devices
     * may be picked.
     */
    private static UIDeviceInfo device(String id, long accessTime, String type) {
        return new UIDeviceInfo(id, id, accessTime, false, type);
    }

    @Test
    public void devicesBeyondTheMobileAndPcLimitsArePreselected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout rows = new LinearLayout(activity);
        // 3 devices in all, 2 of them mobile and 1 PC.
        PoLoginDevicePresenter presenter = new PoLoginDevicePresenter(activity, rows, new PoUserDeviceInfo(0, 3, 2, 1));
        // A one-element array lets the anonymous callback store a value that the test reads after
        // the update.
        final boolean[] usable = new boolean[1];
        presenter.setDevicePresenterCallback(new IPoDevicePresenter.DevicePresenterCallback() {
            @Override
            public void onUpdateDeviceList(boolean isDisconnectUsable, int selectDeviceCount) {
                usable[0] = isDisconnectUsable;
            }

            @Override
            public void onCheckDevice(boolean isDisconnectUsable, int selectDeviceCount) {
            }
        });

        // Three mobile devices (two phones and a tablet) meet a limit of 2, and two PCs meet a
        // limit of 1, so one of each kind is over. The oldest by access time are phone-old at 100
        // and pc-old at 10.
        presenter.updateDeviceListView(new ArrayList<>(Arrays.asList(
                device("phone-old", 100, "ANDROID_PHONE"), device("phone-new", 300, "ANDROID_PHONE"),
                device("tablet", 200, "ANDROID_TABLET"), device("pc-old", 10, "PC_AGENT"), device("pc-new", 20, "PC_OFFICE"))));

        // The mobile pick is expected before the PC pick in the returned list.
        assertEquals(Arrays.asList("phone-old", "pc-old"), presenter.getDisconnectDeviceIdList());
        assertTrue(usable[0]);
        assertTrue(rows.getChildCount() > 0);
    }

    @Test
    public void theRequesterIsNeverPreselectedAndTheMinimumMustBeMet() {
        // The limits here are 1 for the total, for mobile and for PC, with three phones, one of
        // them the requester.
        PoHomeDisconnectDeviceListMgr mgr = new PoHomeDisconnectDeviceListMgr(new PoUserDeviceInfo(0, 1, 1, 1));
        UIDeviceInfo requester = new UIDeviceInfo("me", "me", 1, true, "ANDROID_PHONE");
        UIDeviceInfo other = device("other", 500, "ANDROID_PHONE");
        UIDeviceInfo third = device("third", 400, "ANDROID_PHONE");
        ArrayList<UIDeviceInfo> devices = new ArrayList<>(Arrays.asList(requester, other, third));

        // The check runs on the sorted list. The requester has the oldest access time, 1, yet is
        // exempt, and "third" at 400 is older than "other" at 500, so "third" is the one expected
        // to be checked.
        mgr.sortDeviceList(devices);
        mgr.checkTotalDisconnectDevice(devices);

        assertFalse(requester.isChecked());
        assertTrue(third.isChecked());
        // Disconnecting is possible once the one device beyond the limit is chosen.
        mgr.addDisonnectDeviceId(third);
        assertTrue(mgr.isDisconnectState());
        // Taking the chosen device back out of the set turns the disconnect state off again.
        mgr.removeDeviceId(third);
        assertFalse(mgr.isDisconnectState());
    }
}
