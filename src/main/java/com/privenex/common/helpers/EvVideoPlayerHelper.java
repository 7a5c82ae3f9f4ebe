/*
 * Plays a video embedded in the document, either inline in a frame laid over the page or in an
 * external player picked from an Android chooser. playVideo asks the engine for the video path
 * once and caches it. It then passes the tap point to the inline or full-screen path, and both
 * check the tap against the play button rectangle supplied by EvObjectProc. Inline playback sizes
 * and places the frame, starts the VideoView and records state in mVideoStatus. pauseVideoView,
 * resumeVideo and removeVideoView later change that state. The autosave timer is stopped when
 * playback is attempted and restarted on failure or teardown.
 */
package com.privenex.common.helpers;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.privenex.common.UDM;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

public class EvVideoPlayerHelper
{
	private UxDocViewerBase mActivity		= null;
	private EvObjectProc m_oObjectHandler	= null;

	/**
	 * Chooses the branch in playVideo: true routes taps to playInlineVideo, false to
	 * playFullScreenVideo.
	 */
	private boolean m_bInlineVideoPlay			= true;
	
	protected String mstrOpenFilePath			= null;
	/**
	 * Video path cached from the engine by playVideo. removeVideoView clears it, and so does a
	 * missed inline tap, so the next playVideo asks the engine again.
	 */
	protected String mstrVideoFilePath			= null;
	/**
	 * Last path given to setVideoPath, which lets StartPlayVideo skip reloading when the same file
	 * is started again; removeVideoView does not clear it.
	 */
	private String mTempFilePath				= null;
	/**
	 * Path argument of the last successful inline play, as returned by getCurrentVideoFilePath;
	 * null after removeVideoView.
	 */
	protected String mstrCurrentVideoPath		= null;
	
	private RelativeLayout m_VideoFrame			= null;
	private ImageView mVideobtn					= null;
	private VideoView mVideo					= null;
	
	private VideoStatus mVideoStatus	= VideoStatus.VIDEO_NOT_PLAYING;
	
	public EvVideoPlayerHelper(UxDocViewerBase a_oActivity, EvObjectProc a_oObjectHandler)
	{
		this.mActivity		= a_oActivity;
		this.m_oObjectHandler	= a_oObjectHandler;

		// The stub is inflated once. After inflation it is no longer in the view tree, so a later
		// helper finds null and reuses the frame already inflated.
		ViewStub stubVideoFrame = (ViewStub)mActivity.findViewById(R.id.stub_video_frame);
		if(stubVideoFrame != null) stubVideoFrame.inflate();

		m_VideoFrame = (RelativeLayout)mActivity.findViewById(R.id.videoframelayout);
		mVideobtn = (ImageView)mActivity.findViewById(R.id.slide_video_btn);
		mVideo = (VideoView)mActivity.findViewById(R.id.videoview);
		// Places the video surface above other surfaces in the window so it shows over the
		// document view.
		mVideo.setZOrderMediaOverlay(true);
	}
	
	public void setOpenFilePath(String a_strOpenFilePath)
	{
		mstrOpenFilePath = a_strOpenFilePath;
	}
	
	public void setObjectHandler(EvObjectProc a_oObjectHandler)
	{
		m_oObjectHandler = a_oObjectHandler;
	}
	
	public boolean playVideo(int x, int y, Rect rect, String path)
	{
		// Autosave is paused for the attempt. It is restarted below when nothing started,
		// otherwise by removeVideoView when playback is torn down.
		EvAutoSaveProc.getInstance().TimerOff();
		boolean result = false;
		if( mstrVideoFilePath == null )
			mstrVideoFilePath = getVideoFilePath();
		CMLog.v("videodbg", "playVideo() - mstrVideoFilePath : [" + mstrVideoFilePath + "]");
		// Null means the engine reported no video path, so the user gets a not-supported toast and
		// result stays false.
		if( mstrVideoFilePath == null )
		{
			Toast.makeText(mActivity, mActivity.getString(R.string.string_filemanager_web_upload_fail_not_support), Toast.LENGTH_SHORT ).show();
		}
		else
		{
			if( m_bInlineVideoPlay == true )
				result = playInlineVideo(x, y, rect, path);
			else
				result = playFullScreenVideo(x, y);
		}

		if( !result )
			EvAutoSaveProc.getInstance().initializeTimer();
		
		return result;
	}
		
	private String getVideoFilePath()
	{
		String szVideoPath = CoCoreFunctionInterface.getInstance().getVideoPath();
		if( szVideoPath == null)
			szVideoPath = null;
		return szVideoPath;
	}
	
	public String getCurrentVideoFilePath()
	{
		return mstrCurrentVideoPath;
	}
	
	public boolean playFullScreenVideo(int x, int y)
	{
		boolean played = false;
		if(mstrVideoFilePath != null && mstrVideoFilePath.length() > 0)
		{
			Rect rcPlayBtn = new Rect();
			rcPlayBtn.set(m_oObjectHandler.getVideoPlayBtnRc());
			// Only a tap inside the play button launches the external player; for example, a
			// button at (100,100)-(200,200) accepts (150,150) but not (250,150).
			if(rcPlayBtn.contains(x, y))
			{
				Intent videoIntent = getVideoPlayIntent(mstrVideoFilePath);
				if(videoIntent == null)
				{
					Toast.makeText(mActivity, mActivity.getString(R.string.po_msg_not_support_app), Toast.LENGTH_SHORT ).show();
				}
				else
				{
					try {
						// The chooser lets the user pick a player. A failing startActivity falls
						// into the catch, which shows the toast and leaves played false.
						Intent wrapperVideoIntent = Intent.createChooser(videoIntent, mActivity.getString(R.string.po_menu_title_send));
						mActivity.startActivity(wrapperVideoIntent);
						played = true;
					}
					catch(Exception e)
					{
						Toast.makeText(mActivity, mActivity.getString(R.string.po_msg_not_support_app), Toast.LENGTH_SHORT ).show();
					}
				}
			}
		}
		return played;
	}
	
	public boolean playInlineVideo(int x, int y, Rect rect, String path)
	{
		boolean result = false;
		CMLog.e("videodbg", "playInlineVideo() - x : [" + x +"], y : [" + y + "]");
		if((mstrVideoFilePath != null) && (mstrVideoFilePath.length() > 0) && (null != m_oObjectHandler.getVideoPlayBtnRc()))
		{
			Rect rcPlayBtn = new Rect();
			rcPlayBtn.set(m_oObjectHandler.getVideoPlayBtnRc());
			// A button rectangle whose centre has x or y equal to 0 counts as no button, so any
			// tap plays; otherwise the tap must fall inside it.
			if( m_oObjectHandler.getVideoPlayBtnRc().centerX() == 0 || m_oObjectHandler.getVideoPlayBtnRc().centerY() == 0 || rcPlayBtn.contains(x, y) )
			{
				mstrCurrentVideoPath = path;
				// rect is handed to the engine's getVideoRect before it is used to size and place
				// the frame in setVideobtn and StartPlayVideo.
				CoCoreFunctionInterface.getInstance().getVideoRect(rect);
				setVideobtn(rect);
				StartPlayVideo(rect, mstrVideoFilePath);
				result = true;
			}
			else
			{
				// A miss drops the cached path so the next playVideo fetches it from the engine
				// again.
				mstrVideoFilePath = null;
			}
		}
		return result;
	}
	
	private Intent getVideoPlayIntent(String a_strVideoFilePath)
	{
		// A null MIME lookup yields a null intent, which playFullScreenVideo reports as no
		// supporting app.
		UDM.MimeInfo mimeInfo = FmFileUtil.getMimeInfo(mActivity, a_strVideoFilePath);
		Intent videoIntent;
		
		if(mimeInfo == null)
		{
			videoIntent = null;
		}
		else
		{
			videoIntent = new Intent(Intent.ACTION_VIEW);
			// media types 3 and 2 are addressed through their content URI
			if(mimeInfo.mediaType == 3 || mimeInfo.mediaType == 2)
				videoIntent.setDataAndType(mimeInfo.contentUri, mimeInfo.mimeType);
			else
				videoIntent.setDataAndType(mimeInfo.fileUri, mimeInfo.mimeType);
		}
		return videoIntent;
	}
	
	private void setVideobtn(Rect oRect)
	{
		m_VideoFrame = (RelativeLayout)mActivity.findViewById(R.id.videoframelayout);
		mVideobtn = (ImageView)mActivity.findViewById(R.id.slide_video_btn);

		m_VideoFrame.setVisibility(View.VISIBLE);
		// Uses the same zero-centre test as playInlineVideo to decide whether a play button
		// exists; StartPlayVideo hides the button again right after.
		if(( m_oObjectHandler.getVideoPlayBtnRc().centerX() != 0) && ( m_oObjectHandler.getVideoPlayBtnRc().centerY() != 0))
		{
			mVideobtn.setVisibility(View.VISIBLE);
		}

		// The frame takes the rectangle's size, with its left and top as position; for example,
		// (40,60)-(360,300) gives a 320x240 frame at x=40, y=60.
		RelativeLayout.LayoutParams oHolderParam = (RelativeLayout.LayoutParams) m_VideoFrame.getLayoutParams();
		oHolderParam.width = oRect.width();
		oHolderParam.height = oRect.height();
		m_VideoFrame.setX(oRect.left);
		m_VideoFrame.setY(oRect.top);
		m_VideoFrame.requestLayout();		
	}
	
	private void StartPlayVideo(Rect a_rcVideo, String rcPath)
	{
		CMLog.e("videodbg", "StartPlayVideo() - rcPath : [" + rcPath + "]");
		mVideobtn.setVisibility(View.INVISIBLE);	
		mVideo.setVisibility(View.VISIBLE);
		
		// The source is reset only when the path differs from the one loaded last, so replaying
		// the same file restarts the video already loaded.
		if( mTempFilePath == null || mTempFilePath.equals(rcPath) == false )
		{
			mVideo.setVideoPath(rcPath);
			mTempFilePath = rcPath;
		}
		
		ViewGroup.LayoutParams oParams = mVideo.getLayoutParams();
		oParams.width = a_rcVideo.width();
		oParams.height = a_rcVideo.height();
		m_VideoFrame.requestLayout();
		
		mVideo.start();
		// The state becomes playing as soon as start() is called, before the player reports that
		// it is prepared.
		mVideoStatus = VideoStatus.VIDEO_PLAYING;

		mVideo.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// When the clip ends, the activity's removeVideoView is called to tear the frame
				// down.
				mActivity.removeVideoView();
			}
		});
		
		mVideo.setOnPreparedListener( new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				CMLog.e("videodbg", "EvVideoPlayerHelper - OnPreparedListener() - onPrepared()");
			}
		});
		
		mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				CMLog.e("videodbg", "EvVideoPlayerHelper - onError() - what : [" + what + "], extra : [" + extra + "]");
				// Returning false leaves the error to VideoView's own handling.
				return false;
			}
		});
	}
	
	public void removeVideoView()
	{
 		if(mVideo != null)
 		{
 			if(mVideo.isPlaying())
 				mVideo.stopPlayback();
 			ViewGroup.LayoutParams oParams = mVideo.getLayoutParams();
 			// Shrinking to 1x1 and hiding the views takes the frame off the page; the next
 			// StartPlayVideo sets the real size again.
 			oParams.width = 1;
 			oParams.height = 1;
 			mVideo.setOnCompletionListener(null);
  			m_VideoFrame.setVisibility(View.INVISIBLE);
 			mVideobtn.setVisibility(View.INVISIBLE);
 			mVideo.setVisibility(View.INVISIBLE);
 			
 			// Clearing both paths makes the next playVideo query the engine again. Autosave,
 			// paused in playVideo, is restarted here.
 			mstrCurrentVideoPath = null;
 			mstrVideoFilePath = null;
 			mVideoStatus = VideoStatus.VIDEO_NOT_PLAYING;
 			EvAutoSaveProc.getInstance().initializeTimer();
 		}
	}
	
	public boolean resumeVideo(int x, int y)
	{
		if( mVideo != null )
		{
			Rect rcPlayBtn = new Rect();
			rcPlayBtn.set(m_oObjectHandler.getVideoPlayBtnRc());

			// With a real play button (non-zero centre), a tap outside it returns false and
			// nothing resumes; without one, any tap resumes. The method also returns true when
			// mVideo is null.
			if((( m_oObjectHandler.getVideoPlayBtnRc().centerX() != 0 ) && ( m_oObjectHandler.getVideoPlayBtnRc().centerY() != 0)) && rcPlayBtn.contains(x, y) == false )
			{
				return false;
			}
			mVideobtn.setVisibility(View.INVISIBLE);
			mVideo.start();
			mVideoStatus = VideoStatus.VIDEO_PLAYING;
		}
		return true;
	}
	
	public boolean pauseVideoView(int x, int y)
	{
		boolean result = false;
		if( mVideo != null )
		{
			// A video that is playing and can pause is paused with its play button shown. One that
			// cannot pause, or is not playing, is torn down instead. Any non-null mVideo yields
			// true.
			if(mVideo.isPlaying())
			{
				if(mVideo.canPause()) {
					mVideo.pause();
					mVideobtn.setVisibility(View.VISIBLE);
					mVideoStatus = VideoStatus.VIDEO_PAUSE;
				}
				else {
					removeVideoView();
					mVideoStatus = VideoStatus.VIDEO_NOT_PLAYING;
				}
			}
			else {
				removeVideoView();
				mVideoStatus = VideoStatus.VIDEO_NOT_PLAYING;
			}
			result = true;
		}
		return result;
	}
	
	public VideoStatus getPlayVideoStatus() { return mVideoStatus; }
	
	/**
	 * Playback state returned by getPlayVideoStatus. StartPlayVideo and resumeVideo set it to
	 * playing, pauseVideoView sets it to paused, and removeVideoView sets it back to not playing.
	 */
	public enum VideoStatus
	{
		VIDEO_NOT_PLAYING,
		VIDEO_PLAYING,
		VIDEO_PAUSE
	}

}
