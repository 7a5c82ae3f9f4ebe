/*
 * Reads a voice memo format file as a single JSON object and copies its five string fields into a
 * new PoVMemoFormatObject.
 */
package com.privenex.filemanager.driveapi.vmemo.format;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class PoVMemoFormatParser {

    /**
     * po포멧 json 파서
     * @param poFormatPath
     * @return
     * @throws IOException
     * @throws ParseException
     */
    public static PoVMemoFormatObject convertPoFormatObject(String poFormatPath) throws IOException, ParseException {
        File poVoiceFormatFile = new File(poFormatPath);
        PoVMemoFormatObject poVoiceFormatObject = null;
        // A missing file yields null instead of an exception, and the executor reports that case
        // as NOT_EXIST.
        if(!poVoiceFormatFile.exists()){
            return null;
        }
        JSONParser parser = new JSONParser();
        poVoiceFormatObject = new PoVMemoFormatObject();

        JSONObject obj;
        // try-with-resources closes the reader even when parsing throws.
        try (FileReader reader = new FileReader(poFormatPath)) {
            // The top level of the file is expected to be a JSON object.
            obj = (JSONObject) parser.parse(reader);
        }
        // A key that is absent leaves the matching field null, and only voiceId is checked
        // afterwards by the executor.
        poVoiceFormatObject.setVoiceId((String) obj.get("voiceId"));
        poVoiceFormatObject.setFileId((String) obj.get("fileId"));
        poVoiceFormatObject.setServerInfo((String) obj.get("serverInfo"));
        poVoiceFormatObject.setVoiceExt((String) obj.get("voiceExt"));
        poVoiceFormatObject.setMD5((String) obj.get("md5"));

        return poVoiceFormatObject;
    }
}
