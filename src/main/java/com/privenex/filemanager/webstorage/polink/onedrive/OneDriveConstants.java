/*
 * Constants shared by the OneDrive code: the client id and scopes that the login activity gives
 * its authenticator, the item id that stands for the drive root, and the two expand strings that
 * getFileList chooses between.
 */
package com.privenex.filemanager.webstorage.polink.onedrive;

public class OneDriveConstants {
    public static final String CLINET_ID = "YOUR_ONEDRIVE_CLIENT_ID";
    public static final String[] SCOPES = new String[] {"onedrive.readwrite","onedrive.appfolder","wl.offline_access","wl.signin"};

    /**
     * Passed as an item id whenever the caller's path is "/".
     */
    public static final String ROOT_PATH = "root";
    public static final String EXPAND_OPTIONS_FOR_CHILDREN_AND_THUMBNAILS = "children(expand=thumbnails),thumbnails";
    public static final String EXPAND_OPTIONS_FOR_CHILDREN_AND_THUMBNAILS_LIMITED = "children,thumbnails";
}
