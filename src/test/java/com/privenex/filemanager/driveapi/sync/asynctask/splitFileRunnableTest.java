package com.privenex.filemanager.driveapi.sync.asynctask;

import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** A split whose parts cannot all be written tells its caller so. */
public class splitFileRunnableTest {

    @Test
    public void aPartThatCannotBeWrittenFailsTheSplit() throws Exception {
        File dir = Files.createTempDirectory("split").toFile();
        File source = new File(dir, "memo.bin");
        Files.write(source.toPath(), new byte[20000]);
        // the parts' folder lies under a folder that is not there, so no part can be written
        File dest = new File(dir, "missing/parts");
        try {
            new splitFileRunnable("part", 8192, source.getPath(), dest.getPath()).run();
            fail("the split reported no failure");
        } catch (RuntimeException expected) {
        }
    }
}
