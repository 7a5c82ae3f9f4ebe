/*
 * Drives the home screen's file browser end to end under Robolectric, against a real folder at the
 * file manager root and a local server started from PoCloudStandInSetting. Each test writes its
 * files, opens the home and picks the SD card storage. It then works the list through its adapter
 * rows, popup menus, dialogs and toolbar items, and checks both the row names and the files on
 * disk. Work that the screens hand to worker threads is awaited by alternating main-looper idles
 * with real sleeps. Screens the home starts are read back from the activity's queue of started
 * intents. Before each test the program's temp data is reset and the root is emptied; after it the
 * server is stopped.
 */
package com.privenex.service.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.providers.media.MediaIndexStandIn;
import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.search.ActFileSearch;
import com.privenex.service.wrapper.ActPOWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's file browser on the "SD card" storage, as a user works it: a row's menu (the file's
 * info, rename), a long-press selection deleted, a zip opened and an entry of it opened, the rows
 * sorted by size, Back up two folders, a copy (its toast; onto a name there), a zip of Korean
 * names shown in EUC-KR, a pull that refreshes the list, a search from the home, and a new
 * document started from a template.
 */
@RunWith(RobolectricTestRunner.class)
public class FmtHomeFileBrowserTest {

    /**
     * Root of the SD card storage as the file manager defines it; every write() with a relative
     * name lands under it.
     */
    private File mRoot;
    private ActNHome mHome;
    private ListView mList;
    /**
     * Started before each test and stopped after it.
     */
    private PoCloudStandInServer mServer;

    @Before
    public void storage() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
        // Both storage permissions are granted on the application before any screen starts, so the
        // screens find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the home's drives and storage operators outlive a test in one JVM: the program's own reset
        PoLinkFileUtil.deleteTempData();
        mRoot = new File(FmFileDefine.ROOT_FILE_MANAGER_PATH);
        // An existing root is emptied entry by entry, and a missing one gives an empty array so
        // the loop is skipped; mkdirs then makes sure the root exists.
        for (File left : mRoot.exists() ? mRoot.listFiles() : new File[0])
            delete(left);
        mRoot.mkdirs();
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void theRowMenuShowsTheFileInfoWhereARenameToATakenNameIsRefused() throws Exception {
        // Two files of the same size, so that renaming a to "b" collides with a real b.docx.
        write("a.docx", 100);
        write("b.docx", 100);
        openSdCard();

        View info = infoOf("a.docx");
        // A 100-byte file is expected to show as "100 B".
        assertEquals("100 B", ((TextView) info.findViewById(R.id.tvfile_size)).getText().toString());
        // Only the base name is typed, and the extension is kept, as plan.docx below shows. First
        // a taken name, which must bring the same-folder toast and leave both files; then, in the
        // same info view, a free name.
        rename(info, "b");
        assertEquals(mHome.getString(R.string.string_same_folder), ShadowToast.getTextOfLatestToast());
        rename(info, "plan");

        assertTrue(new File(mRoot, "plan.docx").exists() && new File(mRoot, "b.docx").exists());
        assertFalse(new File(mRoot, "a.docx").exists());
    }

    @Test
    public void aFolderInfoOffersOnlyRenameAndDelete() throws Exception {
        new File(mRoot, "Plans").mkdirs();
        openSdCard();

        ViewGroup buttons = (ViewGroup) infoOf("Plans").findViewById(R.id.llbtn_area);
        List<String> shown = new ArrayList<String>();
        // Only visible buttons count, each labelled by the first TextView found inside it.
        for (int i = 0; i < buttons.getChildCount(); i++)
            if (buttons.getChildAt(i).getVisibility() == View.VISIBLE)
                shown.add(((TextView) find(buttons.getChildAt(i), "TextView", null)).getText().toString());
        assertEquals("[" + mHome.getString(R.string.rename) + ", " + mHome.getString(R.string.delete) + "]", shown.toString());
    }

    @Test
    public void twoFilesSelectedByALongPressAreDeleted() throws Exception {
        write("a.docx", 100);
        write("b.docx", 100);
        write("c.docx", 100);
        openSdCard();

        for (String name : new String[] {"a.docx", "c.docx"}) {
            View row = row(name);
            // Calls the list's long-click listener directly with the row's adapter position, as a
            // real long press would.
            mList.getOnItemLongClickListener().onItemLongClick(mList, row, mList.getPositionForView(row), 0);
            idle();
        }
        // The overflow button is found by class-name suffix inside the action mode bar, then
        // clicked to open the popup.
        find(mHome.findViewById(R.id.action_mode_bar), "OverflowMenuButton", null).performClick();
        idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View delete = find(items, mHome.getString(R.string.home_menu_delete));
        // The label found sits inside a popup row, so this climbs to the list's direct child,
        // which performItemClick needs along with its index.
        while (delete.getParent() != items)
            delete = (View) delete.getParent();
        items.performItemClick(delete, items.indexOfChild(delete), 0);
        idle();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class.getName(), mHome.getString(R.string.delete)));
        // Polls up to 10 settle rounds, each about 2 s of real sleep, until the list shows only
        // b.docx.
        for (int i = 0; i < 10 && !"[b.docx]".equals(rowNames().toString()); i++)
            settle();   // the delete runs on a worker thread

        assertArrayEquals(new String[] {"b.docx"}, mRoot.list());
        assertEquals("[b.docx]", rowNames().toString());
    }

    @Test
    public void aZipOpensOnItsEntriesAndAnEntryOpensInItsEditor() throws Exception {
        // A root text file and a file inside a docs folder, so the opened zip should list one
        // folder and one file.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(mRoot, "pack.zip")));
        zip.putNextEntry(new ZipEntry("notes.txt"));
        zip.write("hello".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("docs/plan.docx"));
        zip.write(new byte[50]);
        zip.close();
        openSdCard();

        View row = row("pack.zip");
        mList.performItemClick(row, mList.getPositionForView(row), 0);
        settle();
        // The "docs/plan.docx" entry surfaces as a "docs" folder row, listed before notes.txt.
        assertEquals("[docs, notes.txt]", rowNames().toString());
        row = row("notes.txt");
        mList.performItemClick(row, mList.getPositionForView(row), 0);
        settle();

        // The editor's intent is wrapped inside the launcher's intent under "runIntent"; the file
        // it names must hold the entry's bytes, so the entry was written out to a real file.
        Intent editor = started(mHome, FmLauncherActivity.class).getParcelableExtra("runIntent");
        assertEquals("hello", new String(Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()), "UTF-8"));
    }

    @Test
    public void sortedBySizeTheRowsRunFromTheSmallestFile() throws Exception {
        write("a.docx", 100);
        write("b.docx", 30000);
        write("c.docx", 5000);
        openSdCard();

        Toolbar toolbar = (Toolbar) mHome.findViewById(com.google.android.gms.R.id.toolbar);
        mHome.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.sortBySize));
        idle();

        // Ascending size: 100, then 5000, then 30000 bytes.
        assertEquals("[a.docx, c.docx, b.docx]", rowNames().toString());
        // 5000 / 1024 = 4.88, shown with one decimal as "4.9 KB".
        assertEquals("4.9 KB", ((TextView) row("c.docx").findViewById(R.id.tvFileDescription)).getText().toString());
    }

    @Test
    public void backGoesUpTwoFolders() throws Exception {
        // write() makes the missing folders, so this one call creates Docs and Docs/Sub.
        write("Docs/Sub/c.docx", 10);
        write("Docs/b.docx", 10);
        write("a.docx", 10);
        openSdCard();

        open("Docs");
        open("Sub");
        // Inside a folder the first row is "..", the way up; the root listing below has none.
        assertEquals("[.., c.docx]", rowNames().toString());
        mHome.onBackPressed();
        idle();
        assertEquals("[.., Sub, b.docx]", rowNames().toString());
        mHome.onBackPressed();
        idle();
        assertEquals("[Docs, a.docx]", rowNames().toString());
    }

    @Test
    public void aCopiedFileIsInTheFolderThatTheToastNames() throws Exception {
        write("report.docx", 20);
        new File(mRoot, "Docs").mkdirs();
        openSdCard();

        copy("report.docx", "Docs");

        // The toast is expected to be the copy_to_path string filled with the target folder's full
        // path.
        assertEquals(mHome.getString(R.string.copy_to_path, new File(mRoot, "Docs").getPath()), ShadowToast.getTextOfLatestToast());
        assertEquals(20, new File(mRoot, "Docs/report.docx").length());
    }

    @Test
    public void aCopyOntoAnExistingNameReplacesItAndACopyIntoItsOwnFolderKeepsIt() throws Exception {
        write("report.docx", 20);
        // The target folder already holds a 5-byte file of the same name.
        write("Docs/report.docx", 5);
        openSdCard();

        copy("report.docx", "Docs");
        // 20 bytes now, so the existing file was replaced by the copy.
        assertEquals(20, new File(mRoot, "Docs/report.docx").length());
        // With no folder named, no target row is clicked and the copy goes into the right panel's
        // current folder, the file's own; the file must keep its 20 bytes.
        copy("report.docx", null);
        assertEquals(20, new File(mRoot, "report.docx").length());
    }

    @Test
    public void aZipOfKoreanNamesOpensAndShowsThemInEucKr() throws Exception {
        // Entry names are written in EUC-KR rather than UTF-8, from Korean names given as escapes.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(mRoot, "korean.zip")), Charset.forName("EUC-KR"));
        zip.putNextEntry(new ZipEntry("\uD55C\uAE00/\uBA54\uBAA8.txt"));
        zip.write("hello".getBytes("UTF-8"));
        zip.close();
        openSdCard();

        open("korean.zip");
        // Before an encoding is chosen the zip still shows a single row, whose name is not
        // checked.
        assertEquals(1, rowNames().size());
        Spinner encodings = (Spinner) mHome.findViewById(R.id.encoding_spinner);
        // Choosing the spinner's first encoding is expected to decode the names, so the single row
        // becomes the Korean folder name.
        encodings.setSelection(0);
        settle();
        assertEquals("[\uD55C\uAE00]", rowNames().toString());
        open("\uD55C\uAE00");
        open("\uBA54\uBAA8.txt");

        Intent editor = started(mHome, FmLauncherActivity.class).getParcelableExtra("runIntent");
        assertEquals("hello", new String(Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()), "UTF-8"));
    }

    @Test
    public void aPullOnTheListRefreshesIt() throws Exception {
        write("a.docx", 10);
        openSdCard();
        // Written after the list was loaded, so it must not appear until the list is refreshed.
        write("b.docx", 10);
        assertEquals("[a.docx]", rowNames().toString());

        View pull = mHome.findViewById(R.id.ptrLayout);
        // 40 dp converted to pixels; eight such steps drag 320 dp downward.
        float step = 40 * mHome.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        // One DOWN, eight MOVEs 20 ms apart and an UP at 200 ms make a steady downward drag from y
        // = 10.
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 8; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, 50, 10 + step * i, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 50, 10 + step * 8, 0));
        idle();
        // the host runs the spinner's animation but not the view's end of it, where the layout
        // tells its listener to refresh: that end, as a frame would bring it
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Every child of the pull layout except the list gets its animation end called.
        for (int i = 0; i < ((ViewGroup) pull).getChildCount(); i++)
            if (((ViewGroup) pull).getChildAt(i) != mList)
                animationEnd.invoke(((ViewGroup) pull).getChildAt(i));
        settle();

        assertEquals("[a.docx, b.docx]", rowNames().toString());
    }

    @Test
    public void theHomeSearchFindsTheLocalFilesThatHoldAWord() throws Exception {
        // Registers MediaIndexStandIn as the provider for the MediaStore authority, so media
        // queries made by the search reach it.
        Robolectric.setupContentProvider(MediaIndexStandIn.class, MediaStore.AUTHORITY);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is reported, so the search runs with no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        File storage = Environment.getExternalStorageDirectory();
        // These files go straight into external storage, one in a subfolder, outside the file
        // manager root.
        write(new File(storage, "plan2024.docx"), 10);
        write(new File(storage, "Work/plan-final.xlsx"), 10);
        write(new File(storage, "notes.docx"), 10);
        openHome();

        Toolbar toolbar = (Toolbar) mHome.findViewById(com.google.android.gms.R.id.toolbar);
        mHome.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.text_search));
        ActFileSearch search = Robolectric.buildActivity(ActFileSearch.class, started(mHome, ActFileSearch.class)).setup().get();

        // Both names holding "plan" are expected, from the top folder and from Work, sorted;
        // notes.docx is left out.
        assertEquals("[plan-final.xlsx, plan2024.docx]", search(search, "plan").toString());
        assertEquals("[]", search(search, "budget").toString());
    }

    @Test
    public void aTemplatePickedForANewDocumentStartsTheEditorOnACopy() throws Exception {
        openHome();
        ViewGroup newDoc = (ViewGroup) mHome.findViewById(R.id.famDown);
        // The new-document button clicked is the child whose tag equals Integer 0.
        for (int i = 0; i < newDoc.getChildCount(); i++)
            if (Integer.valueOf(0).equals(newDoc.getChildAt(i).getTag()))
                newDoc.getChildAt(i).performClick();
        // The wrapper is built from the intent that the home started, so it gets the same extras.
        ActPOWrapper wrapper = Robolectric.buildActivity(ActPOWrapper.class, started(mHome, ActPOWrapper.class)).setup().get();
        idle();
        DialogFragment templates = (DialogFragment) wrapper.getFragment(ActPOWrapper.FRAGMENT_NEW_DOC);
        click(find(templates.getDialog().getWindow().getDecorView(), "Report"));

        Intent editor = started(wrapper, FmLauncherActivity.class).getParcelableExtra("runIntent");
        assertEquals(UxWordEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("template_file", false));
        // The edited file must equal the report template asset byte for byte, so the editor works
        // on a copy of the template.
        assertArrayEquals(wrapper.getAssets().open("docx/report.docx").readAllBytes(), Files.readAllBytes(new File(editor.getStringExtra("key_filename")).toPath()));
    }

    private void openHome() {
        // Built but not yet created, so its activity can be registered before setup runs onCreate.
        ActivityController<ActNHome> home = Robolectric.buildActivity(ActNHome.class);
        // the screen that the start leaves in front is the one that the storages' operators work with
        CommonContext.setFmActivity(home.get());
        mHome = home.setup().get();
        // The started-activity queue is then drained, so later started() lookups see only intents
        // that the test's own actions produce.
        idle();
        while (shadowOf(mHome).getNextStartedActivity() != null) ;
    }

    private void openSdCard() {
        openHome();
        click(find(mHome.findViewById(R.id.llStorage), mHome.getString(R.string.sdcard)));
        // the drawer then closes at once (no frames slide it here)
        ((DrawerLayout) mHome.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        // After the SD card entry is clicked, this list is the one that shows the storage's rows.
        mList = (ListView) mHome.findViewById(R.id.lvList);
        while (shadowOf(mHome).getNextStartedActivity() != null) ;
    }

    /** The shown row of the file: the list scrolled to it. */
    private View row(String name) {
        // The list has views only for rows on screen, so each position is scrolled into view and
        // the child at position minus the first visible position is checked.
        for (int position = 0; position < mList.getAdapter().getCount(); position++) {
            mList.setSelection(position);
            idle();
            View row = mList.getChildAt(position - mList.getFirstVisiblePosition());
            TextView title = row == null ? null : (TextView) row.findViewById(R.id.tvFileName);
            if (title != null && name.contentEquals(title.getText()))
                return row;
        }
        // No row with that name: the test fails here.
        throw new AssertionError("no row " + name);
    }

    /** Opens the row's folder, zip or file as a tap does. */
    private void open(String name) throws InterruptedException {
        View row = row(name);
        mList.performItemClick(row, mList.getPositionForView(row), 0);
        settle();
    }

    /** Copies the file from its row's menu into the folder of that name in the right panel (its own folder when null). */
    private void copy(String file, String folder) throws InterruptedException {
        // Reset so that the wait below stops on the toast from this copy, not on one from earlier.
        ShadowToast.reset();
        click(find(menuOf(file), mHome.getString(R.string.copy)));
        ListView targets = (ListView) mHome.findViewById(R.id.rightPanel).findViewById(R.id.lvList);
        // Finds the target folder by full name in the right panel's adapter and clicks a view the
        // adapter builds fresh for that position.
        for (int position = 0; folder != null && position < targets.getAdapter().getCount(); position++)
            if (targets.getAdapter().getItem(position) instanceof FmFileItem
                    && folder.equals(((FmFileItem) targets.getAdapter().getItem(position)).getFullFileName()))
                targets.performItemClick(targets.getAdapter().getView(position, null, targets), position, 0);
        idle();
        mHome.findViewById(R.id.btnDone).performClick();
        // Waits up to 200 rounds of 20 ms (4 s of sleep) for a toast, which marks the copy as
        // done.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<String>();
        // Only FmFileItem entries are named, so any other adapter items are skipped.
        for (int position = 0; position < mList.getAdapter().getCount(); position++)
            if (mList.getAdapter().getItem(position) instanceof FmFileItem)
                names.add(((FmFileItem) mList.getAdapter().getItem(position)).getFullFileName());
        return names;
    }

    private View menuOf(String name) {
        row(name).findViewById(R.id.ibFileMenu).performClick();
        idle();
        // The latest popup window is the row menu just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The file info that the row's menu opens. */
    private View infoOf(String name) {
        click(find(menuOf(name), mHome.getString(R.string.info)));
        // The info screen is found among the home's support fragments by its type, and its view is
        // returned.
        for (android.support.v4.app.Fragment fragment : mHome.getSupportFragmentManager().getFragments())
            if (fragment instanceof FmtFileInfo)
                return fragment.getView();
        throw new AssertionError("no file info");
    }

    private void rename(View info, String name) {
        // the file commands under the file's name, each a word: Rename
        click(find(info.findViewById(R.id.llbtn_area), mHome.getString(R.string.rename)));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class.getName(), null)).setText(name);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The local files that the search for the word shows. */
    private static List<String> search(ActFileSearch search, String word) throws InterruptedException {
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(word, true);
        settle();
        ExpandableListView results = (ExpandableListView) search.findViewById(R.id.elSearchResult);
        List<String> names = new ArrayList<String>();
        // While the results list is hidden no group is read, so an empty search gives an empty
        // list.
        for (int group = 0; results.getVisibility() == View.VISIBLE && group < results.getExpandableListAdapter().getGroupCount(); group++)
            for (int child = 0; child < results.getExpandableListAdapter().getChildrenCount(group); child++) {
                // an empty group (a content search left from an earlier one) shows a placeholder row
                Object found = results.getExpandableListAdapter().getChild(group, child);
                if (found instanceof FmFileItem && ((FmFileItem) found).mStorageType == FmStorageType.LOCAL)
                    names.add(((FmFileItem) found).getFullFileName());
            }
        // Sorted so that the order of groups and children does not matter to the assertions.
        Collections.sort(names);
        return names;
    }

    /** The next screen of the type that the activity started. */
    private static Intent started(Activity activity, Class<? extends Activity> type) {
        // Skips started intents of other types; assertNotNull fails the test if the queue runs out
        // first.
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
        } while (!type.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /**
     * Climbs from the given view to the nearest ancestor with a click listener, such as from a
     * label to its button row, and clicks that.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs the main looper with its clock moved one second ahead, so posted tasks and those
        // delayed up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Idles while the work that a screen hands to a worker thread comes back. */
    private static void settle() throws InterruptedException {
        // 40 rounds of an idle plus 50 ms of real sleep: about 2 s of wall time, and 40 s of
        // looper time.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    private void write(String name, int size) throws Exception {
        write(new File(mRoot, name), size);
    }

    private static void write(File file, int size) throws Exception {
        // Creates missing parent folders, so nested names such as "Docs/Sub/c.docx" work.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The content is all zero bytes; only the length matters to the tests.
        out.write(new byte[size]);
        out.close();
    }

    private static void delete(File file) {
        // Children go first because File.delete removes a directory only when it is empty.
        for (File child : file.isDirectory() ? file.listFiles() : new File[0])
            delete(child);
        file.delete();
    }

    private static View find(View view, String text) {
        return find(view, null, text);
    }

    /** The first view, depth first, of the class (by name, any when null) showing the text (any when null). */
    private static View find(View view, String className, String text) {
        // The class is matched as a suffix of the full name: "TextView" also matches
        // AppCompatTextView, and "OverflowMenuButton" matches the nested
        // ActionMenuPresenter$OverflowMenuButton.
        if ((className == null || view.getClass().getName().endsWith(className))
                && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText())))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), className, text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
