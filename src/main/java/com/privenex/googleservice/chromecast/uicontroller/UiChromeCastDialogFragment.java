/*
 * Shows the cast controller as a floating dialog that the user can drag by its toolbar.
 * onCreateDialog builds a titleless, fixed-height dialog around the large controller layout and
 * stores its view for the inherited code. setupToolbar routes the toolbar's touches to onTouch.
 * Toolbar drags shift the window's layout position through onMoveDialog, which clamps it to the
 * display. Destroying the fragment notifies an optional dismiss listener.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class UiChromeCastDialogFragment extends UiChromeCastFragment implements View.OnTouchListener
{
    private int mStatusBarHeight = -1;
    
    private DialogInterface.OnDismissListener m_oOnDismissListener;
    
    private int mInitX = -1;
    private int mInitY = -1;
    private int mFrameCount = -1;
    
    public static UiChromeCastFragment newInstance()
    {
        return new UiChromeCastDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // m_oView must be set here, before onActivityCreated looks up the finish button in it.
        m_oView = LayoutInflater.from(getActivity()).inflate(R.layout.frame_dialog_cast_controller_large, null, false);
        
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(m_oView);
        // The height is fixed at 499 dp converted to pixels, and onMoveDialog uses the window
        // height for its bottom bound.
        dialog.getWindow().getAttributes().height = EditorUtil.dipToPixel(getActivity(), 499.0f) ;
        // Touches outside the dialog do not close it, so it closes through the finish button or
        // another explicit dismissal.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
        
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // This width is written into the host activity's window attributes, not the dialog's.
        getActivity().getWindow().getAttributes().width = EditorUtil.dipToPixel(getActivity(), 830.0f);
        final ImageButton oFinishButton = (ImageButton)m_oView.findViewById(R.id.finish_btn);
        oFinishButton.setOnClickListener(this);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Fires when the fragment is destroyed, and the listener receives null in place of a
        // DialogInterface.
        if (m_oOnDismissListener != null)
            m_oOnDismissListener.onDismiss(null);
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        // Raw screen coordinates keep the deltas correct while the dialog window itself moves
        // under the finger.
        final int x = (int)event.getRawX();
        final int y = (int)event.getRawY();
        
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mInitX = x;
                mInitY = y;
                mFrameCount = 0;
                break;
                
            case MotionEvent.ACTION_UP:
                // nothing
                break;

            case MotionEvent.ACTION_MOVE:
                int tx = x - mInitX;
                int ty = y - mInitY;
                
                // Moves of 3 pixels or less leave the anchor in place, so small steps add up.
                // After a down at x 100, a move to 102 does nothing. A move to 104 then shifts the
                // dialog by 4 and re-anchors at 104.
                if (Math.abs(tx) > 3 || Math.abs(ty) > 3)
                {
                    onMoveDialog(tx, ty);
                    mInitX = x;
                    mInitY = y;
                }
                mFrameCount++;
                break;
        }
        
        // Consumes every event so the toolbar keeps receiving the rest of the gesture.
        return true;
    }
    
    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        // Dragging the toolbar, not the whole dialog, is what moves the window.
        mToolbar.setOnTouchListener(this);
        
        setToolbarBroundColor();
    }
    
    private void onMoveDialog(int tx, int ty)
    {
        int[] nPoint = new int[2];
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        
        // nPoint is never filled, so the area runs from 0,0 to the full display width and height.
        Rect viewArea = new Rect(nPoint[0], nPoint[1], nPoint[0]+width, nPoint[1]+height);
        
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.x += tx;
        lp.y += ty;
        
        // With a 1920 px display and a 1200 px window, correctX is -360, so lp.x is kept between
        // -360 and 360. Vertically, only the bottom edge is bounded.
        int correctX = (lp.width - viewArea.right)/2;
        if(lp.y + lp.height > viewArea.bottom)
            lp.y = viewArea.bottom - lp.height;
        
        if(lp.x < correctX)
            lp.x = correctX;
        else if(lp.x + lp.width-correctX > viewArea.right)
            lp.x = viewArea.right - lp.width + correctX;

        getDialog().getWindow().setAttributes(lp);
    }
        
    public void setOnDismissListener(DialogInterface.OnDismissListener a_oOnDismissListener)
    {
        m_oOnDismissListener = a_oOnDismissListener;
    }
}
