package com.privenex.filemanager.driveapi.vmemo.format;

/**
 * The text conversion state of a voice memo. The server answers a status check with the ordinal of
 * one of the first four; UnChecked is the local state before any check.
 */
public enum PoVMemoStatus {
    None,
    Converting,
    Complete,
    Fail,
    UnChecked
}
