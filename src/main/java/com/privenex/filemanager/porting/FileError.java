/*
 * Turns the negative error codes of file operations into user messages: getErrorMessage returns
 * resolved text and getErrorMessageId the string resource id, through two switches that map the
 * codes to the same resources. They differ on -10, which only getErrorMessage handles, filling 60
 * into a format string; getErrorMessageId sends -10 to the unknown-error resource. Any code
 * without a case, including 0 and positive values, maps to fm_err_unknown.
 */
package com.privenex.filemanager.porting;

import android.content.Context;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

public class FileError {
    
    /**
     *  Error string
     */
    public static String getErrorMessage(Context aContext, int nErr) {
        String strMsg = null;
        // Holds the unformatted text only for the -10 case.
        String strTemp = null;

        // Cases are not in numeric order; -1, -6, -8 and -14 have no case and fall to the default.
        switch (nErr) {

            case -3:
                strMsg = aContext.getResources().getString(R.string.fm_err_already_exist);
                break;

            case -2:
                strMsg = aContext.getResources().getString(R.string.fm_err_same_folder);
                break;

            case -5:
                strMsg = aContext.getResources().getString(R.string.fm_err_src_not_defined);
                break;

            case -4:
                strMsg = aContext.getResources().getString(R.string.fm_err_src_removed);
                break;

            case -7:
                strMsg = aContext.getResources().getString(R.string.fm_err_canceled_by_user);
                break;

            case -9:
                strMsg = aContext.getResources().getString(R.string.fm_err_invalid_filename);
                break;

            case -10:
                strTemp = aContext.getResources().getString(R.string.fm_err_invalid_filelength);
                // String.format puts 60 into the resource's format specifier, using the default
                // locale.
                strMsg = String.format(strTemp, 60);
                break;

            case -11:
                strMsg = aContext.getResources().getString(R.string.fm_err_recursive_folder);
                break;

            case -12:
                strMsg = aContext.getResources().getString(R.string.fm_err_insufficient_memory);
                break;

            case -13:
                // Only -13 depends on the device: when Utils.isPantechVender is true a different
                // busy message is chosen, and getErrorMessageId makes the same choice.
                if( Utils.isPantechVender(aContext) ){
                    strMsg = aContext.getResources().getString(R.string.fm_err_webstorage_busy_canceling_pantech);
                }
                else{
                    strMsg = aContext.getResources().getString(R.string.fm_err_webstorage_busy);
                }
                break;

            case -15:
                strMsg = aContext.getResources().getString(R.string.fm_err_delete_hidden_file);
                break;

            case -16:
                strMsg = aContext.getResources().getString(R.string.fm_err_move_hidden_file);
                break;

            default:
                strMsg = aContext.getResources().getString(R.string.fm_err_unknown);
        }

        return strMsg;
    }
    
    /**
     *  Error String Id
     */
    public static int getErrorMessageId(Context aContext, int nErr) {
        // The -1 start is never returned, since the default case assigns every code not listed.
        int strMsgId = -1;

        // Any code not listed, -10 included, gets fm_err_unknown.
        switch (nErr) {

            case -3:
                strMsgId = R.string.fm_err_already_exist;
                break;

            case -2:
                strMsgId = R.string.fm_err_same_folder;
                break;

            case -5:
                strMsgId = R.string.fm_err_src_not_defined;
                break;

            case -4:
                strMsgId = R.string.fm_err_src_removed;
                break;

            case -7:
                strMsgId = R.string.fm_err_canceled_by_user;
                break;

            case -9:
                strMsgId = R.string.fm_err_invalid_filename;
                break;

            case -11:
                strMsgId = R.string.fm_err_recursive_folder;
                break;

            case -12:
                strMsgId = R.string.fm_err_insufficient_memory;
                break;

            case -13:
                if( Utils.isPantechVender(aContext) ){
                    strMsgId = R.string.fm_err_webstorage_busy_canceling_pantech;
                }else{
                    strMsgId = R.string.fm_err_webstorage_busy;
                }
                break;

            case -15:
                strMsgId = R.string.fm_err_delete_hidden_file;
                break;

            case -16:
                strMsgId = R.string.fm_err_move_hidden_file;
                break;

            default:
                strMsgId = R.string.fm_err_unknown;
        }

        return strMsgId;
    }
}
