/*
 * Keeps an in-memory list of file and folder entries for one view, along with the chosen sort
 * field, the sort direction and an extension-display flag. Callers fill the list with addList, set
 * the sort options, then call sortFileList, which reorders that same list in place. getCount,
 * getItem and getPosition read the list afterwards. getFileList returns the same list object that
 * sorting clears and refills, so anyone holding that reference sees the new order. The inner
 * comparators are used only by sortFileList, and it relies on Collections.sort being stable to
 * combine sort keys.
 */
package com.privenex.filemanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FmOperatorFileList {
    
    private ArrayList<FmFileItem> m_listFiles = new ArrayList<>();
    /**
     * Sort key read by sortFileList: 1 sorts by date, 2 by size, 3 by extension and 5 by share
     * time; 0 and any other value fall through to name order.
     */
    private int m_nSort = 0;
    private boolean m_bAscend = true;
    private boolean m_bShowExt = true;

    public void clearList()
    {
        m_listFiles.clear();
    }
    
    public ArrayList<FmFileItem> getFileList()
    {
        return m_listFiles;
    }
    
    public void addList(FmFileItem source)
    {
        m_listFiles.add(source);
    }

    public int getCount() {
        return m_listFiles.size();
    }

    /**
     * Returns null for an empty list or for a position at or past the end; a negative position
     * still reaches ArrayList.get, which throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        if (m_listFiles.size() == 0 || m_listFiles.size() <= position) {
            return null;
        }
        return m_listFiles.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the index of the first entry whose name and extension both match exactly and
     * case-sensitively, or -1 for a null argument or no match; no other fields are compared.
     */
    public int getPosition(FmFileItem a_oFile) {
        
        if(a_oFile == null) { 
            return -1;
        }
        
        FmFileItem oTempItem = null;
        
        int nCount = m_listFiles.size();
        for (int nIndex = 0; nIndex < nCount; nIndex++) {
            
            oTempItem = (FmFileItem)getItem(nIndex);
            if(oTempItem != null) {
                if(oTempItem.m_strName.compareTo(a_oFile.m_strName) == 0 && oTempItem.m_strExt.compareTo(a_oFile.m_strExt) == 0)
                    return nIndex;
            }
        }
        return -1;
    }
    
    public void setSortField(int a_nSortField) {
        this.m_nSort = a_nSortField;
    }

    public int getSortField() {
        return m_nSort;
    }
    
    public boolean isAscending() {
        return m_bAscend;
    }
    
    public boolean getIsAscending() {
        return m_bAscend;
    }
    
    public void setAscending() {
        m_bAscend = true;
    }
    
    public void setDescending() {
        m_bAscend = false;
    }
    
    public void setShowExt(boolean a_bIsShow) {
        m_bShowExt = a_bIsShow;
    }
    
    public boolean getShowExt() {
        return m_bShowExt;
    }
    
    /**
     * Splits the entries into the ".." parent folder, the other folders and the files, sorts the
     * two groups, then rebuilds the list with ".." first whenever it is present.
     */
    public void sortFileList() {
        FmFileItem oUpperFolder = null;
        
        List<FmFileItem> oFolderList = new ArrayList<FmFileItem>();
        List<FmFileItem> oFileList = new ArrayList<FmFileItem>();
        
        int count = m_listFiles.size();
        
        for ( int i = 0; i < count; i++) {
            FmFileItem item = m_listFiles.get(i);
            if (item.m_bIsFolder) {
                if(item.m_strName.compareTo("..") == 0)
                    oUpperFolder = item;
                else
                    oFolderList.add(m_listFiles.get(i));
            } else {
                oFileList.add(m_listFiles.get(i));
            }   
        }
        
        // The list is cleared only after partitioning, because the local groups now hold the only
        // other references to the items.
        m_listFiles.clear();
        
        switch(m_nSort)
        {
            case 0: //acs name
            default:
                Collections.sort(oFolderList, new NameCompare());
                Collections.sort(oFileList, new NameCompare());
                break;  
                
            case 1: //acs date
                // Sorting by name first and then by date with a stable sort leaves entries that
                // share a date key in name order.
                Collections.sort(oFolderList, new NameCompare());
                Collections.sort(oFolderList, new DateCompare());
                
                // sort date, same date =  name
                Collections.sort(oFileList, new NameCompare());
                Collections.sort(oFileList, new DateCompare());

                break;
                
            case 2: //acs size
                Collections.sort(oFolderList, new NameCompare());
                
                Collections.sort(oFileList, new NameCompare());
                Collections.sort(oFileList, new SizeCompare());
                break;
                
            case 3: // type
                Collections.sort(oFolderList, new NameCompare());
                
                Collections.sort(oFileList, new NameCompare());
                Collections.sort(oFileList, new TypeCompare());
                break;
                
            // Folders are not sorted in this case and keep their incoming order.
            case 5: // recent share, newest first
                Collections.sort(oFileList, new ShareCompare());
                break;
        }
        
        if(null != oUpperFolder) {
            m_listFiles.add(oUpperFolder);
        }
        
        if (m_bAscend == true) {
            // folder first , and then file
            Iterator<FmFileItem> it = oFolderList.iterator();
            while(it.hasNext()) {
                m_listFiles.add(it.next());
            }

            it = oFileList.iterator();
            while(it.hasNext()) {
                m_listFiles.add(it.next());
            }
            
        } else {
            // descending 
            Iterator<FmFileItem> it = oFileList.iterator();
            // Every insert goes to the same index and pushes earlier inserts back, so each group
            // comes out reversed and files come before folders. With ".." present and files a, b,
            // c already sorted, the list grows as [.., a], then [.., b, a], then [.., c, b, a].
            int index = m_listFiles.size();
            while(it.hasNext()) {
                m_listFiles.add(index, it.next());
            }

            it = oFolderList.iterator();
            // The index is recomputed after the files are placed, so the reversed folders follow
            // them.
            index = m_listFiles.size();
            while(it.hasNext()) {
                m_listFiles.add(index, it.next());
            }
        }
    }
    
    @SuppressWarnings("rawtypes")
    private class NameCompare implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return ((FmFileItem)o1).m_strName.compareToIgnoreCase(((FmFileItem)o2).m_strName);
        }
    }

    @SuppressWarnings("rawtypes")
    private class TypeCompare implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return ((FmFileItem)o1).m_strExt.compareToIgnoreCase(((FmFileItem)o2).m_strExt);
        }
    }

    @SuppressWarnings("rawtypes")
    private class DateCompare implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Dividing by 1000 coarsens the key: update times 1500 and 1999 both become 1, compare
            // as equal and keep their earlier name order.
            long lFirst = ((FmFileItem)o1).m_nUpdateTime / 1000;
            long lSecond = ((FmFileItem)o2).m_nUpdateTime / 1000;
            return (int) lFirst - (int) lSecond;
        }
    }

    @SuppressWarnings("rawtypes")
    private class SizeCompare implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return Long.compare(((FmFileItem)o1).m_nSize, ((FmFileItem)o2).m_nSize);
        }
    }

    // newest of share update / create time first
    @SuppressWarnings("rawtypes")
    private class ShareCompare implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            long lhsDisplayTime = 0;
            long rhsDisplayTime = 0;
            // Each side's key is the larger of its share update and share create values. With o1 =
            // 5/9 and o2 = 7/3 the keys are 9 and 7; a smaller left key would return 1, so here -1
            // puts o1 first, newest first.
            lhsDisplayTime = ((FmFileItem)o1).shareUpdateItem > ((FmFileItem)o1).shareCreateItem
                    ? ((FmFileItem)o1).shareUpdateItem
                    : ((FmFileItem)o1).shareCreateItem ;
            rhsDisplayTime = ((FmFileItem)o2).shareUpdateItem > ((FmFileItem)o2).shareCreateItem
                    ? ((FmFileItem)o2).shareUpdateItem
                    : ((FmFileItem)o2).shareCreateItem ;
            return lhsDisplayTime == rhsDisplayTime ? 0 :
                    lhsDisplayTime <  rhsDisplayTime ? 1 : -1 ;
        }
    }
}
