/*
 * Drives the word editor through its menus on a portrait phone: edit mode, the ribbon's Home tab,
 * the panel's Find & Replace entry, then the find bar's option popup and its Replace item, which
 * brings up the replace panel. Text typed into the find bar's two fields is read by the panel's
 * buttons. Each tap is checked through the arguments recorded for the engine's ISetReplace call. A
 * server from PoCloudStandInSetting runs for each test and is stopped after it.
 */
package com.privenex.office.word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.evengine.EngineCalls;
import com.privenex.office.link.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On an upright phone the word editor's replace panel stands under the find bar, where the editor
 * makes room for it, and takes the taps on its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UxWordEditorReplaceTest {

    /**
     * Created before each test and passed to PoCloudStandInSetting.stop after it, so each test
     * gets its own server.
     */
    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void replacePanelFindsAndReplacesByTaps() throws Exception {
        Intent start = OpenedDocument.launch("Reports", "colours.docx", new byte[] { 'P', 'K', 3, 4 });
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the first-use tips come and go

        // Edit, the ribbon's Home "Find & Replace", then the find bar's options and "Replace".
        activity.findViewById(R.id.change_edit_mode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) activity.findViewById(R.id.nav_group)).getChildAt(0).performClick();
        activity.findViewById(R.id.show_hide_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View find = OpenedDocument.find(activity.findViewById(R.id.panel_interface), activity.getString(R.string.string_mainmenu_find_n_replace));
        // The view found by its text may have no click listener of its own, so the loop climbs its
        // parents until one has a listener and clicks that one.
        while (!find.hasOnClickListeners())
            find = (View) find.getParent();
        find.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action-mode bar holds the find and replace text fields, while the panel holds
        // buttons with the same ids. Each lookup therefore goes through the parent that holds the
        // intended view.
        View bar = activity.findViewById(R.id.action_mode_bar);
        bar.findViewById(R.id.option_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The option button opens a popup window, and its Replace item is found by its text inside
        // the latest popup's content.
        OpenedDocument.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                activity.getString(R.string.string_contextmenu_object_replace)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View panel = activity.findViewById(R.id.replace_panel);

        // With no replacement typed, the panel finds and its replace buttons do nothing.
        ((EditText) bar.findViewById(R.id.find)).setText("red");
        shadowOf(Looper.getMainLooper()).idle();
        // Recording restarts before each check. Because of this, the null after the two replace
        // taps shows that neither tap reached ISetReplace while the replace field was empty.
        EngineCalls.start();
        OpenedDocument.tap(panel.findViewById(R.id.find));
        assertArrayEquals(new Object[] { "red", 0, 0, 0, null, 0 }, EngineCalls.argumentsOf("ISetReplace"));
        EngineCalls.start();
        OpenedDocument.tap(panel.findViewById(R.id.replace));
        OpenedDocument.tap(panel.findViewById(R.id.replace_all));
        assertNull(EngineCalls.argumentsOf("ISetReplace"));

        ((EditText) bar.findViewById(R.id.replace)).setText("blue");
        shadowOf(Looper.getMainLooper()).idle();
        OpenedDocument.tap(panel.findViewById(R.id.replace));
        // The last argument tells the taps apart: 0 for find, 1 for replace and 2 for replace all.
        // The replacement text is null until one is typed.
        assertArrayEquals(new Object[] { "red", 0, 0, 0, "blue", 1 }, EngineCalls.argumentsOf("ISetReplace"));
        OpenedDocument.tap(panel.findViewById(R.id.replace_all));
        assertArrayEquals(new Object[] { "red", 0, 0, 0, "blue", 2 }, EngineCalls.argumentsOf("ISetReplace"));
        activity.finish();
    }
}
