package com.privenex.service.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.providers.media.MediaIndexStandIn;
import com.google.sample.castcompanionlibrary.cast.DataCastManager;
import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.PoChromeCastDefine;
import com.privenex.googleservice.chromecast.notification.DocCastNotificationService;
import com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity;
import com.privenex.googleservice.chromecast.uicontroller.UiChromeCastFragment;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.service.search.ActFileSearch;
import com.privenex.service.setting.ActPOSetting;
import com.privenex.service.setting.ActPOSettingGeneralSync;
import com.privenex.service.setting.ActPOSettingSyncDocAutoUpload;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud drive from the home, against the server (the stand-in on this machine): the drive
 * lists what the account holds (drive/lastrevision, drive/list); a folder made from the toolbar
 * goes to the server (drive/sync) and a name that is there is refused; a local file copied from
 * the device's storage into that folder is uploaded (drive/sync, drive/upload); a drive file
 * opened from the list is downloaded (drive/download) and opened; a drive file copied into a
 * folder is listed there and once where it was. A local file starred is saved
 * into the drive's Inbox, listed under Starred and starred on the drive (drive/star/update); a
 * zip opened from the device's storage is extracted into the drive, its only target; the search
 * asks the drive (drive/search/filename) and adds the local files that hold the word. Back in a
 * drive folder lists the upper one, where a new folder is made. The automatic upload, turned on in
 * the sync settings with a drive folder chosen, uploads a document of the device into that folder
 * while its progress notification shows, and records it, so that the next run leaves it out; the
 * chosen folder deleted from another phone of the account is warned of, and the next run makes it
 * again and uploads a new document into it. Stopped by the system while on, the upload service
 * leaves no sync timer of its own running.
 * A drive presentation is cast to the cast device on the network and driven from the cast screen,
 * and its notification shows while the cast screen is in the background; cast again, it is found
 * already cast.
 * A drive document reopened offers the page where it was left (drive/file/readposition).
 * A drive document starred from its viewer is starred on the drive, its button telling it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActNHomeDriveTest {

    private static final String EMAIL = "drive@example.com";

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signedOut(context);
        mServer = PoCloudStandInSetting.start(context);
    }

    @After
    public void signOut() throws Exception {
        // A sync whose answer is dropped with this test's main looper would hold back every later one;
        // and no drive id or revision of this account is left for the tests after this one.
        for (int i = 0; i < 300 && PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress(); i++)
            answered(1);
        PoCloudStandInSetting.stop(mServer);
        signedOut(RuntimeEnvironment.getApplication());
    }

    /** No screen, drive data, operator or drive is left from an earlier start in this JVM. */
    private static void signedOut(Context context) {
        CommonContext.setFmActivity(null);
        PoLinkFileUtil.resetAllPOData(context);
        PoLinkDBManager.getInstance(context).loadedPOLinkInDb(false);
    }

    @Test
    public void theCloudDriveListsMakesAFolderUploadsAndDownloads() throws Exception {
        register();
        mServer.putDriveFile(EMAIL, "notes.txt", "from another device".getBytes(StandardCharsets.UTF_8));
        File local = new File(FmFileDefine.ROOT_FILE_MANAGER_PATH, "report.txt");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "a local report".getBytes(StandardCharsets.UTF_8));

        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        pickStorage(home, home.getString(R.string.polarisdrive));
        assertNotNull(listed(home, "notes.txt"));

        addFolder(home, "Letters");
        assertNotNull(listed(home, "Letters"));
        addFolder(home, "Letters");
        assertEquals(home.getString(R.string.string_same_folder), ShadowToast.getTextOfLatestToast());

        pickStorage(home, home.getString(R.string.sdcard));
        listed(home, "report.txt");
        fileMenu(home, "report.txt", home.getString(R.string.copy));
        Spinner storages = (Spinner) home.findViewById(R.id.SpSelectStorage);
        for (int i = 0; i < storages.getCount(); i++)
            if (find(storages.getAdapter().getView(i, null, storages), home.getString(R.string.polarisdrive)) != null)
                storages.setSelection(i);
        for (int i = 0; i < 300 && row(list(home.findViewById(R.id.rightPanel)), "Letters") == null; i++)
            answered(1);
        click(list(home.findViewById(R.id.rightPanel)), "Letters");
        answered(10);
        home.findViewById(R.id.btnDone).performClick();
        for (int i = 0; i < 300 && mServer.getDriveFile(EMAIL, "Letters/report.txt") == null; i++)
            answered(1);
        assertArrayEquals(Files.readAllBytes(local.toPath()), mServer.getDriveFile(EMAIL, "Letters/report.txt"));

        pickStorage(home, home.getString(R.string.polarisdrive));
        Intent editor = opened(home, "notes.txt");
        assertEquals(UxTextEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertArrayEquals("from another device".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()));
    }

    @Test
    public void aDriveFileCopiedIntoAFolderIsListedThereAndOnceWhereItWas() throws Exception {
        register();
        mServer.putDriveFile(EMAIL, "todo.txt", "buy milk".getBytes(StandardCharsets.UTF_8));
        mServer.putDriveFile(EMAIL, "Reports/plan.txt", "a plan".getBytes(StandardCharsets.UTF_8));
        ActNHome home = openHome().get();
        pickStorage(home, home.getString(R.string.polarisdrive));

        listed(home, "todo.txt");
        fileMenu(home, "todo.txt", home.getString(R.string.copy));
        for (int i = 0; i < 300 && row(list(home.findViewById(R.id.rightPanel)), "Reports") == null; i++)
            answered(1);
        click(list(home.findViewById(R.id.rightPanel)), "Reports");
        answered(10);
        home.findViewById(R.id.btnDone).performClick();
        for (int i = 0; i < 300 && mServer.getDriveFile(EMAIL, "Reports/todo.txt") == null; i++)
            answered(1);
        answered(40);

        int shown = 0;
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (find(list(home).getAdapter().getView(i, null, list(home)), "todo.txt") != null)
                shown++;
        assertEquals(1, shown);
        click(list(home), "Reports");
        assertNotNull(listed(home, "todo.txt"));
    }

    @Test
    public void backInADriveFolderListsTheUpperFolderWhereANewFolderIsMade() throws Exception {
        register();
        mServer.putDriveFile(EMAIL, "Reports/Q3/plan.txt", "q3".getBytes(StandardCharsets.UTF_8));
        ActNHome home = openHome().get();
        pickStorage(home, home.getString(R.string.polarisdrive));
        home.onBackPressed();   // closes the long-press guide of a first visit

        click(list(home), "Reports");
        click(list(home), "Q3");
        assertNotNull(listed(home, "plan.txt"));
        home.onBackPressed();
        assertNotNull(listed(home, "Q3"));
        home.onBackPressed();
        assertNotNull(listed(home, "Reports"));
        addFolder(home, "Letters");
        assertNotNull(listed(home, "Letters"));
        assertNotNull(row(list(home), "Reports"));
    }

    @Test
    public void aLocalFileStarredIsSavedToTheDriveListedUnderStarredAndStarredThere() throws Exception {
        register();
        File local = new File(FmFileDefine.ROOT_FILE_MANAGER_PATH, "report.txt");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "a local report".getBytes(StandardCharsets.UTF_8));
        ActivityController<ActNHome> started = openHome();
        ActNHome home = started.get();

        pickStorage(home, home.getString(R.string.sdcard));
        listed(home, "report.txt");
        fileMenu(home, "report.txt", home.getString(R.string.starred_indicate));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.string_filesave_save));
        for (int i = 0; i < 300 && mServer.getDriveFile(EMAIL, "Inbox/report.txt") == null; i++)
            answered(1);
        assertArrayEquals(Files.readAllBytes(local.toPath()), mServer.getDriveFile(EMAIL, "Inbox/report.txt"));

        pickStorage(home, home.getString(R.string.starredlist));
        assertNotNull(listed(home, "report.txt"));
        // the star goes to the drive when the user leaves the home and comes back
        started.pause().resume();
        for (int i = 0; i < 300 && !mServer.isDriveFileStarred(EMAIL, "Inbox/report.txt"); i++)
            answered(1);
        assertTrue(mServer.isDriveFileStarred(EMAIL, "Inbox/report.txt"));
    }

    @Test
    public void aZipExtractedIntoTheCloudDriveLeavesItsEntriesThere() throws Exception {
        register();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(FmFileDefine.ROOT_FILE_MANAGER_PATH, "pack.zip")));
        zip.putNextEntry(new ZipEntry("notes.txt"));
        zip.write("hello".getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("docs/plan.docx"));
        zip.write(new byte[50]);
        zip.close();
        ActNHome home = openHome().get();

        pickStorage(home, home.getString(R.string.sdcard));
        listed(home, "pack.zip");
        click(list(home), "pack.zip");
        listed(home, "notes.txt");
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.zipExtract));
        answered(20);
        Spinner storages = (Spinner) home.findViewById(R.id.SpSelectStorage);
        // one storage only: the chooser opens it at once, and shows no storage choice
        assertEquals(1, storages.getCount());
        assertNotNull(find(storages.getAdapter().getView(0, null, storages), home.getString(R.string.polarisdrive)));
        assertEquals(View.GONE, storages.getVisibility());
        home.findViewById(R.id.btnDone).performClick();
        answered(20);
        // the drive syncs again 2 s after the extraction ends; an entry whose upload is left for the
        // next sync (an upload that ends while a sync is under way starts none) goes up when the user,
        // not finding it on the drive, pulls its list to refresh it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pickStorage(home, home.getString(R.string.polarisdrive));
        for (int i = 0; i < 300 && (mServer.getDriveFile(EMAIL, "notes.txt") == null || mServer.getDriveFile(EMAIL, "docs/plan.docx") == null); i++) {
            answered(1);
            if (i % 50 == 49 || i == 0)
                pull(home);
        }

        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), mServer.getDriveFile(EMAIL, "notes.txt"));
        assertArrayEquals(new byte[50], mServer.getDriveFile(EMAIL, "docs/plan.docx"));
        assertNotNull(listed(home, "notes.txt"));
        click(list(home), "docs");
        assertNotNull(listed(home, "plan.docx"));
    }

    @Test
    public void theSearchFindsTheDriveFileAndTheLocalFilesThatHoldAWord() throws Exception {
        register();
        Robolectric.setupContentProvider(MediaIndexStandIn.class, MediaStore.AUTHORITY);
        mServer.putDriveFile(EMAIL, "Reports/plan-q3.docx", "q3".getBytes(StandardCharsets.UTF_8));
        for (String name : new String[] {"plan2024.docx", "Work/plan-final.xlsx", "notes.docx"}) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[10]);
        }
        ActNHome home = openHome().get();

        shadowOf(home).clearNextStartedActivities();
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.text_search));
        Intent started = shadowOf(home).getNextStartedActivity();
        while (!ActFileSearch.class.getName().equals(started.getComponent().getClassName()))
            started = shadowOf(home).getNextStartedActivity();
        ActFileSearch search = Robolectric.buildActivity(ActFileSearch.class, started).setup().get();

        assertEquals("[drive plan-q3.docx, local plan-final.xlsx, local plan2024.docx]", search(search, "plan").toString());
        assertEquals("[]", search(search, "budget").toString());
    }

    @Test
    public void autoUploadPutsADeviceDocumentIntoTheChosenDriveFolder() throws Exception {
        register();
        Robolectric.setupContentProvider(MediaIndexStandIn.class, MediaStore.AUTHORITY);
        mServer.putDriveFile(EMAIL, "Uploads/readme.txt", "the folder".getBytes(StandardCharsets.UTF_8));
        mServer.putDriveFile(EMAIL, "Archive/readme.txt", "the folder".getBytes(StandardCharsets.UTF_8));
        File document = new File(Environment.getExternalStorageDirectory(), "Documents/minutes.docx");
        document.getParentFile().mkdirs();
        Files.write(document.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        ActNHome home = openHome().get();

        // the sync settings, from the home's settings: uploads on any network, the automatic upload turned on and its folder chosen
        shadowOf(home).clearNextStartedActivities();
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.setting));
        ActPOSetting settings = Robolectric.buildActivity(ActPOSetting.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("setting_sync"));
        PreferenceActivity sync = Robolectric.buildActivity(ActPOSettingGeneralSync.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        click(sync, sync.findPreference("KeyDocLocalUploadWifiOnly"));
        click(sync, sync.findPreference("KeyUseAutoLocalSynchronize"));
        chooseUploadFolder(sync, "Uploads");

        // the upload service, as the chooser starts it again for the folder
        Intent started = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
            started = next;
        ServiceController<AutoSyncService> service = Robolectric.buildService(AutoSyncService.class, started).create().startCommand(0, 1);
        // the upload ends, and the drive's sync that its result starts on a worker is under way
        // (a stop before would leave the drive waiting for it); its progress shows meanwhile
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean progressShown = false;
        for (int i = 0; i < 300 && (mServer.getDriveFile(EMAIL, "Uploads/minutes.docx") == null || PoLinkDriveUtil.isProcessingDirectUpload(home)); i++) {
            Thread.sleep(30);
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                progressShown |= shadowOf(notifications).size() > 0;
            }
        }
        synchronized (PoDriveSyncAPI.class) {
        }
        assertArrayEquals(Files.readAllBytes(document.toPath()), mServer.getDriveFile(EMAIL, "Uploads/minutes.docx"));
        assertNull(mServer.getDriveFile(EMAIL, "minutes.docx"));
        assertTrue(progressShown);

        // the finished upload is recorded: the next run, into another folder chosen that lacks the document, leaves it out
        answered(10);
        assertEquals(document.getAbsolutePath() + ":", AutoSyncPreferenceUtil.getAppPreferencesString(home, "KeySyncCompletePath"));
        chooseUploadFolder(sync, "Archive");
        service.startCommand(0, 2);
        for (int i = 0; i < 300 && !PreferenceManager.getDefaultSharedPreferences(home).contains("KeySyncAllCount"); i++)
            answered(1);
        assertEquals(0, AutoSyncPreferenceUtil.getAppPreferencesInt(home, "KeySyncAllCount", -1));

        // the chosen folder deleted from another phone: the drive's next sync (the user pulls its list) tells of it, and a warning shows
        mServer.deleteDriveFile(EMAIL, "Archive");
        pickStorage(home, home.getString(R.string.polarisdrive));
        pull(home);
        assertEquals(home.getString(R.string.autosync_folder_not_exist),
                shadowOf(notifications).getNotification(-1000).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the next run, with a new document on the device: the upload makes the folder again and puts the document into it
        File agenda = new File(Environment.getExternalStorageDirectory(), "Documents/agenda.docx");
        Files.write(agenda.toPath(), "agenda".getBytes(StandardCharsets.UTF_8));
        service.startCommand(0, 3);
        for (int i = 0; i < 300 && (mServer.getDriveFile(EMAIL, "Archive/agenda.docx") == null || PoLinkDriveUtil.isProcessingDirectUpload(home)); i++)
            answered(1);
        synchronized (PoDriveSyncAPI.class) {
        }
        assertArrayEquals(Files.readAllBytes(agenda.toPath()), mServer.getDriveFile(EMAIL, "Archive/agenda.docx"));
        AutoSyncService.autoSyncServiceStop(service.get());
        service.destroy();
    }

    @Test
    public void autoUploadStoppedByTheSystemLeavesNoSyncTimerRunning() throws Exception {
        register();
        mServer.putDriveFile(EMAIL, "Uploads/readme.txt", "the folder".getBytes(StandardCharsets.UTF_8));
        ActNHome home = openHome().get();
        shadowOf(home).clearNextStartedActivities();
        home.onOptionsItemSelected(((Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar)).getMenu().findItem(R.id.setting));
        ActPOSetting settings = Robolectric.buildActivity(ActPOSetting.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("setting_sync"));
        PreferenceActivity sync = Robolectric.buildActivity(ActPOSettingGeneralSync.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        click(sync, sync.findPreference("KeyUseAutoLocalSynchronize"));
        chooseUploadFolder(sync, "Uploads");

        // the service runs its sync timer, then the system stops it while auto upload stays on
        List<Thread> timers = new ArrayList<Thread>();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ServiceController<AutoSyncService> service = Robolectric.buildService(AutoSyncService.class).create().startCommand(0, 1);
        for (int i = 0; i < 300 && timers.isEmpty(); i++) {
            answered(1);
            for (Thread thread : Thread.getAllStackTraces().keySet())
                if (!before.contains(thread) && thread.getName().startsWith("Timer-"))
                    timers.add(thread);
        }
        assertEquals(1, timers.size());
        service.destroy();
        timers.get(0).join(3000);
        assertFalse(timers.get(0).isAlive());
    }

    /**
     * A drive presentation cast to the cast device of the network: the home's cast button shows
     * once the device is there, a tap on it connects to the device, and the presentation picked
     * opens the cast screen, which sends it to the device (its file id in the address), and takes
     * the name that the device sends back; its remote control turns the page; with the cast screen
     * in the background the cast's notification names the document; picked again it is found
     * already cast; and a disconnect from the cast button ends the cast with the document handed
     * back and takes the notification away.
     */
    @Test
    public void aDrivePresentationIsCastToTheDevice() throws Exception {
        register();
        mServer.putDriveFile(EMAIL, "deck.pptx", new byte[] { 'P', 'K', 3, 4 });
        ActNHome home = openHome().get();
        CommonContext.setFmActivity(home);   // as the launcher does at start
        pickStorage(home, home.getString(R.string.polarisdrive));
        listed(home, "deck.pptx");
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        View castButton = MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.media_route_menu_item));
        assertEquals(View.GONE, castButton.getVisibility());

        DataCastManager.setDeviceOnNetwork(true);
        try {
            assertEquals(View.VISIBLE, castButton.getVisibility());
            castButton.performClick();
            android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(DataCastManager.getDevice().getFriendlyName(), chooser.getListView().getAdapter().getItem(0));
            shadowOf(chooser).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            shadowOf(home).clearNextStartedActivities();
            click(list(home), "deck.pptx");
            answered(10);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.string_common_msg_dialog_title_confirm));
            answered(5);
            Intent cast = shadowOf(home).getNextStartedActivityForResult().intent;
            ActivityController<ChromeCastActivity> screenShown = Robolectric.buildActivity(ChromeCastActivity.class, cast).setup();
            ChromeCastActivity screen = screenShown.get();
            for (int i = 0; i < 300 && DataCastManager.getDevice().getMessages().size() < 2; i++)
                answered(1);
            List<String> received = DataCastManager.getDevice().getMessages();
            assertEquals("currentinfo", received.get(0));
            assertTrue(received.get(1), received.get(1).matches("iframesetting_ppt_otl/[^?]+\\?target=/fileview/[^?]+\\?deck\\.pptx"));
            // the device opens the deck of that id on the drive and sends its name back, which the screen takes
            UiChromeCastFragment castShown = (UiChromeCastFragment) screen.getSupportFragmentManager().findFragmentByTag("chromecast");
            for (int i = 0; i < 300 && !"deck.pptx".equals(castShown.getCurrentCastData().fileName); i++)
                answered(1);
            assertEquals("deck.pptx", castShown.getCurrentCastData().fileName);
            assertEquals("deck.pptx", ((TextView) screen.findViewById(R.id.filename)).getText().toString());

            screen.findViewById(R.id.remote_panel).findViewById(R.id.button7).performClick();
            assertEquals("NextPage", DataCastManager.getDevice().getMessages().get(2));

            // the document sent starts the cast's notification service; the screen going to the background shows its notification
            ServiceController<DocCastNotificationService> service = null;
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                if (PoChromeCastDefine.ACTION_CHANGEDOC.equals(next.getAction())) {
                    assertEquals(DocCastNotificationService.class.getName(), home.getPackageManager().resolveService(next, 0).serviceInfo.name);
                    service = Robolectric.buildService(DocCastNotificationService.class, next).create().startCommand(0, 1);
                }
            NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).size());
            screenShown.pause().stop();
            service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
            assertEquals(1, shadowOf(notifications).size());
            View shown = shadowOf(notifications).getAllNotifications().get(0).contentView.apply(RuntimeEnvironment.getApplication(), null);
            assertEquals("deck.pptx", ((TextView) shown.findViewById(R.id.titleView)).getText().toString());
            assertEquals(home.getString(R.string.string_connecting_to_device, DataCastManager.getDevice().getFriendlyName()),
                    ((TextView) shown.findViewById(R.id.subTitleView)).getText().toString());

            // the deck picked again while the device shows it is found already cast: only the current document is asked for
            int sent = DataCastManager.getDevice().getMessages().size();
            click(list(home), "deck.pptx");
            answered(10);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.string_common_msg_dialog_title_confirm));
            answered(5);
            ActivityController<ChromeCastActivity> again = Robolectric.buildActivity(ChromeCastActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup();
            answered(30);
            received = DataCastManager.getDevice().getMessages();
            assertEquals(Arrays.asList("currentinfo"), received.subList(sent, received.size()));
            again.pause().stop().destroy();

            Toolbar screenBar = (Toolbar) screen.findViewById(R.id.toolbar);
            MenuItemCompat.getActionView(screenBar.getMenu().findItem(R.id.media_route_menu_item)).performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Disconnect");
            answered(10);
            assertTrue(screen.isFinishing());
            assertEquals(0, shadowOf(notifications).size());
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            service.destroy();
            assertEquals(((PoChromeCastData) cast.getParcelableExtra("castdata")).fileId, shadowOf(screen).getResultIntent().getStringExtra("fileId"));
            assertEquals(View.VISIBLE, castButton.getVisibility());
        } finally {
            DataCastManager.setDeviceOnNetwork(false);
        }
        assertEquals(View.GONE, castButton.getVisibility());
    }

    /** A drive presentation reopened after its second slide was left shown offers that slide; its first open offers none. */
    @Test
    public void aDriveDocumentReopenedOffersThePageItWasLeftOn() throws Exception {
        // the setting "open documents in edit mode", where the slide strip adds slides
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        register();
        mServer.putDriveFile(EMAIL, "talk.pptx", new byte[] { 'P', 'K', 3, 4 });
        ActNHome home = openHome().get();
        pickStorage(home, home.getString(R.string.polarisdrive));

        final UxSlideEditorActivity first = OpenedDocument.open(UxSlideEditorActivity.class, opened(home, "talk.pptx"));
        answered(20);
        assertNull(find(first.getWindow().getDecorView(), first.getString(R.string.editors_bookmark_move)));
        find(first.getWindow().getDecorView(), R.id.slide_add_view).performClick();
        answered(5);
        GridView layouts = (GridView) ((DialogFragment) first.getSupportFragmentManager().findFragmentByTag("UiSlideInsertDialogFragment"))
                .getDialog().findViewById(R.id.grid);
        layouts.performItemClick(layouts.getAdapter().getView(0, null, layouts), 0, 0);
        answered(5);
        // back closes what the ribbon shows, then asks to save the changed presentation: Save saves and closes it
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            first.onBackPressed();
            answered(1);
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return first.isFinishing();
            }
        });
        answered(40);

        UxSlideEditorActivity again = OpenedDocument.open(UxSlideEditorActivity.class, opened(home, "talk.pptx"));
        for (int i = 0; i < 300 && find(again.getWindow().getDecorView(), again.getString(R.string.editors_bookmark_move)) == null; i++)
            answered(1);
        assertNotNull(find(again.getWindow().getDecorView(), again.getString(R.string.editors_bookmark_move)));
        again.finish();
    }

    /**
     * A drive document starred from its viewer's favourite button is starred on the drive and the
     * button looks starred; a second tap takes the star off and the button looks as when opened.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theViewersFavouriteStarsTheDriveDocumentAndLooksAsOpenedOnceUnstarred() throws Exception {
        register();
        mServer.putDriveFile(EMAIL, "report.docx", new byte[] { 'P', 'K', 3, 4 });
        ActNHome home = openHome().get();
        pickStorage(home, home.getString(R.string.polarisdrive));
        UxWordEditorActivity viewer = OpenedDocument.open(UxWordEditorActivity.class, opened(home, "report.docx"));
        answered(20);
        View favourite = find(viewer.getWindow().getDecorView(), R.id.ibSetFavorite);
        Bitmap asOpened = drawn(favourite);
        favourite.performClick();
        answered(20);
        assertTrue(mServer.isDriveFileStarred(EMAIL, "report.docx"));
        assertFalse(drawn(favourite).sameAs(asOpened));
        favourite.performClick();
        answered(20);
        assertFalse(mServer.isDriveFileStarred(EMAIL, "report.docx"));
        assertTrue(drawn(favourite).sameAs(asOpened));
        viewer.finish();
    }

    private static Bitmap drawn(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    /** Taps a drive file in the home's list and waits for the document screen's intent that FmLauncherActivity is given. */
    private static Intent opened(ActNHome home, String name) throws InterruptedException {
        listed(home, name);
        shadowOf(home).clearNextStartedActivities();
        click(list(home), name);
        Intent open = null;
        for (int i = 0; i < 300 && (open == null || !FmLauncherActivity.class.getName().equals(open.getComponent().getClassName())); i++) {
            answered(1);
            open = shadowOf(home).getNextStartedActivity();
        }
        return open.getParcelableExtra("runIntent");
    }

    /** Taps the row of the setting in the settings screen's list. */
    private static void click(PreferenceActivity screen, Preference row) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == row)
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** Chooses the drive folder for automatic upload in the sync settings' folder chooser. */
    private static void chooseUploadFolder(PreferenceActivity sync, String folder) throws InterruptedException {
        click(sync, sync.findPreference("setting_auto_upload_folder"));
        ActPOSettingSyncDocAutoUpload chooser = Robolectric.buildActivity(ActPOSettingSyncDocAutoUpload.class,
                shadowOf(sync).getNextStartedActivity()).setup().get();
        answered(20);
        click(list(chooser.findViewById(R.id.flContainer)), folder);
        answered(20);
        chooser.findViewById(R.id.btnDone).performClick();
    }

    private void register() throws InterruptedException {
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText(EMAIL);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        for (int i = 0; i < 300 && !regist.isFinishing(); i++)
            answered(1);
    }

    /** Starts the home, which lists the drive 2 s after it shows. */
    private static ActivityController<ActNHome> openHome() throws InterruptedException {
        ActivityController<ActNHome> home = Robolectric.buildActivity(ActNHome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 300 && !PoLinkDBManager.getInstance(home.get()).isLoadedPOLinkInDb(); i++)
            answered(1);
        answered(20);
        return home;
    }

    /** The files that the search for the word shows, by where they are. */
    private static List<String> search(ActFileSearch search, String word) throws InterruptedException {
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(word, true);
        answered(80);
        ExpandableListView results = (ExpandableListView) search.findViewById(R.id.elSearchResult);
        List<String> names = new ArrayList<String>();
        for (int group = 0; results.getVisibility() == View.VISIBLE && group < results.getExpandableListAdapter().getGroupCount(); group++)
            for (int child = 0; child < results.getExpandableListAdapter().getChildrenCount(group); child++) {
                Object found = results.getExpandableListAdapter().getChild(group, child);
                if (found instanceof FmFileItem)
                    names.add((((FmFileItem) found).mStorageType.isPoDriveType() ? "drive " : "local ") + ((FmFileItem) found).getFullFileName());
            }
        Collections.sort(names);
        return names;
    }

    /** Lets the server's answers come in: each turn waits a little, then runs what is due on the main thread. */
    private static void answered(int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pulls the home's list down, as a user does to refresh it; the host runs the spinner's animation
     *  but not the view's end of it, where the layout tells its listener to refresh: that end, as a
     *  frame would bring it. */
    private static void pull(ActNHome home) throws Exception {
        ViewGroup pull = (ViewGroup) home.findViewById(R.id.contentFrame).findViewById(R.id.ptrLayout);
        float step = 40 * home.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 8; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, 50, 10 + step * i, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 50, 10 + step * 8, 0));
        answered(1);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < pull.getChildCount(); i++)
            if (pull.getChildAt(i) != list(home))
                animationEnd.invoke(pull.getChildAt(i));
        answered(20);
    }

    /** Picks a storage in the navigator; the drawer then closes at once (no frames slide it here). */
    private static void pickStorage(ActNHome home, String name) throws InterruptedException {
        View row = find(home.findViewById(R.id.llStorage), name);
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        answered(40);
    }

    private static void addFolder(ActNHome home, String name) throws InterruptedException {
        ShadowToast.reset();
        Toolbar toolbar = (Toolbar) home.findViewById(com.google.android.gms.R.id.toolbar);
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.addFolder));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered(40);
    }

    /** Opens the menu of a file's row and picks an entry of it. */
    private static void fileMenu(ActNHome home, String file, String entry) throws InterruptedException {
        row(list(home), file).findViewById(R.id.ibFileMenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = find(popup.getContentView(), entry);
        while (!item.hasOnClickListeners())
            item = (View) item.getParent();
        item.performClick();
        answered(20);
    }

    private static ListView list(ActNHome home) {
        return list(home.findViewById(R.id.contentFrame));
    }

    private static ListView list(View panel) {
        return (ListView) panel.findViewById(R.id.lvList);
    }

    /** Waits for a row of that name in the home's list. */
    private static View listed(ActNHome home, String text) throws InterruptedException {
        for (int i = 0; i < 300 && row(list(home), text) == null; i++)
            answered(1);
        return row(list(home), text);
    }

    private static View row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null)
                return row;
        }
        return null;
    }

    private static void click(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void click(View view, String text) {
        View found = find(view, text);
        while (!found.hasOnClickListeners())
            found = (View) found.getParent();
        found.performClick();
    }

    private static View find(View view, Object textOrType) {
        // an id: the view of that id that takes presses
        if (textOrType instanceof Integer ? view.getId() == (Integer) textOrType && view.hasOnClickListeners()
                : textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(view)
                : view instanceof TextView && ((String) textOrType).contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textOrType);
                if (found != null)
                    return found;
            }
        return null;
    }
}
