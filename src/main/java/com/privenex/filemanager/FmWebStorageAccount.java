/*
 * Keeps web-storage account state in static fields that all callers share: the account list, the
 * current selection and a saved "previous" selection. loadAccountList rebuilds the list from one
 * SharedPreferences file per name in WebStorageAPI's WSNameList. Each key in a file is an account,
 * and each value is a "^%"-delimited record that makeAccountList parses. The index-based getters
 * and setCurrentAccount read m_oAccountList, so the list must have been built and the index must
 * be in range. addAccount and deleteAccount write or remove those records, and a service type is
 * used throughout as an index into WSNameList.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.WsLog;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.filemanager.webstorage.service.WebStorage;
import com.privenex.office.link.R;
import com.privenex.registration.UserPatternConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class FmWebStorageAccount
{
	public static final String TAG = FmWebStorageAccount.class.getSimpleName();
	/**
	 * clearData restores exactly these initial values for the mode, the connection flag and the
	 * current account's fields.
	 */
	public static FmOperationMode m_nCurrentMode = FmOperationMode.WebStorage;
	public static boolean m_bConnected = false;
	public static String m_strCurrentID = "";
	public static String m_strCurrentPW = "";
	public static int m_nCurrentServiceType = -2;
	public static int m_nCurrentItemIndex = 0;
	public static String m_strCurrentAccountToken1 = "";
	public static String m_strCurrentAccountToken2 = "";
	
	/**
	 * Saved selection, filled by setPrevCurrentAccount and reset by prevClearData; nothing in this
	 * class copies these back into the current fields.
	 */
	public static String m_strPrevCurrentID = "";
	public static String m_strPrevCurrentPW = "";
	public static int m_nPrevCurrentServiceType = 0;
	public static int m_nPrevCurrentItemIndex = 0;
	public static String m_strPrevCurrentAccountToken1 = "";
	public static String m_strPrevCurrentAccountToken2 = "";
	
	public static boolean m_isStorageTypeSelect = false;
	
	/**
	 * Null until loadAccountList or makeAccountList creates it, and set back to null by clearData.
	 * getAllAccountCount and the OAuth addAccount check for null, while the index-based getters do
	 * not.
	 */
	public static List<CloudListItem> m_oAccountList = null;
	/**
	 * One stored account: m_strName is the name from the record, m_strToken1 and m_strToken2 are
	 * the two stored tokens, m_nServiceType is an index into WSNameList, and m_strID is filled
	 * only from an optional fifth record field.
	 */
	public static class CloudListItem
	{
		public int m_nServiceType = WSDefine.ServiceType.WS_LOCAL;
		public String m_strName = "";
		public String m_strToken1 = "";
		public String m_strToken2 = "";
		public String m_strID = "";
		public Bitmap m_bmIcon = null;
		
		public CloudListItem() {
		}
		
		public CloudListItem(Bitmap bmIcon, String name)
		{
			m_bmIcon = bmIcon;
			m_strName = name;
		}
		
		public boolean equal(CloudListItem item) {
			if ( m_nServiceType == item.m_nServiceType ) {
				return m_strName.equals(item.m_strName) ? false : true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * StringTokenizer treats each of these two characters as a separate delimiter, so either one
	 * alone splits a record and runs of delimiters yield no empty fields; for example "a^%b" and
	 * "a^b" both give "a" and "b".
	 */
	public static final String SUBSTITUTIVE_TOKEN = "^%";
	
	public static int getAllAccountCount() {
		return m_oAccountList == null ? 0 : m_oAccountList.size();
	}
	
	/**
	 * Only the current-account fields and the list are reset; the prev fields are left as they
	 * are, so a saved selection survives.
	 */
	public static void clearData()
	{
		m_nCurrentMode = FmOperationMode.WebStorage;
		m_bConnected = false;
		m_strCurrentID = "";
		m_strCurrentPW = "";
		m_nCurrentServiceType = -2;
		m_nCurrentItemIndex = 0;
		m_strCurrentAccountToken1 = "";
		m_strCurrentAccountToken2 = "";
		if ( m_oAccountList != null )
			m_oAccountList.clear();
		m_oAccountList = null;
	}
	
	public static void prevClearData()
	{
		m_nCurrentMode = FmOperationMode.WebStorage;
		m_bConnected = false;
		m_strPrevCurrentID = "";
		m_strPrevCurrentPW = "";
		m_nPrevCurrentServiceType = -2;
		m_nPrevCurrentItemIndex = 0;
		m_strPrevCurrentAccountToken1 = "";
		m_strPrevCurrentAccountToken2 = "";
	}
	
	/**
	 * Copies the entry at a_nIndex into the prev fields, and also sets m_nCurrentMode and
	 * m_bConnected as setCurrentAccount does; the saved password field receives token 1. a_nIndex
	 * must be a valid list index.
	 */
	public static void setPrevCurrentAccount(Context context, int a_nIndex) {
		final CloudListItem Item = m_oAccountList.get(a_nIndex);
		if ( Item != null ) {
			m_strPrevCurrentID = Item.m_strName;
			m_strPrevCurrentPW = Item.m_strToken1;
			m_nCurrentMode = FmOperationMode.WebStorage;
			m_bConnected = true;
			m_nPrevCurrentServiceType = Item.m_nServiceType;
			m_nPrevCurrentItemIndex = a_nIndex;
			m_strPrevCurrentAccountToken1 = Item.m_strToken1;
			m_strPrevCurrentAccountToken2 = Item.m_strToken2;
		}
	}
	
	/**
	 * A negative index returns without changing anything. Otherwise the entry's fields become the
	 * current account, m_strCurrentPW also takes token 1, and checkServicePreference then runs for
	 * the entry.
	 */
	public static void setCurrentAccount(Context context, int a_nIndex)
	{
		if(a_nIndex < 0) {
			return;
		}
		final CloudListItem Item = m_oAccountList.get(a_nIndex);
		if ( Item != null ) {
			m_strCurrentID = Item.m_strName;
			m_strCurrentPW = Item.m_strToken1;
			m_nCurrentMode = FmOperationMode.WebStorage;
			m_bConnected = true;
			m_nCurrentServiceType = Item.m_nServiceType;
			m_nCurrentItemIndex = a_nIndex;
			m_strCurrentAccountToken1 = Item.m_strToken1;
			m_strCurrentAccountToken2 = Item.m_strToken2;
			checkServicePreference(context, Item);
		}
	}
	
	/**
	 * Looks up the WSNameList name for item.m_nServiceType, compares it case-insensitively to pick
	 * an int preference key, and reads that key with a default of -1. When the value read is
	 * non-negative, it writes that value plus one under key 1073, so a stored 3 becomes 4 there.
	 * An unrecognized name leaves nValue at -1 and nothing is written. Any exception, such as an
	 * out-of-range service type, is only printed.
	 */
	private static void checkServicePreference(Context context, CloudListItem item) {
		try {
			int nValue = -1;
			
			String service = WebStorageAPI.getInstance().WSNameList.get(item.m_nServiceType);
			UserPatternConfig oPatternConfig = UserPatternConfig.getInstance();
			
			if ( service.equalsIgnoreCase("Box") ) {
				nValue = oPatternConfig.getIntPreference(context, 1074, -1);
			} else if ( service.equalsIgnoreCase("Dropbox") ) {
				nValue = oPatternConfig.getIntPreference(context, 1075, -1);
			} else if ( service.equalsIgnoreCase("Google Drive") ) {
				nValue = oPatternConfig.getIntPreference(context, 1076, -1);
			} else if ( service.equalsIgnoreCase("SugarSync") ) {
				nValue = oPatternConfig.getIntPreference(context, 1077, -1);
			} else if ( service.equalsIgnoreCase("ucloud") ) {
				nValue = oPatternConfig.getIntPreference(context, 1078, -1);
			} else if ( service.equalsIgnoreCase("WebDAV") ) {
				nValue = oPatternConfig.getIntPreference(context, 1079, -1);
			} else if ( service.equalsIgnoreCase("OneDrive") ) {
				nValue = oPatternConfig.getIntPreference(context, 1080, -1);
			} else if ( service.equalsIgnoreCase("百度云盘") ) {
				nValue = oPatternConfig.getIntPreference(context, 1082, -1);
			} else if ( service.equalsIgnoreCase("微盘") ) {
				nValue = oPatternConfig.getIntPreference(context, 1083, -1);
			} else if ( service.equalsIgnoreCase("Amazon Drive") ) {
				nValue = oPatternConfig.getIntPreference(context, 1084, -1);
			} else {
				nValue = -1;
			}
			
			if(nValue >= 0) {
				oPatternConfig.setIntPreference(context, 1073, ++nValue);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes the close branch only when a current account is set, meaning a service type above 0
	 * and a non-empty ID; service type 0 therefore takes the cancel branch.
	 */
	public static void cancelAccountOperation(Context context)
	{
		if ( context != null && m_nCurrentServiceType > 0 && m_strCurrentID != null && m_strCurrentID.length() > 0 )
			WebStorageAPI.getInstance().closeService(context, m_nCurrentServiceType, m_strCurrentID);
		else
			WebStorageAPI.getInstance().cancel();
	}
	
	/**
	 * Only the flag is cleared; the current account fields stay set.
	 */
	public static void cancelLogin(){
		m_bConnected = false;
	}
	
	/**
	 * Clears the existing list in place rather than replacing it, then parses every key of each
	 * service's preference file in WSNameList order. A null WSNameList leaves the list cleared, or
	 * null if it never existed. Unless ServiceConstants.type is AMAZON or CHINA, accounts from
	 * DeviceConfig.GoogleDrive are appended after the stored ones. Indices are positions in this
	 * rebuilt order and can shift each time it runs.
	 */
	public static void loadAccountList( Context a_oContext )
	{
			ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
			if(m_oAccountList != null){
				m_oAccountList.clear();
			}
			if ( nameList != null )
			{
				CheckWsPreference(a_oContext);
				for ( String name : nameList )
				{
					// Mode 0 is Context.MODE_PRIVATE. getString throws ClassCastException for a
					// key that holds a non-string value.
					SharedPreferences oPrefs = a_oContext.getSharedPreferences(name, 0);
					Map<String, ?> mapAllPrefs = oPrefs.getAll();
					for( String strKeyString : mapAllPrefs.keySet() )
					{
						String strID = strKeyString;
						String strInfor = oPrefs.getString(strKeyString, "");
						makeAccountList(a_oContext, strID, strInfor);
					}
				}
				
				// Guarantees a non-null list even when no record parsed, so the appended accounts
				// have somewhere to go and callers see an empty list.
				if (m_oAccountList == null)
					m_oAccountList = new ArrayList<CloudListItem>();
				if ( !ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON) && !ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA) ){
					DeviceConfig.GoogleDrive.manageAccount( a_oContext );
					ArrayList<CloudListItem> oGoogleAccount = DeviceConfig.GoogleDrive.getAccount();
					if( oGoogleAccount != null ){
						for( CloudListItem oAccount  : oGoogleAccount ){
							m_oAccountList.add(oAccount);
						}
					}
				}
			}
	}
	/**
	 * Parses a record of the form "name^%token1^%token2^%serviceName[^%rootID]" and appends it. A
	 * record with fewer than four fields is dropped without notice. The fourth field is matched
	 * case-insensitively against WSNameList; if nothing matches, the type stays WS_LOCAL. For
	 * example, "me^%a^%b^%svc" with "svc" at index 2 yields name "me", tokens "a" and "b", type 2
	 * and an empty m_strID.
	 */
	private static void makeAccountList(Context a_Context, String a_strID, String a_strInfor)
	{
		StringTokenizer strToken = new StringTokenizer(a_strInfor, SUBSTITUTIVE_TOKEN);	//account name = ^% authToken(1) = ^% authToken(2) = ^% ServiceType
		// The list is created here as well, because records are added before loadAccountList's own
		// null check runs.
		if (m_oAccountList == null) {
			m_oAccountList = new ArrayList<CloudListItem>();
		}
		
		CloudListItem item = new CloudListItem();
		if(strToken.hasMoreTokens() == true){
			item.m_strName = strToken.nextToken().trim();
		}
		else
			return;
		
		if(strToken.hasMoreTokens() == true){
			item.m_strToken1 = strToken.nextToken().trim();
		}
		else
			return;
		
		if(strToken.hasMoreTokens() == true){
			item.m_strToken2 = strToken.nextToken().trim();
		}
		else
			return;
		
		if(strToken.hasMoreTokens() == true){
			String strFlag = strToken.nextToken().trim();
			
			if ( WebStorageAPI.getInstance().WSNameList != null )
			{
				for ( int i = 0; i < WebStorageAPI.getInstance().WSNameList.size() ; i++ )
				{
					if ( strFlag.equalsIgnoreCase(WebStorageAPI.getInstance().WSNameList.get(i)) )
					{
						item.m_nServiceType = i;
						break;
					}
				}
			}
		}
		else
			return;
		
		//root ID
		if(strToken.hasMoreTokens() == true){
			// Four-field records, such as those written by the three-argument addAccount, leave
			// m_strID as "".
			item.m_strID = strToken.nextToken().trim();
		}
		
		m_oAccountList.add(item);
		
	}
	
	/**
	 * A negative index is returned as is without a lookup, so -1 yields -1. A non-negative index
	 * must be in range.
	 */
	public static int getAccountServerType(int Index)
	{
		int result = Index;
		if ( Index >= 0 )
		{
			final CloudListItem Item = m_oAccountList.get(Index);
			result = Item.m_nServiceType;
		}
		return result;
	}
	
	/**
	 * Throws if the list is null or the index is out of range.
	 */
	public static String getAccountId(int Index)
	{
		final CloudListItem Item = m_oAccountList.get(Index);
		return Item.m_strName;
	}
	
	public static String getAccountToken(int Index)
	{
		final CloudListItem Item = m_oAccountList.get(Index);
		return Item.m_strToken1;
	}
	
	/**
	 * Matches a_strID against the keys of the preference file named a_strService, exactly and
	 * case-sensitively. A file with no entries yields an empty map and false.
	 */
	public static boolean isExist( Context a_oContext, String a_strService, String a_strID )
	{
		boolean bFound = false;
		SharedPreferences oPrefs = a_oContext.getSharedPreferences(a_strService, 0);
		Map<String, ?> mapAllPrefs = oPrefs.getAll();
		for( String strKeyString : mapAllPrefs.keySet() )
		{
			if ( a_strID.equals(strKeyString))
			{
				bFound = true;
				break;
			}
		}
		
		return bFound;
	}
	
	/**
	 * a_nServiceType must be a valid WSNameList index, otherwise get throws.
	 */
	public static boolean isExist( Context a_oContext, int a_nServiceType, String a_strAccountName ) {
		ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
		
		String strService = nameList.get(a_nServiceType);
		return isExist(a_oContext, strService, a_strAccountName);
	}
	
	/**
	 * The null check covers only a null element; an out-of-range index still throws.
	 */
	public static String getID(int a_nIndex)
	{
		final CloudListItem Item = m_oAccountList.get(a_nIndex);
		if ( Item == null )
			return null;
		return Item.m_strName;
	}
	
	public static String getCurrentServiceName()
	{
		return getWebStorageNameByServiceType(m_nCurrentServiceType);
	}
	/**
	 * With no old values passed, checkAvailableAccount applies only the empty-field and duplicate
	 * checks. On 0, the password itself is stored as the value under the account name. Returns 0
	 * or the negative validation code.
	 */
	public static int addAccount(Context a_oContext, String a_strService, String a_strAccountName, String a_strAccountPW)
	{
		int result = checkAvailableAccount(a_oContext, a_strService, a_strAccountName, a_strAccountPW, null, null);
		
		if(result == 0){
			SharedPreferences oPrefs = a_oContext.getSharedPreferences(a_strService, 0);
			SharedPreferences.Editor editor = oPrefs.edit();
			editor.putString(a_strAccountName, a_strAccountPW);
			editor.commit();
		}
		
		return result;
	}
	
	/**
	 * Returns -1 when WebStorage holds no data for the account or the name list is null or empty.
	 * Otherwise it returns 0, whether the account already existed (nothing is rewritten) or a
	 * four-field record keyed by the account name was written.
	 */
	public static int addAccount(Context a_oContext, int a_nServiceType, String a_strAccountName)
	{
		int result = -1; // invalid input
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData(a_nServiceType, a_strAccountName);
		if(webData == null) return result;
		
		ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
		if (!(nameList == null || nameList.size() <= 0))
		{
			String strService = nameList.get(a_nServiceType);
			
			if(isExist(a_oContext,strService, a_strAccountName)) // 같은 Account 가 존재할 경우
			{
				result = 0;
			}			
			else
			{
				SharedPreferences oPrefs = a_oContext.getSharedPreferences(strService, 0);
				SharedPreferences.Editor editor = oPrefs.edit();
				// For account "me" with tokens "a" and "b", this builds "me^%a^%b^%" followed by
				// the service's list name, which makeAccountList reads back as four fields.
				String Account = a_strAccountName + SUBSTITUTIVE_TOKEN 
						+ webData.authToken1 + SUBSTITUTIVE_TOKEN
						+ webData.authToken2 + SUBSTITUTIVE_TOKEN 
						+ WebStorageAPI.getInstance().WSNameList.get(a_nServiceType);
				editor.putString(a_strAccountName, Account);
				editor.commit();
				
				result = 0;
			}
		}
		
		return result;
	}
		
	/**
	 * Without OAuth, it delegates to the three-argument overload and returns 0 whatever that
	 * returned. With OAuth, it takes the data WebStorage holds under an empty account name and
	 * splits an optional "nickname<!!>id" form. It stops if a listed account has the same m_strID.
	 * Otherwise it writes a five-field record keyed by the nickname and re-registers the tokens in
	 * WebStorage under that nickname.
	 */
	public static int addAccount(Context a_oContext, int a_nServiceType, String a_strAccountName, Boolean a_bUseOauth)
	{
		int result = -1; // invalid input
		
		if(!a_bUseOauth)
			addAccount(a_oContext, a_nServiceType, a_strAccountName); 
		else
		{
			if(a_strAccountName == null)
				return result;
			
			WebStorage webStorage = WebStorage.getInstance();
			// A null result here means no pending session, so -1 is returned.
			WebStorageData webData = webStorage.getData(a_nServiceType, "");
			if(webData == null) return result;
			ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
			
			
			// Only service types no greater than the last WSNameList index pass; larger ones
			// return -1.
			if (!(a_nServiceType > nameList.size() - 1))
			{
				String strService = nameList.get(a_nServiceType);
				String nickname;
				String tempName;
				String id;
				
				nickname = a_strAccountName;	
				tempName = a_strAccountName;
				id = a_strAccountName;
				
				// "Work<!!>abc" gives nickname and key "Work" and id "abc"; without the marker,
				// all three equal the full name.
				if( a_strAccountName.contains("<!!>") ) {
					nickname = a_strAccountName.substring(0, a_strAccountName.indexOf("<!!>"));
					tempName = nickname;
					id = a_strAccountName.substring(a_strAccountName.indexOf("<!!>")+"<!!>".length());
				}
				
				// Duplicates are found by m_strID only, so a matching name alone does not stop the
				// add. The scan ends at the first null element.
				if(m_oAccountList != null) {
					for ( int i = 0; i<m_oAccountList.size(); i++ ) {
						CloudListItem Item = m_oAccountList.get(i);
						if (Item == null)
							break;
						
						if(Item.m_strID.equals(id)) {
							Toast.makeText(a_oContext, a_oContext.getResources().getString(R.string.string_accountlist_account_error_already_exist), Toast.LENGTH_LONG).show();
							// The duplicate case returns 0, the same as success, so only the toast
							// tells the two apart.
							return 0;
						} else {
							//Strip a trailing " (...)" part from the account name
							String temp = Item.m_strName;
							// Example: "me (x)" has " (" at 2 and ")" at 5, so temp becomes "me".
							int nStart = temp.indexOf(" (");
							int nEnd = temp.indexOf(")");
							if(nStart > -1 && nEnd > -1 && nStart < nEnd) {
								temp = temp.substring(0, nStart);
							}
							
							int aIndex = temp.indexOf(" (");
							if(aIndex> -1) 
								temp.substring(0,aIndex);
							
						}
					}
				}
					
				SharedPreferences oPrefs = a_oContext.getSharedPreferences(strService, 0);
				SharedPreferences.Editor editor = oPrefs.edit();	
				
				// The id becomes the fifth field, which makeAccountList stores as m_strID and
				// which the duplicate scan above compares.
				String Account = tempName + SUBSTITUTIVE_TOKEN 
				+ webData.authToken1 + SUBSTITUTIVE_TOKEN 
				+ webData.authToken2 + SUBSTITUTIVE_TOKEN 
				+ WebStorageAPI.getInstance().WSNameList.get(a_nServiceType) 
				+ SUBSTITUTIVE_TOKEN + id;
				editor.putString(tempName, Account);
				editor.commit();

				// Registers the tokens under tempName first, then removes the empty-name entry
				// that getData returned at the start.
				webStorage.createData(tempName, webData.authToken1, webData.authToken2, a_nServiceType);
				webStorage.removeData(a_nServiceType, "");
			}
			else
				return result;
		}
		return 0;
	}
	
	/**
	 * Removes the account key from its service's preference file and its entry from WebStorage,
	 * and returns true. m_oAccountList is not touched, so the entry stays listed until
	 * loadAccountList runs again. The service type must be a valid WSNameList index.
	 */
	public static boolean deleteAccount(Context a_oContext, int a_nServiceType, String a_strAccountName)
	{
		WebStorage webStorage = WebStorage.getInstance();	
		webStorage.getData(a_nServiceType, a_strAccountName);
		
		ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
		String strService = nameList.get(a_nServiceType);
		
		SharedPreferences oPrefs = a_oContext.getSharedPreferences(strService, 0);
		SharedPreferences.Editor editor = oPrefs.edit();
		editor.remove(a_strAccountName);
		editor.commit();	
		webStorage.removeData(a_nServiceType, a_strAccountName);
		
		return true;
	}
	
	/**
	 * Returns 0 when the account is usable, else the first code that applies, checked in order:
	 * -16 for an empty new name, -17 for an empty password, -20 when the old name and password
	 * both equal the new ones, and -8 when the name is new or changed and already exists. A null
	 * new name or password throws.
	 */
	private static int checkAvailableAccount(Context a_oContext, String a_strService, String a_strNewAccountName, String a_strNewAccountPW, String a_strOldAccountName, String a_strOldAccountPW)
	{
		int result = 0;
		// 빈 값 넣었을 경우?
		if(a_strNewAccountName.length() < 1)
			result = -16;
		else if(a_strNewAccountPW.length() < 1)
			result = -17;
		// 수정된 값이 없을 경우
		else if(a_strOldAccountName != null && a_strOldAccountName.equals(a_strNewAccountName)  && a_strOldAccountPW.equals(a_strNewAccountPW))
			result = -20;
		// 같은 계정이 존재할경우
		else if((a_strOldAccountName == null || !a_strOldAccountName.equals(a_strNewAccountName)) && isExist(a_oContext, a_strService, a_strNewAccountName))
			result = -8;
		else if(a_strOldAccountName == null && isExist(a_oContext, a_strService, a_strNewAccountName))
			result = -8;
    
		return result;
	}
	
	/**
	 * Reloads the list first, so the index refers to the freshly rebuilt order. Returns the first
	 * entry whose m_strName and service type both match, or -1 after logging every entry.
	 */
	public static int findAccountIndex( Context context, String accountId, int serviceType )
	{
		int nFindAccountIndex = -1;
		loadAccountList( context );
		int accountCount = FmWebStorageAccount.getAllAccountCount();
		for( int i=0; i<accountCount; i++)
		{
			if( FmWebStorageAccount.getID(i).equals(accountId) && FmWebStorageAccount.getAccountServerType(i) == serviceType )
			{
				nFindAccountIndex = i;
				break;
			}
		}
		
		if (  nFindAccountIndex == -1 )
		{
			WsLog.d(TAG, "accountCount:" + accountCount );
			WsLog.d(TAG, "accountID:" + accountId );
			WsLog.d(TAG, "serviceType:" + serviceType );
			for( int i=0; i<accountCount; i++)
			{
				WsLog.d(TAG, "getID(" + i + ") :" + FmWebStorageAccount.getID(i) );
				WsLog.d(TAG, "serviceType(" + i + ") :" + FmWebStorageAccount.getAccountServerType(i) );
			}
		}
		
		return nFindAccountIndex;
	}
	
	/**
	 * For a recognized name, sets the matching WSDefine.ServiceType value to that name's position
	 * in WSNameList, using exact, case-sensitive matching. If "WebDAV" is third in the list,
	 * WS_WEBDAV becomes 2. A recognized name missing from the list stores -1, and an unrecognized
	 * name changes nothing.
	 */
	public static void DefineWebStorageServiceType(String wsName)
	{
		int index = WebStorageAPI.getInstance().WSNameList.indexOf(wsName);
		if(wsName.equals("Google Drive")){
			WSDefine.ServiceType.WS_GOOGLE = index;
		} else if(wsName.equals("Dropbox")){
			WSDefine.ServiceType.WS_DROPBOX = index;
		} else if(wsName.equals("Box")){
			WSDefine.ServiceType.WS_BOXNET = index;
		} else if(wsName.equals("SugarSync")){
			WSDefine.ServiceType.WS_SUGARSYNC = index;
		} else if(wsName.equals("ucloud")){
			WSDefine.ServiceType.WS_UCLOUD = index;
		} else if(wsName.equals("WebDAV")){
			WSDefine.ServiceType.WS_WEBDAV = index;
		} else if( wsName.equals("OneDrive") ){
			WSDefine.ServiceType.WS_ONEDRIVE = index;
		} else if( wsName.equals("百度云盘") ){
			WSDefine.ServiceType.WS_FRONTIA = index;
		} else if( wsName.equals("微盘") ){
			WSDefine.ServiceType.WS_VDISK = index;
		} else if( wsName.equals("Amazon Drive") ) {
			WSDefine.ServiceType.WS_AMAZON_CLOUD = index;
		}

		WsLog.d(TAG, "index:" + index);
		WsLog.d(TAG, "wsName:" + wsName);
	}
	
	/**
	 * Checks the WSDefine values in order, so if two hold the same number the earlier branch wins.
	 * An unmatched type gives "". Some spellings here differ in case from the names compared
	 * elsewhere, so the result may not equal a WSNameList entry.
	 */
	public static String getWebStorageNameByServiceType(int wsType)
	{
		String serviceName = "";
		if(wsType == WSDefine.ServiceType.WS_GOOGLE){
			serviceName = "Google Drive";
		} else if(wsType == WSDefine.ServiceType.WS_DROPBOX){
			serviceName = "DropBox";
		} else if(wsType == WSDefine.ServiceType.WS_BOXNET){
			serviceName = "Box";
		} else if(wsType == WSDefine.ServiceType.WS_SUGARSYNC){
			serviceName = "SugarSync";
		} else if(wsType == WSDefine.ServiceType.WS_UCLOUD){
			serviceName = "ucloud";
		} else if(wsType == WSDefine.ServiceType.WS_WEBDAV){
			serviceName = "WebDAV";
		} else if( wsType == WSDefine.ServiceType.WS_ONEDRIVE ) {
			serviceName = "OneDrive";
		} else if( wsType == WSDefine.ServiceType.WS_FRONTIA ) {
			serviceName = "百度云盘";
		} else if( wsType == WSDefine.ServiceType.WS_VDISK ) {
			serviceName = "微盘";
		} else if(wsType == WSDefine.ServiceType.WS_AMAZON_CLOUD) {
			serviceName = "Amazon Drive";
		} else if(wsType == WSDefine.ServiceType.WS_LOCAL) {
			serviceName = "Device storage";
		}
		
		WsLog.d(TAG, "wsType:" + wsType);
		WsLog.d(TAG, "serviceName:" + serviceName);
		
		return serviceName;
	}
	
	/**
	 * Only one name is recognized; every other name gives -2.
	 */
	public static int getServiceTypeByWebStorageName(String wsName)
	{
		int serviceType = -2;
		if(wsName.equals("Google Drive")){
			serviceType = WSDefine.ServiceType.WS_GOOGLE;
		}
		WsLog.d(TAG, "wsName:" + wsName);
		WsLog.d(TAG, "serviceType:" + serviceType);
		return serviceType;
	}

	// Loads the preference file of each known web storage service
	private static void CheckWsPreference(Context context) {
		// The maps returned by getAll are not kept; loadAccountList parses its files separately
		// through WSNameList.
		ArrayList<String> WsList = new ArrayList<String>();
		WsList.add("Box");
		WsList.add("Dropbox");
		WsList.add("SugarSync");
		WsList.add("WebDAV");
		WsList.add("ucloud");
		WsList.add("OneDrive");
		WsList.add("百度云盘");
		WsList.add("微盘");
		WsList.add("Amazon Drive");
		
		for(String serviceName : WsList) {
			SharedPreferences oPrefs = context.getSharedPreferences(serviceName, 0);
			oPrefs.getAll();
		}
	}
}
