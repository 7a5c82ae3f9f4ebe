/*
 * Shows a folder path as a horizontal, scrollable row of buttons inside one LinearLayout, with a
 * separator image after each button unless isLast is passed. Each button carries its FmFileItem as
 * its tag, and onClick hands that item to the FileBrowserNavigatorListener when one is set.
 */
package com.privenex.service.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class FileBrowserNavigatorScrollView extends HorizontalScrollView implements View.OnClickListener {
	
	private LinearLayout mLlContainer;
	private FileBrowserNavigatorListener mListener;
	
	public interface FileBrowserNavigatorListener {
		
		public void onClickFolderPath(FmFileItem fileItem);

	}
	
	public FileBrowserNavigatorScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setupScrollView();
	}

	public FileBrowserNavigatorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setupScrollView();
	}

	public FileBrowserNavigatorScrollView(Context context) {
		super(context);
		
		setupScrollView();
	}
	
	private void setupScrollView() {
		
		setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT
				));
		setBackgroundColor(Color.TRANSPARENT);
		
		// The container wraps its content horizontally, so it can grow wider than the view and the
		// path can be scrolled across.
		mLlContainer = new LinearLayout(getContext());
		mLlContainer.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT
				));
		mLlContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		this.addView(mLlContainer);
	}
	
	public void setFileBrowserNavigatorListener(FileBrowserNavigatorListener listener) {
		mListener = listener;
	}
	
	public void clearFilePathButton() {
		mLlContainer.removeAllViewsInLayout();
	}
	
	/**
	 * path 버튼아이템을 추가 한다.
	 * 
	 * @param fileItem
	 * @param isLast
	 * @return
	 */
	public int addFileBrowserItem(EStorageType storageType, FmFileItem fileItem, boolean isLast) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.folder_list_item, null);
		Button browserItem = (Button) view.findViewById(com.facebook.R.id.button);

		// A root item is labelled with its storage type's string resource instead of a file name.
		if(fileItem.m_bisRoot) {
			browserItem.setText(storageType.getResId());
		}else {
			browserItem.setText(fileItem.getFileName());
		}

		browserItem.setTag(fileItem);
		browserItem.setOnClickListener(this);
		mLlContainer.addView(view);

		// Callers mark the final segment as isLast so that no separator trails it.
		if(!isLast) {
			ImageView arrowView = new ImageView(getContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT
					);
			params.gravity = Gravity.CENTER;
			int padding = (int) DeviceUtil.convertDpToPixel(8);
			arrowView.setLayoutParams(params);
			arrowView.setScaleType(ImageView.ScaleType.CENTER);
			arrowView.setPadding(padding, 0, padding, 0);
			arrowView.setImageResource(R.drawable.cmd_list_ico_path_slash);
			mLlContainer.addView(arrowView);
		}

		// The count includes separators: adding three items with only the last one marked isLast
		// gives 2 + 2 + 1 = 5 children.
		return mLlContainer.getChildCount();
	}
	
	@Override
	public void onClick(View view) {
		if(mListener != null) {
			// Each view with this listener is a path button whose FmFileItem tag was set before
			// the listener was attached.
			FmFileItem fileItem = (FmFileItem) view.getTag();
			mListener.onClickFolderPath(fileItem);
		}
	}
}
