/*
 * Intent action and extra-key strings for GCM registration: one action is Google's c2dm
 * registration intent, and the other two are this package's own callback actions.
 */
package com.privenex.push.gcm;

public class GCMConstants
{

	public final static String EXTRA_ERROR_ID = "error_id";
	public final static String EXTRA_REGISTRATION_ID = "registration_id";
	public final static String ACTION_REGISTRATION_CALLBACK = "com.privenex.push.gcm.intent.REGISTRATION";
	public final static String ACTION_UNREGISTRATION_CALLBACK = "com.privenex.push.gcm.intent.UNREGISTRATION";
	public final static String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
}
