/*
 * Holds one edit banner, filled by PoResultEditBannerList.getEditBannerDTO through package-private
 * fields and read elsewhere through getters only.
 */
package com.privenex.httpmodule.resultdata.inappmedia;

import java.util.ArrayList;

public class PoResultInAppMediaEditBannerResponseDTO {

	long id;

	String metaphorType;
	String funnelType;

	String editBannerType;

	int rotationPeriod;
	int rotationTimes;

	String url;
	String button;
	/**
	 * These codes are int constants; landingPage holds whatever int the JSON carried and nothing
	 * here checks it against them.
	 */
	public static final int LANDING_GO_TO_URL = 10;
	public static final int LANDING_SHOW_POPUP_EDM = 20;
	public static final int LANDING_SHOW_POPUP_SETTING = 21;
	
	public static final int LANDING_PC_INSTALL_SETTING = 9;
	
	public static final int LANDING_PAYMENT_PRO = 7;
	public static final int LANDING_PAYMENT_SMART = 26;

	String text;
	int landingPage;
	boolean autoClose;

	ArrayList<String> fileFormat;


	
	/**
	 * A banner missing "id" reads back 0, because optLong defaults to 0.
	 */
	public long getId() {
		return id;
	}

	public String getMetaphorType() {
		return metaphorType;
	}

	public String getFunnelType() {
		return funnelType;
	}

	public String getEditBannerType() {
		return editBannerType;
	}

	public int getRotationPeriod() {
		return rotationPeriod;
	}

	public int getRotationTimes() {
		return rotationTimes;
	}

	public String getUrl() {
		return url;
	}

	public String getButtonText() {
		return button;
	}

	public String getText() {
		return text;
	}

	public int getLandingPage() {
		return landingPage;
	}

	public boolean isAutoClose() {
		return autoClose;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this DTO.
	 */
	public ArrayList<String> getFileFormatList() {
		return fileFormat;
	}

}
