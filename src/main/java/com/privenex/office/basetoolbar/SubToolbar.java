/*
 * A popup sub-toolbar view. It inflates the button layout of a SubToolbarItem and draws its own
 * five-piece background, with an arrow under a tip position. SetInit must run first: it stores the
 * listener and item, marks colour toolbars by ID, inflates the layout into this view and binds the
 * button images. The button-state methods walk a TypedArray of resource pairs, with the button
 * view ID at even indices and the image at odd ones. Button clicks are forwarded to the listener,
 * and SetTipPos supplies the screen position that onDraw uses to place the arrow.
 */
package com.privenex.office.basetoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice.R;

public class SubToolbar extends LinearLayout implements ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, SubToolbarBtn.OnSubToolbarBtnListener
{
    public interface OnSubToolbarListener
    {
        public void OnClickSubToolbar(int nSubToolbarID, int nSubToolbarBtnID);
    }
    
    /**
     * Null until SetInit, and OnClickSubToolbarBtn calls it without a check.
     */
    private OnSubToolbarListener mListener          = null;
    private SubToolbarItem       mSubToolBarItem    = null;
    /**
     * When true, selection matches a button's colour value instead of its view ID.
     */
    private Boolean              mColorToolbar      = false;
    /**
     * Screen coordinates set by SetTipPos; only m_TipX is read, in onDraw. While it is -1, the
     * arrow lands left of the view's origin.
     */
    private int                  m_TipX             = -1;
    private int                  m_TipY             = -1;
    private final String         LOG_CAT            = "SubToolBar";
    
    public SubToolbar(Context context)
    {
        super(context);
    }
    
    public SubToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public View SetInit(OnSubToolbarListener listener, SubToolbarItem subToolBarItem)
    {
        mListener = listener;
        mSubToolBarItem = subToolBarItem;
        
        // 색상 선택용 서브툴바
        switch(subToolBarItem.getSubtoolbarID())
        {
        // Sub-toolbar IDs 6, 7, 16, 17, 36 and 37 get colour handling; any other ID leaves the
        // flag unchanged.
        case 6:
        case 7:            
        case 16:
        case 17:            
        case 36:
        case 37:
            mColorToolbar = true;
            break;
        default:
            break;
        }
        
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout is added as child 0 of this view, and inflate returns
        // this view rather than the layout root.
        View view = inflater.inflate(subToolBarItem.getSubToolbarLayout(), this, true);
        
        // Must come after inflation, because the buttons are looked up by ID among the new
        // children.
        SetSubToolbarBtn();
        
        return view;
    }

    
    public void SetTipPos(int x, int y)
    {
        m_TipX = x;
        m_TipY = y;
    }
    
    
    private void SetSubToolbarBtn()
    {
        // popup subtoolbar TypedArray로 관리
        TypedArray ta = getResources().obtainTypedArray(mSubToolBarItem.getSubToolbarResource());
        
        // Steps over the pairs two entries at a time, so a resource list of 6 entries binds 3
        // buttons.
        for(int i=0; i < ta.length(); i+=2)
        {
            SubToolbarBtn subBtn =  (SubToolbarBtn)findViewById(ta.getResourceId(i, 0));
            // Passes this toolbar, the ID of the inflated layout root (child 0), the image
            // resource and the colour flag.
            subBtn.setImageResource(this, getChildAt(0).getId(), ta.getResourceId(i+1, 0), mColorToolbar); 
        }
        
        // Each method here that obtains a TypedArray recycles it once done.
        ta.recycle();
    }
    
    
    /**
     * Puts every matching button in state 2 and every other button in state 0. For colour toolbars
     * nSubBtnID is compared with each button's colour; otherwise it is compared with the button's
     * view ID. Passing -1 clears all buttons unless a colour button's colour equals -1.
     */
    public void InitSelectedSubToolbarBtn(int nSubBtnID)
    {
        int nSubToolbarBtnID = 0;
        
        // popup subtoolbar TypedArray로 관리
        TypedArray ta = getResources().obtainTypedArray(mSubToolBarItem.getSubToolbarResource());
        
        for(int i=0; i < ta.length(); i+=2)
        {
            nSubToolbarBtnID = ta.getResourceId(i, 0);
            SubToolbarBtn subToolbarBtn =  (SubToolbarBtn)findViewById(nSubToolbarBtnID);
            
            // 모든 버튼 초기화 
            if(mColorToolbar == true && nSubBtnID == subToolbarBtn.getColor()){
                subToolbarBtn.setBtnState(2);
            }else if(mColorToolbar == false && nSubBtnID == nSubToolbarBtnID){
                subToolbarBtn.setBtnState(2);
            }else{
                subToolbarBtn.setBtnState(0);
            }
        }
        
        ta.recycle();
    }

    // 서브툴바 배열 크기만큼 MULTISELECT. 
    public void InitMultiSelectedSubToolbarBtn(int[] array)
    {
        if (null == array)
            return;
        
        TypedArray ta = getResources().obtainTypedArray(mSubToolBarItem.getSubToolbarResource());
        // Applies array[i] as the state of the i-th button only when the array has one entry per
        // pair. For example, 4 buttons (8 entries) need 4 values; any other length clears every
        // selection instead.
        if((ta.length() == (array.length * 2)))
        {
            int nSubToolbarBtnID = 0;
            for(int i=0; i<array.length; i++)
            {
                nSubToolbarBtnID = ta.getResourceId((i*2), 0);
                SubToolbarBtn subToolbarBtn =  (SubToolbarBtn)findViewById(nSubToolbarBtnID);
                subToolbarBtn.setBtnState(array[i]);
            }
        }
        else
            InitSelectedSubToolbarBtn(-1);
        
        ta.recycle();
    }
    
    public void InitDisabledSubToolbarBtn(int[] array)
    {
        if (null == array)
            return;
        
        // Uses the same length check and fallback as the multi-select method, with each array
        // value applied directly as that button's state.
        TypedArray ta = getResources().obtainTypedArray(mSubToolBarItem.getSubToolbarResource());
        if((ta.length() == (array.length * 2)))
        {
            int nSubToolbarBtnID = 0;
            for(int i=0; i<array.length; i++)
            {
                nSubToolbarBtnID = ta.getResourceId((i*2), 0);
                SubToolbarBtn subToolbarBtn =  (SubToolbarBtn)findViewById(nSubToolbarBtnID);
                subToolbarBtn.setBtnState(array[i]);
            }
        }
        else
            InitSelectedSubToolbarBtn(-1);
        
        ta.recycle();
    }

    public void OnClickSubToolbarBtn(int nSubToolbarID, int nSubToolbarBtnID)
    {
    	// A click before SetInit would throw NullPointerException, since mListener is still null.
    	mListener.OnClickSubToolbar(nSubToolbarID, nSubToolbarBtnID);
    }
    
    protected void onDraw (Canvas canvas) 
    {
        super.onDraw(canvas);
    	
        // The view's screen position turns the screen-space tip X into local coordinates for the
        // arrow.
        int []arrPos = new int[2];
        getLocationOnScreen(arrPos);
        CMLog.d(LOG_CAT, "location x = " + arrPos[0] + " || location y =" + arrPos[1]);	
        // Defaults are the one-line background pieces. Line counts 2, 3 and 4 switch to taller
        // variants, and any other count keeps the defaults.
        int nResLeftID = R.drawable.toolbar_2depth_bg_left;
        int nResCenterID = R.drawable.toolbar_2depth_bg_center;
        int nResRightID = R.drawable.toolbar_2depth_bg_right;
        int nResArrowID = R.drawable.toolbar_2depth_bg_arrow;
        
     // popup subtoolbar row count
        if( mSubToolBarItem.getSubToolBarLineCnt() == 2 )
        {
            nResLeftID = R.drawable.toolbar_2depth_2linebg_left;
            nResCenterID = R.drawable.toolbar_2depth_2linebg_center;
            nResRightID = R.drawable.toolbar_2depth_2linebg_right;
            nResArrowID = R.drawable.toolbar_2depth_2linebg_arrow;
        }
        else if( mSubToolBarItem.getSubToolBarLineCnt() == 3 )
        {
            nResLeftID = R.drawable.toolbar_2depth_3linebg_left;
            nResCenterID = R.drawable.toolbar_2depth_3linebg_center;
            nResRightID = R.drawable.toolbar_2depth_3linebg_right;
            nResArrowID = R.drawable.toolbar_2depth_3linebg_arrow;
        }
        else if( mSubToolBarItem.getSubToolBarLineCnt() == 4 )
        {
            nResLeftID = R.drawable.toolbar_2depth_4linebg_left;
            nResCenterID = R.drawable.toolbar_2depth_4linebg_center;
            nResRightID = R.drawable.toolbar_2depth_4linebg_right;
            nResArrowID = R.drawable.toolbar_2depth_4linebg_arrow;
        }
        
        // All four bitmaps are decoded from resources again on every draw.
        Bitmap bitmapLeft = BitmapFactory.decodeResource(getResources(), nResLeftID);
        Bitmap bitmapCenter = BitmapFactory.decodeResource(getResources(), nResCenterID);
        Bitmap bitmapRight = BitmapFactory.decodeResource(getResources(), nResRightID);
        Bitmap bitmapArrow = BitmapFactory.decodeResource(getResources(), nResArrowID);
        
        // Left edge of the arrow, centred under the tip. For tip X 300, view screen X 100 and
        // arrow width 40, the arrow starts at 300 - (20 + 100) = 180.
        int startArrowLeft = m_TipX - (bitmapArrow.getWidth()/2 + arrPos[0]);
        
        CMLog.d(LOG_CAT, "getWidth()= "+ getWidth() + " || getHeight() =" + getHeight());
        CMLog.d(LOG_CAT, "bitmapArrow.getWidth()= "+ bitmapArrow.getWidth() + " || bitmapArrow.getHeight() =" + bitmapArrow.getHeight());
        
        // Five full-height strips in order: left cap, centre up to the arrow, arrow, centre from
        // the arrow to the right cap, and right cap. For width 500 with 30-pixel caps and the
        // arrow at 180–220, the centres fill 30–180 and 220–470.
        Rect leftRt = new Rect (0, 0, bitmapLeft.getWidth(), getHeight());
        Rect arrowRt = new Rect (startArrowLeft, 0, bitmapArrow.getWidth()+startArrowLeft, getHeight());
        Rect centerLeftRt = new Rect(leftRt.right, 0, arrowRt.left, getHeight());
        Rect centerRightRt = new Rect (arrowRt.right,0,getWidth()-bitmapRight.getWidth(),getHeight());
        Rect rightRt = new Rect (centerRightRt.right, 0, getWidth(), getHeight());
        
        // Each whole bitmap is scaled into its strip, so the centre piece stretches sideways and
        // every piece stretches to the view height.
        canvas.drawBitmap(bitmapLeft, new Rect(0 ,0, bitmapLeft.getWidth(), bitmapLeft.getHeight()), leftRt, null);
        canvas.drawBitmap(bitmapCenter, new Rect(0 ,0, bitmapCenter.getWidth(), bitmapCenter.getHeight()), centerLeftRt, null);
        canvas.drawBitmap(bitmapArrow, new Rect(0 ,0, bitmapArrow.getWidth(), bitmapArrow.getHeight()), arrowRt, null);
        canvas.drawBitmap(bitmapCenter, new Rect(0 ,0, bitmapCenter.getWidth(), bitmapCenter.getHeight() ), centerRightRt, null);
        canvas.drawBitmap(bitmapRight, new Rect(0 ,0, bitmapRight.getWidth(), bitmapRight.getHeight() ), rightRt, null);
    }
}
