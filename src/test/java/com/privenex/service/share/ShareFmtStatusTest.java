/*
 * Shows that ShareFmtStatus survives a round trip through a Parcel: two page specs and the current
 * page are written, read back through CREATOR and compared. Specs are fetched by the number each
 * was given, 0 and 2, not by list position, since getShareSpec(2) succeeds on a two-entry list.
 */
package com.privenex.service.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share screen keeps its stack of pages across a recreation of the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFmtStatusTest {

    @Test
    public void thePageStackSurvivesTheParcel() {
        ShareFmtStatus status = new ShareFmtStatus();
        Bundle args = new Bundle();
        args.putString("KEY_FILE_ID", "42");
        status.add(new ShareFmtSpec("FmtPOShareMain", 0, args));
        status.add(new ShareFmtSpec("FmtPOShareLink", 2, null));
        status.mCurrentFmt = 2;

        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, reading would begin after the written data.
        parcel.setDataPosition(0);
        ShareFmtStatus restored = ShareFmtStatus.CREATOR.createFromParcel(parcel);
        // Safe to recycle here because the restored object has already been read out of the
        // parcel.
        parcel.recycle();

        assertEquals(2, restored.mFragmentList.size());
        assertEquals(2, restored.mCurrentFmt);
        assertEquals("FmtPOShareMain", restored.getShareSpec(0).tag);
        assertEquals("42", restored.getShareSpec(0).arguments.getString("KEY_FILE_ID"));
        // A spec added without arguments must come back with null, not an empty Bundle.
        assertNull(restored.getShareSpec(2).arguments);
    }
}
