/*
 * Checks a voice memo format file and fills a caller-supplied PoVMemoFormatData from it.
 * getVMemoFormatData runs its checks in a fixed order: file type, presence of the cached copy,
 * JSON parsing, then a non-empty voice id. It returns the first failing PoVMemoResult, and it
 * writes to the caller's object only once every check has passed. The voice id then points to
 * voice and text cache folders, and each folder is searched for a file of the matching type.
 */
package com.privenex.filemanager.driveapi.vmemo.format;

import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoFormatData;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoResult;

import java.io.File;
import java.io.IOException;

import org.json.simple.parser.ParseException;

public class PoVMemoFormatExecutor {

    /**
     * voicememo 포멧 파서
     * @param voiceMemoFormatFile
     * @param voiceMemoData
     * @return
     */
    public PoVMemoResult getVMemoFormatData(FmFileItem voiceMemoFormatFile, PoVMemoFormatData voiceMemoData) {
        PoVMemoFormatObject poVMemoFormatObject = null;
        // Any other type is rejected before the file system is touched.
        if(voiceMemoFormatFile.getFileExtType() != 51){
            return PoVMemoResult.WRONG_EXT_TYPE;
        }

        // The format file is read from its local cache copy, so it must already have been cached.
        String voiceFormatPath =  PoLinkFileCacheUtil.getCacheFilePath(voiceMemoFormatFile);
        if(!FmFileUtil.isExist(voiceFormatPath)){
            return PoVMemoResult.NOT_EXIST;
        }

        try {
            poVMemoFormatObject = PoVMemoFormatParser.convertPoFormatObject(voiceFormatPath);
            if(poVMemoFormatObject == null){
                return PoVMemoResult.NOT_EXIST;
            }
        } catch (IOException | ParseException e) {
            return PoVMemoResult.WRONG_JSON_FORMAT_TYPE;
        }

        String voiceId = poVMemoFormatObject.getVoiceId();
        // Catches both a missing "voiceId" key, which parses to null, and an empty string.
        if(TextUtils.isEmpty(voiceId)){
            return PoVMemoResult.INCORRECT_VALUE;
        }

        // Fields are set only after every check, so a failed call leaves the caller's object
        // untouched.
        voiceMemoData.voiceId = poVMemoFormatObject.getVoiceId();
        // A revision of 2 or more marks text as converted; revision 1 leaves isConvertText false.
        voiceMemoData.isConvertText = (voiceMemoFormatFile.lastFileRevision > 1);
        // Either path is null when no matching file is cached yet, and that still counts as
        // SUCCESS.
        voiceMemoData.voiceCacheFilePath = extractVoiceCachedPath(voiceId);
        voiceMemoData.textCacheFilePath = extractTextCachedPath(voiceId);

        return PoVMemoResult.SUCCESS;
    }

    /**
     * vmemo_voice파일 캐시에서 추출
     * @param voiceId
     * @return
     */
    private String extractVoiceCachedPath(String voiceId){
        String voiceUniquePath = PoLinkFileCacheUtil.getVMemoVoiceCachePath(voiceId);
        // The folder is searched by file type instead of using a fixed file name.
        File voiceFile = PoLinkFileCacheUtil.findFileInVoiceFolderByExt(voiceUniquePath, FmFileUtil.getExtString(50));
        if(voiceFile != null && voiceFile.exists()){
            return voiceFile.getAbsolutePath();
        }

        return null;
    }
    /**
     * vmemo_text파일 캐시에서 추출
     * @param voiceId
     * @return
     */

    private String extractTextCachedPath(String voiceId){
        String textUniquePath = PoLinkFileCacheUtil.getVMemoTextCachePath(voiceId);
        // Looks in the text cache folder for this voice id, filtered by a different type code than
        // the voice search.
        File txtFile = PoLinkFileCacheUtil.findFileInVoiceFolderByExt(textUniquePath, FmFileUtil.getExtString(21));
        if(txtFile != null && txtFile.exists()){
            return txtFile.getAbsolutePath();
        }

        return null;
    }
}
