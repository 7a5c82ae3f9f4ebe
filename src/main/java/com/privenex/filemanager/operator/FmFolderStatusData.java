/*
 * Folder status kinds passed to folder status callbacks.
 */
package com.privenex.filemanager.operator;

public enum FmFolderStatusData {
    FOLDER_STATUS_CREATE,
    FOLDER_STATUS_DELETE,
    FOLDER_STATUS_SHOW,
    FOLDER_STATUS_HIDE
}
