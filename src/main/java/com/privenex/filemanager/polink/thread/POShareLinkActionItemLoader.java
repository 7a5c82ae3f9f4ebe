/*
 * Builds the share targets for one or more web links off the main thread, then either launches the
 * system chooser or shows a bottom sheet of them. doInBackground fills mChooserIntent,
 * mLabeledIntentList and mActionList in a fixed order: e-mail apps, the app's own Facebook and
 * Twitter items, the copy item, then the remaining apps that accept plain text. onPostExecute
 * reads those fields on the main thread. mStartIntentChooser picks which collection each step
 * fills: labeled intents for the chooser, or ActionItem rows for the bottom sheet. The load
 * callback brackets the work with start and then finish or fail, and the click callback reports
 * the package of the picked bottom-sheet row.
 */
package com.privenex.filemanager.polink.thread;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActLinkActionCopy;
import com.privenex.service.activity.ActLinkActionFacebook;
import com.privenex.service.activity.ActLinkActionTwitter;
import com.privenex.service.data.ActionItem;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class POShareLinkActionItemLoader extends AsyncTask<Void, Void, Void>{
	
	protected final Activity mActivity;
	/**
	 * Links being shared. Every message builder reads index 0, so the list must hold at least one
	 * entry. The list constructor keeps the caller's list itself rather than a copy.
	 */
	protected final ArrayList<ShareWebLinkObject> mWebLinkData;
	protected final POShareLinkActionItemLoadCallback mCallback;
	protected final POShareLinkActionItemClickCallback mItemClickCallback;
	/**
	 * Character limit checked only for the single-link Twitter message.
	 */
	protected final int TWITTER_MAX_TEXT = 140;
	
	/**
	 * These four are written in doInBackground and read in onPostExecute or the click listener;
	 * they stay null when mActivity is null.
	 */
	protected Intent mChooserIntent;
	protected ArrayList<LabeledIntent> mLabeledIntentList;
	protected ArrayList<ActionItem> mActionList;
	/**
	 * Kept so the click listener can dismiss the sheet after launching the chosen target.
	 */
	protected Dialog mLinkShareDialog;
	protected boolean mStartIntentChooser;
	
	/**
	 * Wraps the single link in a one-element list so every builder can use the same size checks.
	 */
	public POShareLinkActionItemLoader(Activity activity, ShareWebLinkObject webLinkdata, boolean isStartIntentChooser, POShareLinkActionItemLoadCallback callback, POShareLinkActionItemClickCallback itemClickCallback){
		mActivity = activity;
		mWebLinkData = new ArrayList<ShareWebLinkObject>();
		mWebLinkData.add(webLinkdata);
		mStartIntentChooser = isStartIntentChooser;
		mCallback = callback;
		mItemClickCallback = itemClickCallback;
	}
	
	public POShareLinkActionItemLoader(Activity activity, ArrayList<ShareWebLinkObject> webLinkdata, boolean isStartIntentChooser, POShareLinkActionItemLoadCallback callback, POShareLinkActionItemClickCallback itemClickCallback){
		mActivity = activity;
		mWebLinkData = webLinkdata;
		mStartIntentChooser = isStartIntentChooser;
		mCallback = callback;
		mItemClickCallback = itemClickCallback;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the main thread before doInBackground, so the caller can show progress first.
		mCallback.onActionItemLoadStart(mWebLinkData);
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		mCallback.onActionItemLoadFail(mWebLinkData);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// Finish is reported before any UI appears, and even when mActivity is null.
		mCallback.onActionItemLoadFinish(mWebLinkData);
		
		if(mActivity != null){
			if(mStartIntentChooser){
				// In chooser mode, mLabeledIntentList is attached to mChooserIntent as its
				// initial intents, shown alongside the copy target.
				mChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						mLabeledIntentList.toArray(new LabeledIntent[mLabeledIntentList.size()]));
				mActivity.startActivity(mChooserIntent);
			}else{
				 // Creating or showing the sheet can throw BadTokenException if the activity's
				 // window is no longer valid; it is caught so the sheet is simply not shown.
				 try {
					 mLinkShareDialog = DlgFactory.createLinkShareBottomSheet(
							 mActivity, mActionList, LinkShareItemClickListener);
					 mLinkShareDialog.show();
				 } catch(WindowManager.BadTokenException e) {
				     e.printStackTrace();
				 }
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		// With a null activity nothing is built; onPostExecute makes the same check, so the null
		// fields are never read.
		if(mActivity != null){
			mChooserIntent = createChooserIntent();
			mLabeledIntentList = new ArrayList<LabeledIntent>();
			mActionList = new ArrayList<ActionItem>();
			
			// Order matters: an app added earlier wins the duplicate checks. Mail apps therefore
			// keep the extra with the subject and come first, and the later default pass skips
			// them.
			addEmailActionList(mLabeledIntentList, mActionList);
			addRequiredActionList(mLabeledIntentList, mActionList);
			addCopyClipboardActionList(mLabeledIntentList, mActionList);
			addDefaultActionList(mLabeledIntentList, mActionList);
		}
		
		return null;
	}
	
	/**
	 * Wraps an explicit send intent aimed at ActLinkActionCopy. For one link the text is just the
	 * URL. For several links it is the resource header with the first name and the count of
	 * others, then a block per link. With three links the header gets the count 2, and each link
	 * appends "\n\n'name.ext'\r\nurl".
	 */
	protected Intent createChooserIntent(){
		String linkSeparator = "'%s'\r\n%s";
		
		// Creates intent
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setComponent(new ComponentName(mActivity.getPackageName(), ActLinkActionCopy.class.getName()));
		
		// Sets a message
		if(mWebLinkData.size() > 1){
			StringBuilder multiMsgBuilder = new StringBuilder();
			multiMsgBuilder.append(mActivity.getString(R.string.share_main_multi_link_body, 
					mWebLinkData.get(0).getDocName(), (mWebLinkData.size() - 1)));
			
			for(int i = 0; i < mWebLinkData.size(); i++ ){
				multiMsgBuilder.append("\n\n");
				String docNameExt  = mWebLinkData.get(i).getDocName() + "." + mWebLinkData.get(i).getExt();
				String webLink = mWebLinkData.get(i).getWebLinkUrl();
				multiMsgBuilder.append(String.format(linkSeparator, docNameExt, webLink));
			}
			sendIntent.putExtra(Intent.EXTRA_TEXT, multiMsgBuilder.toString());
			
		}else{
			sendIntent.putExtra(Intent.EXTRA_TEXT, mWebLinkData.get(0).getWebLinkUrl());
		}
		
		// Create the share intent
		return Intent.createChooser(sendIntent, null);
	}
	
	/**
	 * Adds the app's own Facebook and Twitter targets unless the service type is CHINA. Facebook
	 * gets only the first link's URL, thumbnail and name. Twitter gets the message from
	 * getTwitterMessage.
	 */
	private void addRequiredActionList(ArrayList<LabeledIntent> labeledList, ArrayList<ActionItem> actionList) {
		
		// [Facebook, Twitter event] Buttons aren't displayed on China service.
		if(!ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)){
			String docName = mWebLinkData.get(0).getDocName();
			String webLink = mWebLinkData.get(0).getWebLinkUrl();
			String thumb = mWebLinkData.get(0).getWebLinkThumbUrl();
			String fbDescription = mActivity.getString(R.string.string_weblink_send_facebook);
			
			// New Facebook intent
			Intent facebookIntent = new Intent(Intent.ACTION_SEND);
			facebookIntent.setComponent(new ComponentName(mActivity.getPackageName(), ActLinkActionFacebook.class.getName()));
			facebookIntent.putExtra("FB_SHARE_KEY_LINK", webLink);
			facebookIntent.putExtra("FB_SHARE_KEY_DESCRIPTION", fbDescription);
			facebookIntent.putExtra("FB_SHARE_KEY_CAPTION", docName);
			facebookIntent.putExtra("FB_SHARE_KEY_IMAGE_URL", thumb);
			
			Intent twitterIntent = new Intent(Intent.ACTION_SEND);
			twitterIntent.setComponent(new ComponentName(mActivity.getPackageName(), ActLinkActionTwitter.class.getName()));
			twitterIntent.putExtra("TW_EXTRA_MESSAGE", getTwitterMessage());
			
			// In both modes Facebook is added only for a single link, while Twitter is added for
			// any number of links.
			if(mStartIntentChooser){
				if(mWebLinkData.size() == 1){
					LabeledIntent intent = new LabeledIntent(
							facebookIntent, mActivity.getPackageName(), mActivity.getString(R.string.facebook), R.drawable.share_ico_link_facebook);
					labeledList.add(intent);
				}
				LabeledIntent intent = new LabeledIntent(
						twitterIntent, mActivity.getPackageName(), mActivity.getString(R.string.twitter), R.drawable.share_ico_link_twitter);
				labeledList.add(intent);
			}else{
				if(mWebLinkData.size() == 1){
					Drawable icon = mActivity.getResources().getDrawable(R.drawable.share_ico_link_facebook);
					ActionItem fbItem = new ActionItem(facebookIntent, icon, mActivity.getString(R.string.facebook));
					actionList.add(fbItem);
				}
				Drawable icon = mActivity.getResources().getDrawable(R.drawable.share_ico_link_twitter);
				ActionItem twItem = new ActionItem(twitterIntent, icon, mActivity.getString(R.string.twitter));
				actionList.add(twItem);
			}
		}
    }
	
	/**
	 * The text matches the chooser intent's text: the URL alone for one link, or the header plus
	 * per-link blocks for several. labeledList is unused here because chooser mode already targets
	 * the copy activity through mChooserIntent.
	 */
	private void addCopyClipboardActionList(ArrayList<LabeledIntent> labeledList, ArrayList<ActionItem> actionlist){
		
		// The copy item is only shown in the bottom sheet
		if(!mStartIntentChooser){
			
			String linkSeparator = "'%s'\r\n%s";
			
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setComponent(new ComponentName(mActivity.getPackageName(), ActLinkActionCopy.class.getName()));
			
			
			if(mWebLinkData.size() > 1){
				StringBuilder multiMsgBuilder = new StringBuilder();
				multiMsgBuilder.append(mActivity.getString(R.string.share_main_multi_link_body, 
						mWebLinkData.get(0).getDocName(), (mWebLinkData.size() - 1)));
				
				for(int i = 0; i < mWebLinkData.size(); i++ ){
					multiMsgBuilder.append("\n\n");
					String docNameExt  = mWebLinkData.get(i).getDocName() + "." + mWebLinkData.get(i).getExt();
					String webLink = mWebLinkData.get(i).getWebLinkUrl();
					multiMsgBuilder.append(String.format(linkSeparator, docNameExt, webLink));
				}
				
				sendIntent.putExtra(Intent.EXTRA_TEXT, multiMsgBuilder.toString());
			}else{
				sendIntent.putExtra(Intent.EXTRA_TEXT, mWebLinkData.get(0).getWebLinkUrl());
			}
			
			Drawable icon = mActivity.getResources().getDrawable(R.drawable.share_ico_link_copy);
			ActionItem item = new ActionItem(sendIntent, icon, mActivity.getString(R.string.copy));
			actionlist.add(item);
		}
    }
	
	/**
	 * Queries every activity that accepts a plain-text send and adds each one as its own explicit
	 * intent carrying the e-mail body. Apps already added by addEmailActionList are skipped by the
	 * duplicate checks.
	 */
	private void addDefaultActionList(ArrayList<LabeledIntent> labeledList, ArrayList<ActionItem> actionList) {
		
		// Query all activities handling a plain text SEND intent
		PackageManager pm = mActivity.getPackageManager();
		
		String SEND_EXTRA_TEXT = getEmailBody();
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, SEND_EXTRA_TEXT);
		sendIntent.setType("text/plain");
		
		List<ResolveInfo> otherList = pm.queryIntentActivities(sendIntent, 0);
		
		Log.d("KJS", "DefaultActionList - size : " + otherList.size());
		
		// For each activity we add an entry to our list
		for (ResolveInfo info : otherList) {
			String packageName = info.activityInfo.packageName;
			String appName = info.loadLabel(pm).toString();
			String activityName = info.activityInfo.name;
			
			Log.d("KJS", "DefaultActionList - PackageName : " + packageName + ", AppName : " + appName);
			
			// Any package whose name contains these substrings is skipped, so those services
			// appear only through the app's own entries from addRequiredActionList, and not at all
			// on the CHINA service.
			if(!packageName.contains("facebook") 
					&& !packageName.contains("twitter")){
				
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(packageName);
				intent.setComponent(new ComponentName(packageName, activityName));
				intent.putExtra(Intent.EXTRA_TEXT, SEND_EXTRA_TEXT);
				intent.setType("text/plain");
				
				if(mStartIntentChooser){
					// Chooser mode removes duplicates by package and activity. Bottom-sheet mode
					// removes them by package only, so an app with several send activities gets
					// one row, the first one resolved.
					if(!isAlreadyExist(labeledList, packageName, activityName)){
						labeledList.add(new LabeledIntent(intent, packageName, appName, info.icon));
					}
				}else{
					if(!isAlreadyExist(actionList, packageName)){
						Drawable icon = info.loadIcon(pm);
						ActionItem item = new ActionItem(intent, icon, appName);
						actionList.add(item);
					}
				}
				
			}
		}
	}
	
	/**
	 * Uses the same query as addDefaultActionList but adds the subject extra, and keeps only
	 * packages whose name contains "android.email" or "android.gm". The match is on a substring,
	 * not an exact package name.
	 */
	private void addEmailActionList(ArrayList<LabeledIntent> labeledList, ArrayList<ActionItem> actionList) {
		
		// Query all activities handling a plain text SEND intent
		PackageManager pm = mActivity.getPackageManager();
		String SEND_EXTRA_SUBJECT = getEmailTitle();
		String SEND_EXTRA_TEXT = getEmailBody();
		
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, SEND_EXTRA_SUBJECT);
		sendIntent.putExtra(Intent.EXTRA_TEXT, SEND_EXTRA_TEXT);
		sendIntent.setType("text/plain");
		
		List<ResolveInfo> emailList = pm.queryIntentActivities(sendIntent, 0);
		
		// For each e-mail activity we add an entry to our list
		for (ResolveInfo info : emailList) {
			String packageName = info.activityInfo.packageName;
			String appName = info.loadLabel(pm).toString();
			String activityName = info.activityInfo.name;
			
			Log.d("KJS", "EmailActionList - PackageName : " + packageName + ", AppName : " + appName);
			
			if(!packageName.contains("facebook") 
					&& !packageName.contains("twitter")){

				if(packageName.contains("android.email")
						|| packageName.contains("android.gm")){
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setPackage(packageName);
					intent.setComponent(new ComponentName(packageName,
							info.activityInfo.name));
					intent.putExtra(Intent.EXTRA_SUBJECT,
							SEND_EXTRA_SUBJECT);
					intent.putExtra(Intent.EXTRA_TEXT, SEND_EXTRA_TEXT);
					intent.setType("text/plain");
	
					if(mStartIntentChooser){
						if(!isAlreadyExist(labeledList, packageName, activityName)){
							labeledList.add(new LabeledIntent(intent, packageName, appName,
									info.icon));
						}
					}else{
						if(!isAlreadyExist(actionList, packageName)){
							Drawable icon = info.loadIcon(pm);
							ActionItem item = new ActionItem(intent, icon, appName);
							actionList.add(item);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Matches on the exact component. Every entry added to labeledList sets an explicit component,
	 * so the comparison covers all of them.
	 */
	protected boolean isAlreadyExist(ArrayList<LabeledIntent> list, String pkgName, String className){
		boolean isExist = false;
		
		for(LabeledIntent intent : list){
			if(intent.getComponent().getPackageName().equals(pkgName) && 
					intent.getComponent().getClassName().equals(className)){
				isExist = true;
				break;
			}
		}
		
		return isExist;
	}
	
	/**
	 * Only entries whose intent has a package set can match. The Facebook, Twitter and copy items
	 * set only a component, so they never block an app here.
	 */
	protected boolean isAlreadyExist(ArrayList<ActionItem> list, String pkgName){
		boolean isExist = false;
		
		for(ActionItem item : list){
			if(item.intent.getPackage() != null && item.intent.getPackage().equals(pkgName)){
				isExist = true;
				break;
			}
		}
		
		return isExist;
	}
	
	/**
	 * For one link the subject is the bare document name. For several links it comes from the
	 * title resource with the first name and the count of the others; with four links the count
	 * passed is 3.
	 */
	private String getEmailTitle(){
		String title;
		
		if(mWebLinkData.size() > 1){
			title = mActivity.getString(R.string.share_main_multi_link_title, 
					mWebLinkData.get(0).getDocName(), (mWebLinkData.size() - 1));
		}else{
			title = mWebLinkData.get(0).getDocName();
		}
		
		return title;
	}
	
	/**
	 * For a single link the body is "'name'\r\nurl" with no extension. For several links each
	 * block uses name plus "." plus extension, after the multi-link header.
	 */
	private String getEmailBody(){
		StringBuilder emailBody = new StringBuilder();
		String emailBody2;
		String emailSeparator = "'%s'\r\n%s";
		
		if(mWebLinkData.size() > 1){
			emailBody.append(mActivity.getString(R.string.share_main_multi_link_body, 
					mWebLinkData.get(0).getDocName(), (mWebLinkData.size() - 1)));
			
			for(int i = 0; i < mWebLinkData.size(); i++ ){
				emailBody.append("\n\n");
				String docNameExt  = mWebLinkData.get(i).getDocName() + "." + mWebLinkData.get(i).getExt();
				String webLink = mWebLinkData.get(i).getWebLinkUrl();
				emailBody.append(String.format(emailSeparator, docNameExt, webLink));
			}
		}else{
			String docNameExt  = mWebLinkData.get(0).getDocName();
			String webLink = mWebLinkData.get(0).getWebLinkUrl();
			emailBody.append(String.format(emailSeparator, docNameExt, webLink));
		}
		
		emailBody2 = emailBody.toString();
		
		return emailBody2;
	}
	
	/**
	 * Builds the same multi-link text as the e-mail body, or "'name'\r\nurl" for one link.
	 */
	private String getTwitterMessage(){
		String twitMsg;
		StringBuilder twitMsgBuilder;
		String linkSeparator = "'%s'\r\n%s";
		
		if(mWebLinkData.size() > 1){
			twitMsgBuilder = new StringBuilder();
			twitMsgBuilder.append(mActivity.getString(R.string.share_main_multi_link_body, 
					mWebLinkData.get(0).getDocName(), (mWebLinkData.size() - 1)));
			
			for(int i = 0; i < mWebLinkData.size(); i++ ){
				twitMsgBuilder.append("\n\n");
				String docNameExt = mWebLinkData.get(i).getDocName() + "." + mWebLinkData.get(i).getExt();
				String webLink = mWebLinkData.get(i).getWebLinkUrl();
				twitMsgBuilder.append(String.format(linkSeparator, docNameExt, webLink));
			}
			
			twitMsg = twitMsgBuilder.toString();	// multi
		}else{
			String docNameExt  = mWebLinkData.get(0).getDocName();
			String webLink = mWebLinkData.get(0).getWebLinkUrl();
			twitMsg = String.format(linkSeparator, docNameExt, webLink);
			
			// Twitter character limit
			if(twitMsg.length() > TWITTER_MAX_TEXT){
				int length2 = docNameExt.length();
				twitMsg = String.format(linkSeparator, StringUtil.getEllipsizedString(docNameExt, length2, TextUtils.TruncateAt.MIDDLE), webLink);  // single
			}
		}
		return twitMsg;
	}
	
	/**
	 * Told which package the user picked in the bottom sheet.
	 */
	public interface POShareLinkActionItemClickCallback{
		public void onActionItemClick(String packageName);
	}
	
	/**
	 * Load lifecycle: start from onPreExecute, then finish from onPostExecute or fail from
	 * onCancelled, each with the link list.
	 */
	public interface POShareLinkActionItemLoadCallback{
		public void onActionItemLoadStart(ArrayList<ShareWebLinkObject> list);
		public void onActionItemLoadFinish(ArrayList<ShareWebLinkObject> list);
		public void onActionItemLoadFail(ArrayList<ShareWebLinkObject> list);
	}
	
	/**
	 * Position indexes mActionList directly, so the sheet must list items in the same order as
	 * mActionList. The callback receives the intent's package, which is null for the app's own
	 * Facebook, Twitter and copy items because they set only a component.
	 */
	private final DialogInterface.OnClickListener LinkShareItemClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dlg, int position) {
			ActionItem item = mActionList.get(position);
			mActivity.startActivity(item.intent);
			mItemClickCallback.onActionItemClick(item.intent.getPackage());
			mLinkShareDialog.dismiss();
		}
	};
}
