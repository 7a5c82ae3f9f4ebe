package com.privenex.office.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.privenex.CommonContext;
import com.privenex.common.util.CMLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The Class EvAutoSaveProc.
 * @class EvAutoSaveProc
 */
public class EvAutoSaveProc {
	
	/** The Constant AUTO_SAVE_PERIOD_TIME. */
	final private int AUTO_SAVE_PERIOD_TIME = 60000;//분단위 환경설정값에 곱해줘야한다.
	/**
	 * Delay in ms after the first wait before a save is forced, even while input keeps arriving.
	 */
	final private int WAIT_TIME = 120000;//autosave 기준시간. 기본시간에 이 시간을더해서 autosave 동작
	/**
	 * Each input restarts this 5 s timer, so a save fires only after 5 s with no input.
	 */
	final private int EDIT_CHECK_TIME = 5000;//이 시간경과후 edit으로 판단.
	
	/** The m_o instance. */
	static private EvAutoSaveProc m_oInstance = null;
	
	/**
	 * Must be set before any timer fires; save calls it without a null check.
	 */
	private OnModifiedListener mIsModifiedListener;
	
	private int m_nSettingAutoSaveTime;
	private Timer mEditCheckTimer = null;//5초후에 입력체크
	private Timer mFirstWaitTimer = null;//입력정보 판단전 대기
	private Timer mDelayCheackTimer = null;//delay 이후 저장 시작
	private boolean mFirstWaitFlag = false;

	
	/**
	 * Interface OnAutoSaveFiredListener.
	 * @interface OnAutoSaveFiredListener
	 */
	public interface OnAutoSaveFiredListener
	{
		/**
		 * On auto save fired.
		 * @return true, if successful
		 */
		public boolean OnAutoSaveFired();
	}
	
	/**
	 * Lets the owner report whether the temp file changed, so unchanged documents are not saved.
	 */
	public interface OnModifiedListener
	{
		public boolean isTempFileModified();
	}
	
	/** The m_o on auto save fired listeners. */
	private ArrayList <OnAutoSaveFiredListener> m_oOnAutoSaveFiredListeners = new ArrayList <OnAutoSaveFiredListener>();

	/** Whether auto save is enabled in the settings. */
	private boolean m_bSettingAutoSave = false;

	/** Default auto save interval in minutes. */
	final String AUTO_SAVE_DEFAULT_TIME = "2";

	/**
	 * Instantiates a new ev auto save proc.
	 */
	public EvAutoSaveProc()
	{
		
	}
	
	/**
	 * Gets the single instance of EvAutoSaveProc.
	 * @return single instance of EvAutoSaveProc
	 */
	static public EvAutoSaveProc getInstance()
	{
		if( m_oInstance == null )
		{
			// Double-checked creation; the field is not volatile.
			synchronized ( EvAutoSaveProc.class )
			{
				if( m_oInstance == null )
					m_oInstance = new EvAutoSaveProc();
			}
		}
		
		return m_oInstance;
	}
	
	/**
	 * Adds the on auto save fired listener.
	 * @param a_oOnAutoSaveFiredListener the a_o on auto save fired listener
	 */
	public void addOnAutoSaveFiredListener( OnAutoSaveFiredListener a_oOnAutoSaveFiredListener )
	{
		m_oOnAutoSaveFiredListeners.add(a_oOnAutoSaveFiredListener);
	}
	
	/**
	 * Removes the auto save fired listener.
	 * @param a_oOnAutoSaveFiredListener the a_o on auto save fired listener
	 */
	public void removeAutoSaveFiredListener(OnAutoSaveFiredListener a_oOnAutoSaveFiredListener)
	{
		m_oOnAutoSaveFiredListeners.remove(a_oOnAutoSaveFiredListener);
	}
	
	/**
	 * Sets the modified listener.
	 * @param listener the modified listener
	 */
	public void setIsModifiedListener(OnModifiedListener listener)
	{
		mIsModifiedListener = listener;
	}
	
	/**
	 * Checks if is save able.
	 * @return true, if is save able
	 */
	public boolean isSaveAble(){
		return m_bSettingAutoSave;
	}
	
	/**
	 * ev save.
	 */
	private void save(){
		CMLog.e("EvAutoSavePro","save & timer off");
		TimerOff();
		//파일이 변경된경우만 자동저장.
		if( !mIsModifiedListener.isTempFileModified() )
		{
			CMLog.e("EvAutoSavePro","not midified");
			initializeTimer();
		}
		else
		{
			DocSave();
		}
	}
	
	/**
	 *  doc save.
	 */
	private void DocSave() 
	{
		if(m_oOnAutoSaveFiredListeners != null) {
			// Listeners run on the timer thread; the list is not synchronized against add or
			// remove.
			for (OnAutoSaveFiredListener autoSaveFiredListener: m_oOnAutoSaveFiredListeners) {
				autoSaveFiredListener.OnAutoSaveFired();
			}	
		}
	}

	/**
	 * @brief 입력이 있을때 edit check 타이머를 다시 시작.
	 */
	public void resetTimer(){
		CMLog.e("EvAutoSavePro","resetTimer()");
		if(isSaveAble()){
			if(mFirstWaitFlag == true ){
				//delay 타이머가 설정되어 있지 않을경우 새롭게 설정.
				if(mDelayCheackTimer == null){
					startDelayTimer();
				}
				// 기존값 일단 초기화.
				stopEditCheckTimer();
				startEditCheckTimer();
			}
		}
	}
	/**
	 * @brief timer 강제로 초기화 시켜야 할때는 이 함수 호출 필요.
	 */
	public void initializeTimer(){
		startFirstWait();
	}

	/**
	 * Loads the auto save settings and starts the timer if enabled.
	 */
	public void init()
	{
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		SharedPreferences oPref = PreferenceManager.getDefaultSharedPreferences( CommonContext.getApplicationContext() );
		m_bSettingAutoSave = oPref.getBoolean("keyAutoRestore", true);		
		// The interval setting is in minutes and may be fractional; e.g. "2" gives 60000 * 2 =
		// 120000 ms, "0.5" gives 30000 ms. A non-numeric value throws NumberFormatException.
		m_nSettingAutoSaveTime =  (int)( AUTO_SAVE_PERIOD_TIME *  Double.parseDouble( oPref.getString("keyAutoRestoreInterval", AUTO_SAVE_DEFAULT_TIME) ));
		
		CMLog.e("EvAutoSavePro","m_nSettingAutoSaveTime "+m_nSettingAutoSaveTime);
		if( m_bSettingAutoSave ){
			initializeTimer();
		}
	}
	
	/**
	 * auto save timer off.
	 */
	public void TimerOff()
	{
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		if(mFirstWaitTimer != null){
			synchronized (mFirstWaitTimer) {
				if(mFirstWaitTimer != null){
					mFirstWaitTimer.cancel();
					mFirstWaitTimer = null;
				}				
			}
		}
		// Cleared so resetTimer ignores input until the next first wait ends.
		mFirstWaitFlag = false;
		
		
		stopEditCheckTimer();
		stopDelayTimer();
	}
	
	/**
	 * @brief EditCheck 체크用 타이머
	 */
	class EditCheckTask extends TimerTask{
		
		@Override
		public void run() {
			save();
			
		}
		
	}
	/**
	 * @brief editcheck timer 시작
	 */
	public void startEditCheckTimer(){
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		// Only one edit-check timer at a time; callers stop the old one before starting a new one.
		if(mEditCheckTimer == null){
			mEditCheckTimer = new Timer("autosave");
			try{
				mEditCheckTimer.schedule(new EditCheckTask(),EDIT_CHECK_TIME);
			}catch(IllegalStateException e){
				CMLog.e("EvAutoSavePro", e.getMessage());
			}

		}
	}
	/**
	 * @brief editcheck timer 중지
	 */
	public void stopEditCheckTimer(){
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		if(mEditCheckTimer != null){
			synchronized (mEditCheckTimer) {
				if(mEditCheckTimer != null){
					mEditCheckTimer.cancel();
					mEditCheckTimer=null;
				}
			}
		}
	}
	
	/**
	 * @brief 설정된 자동저장 시간 후부터 입력유무를 체크.
	 */
	public void startFirstWait(){
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		if(isSaveAble()){
			mFirstWaitTimer = new Timer("firstwait");
			try{
				CMLog.e("EvAutoSavePro","firstwait timer start");
				mFirstWaitTimer.schedule(new TimerTask(){
					@Override
					public void run() {
						CMLog.e("EvAutoSavePro","firstwait end");
						// After this flag is set, each input restarts the edit check, and the
						// delay timer caps the wait at WAIT_TIME.
						mFirstWaitFlag = true;
						stopEditCheckTimer();
						startEditCheckTimer();
						//자동저장 delay 타이머 시작
						startDelayTimer();
					}
				},m_nSettingAutoSaveTime);		
			}catch(NullPointerException e){
				
			}catch(IllegalStateException e){
				
			}
		}
	}
	/**
	 * @brief firstWait 재시작
	 */
	public void restartFirstWait(){
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		// Only restarts when a first-wait timer is running; otherwise it does nothing.
		if(mFirstWaitTimer != null){
			synchronized (mFirstWaitTimer) {
				if(mFirstWaitTimer != null){
					CMLog.e("EvAutoSavePro", "firstwait cancel");
					mFirstWaitTimer.cancel();
					mFirstWaitTimer = null;
					mFirstWaitFlag = false;
					startFirstWait();
				}			
			}
			
		}
	}
	/**
	 * @brief WAIT_TIME 경과후 저장하는 타이머. 
	 */
	public void startDelayTimer(){
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		// A new timer replaces the field without cancelling an older one, so callers check for
		// null first.
		mDelayCheackTimer = new Timer("delaytimer");
		CMLog.e("EvAutoSavePro", "delayTimer start");
		mDelayCheackTimer.schedule(new TimerTask(){
			@Override
			public void run() {	
				CMLog.e("EvAutoSavePro", "delayTimer save");
				save();
			}
		}, WAIT_TIME);
	}
	/**
	 * @brief delay 타이머 중지
	 */
	public void stopDelayTimer(){
		CMLog.e("EvAutoSavePro",new Exception().getStackTrace()[0].getMethodName());
		if(mDelayCheackTimer != null){
			synchronized (mDelayCheackTimer) {
				if(mDelayCheackTimer != null){
					CMLog.e("EvAutoSavePro", "delaytimer cancel");
					mDelayCheackTimer.cancel();
					mDelayCheackTimer = null;
				}
			}
		}
	}
}
