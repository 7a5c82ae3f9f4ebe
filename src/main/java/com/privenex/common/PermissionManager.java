/*
 * Runs the runtime-permission flow on Android M and later through a process-wide singleton. A
 * request stores the caller's info, activity, permission list and callback in fields, so a new
 * request replaces those of one still in progress. It then asks PermissionUtil to show the system
 * prompt. The per-permission result map reaches permissionResult through the listener given to
 * PermissionUtil. That method reports success, or sends each denied permission to permissionFail,
 * which chooses among an app-drawn explanation dialog, a second system request and the app's
 * settings page. A private state value records which dialog is up, for isShowing.
 */
package com.privenex.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.constants.UIDefine;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PermissionUtil;

import java.util.HashMap;

public class PermissionManager {
    /**
     * Values written to PermissionInfo.result just before onPermissionsResult is called.
     */
    public static final int PERMISSION_SUCCESS = 0;
    public static final int PERMISSION_FAIL    = 1;
    public static final int PERMISSION_DONT_REQUEST = 2;
    public static final int PERMISSION_SHOW_SETTING = 3;
    public static final int PERMISSION_SHOW_CUSTOMDLG = 4;

    /**
     * Dialog type codes passed to the show, hide and no-re-ask callbacks. The REDEMAND variants
     * mark the second round, which starts after the user approves the custom dialog.
     */
    public static final int DLG_SYSTEM = 0;
    public static final int DLG_SYSTEM_REDEMAND = 1;
    public static final int DLG_CUSTOM = 2;
    public static final int DLG_CUSTOM_REDEMAND = 3;

    /**
     * Internal dialog state, read by isShowing and by permissionFail's no-re-ask branch.
     */
    private static final int DLGSTATE_HIDE = 0;
    private static final int DLGSTATE_SYSTEM = 1;
    private static final int DLGSTATE_CUSTOM = 2;

    private PermissionInfo mInfo;
    private PermissionInterface mInterface = null;
    private Activity mActivity;
    private String[] mPermissions = null;
    private int mState;
    private Dialog mDlg;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        public static final PermissionManager INSTANCE = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return PermissionManager.SingletonHolder.INSTANCE;
    }

    public boolean requestPermissions(@NonNull PermissionInfo info, @NonNull Activity activity, String[] permissions, @NonNull PermissionInterface pmsInterface) {
        return request(info, activity, permissions, pmsInterface);
    }
    public boolean requestPermission(@NonNull PermissionInfo info, @NonNull Activity activity, String permission, @NonNull PermissionInterface pmsInterface) {
        String[] permissions = {permission};
        return request(info, activity, permissions, pmsInterface);
    }

    /**
     * Below M the method returns true at once because permissions are granted at install. When
     * everything is already granted, it returns true with no callbacks and stores nothing.
     * Otherwise it returns false, and the outcome arrives later through the callback.
     */
    private boolean request(@NonNull PermissionInfo info, @NonNull Activity activity, String[] permissions, @NonNull PermissionInterface pmsInterface) {
        if( !DeviceUtil.checkEnableVersion(Build.VERSION_CODES.M) )
            return true;

        boolean result = PermissionUtil.getInstance().hasPermissions(activity, permissions);
        if( !result ) {
            mInfo        = info;
            mInterface   = pmsInterface;
            mActivity    = activity;
            mPermissions = permissions;

            requestPermissions(true);
        }
        return result;
    }

    /**
     * A true flag marks the first round, where a denial may open the custom dialog. A false flag
     * marks the re-ask after that dialog was approved, and the callbacks then report REDEMAND
     * types. The listener captures the flag so the later result is handled in the same round.
     */
    private void requestPermissions(final boolean needShowCustomDlg) {
        if ( mInterface == null )
            return;

        PermissionUtil.PermissionResultListener listener = new PermissionUtil.PermissionResultListener() {
            @Override
            public void OnPermissionResult(HashMap<String, Boolean> permissionResultMap) {
                permissionResult(permissionResultMap, needShowCustomDlg);
            }
        };

        // The show callback fires only if at least one permission can still show the system
        // prompt. The request itself is made either way.
        if( this.enableSystemDlgs(mActivity, mPermissions) ) {
            setDlgState(DLGSTATE_SYSTEM);
            if( needShowCustomDlg ) {
                mInterface.onPermissionDlgShow(mInfo, DLG_SYSTEM);
            } else {
                mInterface.onPermissionDlgShow(mInfo, DLG_SYSTEM_REDEMAND);
            }
        }
        PermissionUtil.getInstance().requestPermissions(mActivity, mPermissions, listener);
    }

    /**
     * Rebinds the activity and callback. A custom dialog that is still open is dismissed and
     * reported as hidden with a false result. Its type is CUSTOM if any stored permission can
     * still show the system prompt, otherwise CUSTOM_REDEMAND.
     */
    public void setListener(@NonNull Activity activity, PermissionInterface listener) {
        mActivity = activity;
        mInterface = listener;
        if( mDlg != null && mDlg.isShowing() ) {
            mDlg.dismiss();
            if( mInterface != null ) {
                if( this.enableSystemDlgs(mActivity, mPermissions) ) {
                    mInterface.onPermissionDlgHide(mInfo, DLG_CUSTOM, false);
                } else {
                    mInterface.onPermissionDlgHide(mInfo, DLG_CUSTOM_REDEMAND, false);
                }
            }
        }
    }

    private void permissionResult(HashMap<String, Boolean> permissionResultMap, final boolean needShowCustomDlg) {
        if( mInterface == null )
            return;

        // With no stored info an empty one is created, so the callbacks below still receive an
        // object.
        if( mInfo == null ) {
            mInfo = new PermissionInfo();
        }

        // Report order follows HashMap iteration, not the order of the request. For a map {A:true,
        // B:true} of size 2, each granted entry sends its own success callback, and the final
        // block adds a third with permission null. Each denied key goes to permissionFail, which
        // ends with its own onPermissionsResult.
        boolean isSuccessAll = true;
        for( String key : permissionResultMap.keySet() ) {
            boolean isApproval = permissionResultMap.get(key);
            mInfo.permission = key;
            if( !isApproval ) {
                this.permissionFail(needShowCustomDlg, key);
                isSuccessAll = false;
            } else {
                /** 다중 퍼미션 요청인 경우 */
                if( permissionResultMap.size() > 1 ) {
                    mInfo.result = PERMISSION_SUCCESS;
                    mInterface.onPermissionsResult(mInfo);
                }
            }
        }

        // 모든 퍼미션이 허용 되었을 경우
        if( isSuccessAll ) {
            // Reached only when no key was denied. Clearing the permission makes this report refer
            // to the whole request.
            mInfo.result = PERMISSION_SUCCESS;
            mInfo.permission = null;
            setDlgState(DLGSTATE_HIDE);
            mInterface.onPermissionsResult(mInfo);
            if( needShowCustomDlg ) {
                mInterface.onPermissionDlgHide(mInfo, DLG_SYSTEM, true);
            } else {
                mInterface.onPermissionDlgHide(mInfo, DLG_SYSTEM_REDEMAND, true);
            }
        }
    }

    private void permissionFail(final boolean needShowCustomDlg, String key) {
        if( mInterface == null )
            return;

        // In the second round the result is always FAIL and the state is hidden. The callback is
        // onDontRedmand if the system prompt can no longer be shown, otherwise a plain hide.
        if( !needShowCustomDlg ) { // 시스템 커스텀 다이얼로그에서 거부한 경우
            if( !PermissionUtil.getInstance().enablePermissionDlg(mActivity, key) ) {
                setDlgState(DLGSTATE_HIDE);
                mInfo.result = PERMISSION_FAIL;
                mInterface.onDontRedmand(mInfo, DLG_SYSTEM_REDEMAND);
            } else {
                setDlgState(DLGSTATE_HIDE);
                mInfo.result = PERMISSION_FAIL;
                mInterface.onPermissionDlgHide(mInfo, DLG_SYSTEM_REDEMAND, false);
            }
        } else { // 커스텀 다이얼로그를 허용한 경우
            // In the first round a permission that can be asked again either fails at once when
            // bUseCustomDlg is false, or gets SHOW_CUSTOMDLG and the explanation dialog.
            if( PermissionUtil.getInstance().enablePermissionDlg(mActivity, key) ) { // 다시묻기 가능
                if( !mInfo.bUseCustomDlg ) { // 커스텀 다이얼로그를 사용하지 않는 경우, 커스텀 다이얼로그 생략
                    mInfo.result = PERMISSION_FAIL;
                    setDlgState(DLGSTATE_HIDE);
                    mInterface.onPermissionDlgHide(mInfo, DLG_SYSTEM, false);
                } else { // 커스텀 다이얼로그 표시
                    mInfo.result = PERMISSION_SHOW_CUSTOMDLG;
                    setDlgState(DLGSTATE_HIDE);
                    mInterface.onPermissionDlgHide(mInfo, DLG_SYSTEM, false);
                    showPermissionDlg(key, false);
                }
            } else { // 다시묻기 불가, 설정 화면에서 권한 설정하도록..
                // This fires only while the state still reads SYSTEM. An earlier denial in the
                // same result that hid the state or opened a custom dialog suppresses it.
                if( mState == DLGSTATE_SYSTEM ) { // 시스템 다이얼로그 상태에서 커스텀다이얼로그가 호출된 경우
                    mInterface.onDontRedmand(mInfo, DLG_SYSTEM);
                }
                showPermissionDlg(key, true);
                // The dialog's button callbacks run later on click, so this DONT_REQUEST value is
                // what the final onPermissionsResult reports.
                mInfo.result = PERMISSION_DONT_REQUEST;
            }
        }
        // Every branch, in both rounds, ends with this report.
        mInterface.onPermissionsResult(mInfo);
    }

    private void showPermissionDlg(final String permission, final boolean isRedemand) {
        if( mInterface == null )
            return;

        // A null message from the callback means no dialog is shown and the state stays unchanged.
        String msg = mInterface.getPermissionCustomDlgStr(mInfo, isRedemand);
        if( msg != null ) { // 다이얼로그 메시지 null 처리시 호출 안되도록.
            // The result loop has usually set the permission already; the parameter fills it in
            // only when it is absent.
            if( mInfo.permission == null ) {
                mInfo.permission = permission;
            }

            setDlgState(DLGSTATE_CUSTOM);
            if( isRedemand ) {
                mInterface.onPermissionDlgShow(mInfo, DLG_CUSTOM_REDEMAND);
            } else {
                mInterface.onPermissionDlgShow(mInfo, DLG_CUSTOM);
            }

            String title = "";
            int icon = R.drawable.popup_ico_warning;
            String btnRight = mActivity.getResources().getString(R.string.permission_aceess_approval);
            String btnLeft  = mActivity.getResources().getString(R.string.cancel);

            mDlg = DlgFactory.createCustomDialog(mActivity, title, icon, msg, btnRight, btnLeft, null, false, new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nPosition) {
                    if( mInterface == null )
                        return;

                    if( bPositive ) {
                        if( isRedemand ) {
                            mInterface.onPermissionDlgHide(mInfo, DLG_CUSTOM_REDEMAND, true);
                        } else {
                            mInterface.onPermissionDlgHide(mInfo, DLG_CUSTOM, true);
                        }

                        // On approval, if the system prompt can no longer be shown, the user is
                        // sent to settings with SHOW_SETTING. Otherwise the request is narrowed to
                        // this one permission and repeated as the second round.
                        if( !PermissionUtil.getInstance().enablePermissionDlg(mActivity, permission) ) {
                            mInfo.result = PERMISSION_SHOW_SETTING;
                            mInterface.onPermissionsResult(mInfo);
                            showSettingMenu();
                        } else { // 재 질의
                            String[] permissions = { permission };
                            mPermissions = permissions;
                            requestPermissions(false);
                        }

                    } else if( bNegative ) {
                        setDlgState(DLGSTATE_HIDE);
                        if( isRedemand ) {
                            mInterface.onPermissionDlgHide(mInfo, DLG_CUSTOM_REDEMAND, false);
                        } else {
                            mInterface.onPermissionDlgHide(mInfo, DLG_CUSTOM, false);
                        }
                        // Cancel ends the flow with FAIL and makes no further request.
                        mInfo.result = PERMISSION_FAIL;
                        mInterface.onPermissionsResult(mInfo);
                    }
                }
            } );
            mDlg.show();
            // Any dismissal, including the one in setListener, resets the state to hidden.
            mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setDlgState(DLGSTATE_HIDE);
                }
            });
        }
    }

    private void setDlgState(int state) {
        mState = state;
    }

    /**
     * The callback is notified first. The intent then opens this app's system details page, using
     * the "package:" URI form that ACTION_APPLICATION_DETAILS_SETTINGS expects.
     */
    public void showSettingMenu() {
        if( mInterface != null ) {
            mInterface.onShowSettingMenu(mInfo);
        }

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        // REQ_PO_PERMISSION_SETTING is what the activity receives in onActivityResult when the user
        // returns from settings.
        mActivity.startActivityForResult(intent, UIDefine.REQ_PO_PERMISSION_SETTING);
    }

    /**
     * The activity must forward its onRequestPermissionsResult here so that PermissionUtil
     * receives the grant results.
     */
    public void onRequestPermissionsResult(String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /*
     * 권한 설정 유무
     * */

    public boolean hasPermission(@NonNull Context context, String permission) {
        return PermissionUtil.getInstance().hasPermission(context, permission);
    }
    public boolean hasStoragePermission(@NonNull Context context) { // 스토리지 쓰기 권한 설정 유무
        return PermissionUtil.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * True only when both write and read are granted.
     */
    public boolean hasStorageReadWritePermission(@NonNull Context context) { // 스토리지 읽기, 쓰기 권한 설정 유무
        return PermissionUtil.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionUtil.getInstance().hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasAccountPermission(@NonNull Context context) { // 계정 권한 설정 유무
        return PermissionUtil.getInstance().hasPermission(context, Manifest.permission.GET_ACCOUNTS);
    }

    /*
     * 다시묻기 설정 유무
     * */
    public boolean enableStorageSystemDlg(Activity activity) {
        return PermissionUtil.getInstance().enablePermissionDlg(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    public boolean enableSystemDlg(Activity activity, String permission) {
        return PermissionUtil.getInstance().enablePermissionDlg(activity, permission);
    }
    /**
     * True as soon as any one permission can still show the system prompt. An empty array gives
     * false.
     */
    public boolean enableSystemDlgs(Activity activity, String[] permissions) {
        for( String permission : permissions )
        {
            if( enableSystemDlg(activity, permission) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * SYSTEM counts as showing without any further check. For CUSTOM the dialog is checked, and
     * the state is reset to hidden when the dialog is no longer showing.
     */
    public boolean isShowing() {
        boolean isShowing = false;
        if( mState != DLGSTATE_HIDE ) {
            if( DLGSTATE_SYSTEM == mState ) {
                isShowing = true;
            } else if( DLGSTATE_CUSTOM == mState ) {
                if( mDlg.isShowing() ) {
                    isShowing = true;
                } else {
                    mState = DLGSTATE_HIDE;
                }
            }
        }
        return isShowing;
    }

    public interface PermissionInterface {
        void onPermissionsResult(PermissionInfo info);
        void onPermissionDlgShow(PermissionInfo info, int type);
        void onPermissionDlgHide(PermissionInfo info, int type, boolean result);
        void onDontRedmand(PermissionInfo info, int type);
        void onShowSettingMenu(PermissionInfo info);
        /**
         * Returning null from this method suppresses the custom dialog.
         */
        String getPermissionCustomDlgStr(PermissionInfo info, boolean isRedemand);
    }
}
