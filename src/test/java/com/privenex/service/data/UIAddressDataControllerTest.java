/*
 * Exercises the address-picking controller without Android. Contacts are wrapped from friend
 * records, and the selection grows through contact picks and typed emails. The first test fills
 * the group with 48 attendees so that two picks reach the cap. It checks the selected, duplicate,
 * added, refused and full results, then undoes the choices back to a count of zero. The second
 * test sets a remembered email list before any contacts exist and expects it applied when the
 * contact list arrives, with the unmatched email kept as a typed entry.
 */
package com.privenex.service.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picking people for a message group: contacts and typed emails, at most 50 with the attendees.
 */
public class UIAddressDataControllerTest {

    /**
     * Builds a visible contact whose name and email are the same address, with the given id.
     */
    private static UiPoLinkContactItem contact(long id, String email) {
        PoFriendData friend = new PoFriendData();
        friend.friendId = id;
        friend.email = email;
        friend.name = email;
        friend.isShow = true;
        return new UiPoLinkContactItem(friend);
    }

    @Test
    public void selectsContactsAndTypedEmailsUntilTheGroupIsFull() {
        UIAddressDataController controller = new UIAddressDataController();
        ArrayList<UIAttendeeData> attendees = new ArrayList<>();
        // These blank attendees matter only for the group size: 48 of them leave room for exactly
        // two more selections.
        for (int i = 0; i < 48; i++) attendees.add(new UIAttendeeData());
        controller.setGroupAttendeeList(attendees);
        UiPoLinkContactItem a = contact(1, "a@example.com");
        UiPoLinkContactItem b = contact(2, "b@example.com");
        controller.updateContactDataList(new ArrayList<>(Arrays.asList(a, b)));

        assertEquals(UIAddressDataController.SELECT_RESULT_SELECTED, controller.setContactItemSelect(a));
        // The address differs from contact a's only in the case of its first letter, yet a
        // duplicate is expected, so the email comparison must ignore case.
        assertEquals(UIAddressDataController.INPUT_RESULT_DUPLICATE, controller.addInputContactSelection("A@example.com"));
        assertEquals(UIAddressDataController.INPUT_RESULT_ADDED, controller.addInputContactSelection("typed@example.com"));
        // 48 attendees and 2 picks make 50: nobody else fits.
        assertEquals(UIAddressDataController.SELECT_RESULT_REFUSED, controller.setContactItemSelect(b));
        assertEquals(UIAddressDataController.INPUT_RESULT_FULL, controller.addInputContactSelection("more@example.com"));

        assertEquals(UIAddressDataController.SELECT_RESULT_DESELECTED, controller.setContactItemSelect(a));
        assertTrue(controller.removeContactSelection(controller.getSelectList().get(0)));
        assertFalse(controller.removeContactSelection(controller.getSelectList().get(0)));
        assertTrue(controller.removeInputContactSelection("typed@example.com"));
        assertEquals(0, controller.getSelectCount());
    }

    @Test
    public void restoredSelectionIsAppliedWhenTheContactsArrive() {
        UIAddressDataController controller = new UIAddressDataController();
        // The remembered selection is given as plain email strings, before any contact list exists
        // to match them against.
        controller.setSelectedList(new ArrayList<>(Arrays.asList("a@example.com", "typed@example.com")));
        UiPoLinkContactItem a = contact(1, "a@example.com");

        controller.updateContactDataList(new ArrayList<>(Arrays.asList(a, contact(2, "b@example.com"))));

        assertEquals(2, controller.getSelectCount());
        // The restored pick shows on the matching contact item's own status, which uses the same
        // value as the select result.
        assertEquals(UIAddressDataController.SELECT_RESULT_SELECTED, a.getStatus());
        assertEquals(1, controller.getInputEmailList().size());
        // The upper-case query "TYPED" still finds one entry, so the search over selected and
        // typed entries ignores case.
        assertEquals(1, controller.getSearchContactList("TYPED").size());
    }
}
