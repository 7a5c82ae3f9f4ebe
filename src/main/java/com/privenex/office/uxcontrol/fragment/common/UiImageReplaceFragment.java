/*
 * Offers a two-row popup that replaces the selected image with one picked from the gallery or
 * taken with the camera. onCreateView builds list items from the menu table and places the list
 * control in the spacing container layout. The list control reports taps to onCommand with the row
 * index. Row 0 runs startGallery and any other index runs startCamera. Each of these first cancels
 * an active crop through the core engine, asks the hosting editor activity to start the image
 * flow, then dismisses the popup. The host activity must be a UxDocEditorBase, since both start
 * methods cast getActivity() to that type.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.List;

public class UiImageReplaceFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener
{
	private UiUnit_ListControl m_oListControl;
	
	private List< UiUnit_ListControl.Item > mMenuItems;
	
	private View mRootView = null;

	/**
	 * Each row is a label id, an icon id and an option icon id (-1 here); order matters because
	 * onCommand treats index 0 as the gallery.
	 */
	private final int[][] mImageReplaceMenu = {
		{R.string.string_word_insert_gallery, R.drawable.p7_rb_ico_gallery, -1},
		{R.string.string_word_subtoolbar_insert_camera, R.drawable.p7_rb_ico_camera, -1},
	};

	private int[][] mMenuArray = mImageReplaceMenu;
	
	/**
	 * @brief ListControl Item Select 중 이벤트 처리
	 */
	@Override
	public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs )
	{
		switch ( a_eCommand )
		{
			case eUC_ItemSelect:
			{
				int nSelectItemIdx = (Integer)a_aoArgs[0];
				// 각 버튼마다 이벤트 동작
				switch(nSelectItemIdx){
				case 0:
					startGallery();
					break;
				default:
					startCamera();
					break;
				}
			} break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment#getTitleString
	 * ()
	 */
	@Override
	public String getTitleString( Activity activity )
	{
		return activity.getString( R.string.string_contextmenu_object_replace );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment#getPopupFragmentWidthFromChild
	 * ()
	 */
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment#onCreateView
	 * (android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Nullable
	@Override
	public View onCreateView( LayoutInflater a_inflater,
			ViewGroup a_container, Bundle a_savedInstanceState )
	{
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();
		ImageReplaceItem menuItem = null;
		int i = 0;
		int length = mMenuArray.length;
		for (i = 0; i < length; i++)
		{
			if (mMenuArray[i][0] > 0)
			{
				menuItem = new ImageReplaceItem(getResources().getString(
						mMenuArray[i][0]), mMenuArray[i][1], mMenuArray[i][2]);
			}
			mMenuItems.add(menuItem);
		}

		m_oListControl = new UiUnit_ListControl( getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems );
		m_oListControl.setEvent( UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect );
		m_oListControl.registerCommandListener( this );
		
		mRootView = a_inflater.inflate( R.layout.fragment_frame_spacing, a_container, false );
		
		LinearLayout oFragmentView = (LinearLayout)mRootView.findViewById( R.id.fragment_container );
		oFragmentView.addView( m_oListControl.getNativeView() );
		
		return mRootView;
	}

	/**
	 * Camera path for row 1 and any higher index; an active crop is cancelled first so the engine
	 * has left crop mode before the camera insert is requested.
	 */
	public void startCamera(){
		
		// Crop Mode 처리
		if ( CoCoreFunctionInterface.getInstance( ).getIsCropMode( ) ){
			CoCoreFunctionInterface.getInstance( ).cancelApplyCrop( );
		}
		( (UxDocEditorBase) getActivity( ) ).insertCameraImage( true );
		UiNavigationController.getInstance().dismiss();
	}

	/**
	 * Gallery path for row 0, with the same crop cancellation first and the popup dismissed
	 * afterwards.
	 */
	public void startGallery(){

		// Crop Mode 처리
		if ( CoCoreFunctionInterface.getInstance( ).getIsCropMode( ) ){
			CoCoreFunctionInterface.getInstance( ).cancelApplyCrop( );
		}
		( (UxDocEditorBase) getActivity( ) ).replaceGalleryImage( );
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Plain list item with no extra data; the action is chosen by row index rather than by a
	 * stored code.
	 */
	public static class ImageReplaceItem extends UiUnit_ListControl.Item
	{
		public ImageReplaceItem( String a_strName, int a_nImageResourceId, int a_optionImageResourceId )
		{
			super( a_strName, a_nImageResourceId, a_optionImageResourceId );
		}

	}
}
