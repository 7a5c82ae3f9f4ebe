/*
 * Parses a JSON body's "templates" array into a list of DocumentTemplateListDTO objects, after the
 * base class has parsed the same string. Each element's fields are read with org.json opt getters,
 * so a missing key gives 0, false or an empty string instead of an error.
 */
package com.privenex.httpmodule.resultdata.template;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultTemplateList extends IPoResultData {

	/**
	 * Entries are only appended, never cleared, so a second parseJSONString call on the same
	 * instance adds to the existing list.
	 */
	public ArrayList<DocumentTemplateListDTO> list = new ArrayList<>();

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);

		// TextUtils.isEmpty covers both null and "", so either leaves the list empty.
		if(!TextUtils.isEmpty(jsonString))
		{
			JSONArray ojsTemplateList = new JSONObject(jsonString).optJSONArray("templates");
			if(ojsTemplateList != null)
			{
				for(int i = 0 ; i < ojsTemplateList.length() ; i++)
				{
					// An element that is not a JSON object makes this cast throw
					// ClassCastException rather than JSONException.
					JSONObject ojsTemplate = (JSONObject) ojsTemplateList.get(i);
					DocumentTemplateListDTO template = new DocumentTemplateListDTO();
					template.id = ojsTemplate.optLong("id");
					template.name = ojsTemplate.optString("name");
					template.type = ojsTemplate.optString("type");
					template.opened = ojsTemplate.optBoolean("opened");
					template.md5 = ojsTemplate.optString("md5");
					template.thumbnailMd5 = ojsTemplate.optString("thumbnailMd5");
					template.revision = ojsTemplate.optInt("revision");
					template.language = ojsTemplate.optString("language");
					list.add(template);
				}
			}
		}
	}

	public static class DocumentTemplateListDTO
	{
		public long id;
		public String name;
		public String language;
		public String type;
		public boolean opened;
		public String md5;
		public String thumbnailMd5;
		public int revision;
	}
}
