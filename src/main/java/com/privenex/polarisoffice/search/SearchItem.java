/*
 * Holds one search-history entry: row id, icon id, the word, and the insert and last-access times
 * in milliseconds that SearchWordManager copies from its SearchWord table.
 */
package com.privenex.polarisoffice.search;

public class SearchItem {
    int m_nSearchId;            // ID(Key)
    int m_nSearchIconId;        // 아이콘ID
    String m_strWord;           // 검색어
    long m_nInsertDate;         // 검색어를 최초 등록한 날자
    long m_nAccessDate;         // 최종 액세스 한 날자

    public SearchItem(int nSearchId, int nSearchIconId, String strWord, long nInsertDate, long nAccessDate) {
        m_nSearchId = nSearchId;
        m_nSearchIconId = nSearchIconId;
        m_strWord = strWord;

        m_nInsertDate = nInsertDate;
        m_nAccessDate = nAccessDate;
    }

    /**
     * Starts every field at zero or empty so that SearchWordManager can fill them one by one from
     * a cursor; it never sets the icon id, which stays 0.
     */
    public SearchItem() {
        m_nSearchId = 0;
        m_nSearchIconId = 0;
        m_strWord = "";

        m_nInsertDate = 0;
        m_nAccessDate = 0;
    }
}
