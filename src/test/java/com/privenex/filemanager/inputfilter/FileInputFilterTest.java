/*
 * Checks the file-name input filter through a real EditText under Robolectric. nameField installs
 * the filter's InputFilters on a field, each test sets text and reads back what the filters let
 * through, and the latest toast shows the user was told.
 */
package com.privenex.filemanager.inputfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The name field of the new folder, rename and save dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class FileInputFilterTest {

    private static EditText nameField(int maxLength) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        FileInputFilter filter = new FileInputFilter(RuntimeEnvironment.getApplication(), false);
        // The maximum length is set before getFilters is read, and the second test shows the
        // returned filters carry that limit.
        filter.setMaxLength(maxLength);
        field.setFilters(filter.getFilters());
        return field;
    }

    @Test
    public void charactersThatNoFileNameHoldsAreDroppedAndTold() {
        EditText field = nameField(80);
        // The slash, the colon and the question mark are dropped, and the remaining characters
        // join up unchanged.
        field.setText("report/2024:final?.docx");
        assertEquals("report2024final.docx", field.getText().toString());
        assertNotNull(ShadowToast.getLatestToast());

        // a line break ends the name
        field.setText("first\nsecond");
        assertEquals("first", field.getText().toString());
    }

    @Test
    public void nameIsCutAtTheMaximumLength() {
        EditText field = nameField(5);
        // Eight characters meet a limit of five, so only the first five stay and the toast names
        // the limit.
        field.setText("abcdefgh");
        assertEquals("abcde", field.getText().toString());
        assertEquals("A name can be up to 5 characters long.", ShadowToast.getTextOfLatestToast());
    }
}
