/*
 * Shows a two-button popup above an anchor view and passes the user's choice to the core
 * interface's setWordTrackApplyChange: 1 for the first text and 2 for the second. The constructor
 * builds and configures the window once. show() reads the anchor's screen bounds, marks the anchor
 * selected and places the popup; a dismiss listener clears the selection again. The popup's size
 * comes from measuring the inflated layout when it has not been laid out yet.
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

public class UiTraceApplyPopupWindow implements OnClickListener
{
    private PopupWindow		m_oPopupWindow = null;
    private CoCoreFunctionInterface m_oCoreinInterface = null;

    private View			mView;
    private View			m_oAnchorView;

    public UiTraceApplyPopupWindow( View oAnchor )
    {
        super();

        m_oAnchorView = oAnchor;
        m_oCoreinInterface = CoCoreFunctionInterface.getInstance();

        // Because a parent is passed, the layout is attached to that throwaway FrameLayout and the
        // FrameLayout itself is returned, so mView is the wrapper holding the layout.
        mView = LayoutInflater.from( m_oAnchorView.getContext() ).inflate(R.layout.frame_trace_popupwindow_layout, new FrameLayout( m_oAnchorView.getContext() ));
        m_oPopupWindow = new PopupWindow( mView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Focus, outside touches and a non-null background together let a tap outside the popup or
        // the back key dismiss it, which runs the listener registered in show().
        m_oPopupWindow.setFocusable(true);
        m_oPopupWindow.setOutsideTouchable(true);
        m_oPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView btnThis = (TextView) mView.findViewById(R.id.text1);
        btnThis.setOnClickListener(this);
        btnThis.setText(R.string.string_trace_this_apply);
        TextView btnAll = (TextView) mView.findViewById(R.id.text2);
        btnAll.setOnClickListener(this);
        btnAll.setText(R.string.string_trace_all_apply);
    }

    public void show()
    {
        Rect mRectPopup = new Rect();
        // The global visible rect is in screen coordinates, which is what showAtLocation with
        // NO_GRAVITY expects for its x and y.
        m_oAnchorView.getGlobalVisibleRect(mRectPopup);
        m_oAnchorView.setSelected(true);
        m_oPopupWindow.showAtLocation(m_oAnchorView, Gravity.NO_GRAVITY, getPopupPositionX(mRectPopup), getPopupPositionY(mRectPopup));
        // This is registered after showing and again on every show, replacing the previous
        // listener; it undoes the setSelected(true) above.
        m_oPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                m_oAnchorView.setSelected(false);
            }
        });
    }

    private int getPopupPositionX(Rect mRectPopup){

        int width = mRectPopup.right - mRectPopup.left;

        // Centers the popup over the anchor. Example: anchor 100 to 300 (width 200) and content
        // width 120 give 300 - 60 - 100 = 140, so the popup spans 140 to 260 around the center at
        // 200.
        return mRectPopup.right - getContentWidth()/2 - width/2;
    }

    private int getPopupPositionY(Rect mRectPopup ){

        // Example: anchor top 500 and content height 80 give 420, so the popup's bottom edge sits
        // on the anchor's top.
        return mRectPopup.top - getContentHeight();
    }

    private int getContentWidth()
    {
        int iWidth;
        // A width of 0 means no layout has happened yet, so measure(0, 0), unspecified in both
        // directions, gives the content's natural size.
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
        // The check uses the width, so the height is measured in exactly the cases where
        // getContentWidth measures.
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
        // Any other id sends no value, but the popup is still dismissed below.
        if(nID == R.id.text1)
            m_oCoreinInterface.setWordTrackApplyChange(1);
        else if(nID == R.id.text2)
            m_oCoreinInterface.setWordTrackApplyChange(2);

        m_oPopupWindow.dismiss();
    }
}
