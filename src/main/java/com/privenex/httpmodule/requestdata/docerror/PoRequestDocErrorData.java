/*
 * Collects a document error report: error details, product and device fields, and contact fields
 * with an optional attachment path. Two helpers read from it: one checks a language code against a
 * fixed list, and the other treats the report as a document upload whenever an attachment path is
 * set.
 */
package com.privenex.httpmodule.requestdata.docerror;

import android.text.TextUtils;

public class PoRequestDocErrorData {
    public String error_code;
    public String Lang;
    public String product;
    public String productVersion;
    public String os;
    public String os_version;
    public String device;
    public String device_model;
    public String device_manufaturer;
    public String ipadress;
    public long errorTime;
    public String content;
    public String error_type;
    public String file_id;

    public String email;
    public String title;
    public String name;
    public String contactPath;
    public String attachmentPath;

    /**
     * The match ignores case; for example, "JA" lowercases to "ja" and returns true, while "de"
     * returns false. A null lang throws a NullPointerException at toLowerCase.
     */
    public boolean isAvailableLanguageCode( String lang )
    {
        String temp = lang.toLowerCase();

        if( temp.equals( "kr" ) == true || temp.equals( "ko" ) == true )
            return true;
        if( temp.equals( "en" ) == true )
            return true;
        if( temp.equals( "jp" ) == true || temp.equals( "ja" ) == true )
            return true;
        if( temp.equals( "cn" ) == true || temp.equals( "ch" ) == true || temp.equals( "zh" ) == true )
            return true;
        if( temp.equals( "fr" ) == true )
            return true;

        return false;
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so either one means no
     * upload.
     */
    public boolean isDocumentUpload() {
        return TextUtils.isEmpty(attachmentPath) == false;
    }

}
