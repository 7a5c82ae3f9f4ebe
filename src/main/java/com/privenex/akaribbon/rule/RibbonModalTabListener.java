/*
 * Lets an implementer report whether it is modal and be told to close.
 */
package com.privenex.akaribbon.rule;

public interface RibbonModalTabListener {

    boolean isModal();
    void onClose();
}
