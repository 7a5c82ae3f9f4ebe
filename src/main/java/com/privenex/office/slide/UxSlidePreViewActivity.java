/*
 * onCreate reads the page and orientation extras, makes this screen the only presentation listener
 * it registers, and starts the show in a posted runnable once the view exists. For each frame the
 * engine asks OnPptSlideShowGetBitmap for a bitmap, draws into it and calls
 * OnPptSlideShowDrawBitmap, which shows it in the ImageView. Taps, back and the end of the effects
 * all go through endPreview, where mStarted and mEnded make sure the show is ended at most once
 * and only if it began. The editing callbacks return null or do nothing.
 */
package com.privenex.office.slide;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EvListener;

/**
 * Plays the transition and animations of one slide full screen, as a preview while they are
 * edited. The engine runs the slide show of the page START_PAGE_NUM in preview mode and draws each
 * frame into the bitmap this screen gives it; when the effects end (or on a tap) the show is
 * ended and the screen closes with RESULT_OK, and the slide editor takes the engine back.
 */
public class UxSlidePreViewActivity extends AppCompatActivity implements EvListener.PptEditorListener {
	/**
	 * The same value goes to both slideShowStart and slideShowEnd, so the end matches the mode the
	 * show was started in.
	 */
	private static final int PREVIEW_TYPE = 1;

	private final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	private ImageView mView;
	private Bitmap mBitmap;
	private int mStartPage;
	private boolean mStarted = false;
	private boolean mEnded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra the preview starts at page 1.
		mStartPage = getIntent().getIntExtra("START_PAGE_NUM", 1);
		int orientation = getIntent().getIntExtra("ORIENTATION", Configuration.ORIENTATION_UNDEFINED);
		// Any other value, the undefined default included, leaves the orientation as the system
		// chooses it.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		else if (orientation == Configuration.ORIENTATION_PORTRAIT)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		mView = new ImageView(this);
		mView.setBackgroundColor(Color.BLACK);
		mView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endPreview();
			}
		});
		setContentView(mView);

		// Only the presentation slot gets a listener; the other five are passed as null.
		mCoreInterface.setListener(null, null, null, this, null, null);
		// The start is posted so that it reads the view's size after setContentView instead of
		// that of a view not yet measured.
		mView.post(new Runnable() {
			@Override
			public void run() {
				// A tap or back before this runnable runs has already finished the screen; the
				// show is then never started, and mStarted staying false keeps endPreview from
				// ending it.
				if (isFinishing())
					return;
				mStarted = true;
				mCoreInterface.slideShowStart(mView.getWidth(), mView.getHeight(), mStartPage, 0, 0, PREVIEW_TYPE);
			}
		});
	}

	private void endPreview() {
		// A tap and the end of the effects can both arrive; only the first ends the show and
		// finishes the screen.
		if (mEnded)
			return;
		mEnded = true;
		if (mStarted)
			mCoreInterface.slideShowEnd(mView.getWidth(), mView.getHeight(), mStartPage, 0, 0, PREVIEW_TYPE);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		endPreview();
	}

	// ----- the slide show frames ----------------------------------------------------------------

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int w, int h) {
		// The bitmap is reused while the size stays the same and made anew only when the engine
		// asks for another size.
		if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h)
			mBitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
		return mBitmap;
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mBitmap is the bitmap the engine has just drawn into; it is set again each frame
				// so the view shows the new content.
				mView.setImageBitmap(mBitmap);
				mView.invalidate();
			}
		});
	}

	@Override
	public void OnPptSlideShowEffectEnd(int a_nFlag) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// endPreview calls finish and reads the view's size, so it is posted to the UI
				// thread.
				endPreview();
			}
		});
	}

	// ----- editing callbacks, which a preview does not take -------------------------------------

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nSlideNum, int nZoom) {
		return null;
	}

	@Override
	public Bitmap OnPptGetSlidesBitmap(int width, int height, int nPage, int nFlag, boolean bSparseBitmap, String tempStr) {
		return null;
	}

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean bLayout, int width, int height, int nIndex, int nFlag, int grayMode, boolean bSparseBitmap, String tempStr) {
		return null;
	}

	@Override
	public void OnPPTSlideHideCheck(boolean bHide) {
	}

	@Override
	public void OnPptDrawSlidesBitmap(int bSparseBitmap) {
	}

	@Override
	public void OnPptDrawMasterLayoutBitmap(int nIndex, int bSparseBitmap) {
	}

	@Override
	public void OnPptOnDrawSlidenote(int nZoom) {
	}

	@Override
	public void OnUndoRedoInfo(int nUndo, int nRedo, int nFlag) {
	}

	@Override
	public void OnPptSlideMoveNext() {
	}

	@Override
	public void OnPptSlideMovePrev() {
	}

	@Override
	public void OnPptSlideDelete() {
	}

	@Override
	public void OnPptSlideexInsert(int[] pages) {
	}
}
