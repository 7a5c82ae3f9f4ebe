/*
 * Caches a team's details in a private SharedPreferences file and mirrors them in public fields.
 * The constructor opens the file and loads it at once. writePrefTeamInfo stores a server result
 * but never touches the fields, so loadTeamInfo must follow it for the fields to reflect the new
 * values. Scalars go under their own keys, members as a set of JSON strings, and payment info as
 * one JSON string. resetTeamInfo clears the fields and then hands an empty result to the writer.
 */
package com.privenex.common.polink.team;

import android.app.Activity;
import android.content.SharedPreferences;

import com.privenex.CommonContext;
import com.privenex.httpmodule.resultdata.team.PoResultTeamMemberDTO;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPaymentInfoVO;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PoLinkTeamInfoData {

	/**
	 * Role levels ordered from plain user up to admin; authLevel starts at ROLE_USER and this
	 * class never assigns it again.
	 */
	public static final int ROLE_USER = 0;
	public static final int ROLE_HALF_LOGIN_USER = 1;
	public static final int ROLE_TEAM_USER = 2;
	public static final int ROLE_TEAM_MANAGER = 3;
	public static final int ROLE_TEAM_ADMIN = 4;
    public int authLevel = 0;
    
    public long teamId;
    public long teamCapacity;
    public long registTime;
    public String teamName;
    public int paidLicenseCount;
    public int useLicenseCount;
    public boolean isExternalShared;
    public ArrayList<PoResultTeamMemberDTO> memberList = new ArrayList<PoResultTeamMemberDTO>();
    public String strMemberEmailInfo = "";
    public PoResultTeamPaymentInfoVO paymentInfoVO = new PoResultTeamPaymentInfoVO();
    
	/**
	 * Opened once in the constructor; every read and write in this class goes through it.
	 */
	SharedPreferences m_pref;

    
	/**
	 * TEAM_INFO_PREF names the preference file itself, and the other constants name entries inside
	 * that file.
	 */
	public static class PoLinkTeamInfokey{
	    // Team Info
	    public static final String TEAM_INFO_PREF 		        = "TEAM_INFO_PREF";
        public static final String TEAM_ID_KEY 		            = "TEAM_ID_KEY";
        public static final String TEAM_CAPACITY_KEY 		    = "TEAM_CAPACITY_KEY";
        public static final String TEAM_REGIST_TIME_KEY 		 = "TEAM_REGIST_TIME_KEY";
        public static final String TEAM_NAME_KEY 		        = "TEAM_NAME_KEY";
        public static final String TEAM_PAID_LICENSE_COUNT_KEY  = "TEAM_PAID_LICENSE_COUNT_KEY";
        public static final String TEAM_USE_LICENSE_COUNT_KEY   = "TEAM_USE_LICENSE_COUNT_KEY";
        public static final String TEAM_IS_EXTERNAL_SHARED_KEY  = "TEAM_IS_EXTERNAL_SHARED_KEY";
        public static final String TEAM_MEMBER_LIST_KEY 		= "TEAM_MEMBER_LIST_KEY";
        public static final String TEAM_MEMBER_EMAIL_INFO_KEY   = "TEAM_MEMBER_EMAIL_INFO_KEY";
        public static final String TEAM_PAYMENT_INFO_KEY 		= "TEAM_PAYMENT_INFO_KEY";
	}
	
	public PoLinkTeamInfoData() {
	    m_pref = CommonContext.getApplicationContext().getSharedPreferences (PoLinkTeamInfokey.TEAM_INFO_PREF, Activity.MODE_PRIVATE);
	    loadTeamInfo();
	}

	public void resetTeamInfo() {
	    teamId = 0;
	    teamCapacity = 0;
	    registTime = 0;
	    teamName = "";
	    paidLicenseCount = 0; 
        useLicenseCount = 0; 
        isExternalShared = false;
        memberList = new ArrayList<PoResultTeamMemberDTO>();
        strMemberEmailInfo = "";
        // The fresh result is persisted only if its teamInfo is non-null, because
        // writePrefTeamInfo skips everything otherwise.
        writePrefTeamInfo(new PoResultTeamPlanData());
    }
	
	public void loadTeamInfo() {
	    // Missing keys fall back to zero, an empty string or false, so a file that was never
	    // written loads as an empty team.
	    teamId = m_pref.getLong(PoLinkTeamInfokey.TEAM_ID_KEY, 0);
	    teamCapacity = m_pref.getLong(PoLinkTeamInfokey.TEAM_CAPACITY_KEY, 0);
	    registTime =  m_pref.getLong(PoLinkTeamInfokey.TEAM_REGIST_TIME_KEY, 0);
	    teamName = m_pref.getString(PoLinkTeamInfokey.TEAM_NAME_KEY, "");
	    paidLicenseCount = m_pref.getInt(PoLinkTeamInfokey.TEAM_PAID_LICENSE_COUNT_KEY, 0); 
	    useLicenseCount = m_pref.getInt(PoLinkTeamInfokey.TEAM_USE_LICENSE_COUNT_KEY, 0);
	    isExternalShared = m_pref.getBoolean(PoLinkTeamInfokey.TEAM_IS_EXTERNAL_SHARED_KEY, false);
	    
        PoResultTeamMemberDTO teamMemberDTO;
	    HashSet<String> mememberListSet = new HashSet<String>();
	    Set<String> m_memberListSet = m_pref.getStringSet(PoLinkTeamInfokey.TEAM_MEMBER_LIST_KEY, null);
	    // The list is cleared only when the key exists. If the key was never written, memberList
	    // keeps what it held before, which for a new instance is the initial empty list. Entries
	    // come back in the set's iteration order, not the server's order.
	    if(m_memberListSet != null) {
	        memberList.clear();
	        Iterator<String> iter = m_memberListSet.iterator();
	        String strMemberJson;
	        while(iter.hasNext()) {
	            strMemberJson = iter.next();
	            teamMemberDTO = new PoResultTeamMemberDTO();
	            try {
                    // A member whose JSON fails to parse is still added, holding whatever
                    // parseJson filled in before it threw.
                    teamMemberDTO.parseJson(strMemberJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
	            memberList.add(teamMemberDTO);
	        }
	    }
	    strMemberEmailInfo = m_pref.getString(PoLinkTeamInfokey.TEAM_MEMBER_EMAIL_INFO_KEY, "");
	    
	    String teampaymentJson = m_pref.getString(PoLinkTeamInfokey.TEAM_PAYMENT_INFO_KEY, "");
	    try {
	        // An absent or empty payment entry leaves paymentInfoVO as it was; otherwise the
	        // existing object is filled in place rather than replaced.
	        if(teampaymentJson.length() > 0) {
	            paymentInfoVO.parseJson(teampaymentJson);
	        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
	public void writePrefTeamInfo(PoResultTeamPlanData aResultData) {
	    
	    // A null result or a null teamInfo writes nothing at all, so every stored value stays as
	    // it was.
	    if(aResultData != null && aResultData.teamInfo != null) {
	        SharedPreferences.Editor edit = m_pref.edit();
	        // Members are kept as a HashSet of JSON strings, so two members that serialise to
	        // identical JSON collapse into one entry, and a member whose toJSON throws is dropped.
	        HashSet<String> bmInfoJsonSet = new HashSet<String>();
	        JSONObject jsonObject;
	        
	        edit.putLong(PoLinkTeamInfokey.TEAM_ID_KEY, aResultData.teamInfo.teamId);
	        edit.putLong(PoLinkTeamInfokey.TEAM_CAPACITY_KEY, aResultData.teamInfo.teamCapacity);
	        edit.putLong(PoLinkTeamInfokey.TEAM_REGIST_TIME_KEY, aResultData.teamInfo.registTime);
	        edit.putString(PoLinkTeamInfokey.TEAM_NAME_KEY, aResultData.teamInfo.teamName);
	        edit.putInt(PoLinkTeamInfokey.TEAM_PAID_LICENSE_COUNT_KEY, aResultData.teamInfo.paidLicenseCount);
	        edit.putInt(PoLinkTeamInfokey.TEAM_USE_LICENSE_COUNT_KEY, aResultData.teamInfo.useLicenseCount);
	        edit.putBoolean(PoLinkTeamInfokey.TEAM_IS_EXTERNAL_SHARED_KEY, aResultData.teamInfo.isExternalShared);
	        
	        if(aResultData.teamInfo.memberList != null) {
	            for(PoResultTeamMemberDTO teamMember : aResultData.teamInfo.memberList) {
	                try {
	                    jsonObject = teamMember.toJSON();
	                    bmInfoJsonSet.add(jsonObject.toString());
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
                }
	        }
	        
	        // The set is written even when memberList is null, which leaves the stored list empty
	        // in that case.
	        edit.putStringSet(PoLinkTeamInfokey.TEAM_MEMBER_LIST_KEY, bmInfoJsonSet);
	        edit.putString(PoLinkTeamInfokey.TEAM_MEMBER_EMAIL_INFO_KEY, aResultData.teamInfo.strMemberEmailInfo);
	        // Payment info is overwritten only when present; a null paymentInfo leaves the
	        // previously stored JSON under the payment key.
	        if(aResultData.teamInfo.paymentInfo != null) {
	            try {
	                jsonObject = aResultData.teamInfo.paymentInfo.toJSON();
	                edit.putString(PoLinkTeamInfokey.TEAM_PAYMENT_INFO_KEY, jsonObject.toString());
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	        // apply updates the in-memory preferences at once and writes to disk in the
	        // background, so a loadTeamInfo right after this already sees the new values.
	        edit.apply();
	    }
	}
}
