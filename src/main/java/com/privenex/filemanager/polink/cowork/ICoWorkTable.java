package com.privenex.filemanager.polink.cowork;

/**
 * Marks the classes that work on the COWORK_* tables (created by PoLinkDBHelper).
 */
public interface ICoWorkTable {
}
