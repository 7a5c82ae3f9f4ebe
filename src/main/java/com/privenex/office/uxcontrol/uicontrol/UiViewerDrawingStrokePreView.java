/*
 * Draws a pen stroke preview for the viewer into a bitmap 244 by 54 dp in size and shows it as
 * this image view's content. init() converts that box to pixels and derives the factor applied to
 * the pen size. initPreview() builds the curved path, and makePreviewPathLinear() builds a
 * straight one on demand. Each of the three setters stores its value and calls updatePreview(),
 * which redraws with the inherited paint and canvas.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import com.privenex.util.EditorUtil;

/**
 * <pre>
 * UiStrokePreview custom subclass.
 * used for Viewer.
 */
@SuppressLint("NewApi") public class UiViewerDrawingStrokePreView extends UiStrokePreview
{
	private static final int VIEWER_PREVIEW_WIDTH		= 244;
    private static final int VIEWER_PREVIEW_HEIGHT		= 54;
    
    /**
     * This is scaled by mResulutionControl to get the stroke width in pixels.
     */
    private int m_nPenSize;
    /**
     * This stroke alpha defaults to 255 (opaque) and is multiplied by m_EnableOpacity when drawn.
     */
    private int m_nPenTransparency = 255;
    private int m_nPenMode = 0;
    /**
     * This is 1 or 0.7, depending on the enabled state at the last setPenMode call.
     */
    private float m_EnableOpacity = 1.f;
    /**
     * This path is built only the first time pen mode 8 is drawn.
     */
    private Path m_oPreviewPathLinear = null;
        
    /**
     * This is the pixels per dp of the preview width, halved, and it multiplies the pen size.
     */
    private float mResulutionControl;

    // for manual drawing
    // note - Screen resolution affects to the pen size.
    //		  To keep proper simulating, we need to applying density of the screen.
    private int mPreviewWidth; 		// ImageView peview width
    private int mPreviewHeight;		// ImageView peview height
  
    public UiViewerDrawingStrokePreView(Context context) 
    {
    	super(context, null);
    	init();
    }

    public UiViewerDrawingStrokePreView(Context context, AttributeSet attrs) 
    {
    	super(context, attrs, 0);
    	init();
    }

    public UiViewerDrawingStrokePreView(Context context, AttributeSet attrs, int defStyle) 
    {
    	super(context, attrs, defStyle);
    	init();
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UiViewerDrawingStrokePreView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
    	super(context, attrs, defStyle, defStyleRes);
    	init();
    }
    
    private void init()
    {
		// Both sizes are kept in pixels because the bitmap is allocated in pixels.
		mPreviewWidth = (int)EditorUtil.dipToPx(m_oContext, VIEWER_PREVIEW_WIDTH);
		mPreviewHeight = (int)EditorUtil.dipToPx(m_oContext, UiViewerDrawingStrokePreView.VIEWER_PREVIEW_HEIGHT);
			
		// The width is cast before the division, so the ratio keeps its fraction. Example: 366 px /
		// 244 gives 1.5, times 0.5 gives 0.75.
		mResulutionControl = (((float)mPreviewWidth / VIEWER_PREVIEW_WIDTH) * 0.5f);
    }

    @Override
	protected void initPreview()
	{
		m_oPreviewPath = new Path();
		m_oPreviewPath.reset();
		// The curve runs from x 30 to 230 dp and starts and ends at y 23 dp, near the middle of
		// the 54 dp height. Its control points at -9 and 56 dp bend it up and then down.
		m_oPreviewPath.moveTo( (int)EditorUtil.dipToPx(m_oContext, 30),  (int)EditorUtil.dipToPx(m_oContext, 23));
		m_oPreviewPath.cubicTo((int)EditorUtil.dipToPx(m_oContext, 100), (int)EditorUtil.dipToPx(m_oContext, -9), 
				 	    	   (int)EditorUtil.dipToPx(m_oContext, 160), (int)EditorUtil.dipToPx(m_oContext, 56), 
				 	    	   (int)EditorUtil.dipToPx(m_oContext, 230), (int)EditorUtil.dipToPx(m_oContext, 23));
	}
	
    @Override
	public void updatePreview()
	{
        int nBitmapWidth = mPreviewWidth;
        int nBitmapHeight = mPreviewHeight;
		// A new bitmap is allocated on every call, so each setter call creates one.
		Bitmap cb = Bitmap.createBitmap(nBitmapWidth, nBitmapHeight, Bitmap.Config.ARGB_8888);
		// Example: pen size 10 with a factor of 0.75 gives a 7.5 px stroke.
		m_oPaint.setStrokeWidth(m_nPenSize * mResulutionControl);
		m_oPaint.setStyle(Paint.Style.STROKE);

		// Example: transparency 255 while disabled gives 255 * 0.7 = 178.5, which is cast to 178.
		m_oPaint.setAlpha((int)(m_nPenTransparency * m_EnableOpacity));
		
		// The inherited canvas now draws into cb, which becomes the displayed image below.
		m_oCanvas.setBitmap(cb);

		// pen mode 8 is previewed with a straight line
		if(m_nPenMode == 8)
		{
			if(m_oPreviewPathLinear == null)
				makePreviewPathLinear();
			
			m_oCanvas.drawPath(m_oPreviewPathLinear, m_oPaint);
		}
		else
			m_oCanvas.drawPath(m_oPreviewPath, m_oPaint);

    	setImageBitmap(cb);
    	invalidate();
	}

    private void makePreviewPathLinear()
    {
		m_oPreviewPathLinear = new Path();
		m_oPreviewPathLinear.reset();
		m_oPreviewPathLinear.moveTo( (int)EditorUtil.dipToPx(m_oContext, 30),  (int)EditorUtil.dipToPx(m_oContext, 23));
		// The line uses the same endpoints as the curve, so both previews span the same width at
		// 23 dp.
		m_oPreviewPathLinear.lineTo((int)EditorUtil.dipToPx(m_oContext, 230), (int)EditorUtil.dipToPx(m_oContext, 23));
    }
    
    @Override
    public void setPenSize(int nPenSize)
    {
    	m_nPenSize = nPenSize;
    	updatePreview();
    }
    
    @Override
    public int getPenSize()
    {
    	return m_nPenSize;
    }
	
    public void setPenTransparency(int nPenTransparency)
    {
    	m_nPenTransparency = nPenTransparency;
    	updatePreview();
    }
    
    public int getPenTransparency()
    {
    	return m_nPenTransparency;
    }
   
    public void setPenMode(int nPenMode)
    {
    	// The enabled state is read only here, so enabling or disabling the view later leaves the
    	// opacity unchanged until setPenMode runs again.
    	m_nPenMode = nPenMode;
    	
    	// application specific
    	if(this.isEnabled() == false)
    	{
        	m_EnableOpacity = 0.7f;
    		// The whole view fades to 0.3 while the stroke alpha also drops to 70%, and the two
    		// effects combine.
    		setAlpha(0.3f);
    	}
    	else
    	{
        	m_EnableOpacity = 1.f;
    		setAlpha(1.0f);
    	}
    	updatePreview();
    }
}
