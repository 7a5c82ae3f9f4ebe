/*
 * Drives a navigation drawer's two storage lists. Each list is a HeaderLinearLayout whose
 * non-header children are inflated rows tagged with a StorageHolder. setPrimaryStorageData and
 * setSecondaryStorageData store a list, make the row count match it and give each row one
 * UIStorageInfo in order, but they do not repaint. updateStorageList repaints every row from its
 * holder, and updateSelectState resets the selected flags in both lists before calling it. Both
 * data setters must run before updateSelectState, which reads the lists without null checks.
 */
package com.privenex.service.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.office.link.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class NavigatorListViewController {
    private static final String TAG = NavigatorListViewController.class.getSimpleName();

    /**
     * Used as the context for inflating rows and for resolving the colors and drawables of rows
     * and header.
     */
    private Activity mActivity;
    private ViewGroup mContainer;

    /**
     * The header row stands for the Home entry and is restyled by updateSelectState. Both header
     * and footer are also handed out through the getters below.
     */
    private View mHeader;
    private View mFooter;

    private HeaderLinearLayout mPrimaryStorage;
    private HeaderLinearLayout mSecondaryStorage;

    /**
     * Stay null until the matching setter runs. updateStorageList skips a null list, but
     * updateSelectState does not.
     */
    private ArrayList<UIStorageInfo> mPrimaryStorageData;
    private ArrayList<UIStorageInfo> mSecondaryStorageData;

    /**
     * The container must hold the header, footer and both list ids. mHeader is dereferenced below
     * for Pro users and in updateSelectState with no null check.
     */
    public NavigatorListViewController(Activity activity, ViewGroup container) {
        mActivity = activity;
        mContainer = container;

        mHeader = container.findViewById(R.id.header);
        mFooter = container.findViewById(R.id.footer);

        mPrimaryStorage = (HeaderLinearLayout) container.findViewById(R.id.llPrimaryStorage);
        mSecondaryStorage = (HeaderLinearLayout) container.findViewById(R.id.llSecondaryStorage);

        // For Pro users the header and footer are only hidden, not removed, so updateSelectState
        // still restyles the hidden header.
        if(PoLinkUserInfo.getInstance().isOrangeProUser()){
            mHeader.setVisibility(View.GONE);
            mFooter.setVisibility(View.GONE);
        }

    }

    /**
     * Repaints every data row from the StorageHolder in its tag. This relies on setupStorageLayout
     * having created the rows and filled each holder's mStorageInfo, so a row added outside that
     * method would break the cast or the bind.
     */
    public void updateStorageList() {

        if (mPrimaryStorage != null && mPrimaryStorageData != null) {
            int nCount = mPrimaryStorage.getChildCount();

            // The start index skips position 0 when a header exists. The equality check below also
            // skips the header, wherever it sits.
            for (int i = mPrimaryStorage.isExistHeader()?1:0; i < nCount; i++) {
                View view = mPrimaryStorage.getChildAt(i);

                if(!view.equals(mPrimaryStorage.getHeaderView())) {

                    StorageHolder holder = (StorageHolder) view.getTag();
                    bindPrimaryStorage(holder);
                }
            }
        }

        if (mSecondaryStorage != null && mSecondaryStorageData != null) {
            int nCount = mSecondaryStorage.getChildCount();

            for (int i = mSecondaryStorage.isExistHeader()?1:0; i < nCount; i++) {
                View view = mSecondaryStorage.getChildAt(i);
                if(!view.equals(mSecondaryStorage.getHeaderView())) {

                    // A FileBrowser entry in the secondary list is drawn like a primary row,
                    // titled from its type resource with the type icon, instead of from an
                    // account.
                    if (((StorageHolder)view.getTag()).mStorageInfo.getType() == EStorageType.FileBrowser) {
                        bindPrimaryStorage((StorageHolder)view.getTag());
                    } else {
                        bindSecondaryStorage((StorageHolder)view.getTag());
                    }
                }
            }
        }
    }

    /**
     * Every flag in both lists is cleared first, so selection never accumulates across calls. Only
     * the flags are changed here; the repaint at the end applies them to the views.
     */
    public void updateSelectState(EStorageType type) {

        for(UIStorageInfo storageInfo : mPrimaryStorageData) {
            storageInfo.setSelected(false);
        }
        for(UIStorageInfo storageInfo : mSecondaryStorageData) {
            storageInfo.setSelected(false);
        }

        // Home has no row of its own; it is shown by the header. Any other type puts the header
        // back to its unselected color and icon.
        if (!type.equals(EStorageType.Home)) {

            TextView title = (TextView) mHeader.findViewById(R.id.tvTitle);
            title.setTextColor(mActivity.getResources().getColorStateList(R.color.navi_menu_text));

            ImageView icon = (ImageView) mHeader.findViewById(R.id.ivIcon);
            icon.setImageResource(R.drawable.navi_ico_home);

            // A cloud type selects at most one secondary row: the first one whose account has the
            // same non-empty id and the same service type as the type's account. No primary row is
            // selected in this branch.
            if (type.isCloudDriveType()) {
                Account curAccount = type.getCloudAccount();
                for (UIStorageInfo dbInfo : mSecondaryStorageData) {
                    Account dbAccount = dbInfo.getAccount();
                    if (dbAccount != null && curAccount != null && !TextUtils.isEmpty(dbAccount.getId()) && dbAccount.getId().equals(curAccount.getId())) {
                        if (dbAccount.getType() == curAccount.getType()) {
                            dbInfo.setSelected(true);
                            break;
                        }
                    }
                }
            } else if (type.isLocalStorageType()) {
                for(UIStorageInfo item : mPrimaryStorageData) {
                    if(item.getType().equals(type)) {
                        item.setSelected(true);
                        break;
                    }
                }
                for(UIStorageInfo item : mSecondaryStorageData) {
                    if(item.getType().equals(type)) {
                        item.setSelected(true);
                        break;
                    }
                }
            } else {
                for(UIStorageInfo item : mPrimaryStorageData) {
                    if(item.getType().equals(type)) {
                        item.setSelected(true);
                        break;
                    }
                }
                for(UIStorageInfo item : mSecondaryStorageData) {
                    if(item.getType().equals(type)) {
                        item.setSelected(true);
                        break;
                    }
                }
            }
        } else {
            TextView title = (TextView) mHeader.findViewById(R.id.tvTitle);
            title.setTextColor(mActivity.getResources().getColorStateList(R.color.navi_menu_text_selected));

            ImageView icon = (ImageView) mHeader.findViewById(R.id.ivIcon);
            icon.setImageResource(R.drawable.navi_ico_home_selected);
        }

        // Without this repaint the new flags would stay in the data and the highlight on screen
        // would not move.
        updateStorageList();
    }

    public interface OnStorageLongClickListener {
        boolean onStorageLongClick(UIStorageInfo info);
    }

    public interface OnStorageClickListener {
        void onStorageClick(UIStorageInfo info);
    }

    /**
     * Callbacks receive the UIStorageInfo of the touched row. While they are null, taps and long
     * presses do nothing.
     */
    private OnStorageClickListener mStorageClickListener;
    private OnStorageLongClickListener mStorageLongClickListener;

    /**
     * Attached to each row's container layout by the bind methods, which set that layout's tag to
     * the holder first, so getTag here yields a StorageHolder.
     */
    public View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mStorageClickListener != null) {

                StorageHolder holder = (StorageHolder) view.getTag();
                UIStorageInfo info = holder.mStorageInfo;
                mStorageClickListener.onStorageClick(info);
            }
        }
    };

    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // With no long-click callback this returns false, so the long press is reported as not
            // consumed under the View.OnLongClickListener contract.
            boolean bRet = false;
            if (mStorageLongClickListener != null) {
                StorageHolder holder = (StorageHolder) view.getTag();
                UIStorageInfo info = holder.mStorageInfo;
                bRet = mStorageLongClickListener.onStorageLongClick(info);
            }
            return bRet;
        }
    };

    /**
     * Keeps a reference to the list, not a copy, and the list must be non-null. Rows are added,
     * removed and reassigned here but keep their old look until updateStorageList runs.
     */
    public void setPrimaryStorageData(ArrayList<UIStorageInfo> primary) {
        CoLog.d(TAG, "[x1210x] setPrimaryStorageData");
        mPrimaryStorageData = primary;

        for (int i = 0; i < mPrimaryStorageData.size(); i++) {
            UIStorageInfo myStorage = mPrimaryStorageData.get(i);
            // Each entry's type must be non-null or this logging line throws.
            CoLog.d(TAG , " [x1210x] myStorage[" + i + "] type = " + myStorage.getType().toString());
        }

        setupStorageLayout(mPrimaryStorageData, mPrimaryStorage);
    }

    /**
     * Same contract as the primary setter: the list must be non-null, is kept by reference, and
     * rows are not redrawn here.
     */
    public void setSecondaryStorageData(ArrayList<UIStorageInfo> secondary) {
        CoLog.d(TAG, "[x1210x] setSecondaryStorageData");
        mSecondaryStorageData = secondary;

        for (int i = 0; i < mSecondaryStorageData.size(); i++) {
            UIStorageInfo otherStorage = mSecondaryStorageData.get(i);
            CoLog.d(TAG, "[x1210x] otherStorage[" + i + "] type = " + otherStorage.getType().toString());
        }

        setupStorageLayout(mSecondaryStorageData, mSecondaryStorage);
    }

    /**
     * Makes the row count, header excluded, equal source.size(), then assigns infos in order. For
     * example, 5 entries over 3 rows adds 2 rows, and 2 entries over 3 rows removes 1 through
     * removeViewsWithoutHeader.
     */
    private void setupStorageLayout(ArrayList<UIStorageInfo> source, HeaderLinearLayout dest) {

        int nChildCount = dest.getChildCountWithoutHeader();

        // 저장소 데이터와 화면의 뷰의 수가 차이가 있을 때
        if (nChildCount != source.size()) {

            // 화면의 뷰가 부족할 때
            if (nChildCount < source.size()) {
                int nAddCount = source.size() - nChildCount;
                for (int i = 0; i < nAddCount; i++) {
                    // New rows start with a null info, which the assignment loop below fills
                    // before any bind can read it. The tag goes on the root view, which
                    // updateStorageList and that loop read.
                    StorageHolder holder = makeStorage(null);
                    holder.mView.setTag(holder);
                    dest.addView(holder.mView);
                }
            } else {
            // 화면의 뷰가 많을 때
                int nRemoveCount = nChildCount - source.size();
                dest.removeViewsWithoutHeader(nRemoveCount);
            }
        }

        // 저장소 별 데이터를 Holder를 통해 설정
        nChildCount = dest.getChildCount();

        for (int i = 0, k = 0; i < nChildCount; i++) {

            View view = dest.getChildAt(i);

            // 레이아웃의 헤더뷰 무시하도록
            if(view.equals(dest.getHeaderView())) {
                continue;
            }

            // Cannot run past the list, because the count adjustment above left exactly
            // source.size() data rows.
            UIStorageInfo info = source.get(k++);
            StorageHolder holder = (StorageHolder) view.getTag();
            holder.mStorageInfo = info;
        }
    }

    /**
     * Also repaints every row, re-attaching the shared listeners. The callback itself is looked up
     * only at click time.
     */
    public void setStorageClickListener(OnStorageClickListener listener) {
        mStorageClickListener = listener;
        updateStorageList();
    }

    /**
     * Also repaints every row, re-attaching the shared listeners. The long-click callback is
     * looked up only when a long press happens.
     */
    public void setStorageLongClickListener(OnStorageLongClickListener listener) {
        mStorageLongClickListener = listener;
        updateStorageList();
    }

    public View getHeaderView() {
        return mHeader;
    }

    public View getFooterView() {
        return mFooter;
    }

    /**
     * Per-row view cache. mView is the inflated root, tagged when created. mContainerLayout is
     * tagged at bind time and receives the click listeners. mStorageInfo is reassigned whenever
     * the list data is set.
     */
    public class StorageHolder {
        public RelativeLayout mContainerLayout;
        public ImageView mIvNewMessage;
        public ImageView mIvIcon;
        public TextView mTvTitle;
        public View mDummy;

        public UIStorageInfo mStorageInfo;

        public View mView;

    }

    /**
     * Inflates one row with no parent; the caller adds it to the layout. Because the root is null,
     * the row gets default layout params from the parent when added. The info passed here is
     * overwritten by setupStorageLayout.
     */
    private StorageHolder makeStorage(UIStorageInfo info) {
        StorageHolder holder = new StorageHolder();

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View viewLayout = inflater.inflate(R.layout.list_item_navigator_child, null);

        holder.mContainerLayout = (RelativeLayout) viewLayout.findViewById(R.id.rlContainer);
        holder.mIvNewMessage = (ImageView) viewLayout.findViewById(R.id.ivNewMessage);
        holder.mIvIcon = (ImageView) viewLayout.findViewById(R.id.ivIcon);
        holder.mTvTitle = (TextView) viewLayout.findViewById(R.id.tvTitle);
        holder.mDummy = viewLayout.findViewById(R.id.dummy);

        holder.mView = viewLayout;
        holder.mStorageInfo = info;

        return holder;
    }

    /**
     * Styles a type-based row: title text from the type's resource, icon and title color from the
     * selected flag, and the new-message badge from hasNew.
     */
    private void bindPrimaryStorage(StorageHolder holder) {
        UIStorageInfo info = holder.mStorageInfo;
        if (info.isSelected()) {
            holder.mTvTitle.setTextColor(mActivity.getResources().getColorStateList(R.color.navi_menu_text_selected));
        } else {
            holder.mTvTitle.setTextColor(mActivity.getResources().getColorStateList(R.color.navi_menu_text));
        }
        holder.mTvTitle.setText(info.getType().getResId());
        holder.mIvIcon.setImageDrawable(getStorageIcon(mActivity, info.getType(), info.isSelected()));
        holder.mIvIcon.setFocusable(false);
        // Favorite rows never show the new-message badge, even when hasNew is true.
        if(info.getType().equals(EStorageType.Favorite)) {
            holder.mIvNewMessage.setVisibility(View.GONE);
        } else {
            holder.mIvNewMessage.setVisibility(info.hasNew() ? View.VISIBLE : View.GONE);
        }

        // The tag lets the shared click listeners find this holder. The selected state lets
        // state-based backgrounds of the container follow the flag.
        holder.mContainerLayout.setTag(holder);
        holder.mContainerLayout.setSelected(info.isSelected());
        holder.mContainerLayout.setOnClickListener(mClickListener);
        holder.mContainerLayout.setOnLongClickListener(mLongClickListener);
    }

    /**
     * Styles a secondary row. Local storage types are titled from their type resource, and other
     * rows are titled from the account id with an icon from the account's service type.
     */
    private void bindSecondaryStorage(StorageHolder holder) {

        UIStorageInfo info = holder.mStorageInfo;
        boolean bSelected = info.isSelected();

        Drawable dr = null;
        if (info.isLocalStorageType()) {
            holder.mTvTitle.setText(info.getType().getResId());
            dr = getStorageIcon(mActivity, info.getType(), bSelected);
        } else {

            Account account = info.getAccount();
            if (account != null) {

                String strAcount = account.getId();
                // WebDAV ids are split on the characters '<' and '>', and only the first token is
                // kept. For example, "name<host>" gives "name", and "<name>" also gives "name"
                // because leading delimiters are skipped.
                if (info.getType() == EStorageType.WebDAV) {
                    StringTokenizer token = new StringTokenizer(strAcount, "<>");
                    if (token.hasMoreTokens()) {
                        strAcount = token.nextToken();
                    }
                }
                holder.mTvTitle.setText(strAcount);
            }
            // When the account is null, the title text is left as it was and the icon is cleared.
            // getCloudImage can also return null for unlisted service types.
            dr = account != null ? getCloudImage(account, bSelected) : null;
        }

        if(info.isSelected()) {
            holder.mTvTitle.setTextColor(mActivity.getResources().getColorStateList(R.color.navi_menu_text_selected));
        } else {
            holder.mTvTitle.setTextColor(mActivity.getResources().getColorStateList(R.color.navi_menu_text));
        }

        holder.mIvIcon.setImageDrawable(dr);
        holder.mIvIcon.setFocusable(false);

        // 여기서 노출 결정을 해야함.
        holder.mIvNewMessage.setVisibility(info.hasNew() ? View.VISIBLE : View.GONE);

        holder.mContainerLayout.setTag(holder);
        holder.mContainerLayout.setSelected(info.isSelected());
        holder.mContainerLayout.setOnClickListener(mClickListener);
        holder.mContainerLayout.setOnLongClickListener(mLongClickListener);
    }

    /**
     * Returns the selected or unselected drawable for a storage type, chosen by bSelect. Both bind
     * methods and the secondary local-storage path use it.
     */
    private Drawable getStorageIcon(Context context, EStorageType type, boolean bSelect) {
        Drawable dr;

        switch (type) {
            case FileBrowser:
                // The FileBrowser icon depends on the user tier: Orange users get the document
                // pair, and everyone else gets the other pair.
                if(PoLinkUserInfo.getInstance().isOrangeUser()) {
                    if (bSelect)
                        dr = context.getResources().getDrawable(R.drawable.navi_ico_document_selected);
                    else
                        dr = context.getResources().getDrawable(R.drawable.navi_ico_document);
                } else {
                    if (bSelect)
                        dr = context.getResources().getDrawable(R.drawable.navi_ico_polaris_selected);
                    else
                        dr = context.getResources().getDrawable(R.drawable.navi_ico_polaris);
                }
                break;
            case Recent:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_recent_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_recent);
                break;
            case Favorite:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_starred_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_starred);
                break;
            // Both share types fall through to one shared icon pair.
            case NewShare:
            case CoworkShare:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_shared_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_shared);
                break;

            case SDCard:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_local_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_local);
                break;

            case USB:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_usb_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_usb);
                break;

            case ExtSdcard:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_sdcard_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_sdcard);
                break;

            case DropBox:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_dropbox_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_dropbox);
                break;
            case Box:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_boxnet_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_boxnet);
                break;

            case GoogleDrive:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_google_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_google);
                break;

            case ucloud:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_ucloud_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_ucloud);
                break;

            case WebDAV:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_webdav_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_webdav);
                break;

            case OneDrive:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_onedrive_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_onedrive);
                break;

            case SugarSync:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_sugarsync_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_sugarsync);
                break;

            case Frontia:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.sidnavi_ico_frontia_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.sidnavi_ico_frontia);
                break;

            case Vdisk:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.sidnavi_ico_vdisk_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.sidnavi_ico_vdisk);
                break;

            case AmazonCloud:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_amazon_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_amazon);
                break;

            // Types not listed above get the OneDrive icon pair.
            default:
                if (bSelect)
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_onedrive_selected);
                else
                    dr = context.getResources().getDrawable(R.drawable.navi_ico_onedrive);
                break;
        }

        return dr;
    }

    /**
     * Chooses the icon from the account's service type rather than its EStorageType. It returns
     * null for any service type not matched below, which leaves the row without an icon.
     */
    private Drawable getCloudImage(Account account, boolean bSelect) {
        Drawable dr = null;

        if (account.getType() == WSDefine.ServiceType.WS_GOOGLE) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_google_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_google);
        } else if (account.getType() == WSDefine.ServiceType.WS_BOXNET) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_boxnet_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_boxnet);
        } else if (account.getType() == WSDefine.ServiceType.WS_DROPBOX) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_dropbox_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_dropbox);
        } else if (account.getType() == WSDefine.ServiceType.WS_UCLOUD) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_ucloud_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_ucloud);
        } else if (account.getType() == WSDefine.ServiceType.WS_WEBDAV) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_webdav_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_webdav);
        } else if (account.getType() == WSDefine.ServiceType.WS_ONEDRIVE) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_onedrive_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_onedrive);
        } else if (account.getType() == WSDefine.ServiceType.WS_SUGARSYNC) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_sugarsync_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.navi_ico_sugarsync);
        } else if (account.getType() == WSDefine.ServiceType.WS_FRONTIA) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.sidnavi_ico_frontia_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.sidnavi_ico_frontia);
        } else if (account.getType() == WSDefine.ServiceType.WS_VDISK) {
            if (bSelect)
                dr = this.mActivity.getResources().getDrawable(R.drawable.sidnavi_ico_vdisk_selected);
            else
                dr = this.mActivity.getResources().getDrawable(R.drawable.sidnavi_ico_vdisk);
        } else if (account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD) {
            if (bSelect)
                dr = mActivity.getResources().getDrawable(R.drawable.navi_ico_amazon_selected);
            else
                dr = mActivity.getResources().getDrawable(R.drawable.navi_ico_amazon);
        }


        return dr;
    }
}
