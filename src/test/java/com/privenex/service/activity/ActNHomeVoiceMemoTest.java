package com.privenex.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.voicememo.UxVMemoPlayerActivity;
import com.privenex.office.voicememo.UxVoiceRecorderActivity;
import com.privenex.service.fragment.FmtHomeFileBrowser;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Voice memos from the home, where they are supported (a Korean locale), against the server (the
 * stand-in on this machine): the new-document button for a voice memo opens the recorder; a paid
 * account's recording goes from the player to the voice memo server (voicememo/voice/upload), its
 * memo is listed in the drive's "Voice Memo" folder, and opened from there it asks the conversion
 * status (voicememo/status), downloads the text (voicememo/text/download) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class ActNHomeVoiceMemoTest {

    /**
     * The account registered by registerPaid and the owner under which the server's drive is
     * queried, so the two must match for getDriveFile to find the memo.
     */
    private static final String EMAIL = "memo@example.com";

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so permission checks made while the screens set up
        // already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        signedOut(context);
        mServer = PoCloudStandInSetting.start(context);
    }

    @After
    public void signOut() throws Exception {
        // Waits at most 300 turns, roughly 9 s of real sleeping, for a running sync call to end
        // before the server is stopped under it.
        for (int i = 0; i < 300 && PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress(); i++)
            answered(1);
        PoCloudStandInSetting.stop(mServer);
        signedOut(RuntimeEnvironment.getApplication());
    }

    /**
     * Resets the process-wide state a sign-in leaves: the stored file-manager activity, the stored
     * account and file data, and the loaded-into-database flag that openHome polls.
     */
    private static void signedOut(Context context) {
        CommonContext.setFmActivity(null);
        PoLinkFileUtil.resetAllPOData(context);
        PoLinkDBManager.getInstance(context).loadedPOLinkInDb(false);
    }

    @Test
    public void aMemoStartedFromTheNewDocumentButtonIsUploadedListedAndOpensAsItsText() throws Exception {
        registerPaid();
        ActNHome home = openHome().get();

        pickStorage(home, home.getString(R.string.polarisdrive));
        // Drops intents started while the storage was picked, so the search below sees only those
        // from the tap.
        shadowOf(home).clearNextStartedActivities();
        ViewGroup newDoc = (ViewGroup) home.getSupportFragmentManager().findFragmentByTag(FmtHomeFileBrowser.TAG)
                .getView().findViewById(R.id.famDown);
        // Clicks each child whose tag equals Integer 6; equals on a boxed Integer compares values,
        // and a tag of any other type does not match.
        for (int i = 0; i < newDoc.getChildCount(); i++)
            if (Integer.valueOf(6).equals(newDoc.getChildAt(i).getTag()))
                newDoc.getChildAt(i).performClick();
        answered(5);
        Intent launcher = shadowOf(home).getNextStartedActivity();
        // Started intents are taken in order until the FmLauncherActivity one, which carries the
        // real target in its runIntent extra.
        while (!FmLauncherActivity.class.getName().equals(launcher.getComponent().getClassName()))
            launcher = shadowOf(home).getNextStartedActivity();
        Intent record = launcher.getParcelableExtra("runIntent");
        assertEquals(UxVoiceRecorderActivity.class.getName(), record.getComponent().getClassName());

        UxVoiceRecorderActivity recorder = Robolectric.buildActivity(UxVoiceRecorderActivity.class, record).setup().get();
        // Ten turns, about 300 ms of real time, let the recorder run before it is told to
        // complete.
        answered(10);
        recorder.findViewById(R.id.tvComplete).performClick();
        // Polls up to 100 times, each 30 ms asleep plus 50 ms of looper time; peek leaves the
        // intent in place for getNextStartedActivity below.
        for (int i = 0; i < 100 && shadowOf(recorder).peekNextStartedActivity() == null; i++) {
            Thread.sleep(30);   // the recording is ended on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent play = shadowOf(recorder).getNextStartedActivity();
        assertEquals(UxVMemoPlayerActivity.class.getName(), play.getComponent().getClassName());
        File recording = new File(play.getStringExtra("key_filename"));
        // The memo name is the file name without .spx, e.g. memo1.spx gives memo1, which both the
        // server path and the list rows use.
        String name = recording.getName().replace(".spx", "");
        // Kept for the final assertion, which expects this byte count in the memo text.
        long recorded = recording.length();
        assertTrue(recorded > 0);

        // the player makes the drive's "Voice Memo" folder, uploads to it and syncs 2 s later
        Robolectric.buildActivity(UxVMemoPlayerActivity.class, play).setup();
        // The server path is the folder, the name and .vmemo; up to 300 rounds of 30 ms sleep and
        // 50 ms looper time give the player's delayed sync room to run.
        for (int i = 0; i < 300 && mServer.getDriveFile(EMAIL, "Voice Memo/" + name + ".vmemo") == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(mServer.getDriveFile(EMAIL, "Voice Memo/" + name + ".vmemo"));

        // Waits for the folder row, opens it, then waits for the memo's row inside.
        assertNotNull(listed(home, "Voice Memo"));
        click(list(home), "Voice Memo");
        assertNotNull(listed(home, name));

        // opened from the list, the memo shows the text it was turned into
        shadowOf(home).clearNextStartedActivities();
        click(list(home), name);
        Intent open = null;
        // Opening a row can start other intents first, so one started intent is taken per turn
        // until the launcher's appears or 300 turns pass.
        for (int i = 0; i < 300 && (open == null || !FmLauncherActivity.class.getName().equals(open.getComponent().getClassName())); i++) {
            answered(1);
            open = shadowOf(home).getNextStartedActivity();
        }
        Intent memo = open.getParcelableExtra("runIntent");
        assertEquals(UxVMemoEditorActivity.class.getName(), memo.getComponent().getClassName());
        UxVMemoEditorActivity editor = Robolectric.buildActivity(UxVMemoEditorActivity.class, memo).setup().get();
        EditCtrl text = (EditCtrl) editor.findViewById(R.id.et_main);
        // The text arrives only after the status and download requests are answered, so the field
        // is polled until it is no longer empty.
        for (int i = 0; i < 100 && text.getText().length() == 0; i++)
            answered(1);
        // The expected text carries the name and the byte count, e.g. memo1 and 2048 bytes give
        // Voice memo "memo1": 2048 bytes of voice received. Speech is not recognised here.
        assertEquals("Voice memo \"" + name + "\": " + recorded + " bytes of voice received. Speech is not recognised here.",
                text.getText().toString());
        editor.finish();
    }

    /** Registers the account, which the test makes a paid one; the screen after the sign-in loads it. */
    private void registerPaid() throws Exception {
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText(EMAIL);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        // The form finishes once registration is answered, checked for up to 300 turns.
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        for (int i = 0; i < 300 && !regist.isFinishing(); i++)
            answered(1);
        // Set after registration but before the next screen is built, since that screen is the one
        // that loads the account.
        mServer.setLevel(EMAIL, PoLinkUserInfo.POLINK_USER_LEVEL_PRO);
        Intent next = shadowOf(regist).getNextStartedActivity();
        Activity invitation = Robolectric.buildActivity(ActNLoginPOSInduce.class, next).setup().get();
        // Its buttons showing means the screen has its answers; only then is the paid status read.
        for (int i = 0; i < 300 && invitation.findViewById(R.id.llButton).getVisibility() != View.VISIBLE; i++)
            answered(1);
        assertTrue(PoLinkUserInfo.getInstance().isRoyalFamily());
    }

    /** Starts the home, which lists the drive 2 s after it shows. */
    private static ActivityController<ActNHome> openHome() throws InterruptedException {
        ActivityController<ActNHome> home = Robolectric.buildActivity(ActNHome.class).setup();
        // Moving the looper clock 3 s runs the home's delayed listing, then the real clock is
        // polled until the list is in the database, plus 20 turns for it to reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 300 && !PoLinkDBManager.getInstance(home.get()).isLoadedPOLinkInDb(); i++)
            answered(1);
        answered(20);
        return home;
    }

    /**
     * One turn sleeps 30 ms so background threads can post, then runs the tasks already due on the
     * main looper without moving its clock; 20 turns wait about 600 ms.
     */
    private static void answered(int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void pickStorage(ActNHome home, String name) throws InterruptedException {
        View row = find(home.findViewById(R.id.llStorage), name);
        // The matched text view need not take clicks itself; this climbs to the nearest ancestor
        // that has a listener.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        // The drawer is closed without animation, then 40 turns let the chosen storage's list
        // load.
        answered(40);
    }

    private static ListView list(ActNHome home) {
        return (ListView) home.findViewById(R.id.contentFrame).findViewById(R.id.lvList);
    }

    private static View listed(ActNHome home, String text) throws InterruptedException {
        // Polls up to 300 turns and returns the row, or null if it never appeared.
        for (int i = 0; i < 300 && row(list(home), text) == null; i++)
            answered(1);
        return row(list(home), text);
    }

    private static View row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for a fresh view at each position with nothing to reuse, so every
            // row is checked whether or not it is on screen; no adapter yet gives null.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null)
                return row;
        }
        return null;
    }

    private static void click(ListView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                // Hands the row, its position and its id to the list's item-click listener, as a
                // tap would, then lets 20 turns of answers come in.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                answered(20);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * accepts any CharSequence, so styled text matches too, and no match gives null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
