package com.privenex.common.polink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account's user info answer is kept on the device and read back on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class PoLinkUserInfoDataTest {

    @Test
    public void userInfoAnswerIsSavedAndReadBack() throws Exception {
        PoAccountResultUserInfoData answer = new PoAccountResultUserInfoData();
        answer.parseJSONString("{\"resultCode\":0,\"userId\":\"u42\",\"email\":\"kim@example.com\",\"fullName\":\"Kim Lee\",\"level\":2,\"timeRegist\":1500000000}");

        PoLinkUserInfoData data = new PoLinkUserInfoData();
        assertNotNull(data.updateUserInfo(answer));   // changed: the previous info is handed back
        assertNull(data.updateUserInfo(answer));      // the same answer again changes nothing

        PoLinkUserInfoData loaded = new PoLinkUserInfoData();
        assertEquals("u42", loaded.userId);
        assertEquals("kim@example.com", loaded.getEmail());
        assertEquals("Kim Lee", loaded.fullName);
        assertEquals(2, loaded.level);
        assertEquals(1500000000L, loaded.timeRegist);
    }
}
