/*
 * Extends the general file list adapter to render search hits. In each row the keyword matches in
 * the file name are coloured, and content searches also show a snippet in which strong tags become
 * coloured font. A location line shows the converted drive path for own files and shared-folder
 * files, and the owner's drive for other files. Rows read from mResultData as well as from the
 * adapter items, so updateSearchResult must supply a file list that lines up with adapter
 * positions before any rows bind.
 */
package com.privenex.service.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FileListAdapter;
import com.privenex.service.search.FileSearchMgr;
import com.privenex.util.DeviceUtil;

import java.util.List;

public class SearchResultAdapter extends FileListAdapter {

    /**
     * Set here only through updateSearchResult. bindHolder dereferences it whenever the path view
     * exists.
     */
    public FileSearchMgr.SearchResultData mResultData;
    private Context mParent;

    public SearchResultAdapter(Context a_oContext, int a_oLayout, List<FmFileItem> a_oObject, FileListAdapter.FmtFileAdapterListener listener) {
        super(a_oContext, a_oLayout, a_oObject, listener, EStorageType.FileBrowser);
        this.mParent = a_oContext;
    }

    @Override
    protected View buildHolder(FileListItemHolder holder) {
        View localView = super.buildHolder(holder);

        // These views come from the search row layout. When tvPath is absent, bindHolder skips all
        // highlighting.
        holder.mTvExFileInfo = (TextView) localView.findViewById(R.id.tvPath);
        holder.mTvTextContentInfo = (TextView) localView.findViewById(R.id.tvContent);

        return localView;
    }


    @Override
    protected void bindHolder(FileListItemHolder a_oHolder, int a_oPosition, boolean a_bReadOnly) {
        super.bindHolder(a_oHolder, a_oPosition, a_bReadOnly);

        FmFileItem item = getItem(a_oPosition);
        // 공유 아이콘 영역 설정
        if( item.shared) {
            a_oHolder.mTvOwnerName.setVisibility(View.GONE);
        } else {
            a_oHolder.mIvShareDoc.setVisibility(View.GONE);
            a_oHolder.mTvOwnerName.setVisibility(View.GONE);
        }
        
        if (a_oHolder.mTvExFileInfo != null) {
            
            String[] keywords = mResultData.mKeywords;
            
            // category 0: file name search, 1: content search
            if (mResultData.mCategory == 0) {
                a_oHolder.mTvTextContentInfo.setVisibility(View.GONE);
            } else if (mResultData.mCategory == 1) {
                highlightText(a_oHolder, a_oPosition, keywords);
            }
            
            highlightFileName(a_oHolder, a_oPosition, keywords);
        }

        // The menu button is hidden here and shown again below, so it ends up visible, wired to
        // the base menu listener, with the item as its tag.
        a_oHolder.mIbFileMenu.setVisibility(View.GONE);
        a_oHolder.mDivider.setVisibility(View.INVISIBLE);
        if( DeviceUtil.isPhone(mParent) && DeviceUtil.isPortrait(mParent) )
        	a_oHolder.mTvOwnerName.setVisibility(View.GONE);
        
        a_oHolder.mIbFileMenu.setVisibility(View.VISIBLE);
        a_oHolder.mIbFileMenu.setFocusable(false);
        a_oHolder.mIbFileMenu.setOnClickListener( mMenuClickListener );
        a_oHolder.mIbFileMenu.setTag( item );
    }

    private void highlightText(FileListAdapter.FileListItemHolder a_oHolder, int a_oPosition, String[] a_oKeywords) {
        
        String TAG_TARGET = "<strong>";
        // Strong tags become font tags through replaceAll, and Html.fromHtml renders them. For
        // example, "a <strong>b</strong>" shows b in the highlight colour.
        String TAG_REPLACE = "<font color=\"#1d7ff9\">";
        
        FmFileItem item = mResultData.mFileList.get(a_oPosition);
        
        String temp = item.getContents().replaceAll(TAG_TARGET, TAG_REPLACE);
        
        TAG_TARGET = "</strong>";
        TAG_REPLACE = "</font>";
        
        String contents = temp.replaceAll(TAG_TARGET, TAG_REPLACE);
        a_oHolder.mTvTextContentInfo.setVisibility(View.VISIBLE);
        a_oHolder.mTvTextContentInfo.setText(Html.fromHtml(contents));
    }

    private void highlightFileName(FileListAdapter.FileListItemHolder a_oHolder, int a_oPosition, String[] a_oKeywords) {
        FmFileItem fileInfo = mResultData.mFileList.get(a_oPosition);
        String fileName = PoLinkConvertUtils.removePoFormatExtension(fileInfo.getFullFileName());

        // 찾으려는 검색어와 일치하는 부분에 색깔을 입힌다.
        SpannableStringBuilder ssb = new SpannableStringBuilder(fileName);
        try{
        	// Matching ignores case and colours only the first occurrence of each keyword. For
        	// example, "rep" in "Report" colours indexes 0 to 3. Any exception ends the loop, and
        	// the spans already set are kept.
        	for( String strKeyword : a_oKeywords ){
        		if(fileName.toLowerCase().contains(strKeyword.toLowerCase())){
        			int strStart = fileName.toLowerCase().indexOf(strKeyword.toLowerCase());
        			int strEnd =  strStart + strKeyword.length();
        			
        			ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1d7ff9")), strStart, strEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		}
        	}
        }catch(Exception e){
        }
        // Returns an empty string when the item has no path.
        String parentLocation = checkFilePath(mResultData.mFileList.get(a_oPosition));
  
        String exFileInfo = parentLocation;
        FmFileItem item = mResultData.mFileList.get(a_oPosition);
        // Own files and shared-folder files show the converted path, or the recent label for one
        // user type. Other files show the owner's drive name.
        if(item.isMyFile ||item.isSharedFolderChildItem() ) {
	        if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
	            exFileInfo = mParent.getResources().getString(R.string.recent);
	        }
        }
        else {
	        String strMessage = mParent.getResources().getString(R.string.shareList); 
	        String strName = mResultData.mFileList.get(a_oPosition).ownerName;
	        exFileInfo = mParent.getResources().getString(R.string.doc_ownerdrive, strName); 
        }

        a_oHolder.mTvExFileInfo.setTextColor(Color.parseColor("#787878"));
        a_oHolder.mTvExFileInfo.setTypeface(a_oHolder.mTvExFileInfo.getTypeface(), Typeface.ITALIC);

        // Guest users get no location line when it equals the drive label.
        if (PoLinkUserInfo.getInstance().isGuestUser() && exFileInfo.equals(mParent.getString(R.string.polarisdrive))) {
            a_oHolder.mTvExFileInfo.setVisibility(View.GONE);
        } else {
            a_oHolder.mTvExFileInfo.setVisibility(View.VISIBLE);
            a_oHolder.mTvExFileInfo.setText(exFileInfo);
        }
        a_oHolder.mTvFileName.setText(ssb);
    }

    private String checkFilePath(FmFileItem fmFileItem) {
        String filePath = null;
        String platformString = null;

        filePath = fmFileItem.getPath();

        // A null or empty path skips conversion and gives an empty string.
        if(filePath == null || filePath.length() == 0) {
            return "";
        }
            
        platformString = PoLinkConvertUtils.convertToPoLinkPath(mParent, filePath);

        return platformString;
    }

    /**
     * Only stores the data. Rows redraw only after the list is refreshed elsewhere.
     */
    public void updateSearchResult(FileSearchMgr.SearchResultData a_oData) {
        mResultData = a_oData;
    }

}
