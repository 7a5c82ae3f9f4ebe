/*
 * Builds an inline popup button row on a bare Activity with two labels, a parallel list of menu
 * ids, item index 3, a fixed rect and top alignment. A listener stores what it receives in the two
 * fields. The test shows the popup, takes the latest popup window's content as the button row,
 * clicks its second button, and checks the reported indexes and ids and that the popup has closed.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.office.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The inline buttons over a sheet tab or a slide thumbnail: a tap reports the item, the button's
 * position and the row's menu ids, and closes the buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class UiInlinePopupButtonTest {

	/**
	 * Written by the anonymous listener, which cannot assign the test's locals: item index first,
	 * then button index.
	 */
	private int[] clicked;
	private ArrayList<Integer> clickedIds;

	@Test
	public void aButtonReportsItsPositionAndMenuIds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View anchor = new View(activity);
		activity.setContentView(anchor);
		ArrayList<Integer> labels = new ArrayList<Integer>(Arrays.asList(R.string.string_contextmenu_object_cut, R.string.string_contextmenu_object_copy));
		// Parallel to labels: button 0 carries id 7 and button 1 carries id 9.
		ArrayList<Integer> ids = new ArrayList<Integer>(Arrays.asList(7, 9));
		UiInlinePopupButton popup = new UiInlinePopupButton.Builder(activity, R.layout.toast_menu_popup, anchor)
				.button(labels).setMenuIdList(ids).index(3).fixedRect(new Rect(10, 100, 60, 150))
				.align(UiInlinePopupButton.Align.TOP)
				.registerListener(new UiInlinePopupButton.IUiInlinePopupButtonClickListener() {
					@Override
					public boolean onClick(int itemIndex, int buttonIndex, ArrayList<Integer> listMenuId) {
						clicked = new int[] {itemIndex, buttonIndex};
						clickedIds = listMenuId;
						return true;
					}
				}).build();
		popup.create();
		popup.show();
		assertTrue(popup.isShowing());

		// The shadow application keeps the latest popup window; its content is the row, with one
		// child per label.
		LinearLayout row = (LinearLayout) Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, row.getChildCount());
		row.getChildAt(1).performClick();

		assertEquals(3, clicked[0]);
		assertEquals(1, clicked[1]);
		// Button index 1 picks 9 out of [7, 9], so the whole id list is passed and the button
		// index selects from it.
		assertEquals(9, (int) clickedIds.get(clicked[1]));
		assertFalse(popup.isShowing());
	}
}
