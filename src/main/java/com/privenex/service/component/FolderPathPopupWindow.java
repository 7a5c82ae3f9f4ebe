/*
 * Shows a popup with a back button and a scrolling row of folder entries for a path, anchored to a
 * view. makeFolderList feeds each folder to the FileBrowserNavigatorScrollView, which reports taps
 * through onClickFolderPath. Both folder taps and the back button forward to the
 * FolderPathPopupWindowListener when one is set, then dismiss the popup.
 */
package com.privenex.service.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.office.link.R;

import java.util.ArrayList;

public class FolderPathPopupWindow extends CustomPopupWindow implements FileBrowserNavigatorScrollView.FileBrowserNavigatorListener {

    private final View root;
    private final Context context;
    private final LayoutInflater inflater;
    
    ImageButton mIvBack;
    FileBrowserNavigatorScrollView mScrollView;
    
    /**
     * Receives back and folder taps; the popup dismisses itself after each call, so
     * implementations should not expect it to stay open.
     */
    public interface FolderPathPopupWindowListener {
        public abstract void onClickBack();
        public abstract void onClickFolder(FmFileItem fmItem);
    }
    
    private FolderPathPopupWindowListener mListener;
    
    public FolderPathPopupWindow(View anchor) {
        
        super(anchor);
        
        context = anchor.getContext();
        inflater              = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root                = (ViewGroup)   inflater.inflate(R.layout.popup_folder_path, null);
        
        setContentView(root);
        
        mIvBack = (ImageButton) root.findViewById(R.id.ibBack);
        // Back is forwarded before dismissal; setBackButtonEnable can turn the button off.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if ( mListener != null )
                    mListener.onClickBack();
                FolderPathPopupWindow.this.dismiss();
            }
        });
        
        mScrollView = (FileBrowserNavigatorScrollView) root.findViewById(R.id.scroller);
        mScrollView.setFileBrowserNavigatorListener(this);
        
        // Width follows the parent and height follows the folder row's content.
        window.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }
    
    public void setFolderPathClickListener(FolderPathPopupWindowListener listener) {
        
        mListener = listener;
        
    }
    
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void onClickFolderPath(FmFileItem item) {
            
        if ( mListener != null )
            mListener.onClickFolder(item);
        
        dismiss();
        
    }
    
    public void setBackButtonEnable(boolean bEnable) {
        mIvBack.setEnabled( bEnable );
    }

    /**
     * Adds folders in list order, and only the last one gets true as its third argument. An empty
     * list adds nothing, and entries are appended to whatever the scroll view already holds.
     */
    public void makeFolderList(EStorageType storageType, ArrayList<FmFileItem> folderList) {
        
        final int nSize = folderList.size();
        
        for( int nRef = 0 ; nRef < nSize ; nRef++ ) {
            FmFileItem item = folderList.get(nRef);
            mScrollView.addFileBrowserItem( storageType, item, ((nRef == nSize-1)?true:false) );
        }
        
    }
}
