package com.privenex.filemanager.driveapi.vmemo;

/**
 * What a voice memo format file tells: the voice id, whether the voice was turned into text, and
 * where the voice and the text are cached (null when not cached yet).
 */
public class PoVMemoFormatData {
    public String voiceId;
    public boolean isConvertText;
    public String voiceCacheFilePath;
    public String textCacheFilePath;
}
