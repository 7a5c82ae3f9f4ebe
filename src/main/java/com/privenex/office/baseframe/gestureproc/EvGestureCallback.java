/*
 * Holds the message ids and the single callback through which gesture processors, which take this
 * interface in their constructors, report events to the activity.
 */
package com.privenex.office.baseframe.gestureproc;

public interface EvGestureCallback {

    public interface msg
    {
        final static int eOnContextMenu = 0;
        final static int eOnSheetEditFocus = 1;
        final static int eOnNeedToRedraw = 2;
        final static int eOnMainViewTouched = 3;
        final static int eOnLongPress = 4;
        final static int eOnSurfaceChanged = 5;
        final static int eOnHyperLink = 6;
        final static int eOnDictionary = 7;
        final static int eOnNewDocument = 8;
        final static int eOnShowIme = 9;
        final static int eOnTemplateDocument = 10;
        /**
         * Ids run from 0 to 14 with no duplicates. This one is declared out of numeric order.
         */
        final static int eOnSingleTap = 14;
        final static int eOnCommitText = 11;
        final static int eOnSheetEditKey = 12;
        final static int eOnTextContextMenuItem = 13;        
    }

    /**
     * msg takes one of the ids above, with four ints and an optional object passed alongside.
     */
    public int ActivityMsgProc(int msg, int param0, int param1, int param2, int param3, Object e);
    
}
