/*
 * Drives the file manager home, ActNHome, through whole user flows on two web storages: OneDrive,
 * whose files live in the in-process DriveStore, and Google Drive, served by a local
 * GoogleDocsStandIn whose address is set with POCloudConfig.setCustomGoogleUrl. start() resets
 * static state and registers the storages for each test, and every test then opens the home, adds
 * one storage from the navigator and goes on through helpers that click rows, open the editor,
 * save, create, rename and delete. All waiting goes through waitFor, which pumps the main looper,
 * runs the OneDrive service and sign-in screen the app starts, and keeps the editor intent in
 * mEditor for waitForEditor. Helpers rely on openHome having run first, and waitForEditor only
 * returns after a click that opens a file.
 */
package com.privenex.filemanager.webstorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.webstorage.standin.GoogleDocsStandIn;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.filemanager.webstorage.polink.onedrive.OneDriveLoginActivity;
import com.privenex.filemanager.webstorage.polink.onedrive.WSOneDriveService;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.zalmetro.sdk.extensions.DriveStore;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web storages from the home, as a user works them: a storage added from the navigator signs
 * in and lists its top folder; a folder entered lists its files; a file opened is downloaded and
 * opens in its editor; a document saved from the editor into the folder; a new folder (a taken
 * name refused), a rename and a delete change the storage (its stand-in) and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebStorageHomeTest {

    private Application mApp;
    private ActNHome mHome;
    /**
     * Set by waitFor from the "runIntent" extra of a started FmLauncherActivity and cleared by
     * waitForEditor, so each editor intent is handed out once.
     */
    private Intent mEditor;
    /**
     * Returned by PoCloudStandInSetting.start and handed back to PoCloudStandInSetting.stop after
     * each test.
     */
    private PoCloudStandInServer mServer;

    @Before
    public void start() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // the home's account and drive requests go to the cloud stand-in
        mServer = PoCloudStandInSetting.start(mApp);
        // Grants the storage and account permissions on the shadow application before any screen
        // of the home starts.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS);
        PoLinkFileUtil.deleteTempData();
        // the home opens on its home screen, with no web storage account current (statics an earlier test may have left)
        EStorageType.setLastAccessStorage(EStorageType.Home);
        FmWebStorageAccount.clearData();
        // the save screen's account list keeps the application it first read (one a process): this test's
        Field accounts = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.class.getDeclaredField("sInstance");
        accounts.setAccessible(true);
        accounts.set(null, null);
        // the storages register once a process (at its application's start): again for this test's application
        if (!shadowOf(mApp).hasReceiverForIntent(new Intent("com.privenex.filemanager.webstorage.FM_FILE_ACTION"))) {
            CommonContext.init_web_registered = false;
            new WebStorageRegister(mApp);
            idle();
        }
    }

    @After
    public void stop() throws Exception {
        // Runs after each test, failed or not, so the next test's start() can start the server
        // again.
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void oneDriveAddedFromTheHomeListsOpensSavesAndChangesItsFiles() throws Exception {
        DriveStore.clear();
        // Shapes the top folder as one folder, Reports, and one file, old.txt, which the later
        // list assertions and changeFiles rely on.
        DriveStore.putFile("/Reports/notes.txt", "first line".getBytes(StandardCharsets.UTF_8));
        DriveStore.putFile("/old.txt", "old".getBytes(StandardCharsets.UTF_8));
        openHome();

        addStorage("OneDrive");
        waitFor(new Done() {
            public boolean done() {
                return rowNames().contains("Reports");
            }
        });
        // The folder comes before the file in the list, which is the order changeFiles later
        // expects for its rows.
        assertEquals("[Reports, old.txt]", rowNames().toString());

        Intent editor = openFile("Reports", "notes.txt", "[.., notes.txt]");
        // The editor intent's "key_filename" is a local path, and its bytes must match what the
        // storage held, showing the file was downloaded.
        assertEquals("first line", new String(Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()), StandardCharsets.UTF_8));
        saveInto(editor, PoServiceStorageType.OneDrive, "Reports", "notes 2", new Done() {
            public boolean done() {
                return DriveStore.getFile("/Reports/notes 2.txt") != null;
            }
        });
        assertEquals("first line", new String(DriveStore.getFile("/Reports/notes 2.txt"), StandardCharsets.UTF_8));

        // Traced through changeFiles: a new folder "Reports" is refused as taken, "Plans" is made,
        // old.txt becomes older.txt and Reports is deleted, leaving [Plans, older.txt].
        changeFiles(new String[] {"Reports", "old.txt"}, "[Plans, older.txt]");
        assertNotNull(DriveStore.getFile("/Plans"));
        assertEquals("old", new String(DriveStore.getFile("/older.txt"), StandardCharsets.UTF_8));
        assertNull(DriveStore.getFile("/old.txt"));
        // Deleting the folder removes its entry from the store as well.
        assertNull(DriveStore.getFile("/Reports"));
    }

    @Test
    public void googleDriveAddedFromTheHomeListsOpensSavesAndChangesItsFiles() throws Exception {
        // The finally below resets the custom Google URL and stops this server even when an
        // assertion fails, so later tests do not reach a stopped server.
        final GoogleDocsStandIn google = GoogleDocsStandIn.start();
        try {
            POCloudConfig.setCustomGoogleUrl(mApp, google.url());
            // An android.accounts.Account of type "com.google", the type the account list reads as
            // Google; its name also keys the files on the server.
            final Account account = new Account("me@example.com", "com.google");
            google.putFile(account.name, "/Reports/notes.txt", "first line".getBytes(StandardCharsets.UTF_8));
            // A nested file makes a Sub folder, which shows in the Reports listing asserted below.
            google.putFile(account.name, "/Reports/Sub/deep.txt", "deep".getBytes(StandardCharsets.UTF_8));
            google.putFile(account.name, "/Archive/a.txt", "a".getBytes(StandardCharsets.UTF_8));
            google.putFile(account.name, "/old.txt", "old".getBytes(StandardCharsets.UTF_8));
            google.putFile(account.name, "/b.txt", "b".getBytes(StandardCharsets.UTF_8));
            openHome();

            addGoogleDrive(google, account);
            waitFor(new Done() {
                public boolean done() {
                    return rowNames().contains("Reports");
                }
            });
            settle();   // the home shows the storage a moment after its sign-in
            assertEquals("[Archive, Reports, b.txt, old.txt]", rowNames().toString());   // pages of the feeds

            Intent editor = openFile("Reports", "notes.txt", "[.., Sub, notes.txt]");
            assertEquals("first line", new String(Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()), StandardCharsets.UTF_8));
            saveInto(editor, PoServiceStorageType.Google, "Reports", "notes 2", new Done() {
                public boolean done() {
                    return google.getFile(account.name, "/Reports/notes 2.txt") != null;
                }
            });
            assertEquals("first line", new String(google.getFile(account.name, "/Reports/notes 2.txt"), StandardCharsets.UTF_8));

            // Traced through changeFiles: "Archive" is refused as a new folder, Plans is made,
            // old.txt becomes older.txt and Archive is deleted, while Reports and b.txt stay,
            // giving [Plans, Reports, b.txt, older.txt].
            changeFiles(new String[] {"Archive", "old.txt"}, "[Plans, Reports, b.txt, older.txt]");
            assertNotNull(google.getFile(account.name, "/Plans"));
            assertEquals("old", new String(google.getFile(account.name, "/older.txt"), StandardCharsets.UTF_8));
            assertNull(google.getFile(account.name, "/old.txt"));
            assertNull(google.getFile(account.name, "/Archive"));
            // Deleting Archive removes the file inside it too.
            assertNull(google.getFile(account.name, "/Archive/a.txt"));
        } finally {
            POCloudConfig.setCustomGoogleUrl(mApp, "");
            google.stop();
        }
    }

    /** Back in a OneDrive folder goes up; a plain Save over a file opened from the storage replaces it there. */
    @Test
    public void oneDriveBackLeavesAFolderAndAPlainSaveReplacesTheOpenedFile() throws Exception {
        DriveStore.clear();
        DriveStore.putFile("/Reports/notes.txt", "first line".getBytes(StandardCharsets.UTF_8));
        DriveStore.putFile("/plan.txt", "plan".getBytes(StandardCharsets.UTF_8));
        openHome();
        addStorage("OneDrive");

        // Enters Reports, which lists only its parent row and notes.txt, and Back returns to the
        // two top rows.
        backUpFrom("Reports", "[.., notes.txt]", "[Reports, plan.txt]");
        UxTextEditorActivity text = saveOver("plan.txt", "plan", new Done() {
            public boolean done() {
                // save() appends ", done", so a replaced file reads "plan, done".
                return "plan, done".equals(new String(DriveStore.getFile("/plan.txt"), StandardCharsets.UTF_8));
            }
        });
        // No upload-failed toast may have shown while the save ran.
        assertFalse(ShadowToast.showedToast(text.getString(R.string.string_filemanager_web_upload_fail)));
        text.finish();
    }

    /** Back in a Google Drive folder goes up; a plain Save over a file opened from the storage replaces it there. */
    @Test
    public void googleDriveBackLeavesAFolderAndAPlainSaveReplacesTheOpenedFile() throws Exception {
        final GoogleDocsStandIn google = GoogleDocsStandIn.start();
        try {
            POCloudConfig.setCustomGoogleUrl(mApp, google.url());
            final Account account = new Account("me@example.com", "com.google");
            google.putFile(account.name, "/Reports/notes.txt", "first line".getBytes(StandardCharsets.UTF_8));
            google.putFile(account.name, "/plan.txt", "plan".getBytes(StandardCharsets.UTF_8));
            openHome();
            addGoogleDrive(google, account);

            backUpFrom("Reports", "[.., notes.txt]", "[Reports, plan.txt]");
            UxTextEditorActivity text = saveOver("plan.txt", "plan", new Done() {
                public boolean done() {
                    return "plan, done".equals(new String(google.getFile(account.name, "/plan.txt"), StandardCharsets.UTF_8));
                }
            });
            assertFalse(ShadowToast.showedToast(text.getString(R.string.string_filemanager_web_upload_fail)));
            text.finish();
            // Entering a folder and going back makes the home list the top folder again, now with
            // the saved file's new details.
            click("Reports");
            mHome.onBackPressed();
            settle();
            // "plan, done" is 4 + 6 = 10 bytes, so a size of 10 shows the list reads the replaced
            // file.
            assertEquals(10, item("plan.txt").m_nSize);   // the list shows the saved document's size
        } finally {
            POCloudConfig.setCustomGoogleUrl(mApp, "");
            google.stop();
        }
    }

    /** A plain Save over a file that the storage no longer holds is refused there, and the editor says the upload failed. */
    @Test
    public void aPlainSaveOverAFileGoneFromOneDriveTellsTheUploadFailed() throws Exception {
        DriveStore.clear();
        DriveStore.putFile("/plan.txt", "plan".getBytes(StandardCharsets.UTF_8));
        openHome();
        addStorage("OneDrive");
        waitFor(new Done() {
            public boolean done() {
                return rowNames().contains("plan.txt");
            }
        });
        // The navigator stays open after a storage is added, so it is closed before the row is
        // clicked.
        closeNavigator();
        click("plan.txt");
        final UxTextEditorActivity text = openEditor(waitForEditor(), "plan");
        // Emptying the store after the editor opened leaves the save nothing to replace.
        DriveStore.clear();   // deleted on the storage meanwhile

        final String failed = text.getString(R.string.string_filemanager_web_upload_fail);
        save(text, new Done() {
            public boolean done() {
                // Done only when the upload-failed toast has shown; waitFor keeps pumping the
                // looper until then.
                return ShadowToast.showedToast(failed);
            }
        });
        // The failed save must not have created the file again.
        assertNull(DriveStore.getFile("/plan.txt"));
        text.finish();
    }

    /** Closes the navigator (it stays open after a storage is added), enters the folder and goes up with Back. */
    private void backUpFrom(String folder, String rows, String top) throws Exception {
        // Waits for the folder row, then settles because the home shows the storage a moment after
        // sign-in.
        waitFor(new Done() {
            public boolean done() {
                return rowNames().contains(folder);
            }
        });
        settle();   // the home shows the storage a moment after its sign-in
        closeNavigator();
        click(folder);
        // rows and top are compared as the list's toString, such as "[.., notes.txt]", so order
        // matters.
        assertEquals(rows, rowNames().toString());
        mHome.onBackPressed();
        settle();
        assertEquals(top, rowNames().toString());
    }

    /** Opens the file that shows this text, types at its end and saves it (saved: it is saved on the storage). */
    private UxTextEditorActivity saveOver(String file, String content, Done saved) throws Exception {
        click(file);
        // The editor is built from the intent captured once the click opened the file, and content
        // is the text it must show before saving.
        UxTextEditorActivity text = openEditor(waitForEditor(), content);
        save(text, saved);
        return text;
    }

    /** Starts the editor, which shows the document's text once it is read. */
    private UxTextEditorActivity openEditor(Intent editor, final String content) throws Exception {
        // setup() takes the activity through create, start and resume; the text is read
        // afterwards, so the wait polls the edit field.
        final UxTextEditorActivity text = Robolectric.buildActivity(UxTextEditorActivity.class, editor).setup().get();
        waitFor(new Done() {
            public boolean done() {
                // contentEquals compares the field's Editable with the expected String character
                // by character.
                return content.contentEquals(((EditText) text.findViewById(R.id.et_main)).getText());
            }
        });
        return text;
    }

    /** Types at the document's end and taps Save in its document menu; waits until done and the update's thread ends. */
    private void save(UxTextEditorActivity text, Done done) throws Exception {
        ((EditText) text.findViewById(R.id.et_main)).append(", done");
        // OpenedDocument.find returns a view showing the Save text; the loop climbs its parents to
        // the first one with a click listener, because that is what runs the save.
        View save = OpenedDocument.find(text.findViewById(R.id.recycler_view), text.getString(R.string.string_filesave_save));
        while (!save.hasOnClickListeners())
            save = (View) save.getParent();
        save.performClick();
        waitFor(done);
        // Thread.getAllStackTraces lists live threads, so the wait ends once no thread named
        // "UPDATE" is alive.
        waitFor(new Done() {
            public boolean done() {
                for (Thread thread : Thread.getAllStackTraces().keySet())
                    if (thread.getName().equals("UPDATE"))
                        return false;
                return true;
            }
        });
        idle();   // the editor hears how the update ended
    }

    /** The navigator closes at once (no frames slide it here). */
    private void closeNavigator() {
        ((DrawerLayout) mHome.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        // closeDrawer is called without animation, and the idle lets the home react to the closed
        // drawer.
        idle();
    }

    /** Enters the folder, which shows these rows, and opens the file in it: the editor's intent. */
    private Intent openFile(String folder, String file, String rows) throws Exception {
        click(folder);
        // The folder's rows are checked before the file is clicked, so a wrong listing fails here
        // rather than as a missing row.
        assertEquals(rows, rowNames().toString());
        click(file);
        return waitForEditor();
    }

    /** Starts the editor, and saves the document under the name into the folder of the storage picked in the save screen. */
    private void saveInto(Intent editor, PoServiceStorageType storage, String folder, String name, Done saved) throws Exception {
        // Unlike openEditor, this does not wait for the text; settle gives the editor time before
        // the save screen opens.
        UxTextEditorActivity text = Robolectric.buildActivity(UxTextEditorActivity.class, editor).setup().get();
        settle();
        UiFileSaveActivity screen = OpenedDocument.saveAs(text);
        Spinner storages = (Spinner) screen.findViewById(R.id.select_storage);
        // Items are compared with ==, so the spinner's adapter must hold the same
        // PoServiceStorageType value that is passed in.
        for (int i = 0; i < storages.getAdapter().getCount(); i++)
            if (storages.getAdapter().getItem(i) == storage)
                storages.setSelection(i);
        settle();
        ListView folders = (ListView) screen.findViewById(R.id.folder_list);
        // Only laid-out children are searched, so the folder must be visible in the save screen's
        // list without scrolling.
        for (int i = 0; i < folders.getChildCount(); i++)
            if (folder.contentEquals(((TextView) folders.getChildAt(i).findViewById(R.id.folder_name)).getText()))
                folders.performItemClick(folders.getChildAt(i), i, 0);
        settle();
        // A trailing slash is dropped before comparing, so "/Reports/" and "/Reports" both match
        // "/Reports".
        assertEquals("/" + folder, ((TextView) screen.findViewById(R.id.current_path)).getText().toString().replaceAll("/$", ""));
        OpenedDocument.save(text, screen, name);
        waitFor(saved);
        // Waits until no thread named "UPLOAD" is alive, so the editor is finished only after the
        // upload has ended.
        waitFor(new Done() {
            public boolean done() {
                for (Thread thread : Thread.getAllStackTraces().keySet())
                    if (thread.getName().equals("UPLOAD"))
                        return false;
                return true;
            }
        });
        text.finish();
    }

    /**
     * In the top folder that shows these rows first: a new folder of a taken name is refused and
     * one of a new name ("Plans") is made; the second row renamed ("older"); the first row deleted.
     */
    private void changeFiles(final String[] rows, String after) throws Exception {
        // Goes up from the folder openFile entered, back to the top folder.
        click("..");
        // The first row must be rows[0], whose name is then tried as a new folder to show a taken
        // name is refused.
        assertEquals(rows[0], rowNames().get(0));
        newFolder(rows[0]);
        // The refusal shows the same-folder toast; the refused dialog adds no folder.
        assertEquals(mHome.getString(R.string.string_same_folder), ShadowToast.getTextOfLatestToast());
        newFolder("Plans");
        waitFor(new Done() {
            public boolean done() {
                return rowNames().contains("Plans");
            }
        });

        // Renaming goes through the row's info panel and the dialog its rename button opens.
        View info = infoOf(rows[1]);
        info.findViewById(R.id.ibRename).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEdit(dialog.getWindow().getDecorView())).setText("older");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Done() {
            public boolean done() {
                return rowNames().contains("older.txt") && !rowNames().contains(rows[1]);
            }
        });

        // The info panel is opened again for the first row, whose delete button opens a confirming
        // dialog.
        info = infoOf(rows[0]);
        info.findViewById(R.id.ibDelete).performClick();
        idle();
        // The confirming button is found by its text and type, Button, in the dialog's view tree.
        View delete = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mHome.getString(R.string.delete), Button.class);
        delete.performClick();
        waitFor(new Done() {
            public boolean done() {
                return !rowNames().contains(rows[0]);
            }
        });
        // The whole list after all three changes must match exactly.
        assertEquals(after, rowNames().toString());
    }

    private void newFolder(String name) throws Exception {
        // The toolbar id comes from com.google.android.gms.R, not from the app's R.
        Toolbar toolbar = (Toolbar) mHome.findViewById(com.google.android.gms.R.id.toolbar);
        // Selects the add-folder menu item directly through onOptionsItemSelected instead of
        // clicking the toolbar.
        mHome.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.addFolder));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEdit(dialog.getWindow().getDecorView())).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The file info panel of the row, opened from the row's menu. */
    private View infoOf(String name) throws Exception {
        // setSelection scrolls the row into view so a child view exists for it; position minus the
        // first visible position turns the adapter position into the child index, for example 5 −
        // 3 = 2.
        ListView list = list();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            if (item instanceof FmFileItem && name.equals(((FmFileItem) item).getFullFileName())) {
                list.setSelection(position);
                idle();
                list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.ibFileMenu).performClick();
                idle();
                // The row menu shows as a popup window; the Info entry is found by text, then its
                // parents are climbed to the first clickable one.
                View menu = shadowOf(mApp).getLatestPopupWindow().getContentView();
                View row = find(menu, mHome.getString(R.string.info));
                while (!row.hasOnClickListeners())
                    row = (View) row.getParent();
                row.performClick();
                idle();
                // The info panel is the FmtFileInfo fragment the click added; the first one found
                // is returned.
                for (android.support.v4.app.Fragment fragment : mHome.getSupportFragmentManager().getFragments())
                    if (fragment instanceof FmtFileInfo)
                        return fragment.getView();
            }
        }
        // Reached when no row has the name, or the row opened no FmtFileInfo fragment.
        throw new AssertionError("no row " + name + " in " + rowNames());
    }

    private void openHome() throws Exception {
        ActivityController<ActNHome> home = Robolectric.buildActivity(ActNHome.class);
        // The activity is handed to CommonContext before setup(), so it is already registered
        // while its lifecycle runs.
        CommonContext.setFmActivity(home.get());
        mHome = home.setup().get();
        // Draining what the start launched keeps waitFor from acting on those activities and
        // services later.
        idle();
        while (shadowOf(mApp).getNextStartedActivity() != null) ;
        while (shadowOf(mApp).getNextStartedService() != null) ;
        // a storage is added once the storage shown at the start has loaded
        waitFor(new Done() {
            // Polls until no FmtHomeFileBrowser reports loading, because the storage is only added
            // once the start storage has loaded.
            public boolean done() {
                for (android.support.v4.app.Fragment fragment : mHome.getSupportFragmentManager().getFragments())
                    if (fragment instanceof FmtHomeFileBrowser && ((FmtHomeFileBrowser) fragment).isLoading())
                        return false;
                return true;
            }
        });
    }

    /** Adds Google Drive from the home: the platform's sign-in adds the Google account, whose tokens the service's sign-in issued. */
    private void addGoogleDrive(GoogleDocsStandIn google, Account account) {
        AccountManager accounts = AccountManager.get(mApp);
        // The authenticator type is registered before the storage is picked, and the account is
        // added only afterwards, as the platform's sign-in would.
        shadowOf(accounts).addAuthenticator("com.google");
        addStorage("Google Drive");
        shadowOf(accounts).addAccount(account);
        String token = google.signIn(account.name);
        // The same token issued by the server is set for both the "writely" and "wise" token
        // types.
        accounts.setAuthToken(account, "writely", token);
        accounts.setAuthToken(account, "wise", token);
    }

    private void addStorage(String name) {
        // Finds the add-storage text in the navigator and climbs to the first parent with a click
        // listener, then clicks it.
        View add = find(mHome.findViewById(R.id.llStorage), mHome.getString(R.string.navigator_add_storage));
        while (!add.hasOnClickListeners())
            add = (View) add.getParent();
        add.performClick();
        idle();
        ListView clouds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's rows are taken to follow WSNameList's order, so the name's index there is
        // the row clicked; -1 would mean the storage is not registered.
        int index = WebStorageAPI.getInstance().WSNameList.indexOf(name);
        clouds.performItemClick(clouds.getChildAt(index), index, index);
        idle();
    }

    private ListView list() {
        FmtHomeFileBrowser browser = null;
        for (android.support.v4.app.Fragment fragment : mHome.getSupportFragmentManager().getFragments())
            if (fragment instanceof FmtHomeFileBrowser && fragment.getView() != null && fragment.isAdded())
                browser = (FmtHomeFileBrowser) fragment;
        return browser == null ? null : (ListView) browser.getView().findViewById(R.id.lvList);
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<String>();
        ListView list = list();
        // With no browser or adapter the list stays empty, so waits can poll rowNames before the
        // list exists.
        for (int position = 0; list != null && list.getAdapter() != null && position < list.getAdapter().getCount(); position++)
            if (list.getAdapter().getItem(position) instanceof FmFileItem)
                names.add(((FmFileItem) list.getAdapter().getItem(position)).getFullFileName());
        return names;
    }

    private FmFileItem item(String name) {
        ListView list = list();
        for (int position = 0; position < list.getAdapter().getCount(); position++)
            if (list.getAdapter().getItem(position) instanceof FmFileItem && name.equals(((FmFileItem) list.getAdapter().getItem(position)).getFullFileName()))
                return (FmFileItem) list.getAdapter().getItem(position);
        throw new AssertionError("no row " + name + " in " + rowNames());
    }

    private void click(String name) throws Exception {
        ListView list = list();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            if (item instanceof FmFileItem && name.equals(((FmFileItem) item).getFullFileName())) {
                list.setSelection(position);
                idle();
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
                // Each click waits 1.5 seconds, so the home has opened the folder or file before
                // the caller checks it.
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + rowNames());
    }

    private Intent waitForEditor() throws Exception {
        waitFor(new Done() {
            public boolean done() {
                return mEditor != null;
            }
        });
        // Hands the captured intent out once and clears it, so the next waitForEditor waits for a
        // new one.
        Intent editor = mEditor;
        mEditor = null;
        return editor;
    }

    /**
     * Runs what the app hands on until done: the OneDrive service takes its requests (the platform
     * starts it), its sign-in screen is shown, and the main looper runs; the screen that the file
     * manager starts for a file is kept (mEditor).
     */
    private void waitFor(Done done) throws Exception {
        // At most 500 rounds, each sleeping 10 ms and advancing the looper 100 ms, so a wait gives
        // up after at least 5 seconds of real time.
        for (int i = 0; i < 500 && !done.done(); i++) {
            // Each round takes at most one started service and one started activity; a
            // WSOneDriveService intent is run through onCreate and onStartCommand with flags 0 and
            // start id 1.
            Intent service = shadowOf(mApp).getNextStartedService();
            if (service != null && WSOneDriveService.class.getName().equals(service.getAction()))
                Robolectric.buildService(WSOneDriveService.class, service).create().startCommand(0, 1);
            Intent started = shadowOf(mApp).getNextStartedActivity();
            // The OneDrive sign-in screen is built and set up so its sign-in runs; an
            // FmLauncherActivity start is not run, only its "runIntent" is kept.
            if (started != null && OneDriveLoginActivity.class.getName().equals(started.getComponent().getClassName()))
                Robolectric.buildActivity(OneDriveLoginActivity.class, started).setup();
            else if (started != null && FmLauncherActivity.class.getName().equals(started.getComponent().getClassName()))
                mEditor = started.getParcelableExtra("runIntent");
            Thread.sleep(10);
            idle();
        }
        // Checks once more after the loop, so a condition that became true in the last round still
        // passes.
        assertTrue("timed out", done.done());
    }

    private void settle() throws Exception {
        // The condition turns true 1500 ms from now; with 500 rounds of at least 10 ms, that
        // deadline falls well inside waitFor's limit.
        final long end = System.currentTimeMillis() + 1500;
        waitFor(new Done() {
            public boolean done() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View find(View view, String text) {
        return find(view, text, TextView.class);
    }

    private static View find(View view, String text, Class<?> type) {
        // Depth-first in child order, returning the first view of the type whose text matches; a
        // null text matches any view of the type, and a non-null text needs the type to be a
        // TextView.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText())))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static View findEdit(View view) {
        // Returns the first EditText in the tree, whatever its text.
        return find(view, null, EditText.class);
    }

    /**
     * A condition polled by waitFor after each round.
     */
    private interface Done {
        boolean done();
    }
}
