package com.privenex.service.login;

import com.privenex.common.PermissionInfo;

/**
 * Receives the login screens' events that are written to the usage log: the permission dialog's
 * showing, answer and "don't ask again", and a change of the auto-start mode.
 */
public interface LoginLogWriteListener {
    void onPermissionDlgShow(PermissionInfo info, int requestCode);

    void onPermissionDlgHide(PermissionInfo info, int requestCode, boolean isConfirmed);

    void onPermissionDontRedmand(PermissionInfo info, int requestCode);

    void onChangeAutoStartMode(boolean isAutoStartMode);
}
