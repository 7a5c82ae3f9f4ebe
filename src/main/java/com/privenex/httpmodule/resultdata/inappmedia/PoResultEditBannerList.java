/*
 * Parses an edit-banner list response: the result code and message are read first, then each
 * object in "list" is handed to getEditBannerDTO, which fills one
 * PoResultInAppMediaEditBannerResponseDTO per entry, kept in array order in mEditBannerDTO. The
 * DTO fields are package-private, so this class writes them directly.
 */
package com.privenex.httpmodule.resultdata.inappmedia;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultEditBannerList extends IPoResultData {

	    public int resulltCode;
	    public String resultMsg;
		public ArrayList<PoResultInAppMediaEditBannerResponseDTO> mEditBannerDTO;
	
	
	@Override
	public void parseJSONString(String json) throws JSONException 
	{
		super.parseJSONString(json);
		
		   if( !TextUtils.isEmpty(json) ) {
	            
	            JSONObject jsonObj = new JSONObject(json);

	            
	            // getInt throws JSONException when "resultCode" is missing or not numeric, which
	            // ends the parse before the list is read.
	            resulltCode			= jsonObj.getInt("resultCode");
	            resultMsg			= jsonObj.optString("resultMsg");
	            JSONArray list = jsonObj.optJSONArray("list");
	            
	            if( list != null ) {
	            	int length = list.length();
	                // Presizing to the array length avoids regrowth, since exactly one DTO is
	                // added per element.
	                mEditBannerDTO = new ArrayList<PoResultInAppMediaEditBannerResponseDTO>(length);
	                for( int i=0; i<length; i++ ) {
	                    // A non-object element throws ClassCastException here.
	                    JSONObject jObj = (JSONObject)list.get(i);
	                    PoResultInAppMediaEditBannerResponseDTO editBannerDTO = getEditBannerDTO( jObj );
	                    mEditBannerDTO.add(editBannerDTO);
	                }
	               }
	            } 

			
	}
	
	/**
	 * Copies one banner object field by field; missing keys take the opt defaults, which are 0 for
	 * numbers, "" for strings and false for autoClose.
	 */
	private PoResultInAppMediaEditBannerResponseDTO getEditBannerDTO(JSONObject jObj)throws JSONException
	{
		PoResultInAppMediaEditBannerResponseDTO editBannerDTO = new PoResultInAppMediaEditBannerResponseDTO();
		editBannerDTO.id =			jObj.optLong("id");
		editBannerDTO.metaphorType = 	jObj.optString("metaphorType");
		editBannerDTO.funnelType = 	jObj.optString("funnelType");
		editBannerDTO.editBannerType =	jObj.optString("editBannerType");
		editBannerDTO.rotationPeriod = 	jObj.optInt("rotationPeriod");
		editBannerDTO.rotationTimes = 	jObj.optInt("rotationTimes");
		editBannerDTO.button = 			jObj.optString("button");
		editBannerDTO.url = 			jObj.optString("url");
		editBannerDTO.text = 			jObj.optString("text");
		editBannerDTO.landingPage =	 	jObj.optInt("landingPage");
		editBannerDTO.autoClose = 	jObj.optBoolean("autoClose");
		
		// optJSONArray returns null when "fileFormat" is missing; that gives an empty
		// list.
		int length					= jObj.optJSONArray("fileFormat") == null ? 0 : jObj.optJSONArray("fileFormat").length();
		// fileFormat is never null after this, so readers can iterate it without checking.
		editBannerDTO.fileFormat = new ArrayList<String>(length);
		for( int i=0; i<length; i++ )
		{
			// Each element is cast to String, so a numeric entry such as 3 throws
			// ClassCastException and a JSON null gives ClassCastException too.
			editBannerDTO.fileFormat.add((String)jObj.optJSONArray("fileFormat").get(i));
		}
		
		return editBannerDTO;
		
	}

}
