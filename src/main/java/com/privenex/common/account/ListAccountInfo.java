/*
 * Keeps the stored web-storage accounts in memory and mirrors them to one INI value, ACCOUNT in
 * section ACCOUNT_SETTING of dvToolbarConfig.ini. getAccountValue rebuilds the list from that
 * value. addAccount, editAccountPassword and deleteAccount each change the list and then call
 * setAccountValue to rewrite the whole value. The value is a colon-separated string: a count, then
 * email, password and service code for each account.
 */
package com.privenex.common.account;

import com.privenex.common.util.ini.IniFile;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ListAccountInfo 
{
	private List<AccountInfo> accounts = null;
	/**
	 * When false, getAccountValue drops service-1 entries. The constructor's load uses the default
	 * true.
	 */
	private boolean useGoogleDocs = true;
	
	private static final String PATH_SETTING_INI_FILE = "dvToolbarConfig.ini";
	private static final String ACCOUNT_SECTION = "ACCOUNT_SETTING";
	private static final String ACCOUNT_INFO = "ACCOUNT";

	
	public ListAccountInfo(boolean bLoad)
	{
		accounts = new ArrayList<AccountInfo>();
		
		if (bLoad)
			getAccountValue();
	}
	
	public void setUseGoogleDocs(boolean isUse)
	{
		this.useGoogleDocs = isUse;
	}
	
	public int getAccountCount()
	{
		return accounts.size();
	}
	
	public boolean isAccountExist(int nService, String strEmail)
	{
		int nCount = accounts.size();
		
		for(int i=0; i<nCount; i++)
		{
			// A match needs both the email and the service code; the same email under another
			// service counts as a different account.
			if( accounts.get(i).getEmail().compareTo(strEmail) == 0 )
			{
				if( accounts.get(i).getService() == nService )
					return true;
			}
		}
		
		return false;
	}
	
	public void addAccount(int nService, String strEmail, String strPassword)
	{
		AccountInfo account = new AccountInfo(accounts.size(), nService, strEmail, strPassword);
		accounts.add(account);
		
		setAccountValue();
	}
	
	public boolean editAccountPassword(int nIndex, String strPassword)
	{
		boolean bReturn = false;
		
		if( nIndex < accounts.size() )
		{
			accounts.get(nIndex).setPassword(strPassword);
			
			setAccountValue();
			
			bReturn = true;
		}
		
		return bReturn;
	}
	
	public boolean deleteAccount(int nIndex)
	{
		boolean bReturn = false;
		
		if( nIndex < accounts.size() )
		{
			// Later entries keep their stored index values until the list is reloaded.
			accounts.remove(nIndex);
			
			setAccountValue();
			
			bReturn = true;
		}
		
		return bReturn;
	}
	
	public List<AccountInfo> getAccountValue()
	{
		accounts.clear();
		
		IniFile setup = new IniFile(PATH_SETTING_INI_FILE);
		String  strToolbar = setup.getValue(ACCOUNT_SECTION, ACCOUNT_INFO);
		
		if( strToolbar == null )
			return accounts;
		
		StringTokenizer strToken = new StringTokenizer(strToolbar,":");

		int nAccountCount = 0;
		if(strToken.hasMoreTokens())
			nAccountCount = Integer.parseInt(strToken.nextToken().trim());
		
		// The count only gates the parse: zero or missing yields an empty list. After it, email,
		// password and service triples are read until tokens run out, and an incomplete trailing
		// triple is ignored. A non-numeric count or service throws NumberFormatException.
		if(nAccountCount == 0)
			return accounts;

		String strEmail = null;
		String strPassword = null;
		
		int nService = 0;
		int nIndex = 0;
		
		while(strToken.hasMoreTokens())
		{				
			strEmail = strToken.nextToken().trim();				
			if( strToken.hasMoreTokens() )
			{
				strPassword = strToken.nextToken().trim();
				strPassword = strPassword.replaceAll("<skarnd!dbal>", ":");
				if( strToken.hasMoreTokens() )
				{
					nService = Integer.parseInt(strToken.nextToken().trim());
					// Skip Google Docs accounts when Google Docs is disabled
					if(nService == 1 && !useGoogleDocs){
						continue;
					}
					
					AccountInfo account = new AccountInfo(nIndex, nService, strEmail, strPassword);
					
					accounts.add(account);
					
					// nIndex counts only the accounts kept, so indices stay contiguous past
					// skipped entries.
					nIndex++;
				}
			}
		}	
		
		return accounts;
	}	
	
	
	public void setAccountValue()
	{	
		// Only the in-memory list is written, so entries skipped on load are absent from the new
		// value.
		int nCount = accounts.size();
		
		String strAccountSetting = String.valueOf(nCount);
		AccountInfo account = null;
		
		for(int i=0; i<nCount; i++)
		{
			account = accounts.get(i);
			String strPassword = account.getPassword();
			strPassword = strPassword.replaceAll(":", "<skarnd!dbal>");
			strAccountSetting += ":" + account.getEmail() + ":" + strPassword + ":" + account.getService();
		}
			
		IniFile setup = new IniFile(PATH_SETTING_INI_FILE);		
		setup.setValue(ACCOUNT_SECTION, ACCOUNT_INFO, strAccountSetting);
		setup.setEndFlag(true);
		
		setup.flushData();
	}
}
