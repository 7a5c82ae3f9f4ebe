/*
 * Document viewer screen on top of EvBaseViewerActivity that supplies its layout, registers itself
 * as the engine's only listener and builds the view menu. The options menu starts with the
 * edit-mode item disabled, the reflow item disabled for document type 12, and the send item
 * retitled when the vendor check in Utils is true; onLocaleChange repeats these steps on the kept
 * menu so its strings follow the new locale before the base class handles the change.
 */
package com.privenex.polarisoffice.viewer;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice.R;

public class ViewerActivity extends EvBaseViewerActivity
{	
	protected Menu mMenu = null;
	
	public void onCreate(Bundle savedInstanceState)
	{    
		// The no-title feature must be requested before content is set, and the layout is set
		// before super.onCreate, after which mView is used.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
			
		super.onCreate(savedInstanceState);
		
        mView.setOnCreateContextMenuListener(this);
	}

    //--------------------------------------------------------------------------------------------------------	
    // EV Listener
    //--------------------------------------------------------------------------------------------------------
	public void setEvListener(){
		// Only this activity is passed; the other five listener slots are null.
		mEvInterface.ISetListener(this, null, null, null, null, null);
	}

	//--------------------------------------------------------------------------------------------------------
	// OptionMenu & ContextMenu
	//--------------------------------------------------------------------------------------------------------
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
    }

	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_menu, menu);
		// Kept so onLocaleChange can rebuild the same menu.
		mMenu = menu;
		// 우선은 edit mode시작안하도록 메뉴 disable 시켜놓음.
		mMenu.findItem(R.id.change_to_edit_mode).setEnabled(false);
		// 문서 타입 12에서는 reflow 메뉴를 막는다.
		if(mDocExtensionType == 12)
		{
			mMenu.findItem(R.id.reflowtext_viewmenu).setEnabled(false);	
		}
		if( Utils.isSKTelesysVender(this) )
		{
			mMenu.findItem(R.id.sendfile_viewmenu).setTitle(R.string.sk_menu_item_send);
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	/*****************************************************
	 * 다국어 지원
	 *****************************************************/
	/** Locale 변경에 대한 리스너 */
	public void onLocaleChange(int nLocale) {
		// 메뉴초기화
		if ( mMenu != null && mMenu.hasVisibleItems() )
		{
			// Cleared before inflating again so items are not duplicated; done only when the menu
			// exists and has visible items.
			mMenu.clear();
			getMenuInflater().inflate(R.menu.view_menu, mMenu);
			// 우선은 edit mode시작안하도록 메뉴 disable 시켜놓음.
			mMenu.findItem(R.id.change_to_edit_mode).setEnabled(false);
			// 문서 타입 12에서는 reflow 메뉴를 막는다.
			if(mDocExtensionType == 12)
			{
				mMenu.findItem(R.id.reflowtext_viewmenu).setEnabled(false);	
			}	
			if( Utils.isSKTelesysVender(this) )
			{
				mMenu.findItem(R.id.sendfile_viewmenu).setTitle(R.string.sk_menu_item_send);
			}
		}
		
		super.onLocaleChange(nLocale);
	}
}
