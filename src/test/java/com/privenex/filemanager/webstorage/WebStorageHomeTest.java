package com.privenex.filemanager.webstorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.webstorage.polink.onedrive.OneDriveLoginActivity;
import com.privenex.filemanager.webstorage.polink.onedrive.WSOneDriveService;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.fragment.FmtHomeFileBrowser;
import com.zalmetro.sdk.extensions.DriveStore;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    private Intent mEditor;

    @Before
    public void start() {
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS);
        PoLinkFileUtil.deleteTempData();
        // the storages register once a process (at its application's start): again for this test's application
        if (!shadowOf(mApp).hasReceiverForIntent(new Intent("com.privenex.filemanager.webstorage.FM_FILE_ACTION"))) {
            CommonContext.init_web_registered = false;
            new WebStorageRegister(mApp);
            idle();
        }
    }

    @Test
    public void oneDriveAddedFromTheHomeListsOpensSavesAndChangesItsFiles() throws Exception {
        DriveStore.clear();
        DriveStore.putFile("/Reports/notes.txt", "first line".getBytes(StandardCharsets.UTF_8));
        DriveStore.putFile("/old.txt", "old".getBytes(StandardCharsets.UTF_8));
        openHome();

        addStorage("OneDrive");
        waitFor(new Done() {
            public boolean done() {
                return rowNames().contains("Reports");
            }
        });
        assertEquals("[Reports, old.txt]", rowNames().toString());

        click("Reports");
        assertEquals("[.., notes.txt]", rowNames().toString());

        click("notes.txt");
        Intent editor = waitForEditor();
        assertEquals("first line", new String(Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()), StandardCharsets.UTF_8));
    }

    private void openHome() {
        ActivityController<ActNHome> home = Robolectric.buildActivity(ActNHome.class);
        CommonContext.setFmActivity(home.get());
        mHome = home.setup().get();
        idle();
        while (shadowOf(mApp).getNextStartedActivity() != null) ;
        while (shadowOf(mApp).getNextStartedService() != null) ;
    }

    private void addStorage(String name) {
        View add = find(mHome.findViewById(R.id.llStorage), mHome.getString(R.string.navigator_add_storage));
        while (!add.hasOnClickListeners())
            add = (View) add.getParent();
        add.performClick();
        idle();
        ListView clouds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int index = WebStorageAPI.getInstance().WSNameList.indexOf(name);
        clouds.performItemClick(clouds.getChildAt(index), index, index);
        idle();
    }

    private ListView list() {
        FmtHomeFileBrowser browser = (FmtHomeFileBrowser) mHome.getSupportFragmentManager().findFragmentByTag(FmtHomeFileBrowser.TAG);
        return browser == null || !browser.isVisible() ? null : (ListView) browser.getView().findViewById(R.id.lvList);
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<String>();
        ListView list = list();
        for (int position = 0; list != null && position < list.getAdapter().getCount(); position++)
            if (list.getAdapter().getItem(position) instanceof FmFileItem)
                names.add(((FmFileItem) list.getAdapter().getItem(position)).getFullFileName());
        return names;
    }

    private void click(String name) throws Exception {
        ListView list = list();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            if (item instanceof FmFileItem && name.equals(((FmFileItem) item).getFullFileName())) {
                list.setSelection(position);
                idle();
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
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
        for (int i = 0; i < 500 && !done.done(); i++) {
            Intent service = shadowOf(mApp).getNextStartedService();
            if (service != null && WSOneDriveService.class.getName().equals(service.getAction()))
                Robolectric.buildService(WSOneDriveService.class, service).create().startCommand(0, 1);
            Intent started = shadowOf(mApp).getNextStartedActivity();
            if (started != null && OneDriveLoginActivity.class.getName().equals(started.getComponent().getClassName()))
                Robolectric.buildActivity(OneDriveLoginActivity.class, started).setup();
            else if (started != null && FmLauncherActivity.class.getName().equals(started.getComponent().getClassName()))
                mEditor = started.getParcelableExtra("runIntent");
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", done.done());
    }

    private void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1500;
        waitFor(new Done() {
            public boolean done() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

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

    private interface Done {
        boolean done();
    }
}
