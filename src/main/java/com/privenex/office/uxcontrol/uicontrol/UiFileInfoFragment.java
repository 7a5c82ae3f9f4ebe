/*
 * Shows a dialog that lists a file's name, type, location, size and dates, along with document
 * metadata. A caller builds it with newInstance from a file item and PO format details, then
 * passes the title, author, last editor and counts through the setters. After a system recreation,
 * onCreate instead rebuilds the file item from the host activity's file path. onCreateDialog
 * inflates the layout and binds the views, onActivityCreated fills them through setDetails, and a
 * configuration change reloads the labels and placeholders through refreshTitle. Most values are
 * wrapped in an italic span, and missing ones appear as the Unknown string.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.PreviewManager;
import com.privenex.common.UDM;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileIcon;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;

import java.io.File;
import java.util.Locale;

public class UiFileInfoFragment extends DialogFragment implements UDM.USER_DEFINE_MESSAGE
{
    public static final String TAG = "UiFileInfoFragment";

    /**
     * The share-created row has a label, a value and a holder; setDetails toggles the holder's
     * visibility to show or hide the whole row.
     */
    private TextView mShareCreatedTitleView;
    private TextView mShareCreateView;
    private View mShareCreatedHolder;

    /**
     * Root of the inflated layout, set in onCreateDialog. Every findViewById in initializeControls
     * searches it, so it must be set first.
     */
    private View mView;
    // controls
    private TextView mNameViewTitle;
    private TextView mNameView;

    private TextView mTypeTitleView;
    private TextView mTypeView;

    private TextView mLocationTitleView;
    private TextView mLocationView;

    private TextView mSizeTitleView;
    private TextView mSizeView;

    /**
     * Each metadata row has a holder view, a label and a value, so the whole row can be shown or
     * hidden through the holder.
     */
    private View mDocTitleHolder;
    private TextView mDocTitleTitleView;
    private TextView mDocTitleView;

    private View mWriterHolder;
    private TextView mWriterTitleView;
    private TextView mWriterView;

    private View mLastModifiedHolder;
    private TextView mLastModifiedTitleView;
    private TextView mLastModifiedView;

    private View mLastModifiedUserHolder;
    private TextView mLastModifiedUserTitleView;
    private TextView mLastModifiedUserView;

    private View mPageNumberHolder;
    private TextView mPageNumberTitleView;
    private TextView mPageNumberView;

    private View mWordNumberHolder;
    private TextView mWordNumberTitleView;
    private TextView mWordNumberView;

    private View mCharacterNumberHolder;
    private TextView mCharacterNumberTitleView;
    private TextView mCharecterNumberView;

    private View mCharacterNumberWithoutSpaceHolder;
    private TextView mCharacterNumberWithoutSpaceTitleView;
    private TextView mCharecterNumberWithoutSpaceView;

    /**
     * Metadata supplied by the setters. The strings are null when absent and the counts stay 0
     * unless set, and they reach the screen only if set before onActivityCreated runs.
     */
    private String mAuthor;
    private String mTitle;
    private String mLastModifier;
    private int mPageNumber;
    private int mWordNumber;
    private int mCharacterNumber;
    private int mCharacterNumberWithoutSpace;

    private Activity m_oActivity;
    private Locale m_oLocaleType = null;
    private FmFileItem mFileItem;
    private boolean mbLandscape;
    /**
     * Location text computed in setDetails. It stays null for missing, new and restored items, and
     * refreshTitle takes null as the cue to show Unknown.
     */
    private String mPath;

    /**
     * The new-document flag replaces name, location, size and date with the not-saved text; the
     * restored flag replaces only the location.
     */
    private boolean mbNewDocument;
    private boolean mbRestoredDocument;
    
    /**
     * When true, the shown name loses its extension and the icon is taken from the extension of
     * mPoFormatPath.
     */
    private boolean mIsPoFormat = false;
    private String mPoFormatPath;
    
    /**
     * The system calls this no-argument form when it recreates the fragment. The block runs only
     * if getActivity() already returns a host; a host of any other type returns early with
     * mFileItem null, and onCreate repeats the lookup once attached.
     */
    public UiFileInfoFragment(){
    	super();
    	Activity activity = getActivity();
    	File oFile = null;
    	String szFileFullPath = null; 
    	if(activity != null){
	    	if(activity instanceof UxTextEditorActivity)	// dialog가 재 생성 될때는 UiFileInfoFragment 생성자로 동작한다.(Activity recreate 이므로)
	    		szFileFullPath = ((UxTextEditorActivity) getActivity()).getTextFilePath();
	    	else if(activity instanceof UxDocViewerBase)
	    		szFileFullPath = ((UxDocViewerBase) getActivity()).getFilePath();
	    	else
	    		return;
	    	
	    	// A null path from the host would make the File constructor throw NullPointerException
	    	// here; onCreate guards against that case.
	    	oFile = new File(szFileFullPath);
	    	mFileItem = new FmFileItem(oFile);
    	}
    }
    
    /**
     * Stores the arguments only in fields, so none of them survive recreation, and the recreation
     * path rebuilds just mFileItem and leaves mIsPoFormat false.
     */
    public UiFileInfoFragment(FmFileItem fileItem, boolean a_bLandscape, boolean isPoFormat, String poFormatPath){
    	mFileItem = fileItem;
    	mbLandscape = a_bLandscape;
    	mIsPoFormat = isPoFormat;
    	mPoFormatPath = poFormatPath;
    }
    
    /** 파일 정보와 PO 포맷 정보를 설정해서 이 클래스의 instance를 생성함. */
    public static UiFileInfoFragment newInstance(FmFileItem fileItem, boolean a_bLandscape, boolean isPoFormat, String poFormatPath){
    	// Rejects a null item up front; otherwise setDetails would fill every row with Unknown.
    	if(fileItem == null)
    		throw new IllegalArgumentException("path should not be null");

    	UiFileInfoFragment oUiFileInfoFragment = new UiFileInfoFragment(fileItem, a_bLandscape, isPoFormat, poFormatPath);

    	return oUiFileInfoFragment;
    }

    public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// On recreation the no-argument constructor ran before the fragment was attached, so the
		// file item is built here from the activity instead.
		if(savedInstanceState != null && mFileItem == null){
			Activity activity = getActivity();
			String szFileFullPath = null;
			// If the host is neither type, the path stays null and mFileItem stays null, so
			// setDetails shows Unknown in every basic row.
			if(activity instanceof UxTextEditorActivity)
				szFileFullPath = ((UxTextEditorActivity) activity).getTextFilePath();
			else if(activity instanceof UxDocViewerBase)
				szFileFullPath = ((UxDocViewerBase) activity).getFilePath();
			if(szFileFullPath != null)
				mFileItem = new FmFileItem(new File(szFileFullPath));
		}
	}

    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	
    	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	// Inflated without a parent; the dialog built next hosts the view.
    	mView = inflater.inflate(R.layout.frame_activity_doc_file_info, null);
        Dialog dialog = DlgFactory.createDefaultDialogWithView(
        		getActivity(), getString(R.string.file_info_doc_info), 0, null, null, null, null, mView, true, null);
    	
    	// Binds the fields now, before onActivityCreated calls setDetails, which writes into all
    	// of them.
    	initializeControls();
    	return dialog;
    }

	/**
	 * Looks up every holder, label and value view in mView, so it must follow the inflation.
	 * refreshTitle and setDetails dereference these fields without null checks, apart from the
	 * four checked in refreshTitle.
	 */
	private void initializeControls()
    {
        // controls
        mNameViewTitle = (TextView) mView.findViewById(R.id.info_name_title);
        mNameView= (TextView) mView.findViewById(R.id.info_name);
        mTypeView= (TextView) mView.findViewById(R.id.info_type);
        mLocationView= (TextView) mView.findViewById(R.id.info_location);
        mSizeView= (TextView) mView.findViewById(R.id.info_size);

        mDocTitleHolder = mView.findViewById(R.id.info_doc_title_holder);
        mDocTitleView = (TextView) mView.findViewById(R.id.info_doc_title);

        mWriterHolder = mView.findViewById(R.id.info_writer_holder);
        mWriterView= (TextView) mView.findViewById(R.id.info_writer);

        mShareCreatedHolder = mView.findViewById(R.id.info_share_created_holder);
        mShareCreatedTitleView  = (TextView) mView.findViewById(R.id.info_share_created_title);
        mShareCreateView= (TextView) mView.findViewById(R.id.info_share_created);

        mLastModifiedHolder = mView.findViewById(R.id.info_last_modified_holder);
        mLastModifiedView= (TextView) mView.findViewById(R.id.info_last_modified);

        mLastModifiedUserHolder = mView.findViewById(R.id.info_last_modified_user_holder);
        mLastModifiedUserView= (TextView) mView.findViewById(R.id.info_last_modified_user);

        mPageNumberHolder = mView.findViewById(R.id.info_page_number_holder);
        mPageNumberView= (TextView) mView.findViewById(R.id.info_page_number);

        mWordNumberHolder = mView.findViewById(R.id.info_word_number_holder);
        mWordNumberView= (TextView) mView.findViewById(R.id.info_word_number);

        mTypeTitleView = (TextView) mView.findViewById(R.id.info_type_title);
        mLocationTitleView = (TextView) mView.findViewById(R.id.info_location_title);
        mSizeTitleView  = (TextView) mView.findViewById(R.id.info_size_title);
        mDocTitleTitleView = (TextView) mView.findViewById(R.id.info_doc_title_title);
        mWriterTitleView = (TextView) mView.findViewById(R.id.info_writer_title);
        mLastModifiedTitleView = (TextView) mView.findViewById(R.id.info_last_modified_title);
        mLastModifiedUserTitleView = (TextView) mView.findViewById(R.id.info_last_modified_user_title);
        mPageNumberTitleView = (TextView) mView.findViewById(R.id.info_page_number_title);
        mWordNumberTitleView = (TextView) mView.findViewById(R.id.info_word_number_title);

        mCharacterNumberHolder = mView.findViewById(R.id.info_character_number_holder);
        mCharacterNumberTitleView = (TextView) mView.findViewById(R.id.info_character_number_title);
        mCharecterNumberView= (TextView) mView.findViewById(R.id.info_character_number);

        mCharacterNumberWithoutSpaceHolder = mView.findViewById(R.id.info_character_number_without_space_holder);
        mCharacterNumberWithoutSpaceTitleView = (TextView) mView.findViewById(R.id.info_character_number_without_space_title);
        mCharecterNumberWithoutSpaceView = (TextView) mView.findViewById(R.id.info_character_number_without_space);
    }

    public void onActivityCreated(Bundle arg0)
	{
		super.onActivityCreated(arg0);
		// Runs after onCreateDialog has bound the views, so setDetails can fill every row. Because
		// it runs once per creation, setter calls made after this point do not reach the screen.
		setDetails();
	}

    /**
     * Reloads the labels from resources so that a resource change, such as a locale switch, shows
     * up in the open dialog.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
		refreshTitle();
    }

    /**
     * Resets every label and the dialog title from resources, then re-applies the Unknown
     * placeholder where data is missing. Values that setDetails wrote for present data are left as
     * they are.
     */
    public void refreshTitle(){

		mTypeTitleView.setText(R.string.string_fileinfo_type);
		mLocationTitleView.setText(R.string.string_fileinfo_location);
		mSizeTitleView.setText(R.string.string_fileinfo_size);
		mDocTitleTitleView.setText(R.string.string_fileinfo_title);
		mWriterTitleView.setText(R.string.stirng_fileinfo_writer);
		mLastModifiedTitleView.setText(R.string.string_fileinfo_last_modified);
		mLastModifiedUserTitleView.setText(R.string.string_fileinfo_last_modified_user);
		mPageNumberTitleView.setText(R.string.string_fileinfo_page_number);
		mWordNumberTitleView.setText(R.string.string_fileinfo_word_number);
		mCharacterNumberTitleView.setText(R.string.string_fileinfo_character_number);
		mCharacterNumberWithoutSpaceTitleView.setText(R.string.string_fileinfo_character_number_without_space);
		mNameViewTitle.setText(R.string.name);
		mShareCreatedTitleView.setText(R.string.shareCreated);

    	getDialog().setTitle(R.string.file_info_doc_info);
    	// mPath stays null for missing, new and restored items, so a configuration change replaces
    	// their location text, including the not-saved text, with Unknown.
    	if(mFileItem == null || mPath == null)
    		mLocationView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
    	// Metadata left null is shown as Unknown again; a set title, author or last editor keeps
    	// the text setDetails wrote.
    	if(mTitle == null && mDocTitleView != null)
			mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
    	if(mAuthor == null && mWriterView != null)
				mWriterView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
    	if(mLastModifier == null && mLastModifiedUserView != null)
    		mLastModifiedUserView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));

    }

	/**
	 * Wraps the text in a SpannableString with one italic span from 0 to its length. A null input
	 * is first replaced by the Unknown string, so callers can pass nullable values such as a drive
	 * path.
	 */
	private CharSequence setTextStyleItalic(CharSequence text){
		if( text == null)
			text = getActivity().getString(R.string.string_file_info_Unknown);
		
		StyleSpan	style = new StyleSpan(  Typeface.ITALIC);
		SpannableString str = new SpannableString(text);
		str.setSpan(style, 0, text.length(), 0);
		return str;
	}
	/**
	 * Fills the rows in three tiers: no file item, new document, or saved file. Then, for any
	 * non-null item, it adds metadata rows chosen by the item's extension type code.
	 */
	private void	setDetails()
	{
		if( mFileItem == null)
		{
			// The name is set as plain text, while the other Unknown values are italic.
			mNameView.setText(getActivity().getString(R.string.string_file_info_Unknown));
			mTypeView.setText(setTextStyleItalic(getString(R.string.string_file_info_Unknown)));
			mLocationView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_Unknown)));
			mSizeView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_Unknown)));			
			mLastModifiedView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_Unknown)));
		}
		else
		{
			// The type is filled even for new documents, since it comes only from the item's
			// extension.
			mTypeView.setText(setTextStyleItalic(mFileItem.getFileExtName()));
			
			if( mbNewDocument)
			{
				mNameView.setText(getActivity().getString(R.string.string_file_info_not_save_file));
				mLocationView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_not_save_file)));
				mSizeView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_not_save_file)));			
				mLastModifiedView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_not_save_file)));
			}
			else
			{	
				mFileItem.getFileExtType();
				String strFileName = mFileItem.getFullFileName();
				// The PO format extension is removed from the shown name before any further
				// trimming.
				strFileName = PoLinkConvertUtils.removePoFormatExtension(strFileName);
				
				// For PO format, the remaining extension is also stripped and the icon resource ID
				// is taken from mPoFormatPath's extension, so the name and icon follow that path's
				// format rather than the item's own extension.
				if(mIsPoFormat){
					String strExtType = FmFileUtil.getFileExtString(mPoFormatPath);
					int iExtType = FmFileUtil.getExtType(mPoFormatPath);
					strFileName = FmFileUtil.getFilenameWithoutExt(strFileName);
					mFileItem.m_nResourceID = FmFileIcon.getFileResID(strExtType);
				}
				
				mNameView.setText(strFileName);
				

				if(mbRestoredDocument)
				{
					mLocationView.setText(setTextStyleItalic(getActivity().getString(R.string.string_file_info_not_save_file)));
				}
				else
				{
					// Starts from the item's drive path. Later steps may replace it with
					// owner-drive text or, for pro users, a shared or recent label.
					String path = mFileItem.getPoDrivePath();
					
					// For a file shared by someone else with a known owner, the location names
					// that owner: a format string chosen by user kind gets ownerName substituted.
					if (mFileItem.shared && !mFileItem.isMyFile && mFileItem.ownerName != null) {
												
						String drive = getString(R.string.doc_ownerdrive);
						
						if (PoLinkUserInfo.getInstance().isOrangeUser()) {
							drive = getString(R.string.orange_doc_ownerdrive);
						} else if ( PoLinkUserInfo.getInstance().isOrangeProUser() ) {
							drive = getString(R.string.orange_pro_search_shared_file_path);
						}
						
						path = String.format(drive, mFileItem.ownerName);
					}
					
					// For pro users, drive or inbox files show either the owner's shared path or
					// the recent label, and this overrides the owner text chosen above.
					if(PoLinkUserInfo.getInstance().isOrangeProUser() ) {
						if(mFileItem.m_strPoDrivePath != null && (mFileItem.m_strPoDrivePath.contains(getString(R.string.polarisdrive)) || mFileItem.m_strPoDrivePath.equals("PATH://drive/Inbox/"))){
							if(mFileItem.isShareReceivedFile() && mFileItem.ownerName != null) {
								path = String.format(getString(R.string.orange_pro_search_shared_file_path), mFileItem.ownerName);
							}else {
								path = getString(R.string.recent);
							}


						}
					}					
					// Conversion runs only on a non-null path. The result is shortened with
					// getFilePath when it still contains the drive name.
					if(path != null){
						path = PoLinkConvertUtils.convertToPoLinkPath(getActivity(),path);
					}
					if(path != null && path.contains(getActivity().getString(R.string.polarisdrive))){
						path = FmFileUtil.getFilePath(path);
					}
					// Guest 사용자일 경우 드라이브 경로를 노출하지 않음
					mPath = path;
					// A null path still shows as italic Unknown through setTextStyleItalic, while
					// mPath keeps the null for refreshTitle.
					mLocationView.setText(setTextStyleItalic(path));
					// The label and value are hidden separately, because the location row has no
					// holder field.
					if(PoLinkUserInfo.getInstance().isGuestUser() == true && !TextUtils.isEmpty(mFileItem.m_strPoDrivePath) && mFileItem.m_strPoDrivePath.contains(getString(R.string.polarisdrive))){
						mLocationTitleView.setVisibility(View.GONE);
						mLocationView.setVisibility(View.GONE);
					}
				}

				// Size is taken from the item's own size string, with no check for the PO format
				// path.
				mSizeView.setText(setTextStyleItalic(mFileItem.getSizeString()));
				// A share-created time of 0 or less hides the whole row.
				if(mFileItem.shareCreateItem > 0)  {
				    mShareCreatedHolder.setVisibility(View.VISIBLE);
				    mShareCreateView.setText(setTextStyleItalic(mFileItem.getDateString(getActivity(),mFileItem.shareCreateItem)));
				} else {
				    mShareCreatedHolder.setVisibility(View.GONE);
				}

				// A null date string hides the last-modified row; otherwise the date string is
				// fetched a second time for display.
				if (mFileItem.getDateString(getActivity())==null) {
					mLastModifiedHolder.setVisibility(View.GONE) ;
				} else {
					mLastModifiedHolder.setVisibility(View.VISIBLE) ;
					mLastModifiedView.setText(setTextStyleItalic(mFileItem.getDateString(getActivity())));
				}

				
			}
			
			// The extension type codes in this first group show title, author and last editor,
			// each as Unknown when null, plus page, word and character counts taken straight from
			// the int fields.
			if(  mFileItem.getFileExtType() == 4
				|| mFileItem.getFileExtType() == 24
				|| mFileItem.getFileExtType() == 37
				|| mFileItem.getFileExtType() == 38
				|| mFileItem.getFileExtType() == 11)
			{

				if(mTitle == null){
					mDocTitleHolder.setVisibility(View.VISIBLE);
					mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mDocTitleHolder.setVisibility(View.VISIBLE);
					mDocTitleView.setText(setTextStyleItalic(mTitle));	//doc title check
				}
				if(mAuthor == null){
					mWriterHolder.setVisibility(View.VISIBLE);
					mWriterView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mWriterHolder.setVisibility(View.VISIBLE);
					mWriterView.setText(setTextStyleItalic(mAuthor));	//author check
				}
				if(mLastModifier == null){
					mLastModifiedUserHolder.setVisibility(View.VISIBLE);
					mLastModifiedUserView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mLastModifiedUserHolder.setVisibility(View.VISIBLE);
					mLastModifiedUserView.setText(setTextStyleItalic(mLastModifier));	//Last editor check
				}
				// Counts are printed as decimal text with no check, so an unset count shows 0 and,
				// for example, setWordNumber(1200) shows 1200.
				mPageNumberHolder.setVisibility(View.VISIBLE);
				mPageNumberView.setText(setTextStyleItalic(Integer.toString(mPageNumber)));
				mWordNumberHolder.setVisibility(View.VISIBLE);
				mWordNumberView.setText(setTextStyleItalic(Integer.toString(mWordNumber)));
				mCharacterNumberHolder.setVisibility(View.VISIBLE);
				mCharecterNumberView.setText(setTextStyleItalic(Integer.toString(mCharacterNumber)));
				mCharacterNumberWithoutSpaceHolder.setVisibility(View.VISIBLE);
				mCharecterNumberWithoutSpaceView.setText(setTextStyleItalic(Integer.toString(mCharacterNumberWithoutSpace)));
			}
			else if(  mFileItem.getFileExtType() == 18
					|| mFileItem.getFileExtType() == 19
					|| mFileItem.getFileExtType() == 39
					|| mFileItem.getFileExtType() == 19
					|| mFileItem.getFileExtType() == 26
					|| mFileItem.getFileExtType() == 36
					|| mFileItem.getFileExtType() == 20
					|| mFileItem.getFileExtType() == 25)
			{
				// This second group fills the same title, author and last-editor rows but no
				// counts.
				if(mTitle == null){
					mDocTitleHolder.setVisibility(View.VISIBLE);
					mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mDocTitleHolder.setVisibility(View.VISIBLE);
					mDocTitleView.setText(setTextStyleItalic(mTitle));	//title check
				}
				
				if(mAuthor == null){
					mWriterHolder.setVisibility(View.VISIBLE);
					mWriterView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mWriterHolder.setVisibility(View.VISIBLE);
					mWriterView.setText(setTextStyleItalic(mAuthor));	//author check
				}
				
				if(mLastModifier == null){
					mLastModifiedUserHolder.setVisibility(View.VISIBLE);
					mLastModifiedUserView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mLastModifiedUserHolder.setVisibility(View.VISIBLE);
					mLastModifiedUserView.setText(setTextStyleItalic(mLastModifier));	//Last editor check
				}
			}
			else if(mFileItem.getFileExtType() == 17)
			{
				// Type 17 takes its title from the core engine instead of mTitle, so setTitle has
				// no effect for it, and only the title row is filled.
				String Title = CoCoreFunctionInterface.getInstance().getPdfTitle();
				String Author = CoCoreFunctionInterface.getInstance().getPdfAuthor();

				if(Title == null){
					mDocTitleHolder.setVisibility(View.VISIBLE);
					mDocTitleView.setText(setTextStyleItalic(getResources().getString(R.string.string_file_info_Unknown)));
				}
				else{
					mDocTitleHolder.setVisibility(View.VISIBLE);
					mDocTitleView.setText(setTextStyleItalic(Title));	//doc title check
				}

				
			}
		}
	}
	
	public void setActivity( Activity a_oActivity )
	{
		m_oActivity = a_oActivity;
	}

	/**
	 * Stored as given, with no range check; the value is shown only by the first type group in
	 * setDetails.
	 */
	public void setPageNumber(int a_nPageNumber)
	{
		mPageNumber = a_nPageNumber;
	}

	public void setWordNumber(int a_nWordNumber)
	{
		mWordNumber = a_nWordNumber;
	}
	public void setCharacterNumber(int a_nCharcterNumber)
	{
		mCharacterNumber = a_nCharcterNumber;
	}
	
	public void setCharacterNumberWithoutSpace(int a_nCharcterNumber)
	{
		mCharacterNumberWithoutSpace = a_nCharcterNumber;
	}
	
	/**
	 * Empty and null both become null, which the display code shows as Unknown; for example,
	 * setTitle("") shows Unknown, while setTitle("Q3") shows Q3.
	 */
	public void setTitle(String a_sTitle)
	{
		if (a_sTitle == null || a_sTitle.length() == 0)
			mTitle = null;
		else
			mTitle = a_sTitle;
	}
	
	/**
	 * Same empty-to-null rule as setTitle, so an empty author shows as Unknown.
	 */
	public void setAuthor(String a_sAuthor)
	{
		if (a_sAuthor == null || a_sAuthor.length() == 0)
			mAuthor = null;
		else
			mAuthor = a_sAuthor;
	}
	
	/**
	 * Same empty-to-null rule, which feeds the last-editor row.
	 */
	public void setLastEditor(String a_sLastEditor)
	{
		if (a_sLastEditor == null || a_sLastEditor.length() == 0)
			mLastModifier = null;
		else
			mLastModifier = a_sLastEditor;
	}
	
	/**
	 * Takes a boxed Boolean, so a null argument throws NullPointerException when it is unboxed
	 * into the field.
	 */
	public void setNewDocument( Boolean a_bNewDocument)
	{
		mbNewDocument = a_bNewDocument;
	}
	
	/**
	 * Only the location shows the not-saved text; name, size and dates still come from the file
	 * item.
	 */
	public void setRestoredDocument( boolean a_bRestoredDocument)
	{
		mbRestoredDocument = a_bRestoredDocument;
	}
	
	 /**
	  * Builds a path from the item's directory and name plus a .txt suffix, so directory /a and
	  * name b give /a/b.txt. It returns the bitmap that PreviewManager's getPreview produces for
	  * that file at 130 by 184.
	  */
	 private Bitmap getThumbnailTextFile()
	    {
	 	   String fileName = mFileItem.getPath() + "/" + mFileItem.getFileName() + ".txt";		
	        
	    	PreviewManager oPreviewManager = new PreviewManager(getActivity(), fileName, 130, 184, 1);
	        Bitmap oBitmap = Bitmap.createBitmap(130, 184, Bitmap.Config.RGB_565);
	        oBitmap = oPreviewManager.getPreview();
	        
	        return oBitmap;
	    }
}
