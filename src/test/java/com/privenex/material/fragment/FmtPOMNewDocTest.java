/*
 * Starts ActPOWrapper on its new-document fragment with document type 0 and taps the first item of
 * the first template row. It then checks that the launcher was started with the editor's intent
 * nested inside it. Finally it advances the clock to see the wrapper finish with RESULT_OK.
 */
package com.privenex.material.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.external.External;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.office.link.R;
import com.privenex.service.wrapper.ActPOWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The home's "new word document" opens this screen; its blank item starts the launcher with a new
 * document for the word editor and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FmtPOMNewDocTest {

    @Test
    public void blankDocumentStartsTheEditorThroughTheLauncher() {
        Bundle bundle = new Bundle();
        // With type 0, the nested intent is expected to target the activity for extension type 24
        // and carry a name ending in .docx.
        bundle.putInt(FmtPOMNewDoc.KEY_DOC_TYPE, 0);
        Intent intent = new ActPOWrapper.Builder(RuntimeEnvironment.getApplication(), ActPOWrapper.FRAGMENT_NEW_DOC)
                .setMode(3).setFragmentBundle(bundle).createIntent();
        ActPOWrapper wrapper = Robolectric.buildActivity(ActPOWrapper.class, intent).setup().get();

        // The first child of the first row in the template container is the blank item.
        LinearLayout rows = (LinearLayout) wrapper.getFragment(ActPOWrapper.FRAGMENT_NEW_DOC).getView()
                .findViewById(R.id.llTemplateContainer);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();

        // The wrapper starts FmLauncherActivity rather than the editor; the editor's intent
        // travels inside it as the "runIntent" parcelable extra.
        Intent launch = shadowOf(wrapper).getNextStartedActivity();
        assertEquals(FmLauncherActivity.class.getName(), launch.getComponent().getClassName());
        Intent run = launch.getParcelableExtra("runIntent");
        assertEquals(External.getActivityClassByExtensionType(24).getName(), run.getComponent().getClassName());
        assertTrue(run.getBooleanExtra("new_file", false));
        assertTrue(run.getStringExtra("key_filename").endsWith(".docx"));

        // The wrapper does not close right after the click; advancing the main looper's clock by
        // 600 ms lets the pending close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(wrapper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wrapper).getResultCode());
    }
}
