/*
 * Base for worker threads that report progress to a Handler as Message objects and expose cancel
 * and done flags. Subclasses are configured through the setters before start and poll isCancel
 * while working.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

abstract public class AbstractThread extends Thread {
	public static final String THREAD_TYPE_LOGIN = "LOGIN";
	public static final String THREAD_TYPE_DOWNLOAD = "DOWNLOAD";
	public static final String THREAD_TYPE_UPLOAD = "UPLOAD";
	
	/**
	 * cancel only sets this flag; work stops only where a subclass checks isCancel.
	 */
	private boolean isCancel;
	private boolean isDone;
	
	protected int serviceType;
	protected String userId;
	protected String password;
	protected List<String> sourceList;
	protected String targetPath;
	protected Handler resultHandler;
	
	public String threadType;
	
	public AbstractThread(String name, Handler handler) {
		super(name);
		isCancel = false;
		isDone = false;
		
		serviceType = -1;
		userId = null;
		password = null;
		sourceList = null;
		targetPath = null;
		resultHandler = null;
		
		this.resultHandler = handler;
	}

	/**
	 * With no handler, nothing is sent and the call returns quietly.
	 */
	protected void sendMessage(int what, int arg1, int arg2, String obj) {
		if (resultHandler != null) {
			Message msg = resultHandler.obtainMessage();
			msg.what = what;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
			msg.obj = obj;
			resultHandler.sendMessage(msg);
		}
	}
	
	protected void done() {
		isDone = true;
	}
	
	public void cancel() {
		isCancel = true;
	}
	
	public boolean isCancel() {
		return isCancel;
	}
	
	public boolean isDone() {
		return isDone;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setTargetPath(String path) {
		this.targetPath = path;
	}
	
	/**
	 * Creates the list on the first add, so a thread can be built up one path at a time.
	 */
	public void addSourceList(String source) {
		if(sourceList == null)
			sourceList = new ArrayList<String>();
		sourceList.add(source);
	}
	
	/**
	 * Keeps the caller's list object itself, so later changes the caller makes are seen by the
	 * thread.
	 */
	public void setSourceList(List<String> list) {
		this.sourceList = list;
	}
	
	public void clearList() {
		// sourceList is null until addSourceList or setSourceList runs, and clearing it before
		// then throws NullPointerException.
		sourceList.clear();
	}
}
