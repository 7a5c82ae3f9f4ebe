/*
 * Shows a popup panel for adding, jumping to and deleting bookmarks in the open document, all
 * through the CoCoreFunctionInterface engine singleton. The upper area holds a name field,
 * pre-filled with the first free default name, and an add button. Below it, a swipe-enabled list
 * shows the engine's bookmark list through a data provider and adapter; swiping an item to its
 * delete button removes the bookmark from both the engine and the list. Tapping an item applies
 * that bookmark and closes the panel. The provider and adapter are built in onCreateView, and the
 * input views in getUpperRecyclerViewArea, before any handler that uses them can run.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableItemAdapter;
import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableViewItemHolder;
import com.privenex.office.uxcontrol.customwidget.recyclerview.RecyclerListViewFragment;
import com.privenex.office.uxcontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.util.EditorUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The field widgets mEtBookmark and mBookmarkAddIb are assigned only in getUpperRecyclerViewArea,
 * and most methods here use them without null checks, so those methods must run after the view is
 * built.
 */
public class UiInsertBookmarkFragment extends RecyclerListViewFragment implements View.OnClickListener, UiUnitView.OnCommandListener {
    private View mView;
    private UiMessageDialog mBookmarkOverwriteWarningDlg;
    private EditText mEtBookmark;
    private UiMessageDialog mBookmarkRemoveDlg;
    /**
     * Zero means the limit is not loaded yet; the text watcher reads it from an integer resource
     * on the first text change.
     */
    private int mBookmarkEditMaxLength;
    /**
     * A value of 1 hides the input layout and 0 shows it; the value comes from the listener when
     * the view is built, or from modeChange.
     */
    private int mViewMode;
    /**
     * Only the value 1 makes addBookMark check the engine's caret state before adding.
     */
    private int mDocType;
    private LinearLayout mBookmarkLayout;
    /**
     * Supplies the view mode and document type when the upper area is built, and is told when the
     * panel closes.
     */
    private UiWordBookmarkListener mLiBookmarkListener;
    private ImageView mBookmarkAddIb;
    private CoCoreFunctionInterface mCoCoreFunctionInterface;
    /**
     * One Toast is reused, so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    private Toast mToast = null;

    /**
     * The indices of its itemArray are the adapter positions that the click and swipe handlers
     * receive.
     */
    private UiBookmarkFragmentDataProvider dataProvider;
    private BookmarkAdapter adapter;

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // The popup is sized to its content instead of a fixed width.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Implemented by the host; getDocTypd keeps its name as written, and its value is stored in
     * mDocType.
     */
    public interface UiWordBookmarkListener {
        void close();
        int getViewMode();
        int getDocTypd();
    }

    /**
     * Holds the name of one bookmark; setupLayout shows a null name as empty text.
     */
    public class BookmarkItem {
        public String m_strName = null;

        public BookmarkItem( String a_strName) {
            m_strName = a_strName;
        }

    }

    public void setListener( UiWordBookmarkListener a_oListener) {
        this.mLiBookmarkListener = a_oListener;
    }

    /**
     * Takes the engine singleton once; every engine call in this class goes through this
     * reference.
     */
    public UiInsertBookmarkFragment() {
        mCoCoreFunctionInterface = CoCoreFunctionInterface.getInstance();
    }

    /**
     * Fills the field with the first free default name, puts the caret at its end and focuses it.
     * It then installs the length and blank-text watcher and the Enter handler; the watcher
     * touches mBookmarkAddIb, so that view must already be found.
     */
    private void initBookmarkName(View view) {
        String strBookmarkName = getAvailableBookmarkname();

        mEtBookmark = (EditText) view.findViewById(R.id.edit_common_bookmarkname);
        mEtBookmark.setText(strBookmarkName);
        mEtBookmark.setSelection(strBookmarkName.length());
        mEtBookmark.requestFocus();
        mEtBookmark.setMaxLines(1);

        mEtBookmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Loaded lazily because getActivity is needed to reach the resources.
                if (mBookmarkEditMaxLength == 0) {
                    mBookmarkEditMaxLength = getActivity().getResources().getInteger(R.integer.max_edit_length_edit_common_bookmarkname);
                }

                // An empty field disables the add button, so a blank name cannot be submitted by a
                // click.
                if (mEtBookmark.getText().toString() == null || mEtBookmark.getText().toString().length() == 0) {
                    mBookmarkAddIb.setEnabled(false);
                } else {
                    // A lone space is cleared. This fires the watcher again with empty text, which
                    // then disables the add button.
                    if (mEtBookmark.getText().toString().equals(" ") == true && mEtBookmark.getText().toString().length() == 1) {
                        mEtBookmark.setText("");
                    } else {

                        if (mBookmarkAddIb.isEnabled() == false) {
                            mBookmarkAddIb.setEnabled(true);
                        }

                        // Once the length reaches the limit, a toast names the limit and the field
                        // is marked activated. For a limit of 20, typing the 20th character shows
                        // the message; deleting one clears the mark.
                        int nValue = mEtBookmark.getText().length();
                        if(nValue >= mBookmarkEditMaxLength) {
                            // The resource string is a format pattern that takes the limit as its
                            // argument.
                            String szMessage = String.format(getResources().getString(R.string.string_bookmark_name_size_exceed), mBookmarkEditMaxLength);
                            onToastMessage(szMessage);
                            mEtBookmark.setActivated(true);
                        }else{
                            mEtBookmark.setActivated(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtBookmark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean bConsume = false;
                // With an empty field nothing is consumed, so the default editor action proceeds.
                if (v.length() == 0) {
                    return bConsume;
                }
                // An Enter key release is reported as consumed, which stops the default action. It
                // does not add a bookmark; only the add button calls addBookMark.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_ENTER:
                            bConsume = true;
                            break;
                    }
                }
                return bConsume;
            }
        });
    }

    @Override
    public void onClick(View a_view) {
        // Only the add button is routed here.
        switch (a_view.getId()) {
            case R.id.frame_bookmark_dialog_add_btn:
                addBookMark();
                break;
        }
    }

    /**
     * Rebuilds the default name, because its prefix comes from a localized string.
     */
    public void onLocale() {
        String strBookmarkName = getAvailableBookmarkname();
        mEtBookmark.setText(strBookmarkName);
    }

    /**
     * The listener is told first, then the popup is dismissed through the navigation controller.
     */
    public void close() {
        if (mLiBookmarkListener != null) {
            mLiBookmarkListener.close();
        }
        UiNavigationController.getInstance().dismiss();
    }


    /**
     * Validates the name, rejects duplicates that are already in the list, asks the engine to add
     * the bookmark, and updates the list on success. It then resets the field to the next free
     * name.
     */
    private void addBookMark() {
        setEmptyRecyclerView(false);

        Activity activity = getActivity();
        // For document type 1, the engine must allow insertion and the caret mode must be 1 or 2.
        // Otherwise the failure message is joined with a "select" prompt and nothing is added.
        if(mDocType == 1) {
            int nCaretMode  = mCoCoreFunctionInterface.getCaretInfo().bCaret;
            if(mCoCoreFunctionInterface.canInsertBookmark() == false || (nCaretMode != 2 && nCaretMode != 1))
            {
                String szMessage = activity.getString(R.string.string_common_bookmark_msg_add_fail) +" " + String.format(activity.getString(R.string.string_common_select), activity.getString(R.string.string_common_small_text));
                onToastMessage(szMessage);
                return;
            }
        }

        if (mEtBookmark.length() <= 0) {
            return;
        }
        if (getAdapter().getItemCount() == -1) {
            return;
        }


        String strCurrentBookmarkName = mEtBookmark.getText().toString();
        if (strCurrentBookmarkName == null) {
            return;
        }
        // Leading and trailing whitespace is dropped, so "  Mark  " is added as "Mark", and a name
        // of only spaces is ignored.
        String strCompressedString = strCurrentBookmarkName.trim();

        if (strCompressedString == null || strCompressedString.length() <= 0) {
            return;
        }

        // The comparison is exact and case-sensitive against the names shown in the list. A match
        // opens a one-button warning whose positive dismissal sends eUC_BookclipExist to
        // onCommand, which reopens the keyboard; nothing is added.
        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            UiWordBookmarkConcreteData item = (UiWordBookmarkConcreteData) dataProvider.itemArray.get(i);

            if (strCompressedString.compareTo(item.getItem().m_strName) == 0) {
                Resources oResource = activity.getResources();
                String strDeleteTitle = oResource.getString(R.string.string_common_bookmark_overwrite_title);
                String strDeleteMessage = oResource.getString(R.string.string_common_bookmark_overwrite_message);

                mBookmarkOverwriteWarningDlg = new UiMessageDialog(activity, strDeleteTitle, strDeleteMessage, UiEnum.EUnitStyle.eUS_Dialog1Button);
                mBookmarkOverwriteWarningDlg.createView();
                mBookmarkOverwriteWarningDlg.show(true);
                mBookmarkOverwriteWarningDlg.setPositiveDismissCommand(UiEnum.EUnitCommand.eUC_BookclipExist, 0);
                mBookmarkOverwriteWarningDlg.registerCommandListener(this);

                return;
            }
        }

        // A result of 0 appends the item. A result of 3 shows the failure toast and reopens the
        // keyboard, and any other result shows only the toast.
        int nResult = mCoCoreFunctionInterface.addBookClip(strCompressedString);

        switch (nResult) {

            case 0:
                // The new item's id is the count before adding. With 4 items it gets id 4 and is
                // announced as inserted at position 4.
                dataProvider.itemArray.add(new UiWordBookmarkConcreteData(getAdapter().getItemCount(), new BookmarkItem(strCompressedString)));
                notifyItemInserted(getAdapter().getItemCount() - 1);
                break;
            case 3:
                Toast.makeText(activity, activity.getResources().getString(R.string.string_common_bookmark_msg_add_fail), Toast.LENGTH_SHORT).show();
                showSoftInput();
                break;
            default:
                Toast.makeText(activity, activity.getResources().getString(R.string.string_common_bookmark_msg_add_fail), Toast.LENGTH_SHORT).show();
                break;
        }

        // This runs after every engine result. Because showIme posts its work 100 ms later, in the
        // result-3 case the keyboard reappears after the hide below.
        String strBookmarkName = getAvailableBookmarkname();
        mEtBookmark.setText(strBookmarkName);
        mEtBookmark.setSelection(strBookmarkName.length());
        mEtBookmark.clearFocus();
        mEtBookmark.requestFocus();

        hideSoftInput();
    }

    private void showSoftInput() {
        showIme(mEtBookmark);
    }

    private void hideSoftInput() {
        EditorUtil.hideIme(getActivity(), mEtBookmark.getWindowToken());
    }

    /**
     * Builds the prefix plus a number, padded to two digits below 10, and tries 1 up to 999 until
     * the candidate is not in the engine's list. If the list holds prefix01 and prefix02, the
     * result is prefix03; the tenth candidate is prefix10. If all 999 are taken, the last
     * candidate, prefix999, is returned.
     */
    private String getAvailableBookmarkname() {
        int nIndex = 0;
        String strNewBookmarkTitle = this.getActivity().getString(R.string.string_common_bookmark_hint_bookmark);
        String strNewBookmark = strNewBookmarkTitle;
        String strTemp = "";
        String strPostFix = "";

        ArrayList<String> oBookclipList = mCoCoreFunctionInterface.getBookClipList();

        // An empty engine list gives prefix01 without scanning.
        if (oBookclipList.size() == 0) {
            strNewBookmark = strNewBookmarkTitle + "01";
        } else {
            for (nIndex = 0; nIndex < 999; nIndex++) {
                strPostFix = String.valueOf(nIndex + 1);
                if (nIndex < 9) {
                    strTemp = "0";
                    strNewBookmark = strNewBookmarkTitle + strTemp + strPostFix;
                } else {
                    strNewBookmark = strNewBookmarkTitle + strPostFix;
                }

                int i = 0;
                // The inner loop breaks on a match, so reaching the list size means the candidate
                // is free.
                for (i = 0; i < oBookclipList.size(); i++) {
                    if (oBookclipList.get(i).compareTo(strNewBookmark) == 0) {
                        break;
                    }
                }

                if (i >= oBookclipList.size()) {
                    break;
                }
            }
        }

        return strNewBookmark;
    }

    /**
     * Moves the engine to the named bookmark, resets the field to the next free name, and shows
     * the caret when the host is the Word editor activity.
     */
    private void applyBookmark(int a_index) {

        UiWordBookmarkConcreteData item = (UiWordBookmarkConcreteData) dataProvider.itemArray.get(a_index);
        mCoCoreFunctionInterface.applyBookClip(item.getItem().m_strName);

        String strBookmarkName = getAvailableBookmarkname();
        mEtBookmark.setText(strBookmarkName);
        mEtBookmark.setSelection(strBookmarkName.length());
        Activity oActivity = getActivity();
        if( oActivity instanceof UxWordEditorActivity) {
            ((UxWordEditorActivity) oActivity).showCursor();
        }

    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        switch( a_eCommand ) {
            case eUC_ProgressCancel:
                FmWebStorageAccount.cancelAccountOperation(getActivity());
                FmWebStorageAccount.cancelLogin();
                break;
            case eUC_BookclipExist:
                showSoftInput();
                break;
        }
    }

    /**
     * Mode 0 shows the input layout and mode 1 hides it; other values leave the visibility alone.
     * The mode is stored only when the layout exists, that is after the view is built.
     */
    public void modeChange(int EV_VIEW_MODE) {
        if (mBookmarkLayout != null) {
            if (EV_VIEW_MODE == 0) {
                mBookmarkLayout.setVisibility(View.VISIBLE);
            } else if (EV_VIEW_MODE == 1) {
                mBookmarkLayout.setVisibility(View.GONE);
            }
            mViewMode = EV_VIEW_MODE;
        }
    }


    /**
     * If the previous toast is on screen, or its view is null, it is cancelled before its text is
     * replaced, so rapid messages do not stack.
     */
    private void onToastMessage(String strMsg) {
        if(mToast == null ) {
            mToast = Toast.makeText(getActivity(), strMsg, Toast.LENGTH_LONG);
        }else {
            if( mToast.getView() == null || mToast.getView().isShown()) {
                mToast.cancel();
            }
            mToast.setText(strMsg);
        }
        mToast.show();
    }

    /**
     * The provider only refills its array; redrawing the list is left to the caller.
     */
    public void updateBookmarkItem() {
        if (dataProvider != null) {
            dataProvider.updateBookmarkItem();
        }
    }

    /**
     * Waits 100 ms on a Handler bound to the calling thread, then shows the keyboard on the UI
     * thread unless an accessory keyboard state is reported. The activity is captured at call
     * time, so a detached fragment does nothing.
     */
    public void showIme(final View view) {
        final Activity activity = getActivity();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (EditorUtil.isAccessoryKeyboardState(activity) == false) {
                                EditorUtil.showIme(activity, view);
                            }
                        }
                    });
                }
            }
        }, 100);
    }


    // ------------------------------------------------------------------------------------------------
    // UiBookmarkFragmentDataProvider
    // ------------------------------------------------------------------------------------------------

    private class UiBookmarkFragmentDataProvider extends AbstractDataProvider {

        /**
         * Orders items by name using the default locale's Collator.
         */
        private final Comparator<BookmarkItem> sDisplayNameComparator = new Comparator<BookmarkItem>() {
            private final Collator collator = Collator.getInstance();

            @Override
            public int compare(BookmarkItem map1, BookmarkItem map2) {
                return collator.compare(map1.m_strName, map2.m_strName);
            }
        };

        /**
         * Item order follows the engine's getBookClipList order, and the ids equal the index at
         * load time.
         */
        ArrayList<Data> itemArray;

        /**
         * Loads every engine bookmark once, when the fragment view is created.
         */
        public UiBookmarkFragmentDataProvider() {
            itemArray = new ArrayList<Data>();


            ArrayList<String> bookclips = CoCoreFunctionInterface.getInstance().getBookClipList();

            for (int i = 0; i < bookclips.size(); i++) {
                String strBookmark = bookclips.get(i);
                itemArray.add(new UiWordBookmarkConcreteData(i, new BookmarkItem(strBookmark)));
            }
        }

        /**
         * Clears and reloads the array, so ids are renumbered 0 to n-1 in the engine's current
         * order.
         */
        public void updateBookmarkItem() {
            itemArray.clear();

            ArrayList<String> bookclips = CoCoreFunctionInterface.getInstance().getBookClipList();

            for (int i = 0; i < bookclips.size(); i++) {
                String strBookmark = bookclips.get(i);
                itemArray.add(new UiWordBookmarkConcreteData(i, new BookmarkItem(strBookmark)));
            }
        }

        @Override
        public int getCount() {
            return itemArray.size();
        }

        @Override
        public Data getItem(int index) {
            // Returns null for an empty list; otherwise an index out of range makes the ArrayList
            // throw.
            return (itemArray.size() == 0) ? null : itemArray.get(index);
        }

        @Override
        public void moveItem(int fromPosition, int toPosition) {

        }

        @Override
        public void removeItem(int position) {
            // Removes the item from the array only; the engine deletion is done by the caller
            // before this.
            itemArray.remove(position);
        }
    }


    // ------------------------------------------------------------------------------------------------
    // UiWordBookmarkConcreteData
    // ------------------------------------------------------------------------------------------------

    public class UiWordBookmarkConcreteData extends AbstractDataProvider.Data {

        /**
         * Set from the item's position when it is created, and not updated after later removals.
         */
        private long id;
        private BookmarkItem bookmarkItem;

        public UiWordBookmarkConcreteData(long id, BookmarkItem item) {
            this.id = id;
            bookmarkItem = item;
        }

        @Override
        public long getId() {
            return id;
        }

        public BookmarkItem getItem() {
            return bookmarkItem;
        }
    }


    // ------------------------------------------------------------------------------------------------
    // BookmarkAdapter
    // ------------------------------------------------------------------------------------------------

    private class BookmarkAdapter extends BaseDraggableSwipeableItemAdapter {

        public BookmarkAdapter(AbstractDataProvider dataProvider) {
            super(dataProvider);
        }

        @Override
        protected BaseDraggableSwipeableViewItemHolder makeNewViewHolderInstance(View v) {
            return new BookmarkListItemHolder(v);
        }

        @Override
        protected int getViewHolderLayoutId() {
            return R.layout.p7_bookmark_list_item;
        }

        @Override
        protected void setupLayout(BaseDraggableSwipeableViewItemHolder holder, int position, AbstractDataProvider.Data item) {
            BookmarkListItemHolder convertHolder = (BookmarkListItemHolder) holder;
            UiWordBookmarkConcreteData convertItem = (UiWordBookmarkConcreteData) item;

            if (convertItem.getItem().m_strName != null) {
                // A null name is shown as empty text.
                convertHolder.textView.setText(convertItem.bookmarkItem.m_strName);
            } else {
                convertHolder.textView.setText("");
            }
        }
    }

    private class BookmarkListItemHolder extends BaseDraggableSwipeableViewItemHolder {

        public TextView textView;

        @Override
        protected View getDragHandle(View parent) {
            // No drag handle, because dragging is disabled for this list.
            return null;
        }

        @Override
        protected int getBackgroundButtonCount() {
            // One background button is revealed. Both sides use the delete icon, but only the
            // right-button handler acts.
            return 1;
        }

        @Override
        protected int getBackgroundRightButtonResId() {
            return R.drawable.p7_pop_ico_title_delete;
        }

        @Override
        protected int getBackgroundLeftButtonResId() {
            return R.drawable.p7_pop_ico_title_delete;
        }

        public BookmarkListItemHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.name);
        }
    }


    // ------------------------------------------------------------------------------------------------
    // RecyclerListViewFragment Override Method
    // ------------------------------------------------------------------------------------------------

    @Override
    protected AbstractDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    protected BaseDraggableSwipeableItemAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected boolean useSwipeFeature() {
        // Swiping reveals the delete button; dragging to reorder is off.
        return true;
    }

    @Override
    protected boolean useDragFeature() {
        return false;
    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onItemPinned(int position) {

    }

    @Override
    public void onBackgroundRightButtonClicked(View v, int position) {
        if (mBookmarkRemoveDlg != null) {
            return;
        }

        UiWordBookmarkConcreteData item = (UiWordBookmarkConcreteData) dataProvider.itemArray.get(position);

        mCoCoreFunctionInterface.deleteBookClip(item.getItem().m_strName);
        getDataProvider().removeItem(position);
        adapter.notifyItemRemoved(position);
        // Deleting position 1 of 4 leaves a count of 3, so the range starts at 1 and covers 2
        // items.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);

        // The empty state follows the engine's list, not the array.
        if(mCoCoreFunctionInterface.getBookClipList().size()<=0){
            setEmptyRecyclerView(true);
        }
    }

    @Override
    public void onBackgroundLeftButtonClicked(View v, int position) {

    }

    @Override
    public void onItemViewClicked(View v, int position) {
        UiWordBookmarkConcreteData item = (UiWordBookmarkConcreteData) dataProvider.itemArray.get(position);
        mCoCoreFunctionInterface.applyBookClip(item.getItem().m_strName);

        String strBookmarkName = getAvailableBookmarkname();
        mEtBookmark.setText(strBookmarkName);
        mEtBookmark.setSelection(strBookmarkName.length());

        Activity oActivity = UiNavigationController.getInstance().getActivity();
        if( oActivity instanceof UxWordEditorActivity) {

            ((UxWordEditorActivity) oActivity).showCursor();
        }
        close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built before delegating to the base class, so getDataProvider and getAdapter return
        // non-null from then on.
        dataProvider = new UiBookmarkFragmentDataProvider();
        adapter = new BookmarkAdapter(dataProvider);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty-state view follows the size of the engine's bookmark list.
        if(mCoCoreFunctionInterface.getBookClipList().size()>0){
            setEmptyRecyclerView(false);
        }else{
            setEmptyRecyclerView(true);
        }
    }

    @Override
    protected View getUpperRecyclerViewArea(LayoutInflater inflater, ViewGroup parent) {
        // Builds the add button and the input layout, reads the view mode and document type from
        // the listener, and hides the input for mode 1. initBookmarkName runs last because its
        // watcher needs mBookmarkAddIb.
        View view = inflater.inflate(R.layout.p7_frame_panel_word_bookmark, parent, false);

        mBookmarkAddIb = (ImageView) view.findViewById(R.id.frame_bookmark_dialog_add_btn);
        mBookmarkAddIb.setOnClickListener(this);
        mBookmarkAddIb.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Once the button loses focus, it stops taking focus on touch, so a later tap acts
                // as a plain click.
                if( hasFocus == false) {
                    mBookmarkAddIb.setFocusableInTouchMode(false);
                }
            }
        });
        mBookmarkAddIb.setContentDescription("add bookmark");

        mBookmarkLayout = (LinearLayout) view.findViewById(R.id.bookmark_layout);
        if (mLiBookmarkListener != null) {
            mViewMode = mLiBookmarkListener.getViewMode();
            mDocType = mLiBookmarkListener.getDocTypd();
        }
        if (mViewMode == 1) {
            mBookmarkLayout.setVisibility(View.GONE);
        }

        initBookmarkName(view);

        return view;
    }

    @Override
    public String getTitleString(Activity activity) {
        // The panel title is the insert-bookmark menu string.
        return activity.getString(R.string.string_word_contextmenu_insert_bookmark);
    }

    @Override
    protected boolean isShowAsActivityOnPhoneUI() {
        // On phone UI the panel is shown as an activity.
        return true;
    }

    @Override
    public boolean needRemoveBottomPadding() {
        // The bottom padding is removed.
        return true;
    }
}
