/*
 * Helpers for paths on a removable SD card, which need Storage Access Framework write access from
 * Lollipop onward. isNeedSAF decides whether a path needs that access. The permission dialog
 * either starts the SAF folder request with REQ_WRITE_URI_PERMISSION or sends the user to help.
 * The help and cancel choices then refresh the drive folder list of whichever supported activity
 * is showing it. The calling activity must handle that request code in its result callback.
 */
package com.privenex.office.saf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.privenex.common.UxSaveAndCloseActivity;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

public class SafHelper {
    /**
     * Request code passed to requestExtSDcardUriWithSAF, so the activity result can be matched to
     * this permission request.
     */
    public static final int REQ_WRITE_URI_PERMISSION = 300;
    
    private SafHelper() {}

    /** SAF (외과 탈착식 SD카드로의 접근 허용하는 API접근방식) 연동이 필요한 path인지 여부. */
    public static boolean isNeedSAF(String path) {
        // All three conditions must hold. The check is a substring match, so the SD card root may
        // appear anywhere in the path, not only at its start.
        if (path != null && DeviceUtil.isOverLollipop() && FmFileDefine.SD_CARD_PATH() != null) {
            if (path.contains(FmFileDefine.SD_CARD_PATH())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 외장 sd 카드 쓰기 권한.
     */
    public static void showNeedToExtSDCardWritePermission(final Activity activity, boolean isRetry) {
    	
    	// Showing a dialog on a finishing or absent activity is skipped.
    	if (activity == null || activity.isFinishing()) {
			return;
    	}
    	
        String strContent = null;

        // isRetry only changes the message text, from a first request to asking the user to select
        // the folder again.
        if (!isRetry) {
            strContent = activity.getString(R.string.saf_permission_get_dialog_msg);
        }else {
            strContent = activity.getString(R.string.saf_permission_reselect_dialog_msg);
        }
        String strPositive = activity.getString(R.string.confirm_write_permission);
        String strNegative = activity.getString(android.R.string.cancel);
        String strNeutral = activity.getString(R.string.string_localfilelist_mainmenu_help);
        
        Dialog dialog = DlgFactory.createCustomDialog(activity, null, R.drawable.popup_ico_warning, strContent, strPositive, strNegative,strNeutral,false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositiveItem, boolean bLeftItem, boolean bRightItem, int nItemIndex) {

                // The positive choice starts the SAF picker and does not refresh the list. The
                // right (neutral, help) choice opens the help page in an external browser. Any
                // other choice counts as cancel.
                if (bPositiveItem) {
                    
                    ExtStorageUtils.requestExtSDcardUriWithSAF(activity, REQ_WRITE_URI_PERMISSION);
                    Toast.makeText(activity, activity.getString(R.string.saf_permission_ok_toast_msg), Toast.LENGTH_LONG).show();
                }else if(bRightItem){

                    String helpUrl = PoLinkServiceUtil.getHelpGrantExtSdcardUrl();
                    PoLinkServiceUtil.openUrlInExternalBrowser(helpUrl, true);
                    refreshPODriveFolderList(activity);
                }
                else {
                    Toast.makeText(activity, activity.getString(R.string.saf_permission_cancel_toast_msg), Toast.LENGTH_LONG).show();
                    refreshPODriveFolderList(activity);
                }
            }
        });

        // Not cancelable, so back and outside touches cannot dismiss the dialog without going
        // through one of the three buttons.
        dialog.setCancelable(false);
        dialog.show();

        // The dismiss listener is attached after show() and does nothing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
    
    /**
     * Dispatches by concrete type in this order. An activity matching none of the five types is
     * left unchanged, and so is null.
     */
    public static void refreshPODriveFolderList(Activity activity) {
        if (activity instanceof UxDocEditorBase) {
            ((UxDocEditorBase)activity).refreshPODriveFolderList();
        }else if (activity instanceof UxSaveAndCloseActivity) {
            ((UxSaveAndCloseActivity)activity).refreshPODriveFolderList();
        }else if(activity instanceof UiFileSaveActivity){
            ((UiFileSaveActivity)activity).refreshPODriveFolderList();
        }else if(activity instanceof UxTextEditorActivity){
            ((UxTextEditorActivity)activity).refreshPODriveFolderList();
        } else if(activity instanceof UxPdfViewerActivity){
            ((UxPdfViewerActivity)activity).refreshPODriveFolderList();
        }
    }
    
}
