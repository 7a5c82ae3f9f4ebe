/*
 * Feeds two co-work history entries into the shared PoLinkCoWorkData and reads one back: its type,
 * user, file and first attendee. It also checks the list size and the unread count as one entry is
 * marked read and the other is deleted. The helpers fill every nested part of a PoCoworkHistory
 * with the same work id, time, acting user and attendee, so only the id, type and file name
 * differ.
 */
package com.privenex.filemanager.polink.cowork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkFileInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkPdfConvertFileInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The co-work notices: a page of history from the server is kept in the database and listed with
 * who did it, on which file and to whom; reading notices brings the unread count down.
 */
@RunWith(RobolectricTestRunner.class)
public class PoLinkCoWorkDataTest {

    private static PoCoworkUser user(String id, String name) {
        PoCoworkUser user = new PoCoworkUser();
        user.id = id;
        user.name = name;
        user.email = name + "@example.com";
        return user;
    }

    private static PoCoworkHistory notice(String id, String type, String fileName) {
        PoCoworkHistory history = new PoCoworkHistory();
        history.idNotice = id;
        history.type = type;
        history.workId = "7";
        history.time = 1700000000;
        history.user = user("u1", "ann");
        history.fileInfo = new PoCoworkFileInfo();
        // File ids follow the notice ids, so the file of notice 9 gets the id f9.
        history.fileInfo.id = "f" + id;
        history.fileInfo.name = fileName;
        history.pdfConvertFileInfo = new PoCoworkPdfConvertFileInfo();
        history.attendance.add(user("u2", "bob"));
        return history;
    }

    @Test
    public void noticesAreListedAndReadUpToANotice() {
        PoLinkCoWorkData data = PoLinkCoworkManager.getInstance().getData();
        // The data object comes from a singleton, so earlier notices are cleared first; otherwise
        // the counts of 2 and 1 below would include them.
        data.resetMessageData();
        data.updateHistoryList(new ArrayList<PoCoworkHistory>(Arrays.asList(
                notice("9", PoCoworkHistory.TYPE_ADD_COMMENT, "plan.docx"),
                notice("10", PoCoworkHistory.TYPE_UPDATE_FILE, "sheet.xlsx"))));

        UIHistory history = data.getHistory("10");
        assertEquals(PoCoworkHistory.TYPE_UPDATE_FILE, history.getType());
        assertEquals("ann", history.getUser().getName());
        assertEquals("sheet.xlsx", history.getFileInfo().getName());
        assertEquals("bob", history.getAttendance(0).getName());
        assertEquals(2, data.getHistoryList().size());
        assertEquals(2, data.selectUnreadCount());

        // Marking read through notice 9 reads 9 and leaves 10 unread, taking the count from 2 to
        // 1.
        data.updateHistoryReadMarkAll("9");
        assertTrue(data.getHistory("9").getReadNotice());
        assertFalse(data.getHistory("10").getReadNotice());
        assertEquals(1, data.selectUnreadCount());

        // Deleting the one unread notice takes the count to 0.
        data.deleteHistory("10");
        assertEquals(0, data.selectUnreadCount());
    }
}
