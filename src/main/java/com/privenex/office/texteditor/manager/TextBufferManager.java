/*
 * Holds a text document in a UTF-8 working file in app storage and edits it through an in-memory
 * window of up to seven 3000-char blocks around the block in use. initBufferFromFile converts the
 * source file into the working file and builds the block index. getBlockText, getSubBufferText and
 * the insert, replace and delete methods work on the window. loadBuffer refills the window around
 * a block, first splicing an edited window back into the working file through replaceFileBuffer,
 * which rebuilds the index. processSave flushes pending edits and re-encodes the working file to
 * the target path, optionally keeping a backup copy; a shared stop flag lets loading be cancelled.
 */
package com.privenex.office.texteditor.manager;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmSettingData;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Window arithmetic and getTextLen treat every block but the last as holding exactly 3000 chars,
 * so block b of the working file starts at (b-1)*3000.
 */
public class TextBufferManager {

    /**
     * Blocks loaded on each side of the requested block, so a window spans at most 7 blocks (21000
     * chars).
     */
    private static final int BUFFER_HALF_SIZE = 3;
    public static final int SIZE_PRINT_STANDARDHEIGHT = 842;
    public static final int SIZE_PRINT_STANDARDWIDTH  = 595;
    /**
     * Charset of the working and temp files; the document's own encoding is used only when reading
     * it in and when saving it out.
     */
    private static final String SR_DEFAULT_EDIT_CHARSET = "UTF-8";
    /**
     * Defaults kept only when the constructor cannot find its private directory; the fields are
     * static, so every instance shares the same working and temp files.
     */
    private static String TEXT_BUF_FILE      = "/sdcard/textbuf";
    private static String TEMP_TEXT_BUF_FILE = "/sdcard/temptextbuf";
    /**
     * Encoding of the user's file; initBufferFromFile decodes with it and processSave encodes with
     * it.
     */
    private String m_strLoadingEncoding = "";

    /**
     * One entry per block of the working file, in order; block numbers are 1-based, so block n is
     * entry n-1. An empty text still gets one zero-length block.
     */
    private CopyOnWriteArrayList<TextBlock> m_BlockOffsetList = null;

    /**
     * Concatenated text of blocks m_nBufferBlockStart..m_nBufferBlockEnd, so block b begins at (b
     * - m_nBufferBlockStart)*3000 until edits shift the text.
     */
    private StringBuffer m_Buffer = new StringBuffer();
    /**
     * Blocks held in the window at the last load; replaceMemBuffer compares the window's current
     * block count with it to decide on a reload.
     */
    private int m_nBufferBlockCount = 1;
    private int m_nBufferBlockStart = 1;
    private int m_nBufferBlockEnd = 1;
    /**
     * True from the first in-memory edit until the window is spliced into the working file by
     * loadBuffer or processSave.
     */
    private boolean m_bBufferChanged = false;
    /**
     * Set by replaceFileBuffer on IOException and cleared at the start of each call; processSave
     * returns false while it is set.
     */
    private boolean m_bFileBufferFailed = false;
    /**
     * Set when a block of the window could not be read from the working file; such a window lacks
     * that block's text, so it is never written back over the blocks it stands for.
     */
    private boolean m_bBufferLoadFailed = false;
    /**
     * Window length right after the last load, the baseline for getBufferChangedLen.
     */
    private int m_nLoadingBufLen;

    /**
     * Polled once per 3000-char chunk by initBufferFromFile, so a stop takes effect at the next
     * chunk.
     */
    private AtomicBoolean m_stopReading = null;

    /**
     * Centre block of the last load, used to rebuild the same window after a splice.
     */
    private int m_nLoadingBlock = 1;
    private boolean m_bSetUnicode = false;
    private boolean m_bIsNewFile = false;


    public TextBufferManager(String strEncoding) {
        CMLog.w("ENCODING", "TextBufferManager - TextBufferManager() - strEncoding : [" + strEncoding + "]");
        m_strLoadingEncoding = strEncoding;

        // Starts with one empty block so block 1 exists before any file is loaded.
        m_BlockOffsetList = new CopyOnWriteArrayList<>();

        TextBlock blk = new TextBlock();
        m_BlockOffsetList.add(blk);

        m_stopReading = new AtomicBoolean(false);

        Context oContext = CommonContext.getApplicationContext();

        // Only the last path element is used, as the directory name passed to getDir.
        File f = new File("polarisTextTmp");
        String dirName = f.getName();
        File new_dir = oContext.getDir(dirName, Context.MODE_PRIVATE);

        // When the private directory exists, both working files move inside it.
        if ( new_dir.exists() ) {
            String szDataPath = new_dir.getPath();
            TEXT_BUF_FILE = szDataPath + "/textbuf";
            TEMP_TEXT_BUF_FILE = szDataPath + "/temptextbuf";
        }
    }

    /**
     * Re-encodes the source from the loading encoding into the UTF-8 working file, then indexes it
     * into 3000-char blocks. Returns false when stopped or when an IOException occurs.
     */
    public boolean initBufferFromFile(final String strFilePath) {
        try {
            File         sourceFile       = new File(strFilePath);
            File         destinationFile  = new File(TEXT_BUF_FILE);

            FileInputStream    inputStream      = new FileInputStream(sourceFile);
            BufferedReader     reader           = new BufferedReader(new InputStreamReader(inputStream, m_strLoadingEncoding));
            FileOutputStream   outputStream     = new FileOutputStream(destinationFile);
            BufferedWriter     writer           = new BufferedWriter(new OutputStreamWriter(outputStream, SR_DEFAULT_EDIT_CHARSET));

            int numberOfRead = 0;
            int numberOfProcessed = 0;
            char[] original = new char[3000];
            char[] processed = new char[3000];

            // First pass: copies the source 3000 chars at a time, dropping NUL chars, so the
            // working file can be shorter than the source.
            while ( (numberOfRead=reader.read(original)) != -1 ) {
                // On stop the partial working file is deleted and the block index keeps its
                // previous entries.
                if ( getStopFlag().get() ) {
                    destinationFile.delete();
                    inputStream.close();
                    outputStream.close();
                    return false;
                }

                numberOfProcessed = 0;
                for (int index=0;index<numberOfRead;index++){
                    if(original[index] == 0x00){
                        continue;
                    }
                    processed[numberOfProcessed++] = original[index];
                }

                writer.write(processed, 0, numberOfProcessed);
                writer.flush();

                original = new char[3000];
                processed = new char[3000];
            }

            inputStream.close();
            outputStream.close();

            FileInputStream    inputStream2   = new FileInputStream(destinationFile);
            BufferedReader reader2 = new BufferedReader(new InputStreamReader(inputStream2, SR_DEFAULT_EDIT_CHARSET));

            // Second pass re-reads the UTF-8 working file to index it: 7500 chars give blocks at
            // offsets 0, 3000 and 6000 with counts 3000, 3000 and 1500.
            m_BlockOffsetList.clear();

            int blockOffset = 0;
            char[] temp = new char[3000];
            while ( (numberOfRead = reader2.read(temp)) != -1 ) {
                // A stop here deletes the working file while the index holds only the blocks read
                // so far.
                if ( getStopFlag().get() ) {
                    destinationFile.delete();
                    inputStream2.close();
                    return false;
                }

                TextBlock tmpBlk = new TextBlock();
                tmpBlk.m_nOffset = (blockOffset * 3000);
                tmpBlk.m_nCharCount = numberOfRead;
                m_BlockOffsetList.add(tmpBlk);

                temp = new char[3000];

                blockOffset++;
            }

            // An empty working file still gets block 1, with offset 0 and no chars.
            if(blockOffset == 0) {
                TextBlock tmpBlk = new TextBlock();
                tmpBlk.m_nOffset = (blockOffset * 3000);
                tmpBlk.m_nCharCount = 0;
                m_BlockOffsetList.add(tmpBlk);
            }

            inputStream2.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void setStopFlag(boolean bFlag) {
        m_stopReading.set(bFlag);
    }

    public AtomicBoolean getStopFlag() {
        return m_stopReading;
    }

    /**
     * Writes the working file back to strFileName in the loading encoding, flushing pending window
     * edits first; bDelete removes the working file afterwards. Returns false if the save fails.
     */
    public synchronized boolean processSave(final Context context, final String strFileName, boolean bSave, boolean bDelete) {

        try {
            if( bSave ) {
                // Write pending in-memory edits to the buffer file before saving
                if(m_bBufferChanged) {
                    // A window not read whole would overwrite its blocks with partial text, so the
                    // save ends with false and neither file is touched.
                    if(m_bBufferLoadFailed) {
                        return false;
                    }
                    replaceFileBuffer(m_Buffer.toString(), m_nBufferBlockStart, m_nBufferBlockEnd);
                    if(!m_bFileBufferFailed) {
                        m_bBufferChanged = false;
                        // The splice may have changed the block count, so the reload centre is
                        // clamped to the new last block.
                        loadBuffer(Math.min(m_nLoadingBlock, m_BlockOffsetList.size()));
                    }
                    else {
                        return false;
                    }
                }

                // The working file is read as UTF-8 and the target written in the loading
                // encoding, so the saved file keeps the encoding it was opened with.
                File         bufferFile       = new File(TEXT_BUF_FILE);
                File               destinationFile  = new File(strFileName);

                FileInputStream    inputStream      = new FileInputStream(bufferFile);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, SR_DEFAULT_EDIT_CHARSET));

                FileOutputStream   outputStream     = new FileOutputStream(destinationFile);
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, m_strLoadingEncoding));

                outputStream.getChannel().truncate(0);
                outputStream.getChannel().position(0);

                char[] temp = new char[3000];
                int numberOfRead = 0;
                while ( (numberOfRead=reader.read(temp)) != -1 ) {
                    writer.write(temp, 0, numberOfRead);
                    writer.flush();

                    temp = new char[3000];
                }

                inputStream.close();
                outputStream.close();

                // The backup is copied from the file just written, and only for files that were
                // not new.
                Boolean bCreateBackup = FmSettingData.getFmSetting_BackupFile(context);
                if(bCreateBackup && !isNewFile()) {
                    createBackupFile(context, strFileName);
                }

            }

            // Independent of bSave: with bSave false and bDelete true the working file is only
            // removed.
            if( bDelete ) {
                new File(TEXT_BUF_FILE).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void createBackupFile(final Context context, final String szFileName){
        File oFileDst  = null;
        try
        {
            String strFileName  = null;
            File   oFileSrc     = new File(szFileName);
            String strFileExt   = null;

            // Splits at the last dot, so "notes.txt" gives the backup "notes_backup.txt".
            int nIndex = szFileName.lastIndexOf(".");
            if( nIndex > -1 ) {

                strFileName = szFileName.substring(0,nIndex);
                strFileExt  = szFileName.substring(nIndex+1);
            }
            else {
                strFileName = szFileName;
            }

            oFileDst = new File(strFileName+"_backup"+"."+strFileExt);

            if(context != null){
                // The sync database instance is opened only with a context and released again
                // after the new file is reported.
                MTPSyncManager.createDataBaseInstance(context);
            }

            if(oFileSrc.canRead()){

                // An existing backup is deleted, and its deletion reported, before the new copy is
                // created.
                if(oFileDst.exists()){
                    oFileDst.delete();
                    MTPSyncManager.updateItemDeleted(oFileDst.getAbsolutePath());
                }

                oFileDst.createNewFile();

                FileInputStream  in = new FileInputStream(oFileSrc);
                FileOutputStream out = new FileOutputStream(oFileDst);

                FileChannel fcin =  in.getChannel();
                FileChannel fcout = out.getChannel();

                long size = fcin.size();
                // A channel transfer copies raw bytes, so the backup matches the saved file byte
                // for byte.
                fcin.transferTo(0, size, fcout);

                fcout.close();
                fcin.close();

                in.close();
                out.close();
            }

            if(context != null){
                MTPSyncManager.updateFileCreated(oFileDst.getAbsolutePath());
                MTPSyncManager.releaseDataBaseInstance();
            }

        }
        catch(NullPointerException e){
            // On failure a toast is shown and any partly written backup is removed.
            EditorUtil.showToast(context, R.string.string_create_backup_failed, true);
            if(oFileDst != null)oFileDst.delete();
        }
        catch(IOException e)
        {
            EditorUtil.showToast(context, R.string.string_create_backup_failed, true);
            if(oFileDst != null)oFileDst.delete();
        }
    }

    public synchronized String getBlockText(int nBlock) {
        // Reloads the window centred on nBlock when it is empty or does not contain that block.
        if(m_Buffer.length() == 0 || m_nBufferBlockStart > nBlock || m_nBufferBlockEnd < nBlock) {
            loadBuffer(nBlock);
        }
        String strBlockText = "";
        // loadBuffer(0) leaves m_nBufferBlockStart at 0 because it starts from nBlock; with a
        // single block this resets it to 1 so block 1 maps to window offset 0.
        if(nBlock == 1 && m_nBufferBlockStart == 0 && getBlockCount() == 1)
        {
            m_nBufferBlockStart = 1;
        }
        // With the window starting at block 4, block 6 covers window chars 6000..9000, clipped to
        // the window length.
        int nStart = (nBlock - m_nBufferBlockStart) * 3000;
        if(nStart >= 0 && nStart <= m_Buffer.length()) {
            int nEnd = (nBlock - m_nBufferBlockStart + 1) * 3000;
            if(nEnd > m_Buffer.length()) nEnd = m_Buffer.length();
            // A block starting at or past the window end yields an empty string.
            if(nEnd - nStart > 0) strBlockText = m_Buffer.substring(nStart, nEnd);
        }
        return strBlockText;
    }

    /**
     * Reads one block directly from the working file by skipping to its char offset. Any failure
     * yields an empty string and marks the window as not loaded whole.
     */
    public synchronized String getBlockTextFromFile(int nBlock) {

        char[] temp = new char[3000];
        int numberOfRead = 0;
        try {
            File         sourceFile       = new File(TEXT_BUF_FILE);

            FileInputStream    inputStream      = new FileInputStream(sourceFile);

            BufferedReader     reader           = new BufferedReader(new InputStreamReader(inputStream));

            // Block offsets are char offsets, so skip moves over decoded chars; one read of at
            // most 3000 chars then returns that block.
            TextBlock txtBlock = m_BlockOffsetList.get(nBlock-1);
            int nStart = txtBlock.m_nOffset;
            reader.skip(nStart);

            numberOfRead = reader.read(temp);

            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            m_bBufferLoadFailed = true;
        }
        // read returns -1 at end of file, which becomes an empty string.
        if(numberOfRead == -1){
            numberOfRead = 0;
        }
        return new String(temp, 0, numberOfRead);
    }

    /**
     * Saves pending window edits, then fills the window with blocks nBlock-3..nBlock+3, clamped to
     * existing blocks. Block numbers past the last block leave everything unchanged. Edits to a
     * window that could not be read whole are dropped rather than written back.
     */
    public synchronized void loadBuffer(int nBlock) {
        if(nBlock<=m_BlockOffsetList.size()) {
            // The autosave timer stays off while the window is spliced and refilled, and is
            // started again once loading is done.
            EvAutoSaveProc.getInstance().TimerOff();
            if(m_bBufferChanged && !m_bBufferLoadFailed) {
                // The splice rebuilds the block index before the loop below reads blocks from it.
                replaceFileBuffer(m_Buffer.toString(), m_nBufferBlockStart, m_nBufferBlockEnd);
            }
            m_Buffer.delete(0, m_Buffer.length());
            // Cleared so that only this load's reads decide whether the new window is whole.
            m_bBufferLoadFailed = false;
            m_nBufferBlockCount = 0;
            m_nBufferBlockStart = nBlock;
            m_nBufferBlockEnd = nBlock;

            // With 10 blocks, nBlock 2 loads blocks 1..5: start 1, end 5, count 5; nBlock 10 loads
            // 7..10.
            for(int i=nBlock-BUFFER_HALF_SIZE; i<=nBlock+BUFFER_HALF_SIZE; i++) {
                if(i>=1 && i<=m_BlockOffsetList.size()) {
                    m_Buffer.append(getBlockTextFromFile(i));
                    m_nBufferBlockStart = Math.min(i, m_nBufferBlockStart);
                    m_nBufferBlockEnd = Math.max(i, m_nBufferBlockEnd);
                    m_nBufferBlockCount++;
                }
            }
            m_nLoadingBlock = nBlock;
            // Baseline for getBufferChangedLen, taken after the window is filled.
            m_nLoadingBufLen = m_Buffer.length();
            m_bBufferChanged = false;
            EvAutoSaveProc.getInstance().initializeTimer();
        }
    }

    public synchronized String getSubBufferText(int nBlock, int nStartPos, int nEndPos) {
        if(m_Buffer.length() == 0 || m_nBufferBlockStart > nBlock || m_nBufferBlockEnd < nBlock) {
            loadBuffer(nBlock);
        }
        String strSubBuffer = "";
        // nStartPos and nEndPos count from the start of nBlock, so a range may run into the
        // following blocks of the window.
        int nStart = (nBlock - m_nBufferBlockStart) * 3000 + nStartPos;
        // A start past the window end yields an empty string.
        if(nStart <= m_Buffer.length()) {
            int nEnd = (nBlock - m_nBufferBlockStart) * 3000 + nEndPos;
            if(nEnd > m_Buffer.length()) nEnd = m_Buffer.length();
            strSubBuffer = m_Buffer.substring(nStart, nEnd);
        }
        return strSubBuffer;
    }

    public synchronized void insertMemBuffer(String strText, int nBlock, int nPos) {
        m_bBufferChanged = true;
        // The window is used as it stands; unlike the getters, this does not reload when nBlock
        // lies outside it.
        int textLocation = (nBlock - m_nBufferBlockStart) * 3000 + nPos;
        if(m_Buffer.length() >= textLocation) 
        {
            m_Buffer.insert(textLocation, strText);
        }
        else // line의 마지막 글자 입력시 offset계산이 이상함으로 정상적인 offset이 아닌경우 append로 text를 붙이도록함.
        {
            m_Buffer.append(strText);
        }

        // Reloads once the window has drifted 3000 chars from its loaded length, or when the
        // insert runs past the block end; 200 chars at position 2900 gives 3100 and forces a
        // splice and re-index.
        if(getBufferChangedLen() >= 3000 || strText.length() + nPos > 3000) {
            loadBuffer(nBlock);
        }
    }

    public synchronized void replaceMemBuffer(String strText, int nBlock, int nStartPos, int nEndPos) {
        m_bBufferChanged = true;
        try
        {
            m_Buffer.replace((nBlock - m_nBufferBlockStart)*3000 + nStartPos, (nBlock - m_nBufferBlockStart)*3000 + nEndPos, strText);
        }
        catch ( IndexOutOfBoundsException e ) {
            // nEndPos가 가끔 음수로 들어옴.
            // 임시로 StringIndexOutOfBound값을 이용해서 계산함.
            String ex = e.getMessage();
            String startOffset = ex.substring(ex.indexOf('=')+1, ex.indexOf(';'));
            int m_bEndBufferBlcok = 3000*(nBlock - m_nBufferBlockStart) + nEndPos;
            if( m_bEndBufferBlcok < 0) {
                m_bEndBufferBlcok = Integer.parseInt(startOffset);
            }
            m_Buffer.replace(Integer.parseInt(startOffset), m_bEndBufferBlcok, strText);
        }
        
        // Reload test: a shrink counts blocks rounding up, so 9000 chars in 3 blocks cut to 5999
        // gives 2 < 3 and reloads; a growth counts whole blocks, so 12000 chars gives 4 > 3 and
        // reloads.
        int nBlockCount = m_Buffer.length() / 3000;
        if(nEndPos - nStartPos > strText.length()) {
            nBlockCount += m_Buffer.length() % 3000 == 0 ? 0 : 1;
            if(nBlockCount < m_nBufferBlockCount) {
                loadBuffer(nBlock);
            }
        }
        else if(nEndPos - nStartPos < strText.length()) {
            if(nBlockCount > m_nBufferBlockCount) {
                loadBuffer(nBlock);
            }
        }
    }

    public synchronized void replaceFileBuffer(String strText, int nStartBlock, int nEndBlock) {
        m_bFileBufferFailed = false;
        try {
            File         bufferFile          = new File(TEXT_BUF_FILE);
            File         tempBufferFile      = new File(TEMP_TEXT_BUF_FILE);

            // Length comes from the index before the splice; false avoids a reload, which would
            // call this method again.
            int textLength = getTextLen(false);
            int numberOfRead = 0;
            int numberOfCoping = 0;
            int numberOfRemained = 0;

            // Splits the working file into three ranges: with blocks of 3000 chars, a window of
            // blocks 2..5 keeps 0..3000 on the left, replaces 3000..15000 and keeps 15000 to the
            // end on the right.
            TextBlock startBlock = m_BlockOffsetList.get(nStartBlock-1);
            TextBlock endBlock = m_BlockOffsetList.get(nEndBlock-1);

            //replace
            int leftPartStart = 0;
            int leftPartEnd = startBlock.m_nOffset;
            int leftPartSize = leftPartEnd - leftPartStart;

            int replacePartStart = startBlock.m_nOffset;
            int replacePartEnd = endBlock.m_nOffset+endBlock.m_nCharCount;
            int replacePartSize = replacePartEnd - replacePartStart;

            int rightPartStart = endBlock.m_nOffset+endBlock.m_nCharCount;
            int rightPartEnd = textLength;
            int rightPartSize = rightPartEnd - rightPartStart;

            FileInputStream    inputStream      = new FileInputStream(bufferFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, SR_DEFAULT_EDIT_CHARSET));

            FileOutputStream   outputStream     = new FileOutputStream(tempBufferFile);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, SR_DEFAULT_EDIT_CHARSET));

            char[] temp = new char[3000];
            numberOfRemained = leftPartSize;
            // The loop runs at least once; with a zero-size left part it reads and writes nothing.
            do {
                numberOfCoping = Math.min(3000, numberOfRemained);
                numberOfRead = reader.read(temp, 0, numberOfCoping);
                writer.write(temp, 0, numberOfRead);
                writer.flush();

                numberOfRemained -= numberOfRead;
            } while ( numberOfRemained > 0 );

            // The window text takes the place of the replaced range whatever its length, which
            // shifts all later text.
            writer.write(strText);
            writer.flush();

            // Moves the reader past the old text of the replaced blocks.
            reader.skip((long) replacePartSize);

            numberOfRemained = rightPartSize;
            do {
                numberOfCoping = Math.min(3000, numberOfRemained);
                numberOfRead = reader.read(temp, 0, numberOfCoping);
                writer.write(temp, 0, numberOfRead);
                writer.flush();

                numberOfRemained -= numberOfRead;
            } while ( numberOfRemained > 0 );

            inputStream.close();
            outputStream.close();

            // Copies the temp file back over the working file, rebuilding the index in 3000-char
            // blocks with offsets k*3000.
            FileInputStream    tempInputStream      = new FileInputStream(tempBufferFile);
            BufferedReader tempReader = new BufferedReader(new InputStreamReader(tempInputStream, SR_DEFAULT_EDIT_CHARSET));

            FileOutputStream   bufferOutputStream     = new FileOutputStream(bufferFile);
            BufferedWriter bufferWriter = new BufferedWriter(new OutputStreamWriter(bufferOutputStream, SR_DEFAULT_EDIT_CHARSET));

            bufferOutputStream.getChannel().truncate(0);
            bufferOutputStream.getChannel().position(0);

            int blockOffset = 0;
            m_BlockOffsetList.clear();

            temp = new char[3000];

            while ( (numberOfRead = tempReader.read(temp)) != -1 ) {
                bufferWriter.write(temp, 0, numberOfRead);
                bufferWriter.flush();

                TextBlock tmpBlk = new TextBlock();
                tmpBlk.m_nOffset = (blockOffset * 3000);
                tmpBlk.m_nCharCount = numberOfRead;
                m_BlockOffsetList.add(tmpBlk);

                temp = new char[3000];

                blockOffset++;
            }

            // An empty result still gets one zero-length block so block 1 exists.
            if(m_BlockOffsetList.size() == 0)
            {
                TextBlock tmpBlk = new TextBlock();
                m_BlockOffsetList.add(tmpBlk);
            }
            tempInputStream.close();
            bufferOutputStream.close();

            new File(TEMP_TEXT_BUF_FILE).delete();
        } catch (IOException e) {
            e.printStackTrace();
            m_bFileBufferFailed = true;
        }
    }

    public synchronized void deleteMemBuffer(int nBlock, int nStartPos, int nEndPos) {
        m_bBufferChanged = true;
        int regionStart =  (nBlock - m_nBufferBlockStart)*3000 + nStartPos;
        int regionEnd = (nBlock - m_nBufferBlockStart)*3000 + nEndPos;
        // Deletes only when the range lies within the window; otherwise nothing is removed, though
        // the window is still marked changed.
        if(regionStart <= m_Buffer.length() && m_Buffer.length() >= regionEnd) {
            m_Buffer.delete(regionStart, regionEnd);
            // Reloads after 3000 chars of drift, keeping the window close to its block bounds.
            if(getBufferChangedLen() >= 3000) {
                loadBuffer(nBlock);
            }
        }
    }

    public synchronized int getBlockCount() {
        return m_BlockOffsetList.size();
    }

    public void setLoadingEncoding(String strEncoding) {
        CMLog.f("ENCODING");
        CMLog.e("ENCODING", "TextBufferManager - setLoadingEncoding() - strEncoding : [" + strEncoding + "]");
        m_strLoadingEncoding = strEncoding;
    }

    public String getLoadingEncoding() {
        CMLog.d("ENCODING", "TextBufferManager - getLoadingEncoding() - m_strLoadingEncoding : [" + m_strLoadingEncoding + "]");
        return m_strLoadingEncoding;
    }

    public synchronized int getLastBlockLen(boolean bBuffer) {
        // With bBuffer and pending edits, the reload splices them in first, so the index counts
        // them.
        if(m_bBufferChanged && bBuffer) {
            loadBuffer(m_nLoadingBlock);
        }

        int m_nCharCount = 0;
        if(m_BlockOffsetList.size() > 0)
        {
            TextBlock lastBlock = m_BlockOffsetList.get(m_BlockOffsetList.size()-1);
            m_nCharCount = lastBlock.m_nCharCount;
        }

        return m_nCharCount;
    }

    public synchronized int getTextLen(boolean bBuffer) {

        if( m_BlockOffsetList.size() == 0 )
            return 0;

        // Same splice as in getLastBlockLen, so the length counts unsaved edits when bBuffer is
        // set.
        if( m_bBufferChanged && bBuffer ) {
            loadBuffer(m_nLoadingBlock);
        }

        // 4 blocks with 1200 chars in the last give 3*3000 + 1200 = 10200.
        int textLen = 3000*(m_BlockOffsetList.size()-1);
        TextBlock lastBlock = m_BlockOffsetList.get(m_BlockOffsetList.size()-1);
        return textLen + lastBlock.m_nCharCount;
    }

    public void setUnicodeCharset(boolean bSetUnicode) {
        m_bSetUnicode = bSetUnicode;
    }

    public boolean getBufferChanged() {
        return m_bBufferChanged;
    }

    public int getBufferChangedLen() {
        // Absolute drift, so inserts and deletes both count; inserting 1000 chars and then
        // deleting 1000 gives 0.
        return Math.abs(m_Buffer.length() - m_nLoadingBufLen);
    }

    public void setIsNewFile(boolean isNewFile) {
        m_bIsNewFile = isNewFile;
    }

    public boolean isNewFile() {
        return m_bIsNewFile;
    }

    public int getBlockIndexFromOffset(int nOffset) {
        // Offsets on a block boundary belong to the earlier block: with counts 3000, 3000, 1500,
        // offset 3000 gives block 1, 3001 gives block 2 and any offset past the end gives block 3.
        int nBlock = 1;
        int nSubTotal = 0;
        for(int i=0; i<m_BlockOffsetList.size(); i++) {
            TextBlock txtBlock = m_BlockOffsetList.get(i);
            nSubTotal += txtBlock.m_nCharCount;
            if(nOffset <= nSubTotal) {
                nBlock = i + 1;
                break;
            }
            else {
                if(i == m_BlockOffsetList.size()-1) {
                    nBlock = i + 1;
                }
            }
        }
        return nBlock;
    }

    public int getBlockOffsetFromOffset(int nOffset) {
        // Subtracts whole block counts until the offset fits a block: 3500 with a first block of
        // 3000 gives 500. Past every block the original offset is returned.
        int nBlockOffset = nOffset;
        for(int i=0; i<m_BlockOffsetList.size(); i++) {
            TextBlock txtBlock = m_BlockOffsetList.get(i);
            if(nOffset <= txtBlock.m_nCharCount) {
                nBlockOffset = nOffset;
                break;
            }
            else {
                nOffset -= txtBlock.m_nCharCount;
            }
        }
        return nBlockOffset;
    }

    public int getBlockOffset(int nBlock) {
        // Char offset of the 1-based block in the working file, (nBlock-1)*3000 after indexing.
        return m_BlockOffsetList.get(nBlock - 1).m_nOffset;
    }

    // Sums the char counts of the first nBlock blocks of the buffer file
    public int getBlockOffsetInFile(int nBlock) {
        int nStart = 0;
        // The sum is where block nBlock ends: nBlock 2 with full blocks gives 6000; nBlock above
        // the block count makes get throw IndexOutOfBoundsException.
        for(int i=0; i<nBlock; i++)
        {
            TextBlock txtBlock = m_BlockOffsetList.get(i);
            nStart += txtBlock.m_nCharCount;
        }

        return nStart;
    }
}
