/*
 * Orders file items by m_nUpdateTime, largest first, for the newest-first lists built in
 * FileSearchMgr; any sort type other than SORT_TYPE_MODIFIED_TIME treats all items as equal.
 */
package com.privenex.service.search;

import com.privenex.filemanager.FmFileItem;

import java.util.Comparator;

public class SearchItemComparator implements Comparator<FmFileItem> {

	public static final int SORT_TYPE_MODIFIED_TIME = 0x00;
	
	private int sortType=0;
	
	public SearchItemComparator( int sortType ) {
		this.sortType = sortType;
	}
	
	@Override
	public int compare( FmFileItem lhs, FmFileItem rhs ) {
		int result = 0;
		
		switch (sortType) {
		case SORT_TYPE_MODIFIED_TIME:
			if     ( lhs.m_nUpdateTime < rhs.m_nUpdateTime )
				result = 1;
			else if( lhs.m_nUpdateTime > rhs.m_nUpdateTime )
				result = -1;
			else
				result = 0;
			break;

		default:
			result = 0;
			break;
		}
		return result;
	}

}
