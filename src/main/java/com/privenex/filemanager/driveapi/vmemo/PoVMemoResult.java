package com.privenex.filemanager.driveapi.vmemo;

/**
 * Outcomes of reading a voice memo format file.
 */
public enum PoVMemoResult {
    SUCCESS,
    WRONG_EXT_TYPE,
    NOT_EXIST,
    WRONG_JSON_FORMAT_TYPE,
    INCORRECT_VALUE
}
