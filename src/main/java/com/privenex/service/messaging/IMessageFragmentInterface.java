/*
 * Declares scene codes and a stack-style navigation contract for the messaging container: push a
 * scene by status code, optionally with a Bundle, pop it, and query the top scene.
 */
package com.privenex.service.messaging;

import android.os.Bundle;

public interface IMessageFragmentInterface {
	
	public static class STATUS {
		public static final int UNKNOWN			= -1;
		public static final int MAIN			= 100;
		public static final int CHATTING		= 101;
		public static final int GROUPINFO		= 102;
		public static final int CREATE_GROUP	= 104;
		public static final int CHATTING_POT	= 105;
		
	}
	
	/**
	 * Builder options: keep the existing scene stack, or replace it with queued scenes.
	 */
	public static class OPTIONS {
		public static final int LAST_STATUS		= 1000;
		public static final int NEW_STATUS		= 1001;		
	}

	boolean popBackStack();
	boolean pushBackStack(int newStateus, Bundle data);
	boolean pushBackStack(int newStateus);
	int getCurrentSceneStatus();
	void updateCurrentScene();
	MessageStatus.Mode getCurrentMode();
}
