/*
 * Builds a 424 by 102 colour spectrum in memory, draws it with a marker at the last touched point,
 * and reports the colour under that point to a listener. Every constructor calls init, which
 * decodes the marker image and runs makeSpectrum, so the bitmap exists before any draw or touch.
 * Touch handling stores the touch coordinates in x and y, clamps them, reads the pixel through
 * getColor and redraws. setXY and getXY let callers place or read the marker directly.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.R;

public class GrdientColorPicker extends View {
	/**
	 * Callback that onTouchEvent notifies with an opaque colour read from the spectrum bitmap.
	 */
	public static interface GrdientColorChangedListener {
	    /**
	     * Called when the color changes.
	     */
	    void onColorChanged(int color);
	}
	private Context context;
    private Bitmap spectrum;
    private Bitmap selector;
    private int WIDTH, HEIGHT;
    /**
     * Marker position in view pixels, shared by getColor, onDraw, setXY and onTouchEvent.
     */
    private int x = 0, y = 0;
    
    private GrdientColorChangedListener mGrdientColorChangedListener = null;
    
    public GrdientColorPicker(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GrdientColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GrdientColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }
	
    // Initialize the field values.
    private void init() {
        selector = BitmapFactory.decodeResource(getResources(), R.drawable.pen_color_focus_02);
        WIDTH = 424;
    	HEIGHT = 102;
        makeSpectrum();
    }
	
    public boolean getAvailableColor() {
    	return spectrum==null?false:true;
    }
    
	/**
	 * Clamps the stored position into the bitmap before reading, so x of -5 becomes 0 and x of 500
	 * becomes 423. If getPixel rejects the point, black is returned.
	 */
	public int getColor()  {
		if (x<0) x = 0;
		if (y<0) y = 0;
		if (x>=WIDTH) x = WIDTH-1;
		if (y>=HEIGHT) y = HEIGHT-1;
		
		int color = Color.BLACK;
		try {
			color = spectrum.getPixel(x, y);
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
        // OR-ing in the alpha byte forces a fully opaque result.
        return color | 0xFF000000;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(this.spectrum, 0, 0, null);

        // Shifts the marker 7.5 px up and left so it sits around the point instead of hanging from
        // its corner. Save and restore keep the shift from reaching later drawing.
        canvas.save();
        canvas.translate(x - 7.5f, y - 7.5f);
        canvas.drawBitmap(this.selector, 0, 0, null);
        canvas.restore();
    }
    
    /**
     * Works in two passes: it draws a single hue row and samples it, then gives each of the 424
     * columns its own vertical gradient built from that column's sample.
     */
    private void makeSpectrum() {
    	// Hue 그라디언트 값 생성
        int[] hue = new int[] {0xFFFF0000   ,0xFFFFFF00,0xFF00FF00,0xFF00FFFF,0xFF0000FF   ,0xFFFF00FF};
               
        // Six stops spaced 0.2 apart, which across 424 px fall near x = 0, 85, 170, 254, 339 and
        // 424.
        float[] pos = new float[] {0.0f, .2f, .4f, .6f, .8f, 1.0f};

        // Saturation 가 값 생성
        float[] pos1 = new float[] {0.0f, .5f, 1.0f};
 
        // Draw the hue row once and sample its pixels
        this.spectrum = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(this.spectrum);
        Shader shader = new LinearGradient(0, 0, WIDTH, 0, hue, pos, Shader.TileMode.CLAMP);
        Paint mOvalHueSat = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOvalHueSat.setShader(shader);
        mOvalHueSat.setStyle(Paint.Style.FILL);
        mOvalHueSat.setDither(true);
        c.drawRect(new Rect(0, 0, WIDTH, 1), mOvalHueSat);

        // Each column holds white, its sampled hue and black, which the stops 0, 0.5 and 1 place
        // at y = 0, y = 51 and the bottom edge.
        int[][] hueTable = new int[WIDTH][3];
        for(int i = 0; i < WIDTH; i++){
        	hueTable[i][0] = 0xffffffff; //Color.WHITE;
        	// Only row 0 was painted, and the sampled colours carry RGB_565 precision.
        	hueTable[i][1] = spectrum.getPixel(i, 0);
        	hueTable[i][2] = 0xff000000; // Color.BLACK;
        }
        // The temporary bitmap is released and replaced by a full-colour one that holds the final
        // spectrum.
        spectrum.recycle();
        spectrum = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        c = new Canvas(this.spectrum);

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.FILL);
        line.setDither(true);
        for(int i = 0; i < WIDTH; i++) {
        	shader = new LinearGradient(0, 0, 0, HEIGHT, hueTable[i], pos1, Shader.TileMode.CLAMP);
        	line.setShader(shader);
            c.drawLine(i, 0, i, HEIGHT, line);
        }
    }
    
    /**
     * Clamps like getColor and stores the point without invalidating, so the marker moves on the
     * next redraw.
     */
    public void setXY(int x, int y) {
        if (x < 0) x = 0;
		if (y < 0) y = 0;
		if (x >= WIDTH) x = WIDTH - 1;
		if (y >= HEIGHT) y = HEIGHT - 1;
        this.x = x;
        this.y = y;
    }
    
    public int[] getXY(){
    	int[] val = new int[]{
    		this.x,
    		this.y
    	};
    	return val;
    }
    
    /**
     * Set a GrdientColorChangedListener to get notified when the color
     * selected by the user has changed.
     * @param listener
     */
    public void setGrdientColorChangedListener(GrdientColorChangedListener listener) {
    	mGrdientColorChangedListener = listener;
    }
    
    /**
     * Every action except cancel overwrites x and y with the raw touch point, which can lie
     * outside the view until a case below clamps it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_CANCEL) {
	        x = (int)event.getX();
	        y = (int)event.getY();
        }
        
        switch (action) {
	        case MotionEvent.ACTION_DOWN:
	        	// Asks the view three parents up not to intercept, so a surrounding container
	        	// cannot take over the drag.
	        	getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
	     	   	// The down case notifies here and then falls into the move case, so the listener
	     	   	// is called twice for one press.
	     	   	mGrdientColorChangedListener.onColorChanged(getColor());
	     	   	// falls through
	        case MotionEvent.ACTION_MOVE:
	        	getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
	        	if (x < 0) x = 0;
	    		if (y < 0) y = 0;
	    		if (y >= HEIGHT) y = HEIGHT - 1;
	    		if (x >= WIDTH) x = WIDTH - 1;
	        	mGrdientColorChangedListener.onColorChanged(getColor());
	        	invalidate();
	        	break;
	        	
	        // Lifting the finger reports the final colour and lets the ancestor intercept touches
	        // again.
	        case MotionEvent.ACTION_UP:
	        	if (x < 0) x = 0;
	    		if (y < 0) y = 0;
	    		if (x >= WIDTH) x = WIDTH - 1;
	    		if (y >= HEIGHT) y = HEIGHT - 1;
	        	mGrdientColorChangedListener.onColorChanged(getColor());
	
	            invalidate();
	            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
	            break;
	    default:
			break;
        }
        return super.onTouchEvent(event);
     }
}
