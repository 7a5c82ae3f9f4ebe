/*
 * Requests Android runtime permissions for two flows: storage access for the app in general, and
 * storage, microphone and phone state for voice memos. Each flow finds what is denied and asks the
 * system for it. When the system will no longer prompt, it shows a dialog that sends the user to
 * the app's settings page. Results come back to the calling activity under REQ_STORAGE_PERMISSION
 * or REQ_VOICEMEMO_PERMISSION. A static field holds the storage dialog so other callers can query
 * or dismiss it, and a preference flag records that a voice memo request has been made.
 */
package com.privenex.office.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.util.CMLog;
import com.privenex.office.link.R;
import com.privenex.office.voicememo.dialog.DlgPermissionList;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * The storage dialog is shared by all callers. showPermissionDialog sets it and its dismiss
     * listener clears it, so a non-null value means that dialog has not been dismissed yet.
     */
    private static Dialog   mPermissionDialog = null;

    /**
     * The activity receives these codes in its permission and activity results, so its handlers
     * must compare against these values.
     */
    public static final int REQ_VOICEMEMO_PERMISSION = 10;

    public static final int REQ_STORAGE_PERMISSION = 9;

    private PermissionHelper() {

    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but READ_EXTERNAL_STORAGE is requested along with
     * it. Nothing is requested when write access is already granted.
     */
    public static void checkPermission(Activity activity) {

        int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CMLog.i("PERMISSION", "PermissionHelper - checkPermission() - permissionCheck : [" + permissionCheck + "]");
        if(permissionCheck == PackageManager.PERMISSION_DENIED) {
            String[] permission = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
            ActivityCompat.requestPermissions(activity, permission, REQ_STORAGE_PERMISSION);
        }
    }

    public static void showPermissionDialog(final Activity activity) {

        boolean doNotAskAgain = false;
        // shouldShowRequestPermissionRationale returns false when the user has blocked further
        // prompts and also when the permission was never requested, so both cases take the
        // settings-page branch.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doNotAskAgain = true;
        }
        CMLog.i("PERMISSION", "PermissionHelper - showPermissionDialog() - doNotAskAgain : [" + doNotAskAgain + "]");

        String dialogTitle        = null;
        String positiveButtonText = activity.getString(R.string.permission_aceess_approval);
        String negativeButtonText = null;
        String dialogString       = null;
        if(doNotAskAgain) {
            dialogString = activity.getString(R.string.permission_request_storage_redemand);
        } else {
            dialogString = activity.getString(R.string.permission_request_storage);
        }

        // The value is copied into a final local so the anonymous listener can read it.
        final boolean fDoNotAskAgain = doNotAskAgain;
        mPermissionDialog = DlgFactory.createCustomDialog(activity, dialogTitle, R.drawable.popup_ico_warning, dialogString, positiveButtonText, negativeButtonText, null, false, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nItemPos) {
                if(bPositive) {
                    // The system will not prompt in this case, so the user is sent to this app's
                    // details page in settings, and the return arrives in onActivityResult with
                    // REQ_STORAGE_PERMISSION. If no activity handles that intent, the exception is
                    // ignored and no toast appears.
                    if(fDoNotAskAgain) {
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(intent, REQ_STORAGE_PERMISSION);
                            Toast.makeText(activity, activity.getString(R.string.permission_reauest_storage_toast), Toast.LENGTH_LONG).show();
                        } catch (ActivityNotFoundException e) {
                        }
                    } else {
                        String[] permission = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
                        ActivityCompat.requestPermissions(activity, permission, REQ_STORAGE_PERMISSION);
                    }
                }
            }
        });
        // The dialog is not cancelable, so it closes only through its button or dismissDialog. The
        // dismiss listener then clears the static field so isDialogShowing reports false.
        mPermissionDialog.setCancelable(false);
        mPermissionDialog.show();
        mPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                mPermissionDialog = null;
            }
        });
    }

    public static boolean isDialogShowing() {
        return (mPermissionDialog == null) ? false : mPermissionDialog.isShowing();
    }

    public static void dismissDialog() {
        if(mPermissionDialog != null) {
            CMLog.d("PERMISSION", "PermissionHelper - dismissDialog()");
            mPermissionDialog.dismiss();
        }
    }


    /**
     * Does nothing unless DeviceUtil.checkEnableVersion accepts Build.VERSION_CODES.M, the level
     * where runtime permissions begin.
     */
    public static void checkVMPermission(Activity activity) {

        boolean doNotAskAgain = false;
        if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.M)) {
            String[] permissions = getVMDeniedPermissionList(activity);
            if(permissions != null) {
                // If any denied permission can no longer be prompted for, checkVMdoNotAskAgain has
                // already shown the settings dialog, and no request is made.
                doNotAskAgain = checkVMdoNotAskAgain(activity, permissions);
                if(!doNotAskAgain) {
                    if(permissions.length > 0) {
                        ActivityCompat.requestPermissions(activity, permissions, REQ_VOICEMEMO_PERMISSION);
                        // This flag tells later calls of checkVMdoNotAskAgain that microphone and
                        // phone-state permissions have been requested at least once.
                        PreferencesUtil.setAppPreferencesBool(activity, "VOICE_MEMO_PERMISSION_PREF", "REQUEST_VOICE_MEMO_PERMISSION", true);
                    }
                }
            }
        }
    }


    /**
     * Returns the denied voice-memo permissions, or null rather than an empty array when all three
     * are granted. READ_EXTERNAL_STORAGE is added next to WRITE and then removed, so it never
     * appears in the result. For example, with storage and microphone denied and phone state
     * granted, the list goes from [WRITE, READ, RECORD_AUDIO] to [WRITE, RECORD_AUDIO].
     */
    private static String[] getVMDeniedPermissionList(Activity activity) {

        String[] requestPermissions = null;
        int writeStoragePermCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordAudioPermCheck  = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        int readPhonePermCheck    = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);

        ArrayList<String> permissionArray = new ArrayList<String>();
        if(writeStoragePermCheck == PackageManager.PERMISSION_DENIED) {
            permissionArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionArray.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if(recordAudioPermCheck == PackageManager.PERMISSION_DENIED) {
            permissionArray.add(Manifest.permission.RECORD_AUDIO);
        }
        if(readPhonePermCheck == PackageManager.PERMISSION_DENIED) {
            permissionArray.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(permissionArray.size() > 0) {
            if(permissionArray.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionArray.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            requestPermissions = new String[permissionArray.size()];
            requestPermissions = permissionArray.toArray(requestPermissions);
        }

        return requestPermissions;
    }


    /**
     * At the first permission the system will no longer prompt for, this shows the settings dialog
     * and returns true. Otherwise it returns false.
     */
    private static boolean checkVMdoNotAskAgain(Activity activity, String[] permissions) {

        for(String permission : permissions) {
            if(permission.equals(Manifest.permission.RECORD_AUDIO) || permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                // For microphone and phone state, a false rationale means a block only after a
                // request has been made. So these two are skipped until the flag set by
                // checkVMPermission is true; without that, they would reach the settings dialog on
                // first run. WRITE_EXTERNAL_STORAGE has no such guard.
                boolean isPermissionRequest = PreferencesUtil.getAppPreferencesBool(activity, "VOICE_MEMO_PERMISSION_PREF", "REQUEST_VOICE_MEMO_PERMISSION", false);
                if(!isPermissionRequest) {
                    continue;
                }
            }

            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // The list is recomputed so the dialog shows every denied permission, not only the
                // one that failed this check.
                showVMPermissionListDialog(activity, false, getVMDeniedPermissionList(activity));
                return true;
            }
        }

        return false;
    }


    /**
     * isCancelExit only chooses the title. This dialog is not kept in mPermissionDialog, so
     * isDialogShowing and dismissDialog do not see it.
     */
    public static void showVMPermissionListDialog(final Activity activity, boolean isCancelExit, String[] permissions) {

        String dialogTitle = (!isCancelExit) ? activity.getString(R.string.vm_permission_title) : activity.getString(R.string.vm_permission_cancel_title);
        DlgPermissionList dialog = new DlgPermissionList(activity, dialogTitle, permissions);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nItemPos) {
                if(bPositive) {
                    // Positive opens the app settings page with REQ_VOICEMEMO_PERMISSION. If no
                    // activity handles it, the exception is ignored and the click has no effect.
                    // Negative finishes the calling activity.
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, REQ_VOICEMEMO_PERMISSION);
                    } catch (ActivityNotFoundException e) {
                    }
                } else if(bNegative) {
                    activity.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * True only when write storage, microphone and phone state are all granted.
     * READ_EXTERNAL_STORAGE is not checked.
     */
    public static boolean isVmPermission(Activity activity) {

        int writeStoragePermCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int recordAudioPermCheck  = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        int readPhonePermCheck    = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);

        return ((writeStoragePermCheck == PackageManager.PERMISSION_GRANTED) &&
                (recordAudioPermCheck  == PackageManager.PERMISSION_GRANTED) &&
                (readPhonePermCheck    == PackageManager.PERMISSION_GRANTED)) ? true : false;
    }

}
