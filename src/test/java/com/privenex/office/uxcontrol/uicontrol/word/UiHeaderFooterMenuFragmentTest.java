/*
 * Shows the header/footer menu dialog fragment with bOptionDifferentOddEvenPage set, recreates the
 * activity through its controller, then looks the fragment up again by tag. It checks that the
 * dialog is showing again, that its list has three items, and that item 1 is checked.
 */
package com.privenex.office.uxcontrol.uicontrol.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The header/footer menu comes back with its options when its screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class UiHeaderFooterMenuFragmentTest {

    @Test
    public void menuIsRestoredWithItsOptionsWhenTheScreenIsRecreated() {
        // setup runs the full lifecycle, so the fragment manager can show a dialog.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        EV.HEADER_FOOTER_OPTION option = new EV.HEADER_FOOTER_OPTION();
        option.bOptionDifferentOddEvenPage = true;
        // Uses the platform fragment manager, and the tag is what finds the fragment after
        // recreation.
        UiHeaderFooterMenuFragment.newInstance(option, true).show(controller.get().getFragmentManager(), UiHeaderFooterMenuFragment.TAG);
        // Runs the pending show transaction before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // Destroys and rebuilds the activity, so the fragment must come back from saved state;
        // controller.get() then returns the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Fetched again, because any earlier reference belongs to the destroyed activity.
        UiHeaderFooterMenuFragment menu = (UiHeaderFooterMenuFragment) controller.get().getFragmentManager().findFragmentByTag(UiHeaderFooterMenuFragment.TAG);
        assertTrue(menu.getDialog().isShowing());
        ListView list = (ListView) menu.getView().findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Item 1 is expected checked; the only option set to true above is
        // bOptionDifferentOddEvenPage.
        assertTrue(((UiHeaderFooterMenuFragment.HeaderFooterItem) list.getAdapter().getItem(1)).mIsChecked);
    }
}
