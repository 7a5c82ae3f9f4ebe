/*
 * Hosts eight LongTouchButton controls inflated from a layout and forwards their clicks and long
 * presses to an OnRemotePerformedListener, together with the function type assigned to each
 * button. The caller supplies an array of RemoteFunctionObject entries through
 * setRemoteFunctionTypeMap. Array position i sets the enabled state, icon and listeners of the
 * button at index i. Direction bit flags arriving through OnDirectionReceived only flash the
 * matching button's pressed state for a short time, through one BtnPressHandler per button. That
 * path makes no sendRemoteEvent call.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.LongTouchButton;

/**
 * Chromecast Controller Panel
 *
 */
public class RemoteControllerPanel extends LinearLayout implements View.OnClickListener, UxTouchPadGestureDetector.OnDirectionReceiveListener, LongTouchButton.OnLongPressListener
{
    
    /**
     * Receives every click and long press; while it is null, sendRemoteEvent drops the event.
     */
    OnRemotePerformedListener m_oOnRemotePerformedListener;
        
    /**
     * Indexed by the RemoteBtnIndex constants and filled once in init, from button1 to button8 in
     * that order.
     */
    LongTouchButton[] m_oButtonArray = new LongTouchButton[REMOTE_CONTROLLER_BUTTON_COUNT];
    /**
     * One handler per button at the same index, each owning the timed release of that button's
     * pressed state.
     */
    BtnPressHandler[] m_oPressHandler = new BtnPressHandler[REMOTE_CONTROLLER_BUTTON_COUNT];    

    /**
     * Position i describes the button at the same index of m_oButtonArray; stays null until
     * setRemoteFunctionTypeMap is called.
     */
    RemoteControllerFunction.RemoteFunctionObject[] m_oRemoteFuncMap;

    /**
     * Sizes both arrays above and matches the eight RemoteBtnIndex slots, 0 through 7.
     */
    public static final int REMOTE_CONTROLLER_BUTTON_COUNT = 8;
    
    /**
    * Defines remote button index
    *
    */
    class RemoteBtnIndex
    {
        /**
         * Array slots for the buttons, in the order of the layout ids, so ZOOMOUT is button1 and
         * DOWN is button8.
         */
        static final int ZOOMOUT = 0;
        static final int ZOOMIN = 1;

        static final int UP = 2;

        static final int PREPAGE = 3;

        static final int LEFT = 4;
        static final int RIGHT = 5;

        static final int NEXTPAGE = 6;

        static final int DOWN = 7;
    }
    
    /**
     * constructor
     * @param context
     */
    public RemoteControllerPanel(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     */
    public RemoteControllerPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public RemoteControllerPanel(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * constructor
     * for API 21, Lollipop
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RemoteControllerPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    
    /**
     * init
     * @param context
     */
    private void init(Context context)
    {
        // Attaches the layout as children of this panel, which must happen before findViewById can
        // locate the buttons.
        LayoutInflater.from(context).inflate(R.layout.remote_controll_layout, this, true);
       
        m_oButtonArray[RemoteBtnIndex.ZOOMOUT] = (LongTouchButton)findViewById(R.id.button1);
        m_oButtonArray[RemoteBtnIndex.ZOOMIN] = (LongTouchButton)findViewById(R.id.button2);

        m_oButtonArray[RemoteBtnIndex.UP] = (LongTouchButton)findViewById(R.id.button3);

        m_oButtonArray[RemoteBtnIndex.PREPAGE] = (LongTouchButton)findViewById(R.id.button4);

        m_oButtonArray[RemoteBtnIndex.LEFT] = (LongTouchButton)findViewById(R.id.button5);
        m_oButtonArray[RemoteBtnIndex.RIGHT] = (LongTouchButton)findViewById(R.id.button6);

        m_oButtonArray[RemoteBtnIndex.NEXTPAGE] = (LongTouchButton)findViewById(R.id.button7);

        m_oButtonArray[RemoteBtnIndex.DOWN] = (LongTouchButton)findViewById(R.id.button8);
        
        // The handlers are created on the thread running the constructor, so their delayed
        // messages are delivered on that thread's Looper.
        for (int i = 0; i < REMOTE_CONTROLLER_BUTTON_COUNT; i++)
        {
            m_oPressHandler[i] = new BtnPressHandler(m_oButtonArray[i]);
        }
    }
    
    /**
     * setRemoteFunctionTypeMap
     * you can set Remote function by this method
     * @param a_oRemoteFuncMapArray
     */
    public void setRemoteFunctionTypeMap(RemoteControllerFunction.RemoteFunctionObject[] a_oRemoteFuncMapArray)
    {
        // Kept for later lookups in findFunctionTypeByView; position i configures button i, so the
        // array must hold at most eight entries.
        m_oRemoteFuncMap = a_oRemoteFuncMapArray;
        registFunctionButton(m_oRemoteFuncMap);
    }
    
    /**
     * setOnRemotePerfomedListener
     * you can set your Listener
     * @param a_oOnRemotePerfomedListener
     */
    public void setOnRemotePerfomedListener(OnRemotePerformedListener a_oOnRemotePerfomedListener)
    {
        m_oOnRemotePerformedListener = a_oOnRemotePerfomedListener;
    }
    
    /**
     * registFunctionButton
     * @param a_oRemoteFuncMapArray
     */
    private void registFunctionButton(RemoteControllerFunction.RemoteFunctionObject[] a_oRemoteFuncMapArray)
    {   
        // Walks only the supplied entries, so buttons beyond the array length keep whatever state
        // and listeners they already had.
        for (int i = 0; i < a_oRemoteFuncMapArray.length; i++)
        {
            m_oButtonArray[i].setEnabled(a_oRemoteFuncMapArray[i].enable);
            m_oButtonArray[i].setImageResource(a_oRemoteFuncMapArray[i].functionType.getRedId());
            
            if (a_oRemoteFuncMapArray[i].enable == true)
            {
                m_oButtonArray[i].setOnClickListener(this);
                
                // Only function types that report continuous behavior also receive long presses
                // through OnLongPress.
                if (m_oRemoteFuncMap[i].functionType.isContinuousFunc() == true)
                {
                    m_oButtonArray[i].setOnLongPressListener(this);
                }
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.privenex.office.uxcontrol.customwidget.LongTouchButton.OnLongPressListener#OnLongPress(android.view.View)
     */
    @Override
    public void OnLongPress(View v)
    {
        // Long presses and clicks share the same lookup and dispatch, so the listener sees the
        // same function type for both.
        sendRemoteEvent(v, findFunctionTypeByView(v));
    }
       
    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v)
    {
        sendRemoteEvent(v, findFunctionTypeByView(v));
    }
    
    /**
     * findFunctionTypeByView
     * @param a_oPerformView
     * @return
     */
    private RemoteControllerFunction.RemoteFunctionType findFunctionTypeByView(final View a_oPerformView)
    {
        // Matches the view against each button slot and returns the function type at the same
        // index; a view that is not one of the buttons yields NONE. Listeners are only attached to
        // buttons whose index lies within the map, so the lookup stays in range.
        for (int i = 0; i < m_oButtonArray.length; i++)
        {
            if (a_oPerformView.equals(m_oButtonArray[i]))
            {
                return m_oRemoteFuncMap[i].functionType;
            }
        }
        return RemoteControllerFunction.RemoteFunctionType.NONE;
    }
    
    /**
     * sendRemoteEvent
     * @param a_oPerformView
     * @param a_oRemoteFunctionType
     */
    private void sendRemoteEvent(final View a_oPerformView, final RemoteControllerFunction.RemoteFunctionType a_oRemoteFunctionType)
    {
        if (m_oOnRemotePerformedListener != null)
            m_oOnRemotePerformedListener.OnRemoteButtonPerformed(a_oPerformView, a_oRemoteFunctionType);
    }
 
    /**
     * Chromecast Controller Panel direction listener
     * @param nDirection
     */
    @Override
    public void OnDirectionReceived(final int nDirection)
    {
        // Each direction is a separate bit, so several can fire in one call: for example 0x101
        // sets both the LEFT and RIGHT bits and flashes both buttons. PREPAGE and NEXTPAGE have no
        // bit and are never pressed from here.
        if ((nDirection & 0x1) == 0x1)
        {
            performRemoteBtnPress(RemoteBtnIndex.LEFT);
        }
        
        if ((nDirection & 0x100) == 0x100)
        {
            performRemoteBtnPress(RemoteBtnIndex.RIGHT);
        }
        
        if ((nDirection & 0x10) == 0x10)
        {
            performRemoteBtnPress(RemoteBtnIndex.UP);
        }
        
        if ((nDirection & 0x1000) == 0x1000)
        {
            performRemoteBtnPress(RemoteBtnIndex.DOWN);
        }    
        
        if ((nDirection & 0x10000) == 0x10000)
        {
            performRemoteBtnPress(RemoteBtnIndex.ZOOMIN);
        }
        
        if ((nDirection & 0x100000) == 0x100000)
        {
            performRemoteBtnPress(RemoteBtnIndex.ZOOMOUT);
        }
    }
    
    /**
     * performRemoteBtnPress
     * @param btnIdx
     */
    private void performRemoteBtnPress(int btnIdx)
    {
        // Dropping any pending release first restarts the 300 ms window. A second press 200 ms
        // after the first keeps the button pressed until 300 ms after the second press. Otherwise
        // it would be released at the first press's deadline.
        m_oPressHandler[btnIdx].removeMessages(BtnPressHandler.PRESS_MSG);
        m_oPressHandler[btnIdx].press();
    }
           
    /**
     * Shows a pressed state on one button and clears it PRESSED_TIME milliseconds later through a
     * delayed PRESS_MSG.
     */
    class BtnPressHandler extends Handler
    {
        /** message that releases the pressed state */
        static final int PRESS_MSG = 256;
        
        /** button pressed time */
        static final int PRESSED_TIME = 300;

        private View pressBtn;
        
        public BtnPressHandler(View pressBtn)
        {
            this.pressBtn = pressBtn;
        }
        
        public void press()
        {
            // A disabled button never shows as pressed and schedules no release.
            if (pressBtn.isEnabled() == true)
            {
                pressBtn.setPressed(true);
                unpress();
            }
        }
        
        public void unpress()
        {
            // Clearing through a delayed message rather than at once keeps the pressed look
            // visible for 300 ms.
            this.sendEmptyMessageDelayed(PRESS_MSG, PRESSED_TIME);
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case PRESS_MSG:
                    pressBtn.setPressed(false);
                    break;

                default:
                    break;
            }
        }
    }
    
    /**
     * on Remote button Press listener
     *
     */
    public interface OnRemotePerformedListener
    {
        /**
         * Called for each click or long press of a button that had a listener attached, with the
         * view and its mapped function type.
         */
        public void OnRemoteButtonPerformed(View a_oPerformView, final RemoteControllerFunction.RemoteFunctionType a_oRemoteFunctionType);
    }
}
