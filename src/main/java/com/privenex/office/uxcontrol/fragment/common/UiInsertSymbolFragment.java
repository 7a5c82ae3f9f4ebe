/*
 * Shows symbols in an expandable grid of six groups and inserts the tapped one into the document
 * through the core interface. Group 0 holds recently inserted symbols, stored in shared
 * preferences as one string with one char per symbol; groups 1 to 5 are built from paired resource
 * arrays of images and symbol codes. A click inserts the code, moves it to the front of the recent
 * list (at most six, no duplicates) and saves it, then rebuilds group 0 from preferences and
 * refreshes the adapter. In the sheet editor, a running cell edit is committed before the command
 * is handled.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class UiInsertSymbolFragment extends UiBaseExpandableGridViewFragment {

    public static final String TAG = "Insert symbol";

    private static final int RECENT_MAX = 6; // 최근입력심볼 개수
    private static final String PREFERENCE_RECENT_FILE_NAME = "pref_recent";
    private static final String PREFERENCE_RECENT_KEY_STRING = "RECENT_SYMBOL";

    /**
     * Recent symbols, newest first, kept index for index with m_RecentResourceId; getRecentItems
     * replaces both, so it must run before insertRecentArray touches them.
     */
    private ArrayList<Character> m_Recent;
    private ArrayList<Integer> m_RecentResourceId;

    private ArrayList<GridItem> recentChildContent;

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    ArrayList<String> mGroupList;

    @Override
    protected ArrayList<String> getGroupTitleStringList() {
        // Built once; the title order must match the indices in getItemArrayAtIndex, with the
        // recent group at 0.
        if(mGroupList==null){
            mGroupList = new ArrayList<>();
            mGroupList.add(selfView.getContext().getString(R.string.string_panel_symbol_recently));
            mGroupList.add(selfView.getContext().getString(R.string.string_punctuation));
            mGroupList.add(selfView.getContext().getString(R.string.string_sheet_contextmenu_format_numbers_currency));
            mGroupList.add(selfView.getContext().getString(R.string.string_panel_style_shape));
            mGroupList.add(selfView.getContext().getString(R.string.string_numbering));
            mGroupList.add(selfView.getContext().getString(R.string.fileTypeEtc));
        }
        return mGroupList;
    }

    @Override
    protected ArrayList<GridItem> getItemArrayAtIndex(int index) {

        // Any index outside 0 to 5 leaves this null.
        ArrayList<GridItem> array = null;
        switch (index) {
        case 0:
            array = getRecentItems();
            break;
        case 1:
            array = makeSymbolItemArray(R.array.array_symbol_mark, R.array.array_symbol_mark_ids);
            break;
        case 2:
            array = makeSymbolItemArray(R.array.array_symbol_currency, R.array.array_symbol_currency_ids);
            break;
        case 3:
            array = makeSymbolItemArray(R.array.array_symbol_shape, R.array.array_symbol_shape_ids);
            break;
        case 4:
            array = makeSymbolItemArray(R.array.array_symbol_number, R.array.array_symbol_number_ids);
            break;
        case 5:
            array = makeSymbolItemArray(R.array.array_symbol_etc, R.array.array_symbol_etc_ids);
            break;
        }
        return array;
    }

    /**
     * Rebuilds group 0 from preferences rather than from memory, so it shows whatever writeRecent
     * last saved; the two lists are recreated on each call.
     */
    private ArrayList<GridItem> getRecentItems() {
        // 최근 삽입 영역
        m_Recent = new ArrayList<Character>(RECENT_MAX);
        m_RecentResourceId = new ArrayList<Integer>(RECENT_MAX);

        recentChildContent = new ArrayList<GridItem>();
        // 최근 아이템 리딩
        if (readRecent()) {
            int resId = -1;
            // Caps the shown items at six even if the stored string is longer.
            int itemCount = m_Recent.size() > RECENT_MAX ? RECENT_MAX : m_Recent.size();
            for (int i = 0; i < itemCount; i++) {
                // An id of 0 means the symbol was not found in groups 1 to 5 (see
                // getWcodeResourceId).
                resId = m_RecentResourceId.get(i).intValue();
                int symbolSrc = m_Recent.get(i).charValue();
                recentChildContent.add(new SymbolItem(resId, symbolSrc));
            }
        }

        return recentChildContent;
    }

    private ArrayList<GridItem> makeSymbolItemArray(int arrayResId, int symbolArrId) {
        ArrayList<GridItem> localArray = new ArrayList<GridItem>();

        // The image and id arrays are read in parallel, so the id array needs at least as many
        // entries as there are images; a missing image falls back to the transparent color
        // resource.
        TypedArray images = selfView.getContext().getResources().obtainTypedArray(arrayResId);
        int ids[] = selfView.getContext().getResources().getIntArray(symbolArrId);

        for (int i = 0; i < images.length(); i++) {
            localArray.add(new SymbolItem(images.getResourceId(i, android.R.color.transparent), ids[i]));
        }
        return localArray;
    }

    @Override
    protected int getColumnCount() {
        if(DeviceUtil.isPhone(getActivity()) && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            return 10;
        }else{
            return 6;
        }
    }


    @Override
    protected void onGridItemClick(int groupPosition, int childPosition, GridItem item) {
        // The recent lists are updated and saved inside insertSymbolChar, so reloading group 0
        // afterwards shows the new order.
        insertSymbolChar(((SymbolItem)item).symbolId);
        allItemList.set(0, getRecentItems());
        expandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * 특수문자 삽입
     *
     * @param wCode 삽입할 특수문자 unicode
     */
    private void insertSymbolChar(int wCode) {
        // The recent list keeps the code as a char, while the core receives the full int.
        insertRecentArray((char) wCode);

        CoCoreFunctionInterface.getInstance().insertSymbolChar(wCode);
    }

    /**
     * 최근 입력 파라미터 읽어오기
     */
    private boolean readRecent() {
        boolean isValid = false;
        // Mode 0 is the private mode. A missing key returns false and leaves both lists empty; an
        // empty string returns true with no items.
        SharedPreferences pref = selfView.getContext().getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, 0);
        String strRecent = pref.getString(PREFERENCE_RECENT_KEY_STRING, null);
        if (strRecent != null) {
            for (int i = 0; i < strRecent.length(); i++) {
                m_Recent.add(strRecent.charAt(i));
                // Each char is mapped back to its image by searching the resource groups, which
                // re-reads those arrays once per stored symbol.
                m_RecentResourceId.add(getWcodeResourceId(strRecent.charAt(i)));
            }
            isValid = true;
        }
        return isValid;
    }

    /**
     * 최근 입력한 요소 저장
     */
    private void writeRecent() {
        // An empty list writes nothing, so the previously stored string stays.
        if (m_Recent.size() != 0) {
            String strOut = "";
            for (int i = 0; i < m_Recent.size(); i++) {
                strOut += m_Recent.get(i).charValue();
            }

            SharedPreferences pref = selfView.getContext().getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PREFERENCE_RECENT_KEY_STRING, strOut);
            editor.commit();
        }
    }

    /**
     * 최근 입력을 삽입한다.
     */
    private void insertRecentArray(char cWcode) {
        // A symbol already present is ignored: its position does not change and nothing is saved.
        if (!m_Recent.contains(cWcode)) {
            if (m_Recent.size() >= RECENT_MAX) {
                // Drops the oldest entry, index 5, before prepending; holding a,b,c,d,e,f and
                // inserting g gives g,a,b,c,d,e.
                m_Recent.remove(RECENT_MAX - 1);
                m_RecentResourceId.remove(RECENT_MAX - 1);
            }

            m_Recent.add(0, cWcode);
            // 최근 입력 커맨드 삽입 영역
            m_RecentResourceId.add(0, getWcodeResourceId(cWcode));
            writeRecent();
        }
    }

    /**
     * Symbol wCode에 대한 resourceId를 반환한다.
     */
    private int getWcodeResourceId(int nWcode) {
        int imageResourceId = 0;
        // Starts at 1 to skip the recent group, because index 0 would call getRecentItems and
        // recreate the lists this lookup helps fill. Returns the first match's image, or 0 when no
        // group holds the code.
        for (int i = 1; i < getGroupTitleStringList().size(); i++) {
            ArrayList<GridItem> array = getItemArrayAtIndex(i);
            for (GridItem item : array) {
                if (((SymbolItem)item).symbolId == nWcode) {
                    imageResourceId = item.imageResourceId;
                    return imageResourceId;
                }
            }
        }

        return imageResourceId;
    }

    /**
     * 심볼 아이템에 대한 정의
     */
    private class SymbolItem extends GridItem {
        /** The symbol text */
        private int symbolId;

        public SymbolItem(int resId, int symbolValue) {
            super(resId, false);
            symbolId = symbolValue;
        }
    }

    @Override
    public String getTitleString(Activity a_activity) {
        return a_activity.getString(R.string.string_panel_symbol);
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... args) {
        // 셀 편집 중이면 심볼 삽입 전에 편집을 커밋한다
        Activity activity = UiNavigationController.getInstance().getActivity();
        // The commit happens before super.execute, so no cell edit is still open when the base
        // class handles the command.
        if (activity instanceof UxSheetEditorActivity) {
            UxSheetEditorActivity sheetActivity = (UxSheetEditorActivity) UiNavigationController.getInstance().getActivity();
            if (sheetActivity.isEditingCell()) {
                sheetActivity.commitCellEditing(6);
            }
        }

        return super.execute(category, event, args);
    }
}
