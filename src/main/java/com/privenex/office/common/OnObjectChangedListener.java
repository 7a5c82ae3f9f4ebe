/*
 * Callback for a selected object changing either to the same type or to a new type.
 */
package com.privenex.office.common;

public interface OnObjectChangedListener {
    public void onObjectChangedToSameType();
    public void onObjectTypeChanged(int nObjectType);
}
