/*
 * Shows a grid of master template thumbnails and, when one is tapped, opens the PPT editor on a
 * new file path and closes itself. The layout holds two grids, one for portrait and one for
 * landscape. settingLayout hides one grid, shows the other and gives it a new adapter and click
 * listener, both at creation and on each configuration change. The adapter reads its count, images
 * and labels from fields set through setCount, setImage and setText, and both arrays must be at
 * least as long as the count.
 */
package com.privenex.polarisoffice.ppt;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.util.FileUtils;
import com.privenex.polarisoffice.R;

/**
 * <pre>
 * Master Template 클래스.
 * 
 * </pre>
 */
public class MasterTemplateActivity extends BaseActivity {
	
	//템플릿 임시파일 경로 
	private String mTempPath = "";
	
	/**
	 * Grid adapter backed by parallel arrays: each position indexes both mImage (drawable resource
	 * ids) and mText (string resource ids), so both arrays must cover every position below
	 * mMaxCount.
	 */
	class MasterThumbnailAdapter extends BaseAdapter {


		private Context mContext = null;      
		private LayoutInflater mInflater;


		int[] mImage;
		int[] mText;
		/**
		 * Value returned by getCount; the grid asks for exactly this many cells.
		 */
		int mMaxCount;

		public MasterThumbnailAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			return mMaxCount;
		}
		
		public void setCount(int nCount) {
			mMaxCount = nCount;	
		}
		
		public void setImage(int[] nImage) {
			mImage = nImage;
		}
		
		public void setText(int[] nText) {
			mText = nText;
		}

		/**
		 * Returns the image resource id boxed as an Integer, not a view.
		 */
		public Object getItem(int position) {
			return mImage[position];
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled cell when one is given, taking its ThumbnailHolder from the tag to
		 * avoid repeated findViewById calls. Image, label and frame background are set on every
		 * call, because a reused view still shows the previous position's content.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ThumbnailHolder holder;
			
			// 이미지뷰 얻어오기
			if ( convertView == null ) {
				convertView = mInflater.inflate(R.layout.dm_template_item, null);
				holder = new ThumbnailHolder();
				
				holder.mFrame = (FrameLayout) convertView.findViewById( R.id.thumb_frame );
				holder.mThumbnail = (ImageView) convertView.findViewById( R.id.thumb_image );
				holder.mText = (TextView) convertView.findViewById( R.id.thumb_text );
				convertView.setTag( holder );
			}
			else {
				holder = (ThumbnailHolder) convertView.getTag();
			}
			
			holder.mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.mThumbnail.setImageResource(mImage[position]);
			holder.mText.setText( mText[position] );
			holder.mFrame.setBackgroundDrawable((mContext.getResources().getDrawable( R.drawable.thumbnail_bg)));
			return convertView;
		}
	}
	
	/** 
	 * <pre>
	 * GridView 화면 Holder.
	 * </pre>
	 */
	public class ThumbnailHolder {
		FrameLayout mFrame;
		ImageView mThumbnail;
		TextView mText;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dm_thumbnail_list);
        GridView gv_port = (GridView) findViewById( R.id.gv_thumbnail_list);
        GridView gv_land = (GridView) findViewById( R.id.gv_thumbnail_list_land);
        // Only the grid matching the current orientation is shown.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        	settingLayout(gv_land, gv_port);
        else
        	settingLayout(gv_port, gv_land);
        
       
    }
    
    public void settingLayout(GridView visibleView, GridView hideView) {
    	hideView.setVisibility(GridView.GONE);
    	visibleView.setVisibility(GridView.VISIBLE);

    	
    	visibleView.setAdapter(new MasterThumbnailAdapter(this));
    	visibleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
       	 // The tapped cell's position goes to startSlide, then this picker finishes so Back does
       	 // not return to it.
       	 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
       		startSlide(position);
     	    finish();
       	 }
        });
        

    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Applies the orientation choice again; each call also creates a new adapter for the shown
		// grid.
		super.onConfigurationChanged(newConfig);
		
		GridView gv_port = (GridView) findViewById( R.id.gv_thumbnail_list);
        GridView gv_land = (GridView) findViewById( R.id.gv_thumbnail_list_land);
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        	settingLayout(gv_land, gv_port);
        else
        	settingLayout(gv_port, gv_land);
	}
    
    @Override
	public void onLocaleChange(int nLocale) {
	}
    
    public void startSlide(int imageNum) {
    	
    	mTempPath = null;
    	
		// The temp directory is tried in order: the absolute path with flag true, then a relative
		// name with flag false, then the absolute path again, and finally the fixed root. A path
		// delimiter is then appended, and the result is kept in mTempPath rather than passed in
		// the intent.
		if( "/mnt/sdcard/.polarisOffice/polarisTemp".length()>0 )
			mTempPath = FileUtils.makeDirectory( "/mnt/sdcard/.polarisOffice/polarisTemp", true, this );

		if (mTempPath == null)
		{
			if ( (mTempPath = FileUtils.makeDirectory( "polarisTemp", false, this)) == null ){
				if ( (mTempPath = FileUtils.makeDirectory( "/mnt/sdcard/.polarisOffice/polarisTemp", true, this )) == null ){
					mTempPath = "/mnt/sdcard/";
				}
			}
		}
		mTempPath = FileUtils.addPathDelemeter( mTempPath );    	
    	
    	String filePath = Environment.getExternalStorageDirectory().toString() + "/Untitled0.ppt";

    	Intent in = new Intent(MasterTemplateActivity.this, PPTMainActivity.class);
        // The no-animation flag together with overridePendingTransition(0, 0) suppresses the
        // transition. CLEAR_TOP reuses an editor already in the task by closing the activities
        // above it.
        in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        in.putExtra("INTCMD", 2);
        in.putExtra("key_filename", filePath);
        startActivity(in);
        overridePendingTransition(0, 0);
    }
}
