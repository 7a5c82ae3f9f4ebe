/*
 * Shows a one-button popup at a chosen point over the slide show's view, and tapping the button
 * closes the popup and runs the stored hyperlink. Callers set the position and the link before
 * show(), because show() reads mX and mY at that moment and the link is read only on the tap. Link
 * types the core engine handles stay inside the show, three types become an Intent for another
 * app, and the rest do nothing.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;

/**
 * The menu shown where a hyperlink was tapped during a slide show: run the link. Links inside the
 * show move to their slide (first, last, next, previous or a page); web, mail and phone links go
 * to the app that handles them.
 */
public class UiSlideShowPopupMenuWindow extends PopupWindow {

	private final Activity mActivity;
	private final View mParent;
	/**
	 * Read only when the button is tapped, so a later setHyperlink changes what the same popup
	 * runs.
	 */
	private EV.HYPER_LINK_EDITOR mHyperlink;
	/**
	 * Window coordinates in pixels for showAtLocation; both stay 0 until setPosition is called.
	 */
	private int mX;
	private int mY;

	public UiSlideShowPopupMenuWindow(Activity activity, View parent) {
		super(activity);
		mActivity = activity;
		mParent = parent;
		Button run = new Button(activity);
		run.setText(R.string.string_contextmenu_object_run_hyperlink);
		run.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes before the link runs, so it is gone when the show moves or
				// another app comes up.
				dismiss();
				runHyperlink();
			}
		});
		setContentView(run);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		// A background drawable, here transparent, is set so that a touch outside the popup can
		// close it.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setPosition(int x, int y) {
		mX = x;
		mY = y;
	}

	public void setHyperlink(EV.HYPER_LINK_EDITOR hyperlink) {
		mHyperlink = hyperlink;
	}

	public void show() {
		// With NO_GRAVITY, mX and mY are offsets from the parent window's top-left corner.
		showAtLocation(mParent, Gravity.NO_GRAVITY, mX, mY);
	}

	private void runHyperlink() {
		if (mHyperlink == null)
			return;
		CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
		// Types handled inside the show return here. For example, type 9 calls slideShowPlay(5,
		// nPageNum, -1) with the link's page number, while types 5 to 8 pass a single code each.
		switch (mHyperlink.nLinkType) {
			case 5:
				core.slideShowPlay(3);
				return;
			case 6:
				core.slideShowPlay(4);
				return;
			case 7:
				core.slideShowPlay(2);
				return;
			case 8:
				core.slideShowPlay(1);
				return;
			case 9:
				core.slideShowPlay(5, mHyperlink.nPageNum, -1);
				return;
			case 11:
				Toast.makeText(mActivity, R.string.string_office_notsupport_file_hyperlink, Toast.LENGTH_SHORT).show();
				return;
			default:
				break;
		}
		String action;
		// Types 2, 3 and 13 pick the view, send-to or dial action, and any other type is ignored.
		switch (mHyperlink.nLinkType) {
			case 2:
				action = Intent.ACTION_VIEW;
				break;
			case 3:
				action = Intent.ACTION_SENDTO;
				break;
			case 13:
				action = Intent.ACTION_DIAL;
				break;
			default:
				return;
		}
		if (mHyperlink.szHyperLink == null || mHyperlink.szHyperLink.isEmpty())
			return;
		try {
			// startActivity throws ActivityNotFoundException when no app handles the URI; catching
			// it keeps the show running, and the tap then does nothing.
			mActivity.startActivity(new Intent(action, Uri.parse(mHyperlink.szHyperLink)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The show is closing: the menu goes. */
	public void PopupMenuFinalize() {
		if (isShowing())
			dismiss();
	}
}
