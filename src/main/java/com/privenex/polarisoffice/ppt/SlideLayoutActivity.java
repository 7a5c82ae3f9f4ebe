/*
 * Lets the user pick a slide layout from six fixed buttons or an eight-item thumbnail grid, and
 * turns the choice into a layout number. onCreate records whether the screen was opened with
 * INTCMD 1, the new-presentation path. layoutSetting then inflates the orientation-specific layout
 * and wires the buttons to onClick. Every choice goes through makeSlide, which either hands the
 * number to PPTMainActivity or asks the engine directly, and then finishes. OnPptGetSlidesBitmap,
 * an engine callback, stores a blank bitmap in mBgImage, which the grid adapter draws behind each
 * icon once it is set.
 */
package com.privenex.polarisoffice.ppt;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;

public class SlideLayoutActivity extends BaseActivity implements EvListener.PptEditorListener, View.OnClickListener {

	private EvInterface mEvInterface = null;
	private ImageButton mEmpty_slide = null;
	private ImageButton mTitle_subtitle_slide = null;
	private ImageButton mOnly_title = null;
	private ImageButton mTitle_text = null;
	private ImageButton mTitle_double_text = null;
	private ImageButton mDouble_text = null;
	
	private boolean		mbNew = false;      /* New Ppt 생성에서 넘어왔는지 체크하기위함*/
	
	/**
	 * Written by OnPptGetSlidesBitmap and read by MasterThumbnailAdapter.getView; it stays null
	 * until the engine calls back with a non-zero size.
	 */
	private Drawable    mBgImage = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mEvInterface =	EvInterface.getInterface();

		Intent intent = getIntent();
		// -1 is the fallback when INTCMD is absent, so only an explicit 1 selects the
		// new-presentation flow.
		int id = intent.getIntExtra("INTCMD", -1);
		if (id == 1) {
			mbNew = true;
		}
		layoutSetting();
	}
	
	/**
	 * slideType is 1 to 6 from the buttons or 1 to 8 from the grid. In the new-presentation flow
	 * nothing is added here. PPTMainActivity receives the number as new_ppt_template, along with
	 * the file name taken from this screen's own launch intent. CLEAR_TOP closes any activities
	 * above an existing PPTMainActivity in the task. Otherwise the engine gets the layout number
	 * at once, and the caller receives RESULT_OK with the unchanged launch intent.
	 */
	private void makeSlide(int slideType) {
        /* New Ppt 생성에서 넘어왔다면. */
        if (mbNew) {
            Intent intent = new Intent(this, PPTMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INTCMD", 1);
            intent.putExtra("key_filename", getIntent().getStringExtra("key_filename"));
            intent.putExtra("new_ppt_template", slideType);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            mEvInterface.ISlideAddMove(1, 0, slideType);
            Intent it = getIntent();
            setResult(RESULT_OK,it);
        }
        // Both branches end here, so this screen never stays open after a choice.
        finish();
    }
	public class ThumbnailHolder {
		FrameLayout mFrame;
		ImageView mThumbnail;
	}
	/**
	 * The array order decides which icon sits at each position, and settingLayout sends position +
	 * 1 as the layout number, so position 0 (ico_slidelayout_06) means layout 1.
	 */
	class MasterThumbnailAdapter extends BaseAdapter {
		int[] img = {R.drawable.ico_slidelayout_06, R.drawable.ico_slidelayout_01, R.drawable.ico_slidelayout_02, R.drawable.ico_slidelayout_03, R.drawable.ico_slidelayout_04, R.drawable.ico_slidelayout_05, R.drawable.ico_slidelayout_07, R.drawable.ico_slidelayout_08 };

		private Context mContext = null;
		private LayoutInflater mInflater;

		public MasterThumbnailAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			// Must match the eight entries of img, since getView indexes the array with every
			// position up to this count.
			return 8;
		}

		public Object getItem(int position) {
			return img[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ThumbnailHolder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.dm_thumbnail_item, null);
				holder = new ThumbnailHolder();
				holder.mFrame = (FrameLayout) convertView.findViewById(R.id.thumb_frame);
				holder.mThumbnail = (ImageView) convertView.findViewById(R.id.thumb_image);
				convertView.setTag(holder);
			} else {
				holder = (ThumbnailHolder) convertView.getTag();
			}
			
			// When mBgImage is still null, a recycled cell keeps whatever background it had
			// before.
			if(mBgImage != null)
			{
				holder.mThumbnail.setBackgroundDrawable(mBgImage);
			}
			
			holder.mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.mThumbnail.setImageResource(img[position]);
			holder.mFrame.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.thumbnail_bg));

			return convertView;
		}
	}
	/**
	 * Only layout1 is shown. A tap at position p creates layout p + 1, so the fourth cell (p = 3)
	 * makes layout 4.
	 */
	public void settingLayout(GridView layout1, GridView layout2) {
		layout2.setVisibility(View.GONE);
		layout1.setVisibility(View.VISIBLE);
		layout1.setAdapter(new MasterThumbnailAdapter(this));
		layout1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 선택된 위치에 해당하는 레이아웃으로 슬라이드 생성
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				makeSlide(position+1);
				
			}
		});
		
		    
	}

	/**
	 * Runs again from onConfigurationChanged. setContentView replaces the whole view tree, so the
	 * button fields must be looked up and wired again or they would refer to detached views.
	 */
	private void layoutSetting() {

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.slide_layout_landscape);
		} else {
			setContentView(R.layout.slide_layout);
		}
		
		mEmpty_slide = (ImageButton) findViewById(R.id.ppt_Slidelayout_Img01);
		mEmpty_slide.setOnClickListener(this);
		mTitle_subtitle_slide = (ImageButton) findViewById(R.id.ppt_Slidelayout_Img02);
		mTitle_subtitle_slide.setOnClickListener(this);
		mOnly_title = (ImageButton) findViewById(R.id.ppt_Slidelayout_Img03);
		mOnly_title.setOnClickListener(this);
		mTitle_text = (ImageButton) findViewById(R.id.ppt_Slidelayout_Img04);
		mTitle_text.setOnClickListener(this);
		mTitle_double_text = (ImageButton) findViewById(R.id.ppt_Slidelayout_Img05);
		mTitle_double_text.setOnClickListener(this);
		mDouble_text = (ImageButton) findViewById(R.id.ppt_Slidelayout_Img06);
		mDouble_text.setOnClickListener(this);

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		layoutSetting();
	}

	/**
	 * Img01 through Img06 map to layouts 1 through 6; any other id falls back to 1.
	 */
	public void onClick(View v) {
		int tempType = 0;
		
		switch(v.getId()){
		case R.id.ppt_Slidelayout_Img01:
			tempType = 1;
			break;
		case R.id.ppt_Slidelayout_Img03:
			tempType = 3;
			break;
		case R.id.ppt_Slidelayout_Img05:
			tempType = 5;
			break;
		case R.id.ppt_Slidelayout_Img02:
			tempType = 2;
			break;
		case R.id.ppt_Slidelayout_Img04:
			tempType = 4;
			break;
		case R.id.ppt_Slidelayout_Img06:
			tempType = 6;
			break;
		default:
			tempType = 1;
			break;
				
		}
		makeSlide(tempType);
}
	
	@Deprecated
	public Bitmap GetBitmap(int contentW, int contentH) {
		return null;
	}

	@Deprecated
	public void OnDrawBitmap() {
		
	}

	@Deprecated
	@Override
	public void OnPptSlideMovePrev() {
		
	}

	@Deprecated
	@Override
	public void OnPptSlideMoveNext() {
		
	}

	/**
	 * A zero width or height returns null and leaves mBgImage unchanged. Otherwise the same bitmap
	 * is returned to the engine and also wrapped as the grid background for later getView calls.
	 */
	@Override
	public Bitmap OnPptGetSlidesBitmap(int bBitmapImage, int nPageNum, int slideWidth, int slideHeight, String strSlideTitle) {
		Bitmap bitmap  = null;
		if(slideWidth !=0 && slideHeight !=0)
		{
			bitmap = Bitmap.createBitmap(slideWidth, slideHeight, Bitmap.Config.RGB_565);
			mBgImage = new BitmapDrawable(bitmap);
	    }
		return bitmap;
	}

	@Deprecated
	@Override
	public void OnPptOnDrawSlidenote(int nPageNum) {
		
	}

	@Deprecated
	@Override
	public void OnPptSlidenoteStart() {
		
	}

	@Deprecated
	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int contentW, int contentH) {
		
		return null;
	}

	@Deprecated
	@Override
	public void OnPptSlideexInsert() {
		
	}

	@Deprecated
	@Override
	public void OnPptSlideDelete() {
		
	}

	@Override
	public void onLocaleChange(int nLocaleType) {
		
	}
	
}
