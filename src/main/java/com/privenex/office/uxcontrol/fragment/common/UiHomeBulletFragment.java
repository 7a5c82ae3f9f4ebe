/*
 * Shows a grid of bullet styles, applies the tapped style through the core engine, and tells the
 * ribbon whether the current paragraph uses one of the listed bullets. onCreateView picks the icon
 * array by whether the host is UxSlideEditorActivity, onStart calls updateUI to check the cell for
 * the current bullet, and onItemClick turns the grid position into a bullet code and sends it. The
 * position order depends on the core's doc type: types 1 and 6 use one order with
 * insertWordBulletting, and type 3 uses another with insertSlideBulletting. onItemClick, updateUI
 * and isChecked therefore have to keep the same position-to-code table for each doc type.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiHomeBulletFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Engine bullet codes; the code also uses 7 as a bullet code, which has no named constant
	 * here.
	 */
	public static final int BULLET_NONE				= 0;
	public static final int BULLET_FILLED_BIGCIRCLE	= 1;
	public static final int BULLET_FILLED_SQUARE	= 2;
	public static final int BULLET_FILLED_DIAMOND	= 3;
	public static final int BULLET_CHECK_MARK		= 4;
	public static final int BULLET_RIGHT_ARROW		= 5;
	public static final int BULLET_WINDINGS_178		= 6;
	
	/**
	 * Single-choice grid; updateUI sets its check state from getBulletItemInfo.
	 */
	private GridView m_oGridview;
	boolean m_bRestart = false;
	
	@Override
   	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState ) {
    
	    View view = a_inflater.inflate( R.layout.p7_frame_page_word_slide_bullet_list, container, false );
   		BulletGridAdapter oBulletAdapter = null;
   		// The icon array depends on the host activity class, while the click and check mappings
   		// depend on the core's doc type.
   		if(getActivity() instanceof UxSlideEditorActivity)
   			oBulletAdapter = new BulletGridAdapter(getActivity(), R.array.home_bullet_list_for_slide );
   		else
   			oBulletAdapter = new BulletGridAdapter(getActivity(), R.array.home_bullet_list );
   		
		m_oGridview = (GridView)view.findViewById( R.id.bullet_gridview );
		m_oGridview.setAdapter( oBulletAdapter );
		m_oGridview.setOnItemClickListener( this );
		
		
		return view;
   	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return 248;
	}
	
	public void init() {		
	}
	
	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 ) {
		
		// Defaults to BULLET_NONE. For doc types other than 1, 3 and 6 no insert call is made, but
		// the ribbon still refreshes and the popup still closes.
		int nBulletValue = 0;
		
		// Example for types 1 and 6: position 4 sends BULLET_RIGHT_ARROW (5), which skips
		// BULLET_CHECK_MARK, and position 6 sends 7.
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 || CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6)
		{
			switch (arg2) {
				case 0:
					nBulletValue = BULLET_NONE;
					break;
				case 1:
					nBulletValue = BULLET_FILLED_BIGCIRCLE;
					break;
				case 2:
					nBulletValue = BULLET_FILLED_SQUARE;
					break;
				case 3:
					nBulletValue = BULLET_FILLED_DIAMOND;
					break;
				case 4:
					nBulletValue = BULLET_RIGHT_ARROW;
					break;
				case 5:
					nBulletValue = BULLET_WINDINGS_178;
					break;
				case 6:
					nBulletValue = 7;
					break;
			}
			CoCoreFunctionInterface.getInstance().insertWordBulletting(nBulletValue);
		}
		else if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
		{
			// Example for type 3: position 1 sends BULLET_CHECK_MARK (4) and position 4 sends 7;
			// updateUI uses the same order in reverse.
			switch (arg2) {
			case 0:
				nBulletValue = BULLET_NONE;
				break;
			case 1:
				nBulletValue = BULLET_CHECK_MARK;
				break;
			case 2:
				nBulletValue = BULLET_FILLED_DIAMOND;
				break;
			case 3:
				nBulletValue = BULLET_FILLED_SQUARE;
				break;
			case 4:
				nBulletValue = 7;
				break;
			case 5:
				nBulletValue = BULLET_WINDINGS_178;
				break;
			case 6:
				nBulletValue = BULLET_RIGHT_ARROW;
				break;
			}
			CoCoreFunctionInterface.getInstance().insertSlideBulletting(nBulletValue);
		}
		
		((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Checks the cell for the engine's current bullet. Any nBulletItemMode other than 0 checks
	 * position 0, the same cell as no bullet. With mode 0, an unrecognised type clears all
	 * choices.
	 */
	private void updateUI() {
		
		EV.BULLET_TYPE.BULLETITEM_INFO oInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();
		int checkType = oInfo.nBulletItemType;
		
		// Types 1 and 6 share one table; for example, type 7 checks position 6 and
		// BULLET_WINDINGS_178 checks position 5.
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 || CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6)
		{
			if( oInfo.nBulletItemMode == 0)
			{
				if(checkType == BULLET_FILLED_BIGCIRCLE)
					m_oGridview.setItemChecked(1, true);
				else if(checkType == BULLET_FILLED_SQUARE)
					m_oGridview.setItemChecked(2, true);
				else if(checkType == BULLET_FILLED_DIAMOND)
					m_oGridview.setItemChecked(3, true);
				else if(checkType == BULLET_RIGHT_ARROW)
					m_oGridview.setItemChecked(4, true);
				else if(checkType == BULLET_WINDINGS_178)
					m_oGridview.setItemChecked(5, true);
				else if(checkType == 7)
					m_oGridview.setItemChecked(6, true);
				else if(checkType == BULLET_NONE)
					m_oGridview.setItemChecked(0, true);
				else
					m_oGridview.clearChoices();
				
			}	
			else
			{
				m_oGridview.setItemChecked(0, true);	
			}
		}
		else if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
		{
			// Type 3 uses its own reverse table; for example, BULLET_CHECK_MARK checks position 1
			// and type 7 checks position 4.
			if( oInfo.nBulletItemMode == 0)
			{
				if(checkType == BULLET_CHECK_MARK)
					m_oGridview.setItemChecked(1, true);
				else if(checkType == BULLET_FILLED_DIAMOND)
					m_oGridview.setItemChecked(2, true);
				else if(checkType == BULLET_FILLED_SQUARE)
					m_oGridview.setItemChecked(3, true);
				else if(checkType == 7)
					m_oGridview.setItemChecked(4, true);
				else if(checkType == BULLET_WINDINGS_178)
					m_oGridview.setItemChecked(5, true);
				else if(checkType == BULLET_RIGHT_ARROW)
					m_oGridview.setItemChecked(6, true);
				else if(checkType == BULLET_NONE)
					m_oGridview.setItemChecked(0, true);
				else
					m_oGridview.clearChoices();
				
			}	
			else
			{
				m_oGridview.setItemChecked(0, true);	
			}
		}
	}
	
	@Override
	public String getTitleString(Activity activity) {
		return activity.getString( R.string.string_ribbon_unit_name_bullets );
	}
	
	/**
	 * Unlike the alignment adapter, this one draws each icon from the resource id in m_ResIDArray
	 * through CommonControl.getEnableStateDrawable, not from getItem.
	 */
	private class BulletGridAdapter extends RadioGridImageArrayAdaptor {
		
		public BulletGridAdapter( Activity a_oActivity, int a_nArrayId ) {
			super( a_oActivity, a_nArrayId, 4 );            
		}
		
		@Override    
		public View getView( int position, View convertView, ViewGroup parent ) {
			// Recycled cells are reused, and only the image and the shared check background are
			// set again for each position.
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;
			if(view == null) {
				view = (CheckableLinearLayout)LayoutInflater.from( UiHomeBulletFragment.this.getActivity() ).inflate( R.layout.common_gridview_item, parent, false );
		    }
			
			ImageView oView = (ImageView)view.findViewById( com.facebook.R.id.image );
			oView.setImageDrawable(  CommonControl.getEnableStateDrawable( UiHomeBulletFragment.this.getActivity() ,  m_ResIDArray.getResourceId( position, 0 ) ) );
			UiHomeBulletFragment.this.setViewBackground( view, CommonControl.getCommonCheckBackground() );
			return view;
        }
	}
	
	@Override
	public boolean isChecked( RibbonCommandEvent a_oEvent ) {
		
		boolean ret = false;
		
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1|| CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6)
		{
			if(hasBullet(BULLET_FILLED_BIGCIRCLE) || hasBullet(BULLET_FILLED_SQUARE) || hasBullet(BULLET_FILLED_DIAMOND) || hasBullet(BULLET_RIGHT_ARROW))
				ret = true;
			else if(hasBullet(BULLET_WINDINGS_178) || hasBullet(7))
				ret = true;
		}
		else if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
		{
			if(hasBullet(BULLET_CHECK_MARK) || hasBullet(BULLET_FILLED_DIAMOND) || hasBullet(BULLET_FILLED_SQUARE))
				ret = true;
			else if(hasBullet(7) || hasBullet(BULLET_WINDINGS_178) || hasBullet(BULLET_RIGHT_ARROW))
				ret = true;
		}
	
		return ret;
	}
	
	/**
	 * Returns true only when nBulletItemMode is 0 and nBulletItemType equals nBullet. Every
	 * explicit case compares the same way as the default, so for doc types 1, 3 and 6 the result
	 * is a plain equality test, and for any other doc type the result is false.
	 */
	private boolean hasBullet(int nBullet){
		
		boolean ret = false;
		EV.BULLET_TYPE.BULLETITEM_INFO oInfo = CoCoreFunctionInterface.getInstance().getBulletItemInfo();
		
	
		if( oInfo.nBulletItemMode == 0)
		{
			if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1|| CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6)
			{
				switch (nBullet) {
					case BULLET_NONE:
						ret = (oInfo.nBulletItemType == BULLET_NONE) ? true : false;
						break;
					case BULLET_FILLED_BIGCIRCLE:
						ret = (oInfo.nBulletItemType == BULLET_FILLED_BIGCIRCLE) ? true : false;
						break;
					case BULLET_FILLED_SQUARE:
						ret = (oInfo.nBulletItemType == BULLET_FILLED_SQUARE) ? true : false;
						break;
					case BULLET_FILLED_DIAMOND:
						ret = (oInfo.nBulletItemType == BULLET_FILLED_DIAMOND) ? true : false;
						break;
					case BULLET_RIGHT_ARROW:
						ret = (oInfo.nBulletItemType == BULLET_RIGHT_ARROW) ? true : false;
						break;
					case BULLET_WINDINGS_178:
						ret = (oInfo.nBulletItemType == BULLET_WINDINGS_178) ? true : false;
						break;
					case 7:
						ret = (oInfo.nBulletItemType == 7) ? true : false;
						break;
					default:
						ret = (oInfo.nBulletItemType == nBullet) ? true : false;
						break;
				}
			}
			else if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3)
			{
				switch (nBullet) {
				case BULLET_FILLED_BIGCIRCLE:
					ret = (oInfo.nBulletItemType == nBullet) ? true : false;
					break;
				case BULLET_FILLED_DIAMOND:
					ret = (oInfo.nBulletItemType == BULLET_FILLED_DIAMOND) ? true : false;
					break;
				case BULLET_FILLED_SQUARE:
					ret = (oInfo.nBulletItemType == BULLET_FILLED_SQUARE) ? true : false;
					break;
				case BULLET_CHECK_MARK:
					ret = (oInfo.nBulletItemType == BULLET_CHECK_MARK) ? true : false;
					break;
				case BULLET_WINDINGS_178:
					ret = (oInfo.nBulletItemType == BULLET_WINDINGS_178) ? true : false;
					break;					
				case BULLET_RIGHT_ARROW:
					ret = (oInfo.nBulletItemType == BULLET_RIGHT_ARROW) ? true : false;
					break;
				// BULLET_RIGHT_ARROW+2 is 7, the same unnamed code used in the click and check
				// tables.
				case BULLET_RIGHT_ARROW+2:
					ret = (oInfo.nBulletItemType == BULLET_RIGHT_ARROW+2) ? true : false;
					break;
				default:
					ret = (oInfo.nBulletItemType == nBullet) ? true : false;
					break;
				}
			}
			
		}
		return ret;
	}
	
	@Override
	public boolean doNotAddScrollView() {
		return true;
	}
	
	@Override
	public void onStart() {
		// Rebuilds the grid's check state each time the fragment starts, after onCreateView has
		// assigned the grid.
		super.onStart();
		updateUI();
	}
}
