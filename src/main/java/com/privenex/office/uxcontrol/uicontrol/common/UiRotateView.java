/*
 * Lets the user enter a rotation angle from 0 to 359 in a single text field and applies it through
 * the core function interface. A TextWatcher clamps entries into range, showing a limit toast, and
 * tells the RotateConfirmListener whether confirming is possible; the focus listener passes the
 * field to the listener so an external keypad can drive it. By default the field takes no system
 * keyboard input (TYPE_NULL, hidden cursor) so a custom keypad supplies digits; setUseCustomKeypad
 * switches to the number keyboard. execute applies either a preset or the typed angle, and sends
 * the angle only when it differs from the one given to setOriAngle.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.CoLog;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.util.EditorUtil;

public class UiRotateView extends LinearLayout
{
	protected CoCoreFunctionInterface m_oCoreInterface;

	/**
	 * Inclusive upper bound for the angle; the lower bound is 0.
	 */
	private final int ROTATE_MAX_DATA = 359;

	private int mOriAngle;
	private int mRotatePreset;
	private EditText m_oEdit;
	/**
	 * When true the field keeps TYPE_NULL so the system keyboard stays hidden and a custom keypad
	 * supplies the digits.
	 */
	private boolean m_bUseCustomKeypad = true;

	public interface RotateConfirmListener
	{
		public void OnRotateConfirmStateChanged(boolean bPossible);
		public void OnRotateHasFocus(EditText edit);
	}

	/**
	 * No-op default so callbacks can be made before a real listener is registered.
	 */
	RotateConfirmListener mListener = new RotateConfirmListener() {
		public void OnRotateConfirmStateChanged(boolean bPossible) {};
		public void OnRotateHasFocus(EditText edit) {};
	};

	public UiRotateView(Context context) {
		this(context, null);
	}

	public UiRotateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UiRotateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UiRotateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(context);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Reports the current validity once the view is attached, so the host's confirm state
		// matches the initial text.
		mListener.OnRotateConfirmStateChanged(isInputValid());
	}

	private void init(Context context)
	{
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();

		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View oView = li.inflate(R.layout.uirotate_view, this, false);
		addView(oView);

		m_oEdit = (EditText) findViewById(R.id.edittext_value);
		m_oEdit.setInputType(InputType.TYPE_NULL);
		m_oEdit.setCursorVisible(false);
		m_oEdit.addTextChangedListener(new RotateTextWatcher());
		setListener();

		mRotatePreset = 0;
	}

	private void setListener()
	{
		m_oEdit.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(m_bUseCustomKeypad)
				{
					// Action 1 is MotionEvent.ACTION_UP; resetting to TYPE_NULL on release keeps
					// the system keyboard from opening.
					if(event.getAction() == 1)
						m_oEdit.setInputType(InputType.TYPE_NULL);
				}

				// The event is still forwarded so focus, click and long-click handling work
				// normally.
				return m_oEdit.onTouchEvent(event);
			}
		});


		m_oEdit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Posted so the input type changes after the current touch handling has finished.
				m_oEdit.post(new Runnable()
				{
					@Override
					public void run()
					{
						if(m_bUseCustomKeypad)
							m_oEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
				});
				

			}
		});

		m_oEdit.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// Selection is posted so it runs after the field's own long-press handling;
				// returning true consumes the long click.
				m_oEdit.post(new Runnable() {
					public void run()
					{
						m_oEdit.selectAll();
					}
				});

				return true;
			}
		});
		m_oEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean hasFocus)
			{
				if(view == m_oEdit && hasFocus)
				{
					mListener.OnRotateHasFocus(m_oEdit);
					view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				}
			}
		});

	}

	public void setRotateConfirmListener(RotateConfirmListener _listener)
	{
		// A null argument keeps the current listener rather than clearing it.
		if(_listener != null)
			mListener = _listener;
	}

	private boolean isInputValid()
	{
		boolean ret = true;
		// Empty text counts as valid; otherwise the parsed value must lie in 0..359.
		if(m_oEdit.getText().length() != 0)
		{
			int start = 0;
			int end = ROTATE_MAX_DATA;
			int angle = Integer.parseInt(m_oEdit.getText().toString());
			if(angle < start || angle > end)
				ret = false;
		}

		return ret;
	}

	public void setOriAngle(int oriAngle)
	{
		mOriAngle = oriAngle;
		m_oEdit.setText(String.valueOf(mOriAngle));
		// Selecting all lets the next keypad entry replace the whole value.
		m_oEdit.selectAll();
	}

	public boolean isModified()
	{
		// True only for non-empty text whose value differs from the original; with original 90,
		// "90" gives false, "45" true, and "" false.
		return (m_oEdit.getText().length() != 0 && mOriAngle != Integer.parseInt(m_oEdit.getText().toString()))? true : false;
	}

	public EditText getRotateEditText()//for EditText focus key pad control
	{
		return m_oEdit;
	}

	public void execute(int nDocType)
	{
		CoLog.d("View", "");

		String strMask = null;

		// A non-zero preset takes precedence over any typed angle.
		if(mRotatePreset != 0)
		{
			m_oCoreInterface.setShapeRotatePresetInfo(mRotatePreset, true);
		}
		else if(isModified())
		{
			int nAngle = -1;
			try
			{
				// isModified has already parsed this text, so the fallback of -1 is not reached on
				// this path.
				nAngle = Integer.parseInt(m_oEdit.getText().toString());


			}
			catch(NumberFormatException e) { }

			m_oCoreInterface.setShapeRotateInfo(nAngle, strMask, true);
		}

		// Only for document type 2 is focus put back on the field after applying.
		if(nDocType == 2)
			m_oEdit.requestFocus();
	}

	/**
	 * Grid adaptor for rotation icons; each cell shows the enable-state drawable for its resource
	 * id on a pressable background.
	 */
	public static class RotateArrayAdaptor extends RadioGridImageArrayAdaptor {
		private Activity mActivity;
		private int mItemCountInRow;

		public RotateArrayAdaptor(Activity a_activity, int a_arrayId, int a_itemCountInRow) {
			super(a_activity, a_arrayId, a_itemCountInRow);
			mActivity = a_activity;
			mItemCountInRow = a_itemCountInRow;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is reused when the grid recycles a cell and inflated otherwise.
			CheckableLinearLayout view = (CheckableLinearLayout) convertView;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = (CheckableLinearLayout) inflater.inflate(R.layout.common_gridview_item, parent, false);
			}

			ImageView oView = (ImageView)view.findViewById(R.id.image);
			oView.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, m_ResIDArray.getResourceId(position, 0)));
			oView.setBackgroundResource(R.drawable.panel_icon_press_select_gridview);

			return view;
		}

		@Override
		public int getCount()
		{
			// The count is the row size given to the constructor, so the grid shows exactly one
			// row of items.
			return mItemCountInRow;
		}
	}

	class RotateTextWatcher implements TextWatcher
	{
		UiResizeView resizeView = new UiResizeView( getContext() );

		public void afterTextChanged(Editable s)
		{
			if(s == null)
			{
				mListener.OnRotateConfirmStateChanged(false);
				return;
			}

			String szStr = s.toString();

			try
			{
	            // More than three characters cannot be a valid angle, so the field is reset to 0
	            // when the value parses to zero and to 359 otherwise, for example "1000" becomes
	            // "359".
	            if(szStr.length() > 3)
	            {
	            	// Editing s here re-enters this watcher; the value written back is in range,
	            	// so the nested call returns early.
	            	s.clear();
					EditorUtil.popupInputLimitationToast(getContext(), 0, ROTATE_MAX_DATA );

	            	int nDegree = Integer.parseInt(szStr);
	            	if( nDegree == 0)
	            		s.append( "0" );
	            	else
	            		s.append( "359" );
	            }
	            else
	            {
	            	int nDegree = Integer.parseInt(szStr);
					if(nDegree < 0)
					{
						nDegree = 0;
					}
					else if(nDegree > ROTATE_MAX_DATA)
					{
						nDegree = ROTATE_MAX_DATA;
					}
					else
					{
						// In-range values are left untouched; only out-of-range ones are clamped
						// and rewritten with a toast.
						return;
					}

	                s.clear();
					EditorUtil.popupInputLimitationToast(getContext(), 0, ROTATE_MAX_DATA );
	                s.append( String.valueOf( nDegree) );
	            }
            }
			catch(NumberFormatException e)
            {
				// Text that does not parse, such as an empty field, is cleared.
				s.clear();
            }

			// Reached after any rewrite, so confirming is reported as possible.
			mListener.OnRotateConfirmStateChanged(true);
		}

	
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void onTextChanged(CharSequence s, int start, int before, int count) {}
        
    }

	public void setUseCustomKeypad(boolean bUse)
	{
		m_bUseCustomKeypad = bUse;
		// Both branches set input type and cursor together so the field stays consistent with the
		// chosen keypad mode.
		if(m_bUseCustomKeypad)
		{
			m_oEdit.setInputType(InputType.TYPE_NULL);
			m_oEdit.setCursorVisible(false);
		}
		else
		{
			m_oEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			m_oEdit.setCursorVisible(true);
		}
	}
}
