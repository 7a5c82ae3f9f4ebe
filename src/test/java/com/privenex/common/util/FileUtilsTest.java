package com.privenex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The title that FileDataBase writes into the media store for a moved or copied file: its name
 * without the extension.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void titleIsTheFileNameWithoutItsExtension() {
        assertEquals("report", FileUtils.getFileNameWihtoutExt("report.pdf"));
        assertEquals("x.tar", FileUtils.getFileNameWihtoutExt("/a.b/c/x.tar.gz"));
        assertEquals("README", FileUtils.getFileNameWihtoutExt("/a.b/README"));
        assertEquals(".hidden", FileUtils.getFileNameWihtoutExt("/a/.hidden"));
    }
}
