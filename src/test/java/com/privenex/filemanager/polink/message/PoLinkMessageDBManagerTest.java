/*
 * Saves groups with their last message and members into PoLinkMessageDBManager and reads them back
 * through its query methods. saveGroup wraps one group, its last message and its attendees in
 * single-item lists, and links the group to the message by setting mid to the message id. One test
 * checks ordering, counts, attendee order and finding a one-to-one chat. The other follows a
 * message from its local sending copy, whose id is -1, to the server copy that replaces it.
 */
package com.privenex.filemanager.polink.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The messaging database: the group list of the messenger screen and the messages of a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PoLinkMessageDBManagerTest {

    private PoLinkMessageDBManager db;

    @Before
    public void setUp() {
        // Each test gets a new manager, initialized with the application context.
        db = new PoLinkMessageDBManager();
        db.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a message of group gid, with t fixed at 1, d as the text and ti as the time.
     */
    private static TMessageInfo message(long gid, int id, String text, int time) {
        TMessageInfo m = new TMessageInfo();
        m.gid = gid;
        m.id = id;
        m.t = 1;
        m.d = text;
        m.ti = time;
        return m;
    }

    private static TAttendeeInfo attendee(int gid, long id, String name, String email) {
        TAttendeeInfo a = new TAttendeeInfo();
        a.gid = gid;
        a.id = id;
        a.an = name;
        a.e = email;
        return a;
    }

    private void saveGroup(long id, String name, int attendees, int newCount, TMessageInfo last, TAttendeeInfo... members) {
        TGroupInfo g = new TGroupInfo();
        g.id = id;
        g.gn = name;
        g.ac = attendees;
        g.nmc = newCount;
        g.mid = last.id;
        db.saveGroupListData(new ArrayList<TGroupInfo>(Arrays.asList(g)), new ArrayList<TMessageInfo>(Arrays.asList(last)),
                new ArrayList<TAttendeeInfo>(Arrays.asList(members)));
    }

    @Test
    public void groupListShowsEachGroupWithItsLastMessage() {
        // The apostrophes in the group name and in the message text must come back unchanged.
        saveGroup(7, "Team's room", 3, 2, message(7, 11, "it's done", 2000),
                attendee(7, 5, "Kim", "kim@example.com"), attendee(7, -1, null, "guest@example.com"));
        saveGroup(8, "Lee", 2, 1, message(8, 3, "hi", 1000), attendee(8, 6, "Lee", "lee@example.com"));

        ArrayList<TGroupInfo> groups = db.getGroupList();
        assertEquals(2, groups.size());
        // the group with the newest message comes first
        assertEquals(7, groups.get(0).id);
        assertEquals("Team's room", groups.get(0).gn);
        assertEquals("it's done", groups.get(0).lm.d);
        assertEquals(TMessageInfo.MESSAGE_STATUS.NORMAL, groups.get(0).lm.status);
        // Worked count: the new-message counts 2 and 1 add up to 3, and the last group's message
        // has the time 2000.
        assertEquals(3, db.getGroupNewMessageCount());
        assertEquals(2000, db.getLastGroup().lm.ti);

        // attendees without an account are listed before the others
        ArrayList<TAttendeeInfo> members = db.getGroupAttendeeList(7);
        assertEquals("guest@example.com", members.get(0).e);
        assertEquals("Kim", members.get(1).an);

        // the one-to-one chat of a person is found by the person's email
        assertEquals(8, db.findGroupInfo("lee@example.com").id);
        // This address belongs only to group 7, whose attendee count is 3, so there is no
        // one-to-one chat for it and null comes back.
        assertNull(db.findGroupInfo("kim@example.com"));
    }

    @Test
    public void messageBeingSentStaysApartUntilTheServerCopyReplacesIt() {
        saveGroup(7, "Team", 3, 0, message(7, 11, "first", 1000));
        TMessageInfo sending = message(7, -1, "second", 1100);
        sending.status = TMessageInfo.MESSAGE_STATUS.REQUEST;
        db.addGroupMessageData(sending);

        // Listing from message 11 returns only the saved message, while the sending copy is kept
        // apart and returned by getGroupMessageInvalidList.
        assertEquals(1, db.getGroupMessageList(7, 11, 1).size());
        assertEquals("second", db.getGroupMessageInvalidList(7).get(0).d);
        assertEquals(TMessageInfo.MESSAGE_STATUS.REQUEST, db.getGroupMessage(7, -1).status);

        TMessageInfo sent = db.getGroupMessage(7, -1);
        sent.id = 12;
        sent.status = TMessageInfo.MESSAGE_STATUS.NORMAL;
        // The sending copy is deleted by its -1 id before the server copy is added as 12 and made
        // the group's last message.
        db.deleteGroupMessage(7, -1);
        db.addGroupMessageData(sent);
        db.updateGroupLastMessage(7, 12);

        // With no message left in the sending state, the invalid list is null rather than empty.
        assertNull(db.getGroupMessageInvalidList(7));
        assertEquals(2, db.getGroupMessageList(7, 12, 1).size());
        assertEquals("second", db.getGroupInfo(7).lm.d);
        assertNotNull(db.getGroupLastMessage(7));
    }
}
