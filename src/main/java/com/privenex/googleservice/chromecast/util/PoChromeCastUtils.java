package com.privenex.googleservice.chromecast.util;

import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.PoChromeCastDefine;

/**
 * Reads the receiver's messages.
 */
public class PoChromeCastUtils {

    /**
     * The document the receiver is casting, from its current-info reply
     * "casting_fileid{id}_filetitle{name}"; null when the reply is not one.
     */
    public static PoChromeCastData parseCurrentReceiverInfo(String datas) {
        String idMark = PoChromeCastDefine.ChromeReceiverMessageType.CC_RECEIVER_CASTING_CURRENT_INFO_FILEID;
        String nameMark = PoChromeCastDefine.ChromeReceiverMessageType.CC_RECEIVER_CASTING_CURRENT_INFO_FILENAME;
        if (datas == null) {
            return null;
        }
        int idStart = datas.indexOf(idMark);
        int nameStart = datas.indexOf(nameMark, idStart + idMark.length());
        if (idStart < 0 || nameStart < 0) {
            return null;
        }
        PoChromeCastData data = new PoChromeCastData();
        data.fileId = datas.substring(idStart + idMark.length(), nameStart);
        data.fileName = datas.substring(nameStart + nameMark.length());
        return data;
    }
}
