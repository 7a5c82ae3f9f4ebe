/*
 * Collects debug text about touch input and gesture recognition and shows it in a list adapter and
 * a status TextView. One shared instance is used: the four-argument constructor registers itself,
 * and instance() otherwise creates one with no list, adapter or views. The setters gather counts
 * and point strings, and flushStatus writes them to the TextView. While mDebugLog is false, every
 * method except setUserPointCount returns at once.
 */
package com.privenex.office.recognizer;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privenex.office.recognizer.algorithm.RecogniseSet;
import com.privenex.office.recognizer.gesture.Gesture;

import java.util.ArrayList;

public class DrawingLog
{
    /**
     * Holds the last instance built with views, or the bare one from instance(). A later
     * four-argument construction replaces it.
     */
    static DrawingLog oDrawingLog;
    
    /**
     * While this is false, putTouchTrace returns false and the other logging methods do nothing.
     */
    private boolean mDebugLog = false;
    
    // Drawing Point management
    int nUserPointCount;
    int nDistanceFilteredPointCount;
    StringBuffer mDistanceFilteredPoint = new StringBuffer();
    int nAngleFilteredPointCount;
    StringBuffer mAngleFilteredPoint = new StringBuffer();
    int nNearCompletePointCount;
    ArrayAdapter<String> mLogAdapter;    
    ArrayList<String> mLogItems; 
    String mPointInfo;
    String mUserDirection;
    StringBuffer mGestureString = new StringBuffer();
    TextView mStatusTextView;
    
    public DrawingLog(){    	
    }    
    
    /**
     * putTouchTrace appends to this list and notifies this adapter. flushStatus writes to this
     * TextView.
     */
    public DrawingLog(Context aContext, ArrayList<String> aLogItems, ArrayAdapter<String> aLogAdapter, TextView aStatusTextView)
    {        
        oDrawingLog = this;
        mLogItems = aLogItems;
        mLogAdapter = aLogAdapter;        
        mStatusTextView = aStatusTextView;
    }
    
    public static DrawingLog instance()
    {
        if ( oDrawingLog == null ) {
            oDrawingLog = new DrawingLog();
        }
        return oDrawingLog;
    }

    public boolean putTouchTrace(View v, MotionEvent event)
    {
        boolean bReturn = false;
    	if(!mDebugLog) return bReturn;
        
        // Coordinates are truncated to int, so a touch at 12.7, 40.2 logs "Down 12, 40". Actions
        // not listed here return false.
        switch ( event.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                mLogItems.add("Down " + (int)event.getX() + ", " + (int)event.getY());
                mLogAdapter.notifyDataSetChanged();
                bReturn = true;
                break;
                
            case MotionEvent.ACTION_MOVE:
                mLogItems.add("Move " + (int)event.getX() + ", " + (int)event.getY());
                mLogAdapter.notifyDataSetChanged();
                bReturn = true;
                break;
                
            case MotionEvent.ACTION_UP:
                mLogItems.add("Up " + (int)event.getX() + ", " + (int)event.getY());
                mLogAdapter.notifyDataSetChanged(); 
                bReturn = true;
                break;
                
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Outside and cancel events clear the view's background instead of logging a line.
                v.setBackgroundDrawable(null);                    
                bReturn = true;
                break;               
        }
        
        return bReturn;
    }
    
    public void setUserPointCount(int aCount)
    {
        // This count is stored even while logging is off. It shows up only when
        // setNearCompletePointCount rebuilds the summary.
        nUserPointCount = aCount;
    }
    
    public void setNearCompletePointCount(int aCount)
    {
    	if(!mDebugLog) return;
        nNearCompletePointCount = aCount;
        // The summary is rebuilt only here, so counts set later show up after the next call of
        // this method.
        mPointInfo = "User Point: " + nUserPointCount
                + "\nDistance Filtered: " + nDistanceFilteredPointCount + " - " + mDistanceFilteredPoint.toString()
                + "\nAngle Filtered: " + nAngleFilteredPointCount + " - " + mAngleFilteredPoint.toString()
                + "\nCompletion Point: " + nNearCompletePointCount;
        
        flushStatus();
    }

    public void setDistanceFilteredPointCount(ArrayList<Point> aPoint)
    {
    	if(!mDebugLog) return;
        // Points are appended, not replaced. Two points (3,4) and (5,6) add "3,4 5,6 ", and the
        // text keeps growing until clear() runs.
        nDistanceFilteredPointCount = aPoint.size();
        for(Point oPoint : aPoint) {
            mDistanceFilteredPoint.append(new String(oPoint.x + "," + oPoint.y + " "));            
        }
    }
    
    public void setAngleFilteredPointCount(ArrayList<Point> aPoint)
    {
    	if(!mDebugLog) return;
        nAngleFilteredPointCount = aPoint.size();
        for(Point oPoint : aPoint) {
            mAngleFilteredPoint.append(new String(oPoint.x + "," + oPoint.y + " "));            
        }
    }
    
    public void setRecognisedGesture(Gesture aGesture)
    {
    	if(!mDebugLog) return;
        // Accuracy is scaled and truncated, so 0.876 prints as 87%.
        mGestureString.append(aGesture.getGestureName() + " - " + (int)(aGesture.getAccuracy() * 100) + "% (" + aGesture.getGestureDirections() +")\n");        
    }
    
	public void setRecognisedGesture(RecogniseSet aRecogniseSet)
	{
		if(!mDebugLog) return;
		for(Gesture oGesture : aRecogniseSet.getGestureList())
		{
			setRecognisedGesture(oGesture);
		}
		// Every gesture is appended first, and then the view is refreshed once.
		flushStatus();
	}
    
    private void flushStatus()
    {
    	if(!mDebugLog) return;
        // A field that is not set yet prints as "null", because string concatenation turns null
        // into that text.
        mStatusTextView.setText(mPointInfo + "\n" 
                + mUserDirection + "\n"
                + mGestureString.toString());
    }
    
    public void clear()
    {
    	if(!mDebugLog) return;
        // Only the three text buffers are emptied. The counts and the user direction stay as they
        // are.
        mGestureString.setLength(0);
        mDistanceFilteredPoint.setLength(0);
        mAngleFilteredPoint.setLength(0);
    }

	public void setUserGestureDirection(String aUserDirection)
	{
		if(!mDebugLog) return;
		mUserDirection = "User Direction : " + aUserDirection;
		flushStatus();		
	}
}
