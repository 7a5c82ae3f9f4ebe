/*
 * Splits one source file into numbered part files under a destination directory, copying through
 * an 8 KB buffer. run opens the source once and writes each full part in buffer-sized reads,
 * followed by a shorter read for the rest of that part. It then writes the remainder part, closing
 * each stream as it goes. A class-wide lock lets only one split run at a time.
 */
package com.privenex.filemanager.driveapi.sync.asynctask;

import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cuts a file into parts of mSplitSize bytes, named prefix1, prefix2, and so on. A last, shorter
 * part holds any remainder. A source that cannot be read or a part that cannot be written
 * makes run throw a RuntimeException.
 */
public class splitFileRunnable implements Runnable {
    private final long mSplitSize;
    private final String   mFilePath;
    private final String   mSplitFilePrefix;
    private final String    mSplitDestDir;

    private static final String TAG = PoSyncLogUtils.makeLogTag(splitFileRunnable.class);

    public splitFileRunnable(String splitFilePrefix, long splitSize, String filePath, String splitDestDir )
    {
        mSplitSize = splitSize;
        mFilePath = filePath;
        mSplitDestDir = splitDestDir;
        mSplitFilePrefix = splitFilePrefix;
    }

    @Override
    public void run() {
        // Locks on this class, not PoDriveSyncAPI, so splits serialize with each other but not
        // with sync work.
        synchronized (splitFileRunnable.class) {
            PoSyncLogUtils.LOGD(TAG, "splitFileRunnable start");
            PoSyncLogUtils.LOGD(TAG, " mFilePath : " + mFilePath + " mSplitDestDir : " + mSplitDestDir);

            File destDir = new File(mSplitDestDir);

            // 내부 저장공간 디렉토리를 생성한다.
            if (!destDir.exists()) {
                // mkdir makes only the last directory level, so the parent must already exist.
                destDir.mkdir();
            }


            RandomAccessFile raf;
            try {
                raf = new RandomAccessFile(mFilePath, "r");
            } catch (FileNotFoundException e) {
                // If the source cannot be opened, no parts are written and the caller is told.
                throw new RuntimeException(e);
            } catch (IOException e2) {
                throw new RuntimeException(e2);
            }

            try {
                long sourceSize = raf.length();
                long bytesPerSplit = mSplitSize;
                // Example: a 20,000-byte source with 8,000-byte parts gives numSplits 2 and
                // remainingBytes 4,000. prefix1 and prefix2 then hold 8,000 bytes each, and
                // prefix3 holds 4,000.
                long numSplits = sourceSize / bytesPerSplit;
                long remainingBytes = sourceSize - bytesPerSplit * numSplits;
                int maxReadBufferSize = 8 * 1024; // 8kb

                PoSyncLogUtils.LOGD(TAG, " sourceSize : " + sourceSize + " bytesPerSplit : " + bytesPerSplit );
                for (int destIx = 1; destIx <= numSplits; destIx++) {

                    BufferedOutputStream bw =  new BufferedOutputStream(new FileOutputStream(mSplitDestDir + "/" + mSplitFilePrefix + destIx) );

                    // Parts larger than the buffer are copied in buffer-sized reads: a 20,000-byte
                    // part takes two reads of 8,192 bytes, then one of 3,616.
                    if (bytesPerSplit > maxReadBufferSize) {
                        long numReads = bytesPerSplit / maxReadBufferSize;
                        long numRemainingRead = bytesPerSplit % maxReadBufferSize;

                        for (int i = 0; i < numReads; ++i) {
                            readWrite(raf, bw, maxReadBufferSize);
                        }

                        if (numRemainingRead > 0) {
                            readWrite(raf, bw, numRemainingRead);
                        }

                    } else {
                        readWrite(raf, bw, bytesPerSplit);
                    }

                    bw.close();
                    PoSyncLogUtils.LOGD(TAG, " split file : " + mSplitDestDir + "/" + mSplitFilePrefix + destIx );
                }

                // No extra part is written when the size divides evenly. A source smaller than one
                // part gives numSplits 0 and a single part named prefix1.
                if (remainingBytes > 0) {
                    BufferedOutputStream bw =  new BufferedOutputStream(new FileOutputStream(mSplitDestDir + "/" + mSplitFilePrefix + (numSplits + 1)) );
                    readWrite(raf, bw, remainingBytes);
                    bw.close();
                }

                raf.close();

                PoSyncLogUtils.LOGD(TAG, "splitFileRunnable end");

            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

        }
    }


    private void readWrite(RandomAccessFile raf, BufferedOutputStream bw,
                           long numBytes) throws IOException {
        // Allocates a fresh buffer of exactly numBytes on each call; the remainder part is copied
        // in a single call of its full size.
        byte[] buf = new byte[(int) numBytes];
        int val = raf.read(buf);
        // At end of file, read returns -1 and nothing is written.
        if (val != -1) {
            bw.write(buf);
        }
    }

}
