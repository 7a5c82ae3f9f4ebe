/*
 * Builds and shows a horizontal popup of file actions anchored to a view. A caller first calls
 * makeMenuItem with the storage type and the item. It fills mMenuList with FileMenu entries chosen
 * by storage kind, folder state, user flags and device checks. Then show() turns those entries
 * into item views inside the scroll track, measures the popup, picks whether it opens above or
 * below the anchor, places the pointer arrow and opens it. Tapping an entry hands its POP_ITEM_*
 * id to the FileMenuPopupListener and closes the popup; show() needs makeMenuItem to have run
 * first because mMenuList starts null.
 */
package com.privenex.service.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.FontFitTextView;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmStorageType;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class FileMenuPopupWindow extends CustomPopupWindow implements View.OnClickListener {

    /**
     * Action ids stored as each item view's tag and handed back through onClickPopMenu, so the
     * values must stay distinct.
     */
    public static final int POP_ITEM_SHARE = 0;
    public static final int POP_ITEM_DELETE = 1;
    public static final int POP_ITEM_RENAME = 2;
    public static final int POP_ITEM_MOVE = 3;
    public static final int POP_ITEM_COPY = 4;
    public static final int POP_ITEM_INFO = 5;
    public static final int POP_ITEM_CANCEL_SHARE_GROUP = 6;
    public static final int POP_ITEM_CANCEL_SHARE_FILE = 7;
    public static final int POP_ITEM_FILE_VERSION = 8;
    public static final int POP_ITEM_SET_FAVORITE = 9;

    /**
     * Receives the POP_ITEM_* id of the tapped entry; the popup dismisses itself right after this
     * call returns.
     */
    public static interface FileMenuPopupListener {
        public abstract void onClickPopMenu(int nId);
    }

    /**
     * One popup entry. mEnabled defaults to true, and makeMenuItem clears it only for Move and
     * Copy on unsynchronized items; getMenuItemView then applies it to the item view.
     */
    public class FileMenu {
        int mId;
        String mTitle;
        Drawable mIcon;
        boolean mEnabled = true;

        public FileMenu(int nId, String sTitle, Drawable sIcon) {
            mId = nId;
            mTitle = sTitle;
            mIcon = sIcon;
        }
    }

    private final View root;

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Both arrows come from the inflated layout; showArrow makes one visible and the other
     * invisible, depending on which side the popup opens on.
     */
    private final ImageView mArrowUp;
    private final ImageView mArrowDown;
    /**
     * mTrack receives the item views in list order; mScroller wraps it, and show() may shorten its
     * height when the chosen side lacks room.
     */
    private ViewGroup mTrack;
    private HorizontalScrollView mScroller;

    private FileMenuPopupListener mListener;
    /**
     * Written by makeMenuItem and read by show(); it stays null until makeMenuItem runs.
     */
    private ArrayList<FileMenu> mMenuList = null;

    /**
     * Animation choices read by setAnimationStyle; animStyle is private and only the constructor
     * sets it, to ANIM_AUTO.
     */
    protected static final int ANIM_GROW_FROM_LEFT = 1;
    protected static final int ANIM_GROW_FROM_RIGHT = 2;
    protected static final int ANIM_GROW_FROM_CENTER = 3;
    protected static final int ANIM_AUTO = 4;
    
    private int animStyle;
    /**
     * Read once at construction; when true, makeMenuItem leaves out several Move, Copy and
     * favorite entries.
     */
    private boolean mIsOrangeDMFI;

    /**
     * Inflates the popup layout without a parent and looks up the track, scroller and arrows. The
     * arrow ids come from the UI library's R class, not the app's.
     */
    public FileMenuPopupWindow(View anchor) {
        super(anchor);
        
        context = anchor.getContext();
        inflater              = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root                = (ViewGroup)   inflater.inflate(R.layout.popup_file_menu, null);
        
        mTrack          = (ViewGroup)   root.findViewById(R.id.tracks);
        mScroller       = (HorizontalScrollView)    root.findViewById(R.id.scroller);
        
        mArrowDown      = (ImageView)   root.findViewById(com.privenex.uilibrary.R.id.arrow_down);
        mArrowUp        = (ImageView)   root.findViewById(com.privenex.uilibrary.R.id.arrow_up);

        mIsOrangeDMFI = PoLinkUserInfo.getInstance().isOrangeProUser();
        
        setContentView(root);

        // Width follows the parent and height follows the content; show() still supplies its own x
        // and y offsets.
        window.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        animStyle = ANIM_AUTO;
    }

    /**
     * Rebuilds mMenuList from scratch on each call and returns it. The order of adds is the
     * left-to-right order of buttons, because createMenuList inserts views at increasing indexes.
     * Every path through this method adds at least one entry.
     */
    public ArrayList<FileMenu> makeMenuItem(EStorageType storageType, FmFileItem fileItem) {
        Resources res = context.getResources();
        mMenuList = new ArrayList<FileMenu>();
        
        // Items with extension type 50 get Delete alone, whatever the storage type, and skip every
        // rule below.
        if ( fileItem.m_nExtType == 50 ) {
            mMenuList.add( new FileMenu( POP_ITEM_DELETE, res.getString( R.string.delete ),   res.getDrawable( R.drawable.cmd_popup_t1_delete ) ) );
            return mMenuList;
        }
        
        switch (storageType) {
        case FileBrowser:
        case Search:
        case Recent:
        case Home:
        case Favorite:
        case NewShare:
        case CoworkShare: {
            // Items inside the inbox folder stop here with Info alone, so the folder Delete,
            // trailing Info and sync rules below are skipped.
            if( fileItem.isInBoxFolder() ) {
                mMenuList.add( new FileMenu( POP_ITEM_INFO, res.getString( R.string.info ), res.getDrawable( R.drawable.cmd_popup_t1_info ) ) ); // Inbox 하위폴더에서 이용가능한 옵션.
                break;
            }
            // Drive files start with Delete. Move and Copy follow only for files not received
            // through sharing, and only when neither mIsOrangeDMFI nor guest mode is set.
            if ( fileItem.mStorageType.isPoDriveType() && !fileItem.isFolder() ) {
                mMenuList.add( new FileMenu( POP_ITEM_DELETE, res.getString( R.string.delete ),   res.getDrawable( R.drawable.cmd_popup_t1_delete ) ) );
                if ( !fileItem.isShareReceivedFile() && !mIsOrangeDMFI && !PoLinkUserInfo.getInstance().isGuestUser() ) {
                    mMenuList.add( new FileMenu( POP_ITEM_MOVE,   res.getString( R.string.move ),     res.getDrawable( R.drawable.cmd_popup_t1_move ) ) );
                    mMenuList.add( new FileMenu( POP_ITEM_COPY,   res.getString( R.string.copy ),     res.getDrawable( R.drawable.cmd_popup_t1_copy ) ) );
                }

                // A positive starredTime selects the highlighted favorite icon, so the same action
                // shows the file as already starred.
                int resId = ( fileItem.starredTime > 0 ) ? R.drawable.cmd_popup_t1_favorite_selected : R.drawable.cmd_popup_t1_favorite ;
                if ( !mIsOrangeDMFI ) {
                    mMenuList.add( new FileMenu( POP_ITEM_SET_FAVORITE,   res.getString( R.string.starred_indicate ),     res.getDrawable( resId ) ) );
                }
                
                // Share is also dropped for children of a shared folder, a check the other storage
                // cases do not make.
                if ( fileItem.m_nExtType != 23 && !fileItem.isVMemoFileType() && !fileItem.isSharedFolderChildItem() ) {//*** ext_MEMO일 경우 Share 메뉴 생성하지 않는다.
                    mMenuList.add( new FileMenu( POP_ITEM_SHARE,  res.getString( R.string.share ),    res.getDrawable( R.drawable.cmd_popup_t1_shared ) ) );
                }
            }
            else if ( fileItem.mStorageType.isLocalShortCutType() && !fileItem.isFolder() ) {
                // On the external SD card shortcut under KitKat, there is no Delete or Move, only
                // Copy, favorite and Share. Other shortcuts get Delete and Move, plus Copy and
                // favorite unless mIsOrangeDMFI is set.
                if ( fileItem.mStorageType == FmStorageType.EXT_SDCARD_SHORTCUT && DeviceUtil.isKitkat() ) {
                    mMenuList.add( new FileMenu( POP_ITEM_COPY,   res.getString( R.string.copy ),     res.getDrawable( R.drawable.cmd_popup_t1_copy ) ) );
                    mMenuList.add( new FileMenu( POP_ITEM_SET_FAVORITE,   res.getString( R.string.starred_indicate ),     res.getDrawable( R.drawable.cmd_popup_t1_favorite ) ) );
                    mMenuList.add( new FileMenu( POP_ITEM_SHARE,  res.getString( R.string.share ),    res.getDrawable( R.drawable.cmd_popup_t1_shared ) ) );
                }
                else {
                    mMenuList.add( new FileMenu( POP_ITEM_DELETE, res.getString( R.string.delete ),   res.getDrawable( R.drawable.cmd_popup_t1_delete ) ) );
                    mMenuList.add( new FileMenu( POP_ITEM_MOVE,   res.getString( R.string.move ),     res.getDrawable( R.drawable.cmd_popup_t1_move ) ) );
                    if ( !mIsOrangeDMFI ) {
                        mMenuList.add( new FileMenu( POP_ITEM_COPY,   res.getString( R.string.copy ),     res.getDrawable( R.drawable.cmd_popup_t1_copy ) ) );
                        mMenuList.add( new FileMenu( POP_ITEM_SET_FAVORITE,   res.getString( R.string.starred_indicate ),     res.getDrawable( R.drawable.cmd_popup_t1_favorite ) ) );
                    }
                    mMenuList.add( new FileMenu( POP_ITEM_SHARE,  res.getString( R.string.share ),    res.getDrawable( R.drawable.cmd_popup_t1_shared ) ) );
                }
            }
            
            // Folders get only Delete and Info here, because both branches above exclude folders.
            if ( fileItem.isFolder() ) {
                mMenuList.add( new FileMenu( POP_ITEM_DELETE, res.getString( R.string.delete ),   res.getDrawable( R.drawable.cmd_popup_t1_delete ) ) );
            }
            // Info is always appended last in this group, so a non-folder item that matches
            // neither branch above ends up with Info alone.
            mMenuList.add( new FileMenu( POP_ITEM_INFO,   res.getString( R.string.info ),     res.getDrawable( R.drawable.cmd_popup_t1_info ) ) );
            
            // Move and Copy are disabled rather than removed, so they still appear at their
            // positions but getMenuItemView marks their views disabled.
            if( fileItem.isSynchronized == false ) {
                for( FileMenu menu : mMenuList ) {
                    if( menu.mId == POP_ITEM_MOVE || menu.mId == POP_ITEM_COPY ) {
                        menu.mEnabled = false;
                    }
                }
            }
            break;
        }
        case SDCard:
        case ExtSdcard: 
        case USB: {
            // Delete is left out only for the external SD card on KitKat; SDCard and USB always
            // get it. The same test guards Move below.
            if ( !storageType.equals(EStorageType.ExtSdcard) || !DeviceUtil.isKitkat() ) {
                mMenuList.add( new FileMenu( POP_ITEM_DELETE, res.getString( R.string.delete ),   res.getDrawable( R.drawable.cmd_popup_t1_delete ) ) );
            }
            // Files gain Move, Copy and favorite unless mIsOrangeDMFI is set; folders get only
            // Delete and Info in this case.
            if ( !fileItem.isFolder() ) {
                if ( !mIsOrangeDMFI ) {
                    if ( !storageType.equals(EStorageType.ExtSdcard) || !DeviceUtil.isKitkat() ) {
                        mMenuList.add( new FileMenu( POP_ITEM_MOVE,   res.getString( R.string.move ),     res.getDrawable( R.drawable.cmd_popup_t1_move ) ) );
                    }
                    mMenuList.add( new FileMenu( POP_ITEM_COPY,   res.getString( R.string.copy ),     res.getDrawable( R.drawable.cmd_popup_t1_copy ) ) );
                    mMenuList.add( new FileMenu( POP_ITEM_SET_FAVORITE,   res.getString( R.string.starred_indicate ),     res.getDrawable( R.drawable.cmd_popup_t1_favorite ) ) );
                }
                
                if ( fileItem.m_nExtType != 23 && !fileItem.isVMemoFileType() ) {//*** ext_MEMO일 경우 Share 메뉴 생성하지 않는다.
                    mMenuList.add( new FileMenu( POP_ITEM_SHARE,  res.getString( R.string.share ),    res.getDrawable( R.drawable.cmd_popup_t1_shared ) ) );
                }
            }
            mMenuList.add( new FileMenu( POP_ITEM_INFO, res.getString( R.string.info ), res.getDrawable( R.drawable.cmd_popup_t1_info ) ) );
            break;
        }

        case ucloud:
        case DropBox:
        case GoogleDrive:
        case WebDAV:
        case Box:
        case SugarSync:
        case OneDrive:
        case Frontia:
        case Vdisk:
        case AmazonCloud: {
            // Cloud storages always offer Delete, folders included. Copy is hidden from guests,
            // and favorite and Share here do not depend on mIsOrangeDMFI.
            mMenuList.add( new FileMenu( POP_ITEM_DELETE, res.getString( R.string.delete ),   res.getDrawable( R.drawable.cmd_popup_t1_delete ) ) );
            if ( !fileItem.isFolder() ) {
                if ( !PoLinkUserInfo.getInstance().isGuestUser() ) {
                    mMenuList.add( new FileMenu( POP_ITEM_COPY,   res.getString( R.string.copy ),     res.getDrawable( R.drawable.cmd_popup_t1_copy ) ) );
                }
                mMenuList.add( new FileMenu( POP_ITEM_SET_FAVORITE,   res.getString( R.string.starred_indicate ),     res.getDrawable( R.drawable.cmd_popup_t1_favorite ) ) );
                
                if ( fileItem.m_nExtType != 23 && !fileItem.isVMemoFileType() ) {//*** ext_MEMO일 경우 Share 메뉴 생성하지 않는다.
                    mMenuList.add( new FileMenu( POP_ITEM_SHARE,  res.getString( R.string.share ),    res.getDrawable( R.drawable.cmd_popup_t1_shared ) ) );
                }
            }
            mMenuList.add( new FileMenu( POP_ITEM_INFO, res.getString( R.string.info ), res.getDrawable( R.drawable.cmd_popup_t1_info ) ) );
            break;
        }

        // Items inside a zip get Info and nothing else.
        case Zip: {
            mMenuList.add( new FileMenu( POP_ITEM_INFO, res.getString( R.string.info ),         res.getDrawable( R.drawable.cmd_popup_t1_info ) ) );
            break;
        }
        // Storage types not listed above fall back to Share and Info, for folders and files alike.
        default: {
            mMenuList.add( new FileMenu( POP_ITEM_SHARE, res.getString( R.string.share ),    res.getDrawable( R.drawable.cmd_popup_t1_shared ) ) );
            mMenuList.add( new FileMenu( POP_ITEM_INFO, res.getString( R.string.info ),         res.getDrawable( R.drawable.cmd_popup_t1_info ) ) );
            break;
        }
        }
        

        return mMenuList;
    }

    /**
     * May stay unset; onClick then only dismisses the popup.
     */
    public void setFileMenuListener(FileMenuPopupListener listener) {
        mListener = listener;
    }
    
    /**
     * The item views are added by createMenuList before root.measure, so the measured width and
     * height include every entry. That in turn depends on makeMenuItem having filled mMenuList.
     */
    @Override
    public void show () {

        preShow();
        
        createMenuList();
        
        int[] location = new int[2];
        
        // The anchor's window coordinates give the rectangle that every placement below is
        // computed from.
        anchor.getLocationInWindow( location );
        
        Rect anchorRect =
                new Rect(location[0], location[1], location[0] + anchor.getWidth(), 
                    location[1] + anchor.getHeight() );

        Log.w("KJS", "[FileMenuPopupWindow] anchorRect : " + anchorRect);
        
        int rootWidth = 0;
        
        root.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        // Measuring here yields rootWidth and rootHeight before the popup is on screen. It also
        // gives the arrows a measured width for showArrow and setAnimationStyle.
        root.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        int rootHeight = root.getMeasuredHeight();
        rootWidth = root.getMeasuredWidth();
        
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        
        int xPos = 0;
        // If the popup would run past the right edge, its right edge is aligned with the anchor's
        // right edge. Example: screen 1080, anchor left 900 and width 100, rootWidth 300 gives
        // 900+300 > 1080, so xPos = 900 - 200 = 700 and the popup ends at 1000. A popup narrower
        // than the anchor is centred on it; otherwise it starts at the anchor's left.
        if ( anchorRect.left+rootWidth > screenWidth ) {
            xPos = anchorRect.left - ( rootWidth - anchor.getWidth() );
        }
        else if ( anchor.getWidth() > rootWidth ) {
            xPos = anchorRect.centerX() - ( rootWidth / 2);
        }
        else {
            xPos = anchorRect.left;
        }
        
        // Space above is the anchor's top, and space below is the screen height minus the anchor's
        // bottom. The popup opens on the larger side, and a tie opens it below.
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;

        boolean onTop = (dyTop > dyBottom) ? true : false;
        
        int yPos = 0;
        if (onTop) {
            // Too tall for the space above: the popup is pinned at y 15 and the scroller shrinks
            // to that space minus the anchor height. Example: top 400, anchor height 100,
            // rootHeight 500 gives a scroller height of 300.
            if (rootHeight > dyTop) {
                yPos = 15;
                LayoutParams l = mScroller.getLayoutParams();
                l.height = dyTop - anchor.getHeight();
            } else {
                // The popup is raised by two thirds of its height, so its lower third overlaps the
                // anchor. Example: top 1500 and rootHeight 300 gives yPos 1300, covering 1300 to
                // 1600.
                yPos = anchorRect.top - rootHeight * 2/3;
            }
        } else {
            // Below the anchor, the popup starts a third of its height above the anchor's bottom;
            // example: bottom 600, rootHeight 300 gives 500. Content taller than the space below
            // caps the scroller at that space.
            yPos = anchorRect.bottom - rootHeight/3;

            if (rootHeight > dyBottom) {
                LayoutParams l = mScroller.getLayoutParams();
                l.height = dyBottom;
            }
        }

        // The arrow points down when the popup sits above the anchor and up when it sits below,
        // centred on the anchor's x.
        showArrow(((onTop) ? com.privenex.uilibrary.R.id.arrow_down : com.privenex.uilibrary.R.id.arrow_up), anchorRect.centerX());

        showMenuList( mMenuList.size(), anchorRect );
        
        setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
        
        // NO_GRAVITY makes xPos and yPos plain offsets from the anchor window's top-left corner.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
        
    }
    
    /**
     * Picks the pop-up or pop-down variant of the style that animStyle names; onTop selects the
     * PopUpMenu styles. With ANIM_AUTO, the only value this class sets, the Auto pair is used.
     */
    private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
   
            int arrowPos = requestedX - mArrowUp.getMeasuredWidth()/2;
            
            switch (animStyle) {
                case ANIM_GROW_FROM_LEFT:
                    setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                    break;
                
                case ANIM_GROW_FROM_RIGHT:
                    setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                    break;
                    
                case ANIM_GROW_FROM_CENTER:
                    setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                    break;
                    
                case ANIM_AUTO:
                    setPopupWindowAnimation(onTop ? R.style.Animations_PopUpMenu_Auto : R.style.Animations_PopDownMenu_Auto);
                    break;
            }
        
    }

    /**
     * Turns each FileMenu into a focusable, clickable item view and inserts it at the next index
     * of mTrack, keeping list order. It returns how many views it added.
     */
    private int createMenuList() {
        View view;
        int nIdx = 0;
        for(FileMenu menu : mMenuList) {

            String sTitle = menu.mTitle;
            Drawable sIcon = menu.mIcon;

            int nId = menu.mId;
            boolean enable = menu.mEnabled;

            view = getMenuItemView(sTitle, sIcon, nId, enable);
            view.setFocusable(true);
            view.setClickable(true);
            
            mTrack.addView(view, nIdx);

            nIdx++;
        }

        return nIdx;
    }

    /**
     * Each item view carries its action id as an Integer tag, which onClick casts back. A null
     * title shows as empty text, and a null icon leaves the ImageView as inflated.
     */
    private View getMenuItemView(String sTitle, Drawable sIcon, int nId, boolean bEnable) {

        LinearLayout container =
            (LinearLayout) inflater.inflate(R.layout.popup_file_menu_item, null);

        ImageView ivIcon = (ImageView) container.findViewById(R.id.ivIcon);
        FontFitTextView tvTitle = (FontFitTextView) container.findViewById(R.id.tvTitle);

        if(sTitle != null) {
            tvTitle.setText(sTitle);
        } else {
            tvTitle.setText("");
        }

        if(sIcon != null) {
            ivIcon.setImageDrawable(sIcon);
        }

        container.setTag(nId);
        container.setOnClickListener(this);
        // Entries cleared in makeMenuItem are still added, but their view is disabled.
        container.setEnabled(bEnable);
        
        return container;
    }



    /**
     * Passes the tapped view's tag id to the listener, then dismisses in every case, so a tap with
     * no listener only closes the popup.
     */
    @Override
    public void onClick(View v) {
        
        if ( mListener != null )
            mListener.onClickPopMenu( (Integer) v.getTag() );
        
        dismiss();
     
    }

    /**
     * Sets the shown arrow's left margin so that its centre sits at requestedX. The width is taken
     * from mArrowUp for either arrow. Example: anchor centre 540 and a 40 px arrow give a margin
     * of 520. INVISIBLE keeps the other arrow's layout space.
     */
    private void showArrow(int whichArrow, int requestedX) {
        final View showArrow = (whichArrow == com.privenex.uilibrary.R.id.arrow_up) ? mArrowUp : mArrowDown;
        final View hideArrow = (whichArrow == com.privenex.uilibrary.R.id.arrow_up) ? mArrowDown : mArrowUp;
        final int arrowWidth = mArrowUp.getMeasuredWidth();

        showArrow.setVisibility(View.VISIBLE);

        final ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();

        param.leftMargin = requestedX - arrowWidth /2;

        hideArrow.setVisibility(View.INVISIBLE); 
    }
    
    /**
     * Allows 46 dp per entry and sets the scroller's left margin to the anchor's centre x minus
     * that total width. Example: 5 entries give 230 dp converted to pixels. The scroller's layout
     * params must be RelativeLayout params, or the cast fails.
     */
    private void showMenuList( int nMenuCount, Rect anchorRect ) {

        float dipsPer = DeviceUtil.convertDpToPixel( 46 );
        
        int nPopupWidth = (int) ( dipsPer * nMenuCount ) ;
        
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mScroller.getLayoutParams();

        params.leftMargin = anchorRect.centerX() - nPopupWidth;
        Log.i("KJS", "[FileMenuPopupWindow] popup width : "+nPopupWidth+", leftMargin : "+params.leftMargin);
        
        mScroller.setLayoutParams(params);
        
    }
    
}
