/*
 * Makes sure a menu item carries a poMediaRouteButton as its action view, creating and attaching
 * one only when the item has none; a null menu or a missing item returns without change.
 */
package com.privenex;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.privenex.googleservice.chromecast.poMediaRouteButton;

public class ServiceMenuUtil {

	public static void updateMenuItemForMediaRouteByTarget( Context context, Menu menu, int menuId ) {

		if ( menu == null ) 
			return;
		
		MenuItem mediaRouteMenuItem = menu.findItem( menuId );
		
		if ( mediaRouteMenuItem == null ) 
			return;

		// Any existing action view is cast, so it must already be a poMediaRouteButton.
		poMediaRouteButton mediaRouteActionProvider = (poMediaRouteButton)MenuItemCompat.getActionView( mediaRouteMenuItem );
		
		if ( mediaRouteActionProvider == null ) {

			mediaRouteActionProvider = new poMediaRouteButton( context );
			MenuItemCompat.setActionView( mediaRouteMenuItem, mediaRouteActionProvider );
		}
	}
}
