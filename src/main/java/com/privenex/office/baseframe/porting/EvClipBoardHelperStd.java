/*
 * Connects the system text clipboard to the editor engine's clipboard helper. Text calls go to the
 * ClipboardManager fetched in the constructor. Once ClipBoardfinalize clears it, each text call
 * does nothing or returns false or null. doPaste never reads clipboard text; it asks the engine to
 * paste and passes a flag taken from the engine's editor state.
 */
package com.privenex.office.baseframe.porting;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvClipBoardHelper;
import com.privenex.office.evengine.EvInterface;

public class EvClipBoardHelperStd extends EvClipBoardHelper
{
    private ClipboardManager mClipboardManager = null;

    @SuppressWarnings("deprecation")
    EvClipBoardHelperStd(Activity activity)
    {
        super(activity);
        // This uses the deprecated text-only clipboard API, hence the suppression above.
        mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void ClipBoardfinalize()
    {
        super.ClipBoardfinalize();
        mClipboardManager = null;
    }

    @Override
    public boolean hasText()
    {
        return mClipboardManager != null && mClipboardManager.hasText();
    }

    @Override
    public String getText()
    {
        CharSequence text = mClipboardManager != null ? mClipboardManager.getText() : null;
        return text != null ? text.toString() : null;
    }

    @Override
    public void setText(CharSequence text)
    {
        if (mClipboardManager != null)
            mClipboardManager.setText(text);
    }
    
    @Override
    public void setData(int type, String data)
    {
        // Only type 0 reaches the clipboard; any other type is dropped without error.
        if (mClipboardManager != null)
        {
            // 스탠다드에서는 plain-TEXT만 지원함.
            if (0 == type)
                mClipboardManager.setText(data);
        }
    }
    
    /**
     * Ignores copy/cut notifications: nothing is cached and nothing is written.
     */
    @Override
    public void OnEditCopyCut(int type, String data)
    {
    }

    @Override
    public boolean doPaste(EvInterface evi)
    {
        boolean result = false;
        if (mClipboardManager != null)
        {
            mEvInterface = evi;
        
            int bNative = 0;
            if (mEvInterface.IGetEditorMode_Editor() != 2)
            {
                EV.BWP_OP_INFO opInfo = mEvInterface.IGetBWPOpInfo_Editor();
                if (null != opInfo)
                {
                    // In editor mode 2 the flag stays 0. Otherwise it is 1 when the engine reports
                    // no native clipboard data (0) and 0 when it reports some.
                    bNative = ( opInfo.bHasNativeClipboardData ==0) ? 1 : 0 ;
                }
            }
            // Returns true once this command is issued; the result says nothing about whether the
            // engine pasted anything.
            mEvInterface.IEditDocument(2, bNative, 0, null);
            result = true;
        }
        
        return result;
    }
}
