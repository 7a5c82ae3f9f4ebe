/*
 * Mutable record handed to every permission callback, carrying caller-defined fields, the
 * permission being reported, a result code and custom-dialog options.
 */
package com.privenex.common;

import com.privenex.common.constants.EStorageType;

public class PermissionInfo {
    public int what;
    public int arg1;
    public int arg2;

    public boolean bArg1 = false;
    public boolean bArg2 = false;

    public String permission = null;
    public int result;
    public Object obj1 = null;

    public EStorageType storageType = null;
    public boolean bUseCustomDlg = true;
}
