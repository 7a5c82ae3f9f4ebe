/*
 * Shows a two-button popup above an anchor view and passes the user's choice to the core
 * interface's setWordTrackApplyChange: 4 for the first text and 5 for the second. It reuses the
 * trace popup layout with cancel labels. The constructor configures the window once. show() reads
 * the anchor's screen bounds, selects the anchor and positions the popup, and dismissing the popup
 * deselects the anchor. The popup's size is measured from the layout when it has not been laid out
 * yet.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

public class UiTraceCancelPopupWindow implements OnClickListener
{
    private PopupWindow		m_oPopupWindow = null;
    private CoCoreFunctionInterface m_oCoreinInterface = null;

    private View			mView;
    private View			m_oAnchorView;

    public UiTraceCancelPopupWindow( View oAnchor )
    {
        super();

        m_oAnchorView = oAnchor;
        m_oCoreinInterface = CoCoreFunctionInterface.getInstance();

        // With a parent given, inflate attaches the layout to the new FrameLayout and returns that
        // FrameLayout, so mView is the wrapper.
        mView = LayoutInflater.from( m_oAnchorView.getContext() ).inflate(R.layout.frame_trace_popupwindow_layout, new FrameLayout( m_oAnchorView.getContext() ));
        m_oPopupWindow = new PopupWindow( mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Focusable, outside-touchable and a non-null background let an outside tap or the back
        // key close the popup and trigger the dismiss listener.
        m_oPopupWindow.setFocusable(true);
        m_oPopupWindow.setOutsideTouchable(true);
        m_oPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView btnThis = (TextView)mView.findViewById(R.id.text1);
        btnThis.setOnClickListener(this);
        btnThis.setText(R.string.string_trace_this_cancel);
        TextView btnAll = (TextView) mView.findViewById(R.id.text2);
        btnAll.setOnClickListener(this);
        btnAll.setText(R.string.string_trace_all_cancel);
    }

    public void show()
    {
        Rect mRectPopup = new Rect();
        // The anchor's rect is in screen coordinates, matching the x and y that showAtLocation
        // takes with NO_GRAVITY.
        m_oAnchorView.getGlobalVisibleRect(mRectPopup);
        m_oAnchorView.setSelected(true);
        m_oPopupWindow.showAtLocation(m_oAnchorView, Gravity.NO_GRAVITY, getPopupPositionX(mRectPopup), getPopupPositionY(mRectPopup));
        // Each show replaces the previous listener; the listener returns the anchor to unselected
        // once the popup closes.
        m_oPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                m_oAnchorView.setSelected(false);
            }
        });
    }

    private int getPopupPositionX(Rect mRectPopup){

        int width = mRectPopup.right - mRectPopup.left;

        // Example: anchor 40 to 200 (width 160) and content width 100 give 200 - 50 - 80 = 70, so
        // the popup spans 70 to 170, centered on 120.
        return mRectPopup.right - getContentWidth()/2 - width/2;
    }

    private int getPopupPositionY(Rect mRectPopup ){

        // Example: anchor top 300 and content height 60 put the popup's top at 240, just above the
        // anchor.
        return mRectPopup.top - getContentHeight();
    }

    private int getContentWidth()
    {
        int iWidth;
        // Before the first layout the width is 0, so the view is measured unconstrained to get its
        // natural width.
        if( mView.getWidth() == 0 )
        {
            mView.measure( 0,  0);
            iWidth = mView.getMeasuredWidth();
        }
        else
        {
            iWidth = mView.getWidth();
        }
        return iWidth;
    }

    private int getContentHeight()
    {
        int iHeight;
        // This branches on the width as well, so it measures in the same cases as getContentWidth.
        if( mView.getWidth() == 0 )
        {
            mView.measure( 0,  0);
            iHeight = mView.getMeasuredHeight();
        }
        else
        {
            iHeight = mView.getHeight();
        }
        return iHeight;
    }

    @Override
    public void onClick(View view)
    {
        int nID = view.getId();
        // Unknown ids send no value; the popup is dismissed either way.
        if(nID == R.id.text1)
            m_oCoreinInterface.setWordTrackApplyChange(4);
        else if(nID == R.id.text2)
            m_oCoreinInterface.setWordTrackApplyChange(5);

        m_oPopupWindow.dismiss();
    }
}
