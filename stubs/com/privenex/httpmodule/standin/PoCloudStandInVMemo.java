/*
 * The voice memo area of the cloud stand-in (see PoCloudStandInServer): the voice memo server
 * (voicememo/*). An uploaded recording is kept with the account: its drive gets the memo's format
 * file ("<name>.vmemo" in the folder the upload names, holding the memo's voice id), and the memo
 * is turned into text at once. Speech recognition is not rebuilt: the text says what was received
 * (the file's name and its length in bytes). The conversion's end is told to the account as an
 * ENDVMEMOCONVERT notice (its notice list, PoCloudStandInCowork). The status, the voice and the
 * text are asked for by the format file's id.
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInVMemo implements PoCloudStandInServer.Area {

    /** The conversion states as a status answers them (PoVMemoStatus's order). */
    static final int STATUS_NONE = 0;
    static final int STATUS_COMPLETE = 2;

    private static class Memo {
        Account owner;
        String voiceId;
        byte[] voice;
        byte[] text;
        int status;
    }

    private final PoCloudStandInServer mServer;
    private final PoCloudStandInCowork mCowork;
    /** format file id -> memo */
    private final Map<String, Memo> mMemos = new HashMap<>();
    private int mNextVoiceId = 1;

    PoCloudStandInVMemo(PoCloudStandInServer server, PoCloudStandInCowork cowork) {
        mServer = server;
        mCowork = cowork;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        if (!call.path.startsWith("/api/2/voicememo/"))
            return null;
        if (call.account == null)
            return new Reply().result(NO_CERTIFICATION);
        // voicememo/voice/upload, voicememo/status, voicememo/{voice|text}/download/{fileId}/...
        String[] api = call.path.substring("/api/2/voicememo/".length()).split("/");
        if (api.length == 2 && api[0].equals("voice") && api[1].equals("upload"))
            return upload(call.account, call.parts);
        if (api.length == 1 && api[0].equals("status"))
            return status(call.account, call.request.optString("fileId"));
        if (api.length >= 3 && api[1].equals("download")) {
            Memo memo = memoOf(call.account, api[2]);
            if (memo == null || !api[0].equals("voice") && (!api[0].equals("text") || memo.text == null))
                return new Reply().result(NO_EXIST_BINARY);
            Reply reply = new Reply();
            reply.file = api[0].equals("voice") ? memo.voice : memo.text;
            return reply;
        }
        return null;
    }

    /** The recording (multipartFile, md5, fileName, path): its format file on the drive and its text. */
    private Reply upload(Account account, Map<String, byte[]> parts) throws JSONException {
        byte[] voice = parts.get("multipartFile");
        byte[] name = parts.get("fileName");
        if (voice == null || name == null)
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        byte[] md5 = parts.get("md5");
        String voiceMd5 = Base64.getEncoder().encodeToString(md5Of(voice));
        if (md5 != null && !new String(md5, StandardCharsets.UTF_8).equals(voiceMd5))
            return new Reply().result(ALREADY_EXIST_FILE);
        String fileName = new String(name, StandardCharsets.UTF_8);
        byte[] path = parts.get("path");
        String folder = path == null ? "" : new String(path, StandardCharsets.UTF_8).replaceFirst("^PATH://drive/?", "");
        String baseName = fileName.lastIndexOf('.') > 0 ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;

        Memo memo = new Memo();
        memo.owner = account;
        memo.voiceId = Integer.toString(mNextVoiceId++);
        memo.voice = voice;
        String format = new JSONObject().put("voiceId", memo.voiceId).put("voiceExt", "spx")
                .put("md5", voiceMd5).toString();
        String fileId = mServer.mDriveArea.putFile(account, folder + baseName + ".vmemo",
                format.getBytes(StandardCharsets.UTF_8));
        JSONObject file = mServer.mDriveArea.fileInfo(account, fileId);
        mMemos.put(fileId, memo);

        memo.text = String.format("Voice memo \"%s\": %d bytes of voice received. Speech is not recognised here.",
                fileName, voice.length).getBytes(StandardCharsets.UTF_8);
        memo.status = STATUS_COMPLETE;
        mCowork.noticeOfFile(account, "ENDVMEMOCONVERT", file);

        JSONObject result = new JSONObject().put("resultCode", SUCCESS)
                .put("file", new JSONObject(file.toString()).put("revision", file.optInt("lastRevision"))
                        .put("eventId", file.optString("lastRevision")))
                .put("shortCutBody", format);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("voiceId", memo.voiceId).put("result", result);
        return reply;
    }

    private Reply status(Account account, String fileId) throws JSONException {
        Memo memo = memoOf(account, fileId);
        Reply reply = new Reply().result(memo == null ? PoCloudStandInDrive.NO_EXIST_FILE : SUCCESS);
        reply.body.put("status", memo == null ? STATUS_NONE : memo.status);
        return reply;
    }

    private Memo memoOf(Account account, String fileId) {
        Memo memo = mMemos.get(fileId);
        return memo != null && memo.owner == account ? memo : null;
    }
}
