/*
 * Runs in the background for the share-link loader. It builds one plain-text ACTION_SEND intent
 * that carries the first web link's URL, keeps a chooser intent for it, and lists one action item
 * for each app package that can receive it.
 */
package com.privenex.filemanager.polink.thread;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.privenex.service.data.ActionItem;
import com.privenex.service.data.ShareWebLinkObject;

import java.util.ArrayList;

/**
 * Offers the apps that share text, to send the link that installs the PC version: the link text
 * goes out as it is, without a document name.
 */
public class PoPcLinkActionItemLoader extends POShareLinkActionItemLoader {

	public PoPcLinkActionItemLoader(Activity activity, ShareWebLinkObject webLinkdata, boolean isStartIntentChooser,
			POShareLinkActionItemLoadCallback callback, POShareLinkActionItemClickCallback itemClickCallback) {
		super(activity, webLinkdata, isStartIntentChooser, callback, itemClickCallback);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// With no activity there is no PackageManager to ask, so no intent or list is built.
		if (mActivity == null) {
			return null;
		}
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// Only the first entry is read, so the link data must hold at least one.
		sendIntent.putExtra(Intent.EXTRA_TEXT, mWebLinkData.get(0).getWebLinkUrl());
		sendIntent.setType("text/plain");
		mChooserIntent = Intent.createChooser(sendIntent, null);

		mActionList = new ArrayList<ActionItem>();
		PackageManager pm = mActivity.getPackageManager();
		for (ResolveInfo info : pm.queryIntentActivities(sendIntent, 0)) {
			String packageName = info.activityInfo.packageName;
			if (isAlreadyExist(mActionList, packageName)) {
				continue;
			}
			// Each item gets its own copy of the intent, so pinning it to one activity leaves
			// sendIntent unchanged for the next app.
			Intent intent = new Intent(sendIntent);
			intent.setPackage(packageName);
			intent.setClassName(packageName, info.activityInfo.name);
			mActionList.add(new ActionItem(intent, info.loadIcon(pm), info.loadLabel(pm).toString()));
		}
		return null;
	}
}
