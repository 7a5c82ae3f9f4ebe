/*
 * Checks that RecentFileCP, built by Robolectric as a content provider, answers a query on its
 * CONTENT_URI with no projection, selection, arguments or sort order with a cursor that is still
 * open.
 */
package com.privenex.filemanager.recent;

import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentFileCPTest {

    @Test
    public void theRecentFilesCursorComesBackOpen() {
        RecentFileCP provider = Robolectric.setupContentProvider(RecentFileCP.class);

        Cursor cursor = provider.query(RecentFileCP.CONTENT_URI, null, null, null, null);

        assertFalse(cursor.isClosed());
        cursor.close();
    }
}
