/*
 * Turns a path the user drew into a recognised Gesture. A gesture format picks a GestureSet, which
 * sets up a GestureConfiguration, a Muger recogniser, the sampling step and the scale limit.
 * setUserDrawInfo must run before detectGesture: it scales the path, samples points along it and
 * records its length. detectGesture then builds a Route from that state, runs the recogniser and
 * picks one gesture, and the intermediate path and points are sent to the ProofreadingDrawingView
 * instance. savePath and loadPath write and read a point list as a serialized SerialPoints file,
 * and loading runs detection on what it reads.
 */
package com.privenex.office.recognizer;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Environment;

import com.privenex.office.recognizer.algorithm.GestureConfiguration;
import com.privenex.office.recognizer.algorithm.Muger;
import com.privenex.office.recognizer.algorithm.RecogniseSet;
import com.privenex.office.recognizer.gesture.Gesture;
import com.privenex.office.recognizer.gesture.GestureSet;
import com.privenex.office.recognizer.trace.PathUtil;
import com.privenex.office.recognizer.trace.Route;
import com.privenex.office.recognizer.trace.SerialPoints;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 실질적인 검출을 하는 클래스
 *
 */
public class GestureDetector
{
    private static final long serialVersionUID = 1664855217497351678L;
    /**
     * Each initConfiguration call replaces this object as a whole, together with mMuGeR.
     */
    GestureConfiguration mConfiguration;
    Muger mMuGeR;
    
    // UserDrawingPath : 사용자가 그린 Path
    Path mUserDrawingPath;
    // UserDrawingPoints : 사용자가 그린 Path를 일정 간격으로 뽑아낸 평면 위의 좌표들
    ArrayList<Point> mUserDrawingPoints;
    // UserDrawingRoute : UserDrawingPoints로 부터 Route 클래스를 생성해 놓은 것.
    Route mUserDrawingRoute;
    
    /**
     * The full length of the path after any scaling, as measured by PathMeasure. It is passed to
     * Route.createRoute.
     */
    double mWholeDrawingDistance;
    boolean mLongTouch = false;
    
    // mPathDistance : UserDrawingPath에서 특정 길이만큼만 UserDrawingPoints로 뽑아내는 경우 쓰임. 
    int mPathDistance = 5;
    
    // mScale, mScaleSize : 사용자가 그린 Path의 폭 또는 높이가 mScaleSize 이상이면 mScaleSize에 맞게 크기를 조정함. mScale은 조정 비율. 
    float mScale = 1.0f;
    /**
     * 0 means no scaling. Otherwise the gesture set provides the value.
     */
    int mScaleSize = 0;
    
    public GestureDetector()
    {
        // 기본 검출 Gesture는 교정부호로 함.
        initGestureSet(Gesture.GESTURE_FORMAT.GESTURE_PRROFREADING);
    }
    
    public GestureDetector(Gesture.GESTURE_FORMAT aGestureFormat)
    {
        initGestureSet(aGestureFormat);
    }
    
    public void initGestureSet(Gesture.GESTURE_FORMAT aGestureFormat)
    {    	
    	initConfiguration(GestureSet.createGestureSet(aGestureFormat));
    }
    
    /**
     * Starts a new configuration and adds this set, so sets from earlier calls are not kept here.
     * The new step and scale limit take effect on the next setUserDrawInfo.
     */
    public void initConfiguration(GestureSet aGestureSet)
    {
        mConfiguration = new GestureConfiguration();
        mConfiguration.addGestureSet(aGestureSet);

        // detectGesture calls this recogniser, and only when the configuration's algorithm name
        // matches "MuGeR".
        mMuGeR = mConfiguration.setAlgorithm("MuGeR");       
        
        mPathDistance = aGestureSet.getPathDistance();
        mScaleSize = aGestureSet.getScaleSize();
    }
    
    /**
     * GestureDetector의 인스턴스만들고 initGestureSet로 셋팅을 해 놓은 다음, 이 함수를 이용하여 
     * 사용자가 그린 Path를 넘겨줌으로서 검출작업을 자동으로 해 준다.
     * 
     * @param aDrawingPath : 사용자가 그린 Path
     * @param aLongTouch : 길게 그었는지 짧게 그었는지 유무
     */
    public void setUserDrawInfo(Path aDrawingPath, boolean aLongTouch)
    {
    	// 입력들어온 Path를 일정비율로(혹은 그대로) 조정한다
        if(mScaleSize == 0) {
            mUserDrawingPath = aDrawingPath;
        } else {
            mUserDrawingPath = getScaledPath(aDrawingPath, mScaleSize);
        }
        
        // The view receives the path after scaling, not the raw input.
        ProofreadingDrawingView.instance().setFilteredPath(mUserDrawingPath);
        
        PathMeasure oPathMeasure = new PathMeasure(mUserDrawingPath, false);
        mWholeDrawingDistance = oPathMeasure.getLength();
        float[] oPos = new float[2];
        float[] otan = new float[2];
        
        // UserDrawingPath에서 일정 간격으로(mPathDistance) 포인트를 뽑아내서 mUserDrawingPoints에 입력시킨다
        mUserDrawingPoints = new ArrayList<Point>();        
        // Samples at 0, one step, two steps and so on while below the length. A path 23 long with
        // step 5 gives points at 0, 5, 10, 15 and 20. The point at the full length is never
        // sampled, and an empty path gives no points.
        for(float nDistance = 0; nDistance < oPathMeasure.getLength(); nDistance += mPathDistance) {
            oPathMeasure.getPosTan(nDistance, oPos, otan);
            mUserDrawingPoints.add(new Point((int) oPos[0], (int) oPos[1]));
        }
        
        mLongTouch = aLongTouch;
    }    
    
    /**
     * 사용자가 그린 Path의 폭 또는 높이가 aScaleSize 이상이면 aScaleSize에 맞게 크기를 조정하는 부분
     * @param aInputPath : 조정할 Path
     * @param aScaleSize : 기준 크기
     * @return 조정된 Path (조정이 필요 없으면 aInputPath)
     */
    private Path getScaledPath(Path aInputPath, int aScaleSize)
    {
    	// aInputPath의 영역을 구하고, 비어 있으면 그대로 반환
        mScale = 1;
        RectF oRectF = new RectF();
        aInputPath.computeBounds(oRectF, false);        
        // An all-zero bounds rectangle is treated as empty and returned unscaled.
        if(oRectF.left == 0 && oRectF.top == 0 && oRectF.right == 0 && oRectF.bottom == 0 ) return aInputPath;
        
        // 폭이 기준보다 크면 폭을, 아니면 높이를 기준 크기에 맞춘다.
        float nWidth = oRectF.width();
        float nHeight = oRectF.height();
        
        // Scaled only when width or height reaches the size; smaller paths stay as they are and
        // leave mScale at 1.
        if(nWidth < aScaleSize && nHeight < aScaleSize) return aInputPath;
        
        Matrix oMatrix = new Matrix();
        mScale = 1;
        // Width decides only when it is strictly over the limit; otherwise height sets the ratio.
        // With limit 200, a 400 by 100 path gives mScale 0.5, and a 150 by 300 path gives 200/300,
        // about 0.67.
        if(nWidth > aScaleSize) {
            mScale = aScaleSize / nWidth;
        } else {
            mScale = aScaleSize / nHeight;
        }
        oMatrix.setScale(mScale, mScale);
        Path oScaledPath = new Path();
        // The input path is left unchanged; the scaled copy is written into a new Path.
        aInputPath.transform(oMatrix, oScaledPath);        
        
        return oScaledPath;
    }
    
    /**
     * 사용자가 그린 Path로부터 Gesture를 검출한다.
     * @return 검출된 Gesture, 없으면 null
     */
    public Gesture detectGesture()
    {
        // Any other algorithm name returns null without touching any state.
        if (mConfiguration.getAlgorithm().equalsIgnoreCase("MuGeR")) {
            RecogniseSet oRecognisedSet = null;
            
            // This uses the fields set by setUserDrawInfo, so that method must have run first.
            mUserDrawingRoute = Route.createRoute(mUserDrawingPoints, mUserDrawingPath, mWholeDrawingDistance, mLongTouch);
            oRecognisedSet = mMuGeR.recognise(mUserDrawingRoute);
            if (oRecognisedSet != null) {
                // The recogniser's filtered route points are sent to the view only when a result
                // exists.
                ArrayList<Point> oFilteredPoint = mMuGeR.getLineInfo().getFilteredRoute().getPoints();
                ProofreadingDrawingView.instance().setFilteredPoints(oFilteredPoint);
            }
                                 
            if ( oRecognisedSet == null )
                return null;
            
            Gesture oGesture;
            if(oRecognisedSet.size() == 1) {
                oGesture = oRecognisedSet.getGestureList().get(0);
            } else {
                // With several candidates, the first gesture's filterGesture chooses among the
                // whole set, and it may return null.
                oGesture = oRecognisedSet.getGestureList().get(0).filterGesture(oRecognisedSet);                                
            }
            
            if ( oGesture == null )
                return null;
            
                       
            // 사용자가 그린 Gesture 위치 대한 정보 셋팅                               
            Point oStart = new Point();
            Point oEnd = new Point();
            Point oPivot = new Point();
            
            // The call fills in oStart, oEnd and oPivot from the set's line info and the filtered
            // route's start node.
            oGesture.getGestureExecPos(oRecognisedSet.getLineInfo(), mMuGeR.getLineInfo().getFilteredRoute().getStartNode(), oStart, oEnd, oPivot);            
            // mScale is the ratio from the last getScaledPath call (1 when that call did not
            // scale), or its initial 1.
            oGesture.applyScale(mScale);
                        
            ProofreadingDrawingView.instance().setAngleFilteredPoints(oStart, oEnd);
            ProofreadingDrawingView.instance().setCorrectionComplete();
            
            return oGesture;
        }

        return null;
    }
    
    /**
     * Returns false for a null or empty list and for I/O failures. The file goes in the external
     * storage root and is named after the current time to the second. A second save within the
     * same second writes to that same name and replaces the earlier file.
     */
    public boolean savePath(ArrayList<Point> aPointList)
    {
        if(aPointList == null || aPointList.size() <= 0) return false;
        
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        
        boolean bSave = false;
        File oFile = null;        
        try
        {
            oFile = new File(Environment.getExternalStorageDirectory(), dateFormat.format(date) + ".path");            
            if (!oFile.exists()) {
                oFile.createNewFile();                
            }
            
            FileOutputStream oFileOutputStream = new FileOutputStream(oFile);
            ObjectOutputStream oObjectOutputStream = new ObjectOutputStream(oFileOutputStream);
            
            SerialPoints oSerialPoints = new SerialPoints(aPointList);
            oObjectOutputStream.writeObject(oSerialPoints);
            oObjectOutputStream.flush();
            oObjectOutputStream.close();
            oFileOutputStream.close();
            
            bSave = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return bSave;
    }

    /**
     * Returns the detected gesture. Returns null when the file cannot be read, holds another type
     * of object, or detection finds nothing.
     */
    public Gesture loadPath(String aFilePath)
    {
        try {
            FileInputStream oFileInputStream = new FileInputStream(aFilePath);
            ObjectInputStream oObjectInputStream = new ObjectInputStream(oFileInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Array names such as "[[Ljava.lang.Integer;" lose their brackets and the
                    // L...; wrapper, leaving the element class name to check.
                    while (name.startsWith("[")) {
                        name = name.substring(1);
                    }
                    if (name.startsWith("L") && name.endsWith(";")) {
                        name = name.substring(1, name.length() - 1);
                    }
                    int lastDot = name.lastIndexOf('.');
                    String packageName = lastDot < 0 ? "" : name.substring(0, lastDot);
                    if (name.length() == 1
                            || packageName.equals("java.lang")
                            || packageName.equals("java.util")
                            || packageName.equals(SerialPoints.class.getPackage().getName())) {
                        return super.resolveClass(desc);
                    }
                    throw new InvalidClassException(desc.getName(), "Unexpected class in path file");
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    // Proxy classes are refused outright.
                    throw new InvalidClassException("Proxy", "Unexpected class in path file");
                }
            };

            Object oObj = oObjectInputStream.readObject();
            if( oObj instanceof SerialPoints )
            {
            	SerialPoints oSerailPoints = (SerialPoints)oObj;
            	ArrayList<Point> oPointList = oSerailPoints.getPointList();
            	// The loaded points become the path, and setUserDrawInfo then scales and resamples
            	// it just like a drawn path.
            	mUserDrawingPath = PathUtil.convertPointListToPath(oPointList);
            	 // The count goes to the shared DrawingLog, which stores it even while logging is
            	 // off.
            	 DrawingLog.instance().setUserPointCount(oPointList.size());
            	 setUserDrawInfo(mUserDrawingPath, false);
            	 return detectGesture();
            }
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return null;
    }
}
