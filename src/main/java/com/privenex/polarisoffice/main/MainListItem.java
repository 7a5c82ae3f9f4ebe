/*
 * Holds one main-list entry: its type and name identify it, and equals compares only those two
 * fields, while clone copies all five fields into a new item.
 */
package com.privenex.polarisoffice.main;

public class MainListItem
{
	public String name;
	public int type;
	public String password;
	public int serviceType;
	public boolean isLogin;

	public MainListItem(int type){
		this.type		= type;
		name			= "";
		serviceType	= 0;
		password		= "";
		isLogin			= true;
	}
	
	public MainListItem clone()
	{
		MainListItem oCopyItem = new MainListItem(type);
		
		oCopyItem.name          = name;
		oCopyItem.serviceType   = serviceType;
		oCopyItem.password   = password;	
		oCopyItem.isLogin   = isLogin;	
		return oCopyItem;
	}

	@Override
	public boolean equals(Object object)
	{
		MainListItem tempItem = (MainListItem)object;
		if( type == tempItem.type && name.equals(tempItem.name))
			return true;
		return false;
	}
}
