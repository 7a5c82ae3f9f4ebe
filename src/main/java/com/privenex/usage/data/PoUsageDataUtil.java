/*
 * Maps a stored usage record onto the HTTP request object, turning each enum into its constant
 * name, e.g. UserAction.SAVEAS becomes "SAVEAS".
 */
package com.privenex.usage.data;

import com.privenex.httpmodule.requestdata.usage.PoRequestUsageActionData;

public class PoUsageDataUtil {

    public static PoRequestUsageActionData convertUsageActionData(PoUsageData usageData) {

        PoRequestUsageActionData reqUsageActionData = new PoRequestUsageActionData();

        reqUsageActionData.editorId = usageData.getEditorId();
        // A NONE action or position is not copied, so those request fields keep whatever the
        // request object starts with, while otherCloud is always sent, even as "NONE".
        if (usageData.getActionType() != PoUsageEnum.UserAction.NONE) reqUsageActionData.actionType = usageData.getActionType().toString();
        if (usageData.getDocumentPosition() != PoUsageEnum.DocumentPosition.NONE) reqUsageActionData.documentPosition = usageData.getDocumentPosition().toString();
        reqUsageActionData.ext = usageData.getExt();
        reqUsageActionData.externalCloudType = usageData.getOtherCloud().toString();
        reqUsageActionData.fileId = usageData.getFileId();
        reqUsageActionData.size = usageData.getSize();
        reqUsageActionData.fileName= usageData.getFileName();
        reqUsageActionData.editTime = usageData.getTime();
        reqUsageActionData.offline = usageData.getIsOffline();
        reqUsageActionData.userId = usageData.getUserId();

        return reqUsageActionData;
    }
}
