/*
 * Draws the remote-control touch pad: a background, four edge arrows, two guide lines crossing the
 * middle, and a marker bitmap under each of the first two fingers. onTouchEvent records pointer
 * positions into five fixed slots and requests a redraw, and onDraw later reads the slots,
 * skipping any that hold NOT_DRAW_POS. Only the two- and three-argument constructors load the
 * paints and bitmaps that onDraw uses.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.CommonContext;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class UiTouchPadView extends View {


    public static final long DEFAULT_LOOP_INTERVAL = 100;

    private static final int GUIDE_LINE_COLOR = 0xFFB2B2B6;
    /**
     * Converted from density-independent pixels once, when the class loads, using the activity
     * from CommonContext; arrows sit one padding from the edges and guide lines stop two paddings
     * plus an arrow's size from them.
     */
    private static final int VIEW_PADDING_VALUE = EditorUtil.dipToPixel(CommonContext.getFmActivity(), 12);
    private static final int GUIDE_LINE_WIDTH = EditorUtil.dipToPixel(CommonContext.getFmActivity(), 1);

    private Paint mainCircle;

    private Paint secondaryCircle;

    private Paint horizontalLine;

    private Paint verticalLine;

    private Paint button;

    private int buttonRadius;
    private int joystickRadius;

    private double centerX = 0;
    private double centerY = 0;

    private long loopInterval = DEFAULT_LOOP_INTERVAL;
    private Bitmap topArrowBitmap;
    private Bitmap leftArrowBitmap;
    private Bitmap rightArrowBitmap;
    private Bitmap bottomArrowBitmap;
    private Bitmap touchPointBitmap;
    private final int NOT_DRAW_POS = -1;
    /**
     * One slot per pointer index, holding the last touch coordinates, or NOT_DRAW_POS when no
     * marker should be drawn.
     */
    private int[] xPosition = new int[]{NOT_DRAW_POS,NOT_DRAW_POS,NOT_DRAW_POS,NOT_DRAW_POS,NOT_DRAW_POS};
    private int[] yPosition = new int[]{NOT_DRAW_POS,NOT_DRAW_POS,NOT_DRAW_POS,NOT_DRAW_POS,NOT_DRAW_POS};


    public UiTouchPadView(Context context) {
        super(context);
    }

    public UiTouchPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchPadView();
    }

    public UiTouchPadView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initTouchPadView();
    }

    protected void initTouchPadView()
    {

        setBackgroundResource(R.drawable.touch_area_bg);


        mainCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainCircle.setColor(Color.WHITE);
        mainCircle.setStyle(Paint.Style.FILL_AND_STROKE);

        secondaryCircle = new Paint();
        secondaryCircle.setColor(0xFF00FF00);
        secondaryCircle.setStyle(Paint.Style.STROKE);

        horizontalLine = new Paint();
        horizontalLine.setStrokeWidth(GUIDE_LINE_WIDTH);
        horizontalLine.setColor(GUIDE_LINE_COLOR);


        button = new Paint(Paint.ANTI_ALIAS_FLAG);
        button.setStyle(Paint.Style.FILL);


        // Bitmaps are decoded once and reused on every draw; their sizes drive the arrow and
        // guide-line layout in onDraw.
        topArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_top);
        leftArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);
        rightArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
        bottomArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_bottom);
        touchPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.touch_pointer);

    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Integer division happens before widening: a 301-pixel width gives a centre of 150.0.
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        // The vertical guide runs between the top and bottom arrows with one padding of gap beyond
        // each arrow; the same paint also draws the horizontal guide.
        canvas.drawLine((float)centerX, VIEW_PADDING_VALUE*2 + topArrowBitmap.getHeight(), (float)centerX, this.getHeight()- VIEW_PADDING_VALUE*2 - bottomArrowBitmap.getHeight(), horizontalLine);
        canvas.drawLine(VIEW_PADDING_VALUE*2+leftArrowBitmap.getWidth(), (float)centerY, this.getWidth()-VIEW_PADDING_VALUE*2 - leftArrowBitmap.getHeight()  , (float)centerY, horizontalLine);

        // Each arrow is centred on its axis by subtracting half its size and inset one padding
        // from its edge.
        canvas.drawBitmap(topArrowBitmap, (int)centerX-topArrowBitmap.getWidth()/2, VIEW_PADDING_VALUE, button);
        canvas.drawBitmap(leftArrowBitmap, VIEW_PADDING_VALUE, (int)centerY-leftArrowBitmap.getHeight()/2, button);
        canvas.drawBitmap(rightArrowBitmap, this.getWidth() - VIEW_PADDING_VALUE -  rightArrowBitmap.getWidth(), (int)centerY-rightArrowBitmap.getHeight()/2, button);
        canvas.drawBitmap(bottomArrowBitmap, (int)centerX-bottomArrowBitmap.getWidth()/2, this.getHeight() - VIEW_PADDING_VALUE - bottomArrowBitmap.getHeight(), button);
        // Only slots 0 and 1 are drawn, each marker centred on its touch point by subtracting half
        // the bitmap's size.
        if(xPosition[0]!=NOT_DRAW_POS && yPosition[0]!=NOT_DRAW_POS)
            canvas.drawBitmap(touchPointBitmap, xPosition[0]-(touchPointBitmap.getWidth()/2), yPosition[0]-(touchPointBitmap.getHeight()/2), button);

        if(xPosition[1]!=NOT_DRAW_POS && yPosition[1]!=NOT_DRAW_POS)
            canvas.drawBitmap(touchPointBitmap, xPosition[1]-(touchPointBitmap.getWidth()/2), yPosition[1]-(touchPointBitmap.getHeight()/2), button);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pointers beyond the five slots are not tracked.
        for(int i =0;i<Math.min(event.getPointerCount(), xPosition.length);i++){
            xPosition[i] = (int)event.getX(i);
            yPosition[i] = (int)event.getY(i);
        }

        // invalidate only schedules a redraw, so the clearing below takes effect before onDraw
        // runs and a lifted finger leaves no marker.
        invalidate();

        // first or second pointer lifted: stop drawing its marker
        if (event.getAction() == MotionEvent.ACTION_POINTER_2_UP || event.getAction()==MotionEvent.ACTION_POINTER_UP ){
            // getActionIndex gives the index of the lifted pointer, which is also its slot.
            xPosition[event.getActionIndex()] = NOT_DRAW_POS;
            yPosition[event.getActionIndex()] = NOT_DRAW_POS;
        }

        // When the last finger leaves, all five slots reset so the pad shows no markers.
        if(event.getPointerCount() == 1 && event.getAction()==MotionEvent.ACTION_UP ){
            for(int i =0;i<xPosition.length;i++){
                xPosition[i] = NOT_DRAW_POS;
                yPosition[i] = NOT_DRAW_POS;
            }
        }

        // Returning true consumes every event, so the later moves and ups of a gesture keep
        // arriving here.
        return true;
    }
}
