/*
 * A RelativeLayout that serves as the ribbon container. It consumes every touch that reaches it.
 * When it is attached to a window and has a document layout, it clears an initialisation flag
 * shortly afterwards, using two posts to that layout.
 */
package com.privenex.office.ribbon;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.akaribbon.rule.RibbonModalTabListener;

public class BaseRibbonLayout extends RelativeLayout
{
    private static final String PINMODE_PREFERENCE_KEY = "usepin";
   
   
    public static final int RIBBON_AVAILABLE_HEIGHT = 128;
   
    private boolean m_bAnimating;
   
    private boolean     m_bIsRibbonMoving;
 
    private LinearLayout    m_oShadowLayout;
    private View            m_oDocLayout;
    private View            m_oQATLayout;
 
    private Animation    m_oIncomingAnimation;
    private Animation    m_oOutgoingAnimation;
   

    /**
     * Starts true and becomes false only inside the delayed runnable in onAttachedToWindow.
     */
    private boolean     m_bInitDoc = true;

    private ImageButton     m_oModalCloseBtn;
    private CheckBox        m_oPinBtn;
   
    private RibbonModalTabListener mModalTabListener;
   
    public BaseRibbonLayout( Context _context, AttributeSet _attr )
    {
        super( _context, _attr );
    }
 
    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // Returning true marks the touch as handled, so it is not passed to the parent or to views
        // behind this layout.
        return true;
    }
 
    public void setModalTabListener( RibbonModalTabListener modalListener, Activity activity )
    {
        // Only the listener is kept, and notifyTabChanged checks it for null.
        mModalTabListener = modalListener;
    }
   
    public void notifyTabChanged()
    {
        if( mModalTabListener != null )
        {
        }
    }
   
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
       
        // With no document layout there is nothing to post to, so m_bInitDoc stays true.
        if( m_oDocLayout != null )
        {
            // post waits until the document layout's queue reaches this runnable, then postDelayed
            // adds a further 50 ms before the flag is cleared.
            m_oDocLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    m_oDocLayout.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            m_bInitDoc = false;
                        }
                    }, 50);
                }
           });
        }
    }
}
