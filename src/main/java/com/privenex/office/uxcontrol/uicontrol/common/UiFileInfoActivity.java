/*
 * Shows a read-only information screen for the document that is currently open. onCreate styles
 * the action bar, binds the layout's views, reads the file item and flags from the launching
 * intent's extras, then fills the views from those values. Author, last editor, title and counts
 * come from the CoCoreFunctionInterface singleton. Every displayed value passes through
 * setTextStyleItalic, which turns null into the localized unknown string. The order of the
 * onCreate calls matters: initValue writes to mTypeView, and setDetails reads the fields that
 * initValue fills.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileIcon;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.viewer.UxPdfViewerActivity;

/**
 * Activity whose state is filled once in onCreate and then only displayed; the single menu handler
 * closes it.
 */
public class UiFileInfoActivity extends AppCompatActivity {
    
    /**
     * Integer read from the "docExtensionType" extra (0 when absent); initValue uses it only to
     * decide which page and character counts to query.
     */
    private int m_nDocExtensionType;

    /**
     * Parcelable item from the "fileItem" extra; setDetails treats null as an unknown file, but
     * initValue dereferences it first.
     */
    private FmFileItem m_nFileItem;
    /**
     * When true, setDetails strips the extension from the shown name and takes the icon from
     * m_nPoFormatPath's extension instead.
     */
    private boolean m_nIsPoFormatFile;
    private boolean m_nIsNewFile;
    private boolean m_nIsRestoreFile;
    private boolean m_nIsTemplateFile;
    /**
     * Path from the "PoFormatPath" extra; read only when m_nIsPoFormatFile is true.
     */
    private String  m_nPoFormatPath;

    /**
     * Process-wide singleton, so the metadata reflects whatever document the core holds when this
     * screen is created.
     */
    protected CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
    
    /**
     * Counts stay 0 when initValue skips a query, so the screen then shows "0" rather than the
     * unknown string.
     */
    private int mPageNumber = 0;
    private int mWordNumber = 0;
    private int mCharacterNumber = 0;
    private int mCharacterNumberWithoutSpace = 0;
    /**
     * Null means unknown; the three setters turn empty strings into null so setDetails needs only
     * one check.
     */
    private String mTitle;
    private String mAuthor;
    private String mLastModifier;
    
    /**
     * View references stay null until initalizeControls runs inside onCreate.
     */
    private TextView mNameView;
    private TextView mTypeView;
    private TextView mLocationView;
    private TextView mSizeView;
	private TextView mShareCreateView;
    private TextView mLastModifiedView;
    
    /**
     * Holder views wrap a label and a value, so toggling a holder shows or hides the whole row.
     */
    private View mDocTitleHolder;
    private TextView mDocTitleView;
    private View mWriterHolder;
    private TextView mWriterView;
    private View mLastModifiedHolder;
    private View mLastModifiedUserHolder;
    private TextView mLastModifiedUserView;
    private View mShareCreatedHolder;
    
    private View mPageNumberHolder;
    private TextView mPageNumberView;
    private View mWordNumberHolder;
    private TextView mWordNumberView;
    private View mCharacterNumberHolder;
    private TextView mCharecterNumberView;
    private View mCharacterNumberWithoutSpaceHolder;
    private TextView mCharecterNumberWithoutSpaceView;

    /**
     * Of these label views, only mLocationTitleView is changed after lookup; it is hidden together
     * with the location value for guest users.
     */
    private TextView mTypeTitleView;
    private TextView mLocationTitleView;
    private TextView mSizeTitleView;
    private TextView mDocTitleTitleView;
    private TextView mWriterTitleView;
    private TextView mLastModifiedUserTitleView;
    private TextView mLastModifiedTitleView;
    private TextView mPageNumberTitleView;
    private TextView mWordNumberTitleView;
    private TextView mCharacterNumberTitleView;
    private TextView mCharacterNumberWithoutSpaceTitleView;
    private TextView mShareCreatedTitleView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_doc_file_info);
        
		// Keeps the soft keyboard hidden when the screen opens, since nothing here takes input.
		getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
		// initalizeControls must run before initValue, which already writes to mTypeView.
		initActionBar();
        initalizeControls();
        initValue();
        setDetails();
    }
    
    /**
     * Sets the about title, shows the up arrow and hides the home icon and logo, then tints the
     * bars to match the editor that is currently active.
     */
    private void initActionBar(){
    	
    	getSupportActionBar().setTitle(getString(R.string.string_common_mainmenu_about));
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setDisplayShowHomeEnabled(false);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	getSupportActionBar().setDisplayUseLogoEnabled(false);
        
    	// Looks up the current activity through the navigation controller; if it is null or of
    	// another type, every instanceof test fails and the blue defaults remain.
    	Activity activity = UiNavigationController.getInstance().getActivity();
    	
    	// Example: when a UxSheetEditorActivity is current, both defaults are replaced with the
    	// green resources; a word editor keeps blue.
    	int nActionbarColor = R.color.actionbar_bg_blue_m;
    	int nStatusbarColor = R.color.status_bg_blue_m;
    	if(activity instanceof UxSheetEditorActivity) {
    		nActionbarColor = R.color.actionbar_bg_green_m;
    		nStatusbarColor = R.color.status_bg_green_m;
    	} else if(activity instanceof UxSlideEditorActivity) {
    		nActionbarColor = R.color.actionbar_bg_orange_m;
    		nStatusbarColor = R.color.status_bg_orange_m;
    	} else if(activity instanceof UxPdfViewerActivity) {
    		nActionbarColor = R.color.actionbar_bg_red_m;
    		nStatusbarColor = R.color.status_bg_red_m;
    	}
    	
        // getColor turns the color resource id into an ARGB value for the drawable.
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(nActionbarColor)); 
        getSupportActionBar().setBackgroundDrawable(colorDrawable); 
        setStatusBarColor(nStatusbarColor);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) 
    private void setStatusBarColor(int resStatusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
                int nStatusColor = getResources().getColor(resStatusColor);
                try {
                        getWindow().setStatusBarColor(nStatusColor);
                } catch(NoSuchMethodError e) {
                        e.printStackTrace();
                }
        }
    }
    
    /**
     * Binds each field to its view in frame_activity_doc_file_info; each TextView cast requires
     * that id to be a TextView in the layout.
     */
    private void initalizeControls() {
        
        mNameView = (TextView)findViewById(R.id.info_name);
        mTypeView = (TextView)findViewById(R.id.info_type);
        mLocationView = (TextView)findViewById(R.id.info_location);
        mSizeView = (TextView)findViewById(R.id.info_size);
        mDocTitleHolder =findViewById(R.id.info_doc_title_holder);
        mDocTitleView = (TextView)findViewById(R.id.info_doc_title);
        mWriterHolder = findViewById(R.id.info_writer_holder);
        mWriterView = (TextView)findViewById(R.id.info_writer);
        mShareCreatedHolder = findViewById(R.id.info_share_created_holder);
        mShareCreateView = (TextView)findViewById(R.id.info_share_created);

	    mLastModifiedHolder = findViewById(R.id.info_last_modified_holder);
        mLastModifiedView = (TextView)findViewById(R.id.info_last_modified);
        mLastModifiedUserHolder = findViewById(R.id.info_last_modified_user_holder);
        mLastModifiedUserView = (TextView)findViewById(R.id.info_last_modified_user);
        mPageNumberHolder = findViewById(R.id.info_page_number_holder);
        mPageNumberView = (TextView)findViewById(R.id.info_page_number);
        mWordNumberHolder = findViewById(R.id.info_word_number_holder);
        mWordNumberView = (TextView)findViewById(R.id.info_word_number);
        
		mTypeTitleView = (TextView)findViewById(R.id.info_type_title);
		mLocationTitleView = (TextView)findViewById(R.id.info_location_title);
		mSizeTitleView = (TextView)findViewById(R.id.info_size_title);
		mDocTitleTitleView = (TextView)findViewById(R.id.info_doc_title_title);
		mWriterTitleView = (TextView)findViewById(R.id.info_writer_title);
		mLastModifiedTitleView = (TextView)findViewById(R.id.info_last_modified_title);
		mLastModifiedUserTitleView = (TextView)findViewById(R.id.info_last_modified_user_title);
		mPageNumberTitleView = (TextView)findViewById(R.id.info_page_number_title);
		mWordNumberTitleView = (TextView)findViewById(R.id.info_word_number_title);

        mCharacterNumberHolder = findViewById(R.id.info_character_number_holder);
	    mCharacterNumberTitleView = (TextView)findViewById(R.id.info_character_number_title);
	    mCharecterNumberView = (TextView)findViewById(R.id.info_character_number);

	    mCharacterNumberWithoutSpaceHolder = findViewById(R.id.info_character_number_without_space_holder);
        mCharacterNumberWithoutSpaceTitleView = (TextView)findViewById(R.id.info_character_number_without_space_title);
        mCharecterNumberWithoutSpaceView = (TextView)findViewById(R.id.info_character_number_without_space);
    }
    
    /**
     * Reads the extras; getExtras() must not return null. Missing booleans read as false, the int
     * as 0 and the string as null.
     */
    private void initValue(){        
        
        m_nFileItem = getIntent().getExtras().getParcelable("fileItem");
        m_nIsPoFormatFile = getIntent().getExtras().getBoolean("isPoFormatFile");
        m_nPoFormatPath = getIntent().getExtras().getString("PoFormatPath");
        m_nIsNewFile = getIntent().getExtras().getBoolean("isNewFile");
        m_nIsRestoreFile = getIntent().getExtras().getBoolean( "isRestoreFile" );
        m_nIsTemplateFile = getIntent().getExtras().getBoolean( "isTemplateFile" );
        m_nDocExtensionType = getIntent().getExtras().getInt("docExtensionType");
        
        // New and template files take the author from the item's ownerName; all other files take
        // it from the core engine.
        if (m_nIsNewFile || m_nIsTemplateFile) {
            setAuthor(m_nFileItem.ownerName);
        }
        else {
            setAuthor(m_oCoreInterface.getAuthor());
        }
        setLastEditor(m_oCoreInterface.getModifiedBy());
        // The word count is always queried, whatever the extension type.
        mWordNumber = m_oCoreInterface.getNumberOfWords();
        // page count is not read for document extension type 6
        if (m_nDocExtensionType != 6) {
            mPageNumber = m_oCoreInterface.getPageCount();
        }

        // character counts are read only for these document extension types
        if (m_nDocExtensionType == 2 ||
                m_nDocExtensionType == 18 ||
                m_nDocExtensionType == 3) {
            mCharacterNumber = m_oCoreInterface.getNumberOfCharactors();
            mCharacterNumberWithoutSpace = m_oCoreInterface.getNumberOfCharactorsWithoutSpace();
        }

        // Calls the String overload of setTitle defined below, not Activity's CharSequence
        // version, so the window title is unchanged.
        setTitle(m_oCoreInterface.getTitle());
        // setDetails writes this same value again when the item is not null.
        mTypeView.setText(setTextStyleItalic(m_nFileItem.getFileExtName()));
    }
    
    /**
     * Fills the file rows first, then the metadata rows chosen by the item's extension type. Rows
     * for types not listed keep the layout's default visibility.
     */
    private void setDetails() {
        // A null item sets five fields to unknown and skips everything else, including the
        // metadata rows.
        if(m_nFileItem == null) {
                mNameView.setText(getString(R.string.string_file_info_Unknown));
                mTypeView.setText(setTextStyleItalic(getString(R.string.string_file_info_Unknown)));
                mLocationView.setText(setTextStyleItalic(getString(R.string.string_file_info_Unknown)));
                mSizeView.setText(setTextStyleItalic(getString(R.string.string_file_info_Unknown)));
                mLastModifiedView.setText(setTextStyleItalic(getString(R.string.string_file_info_Unknown)));
        } else {
                mTypeView.setText(setTextStyleItalic(m_nFileItem.getFileExtName()));
        
            // A new, unsaved file shows the not-saved text for name, location, size and modified
            // date; the metadata rows below still follow.
            if (m_nIsNewFile) {
                    mNameView.setText(getString(R.string.string_file_info_not_save_file));
                    mLocationView.setText(setTextStyleItalic(getString(R.string.string_file_info_not_save_file)));
                    mSizeView.setText(setTextStyleItalic(getString(R.string.string_file_info_not_save_file)));
                    mLastModifiedView.setText(setTextStyleItalic(getString(R.string.string_file_info_not_save_file)));
            } else {
                m_nFileItem.getFileExtType();
                String filterName = m_nFileItem.getFullFileName();

                // Removes the format's own extension from the full name before it is shown.
                filterName = PoLinkConvertUtils.removePoFormatExtension(filterName);

                // Also drops the remaining extension and replaces the item's icon resource id with
                // the one for m_nPoFormatPath's extension; this changes the parcelled item object
                // itself.
                if(m_nIsPoFormatFile){
                    String strExt = FmFileUtil.getFileExtString( m_nPoFormatPath );
                    FmFileUtil.getExtType(m_nPoFormatPath);
                    filterName = FmFileUtil.getFilenameWithoutExt(filterName);
                    m_nFileItem.m_nResourceID = FmFileIcon.getFileResID(strExt);
                }

                mNameView.setText(filterName);
                
                // A restored file has no saved location, so it shows the not-saved text instead of
                // a path.
                if (m_nIsRestoreFile) {
	                mLocationView.setText(setTextStyleItalic(getString(R.string.string_file_info_not_save_file)));
                }
                else {
                    String location = m_nFileItem.getPoDrivePath();
                    {
                        // Only paths that contain a dot go through getPathWithSlash.
                        if( location != null && location.contains( "." ) )
                            location = FmFileUtil.getPathWithSlash( location );
                        
                        // A file shared by someone else shows a formatted string with the owner's
                        // name in place of the path. The format resource depends on the user type,
                        // with doc_ownerdrive as the default.
                        if (m_nFileItem.shared && !m_nFileItem.isMyFile && m_nFileItem.ownerName != null) {
                            String sharePath = getString( R.string.doc_ownerdrive );
                            boolean isOrangeUser = PoLinkUserInfo.getInstance().isOrangeUser();
                            if (isOrangeUser){
	                            sharePath = getString( R.string.orange_doc_ownerdrive );
                            }
                            else if ( PoLinkUserInfo.getInstance().isOrangeProUser() ) {
                                    sharePath = getString( R.string.orange_pro_search_shared_file_path );
	                        }
                            location = String.format( sharePath, m_nFileItem.ownerName );
                        }
                        
                        // Runs after the shared-file check and so can override it. For this user
                        // type, a drive or inbox path becomes the shared-path format when the file
                        // was received with a known owner, otherwise the recent label.
                        if(PoLinkUserInfo.getInstance().isOrangeProUser() && (m_nFileItem.m_strPoDrivePath != null)&&
                                (m_nFileItem.m_strPoDrivePath.contains(getString(R.string.polarisdrive)) || m_nFileItem.m_strPoDrivePath.equals("PATH://drive/Inbox/"))){
                            if(m_nFileItem.isShareReceivedFile() && m_nFileItem.ownerName != null){
                                location = String.format(getString(R.string.orange_pro_search_shared_file_path), m_nFileItem.ownerName);
                            }else{
                            	location  = getString(R.string.recent);
                            }
                        }
                        
                        // A null location skips conversion and is later shown as unknown by
                        // setTextStyleItalic.
                        if (location != null){
                            location = PoLinkConvertUtils.convertToPoLinkPath(this, location);
                        }
                        
                        mLocationView.setText(setTextStyleItalic(location));
                        
                        // For guest users whose path contains the drive string, both the location
                        // label and the value are hidden.
                        if(PoLinkUserInfo.getInstance().isGuestUser() && (!TextUtils.isEmpty(m_nFileItem.m_strPoDrivePath) && m_nFileItem.m_strPoDrivePath.contains(getString(R.string.polarisdrive)))){            
                            mLocationTitleView.setVisibility(View.GONE);
                            mLocationView.setVisibility(View.GONE);
                        }
                    }	
                }
                // A null size string also shows as unknown.
                mSizeView.setText(setTextStyleItalic(m_nFileItem.getSizeString()));
                // A positive share-creation value shows its formatted date; zero or negative hides
                // the whole row.
                if(m_nFileItem.shareCreateItem > 0){
                	mShareCreatedHolder.setVisibility(View.VISIBLE);
                    mShareCreateView.setText(setTextStyleItalic(m_nFileItem.getDateString(this, m_nFileItem.shareCreateItem)));
                }else{
                	mShareCreatedHolder.setVisibility(View.GONE);
                }
                // A null modified date hides the row; otherwise the date string is built a second
                // time for display.
                if (m_nFileItem.getDateString(this) == null){
                	mLastModifiedHolder.setVisibility(View.GONE);
                }else{
                	mLastModifiedHolder.setVisibility(View.VISIBLE);
                	mLastModifiedView.setText(setTextStyleItalic(m_nFileItem.getDateString(this)));
                }
            }
            
            // these file types show title, author, last editor and all counts
            if (m_nFileItem.getFileExtType() == 4 ||
                    m_nFileItem.getFileExtType() == 24 ||
                    m_nFileItem.getFileExtType() == 37 ||
                    m_nFileItem.getFileExtType() == 38 ||
                    m_nFileItem.getFileExtType() == 11) {
                    
                // Both branches make the row visible; only the text differs, so a missing title
                // shows unknown instead of hiding the row.
                if (mTitle == null){
                    mDocTitleHolder.setVisibility(View.VISIBLE);
                    mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mDocTitleHolder.setVisibility(View.VISIBLE);
                    mDocTitleView.setText(setTextStyleItalic(mTitle));
                }
                
                if (mAuthor == null){
                    mWriterHolder.setVisibility(View.VISIBLE);
                    mWriterView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mWriterHolder.setVisibility(View.VISIBLE);
                    mWriterView.setText(setTextStyleItalic(mAuthor));
                }
                
                if (mLastModifier == null){
                    mLastModifiedUserHolder.setVisibility(View.VISIBLE);
                    mLastModifiedUserView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mLastModifiedUserHolder.setVisibility(View.VISIBLE);
                    mLastModifiedUserView.setText(setTextStyleItalic(mLastModifier));
                }
                
                // These counts come from initValue. A count that was not queried for the current
                // docExtensionType is shown as 0.
                mPageNumberHolder.setVisibility(View.VISIBLE);
                mPageNumberView.setText(setTextStyleItalic(Integer.toString(mPageNumber)));
                mWordNumberHolder.setVisibility(View.VISIBLE);
                mWordNumberView.setText(setTextStyleItalic(Integer.toString(mWordNumber)));
                mCharacterNumberHolder.setVisibility(View.VISIBLE);
                mCharecterNumberView.setText(setTextStyleItalic(Integer.toString(mCharacterNumber)));
                mCharacterNumberWithoutSpaceHolder.setVisibility(View.VISIBLE);
                mCharecterNumberWithoutSpaceView.setText(setTextStyleItalic(Integer.toString(mCharacterNumberWithoutSpace)));
            } else if (m_nFileItem.getFileExtType() == 18 ||
                    m_nFileItem.getFileExtType() == 19 ||
                    m_nFileItem.getFileExtType() == 39 ||
                    m_nFileItem.getFileExtType() == 19 ||
                    m_nFileItem.getFileExtType() == 26 || 
                    m_nFileItem.getFileExtType() == 36 ||
                    m_nFileItem.getFileExtType() == 20 ||
                    m_nFileItem.getFileExtType() == 25) {
                    
                // This group shows title, author and last editor only; the count rows keep the
                // layout's default visibility.
                if (mTitle == null){
                    mDocTitleHolder.setVisibility(View.VISIBLE);
                    mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mDocTitleHolder.setVisibility(View.VISIBLE);
                    mDocTitleView.setText(setTextStyleItalic(mTitle));
                }
                
                if (mAuthor == null){
                    mWriterHolder.setVisibility(View.VISIBLE);
                    mWriterView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mWriterHolder.setVisibility(View.VISIBLE);
                    mWriterView.setText(setTextStyleItalic(mAuthor));
                }
                
                if (mLastModifier == null){
                    mLastModifiedUserHolder.setVisibility(View.VISIBLE);
                    mLastModifiedUserView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mLastModifiedUserHolder.setVisibility(View.VISIBLE);
                    mLastModifiedUserView.setText(setTextStyleItalic(mLastModifier));
                }
                
			} else if (m_nFileItem.getFileExtType() == 17){
				// PDF files take their title from the PDF-specific getter rather than mTitle;
				// author and last editor rows are left untouched.
				String tempTitle = CoCoreFunctionInterface.getInstance().getPdfTitle();
				CoCoreFunctionInterface.getInstance().getPdfAuthor();
				
				if (tempTitle == null){
                    mDocTitleHolder.setVisibility(View.VISIBLE);
                    mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
                }
                else{
                    mDocTitleHolder.setVisibility(View.VISIBLE);
                    mDocTitleView.setText(setTextStyleItalic(tempTitle));
                }
			}
        }
    }
    
    /**
     * Overloads Activity.setTitle with a String parameter, so it only stores the document title
     * for setDetails. Null or empty input stores null, which is shown as unknown.
     */
    public void setTitle(String a_sTitle){
        
        if(a_sTitle == null || a_sTitle.length() == 0){
            mTitle = null;
        }
        else{
            mTitle = a_sTitle;
        }
    }
    
    /**
     * Same normalization for the author: "" and null both become null, so the row shows unknown.
     */
    public void setAuthor(String a_sAuthor){
        
        if(a_sAuthor == null || a_sAuthor.length() == 0){
            mAuthor = null;
        }
        else{
            mAuthor = a_sAuthor;
        }
    }
    
    /**
     * Same normalization for the last editor, read by setDetails for the last-modified-user row.
     */
    public void setLastEditor(String a_sLastEditor){
        
        if(a_sLastEditor == null || a_sLastEditor.length() == 0){
            mLastModifier = null;

        }
        else{
            mLastModifier = a_sLastEditor;
        }
    }
    
	/**
	 * Wraps the text in a SpannableString with one italic span over its whole length. Example:
	 * "docx" gets a span from 0 to 4; null becomes the unknown string first, so no view is set to
	 * null.
	 */
	private CharSequence setTextStyleItalic(CharSequence a_oTxt) {
		if(a_oTxt == null)
			a_oTxt = getString(R.string.string_file_info_Unknown);
		
		StyleSpan s_italic = new StyleSpan(Typeface.ITALIC);
        
        SpannableString mSpannableString = new SpannableString(a_oTxt);
        
        mSpannableString.setSpan(s_italic, 0, a_oTxt.length(), 0);
        
        return mSpannableString;
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Adds no items; returning true still lets the menu be shown.
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	finish();
    	
    	return true;
    }
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    // Keeps the default preparation, since there are no items to update.
	    return super.onPrepareOptionsMenu(menu);
	}


}
