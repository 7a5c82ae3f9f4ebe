/*
 * Builds dialogs through DlgFactory's static creators on AppCompatActivity instances and drives
 * them with clicks, text input and lifecycle changes. After each action the Robolectric main
 * looper is idled so that posted callbacks run. The find helper locates a dialog's input field by
 * walking its view tree.
 */
package com.privenex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.service.dialog.DlgReqAuthority;

import java.io.File;
import java.time.Duration;

/**
 * The dialogs the screens ask DlgFactory for: a message with buttons, the file name input, and the
 * request for edit authority.
 */
@RunWith(RobolectricTestRunner.class)
public class DlgFactoryTest {

    /**
     * JUnit creates a new instance of the test class for each test method, so every test gets a
     * fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void defaultDialogTellsWhichButtonWasPressed() {
        // The anonymous listener cannot assign to a local variable, so it writes into this
        // one-slot array instead.
        final String[] pressed = {null};
        Dialog dlg = DlgFactory.createDefaultDialog(activity, "Delete", 0, "Delete the file?", "OK", "Cancel", null, true,
                new DialogListener() {
                    public void onClickDialogItem(boolean yes, boolean no, boolean neutral, int index) {
                        // The three flags are recorded in the order yes, no, neutral.
                        pressed[0] = yes + "," + no + "," + neutral;
                    }
                });
        dlg.show();

        ((AlertDialog) dlg).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog delivers the click through the looper, so the listener has run only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // The negative button maps to no, which gives "false,true,false".
        assertEquals("false,true,false", pressed[0]);
        assertFalse(dlg.isShowing());
    }

    @Test
    public void fileNameDialogAcceptsOnlyANewName() {
        final String[] result = {null};
        AlertDialog dlg = (AlertDialog) DlgFactory.createFileNameDialog(activity, "Rename", "OK", "Cancel", "Report", true,
                new InputDialogListener() {
                    public void onInputResult(boolean ok, boolean cancel, String text) {
                        result[0] = ok + ":" + text;
                    }
                }, false);
        dlg.show();
        // Work posted when the dialog is shown runs within these 200 ms of looper time, before the
        // button state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Button ok = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
        // The name dialog is expected to hold exactly one input field, and find returns the first
        // one it meets.
        EditText input = find(dlg.getWindow().getDecorView());
        assertFalse(ok.isEnabled());          // the unchanged default name
        // Input made only of spaces counts as blank and keeps OK disabled.
        input.setText("   ");
        assertFalse(ok.isEnabled());          // blank
        input.setText("Report 2");
        assertTrue(ok.isEnabled());

        // With a changed, non-blank name, OK passes the entered text to onInputResult along with
        // ok set to true.
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true:Report 2", result[0]);
    }

    /** A sheet name pasted with the line break copied after it keeps the name without the break. */
    @Test
    public void sheetNameDropsAPastedLineBreak() {
        AlertDialog dlg = (AlertDialog) DlgFactory.createRenameSheetInputDialog(activity, "Sheet1", 31, "Rename", "OK", "Cancel", "Sheet1", true, null);
        dlg.show();

        EditText input = find(dlg.getWindow().getDecorView());
        // The trailing newline stands for one pasted along with the name. The check below expects
        // the dialog to have removed it by the time the text is read.
        input.setText("Q1 sales\n");
        assertEquals("Q1 sales", input.getText().toString());
    }

    /** The request for edit authority, shown again when its screen is recreated (the system sets no listener then). */
    @Test
    public void requestAuthorityDialogComesBackAfterARotation() {
        // The test keeps the controller, not just the activity, because recreate() needs it.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DlgFactory.createRequestShareAuthorityDialog(screen.get(), new FmFileItem(new File("/sdcard/Plan.docx")), new DlgReqAuthority.ReqAtuhorListener() {
            public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean isOK, boolean bCheck, boolean isCancel) {
            }

            public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean bShow) {
            }
        }).show(screen.get().getSupportFragmentManager(), DlgReqAuthority.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the activity and restores its fragments from saved state. The dialog
        // fragment is then looked up again by TAG, and its dialog must be showing.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment again = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(DlgReqAuthority.TAG);
        assertTrue(again.getDialog().isShowing());
    }

    /** The owner's grant that comes while the screen is in the background closes the request. */
    @Test
    public void requestAuthorityGrantedInTheBackgroundClosesTheDialog() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // No listener is passed, and the grant callback below still has to close the dialog.
        DlgReqAuthority dlg = (DlgReqAuthority) DlgFactory.createRequestShareAuthorityDialog(screen.get(), new FmFileItem(new File("/sdcard/Plan.docx")), null);
        dlg.show(screen.get().getSupportFragmentManager(), DlgReqAuthority.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // The state is saved and the screen is stopped, so the grant arrives while fragment
        // transactions are no longer allowed.
        screen.pause().saveInstanceState(new Bundle()).stop();

        // A successful re-share reply in the cowork category is what the dialog treats as the
        // owner's grant.
        dlg.onCoworkAPIRequestSuccess(new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK,
                PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE), new PoLinkCoworkResData(new PoResultCoworkReShare()));
        // Once the screen resumes, the fragment must already be gone from the manager.
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(DlgReqAuthority.TAG));
    }

    /**
     * Searches the tree depth-first and returns the first EditText found, or null when a tree has
     * none.
     */
    private static EditText find(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = find(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
