/*
 * Names three bridge variants a view may be set to use.
 */
package com.fsn.cauly.blackdragoncore.controls;

public enum BridgeType {
    DEFAULT, ORMMA, MRAID
}
