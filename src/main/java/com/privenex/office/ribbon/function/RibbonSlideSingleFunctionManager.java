/*
 * Carries out, checks and enables the slide editor's ribbon commands, handling slide-only events
 * here and sending the rest to the base manager. Most actions are toggles that read a state from
 * the core interface or the activity and flip it. isChecked reads the same state so that the unit
 * shows it. Single-slide mode and the smart guide are also saved to shared preferences when they
 * are toggled. showGallery is overridden to pick images, or images and videos, through a system
 * picker, and the constructor's context must be a UxSlideEditorActivity.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UserClasses;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.slide.SlideShowListPopupWindow;
import com.privenex.office.slide.UxSlideEditorActivity;

import java.util.List;

public class RibbonSlideSingleFunctionManager extends RibbonSingleFunctionManager {
	
	private UxSlideEditorActivity mActivity;
	
	public RibbonSlideSingleFunctionManager(Context context) {
		super(context);
		mActivity = (UxSlideEditorActivity)context;
	}

	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... args) {
		boolean ret = true;
		switch (event) {
		case INSERT_GALLERY:
			showGallery();
			break;
		case INSERT_VIDEO:
			mActivity.insertVideoCapture();
			break;
			
		case PEN_SHOW_HIDE:
        {
            // Passes 0 while drawings are shown and 1 while they are hidden, which flips
            // visibility; the state is then read again, and pen mode is set to 0 once drawings are
            // hidden.
            mCoreInterface.setInfraPenShow(mCoreInterface.isViewerDrawingShow() ? 0 : 1, 0);
            if( !mCoreInterface.isViewerDrawingShow() )
            	setPenMode(0);
        }
			break;			
			
		// ALL APPLY Transition
        case TRANSITION_ALL_APPLY:
        {
            // The current page's transition is read and all of its fields are sent with 0 as the
            // first argument; the transition icon depends on whether the effect type is non-zero.
            EV.SLIDE_TRANSITION_INFO transInfo = mCoreInterface.getSlideShowEffect(mCoreInterface.getCurrentPageIndex());
            mCoreInterface.setSlideShowEffect(0, 
            		transInfo.nEffectType, 
            		transInfo.nOptionType, 
            		transInfo.nDuration, 
            		transInfo.bAdvClick, 
            		transInfo.bAdvTime,
            		transInfo.nAdvTime);
            
            mActivity.showTransitionIcon(0, transInfo.nEffectType != 0 ? true: false);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.slide_animation_all_apply), Toast.LENGTH_SHORT).show();
        }
			break;
			
		case PANEL_SLIDE_SHOW:
		{
			// Show the slide show list popup above the anchor view
			View v = (View)args[0];
			SlideShowListPopupWindow popupMenu = new SlideShowListPopupWindow(mActivity);
			// args[0] must be the anchor View. An offset of -(popup height + anchor height) lifts
			// the popup from below the anchor to just above it; for example, heights of 300 and 48
			// give -348.
			popupMenu.showAsDropDown(v, 0, -(popupMenu.getPopupHeight()+v.getHeight()));
		}
			break;

        case SLIDE_SHOW_START_FROM_BEGINNING:
            mActivity.playSlideShow(0);
            break;

        case SLIDE_SHOW_START_FROM_THIS_SLIDE:
            mActivity.playSlideShow(1);
            break;
            
		case SLIDE_SHOW_CURRENT_PAGE_HIDE:
            {
                int currentPage = mCoreInterface.getCurrentPageIndex();
                if(!mCoreInterface.isSlideHide(currentPage))
                {
                    mCoreInterface.setSlideHide(currentPage, true);
                    // The thumbnail panel gets an index one less than the one passed to the core.
                    mActivity.getSlideThumbnailPanel().updateHideData(currentPage-1,true);
                    // Any pending -1304 message is removed before sending, so at most one is
                    // queued; the message is sent only when a slide is hidden.
                    if (mActivity.m_oHandler.hasMessages(-1304)) {
                        mActivity.m_oHandler.removeMessages(-1304);
                    }
                    
                    mActivity.m_oHandler.sendEmptyMessage(-1304);
                    
                }
                else
                {
                	  mCoreInterface.setSlideHide(currentPage, false);
                	  mActivity.getSlideThumbnailPanel().updateHideData(currentPage-1,false);
                }
            }
			break;
			
		case VIEW_SINGLE_SLIDE:
		case PANEL_VIEW_SINGLE_SLIDE:
		        
		        // Leaving single-slide mode logs a click event, and entering it first sets fit
		        // view mode; either way the new mode is saved under slide_single_slide.
		        if(mCoreInterface.isSingleSlideMode())
		        {
		        	DocumentLogManager.getInstance().recordClickEvent("ViewSlide");
		            mCoreInterface.setSingleSlideMode(false);
		            mActivity.updateThumbnalPanelShow(false);
		            
		            saveSharedPreferences("slide_single_slide", false);    

		        }else{
		        	
		        	mActivity.getRibbonProvider().setFitViewMode();
		        	
		        	mCoreInterface.setSingleSlideMode(true);
		        	mActivity.updateThumbnalPanelShow(true);
		        	
		            saveSharedPreferences("slide_single_slide", true);    
		        }
		        
			break;
			
		case VIEW_SLIDE_NOTE:
		case PANEL_SLIDE_NOTE:
			// Does nothing when the activity has no slide note; otherwise flips the note's
			// visibility.
			if(mActivity.getSlideNote() != null){
				if(mActivity.getSlideNote().isNoteVisible()){
					mActivity.getSlideNote().closeSlideNote();
				} else {
					mActivity.getSlideNote().showSlideNote();
				}
			}
			break;

		case VIEW_SMART_GUIDE:
			// The new smart guide state is saved under slide_smart_guide so that it persists.
			if(mCoreInterface.isSmartGuide()){
				mCoreInterface.setSmartGuide(false);

			    saveSharedPreferences("slide_smart_guide", false);    
			}
			else{
				mCoreInterface.setSmartGuide(true);

				saveSharedPreferences("slide_smart_guide", true);    
			}
			break;
			
			
        case VIDEO_PLAY: // play, resume or stop the video
        {
            Rect rect = null;
            
            // When not playing, the play button's centre is stored and the core is asked for the
            // video at that point; when paused, playback resumes at that centre; any other state
            // removes the video view.
            if(mActivity.getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING)
            {
                rect = mActivity.getObjectHandler().getVideoPlayBtnRc();
                // Without a play button rect, nothing happens.
                if(rect != null) {
                    mActivity.setVideoXY(rect.centerX(), rect.centerY());
                    mCoreInterface.getSlideVideoInfo(rect.centerX(), rect.centerY());
                }
            }
            else if(mActivity.getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PAUSE)
            {
                rect = mActivity.getObjectHandler().getVideoPlayBtnRc();
                // As in the start branch, nothing happens without a button rect.
                if(rect != null)
                    mActivity.resumeVideo(rect.centerX(), rect.centerY());
            } 
            else {
            	mActivity.removeVideoView();
            }
        }
            break;

    	case VIEW_FIT_WINDOW:
    		mCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE);
    		mActivity.showZoomRate();
    		break;
    		
    	case TRANSITION_PREVIEW:
        case ANIMATION_PREVIEW:
    		mActivity.startPreviewActivity();
    		break;
    		
    	case FONT_UNDERLINE:
    		// Clearing sets the style to 0 and also calls removeUnderline; otherwise style 1 is
    		// applied.
    		if(mCoreInterface.hasUnderlineStyle()){
    			mCoreInterface.setUnderlineStyle(0);
    			mCoreInterface.removeUnderline();
    		}
    		else
    			mCoreInterface.setUnderlineStyle(1);
    		break;
			
        default:
        	ret = super.execute(category, event, args);
			break;
		}
		return ret;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		boolean isChk = false;
		switch (event) {
		case SLIDE_SHOW_CURRENT_PAGE_HIDE:
	        int currentPage = mCoreInterface.getCurrentPageIndex();
	        isChk = mCoreInterface.isSlideHide(currentPage);
			break;
		case PANEL_VIEW_SINGLE_SLIDE:
		case VIEW_SINGLE_SLIDE:
			// The single-slide unit stays unchecked until the document has fully loaded.
			if(mActivity.isTotalLoadCompleted()) {
				isChk = mCoreInterface.isSingleSlideMode();
			}
			break;
		case VIEW_SLIDE_NOTE:
			if(mActivity.getSlideNote() != null)
				isChk = mActivity.getSlideNote().isNoteVisible();
			break;
		case VIEW_SMART_GUIDE:
			isChk = mCoreInterface.isSmartGuide(); 
			break;
		case VIDEO_PLAY:
			// Checked only while playing, so a paused video shows as unchecked.
			if(mActivity.getPlayVideoStatus() == EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING)
					isChk = true;
			break;
		case FONT_UNDERLINE:
			isChk = mCoreInterface.hasUnderlineStyle();
			break;
		default:
			isChk = super.isChecked(event);
			break;
		}
		return isChk;
	}

	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		boolean isEnable = false;
		switch (event) {
		case INSERT_VIDEO:
			// Disabled at once when isDocType2003 is true; otherwise this falls through to the
			// base manager's answer.
			if(mCoreInterface.isDocType2003()) {
				isEnable = false;
				break;
			}
		default:
			isEnable = super.isEnable(event);
			break;
		}
		
		return isEnable;
	}
	
	@Override
	protected void showGallery()
	{
        PackageManager pm = mContext.getPackageManager();

        if(Build.VERSION.SDK_INT >= 19)
        {
        	Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        	intent.addCategory(Intent.CATEGORY_OPENABLE);
        	intent.setType("*/*");
        	if(mCoreInterface.isDocType2003()) {
        		String[] mimetypes = {"image/*"};
        		intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        	} else {
        		String[] mimetypes = {"video/*", "image/*"};
        		intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        	}
        	
        	intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); 
        	// The picker is launched only when some activity resolves the intent; otherwise a
        	// short toast is shown.
        	List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        	if (list.size() > 0) {
        		((UxDocEditorBase)mContext).startGalleryPickerActivity(intent);
        	} else {
        		Toast.makeText(mContext, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
        	}
        	
        	// setReqOtherapp(true) is called whether or not a picker was started.
        	CommonContext.getAppPassManager().setReqOtherapp(true);
        	
        }
        else
        {
        	Intent intent = new Intent(Intent.ACTION_PICK);

        	if(mCoreInterface.isDocType2003())
        		intent.setType("image/*");
        	else
        		intent.setType("image/* video/*");

        	List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        	if (list.size() > 0) {
        		((UxDocEditorBase)mContext).startGalleryPickerActivity(intent);
        	} else {
        		Toast.makeText(mContext, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
        	}
        	
        	CommonContext.getAppPassManager().setReqOtherapp(true);
        }
	}	
}
