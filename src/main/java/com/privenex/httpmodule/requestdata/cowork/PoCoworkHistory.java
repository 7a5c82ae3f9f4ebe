/*
 * Holds one history or notice entry for a shared work, such as a file update, a comment change or
 * an attendee change. The kind of event is kept in the free-form type string, and the TYPE_
 * constants list the string values that name each kind. Most String fields start as empty strings
 * rather than null, and attendance starts as an empty list, so a fresh entry can be read without
 * null checks. The user, fileInfo and pdfConvertFileInfo fields have no default and stay null
 * until something assigns them.
 */
package com.privenex.httpmodule.requestdata.cowork;

import java.util.ArrayList;

public class PoCoworkHistory {
    /**
     * These are plain String values, not an enum, so compare type against them with equals rather
     * than ==.
     */
    public static final String TYPE_CREATE = "CREATE";
    public static final String TYPE_UPDATE_FILE = "UPDATEFILE";
    public static final String TYPE_RENAME_FILE = "RENAMEFILE";
    public static final String TYPE_MODIFY_COMMENT = "MODIFYCOMMENT";
    public static final String TYPE_ADD_COMMENT = "ADDCOMMENT";
    public static final String TYPE_DELETE_COMMENT = "DELETECOMMENT";
    public static final String TYPE_DELETE_FILE = "DELETEFILE";
    public static final String TYPE_MODIFYAUTHORITY = "MODIFYAUTHORITY";
    public static final String TYPE_ENDPDFCONVERT = "ENDPDFCONVERT";
    public static final String TYPE_END_VMEMO_CONVERT = "ENDVMEMOCONVERT";
    public static final String TYPE_CREATE_POFILE = "CREATEPOFILE";
    public static final String TYPE_ACHIEVE_VIEW_COUNT = "ACHIEVEVIEWCOUNT";
    public static final String TYPE_REQUEST_RESHARE = "REQUESTRESHARE";
    public static final String TYPE_CREATE_TEAM_FOLDER = "CREATETEAMFOLDER";
    public static final String TYPE_ADD_ATTENDEE = "ADDATTENDEE";
    public static final String TYPE_DELETE_ATTENDEE = "DELETEATTENDEE";
    public static final String TYPE_DELETE = "DELETE";
    public static final String TYPE_DELETE_POFILE = "DELETEPOFILE";

    public String idNotice = "";
    public String type = "";
    public String workId = "";
    public int time;
    public PoCoworkUser user;
    public boolean readNotice;
    public PoCoworkFileInfo fileInfo;
    public ArrayList<PoCoworkUser> attendance = new ArrayList<>();
    public String comment = "";
    public int countWebview;
    public String idComment = "";

    public PoCoworkPdfConvertFileInfo pdfConvertFileInfo;
}
