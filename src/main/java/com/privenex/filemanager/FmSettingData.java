/*
 * Reads and writes two boolean settings in the private "FmSetting" SharedPreferences file, and
 * each getter and setter opens that file through the given Context on every call.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.content.SharedPreferences;

public class FmSettingData {
    
    private static final String FM_SETTING_KEY_BACKUP_FILE = "fm_setting_backup_file";
    private static final String FM_SETTING_KEY_FILE_EXTENSION = "fm_setting_file_extension";

    public static boolean getFmSetting_BackupFile(Context a_oContext) {

        SharedPreferences pref = a_oContext.getSharedPreferences("FmSetting", Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return pref.getBoolean(FM_SETTING_KEY_BACKUP_FILE, false);
    }

    public static void setFmSetting_BackupFile(Context a_oContext, boolean a_bSetting) {

        SharedPreferences pref = a_oContext.getSharedPreferences("FmSetting", Context.MODE_PRIVATE); 
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FM_SETTING_KEY_BACKUP_FILE, a_bSetting);
        // commit writes to storage synchronously on the calling thread.
        editor.commit();
    }
    
    public static boolean getFmSetting_FileExtension(Context a_oContext) {

        SharedPreferences pref = a_oContext.getSharedPreferences("FmSetting", Context.MODE_PRIVATE);
        // Returns true when the key has never been written, unlike the backup flag.
        return pref.getBoolean(FM_SETTING_KEY_FILE_EXTENSION, true);
    }

    public static void setFmSetting_FileExtension(Context a_oContext, boolean a_bSetting) {

        SharedPreferences pref = a_oContext.getSharedPreferences("FmSetting", Context.MODE_PRIVATE); 
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(FM_SETTING_KEY_FILE_EXTENSION, a_bSetting);
        editor.commit();
    }
    
}
