/*
 * Lists the storage locations a file can be opened from or saved to. Each one carries a display
 * name, a string resource and an icon resource, which the storage spinner reads when it draws a
 * row. isCloudStorage marks the account-based services. The setters change the shared constants
 * themselves.
 */
package com.privenex.common.service;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

public enum PoServiceStorageType {

	None("", 0, 0), LocalStorage("Device Storage", R.string.sdcard, R.drawable.menu_devicestorage_n), DropBox("DropBox", R.string.dropBox, R.drawable.pop_icon_dropbox), Google("Google Drive", R.string.googleDrive, R.drawable.pop_icon_googledrive), 
	BoxNet("Box", R.string.boxNet, R.drawable.pop_icon_box), OneDrive("OneDrive", R.string.oneDrive, R.drawable.pop_icon_onedrive), SugarSync("SugarSync", R.string.sugarSync, R.drawable.icon_sugarsync_n),
	WebDav("WebDAV", R.string.webDav, R.drawable.pop_icon_webdav), UCloud("ucloud", R.string.uCloud, R.drawable.pop_icon_ucloud), Frontia("百度云盘", R.string.Frontia, R.drawable.icon_frontia), 
	Vdisk("微盘", R.string.Vdisk, R.drawable.icon_vdisk), Amazon_Cloud("Amazon Drive", R.string.amazon_cloud, R.drawable.menu_amazon_n), 
	/**
	 * PoLink's icon is chosen once, when the enum class is first loaded, from isOrangeUser() at
	 * that moment. Later changes to the user are not picked up.
	 */
	PoLink("Link", R.string.polarisdrive, PoLinkUserInfo.getInstance().isOrangeUser()?R.drawable.navi_ico_document_n:R.drawable.menu_polaris_cloud_n), SDCard("SD card", R.string.extsdcard, R.drawable.menu_sdcard_n), 
	USB("USB", R.string.usb, R.drawable.menu_usb_n),External("external_storage", R.string.save_as_external_cloud, R.drawable.menu_cloud_storage_n),
	Other("", 0, 0);
	
	private int mStrId;
	private int mDrawableId;
	private String mName;
	
	private PoServiceStorageType(String name, int strId, int drawableId) {
		mName = name;
		mStrId = strId;
		mDrawableId = drawableId;
	}
	
	public int getStrId() {
		// Only PoLink has the name "Link". For PoLink with isOrangeUser() true, this returns
		// myDocument even if setId stored something else.
		if(mName.equals(PoServiceStorageType.PoLink.getStorageName())){
			if(PoLinkUserInfo.getInstance().isOrangeUser()){
				return R.string.myDocument;
			}
		}
		return mStrId;
	}
	
	/**
	 * Changes the enum constant, so every later getStrId on it, anywhere in the process, sees the
	 * new value.
	 */
	public void setId(int id) {
		mStrId = id;
	}
	
	public int getDrawableId() {
		return mDrawableId;
	}
	
	public void setDrawableId(int drawableId) {
		mDrawableId = drawableId;
	}
	
	public String getStorageName() {
		return mName;
	}
	
	/**
	 * True for the ten account-based services. False for None, LocalStorage, PoLink, SDCard, USB,
	 * External and Other.
	 */
	public boolean isCloudStorage(){
		if(this == DropBox || this == Google || this == BoxNet || this == OneDrive || this == SugarSync || this == WebDav || this == UCloud || this == Frontia || this == Vdisk || this == Amazon_Cloud){
			return true;
		}else{
			return false;
		}
	}
}
