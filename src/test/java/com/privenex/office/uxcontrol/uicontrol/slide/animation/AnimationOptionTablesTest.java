/*
 * Checks that the slide animation resource tables agree with each other. For transitions, the test
 * walks three tables whose rows start at fixed offsets in one shared option type table. It
 * compares each row's icon array, mapped through PAGE_ANIMATION_OPTION_TYPE_MAP, against that
 * row's values, and its string array against the same count. For object animations, it sums the
 * lengths of each row's icon arrays and compares the total with that row's option id list.
 */
package com.privenex.office.uxcontrol.uicontrol.slide.animation;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The option grids of transitions and object animations: each option icon stands at the position
 * of its engine value in the option type table, and the option ids of an object animation cover
 * exactly the icons of its groups.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationOptionTablesTest {

	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	/**
	 * Reads the length of an array resource and recycles the TypedArray at once, since typed
	 * arrays are pooled and should be released after use.
	 */
	private int length(int arrayId) {
		TypedArray array = res.obtainTypedArray(arrayId);
		int n = array.length();
		array.recycle();
		return n;
	}

	@Test
	public void transitionOptionIconsMatchTheirEngineValues() {
		int[][][] tables = {UiPageAnimationItemTable.mTransition_resource_Table,
				UiPageAnimationItemTable.mTransition_exciting_resource_Table, UiPageAnimationItemTable.mTransition_dynamic_resource_Table};
		// Start offsets into mTransition_option_type_Table. Row r of the second table reads entry
		// 11 + r, so row 1 of the exciting table reads entry 12.
		int[] firstType = {0, 11, 27};
		for (int t = 0; t < tables.length; t++) {
			// Row 0 is skipped; checks start at row 1.
			for (int row = 1; row < tables[t].length; row++) {
				int[] values = UiPageAnimationItemTable.mTransition_option_type_Table[firstType[t] + row];
				int icons = tables[t][row][UiPageAnimationItemTable.ANIMATION_SUBMENU_ICON_ARRAY];
				// An icon array id of 0 means the row has no options, and its option type entry
				// must then start with -1.
				if (icons == 0) {
					assertEquals(-1, values[0]);
					continue;
				}
				TypedArray array = res.obtainTypedArray(icons);
				assertEquals(values.length, array.length());
				for (int i = 0; i < values.length; i++)
					assertEquals(values[i], UiPageAnimationItemTable.PAGE_ANIMATION_OPTION_TYPE_MAP.get(array.getResourceId(i, 0), -100));
				array.recycle();
				// The row's label strings must be as many as its option values.
				assertEquals(values.length, res.getStringArray(tables[t][row][UiPageAnimationItemTable.ANIMATION_SUBMENU_STRING_ARRAY]).length);
			}
		}
	}

	@Test
	public void objectOptionIdsCoverTheirGroups() {
		int[][][] icons = {UiObjectAnimationItemtable.mObject_Animation_Entrance_Table, UiObjectAnimationItemtable.mObject_Animation_Emphasis_Table};
		int[][][] ids = {UiObjectAnimationItemtable.mAnimation_entrance_option_type_Table, UiObjectAnimationItemtable.mAnimation_Empha_option_type_Table};
		for (int t = 0; t < icons.length; t++) {
			for (int row = 0; row < icons[t].length; row++) {
				int n = 0;
				// Columns 2 and 3 hold icon array ids, with 0 meaning none. Arrays of 4 and 3
				// icons would require 7 option ids in that row.
				for (int column = 2; column <= 3; column++)
					if (icons[t][row][column] != 0)
						n += length(icons[t][row][column]);
				assertEquals("row " + row, ids[t][row].length, n);
			}
		}
	}
}
