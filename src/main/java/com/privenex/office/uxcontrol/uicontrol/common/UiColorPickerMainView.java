/*
 * Draws a two-axis colour field for one base colour and reports the colour under a tapped point.
 * UpdateMainColors fills a 256-entry column table that runs from white to the base colour.
 * DrawMainView paints each column as a vertical fade to black into an offscreen bitmap, and onDraw
 * copies that bitmap inside a nine-patch frame with an indicator at the touch point. Init must run
 * before the view is laid out, drawn or touched, because the paint, gesture detector, frame
 * bitmaps and listener all come from it; the offscreen bitmap only exists once onSizeChanged has
 * run.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class UiColorPickerMainView extends View implements GestureDetector.OnGestureListener {

    public interface OnColorPickerMainListener{
        public void OnChangeColorAndValue(int color);
    }
    
    /**
     * Held in view coordinates, not bitmap coordinates, and reset to the view centre on every
     * resize.
     */
    private Point   mTouchPoint         = new Point();
    /**
     * Column colours: index 0 is always white and index 255 is exactly the base colour.
     */
    private int[]   mMainColors         = new int[256];
    private Rect    mMainViewBgRect     = new Rect();
    private Rect    mMainViewRect       = new Rect();
    private Rect    mMainViewBlackRect  = new Rect();
    
    private Canvas  mMainViewCanvas     = null;
    private Bitmap  mMainViewBitmap     = null;    
    private NinePatch mMainViewBg       = null;
    private Bitmap  mPoint              = null;    
    
    private Paint   mPaint;
    private OnColorPickerMainListener mListener = null;
    private GestureDetector mGestureDetector = null;
    
    public UiColorPickerMainView(Context context) {
        super(context);
    }

    public UiColorPickerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiColorPickerMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UiColorPickerMainView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)  {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Must be called before layout, because onSizeChanged and DrawMainView use mPaint and onDraw
     * uses the frame and indicator bitmaps created here.
     */
    public void Init(OnColorPickerMainListener listener, int color) {
        mListener = listener;
        mGestureDetector = new GestureDetector(this);
        mPaint = new Paint();
        
        Bitmap oNinePatchBitmap     = BitmapFactory.decodeResource(getResources(), R.drawable.popup_colorpicker_colorbg);
        mMainViewBg                 = new NinePatch(oNinePatchBitmap, oNinePatchBitmap.getNinePatchChunk(), ""); 
        mPoint                      = BitmapFactory.decodeResource(getResources(), R.drawable.popup_colorpicker_indi_color);
        UpdateMainColors(color);
    }
    
    /**
     * Linear interpolation per channel with integer division; for a red channel of 55 at i = 128
     * the result is 255 - 200*128/255 = 255 - 100 = 155. Before the first onSizeChanged this only
     * fills the table, because DrawMainView returns while there is no canvas.
     */
    public void UpdateMainColors( int color ){
        int i,red,green,blue;
        
        for( i=0;i<256;i++){
            red     = 255 - (255 - Color.red(color))*i/255;
            green   = 255 - (255 - Color.green(color))*i/255;
            blue    = 255 - (255 - Color.blue(color))*i/255;
            
            mMainColors[i] = Color.rgb(red, green, blue);
        }
        DrawMainView();
    }
    
    private void DrawMainView(){
        if(mMainViewCanvas == null )            return;
        
        // Spreads 256 columns across the bitmap width, for example a width of 511 gives columns
        // 2.0 pixels wide, drawn at x = 0, 2, 4 and so on.
        float w = (float)(mMainViewRect.width() + 1)/256.0f;
        mPaint.setStrokeWidth(w);
        
        // each column fades vertically from its main color to black
        for(int i=0;i<256;i++){
            int[] color = {mMainColors[i],Color.BLACK};
            Shader aShader = new LinearGradient(0, 0, 0, mMainViewRect.height(), color, null, Shader.TileMode.REPEAT);
            mPaint.setShader(aShader);
            
            mMainViewCanvas.drawLine(w*i,0, w*i, mMainViewRect.height(), mPaint);
        }
        // Redrawing changes the pixel under the current touch point, so the listener is told the
        // new colour without a new tap.
        ChangeMainViewColor();
        invalidate();
    }
    
    private void ChangeMainViewColor(){
        // Rect.contains excludes the right and bottom edges and the bitmap matches mMainViewRect's
        // size, so the shifted point is always a valid pixel index.
        if(mMainViewRect.contains(mTouchPoint.x,mTouchPoint.y)){
            int color = mMainViewBitmap.getPixel(mTouchPoint.x-mMainViewRect.left,mTouchPoint.y-mMainViewRect.top);
            // Requires Init to have set a non-null listener; there is no null check here.
            mListener.OnChangeColorAndValue(color);
        }
       
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int nRtlWidth = (int)EditorUtil.dipToPx(getContext(), 4);
        int nBlackRectW = (int)EditorUtil.dipToPx(getContext(), 133.33f);
        int nBlackRectH = (int)EditorUtil.dipToPx(getContext(), 118.67f);
        
        mMainViewBgRect.set(getPaddingLeft(), getPaddingTop(), w-getPaddingRight(), h-getPaddingBottom());
            
        mMainViewRect.set(mMainViewBgRect);
        mMainViewRect.inset(nRtlWidth, nRtlWidth);
        
        mMainViewBlackRect.set(mMainViewRect.left,mMainViewRect.top,mMainViewRect.left + nBlackRectW,mMainViewRect.top + nBlackRectH);

        // Places the selection at the view centre, so the redraw below reports the centre colour
        // after every resize.
        mTouchPoint.set(w/2, h/2);
        
        // The bitmap is rebuilt at the new inner size, and all columns are repainted into it
        // straight away.
        mMainViewBitmap = Bitmap.createBitmap(mMainViewRect.width(), mMainViewRect.height(), Bitmap.Config.ARGB_8888);
        mMainViewCanvas = new Canvas(mMainViewBitmap);
        
        DrawMainView();
    
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMainViewBg.draw(canvas, mMainViewBgRect);    
        canvas.drawBitmap(mMainViewBitmap, mMainViewRect.left, mMainViewRect.top,null);
        
        // The indicator's top-left corner, not its centre, is drawn at the touch point.
        if(mMainViewRect.contains(mTouchPoint.x,mTouchPoint.y))
            canvas.drawBitmap(mPoint, mTouchPoint.x, mTouchPoint.y,null);     
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector and is consumed here, so the onDown return value below
        // never stops the later events of a gesture from arriving.
        mGestureDetector.onTouchEvent(ev);
        return true;
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {    
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {  
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int x = (int)e.getX();
        int y = (int)e.getY();
        
        // Taps outside the inner colour area are ignored and keep the previous selection.
        if(mMainViewRect.contains(x,y)){
            mTouchPoint.set(x, y);
            ChangeMainViewColor();
            invalidate();
        }
        return true;
    }
}
