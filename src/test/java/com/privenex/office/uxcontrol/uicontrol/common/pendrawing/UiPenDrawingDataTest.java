package com.privenex.office.uxcontrol.uicontrol.common.pendrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each pen mode keeps its own colour and size: none before the editor starts the pens, defaults
 * after, and a change to one mode leaves the others and survives a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class UiPenDrawingDataTest {

	@Test
	public void eachPenModeKeepsItsOwnSettings() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(UiPenDrawingData.getPenData(context, 1));

		UiPenDrawingData.init(context);
		UiPenDrawingData.PenData ink = UiPenDrawingData.getPenData(context, 1);
		UiPenDrawingData.PenData highlighter = UiPenDrawingData.getPenData(context, 5);
		assertNotNull(ink);
		assertNotNull(highlighter);

		UiPenDrawingData.setPenData(context, 1, 0xFF112233, 250);
		UiPenDrawingData.init(context);
		assertEquals(0xFF112233, UiPenDrawingData.getPenData(context, 1).penColor);
		assertEquals(250, UiPenDrawingData.getPenData(context, 1).penSize);
		assertEquals(highlighter.penColor, UiPenDrawingData.getPenData(context, 5).penColor);
		assertNull(UiPenDrawingData.getPenData(context, 10));
	}
}
