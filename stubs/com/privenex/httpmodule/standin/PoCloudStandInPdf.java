/*
 * The PDF conversion area of the cloud stand-in (see PoCloudStandInServer): pdf/convert/po, a plain
 * stand-in. Converting a PDF into an office document is no part of it: nothing is converted, no
 * file is added to the drive and no end of a conversion is told (no ENDPDFCONVERT notice). It
 * answers the request as the app reads the answer (onPdfToOfficeResult): for a PDF file of the
 * caller's drive and a target the app offers (docx, xlsx, pptx, hwp), resultCode 0 with a new
 * conversion id (convertId) and a Detail that says the conversion was taken; a file that is not a
 * PDF of the caller's drive, 200 (no such file); another target, 105; without a session, 100.
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInPdf implements PoCloudStandInServer.Area {

    private final PoCloudStandInDrive mDrive;
    private int mNextConvertId = 1;

    PoCloudStandInPdf(PoCloudStandInDrive drive) {
        mDrive = drive;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        if (!call.path.equals("/api/1/pdf/convert/po"))
            return null;
        if (call.account == null)
            return new Reply().result(NO_CERTIFICATION);
        JSONObject file = mDrive.fileInfo(call.account, call.request.optString("fileId"));
        if (file == null || file.optBoolean("hide") || !file.optString("fileName").toLowerCase().endsWith(".pdf"))
            return new Reply().result(PoCloudStandInDrive.NO_EXIST_FILE);
        if (!Arrays.asList("docx", "xlsx", "pptx", "hwp").contains(call.request.optString("ext")))
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("convertId", String.valueOf(mNextConvertId++));
        reply.body.put("Detail", "Conversion taken (not converted here).");
        return reply;
    }
}
