/*
 * Memo box for a single annotation that switches between a display TextView and an EditText and
 * reports whether the user changed the text. setContentsView must run once the child views exist
 * and before any other method touches them, since it looks them up by id and fills both with the
 * annotation's text. Entering edit mode focuses the box, raises the keyboard after a delay, hides
 * a showing banner and, in landscape, hides the ribbon contents. Leaving edit mode copies the
 * edited text back into the display view and restores the ribbon. The caller can also keep a saved
 * x/y position and an index on the view, and is notified of each layout pass.
 */
package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.R;
import com.privenex.common.objects.Annotation;
import com.privenex.office.banner.BannerManager;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.util.EditorUtil;

public class UiAnnotationDialogLayout extends LinearLayout {

	private TextView 	mTextView;
	private EditText 	mEditView;
	private Annotation	m_oAnnotation;
	private String		m_szInitAnnotationText;

	private float m_nPosX;
	private float m_nPosY;
	/**
	 * Stays -1 until setIndex is called.
	 */
	private int   m_nIndex = -1;

	UiAnnotationDialogLayout m_oView;

	public UiAnnotationDialogLayout( Context context ) {
		super(context);
	}

	public UiAnnotationDialogLayout( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	public UiAnnotationDialogLayout( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UiAnnotationDialogLayout( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes ) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Wires focus, key and click handlers, stores the annotation and its starting text, then opens
	 * the box in display mode at a fixed size.
	 */
	public void setContentsView( final Annotation annotation ) {

		mTextView = (TextView)	findViewById( R.id.text );
		mEditView = (EditText)	findViewById( com.privenex.office.link.R.id.edit_annotation );
		mEditView.setOnFocusChangeListener( new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				 // Losing focus ends editing, which also copies the edited text into the display
				 // view.
				 if ( !hasFocus )	{
					 changedEditMode(false);
				 }
			}
		} );
		mEditView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
		    public boolean onKey(View view, int keycode, KeyEvent keyevent)
			{
				// Returning true consumes the key, so at an edge of the text an arrow key is
				// absorbed instead of getting default handling, which for D-pad keys can move
				// focus out of the box.
				if(keyevent.getAction() == KeyEvent.ACTION_DOWN)
				{
					switch (keycode)
					{
						case KeyEvent.KEYCODE_DPAD_LEFT:

							if (mEditView.getSelectionStart() == 0)
							{
								return true;
							}
							break;
						case KeyEvent.KEYCODE_DPAD_RIGHT:

							if (mEditView.length() == mEditView.getSelectionStart())
							{
								return true;
							}
							break;

						case KeyEvent.KEYCODE_DPAD_UP:

							// Lines are counted by newlines: for "ab\ncd" the first line has
							// length 2, so UP is absorbed while the cursor is at 0, 1 or 2.
							String arr_text[] = mEditView.getText().toString().split("\n");
							int firstlinelength = arr_text[0].length();
							if (mEditView.getSelectionStart() <= firstlinelength)
							{
								return true;
							}
							break;
						case KeyEvent.KEYCODE_DPAD_DOWN:

							String arr_text2[] = mEditView.getText().toString().split("\n");
							int text_len = mEditView.length();
							// getLineCount counts wrapped display lines. When it differs from the
							// newline count, DOWN is absorbed only at the very end of the text.
							// Otherwise it is absorbed anywhere on the last line: for "ab\ncd",
							// with length 5 and a last line of length 2, that is at offsets 3 to
							// 5.
							if (mEditView.getLineCount() != arr_text2.length)
							{
								if (text_len == mEditView.getSelectionStart())
								{
									return true;
								}
							}
							else
							{
								int lastlinelength = arr_text2[arr_text2.length-1].length();

								if (text_len - lastlinelength <= mEditView.getSelectionStart())
								{
									return true;
								}
							}
							break;
					}
				}
				return false;
			}
		});
		mTextView.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				changedEditMode(true);
			}
		} );
		// The starting text is kept so that getAnnotationText can later tell whether the text was
		// changed.
		setAnnotation(annotation);
		m_szInitAnnotationText = annotation.getText();
		setText( m_szInitAnnotationText );
		changedEditMode(false);

		// The box gets a fixed width and height from dimension resources and is pinned to the
		// top-right of its parent.
		LayoutParams oLayoutParams = new LayoutParams(
				getContext().getResources().getDimensionPixelSize(com.privenex.office.link.R.dimen.dialog_memo_width), getContext().getResources().getDimensionPixelSize(com.privenex.office.link.R.dimen.dialog_memo_height));
		oLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
		setLayoutParams( oLayoutParams );
	}

	private OnLayoutChangedListener m_oLayoutChangedListener;

	public void setOnLayoutChangedListener(OnLayoutChangedListener a_oLayoutChangedListener){
		m_oLayoutChangedListener = a_oLayoutChangedListener;
	}

	public interface OnLayoutChangedListener {
		void OnLayoutChanged();
	};

	public void changedEditMode( boolean a_bEditMode ) {
		if ( a_bEditMode ) {
			mTextView.setVisibility( View.GONE );
			mEditView.setVisibility( View.VISIBLE );

			// The cursor goes to the end, because both views hold the same text when editing
			// begins.
			mEditView.setSelection( mTextView.length() );
			mEditView.requestFocus();
				// 뷰가 완성된 후, 키보드 업 시켜주기 위해,
				mEditView.postDelayed( new Runnable() {

					@Override
					public void run()
					{
						// The keyboard is not raised while an accessory keyboard is in use. A
						// showing banner is hidden and mBannerWillbeShown is set to record that it
						// was visible.
						if( !EditorUtil.isAccessoryKeyboardState( getContext() ) )
						{
							EditorUtil.showIme( getContext(), mEditView );

							if(BannerManager.getIntance().isShowing())
							{
								UxDocViewerBase activity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
								activity.hideBanner();

								activity.mBannerWillbeShown = true;

							}
						}
					}
				}, 300 );

			// hide ribbon contents while editing in landscape
			UxDocViewerBase activity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
			// In landscape the ribbon contents are hidden to leave room for the box while editing.
			if ( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
				activity.getRibbonProvider().showRibbonContents( false );
			}
		}
		else {
			// Copying the text first keeps the display view, and so getAnnotationText, in step
			// with the edits.
			mTextView.setText( mEditView.getText() );
			mTextView.setVisibility( View.VISIBLE );
			mEditView.setVisibility( View.GONE );

			// restore ribbon contents in landscape
			UxDocViewerBase activity = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
			if ( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
				activity.getRibbonProvider().showRibbonContents( true );
			}
		}
	}

	/**
	 * Disables editing and cursor display in the EditText, but tapping the display view still
	 * switches to edit mode.
	 */
	public void setReadOnlyAnnotation() {

		mEditView.setEnabled(false);
		mEditView.setFocusable(false);
		mEditView.setFocusableInTouchMode(false);
		mEditView.setLongClickable(false);
		mEditView.setCursorVisible(false);
	}

	/**
	 * Both views get the text so that either mode shows the same content.
	 */
	public void setText( String text ) {
		mTextView.setText( text );
		mEditView.setText( text );
	}

	public void setAnnotation( Annotation annotation ) {
		m_oAnnotation = annotation;
	}

	public Annotation getAnnotation() {
		return m_oAnnotation;
	}

	public String getAnnotationText() {
		// 현재 dialog의 상태에 따른 annotation text 처리를 해준다.
		String szAnnotationText = null;
		// The text comes from whichever view is visible; if neither is visible, or setContentsView
		// has not run, it stays null.
		if ( mTextView != null && mTextView.getVisibility() == View.VISIBLE ){
			szAnnotationText = mTextView.getText().toString();
		}else if ( mEditView != null && mEditView.getVisibility() == View.VISIBLE ){
			szAnnotationText = mEditView.getText().toString();
		}

		// A null starting text also yields null. For example, with a starting text of "memo", a
		// current "memo" returns null while "memo2" returns "memo2".
		if ( m_szInitAnnotationText == null || m_szInitAnnotationText.equals(szAnnotationText) ) {
			// 초기 text 와 같은면 null 리턴
			szAnnotationText = null;
		}

		return szAnnotationText;
	}

	/**
	 * Only a true flag updates the saved value, so getTempX can differ from the view's current x.
	 */
	public void setX( float x, boolean a_bTempSave ) {
		if ( a_bTempSave ) {
			m_nPosX = x;
		}
		super.setX( x );
	}

	public void setY( float y, boolean a_bTempSave ) {
		if ( a_bTempSave ) {
			m_nPosY = y;
		}
		super.setY( y );
	}

	public float getTempX() {
		return m_nPosX;
	}

	public float getTempY() {
		return m_nPosY;
	}

	public void setIndex( int a_nIndex ) {
		m_nIndex = a_nIndex;
	}

	public int getIndex(){
		return m_nIndex;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The listener runs before super.onLayout, so it fires before the children are laid out on
		// every pass.
		if(m_oLayoutChangedListener != null){
			m_oLayoutChangedListener.OnLayoutChanged();
		}
		super.onLayout(changed, l, t, r, b);
	}

}
