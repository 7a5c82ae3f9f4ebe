/*
 * Opens the text editor or the voice memo editor under Robolectric from a file written into the
 * app's files directory. It then clicks ribbon units by their shown title and checks the editor's
 * theme, font size or search mode, or the panel on top of UiNavigationController. open stores the
 * activity so that close can finish it, and a PoCloudStandInServer runs around each test.
 */
package com.privenex.office.ribbon;

import static com.privenex.office.common.OpenedDocument.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The text and voice memo editors' ribbon: its units run their commands, through a popup or the
 * function manager.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRibbonTest {

    /**
     * Set by open; close finishes it only when it is not null, so a test that fails before opening
     * still stops the server.
     */
    private Activity activity;
    private PoCloudStandInServer mServer;

    /** Starts as after a closed editor, whatever an earlier test left open. */
    @Before
    public void start() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
        UiMakeUnitFactory.getInstance(null).finishDocument();
    }

    /** Closes the editor as a user does, which releases the ribbon that its commands are bound to. */
    @After
    public void close() throws Exception {
        if (activity != null)
            activity.finish();
        PoCloudStandInSetting.stop(mServer);
    }

    private UxTextEditorActivity open() throws Exception {
        // Writes the text into note.txt and opens that file in UxTextEditorActivity.
        return open(UxTextEditorActivity.class, "note.txt", "Some text");
    }

    /** Opens the file in the editor as the file list does. */
    private <T extends Activity> T open(Class<T> editor, String name, String text) throws Exception {
        // Write permission is granted before the activity is built, so the editor is created with
        // it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file exists before the intent is sent, and key_filename carries its full path.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("key_filename", file.getPath());
        if (editor == UxVMemoEditorActivity.class)
            intent.putExtra("key_PoDrivePath", "/" + name);     // a memo is opened with its drive path
        // setup takes the activity through creation and resume before the test uses it.
        T opened = Robolectric.buildActivity(editor, intent).setup().get();
        activity = opened;
        return opened;
    }

    /** Clicks the ribbon unit that shows the given title. */
    private static void clickUnit(Activity activity, int titleRes) {
        // Searches the phone ribbon; the tablet test passes ribbon_interface itself.
        clickUnit(activity, R.id.panel_interface, activity.getString(titleRes));
    }

    private static void clickUnit(Activity activity, int ribbonId, String title) {
        View unit = find(activity.findViewById(ribbonId), title);
        assertNotNull(title, unit);
        // Climbs from the found text to the nearest ancestor with a click listener, which is the
        // view that takes the press.
        while (!unit.hasOnClickListeners())
            unit = (View) unit.getParent();
        unit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeUnitOpensPopupThatSetsTheme() throws Exception {
        UxTextEditorActivity activity = open();
        clickUnit(activity, R.string.string_texteditor_preference_theme);

        GridView themes = (GridView) activity.findViewById(R.id.margin_gridview);
        assertNotNull(themes);
        // The item view for position 2 comes from the grid's adapter. The pick must set theme 2
        // and close the popup, so afterwards the grid is no longer found.
        themes.performItemClick(themes.getAdapter().getView(2, null, themes), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.getPrefTheme());
        assertNull(activity.findViewById(R.id.margin_gridview));
    }

    @Test
    public void findUnitStartsFindMode() throws Exception {
        UxTextEditorActivity activity = open();
        clickUnit(activity, R.string.string_mainmenu_find_n_replace);

        assertTrue(activity.getSearchMode());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void sizeUnitOpensFontSizePopupOnTablets() throws Exception {
        UxTextEditorActivity activity = open();
        // On tablets the size unit shows the current font size as its text, so that value is the
        // title searched for.
        clickUnit(activity, R.id.ribbon_interface, String.valueOf(activity.getPrefFontSize()));

        assertEquals("UiHomeFontSizeFragment", UiNavigationController.getInstance().getTopFragmentClassName());
        UiNavigationController.getInstance().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UiNavigationController.getInstance().getTopFragmentClassName());
    }

    @Test
    public void voiceMemoSizeAndFindUnitsRunTheirCommands() throws Exception {
        UxVMemoEditorActivity activity = open(UxVMemoEditorActivity.class, "Meeting.spx", "Call the printer shop");
        int size = activity.getPrefFontSize();
        // The "+" unit must raise the font size by exactly one, from size to size + 1.
        clickUnit(activity, R.id.panel_interface, "+");
        assertEquals(size + 1, activity.getPrefFontSize());

        // The voice memo editor's find unit has the same title as the text editor's and must turn
        // on search mode too.
        clickUnit(activity, R.string.string_mainmenu_find_n_replace);
        assertTrue(activity.getSearchMode());
    }
}
