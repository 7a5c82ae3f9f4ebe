/*
 * Draws a square grid picker for choosing a table's column and row count by touch, filling the
 * chosen block from the top-left cell. Touches become counts through setTableSize, which clamps
 * them, notifies the listener and redraws. On finger release and on layout, evaluateState picks
 * one of three grid densities and recomputes the cell spacing that both onDraw and the next touch
 * divide by. Spacing therefore changes only between gestures, so a drag keeps one grid. Outside
 * callers can set counts without notifying the listener and then call onTableChanged to refit the
 * grid.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;

public class UiTableView extends View {
    /**
     * Indexes into rowTable and columnTable; currentState holds one of these values.
     */
    private final int TABLE_LEVEL0 = 0;
    private final int TABLE_LEVEL1 = 1;
    private final int TABLE_LEVEL2 = 2;

    private int m_nFillColor = Color.rgb(60, 125, 240);
    private Paint mPaint;

    /**
     * Rows and columns shown at each level, indexed by the level constants; the level 2 entries,
     * 30 rows and 20 columns, are also the largest counts setTableSize accepts.
     */
    private int[] rowTable = {6, 15, 30};
    private int[] columnTable = {4, 10, 20};
    private int tableRowSize = rowTable[TABLE_LEVEL0];
    private int tableColumnSize = columnTable[TABLE_LEVEL0];
    /**
     * Cell height and width in pixels, set only by evaluateState from the view size divided by the
     * current level's counts; zero until the first layout.
     */
    private float rowSpace = 0;
    private float columnSpace = 0;
    private RectF selectedRect = new RectF();
    /**
     * Selected counts start at 2 by 2 and stay at least 1, since setTableSize ignores values below
     * 1.
     */
    private int selectedColumn = 2;
    private int selectedRow = 2;
    private OnTableChangeListener onTableChangeListener;

    int currentState = TABLE_LEVEL0;
    Context mContext = null;

    public UiTableView(Context context) {
        super(context);

        mContext = context;
        init();
    }

    public UiTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public UiTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UiTableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStrokeWidth(1);

        // pick the fill colour by the current document type
        if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1)            m_nFillColor = Color.rgb(60, 125, 240);
        else if (CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)      m_nFillColor = Color.rgb(240, 140, 50);

        // Doc types other than 1 and 3 keep whatever colour was set last, which is the blue
        // default at first.
        mPaint.setColor(m_nFillColor);
        // The filled block spans from the origin to the selection's far corner, so 3 columns by 2
        // rows at 100 px cells covers 300 by 200 px.
        selectedRect.set(0f, 0f, selectedColumn * columnSpace, selectedRow * rowSpace);
        canvas.drawRect(selectedRect, mPaint);

        mPaint.setColor(Color.WHITE);
        float startX = 0;
        float startY = rowSpace;
        float endX = getWidth();
        float endY = rowSpace;

        // Draws only the inner horizontal lines, one fewer than the row count, at each multiple of
        // rowSpace; the outer edges come from the border drawn below.
        for(int i = 0; i < tableRowSize - 1; i++) {
            canvas.drawLine(startX, startY, endX, endY, mPaint);
            endY = startY = endY + rowSpace;
        }

        startX = columnSpace;
        startY = 0;
        endX = columnSpace;
        endY = getHeight();

        for(int i = 0; i < tableColumnSize - 1; i++) {
            canvas.drawLine(startX, startY, endX, endY, mPaint);
            endX = startX = startX + columnSpace;
        }

        // A 2 px border inset by 1 px so each edge stays inside the view bounds.
        mPaint.setStrokeWidth(2);
        canvas.drawLine(0.f, 1, getWidth(), 1, mPaint);
        canvas.drawLine(getWidth() - 1, 0.f, getWidth() - 1, getHeight(), mPaint);
        canvas.drawLine(1, 0, 1, getHeight(), mPaint);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        evaluateState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller offered size for both sides and ignores the spec modes, so the grid is
        // always square; a 300 by 500 offer measures 300 by 300.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int sizeDimension = Math.min(widthSize,  heightSize);

        setMeasuredDimension(sizeDimension, sizeDimension);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Maps the touch to a 1-based cell: at 100 px columns, x = 250 gives 2 + 1 = 3 columns.
        // Every action, moves included, updates the selection and notifies the listener of each
        // change. An x just left of the view truncates to 0 and still gives 1, while x = -150
        // gives 0, which setTableSize ignores.
        setTableSize((int)(event.getX() / columnSpace) + 1 , (int)(event.getY() / rowSpace) + 1, true);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                playSoundEffect(SoundEffectConstants.CLICK);
                break;

            // The grid level is re-evaluated only on release, so cell spacing stays fixed while
            // the finger moves.
            case MotionEvent.ACTION_UP:
                evaluateState();
                invalidate();
                break;
        }

        return super.onTouchEvent(event);
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Clamps each count to the level 2 maximum, then applies it only if it is positive and differs
     * from the current one. The listener hears only such changes, and only when isSpinnerSync is
     * true. A count of 0 leaves that axis unchanged.
     */
    public void setTableSize(int pColumn, int pRow, boolean isSpinnerSync) {
        if(pColumn > columnTable[TABLE_LEVEL2]) pColumn = columnTable[TABLE_LEVEL2];
        if(pRow > rowTable[TABLE_LEVEL2]) pRow = rowTable[TABLE_LEVEL2];

        if(pColumn != selectedColumn && pColumn > 0) {
            if(isSpinnerSync) onTableChangeListener.onColumnChanged(pColumn);

            selectedColumn = pColumn;
        }

        if(pRow != selectedRow && pRow > 0) {
            if(isSpinnerSync) onTableChangeListener.onRowChanged(pRow);

            selectedRow = pRow;
        }

        invalidate();
    }

    /**
     * Picks the grid level from the selection. Reaching a level's full count moves up, and in one
     * call the move can go straight from 0 to 2. Moving down needs both axes below the smaller
     * level's limits.
     */
    private void evaluateState() {

        switch (currentState){
            case TABLE_LEVEL0:
                // Example from level 0: 4 columns and 3 rows reaches the 4-column limit and moves
                // to level 1; 12 columns would also pass 10 and land on level 2.
                if(selectedColumn >= columnTable[TABLE_LEVEL0]|| selectedRow >= rowTable[TABLE_LEVEL0]) currentState = TABLE_LEVEL1;
                //pass directly to Level 2
                if(selectedColumn >= columnTable[TABLE_LEVEL1] || selectedRow >= rowTable[TABLE_LEVEL1]) currentState = TABLE_LEVEL2;
                break;
            case TABLE_LEVEL1:
                // To drop, both axes must fall below level 0's 4 columns and 6 rows; 3 by 7 stays
                // at level 1.
                if(selectedColumn < columnTable[TABLE_LEVEL0] && selectedRow < rowTable[TABLE_LEVEL0]) currentState = TABLE_LEVEL0;
                else if(selectedColumn >= columnTable[TABLE_LEVEL1] || selectedRow >= rowTable[TABLE_LEVEL1]) currentState = TABLE_LEVEL2;
                break;
            case TABLE_LEVEL2:
                // From level 2, 9 columns by 14 rows drops to level 1, and 3 by 5 continues on to
                // level 0 in the same call.
                if(selectedColumn < columnTable[TABLE_LEVEL1] && selectedRow < rowTable[TABLE_LEVEL1]) currentState = TABLE_LEVEL1;
                //pass directly to Level 0
                if(selectedColumn < columnTable[TABLE_LEVEL0] && selectedRow < rowTable[TABLE_LEVEL0]) currentState = TABLE_LEVEL0;
                break;

        }

        // Spacing uses the current view size, so this needs a completed layout; before it,
        // getWidth and getHeight return 0.
        tableRowSize = rowTable[currentState];
        tableColumnSize = columnTable[currentState];
        columnSpace = (float)getWidth() / tableColumnSize;
        rowSpace = (float)getHeight() / tableRowSize;

    }

    public void setOnTableChangeListener(OnTableChangeListener listener) {
        this.onTableChangeListener = listener;
    }

    /**
     * For callers that changed counts through setTableSize without listener notification: refits
     * the level and spacing to the new selection and redraws.
     */
    public void onTableChanged() {
        evaluateState();

        invalidate();
    }

    /**
     * Receives each accepted column or row count from touch input, separately per axis, and only
     * when the value changed.
     */
    public interface OnTableChangeListener {
        void onColumnChanged(int column);
        void onRowChanged(int row);
    }


}
