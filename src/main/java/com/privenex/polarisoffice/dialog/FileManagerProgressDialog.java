/*
 * Shows a progress dialog as either a horizontal bar with count and percent texts, or a spinner,
 * built from an inflated layout. Setters called before the views exist keep their values in
 * fields, and onCreate passes them back through the setters once the bar is found. After that the
 * setters act on the bar directly and post a message to a handler that redraws the message, count
 * and percent texts. The style and the count format must be set before onCreate runs, and the
 * static show methods trigger onCreate at once.
 */
package com.privenex.polarisoffice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

import java.text.NumberFormat;

public class FileManagerProgressDialog extends AlertDialog {
	
	private ProgressBar mProgressBar;
	private CharSequence mMessage;
	
	/**
	 * Created only in the horizontal style, so onProgressChanged checks the style before using it.
	 */
	private Handler mViewUpdateHandler;
	
	private ProgressBar mProgressCircle;
	private TextView mProgressCount;
	private TextView mProgressPercent;
	private TextView mProgressMessage;
	
	private String mProgressCountFormat;
	private NumberFormat mProgressPercentFormat;
	
	/**
	 * Suffix appended to the count text, chosen by setProgressUnit; null adds nothing.
	 */
	private CharSequence mUnit;

	public static final int STYLE_SPINNER = 0;
	public static final int STYLE_HORIZONTAL = 1;
	
	private int mProgressStyle = STYLE_HORIZONTAL;
	/**
	 * Buffered values that hold what was set before onCreate found the progress bar.
	 */
	private int mMax;
    private int mProgressVal;
    private int mSecondaryProgressVal;
    private int mIncrementBy;
    private int mIncrementSecondaryBy;
    private Drawable mProgressDrawable;
    private Drawable mIndeterminateDrawable;
    private boolean mIndeterminate;
    /**
     * True between onStart and onStop; setProgress uses this flag, not whether the bar exists, to
     * decide whether to apply a value now.
     */
    private boolean mHasStarted;
    
	public FileManagerProgressDialog(Context context) {
		super(context);
	}
	
	public static FileManagerProgressDialog show(Context context, CharSequence title, CharSequence message) {
		return show(context, title, message, false);
	}
	
	public static FileManagerProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		return show(context, title, message, indeterminate, false, null);
	}
	
	public static FileManagerProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate,
			boolean cancelable) {
		return show(context, title, message, indeterminate, cancelable, null);
	}
	
	/**
	 * Shows the dialog immediately, so the style stays horizontal, and the message, indeterminate
	 * flag and cancel settings are stored before onCreate builds the views.
	 */
	public static FileManagerProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate,
			boolean cancelable, OnCancelListener cancelListener) {
		FileManagerProgressDialog dialog = new FileManagerProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {				//Consume every key except system keys
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return !Utils.isSystemKey(keyCode);
			}
		});
		
		// Touches outside the dialog do not close it, even when it is cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contentView = inflater.inflate(R.layout.po_common_progress_dialog, null);
		// The view must be set before super.onCreate, which runs at the end of this method,
		// because AlertDialog builds its layout there and needs the custom view by then.
		setView(contentView);
		
		mProgressMessage = (TextView)contentView.findViewById(R.id.po_progress_message);
		
		if(mProgressStyle == STYLE_HORIZONTAL) {
			
			// Redraws the texts from the bar's own values. For progress 3, max 4 and unit MB, the
			// count reads 3/4 (MB), and the percent 0.75 is formatted in bold with no fraction
			// digits, as 75% in a typical locale. The handler is bound to the thread that runs
			// onCreate, so text updates are drawn on that thread.
			mViewUpdateHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					int progress = mProgressBar.getProgress();
					int max = mProgressBar.getMax();
					double percent = (double) progress / (double) max;
					
					mProgressMessage.setText(mMessage);
					
					String format = mProgressCountFormat;
	            	String countText = String.format(format, progress, max);
	            	mProgressCount.setText((countText)+(mUnit == null ? "" : mUnit));
	            		                
	                SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
	                tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_POINT_MARK);
	                mProgressPercent.setText(tmp);
				}
		    };
		    
		    this.mProgressCircle = (ProgressBar)contentView.findViewById(R.id.po_progress_circle);
		    this.mProgressCircle.setVisibility(View.GONE);
		    
		    this.mProgressBar = (ProgressBar)contentView.findViewById(R.id.po_progress_bar);
		    this.mProgressBar.setVisibility(View.VISIBLE);
		    
		    this.mProgressCount = (TextView)contentView.findViewById(R.id.po_progress_count);
		    this.mProgressCount.setVisibility(View.VISIBLE);
		    
		    this.mProgressPercent = (TextView)contentView.findViewById(R.id.po_progress_percent);
		    this.mProgressPercent.setVisibility(View.VISIBLE);
		    
		    // This replaces any format given to setProgressNumberFormat earlier, so a custom
		    // format lasts only if it is set after onCreate; the format receives progress, then
		    // max.
		    mProgressCountFormat = "%d/%d";
		    mProgressPercentFormat = NumberFormat.getPercentInstance();
		    mProgressPercentFormat.setMaximumFractionDigits(0);
		        	        
		} else if(mProgressStyle == STYLE_SPINNER) {

			// In spinner style the bar is still looked up but kept hidden, so the setters keep
			// working on it without showing anything, and no handler is made.
			this.mProgressCircle = (ProgressBar)contentView.findViewById(R.id.po_progress_circle);
		    this.mProgressCircle.setVisibility(View.VISIBLE);
		    
		    this.mProgressBar = (ProgressBar)contentView.findViewById(R.id.po_progress_bar);
		    this.mProgressBar.setVisibility(View.GONE);
		    
		    this.mProgressCount = (TextView)contentView.findViewById(R.id.po_progress_count);
		    this.mProgressCount.setVisibility(View.GONE);
		    
		    this.mProgressPercent = (TextView)contentView.findViewById(R.id.po_progress_percent);
		    this.mProgressPercent.setVisibility(View.GONE);
		}
		
		// Passes buffered values back through the setters. Only positive numbers and non-null
		// drawables are passed, so a stored zero or negative is skipped. Increments were summed,
		// so calls with 5 and 3 before creation pass one increment of 8.
		if (mMax > 0) {
            setMax(mMax);
        }
        if (mProgressVal > 0) {
            setProgress(mProgressVal);
        }
        if (mSecondaryProgressVal > 0) {
            setSecondaryProgress(mSecondaryProgressVal);
        }
        if (mIncrementBy > 0) {
            incrementProgressBy(mIncrementBy);
        }
        if (mIncrementSecondaryBy > 0) {
            incrementSecondaryProgressBy(mIncrementSecondaryBy);
        }
        if (mProgressDrawable != null) {
            setProgressDrawable(mProgressDrawable);
        }
        if (mIndeterminateDrawable != null) {
            setIndeterminateDrawable(mIndeterminateDrawable);
        }
        
        if(mProgressMessage != null)
        	mProgressMessage.setText(mMessage);
        
        setIndeterminate(mIndeterminate);
    	
        // Posts an initial redraw so the count and percent texts appear before any progress
        // update.
        onProgressChanged();
        
        super.onCreate(savedInstanceState);
    }
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		mHasStarted = true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#onStop()
	 */
	@Override
	protected void onStop() {
	    super.onStop();
	    mHasStarted = false;
	}
	
	/**
	 * Applies the value to the bar only after onStart; before that, including during onCreate, the
	 * value is kept in mProgressVal.
	 */
	public void setProgress(int value) {
        if (mHasStarted) {
        	mProgressBar.setProgress(value);
        	onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }
	
	/**
	 * Unlike setProgress, this setter and the ones below decide by whether onCreate has found the
	 * bar, so they apply directly once the dialog is created, even before it starts.
	 */
	public void setSecondaryProgress(int secondaryProgress) {
        if (mProgressBar != null) {
        	mProgressBar.setSecondaryProgress(secondaryProgress);
        	onProgressChanged();
        } else {
            mSecondaryProgressVal = secondaryProgress;
        }
    }
	
	/**
	 * Before onCreate these getters return the buffered values; for getProgress that value leaves
	 * out any pending increment.
	 */
	public int getProgress() {
        return mProgressBar != null ? mProgressBar.getProgress() : mProgressVal;
    }
	
	public int getSecondaryProgress() {
        return mProgressBar != null ? mProgressBar.getSecondaryProgress() : mSecondaryProgressVal;
    }
	
	public int getMax() {
        return mProgressBar != null ? mProgressBar.getMax() : mMax;
    }

    public void setMax(int max) {        
        if (mProgressBar != null) {
        	mProgressBar.setMax(max);
            onProgressChanged();
        } else {
            mMax = max;
        }
    }

    public void incrementProgressBy(int diff) {
        if (mProgressBar != null) {
        	mProgressBar.incrementProgressBy(diff);
            onProgressChanged();
        } else {
            mIncrementBy += diff;
        }
    }

    public void incrementSecondaryProgressBy(int diff) {
        if (mProgressBar != null) {
        	mProgressBar.incrementSecondaryProgressBy(diff);
            onProgressChanged();
        } else {
            mIncrementSecondaryBy += diff;
        }
    }

    /**
     * No redraw is posted here or in the two setters below, because the texts do not depend on
     * drawables or on the indeterminate flag.
     */
    public void setProgressDrawable(Drawable d) {
        if (mProgressBar != null) {
        	mProgressBar.setProgressDrawable(d);
        } else {
            mProgressDrawable = d;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (mProgressBar != null) {
        	mProgressBar.setIndeterminateDrawable(d);
        } else {
            mIndeterminateDrawable = d;
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (mProgressBar != null) {
        	mProgressBar.setIndeterminate(indeterminate);
        } else {
            mIndeterminate = indeterminate;
        }
    }

    public boolean isIndeterminate() {
        return mProgressBar != null ? mProgressBar.isIndeterminate() : mIndeterminate;
    }

    /**
     * Only stores the text. It reaches the message view in onCreate or on the next redraw in
     * horizontal style, and the AlertDialog's own message area is not used.
     */
    @Override
    public void setMessage(CharSequence message) {
    	mMessage = message;
    }
    
    /**
     * Read by onCreate to pick the visible views, so it must be called before the dialog is first
     * shown.
     */
    public void setProgressStyle(int style) {
    	mProgressStyle = style;
    }
    
    /**
     * Only the exact values 1024, 1048576 and 1073741824 set a suffix (KB, MB and GB); any other
     * value clears it, and the count numbers themselves are not scaled.
     */
    public void setProgressUnit(int mStatus) {
    	
    	switch( mStatus )
		{
		default:
			mUnit = null;
			break;
		case 1024:
			mUnit = " (KB)";
			break;
		case 1048576:
			mUnit = " (MB)";
			break;
		case 1073741824:
			mUnit = " (GB)";
			break;
		}
    }
    
    /**
     * Must suit String.format with two int arguments, progress then max, such as %d of %d; set it
     * after onCreate, or it is overwritten.
     */
    public void setProgressNumberFormat(String format) {
    	mProgressCountFormat = format;
    }
    
    /**
     * Posts the redraw instead of drawing directly, so each call queues its own message.
     */
    private void onProgressChanged() {
    	if(mProgressStyle == STYLE_HORIZONTAL) {
    		mViewUpdateHandler.sendEmptyMessage(0);
        }
    }
}
