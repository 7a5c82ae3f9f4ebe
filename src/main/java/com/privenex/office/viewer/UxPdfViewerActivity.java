/*
 * Runs the PDF viewer screen: it opens a PDF, shows and edits its annotations, searches text, and
 * saves the document manually or by autosave. onCreate builds the PDF object processor, the engine
 * callback and the gesture detector, and registers them with the shared core interface. The engine
 * then reports back through handleMessage by negative message codes, and the activity updates
 * progress, thumbnails, toasts and save results there. Every save path (requestSave, doSave, the
 * save dialog, OnFilePathSelected, autosave) ends in an engine save whose result arrives as
 * message -269 or -1555. That result calls onSaveThenProc, which reads m_eSavingType to decide
 * whether to upload, close, email or only retitle. Annotation state lives in
 * m_oSelectedAnnotation, m_oAnnotationFreeMulit and several boolean flags that the tap, selection
 * and back-key handlers read before acting.
 */
package com.privenex.office.viewer;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UDM;
import com.privenex.common.UserClasses.VIEW_MODE;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.helpers.PhClipboardHelper;
import com.privenex.common.objects.Annotation;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.office.animation.AnimationDelegateEx;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.EvPDFObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxPdfViewerGestureDetector;
import com.privenex.office.gesture.UxViewerGestureDetector;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.pdf.EvAnnotationManager;
import com.privenex.office.pdf.UiPDFAnnotatioinListview;
import com.privenex.office.pdf.pdftooffice.PdfToOfficeErrorDlg;
import com.privenex.office.pdf.pdftooffice.PdfToOfficeErrorDlg.ErrorType;
import com.privenex.office.ribbon.RibbonProvider;
import com.privenex.office.saf.SafCopyThread;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.texteditor.UiDictionaryFragment;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiPDFAnnotationBorderColorPaletteFragment;
import com.privenex.office.uxcontrol.fragment.common.UiPdfAnnotationNoteFragment;
import com.privenex.office.uxcontrol.fragment.pdf.UiPdfAnnotationFillColorPaletteFragment;
import com.privenex.office.uxcontrol.fragment.pdf.UiPdfPropertyFragment;
import com.privenex.office.uxcontrol.inlinepopup.UiInlinePopup;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction.FunctionType;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction.InlineType;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.UiPDFFindCallback;
import com.privenex.office.uxcontrol.uicontrol.UiTableOfContentsDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment.SaveMode;
import com.privenex.office.uxcontrol.uicontrol.common.UiPDFViewerToolbar;
import com.privenex.office.uxcontrol.uicontrol.common.UiPopupIndicator;
import com.privenex.office.uxcontrol.uicontrol.common.UiWikiDictionary;
import com.privenex.office.uxcontrol.uicontrol.common.memo.UiPdfAnnotationMemoDialog;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiAnnotationDialogLayout;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiPdfHorizontalThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiPdfThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.pdf.UiPdfThumbnailPanelBase;
import com.privenex.office.uxcontrol.uicontrol.pdf.helper.UiPdfAnnotationDialogHelper;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;
import com.privenex.office.uxcontrol.uiunit.UiUnitBuilder;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Dialog;
import com.privenex.service.wrapper.ActPOWrapper;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.UtilShareAPI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class UxPdfViewerActivity extends UxDocViewerBase implements UDM.USER_DEFINE_MESSAGE, EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener, UxSurfaceView.OnSurfaceChangedListener, E.EV_EDIT_OBJECT_TYPE, E.EV_ERROR_CODE, E.EV_VIEW_MODE, UiFileSaveDialogFragment.OnSavePathDialogListener{

	public static final String TAG = "UxPdfViewerActivity";
	private static final String LOG_CAT_TAGS = "AnnotationManager";

	/**
	 * Values for mMoreMenu: setMoreMenu stores one of them, and OnEditCopyCut reads it and resets
	 * it to NO_MORE, so each request is used once; NO_MORE and any unknown value send the text to
	 * the clipboard helper instead.
	 */
	private static final int NO_MORE = 0;
	private static final int MORE_SHARE = 1;
	private static final int MORE_GOOGLE_SEARCH = 2;
	private static final int MORE_WIKI_SEARCH = 3;
	private static final int MORE_DIC_SEARCH = 4;
	
	/**
	 * Pdf only, annotation style type define
	 * 
	 */
	public static final int ANNOT_STYLE_TEXT_HIGHLIGHT				= 2;
	/**
	 * Style codes compared with Annotation.getStyle() in showAnnotationAttribues and
	 * onCreateAnnotation, and with the style argument of onSelectAnnotation, which picks the
	 * inline popup and palette by these numbers.
	 */
	public static final int ANNOT_STYLE_TEXT_UNDERLINE				= 3;
	public static final int ANNOT_STYLE_POLYGON						= 7;
	public static final int ANNOT_STYLE_POLYLINE					= 8;
	public static final int ANNOT_STYLE_FREETEXT					= 10;
	public static final int ANNOT_STYLE_TEXT_CANCELLINE 			= 12;
	public static final int ANNOT_STYLE_STAMP						= 13;
	public static final int ANNOT_STYLE_FREE_DRAW					= 15;
	public static final int ANNOT_STYLE_POPUP						= 16;
	public static final int ANNOT_STYLE_STICKY_NOTE					= 26;
	public static final int ANNOT_STYLE_SHAPE_LINE					= 27;
	public static final int ANNOT_STYLE_SHAPE_RECTANGLE				= 28;
	public static final int ANNOT_STYLE_SHAPE_OVAL					= 29;	
	public static final int ANNOT_STYLE_POLYGON_CLOUDE				= 30;	

	/**
	 * OnEditCopyCut builds oDialog and fills TempText, and mOnItemClickListener later hides that
	 * dialog and acts on the same TempText, so both must be set before a list item can be clicked.
	 */
	private UiUnit_Dialog oDialog;
	private String TempText;
	
	private UxViewerCoreStatusHelper m_oCoreStatusHelper;
	private UiFileSaveDialogFragment m_oFileSaveDialog;
	/**
	 * Holds this activity. It is assigned before super.onCreate because, as the comment in
	 * onCreate says, code run from there reaches it through the ribbon status listener.
	 */
	private UxPdfViewerActivity m_oViewer = null;
	ICoPdfViewerCB m_oPdfViewerCB = null;
	/**
	 * Mirrors what was last sent to m_oCoreInterface.setAnnotationVisible; showAnnotation and
	 * onAnnotation keep the two in step, and the scroll listener uses it to decide whether to hide
	 * the note popup.
	 */
	private boolean mAnnotationVisible = false;
	/**
	 * True while reflow-text mode is on; setReflowText toggles it, and tap, double-tap and
	 * right-click handlers skip annotation positioning while it is set.
	 */
	private boolean mReflow = false;
	protected int mMoreMenu;
	private UiFindCallback m_oFindActionCB = null;
	private UiPDFViewerToolbar m_oPDFViewerToolbar = null;	//action toolbar	
	private UiDictionaryFragment m_oDictionaryFragment;
	private final boolean m_bisOrientationChanged = false;
	RelativeLayout mAutoSaveProgress;
	private final boolean mIsBackPressSave = false;
	private UiMessageDialog m_oMessageDialog;
	/**
	 * Tracks whether the annotation list panel is open; setAnnotationListVisible and
	 * setAnnotationVisible write it, and actionbarShowHideAble refuses to toggle the action bar
	 * while it is true.
	 */
	private boolean m_bAnnotationListVisible = false;
	/**
	 * Set to true by onSelectAnnotation through setStateSingleTapPopupInvisible; while true,
	 * OnSingleTap and OnMouseRightClick ignore taps, so selecting an annotation does not also
	 * record an insert position.
	 */
	private boolean m_bSelectedAnnotation = false;
	private boolean m_bCalledAnnotationCallback = false;
	private boolean m_bSingleMode = false;	
	private EvAnnotationManager m_oEvAnnotationManager = null;
	private UiPdfAnnotationDialogHelper m_oAnnotationDialogHelper = null;
	private UiPdfAnnotationMemoDialog m_oAnnotationDialogForPhone = null;	
	private UiPDFAnnotatioinListview m_oUiAnnotationListView = null;
	
	private String m_strSaveTempPath;
	protected UiPopupIndicator m_oIndicator = null;
	// sticky note
	private boolean m_bCreateStickyNote;
	/**
	 * Page position recorded by single tap, right click, double tap or setTempPos;
	 * insertAnnotation creates the sticky note at this point.
	 */
	private int m_nInsertAnnotationPosX;
	private int m_nInsertAnnotationPosY;
	private Annotation m_oSelectedAnnotation;
	/**
	 * Bounds of a multi-object selection in pen mode 9, set by OnSelectAnnots; showInlinePopup
	 * centres the popup on it and deleteAnnotation uses it when no single annotation is selected.
	 */
	private Rect m_oAnnotationFreeMulit = null;
	/**
	 * One-shot flag: setSingleTapInPDF arms it and OnSingleTap clears it after one use, so only
	 * the tap it was armed for records a position and may open the text popup.
	 */
	private boolean m_bSingleTapInPDF = false;
	private LinearLayout m_oHolder;
	private UiPdfHorizontalThumbnailPanel mPdfHPanel;
	private UiPdfThumbnailPanel mPdfPanel;
	private ImageButton menuInsertAnnotation;
	protected ImageButton menuUndo = null;
	protected ImageButton menuRedo = null;
	protected TextView mEditModeChange = null;
	private int m_bOrientationType;
	
	ArrayList<UiPdfThumbnailPanelBase.PageItem> m_oItems = new ArrayList<>();

	//zoom control
	private boolean misZoomChangedByUser = false;

	/**
	 * Called when an annotation note popup closes with its edited text; it writes the text,
	 * colour, opacity and fill colour to the engine and the annotation manager.
	 */
	UiPdfAnnotationDialogHelper.OnDismissPopup m_oDismissAnnotationPopupListener = new UiPdfAnnotationDialogHelper.OnDismissPopup() {
		
		@Override
		public void onDismissPopup(Annotation item, String text) {
			
			// Skips the update when the manager no longer holds the item, for example after it was
			// deleted while its popup was open, so the engine is never given a stale annotation.
			if (m_oEvAnnotationManager.hasAnnotationItem(item.getAnnotItem())) {
				m_oCoreInterface.updateAnnotation(item.getAnnotItem(), text, item.getColor(), item.getOpacity(), item.getFillColor());
		
				item.setText(text);
				m_oEvAnnotationManager.updateAnnotation(item);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_CAT_TAGS, "PDF_onCreate");
		setDocType(5);
		// Set before super.onCreate: the ribbon's navigation bar status listener, run from there,
		// hands it to the status helper.
		m_oViewer = this;

		super.onCreate(savedInstanceState);
		
		// These objects are built after super.onCreate and in this order: each later one is handed
		// m_oSurfaceView or mEvViewerObjectProc created just above it.
		mEvViewerObjectProc = new EvPDFObjectProc(this, m_oSurfaceView, getDocType());
		mInlinePopup = new UiInlinePopup(this, mEvViewerObjectProc);
		m_oClipBoard = new PhClipboardHelper(this, m_nDocExtensionType);
		m_oPdfViewerCB = new ICoPdfViewerCB(m_oSurfaceView,this,  (EvPDFObjectProc)mEvViewerObjectProc);
		// The same PDF callback object is registered in the first and last listener slots;
		// setEvListener repeats this exact call when the listeners must be set again.
		m_oCoreInterface.setListener(m_oPdfViewerCB, null, null, null, null, m_oPdfViewerCB);
        m_oSurfaceView.setObjectHandler(mEvViewerObjectProc);
        m_oGestureDetector = new UxPdfViewerGestureDetector(this, m_oSurfaceView, mEvViewerObjectProc, this);
        ((UxPdfViewerGestureDetector)m_oGestureDetector).setOnScrollListener(new UxPdfViewerGestureDetector.OnScrollListener() {
			
			@Override
			public void onScroll() {
				if(mAnnotationVisible == true){
					hideAnnotationNote();
				}
			}
		});
		    
		// The popup indicator is added as an extra content view with wrap-content size and shared
		// with the object processor, which positions it; it starts without always-show.
		m_oIndicator = new UiPopupIndicator(this);
		mEvViewerObjectProc.setIndicator(m_oIndicator);
		FrameLayout.LayoutParams oParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addContentView(m_oIndicator, oParam);
		m_oIndicator.alwaysShow(false);
		m_oSurfaceView.setOnCreateContextMenuListener(this);	
		
		// The document is not opened here; openDocument(false) runs only when the surface view
		// reports it is ready, so the engine has a surface to draw on.
		m_oSurfaceView.setOpenDocumentListener(new UxSurfaceView.OpenDocumentListener() {
			
			@Override
			public void onReadyToOpenDocument() {
				openDocument(false);
			}
		});
				
		// m_oViewer is this, assigned before super.onCreate.
		m_oViewer.setSelectionMode(true);
		
		m_oPDFViewerToolbar = new UiPDFViewerToolbar(this);
		m_oFindActionCB = new UiPDFFindCallback(this);

		// These three view IDs form the keyboard tab-focus groups for the document view and the
		// two right-hand panels.
		int nTabGroup[] = new int[] {R.id.holder_layout_word_document_view, R.id.right_panel, R.id.right_panel_annotation};
		setCtrlTabGroups(nTabGroup);

		showPdfThumbnailPanelWithOrientation(false);
		
		// Orientation at creation; onConfigurationChanged keeps it updated as portrait or
		// landscape.
		m_bOrientationType = getResources().getConfiguration().orientation;
	}


	@Override
	public void onDestroy() {
		removeProgress();

		// Same static cleanup as finish(); each isFinish check stops a second finish call when
		// finish() already ran before destruction.
		if (!UiPdfAnnotationDialogHelper.isFinish())
			UiPdfAnnotationDialogHelper.finish();

		if (!UiPDFAnnotatioinListview.isFinish())
			UiPDFAnnotatioinListview.finish();
		
		if (!EvAnnotationManager.isFinish())
			EvAnnotationManager.finish();
		
		// When the activity is destroyed without finishing, finish() was not called, so the
		// autosave timer and listener are released here instead; otherwise finish() already did
		// it.
		if(!isFinishing()) {
			EvAutoSaveProc.getInstance().TimerOff();
			EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);
		}
		
		super.onDestroy();
	}
	
	public void sendUiRunnable(Runnable a_oRunnable) {
		this.runOnUiThread(a_oRunnable);
	}
	
	public void setMoreMenu(int nMore) {
		mMoreMenu = nMore;
	}
	
	@Override
	public void adaptChangedActionbar() {
		// The edit-mode button is shown only for a signed-in, non-guest owner of a file in the
		// cloud storage type checked below who is not on the plan tested by isOrangeProUser;
		// clicking it goes through onActionBarMenuSelected to executePdfToOffice.
		setViewModeActionBarIcon();
		mEditModeChange = (TextView)mActionBarView.findViewById(R.id.change_edit_mode);
		if (mEditModeChange != null) {
			if (!PoLinkUserInfo.getInstance().isOrangeProUser()
					&& getServiceData().getTargetStorageData().getServiceStorageType().equals(PoServiceStorageType.PoLink)
					&& !PoLinkUserInfo.getInstance().isGuestUser()
					&& getServiceData().isMyFile()) {
				mEditModeChange.setOnClickListener(mActionBarMenuClickListener);
				mEditModeChange.setVisibility(View.VISIBLE);
			} else {
				mEditModeChange.setVisibility(View.GONE);
			}
		}
	}

	@Override 	 
	public boolean onCreateOptionsMenu(Menu menu) { 	 
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		// No options menu is shown until the document finishes loading, because the menu items
		// depend on document state.
		if (!m_bLoadComplete) { 
			return false;
		}
		
		return super.onPrepareOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item without handling it, so no menu item reaches the base class
		// from here.
		return true;
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// While the autosave progress view is visible every touch is swallowed; otherwise each
		// touch restarts the autosave timer, so autosave fires only after a period without
		// touches.
		boolean bAutoSaving = isAutoSaving();
		
		if( bAutoSaving == true )
			return true;
		else
			EvAutoSaveProc.getInstance().resetTimer();
		
	  	return super.dispatchTouchEvent(ev);  	
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Key events are also blocked during autosave, but unlike touches they do not reset the
		// autosave timer.
		boolean bAutoSaving = isAutoSaving();
		
		if( bAutoSaving == true )
			return true;
		
	  	return super.dispatchKeyEvent(event);  	
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The timer is turned off and set up again only after load, so returning to the screen
		// starts a fresh autosave interval.
		if (m_bLoadCompleted) {
			EvAutoSaveProc.getInstance().TimerOff();
			EvAutoSaveProc.getInstance().initializeTimer();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		Log.d("EvAutoSavePro", "onPause() - BEFORE - doAutoSave()    isReadOnly() : " + isReadOnly() + "  isSaveAble() : " + EvAutoSaveProc.getInstance().isSaveAble() );
		// Leaving the screen triggers an autosave for editable documents; the timer is stopped
		// first so it cannot fire a second save while doAutoSave waits.
		if(!isReadOnly() && EvAutoSaveProc.getInstance().isSaveAble()) { 
			EvAutoSaveProc.getInstance().TimerOff();
			doAutoSave();
		}
	}
	
	private void setReflowText() {
		
		// Toggles reflow mode; entering it closes annotations, the annotation list, the table of
		// contents and any note, since those are not offered in reflow. The new state is stored in
		// preferences so onLoadCompleteLegacyStep can restore it on the next open.
		mReflow = !mReflow;
		if(mReflow) {
			if(mAnnotationVisible) showAnnotation(false);
			if(m_bAnnotationListVisible) setAnnotationListVisible(false);
			setTOCDialogVisible(false);
			hideAnnotationNote();
		}
		
		m_oCoreInterface.setReflowTextMode();
		
		PreferencesUtil.setAppPreferencesBool(this, "DOC_VIEW_SETTING", "pdf_relowtext", mReflow);
		invalidateOptionsMenu();
	}
	
	public void onUpdateReflowButton() {
			
		// The engine's view status 1 or 4 forces the local reflow flag off, so the flag follows a
		// mode change made by the engine.
		if(m_oCoreInterface.getViewStatus() == 1 || m_oCoreInterface.getViewStatus() == 4){
      		mReflow = false;
		}
	}
	
	public void hideAnnotationNote() {
		
		// Each popup is checked separately for null and showing, so this is safe to call before
		// either popup exists.
		if (m_oAnnotationDialogHelper != null && m_oAnnotationDialogHelper.isShowing())
			m_oAnnotationDialogHelper.removeAllAnnotationPopup();

		if (m_oAnnotationDialogForPhone != null && m_oAnnotationDialogForPhone.isShowing())
			m_oAnnotationDialogForPhone.hide();
	}
	
	public boolean isShowAnnnotationNote(){

		// Phones use the memo dialog and tablets use the dialog helper, so only the popup for the
		// current device type is checked.
		if (mIsPhone) {
			if (m_oAnnotationDialogForPhone != null && m_oAnnotationDialogForPhone.isShowing()) { 
				return true;
			}
		}else{
			if (m_oAnnotationDialogHelper != null && m_oAnnotationDialogHelper.isShowing()) 
				return true;
		}
		
		return false;
	}

	private void OnStartDrawing() {
		// Drawing mode starts only when no animation runs and the action bar is showing; it opens
		// the annotation toolbar, hides the banner and returns the ribbon panel to normal.
		if (!AnimationDelegateEx.isAnimationRunning()) 
		{ 
			if (!getSupportActionBar().isShowing())
				return;
						
			if (m_oPDFViewerToolbar == null)
				m_oPDFViewerToolbar = new UiPDFViewerToolbar(this);
			
			if (!m_oPDFViewerToolbar.isShowing()){
				m_oPDFViewerToolbar.show(true);
			}
			
			hideBanner();
			
			mRibbonProvider.setPanelDocumentNormal();
		}
	}
	
	private void OnStopDrawing() {
		// Hiding the toolbar brings the banner back; showBanner itself also refuses while the
		// toolbar shows.
		if (m_oPDFViewerToolbar != null) {
			if (m_oPDFViewerToolbar.isShowing())
				m_oPDFViewerToolbar.show(false);

			showBanner();
		}
	}
	
	public boolean isPdfViewToolbar() {
		return m_oPDFViewerToolbar != null ? m_oPDFViewerToolbar.isShowing() : false;
	}

	
	public void startPdfFullViewMode(){
		
		if ( DeviceUtil.isPhone( this ) )
		{
			// On phones full mode is entered when the action bar is visible or the device is not
			// in portrait, unless it is landscape with the ribbon tab already hidden. The action
			// bar is hidden only in portrait. Tablets always switch the ribbon to full mode.
			if ( ( getSupportActionBar().isShowing() || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT )
					&& ( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || !mRibbonProvider.isRibbonTabHide() ) )
			{
				setRibbonFullMode( true );
				
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
					hideActionbar();
				}
				notifyIntoFullMode(true);
			}
		}else
			setRibbonFullMode(true);
	}

	
	public void showAnnotation(Annotation annotation, boolean bEditMode)
	{
		UiPdfAnnotationNoteFragment annotFrag = new UiPdfAnnotationNoteFragment(this, annotation);
		annotFrag.show(getSupportFragmentManager(), "UiPdfAnnotationNoteFragment");
	}
	
	public void showAnnotationAttribues()
	{	
				
		//check premium version
		if (isPremiumUserOrLGplan()) 
		{			
			if (!checkUsage()) {
				return;
			}
		}
		
		hideAnnotationNote();
		
		UiCommonBaseFragment fragment = null;
		// Object type 113 with no selected annotation opens only the border colour palette. A
		// sticky note gets the fill palette; text markup, line and free drawing get the border
		// palette; every other style gets the general property panel.
		if (m_oSelectedAnnotation == null && getObjectHandler().getObjectType() == 113) 
		{
			fragment = UiPDFAnnotationBorderColorPaletteFragment.newInstance();
			((UiPDFAnnotationBorderColorPaletteFragment)fragment).hideBackbutton();
		}
		else 
		{
			switch( m_oSelectedAnnotation.getStyle() )
			{
			
			//two palette , fill color ,  border color
			case ANNOT_STYLE_STICKY_NOTE : 	
				fragment = UiPdfAnnotationFillColorPaletteFragment.newInstance();
				((UiPdfAnnotationFillColorPaletteFragment)fragment).hideBackbutton();
				break;
	
			//one palette, border color
			case ANNOT_STYLE_TEXT_UNDERLINE:
			case ANNOT_STYLE_TEXT_HIGHLIGHT:
			case ANNOT_STYLE_TEXT_CANCELLINE:
			case ANNOT_STYLE_SHAPE_LINE:
			case ANNOT_STYLE_FREE_DRAW:
				fragment = UiPDFAnnotationBorderColorPaletteFragment.newInstance();
				((UiPDFAnnotationBorderColorPaletteFragment)fragment).hideBackbutton();
				break;
	
			default : 
				fragment = UiPdfPropertyFragment.newInstance();
				break;
			}
		}

		UiNavigationController.getInstance().show(fragment);
	}
	
	public void onClickHyperlink(String uri) {
		
		Intent intent = new Intent();
		intent.setData(Uri.parse(uri));
		
		// Web links open with ACTION_VIEW and mailto links with ACTION_SENDTO; any other scheme
		// keeps only the data URI and no action.
		if (uri.startsWith("http://") || uri.startsWith("https://"))
			intent.setAction(Intent.ACTION_VIEW);
		else if (uri.startsWith("mailto:")) 
			intent.setAction(Intent.ACTION_SENDTO);

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No installed app handles this link; nothing is opened.
		}
		
		setbHyperLink();
	}

	@Override
	public void setbHyperLink()
	{
		// Each call flips m_bHyperLink, so two hyperlink clicks return it to its first value.
		if(!m_bHyperLink)
			m_bHyperLink = true;
		else
			m_bHyperLink = false;
	}
	
	@Override
	public void setEvListener()
	{
		m_oCoreInterface.setListener(m_oPdfViewerCB, null, null, null, null, m_oPdfViewerCB);
	}
		
	public void OnEditCopyCut(int caller, int nTotalPageCount, int nCurrentPage, String clipboardText, String searchText, int nErrCode) 
	{
		// Chooses the text to act on: the search text wins over the clipboard text, and a null
		// search text is replaced by the chosen text. For clipboardText "abc" and a null
		// searchText, both TempText and searchText become "abc".
		TempText = "";
		
		if(clipboardText != null) TempText = clipboardText;
		if(searchText !=null) TempText = searchText;
		else searchText = TempText;
		
		//search menu
		if(TempText.equals("") && m_oFindActionCB != null && m_oFindActionCB.getFindEditText() != null)
		{
			TempText = m_oFindActionCB.getFindEditText().getText().toString();
			searchText = TempText;
		}

		switch (mMoreMenu) {
		case MORE_SHARE:
			mMoreMenu = NO_MORE;
			UtilShareAPI.SendText(this, TempText);
			break;
		case MORE_GOOGLE_SEARCH:
			
			mMoreMenu = NO_MORE;
			
			// The search chooser opens only for non-empty text; an empty selection resets the
			// request and shows nothing.
			if (TempText.length() > 0){
				
				ArrayList<CharSequence> oSearchArrayList = new ArrayList<CharSequence>();
				oSearchArrayList.add(getString(R.string.string_contextmenu_object_google));
				oSearchArrayList.add(getString(R.string.string_contextmenu_object_wikipedia));
				oSearchArrayList.add(getString(R.string.string_contextmenu_object_dictionary));
				
				// The three list entries are added in the order that mOnItemClickListener expects:
				// position 0 web search, 1 wiki, 2 dictionary.
				ArrayAdapter<CharSequence> oSearchListAdapter = new ArrayAdapter<CharSequence>(m_oViewer, R.layout.search_list_item, oSearchArrayList);
				UiUnitBuilder oBuilder = new UiUnitBuilder(m_oViewer);
				oDialog = oBuilder.createDialog(EUnitStyle.eUS_DialogNoButton, R.layout.frame_dialog_common_search);
				oDialog.setTitle(getResources().getString(R.string.string_contextmenu_object_search));
				
				ListView oSearchListView = (ListView) oDialog.getNativeDialog().findViewById(R.id.dialog_search_list);
				oSearchListView.setAdapter(oSearchListAdapter);
				oSearchListView.setOnItemClickListener(mOnItemClickListener);
				oDialog.show(true);	
			}
			break;
		case MORE_WIKI_SEARCH:
			
			mMoreMenu = NO_MORE;
			
			if (TempText != null) {
				// A null language falls back to "en" before the wiki lookup URL is built.
				String locale = getResources().getConfiguration().locale.getLanguage();
				
				if(locale == null)
					locale = "en";
				
				final Uri uri = Uri.parse(buildLookupUrl(TempText, locale));
								
				final Intent it = new Intent(Intent.ACTION_VIEW, uri);
				
				startActivity(it);
			}
			
			break;
		case MORE_DIC_SEARCH:
			mMoreMenu = NO_MORE;
			if (TempText != null) {
				onSearchDictionary(TempText);
			}
			break;

		default:
			// With no More request pending, the call goes to the clipboard helper together with
			// the current object type.
			m_oClipBoard.OnEditCopyCut(caller, nTotalPageCount, nCurrentPage, clipboardText, searchText, nErrCode, null, getObjectHandler().getObjectType());
			break;
		}
	}
	
	private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
			
			// Each branch hides the search dialog first and then acts on TempText, which
			// OnEditCopyCut filled before showing the list.
			switch(position)
			{
				case 0: 
					oDialog.show(false);
					Intent intent = new Intent(android.content.Intent.ACTION_WEB_SEARCH);
					intent.putExtra(SearchManager.QUERY, TempText);
					startActivity(intent);
					break;
				case 1: 
					oDialog.show(false);
					UiWikiDictionary oWikiDic = getWikiDictionary();
					oWikiDic.operateDictionary(TempText, null, getObjectHandler().getTouchPosition().x, getObjectHandler().getTouchPosition().y+63);
					break;
				case 2: 
					oDialog.show(false);
					onSearchDictionary(TempText);
					break;
				default: break;
			}
		}	
	};
	
	public void onSearchDictionary(String a_strWord)
	{
		if (m_oDictionaryFragment == null) {
			m_oDictionaryFragment = new UiDictionaryFragment(this);
		}
	}
	
	@Override
	protected void onLoadCompleteFirstStep() {
		super.onLoadCompleteFirstStep();
	}
	
	@Override
	protected void onLoadCompleteLegacyStep() {
		super.onLoadCompleteLegacyStep();
		
		// The status helper is created once, on the first legacy load step, and refreshed on each
		// call; the undo button listener creates it too if it is still missing.
		if (m_oCoreStatusHelper == null)
			m_oCoreStatusHelper = new UxViewerCoreStatusHelper(this, m_oClipBoard, mEvViewerObjectProc);
		
		m_oCoreStatusHelper.update();
		// The page count is stored once the document is loaded, and the viewer then starts in page
		// mode 1 and not in single mode.
		FINAL_PAGE = m_oCoreInterface.getPageCount();
		
		// state set
		mPageMode = 1;
		m_bSingleMode = false;

		// A stored reflow preference turns reflow back on here, since mReflow starts false and
		// setReflowText toggles it.
		boolean useReflowText = PreferencesUtil.getAppPreferencesBool(this, "DOC_VIEW_SETTING", "pdf_relowtext");
		if (useReflowText) {
			setReflowText();	
		}
		
		invalidateOptionsMenu();
		
		// Only a visible thumbnail panel is refreshed, as a hidden one has no images to redraw.
		UiPdfThumbnailPanelBase panel = getPdfThumbnailPanel();
		if(panel != null && panel.isVisible())
			panel.refreshAll();
	}
	
	@Override
	protected void onLoadCompleteFinalStep() {
		// The autosave timer and listeners are set up only for editable documents, before the base
		// final step runs.
		if(!isReadOnly()) {
			initAutoSaveProc();
		}
		
		super.onLoadCompleteFinalStep();
		
		m_nViewMode = 1;

		docNaviAdapterNotify();
		   		
		mRibbonProvider.getRibbonTabGroupManager().updateRibbonTabStatus();

		openZoomRate();
		
		adaptChangedActionbar();
	}
	
	@Override protected void setDeviceResolution() 
	{
		// Scales the engine's touch margins from dp to pixels with the screen density. At density
		// 2.0 the control box margin becomes 13 * 2 * 2 = 52 pixels, and a frame margin of 10
		// becomes 20.
		EV.FRAME_DETECTION_AREA frameDetectionArea = m_oCoreInterface.getFrameDetectionArea();		
		DisplayMetrics display = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(display);
        
        frameDetectionArea.m_dDeviceDIP = display.density;
        frameDetectionArea.m_nCtrlBoxMargin = (int)( (13 * 2) * frameDetectionArea.m_dDeviceDIP);
        frameDetectionArea.m_nFrameDetectionMargin = (int)( frameDetectionArea.m_nFrameDetectionMargin * frameDetectionArea.m_dDeviceDIP);
        frameDetectionArea.m_nSheetDetectionMargin = (int)( frameDetectionArea.m_nSheetDetectionMargin * frameDetectionArea.m_dDeviceDIP);
        
        m_oCoreInterface.setFrameDetectionArea(frameDetectionArea);
	}
	
	private void initAutoSaveProc(){
		
		// Listeners are added before init() so the timer never fires before this activity is
		// registered to receive it.
		EvAutoSaveProc.getInstance().addOnAutoSaveFiredListener(this);
		EvAutoSaveProc.getInstance().setIsModifiedListener(this);		
		EvAutoSaveProc.getInstance().init();
	}
	
	public void OnSingleTap(int posX, int posY, boolean bMouseClick) {
		
		// A tap is used only when no annotation is selected, the annotation toolbar is hidden,
		// reflow is off and setSingleTapInPDF armed the tap.
		if (m_bSelectedAnnotation == false) {
			if(m_oPDFViewerToolbar == null ||!m_oPDFViewerToolbar.isShowing()){
				
				if(!mReflow) {
					
					if (m_bSingleTapInPDF)
					{
						m_nInsertAnnotationPosX = posX;
						m_nInsertAnnotationPosY = posY;
							
						int selectedObjectType = mEvViewerObjectProc.getObjectBaseType();

						// The text-block popup opens only for a touch tap on object base type 3; a
						// mouse click records the position but opens no popup.
						if(!bMouseClick 
								&& selectedObjectType == 3)
							showInlinePopup(InlineType.TEXT_BLOCK.ordinal());

						m_bSingleTapInPDF = false;
					}
				}
			}			
		}
	}
	
	public void OnMouseRightClick(int posX, int posY) {
		
		// A right click only records the insert position, under the same rules as a single tap but
		// without needing the one-shot flag.
		if (m_bSelectedAnnotation == false) {
			if(m_oPDFViewerToolbar == null ||!m_oPDFViewerToolbar.isShowing())
			{
				if(!mReflow) {
					m_nInsertAnnotationPosX = posX;
					m_nInsertAnnotationPosY = posY;
				}
			}
		}
	}
	
	public void showInlinePopup(final int a_inlineType) {
		
		// Nothing opens while an annotation note is shown. The popup is anchored at the horizontal
		// centre of the top edge of the selected annotation or of the multi-select rectangle;
		// other inline types keep position 0, 0.
		if (isShowAnnnotationNote() == false)
		{	
			int inlinePopupPosX = 0;
			int inlinePopupPosY = 0;
			
			if( a_inlineType == InlineType.SELECTED_ANNOTATION_TAG.ordinal() )
			{
				Rect oRect = m_oCoreInterface.getAnnotationRect(m_oSelectedAnnotation.getAnnotItem(), (int)m_oSelectedAnnotation.getRect().left, (int)m_oSelectedAnnotation.getRect().top, (int)m_oSelectedAnnotation.getRect().right, (int)m_oSelectedAnnotation.getRect().bottom , m_oSelectedAnnotation.getType());
	
				// For an engine rectangle with left 100, right 300 and top 50, the popup anchor is
				// x = 100 + 200 / 2 = 200 and y = 50.
				inlinePopupPosX = oRect.left + (oRect.width() / 2);
				inlinePopupPosY = oRect.top;
			}
			else if( a_inlineType == InlineType.SELECTED_ANNOTATION_FREE_DRAWING_MULTI.ordinal() )
			{
				inlinePopupPosX = m_oAnnotationFreeMulit.left + (m_oAnnotationFreeMulit.width() / 2);
				inlinePopupPosY = m_oAnnotationFreeMulit.top;
			}
			
			mEvViewerObjectProc.setTouchPosition(inlinePopupPosX, inlinePopupPosY);
			
			// Creation is posted to the handler so the popup is built after the current event has
			// finished.
			Handler mHandler = new Handler();
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					if (mInlinePopup.create(a_inlineType)) {
						mInlinePopup.show(false);
						
						if( m_oIndicator  != null)
							m_oIndicator.alwaysShow(false);
					}
				}
			});
		}
	}
	
	private void insertAnnotation() {
		// The flag marks that the next annotation selection comes from this creation;
		// onSelectAnnotation clears it. Annotations are shown first so the new sticky note is
		// visible.
		m_bCreateStickyNote = true;
		showAnnotation(true);
		m_oCoreInterface.createStickyNote(m_nInsertAnnotationPosX, m_nInsertAnnotationPosY);
	}
		
	private void deleteAnnotation() {
			// A single selected annotation is removed and the selection cleared; otherwise a
			// stored multi-selection is removed, but only while the pen mode is still 9.
			if( m_oSelectedAnnotation != null )
			{
				if( m_oEvAnnotationManager != null )
					m_oEvAnnotationManager.removeAnnotationItem(m_oSelectedAnnotation);
				m_oSelectedAnnotation = null;
			}
			else if( m_oAnnotationFreeMulit != null )
			{
				if( CoCoreFunctionInterface.getInstance().getPenMode() == 9 )  //Free Multi Mode
				{
					m_oEvAnnotationManager.removeAnnotationItemMulti();
				}
			}
					
	}
	
	public void clearSelectAnnotation() {
		// The empty press event makes the engine drop its own selection before the local reference
		// is cleared.
		m_oCoreInterface.sendEmptyPressEvent();
		m_oSelectedAnnotation = null;
	}
	
	@Override
	public void onBackPressed() {
		
		// Back closes the first thing open, in this order: document drawer, tutorial, fragment
		// back stack, note popup, annotation list, phone memo, annotation toolbar, hidden action
		// bar, then message view; only after that may the close confirmation or the base back
		// action run.
		if (closeDocumentDrawer()) {
			return;
		}
		
		if( mOpenFailed )
		{
			super.onBackPressed();
		}
		else if (mTutorialView != null && mTutorialView.isShown()) {
			mTutorialView.hide();
		}
		else if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		}
		else if (m_oAnnotationDialogHelper != null && m_oAnnotationDialogHelper.isShowing()) {
			m_oAnnotationDialogHelper.removeAllAnnotationPopup();
		}
		else if( m_oUiAnnotationListView != null && m_oUiAnnotationListView.isShowing() ) 
			setAnnotationListVisible(false);
		else if (m_oAnnotationDialogForPhone !=null && m_oAnnotationDialogForPhone.isShowing()) {
				m_oAnnotationDialogForPhone.onBackPressed();
		}
		else if(m_oAnnotationDialogHelper != null && m_oAnnotationDialogHelper.isShowing()  )
		{
			m_oAnnotationDialogHelper.removeAllAnnotationPopup();
		}		
		else if(m_oPDFViewerToolbar.isShowing())
		{
			m_oPDFViewerToolbar.show(false);
			if(mInlinePopup.isShow())
				mInlinePopup.hide();
		}
		else if (!(getSupportActionBar().isShowing()))
		{
			// With the action bar hidden, back shows it again, unless on a landscape phone the
			// ribbon panel itself consumed the back press.
			if ( mIsPhone == false 
					|| getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
					|| mRibbonProvider == null 
					|| !mRibbonProvider.isShowRibbonContents()
					|| findViewById(R.id.panel_layout).getVisibility() == View.GONE
					|| mRibbonProvider.onBackPressCheck() == false )
			{
				if ( mIsPhone == true )
					actionbarShowHide();
				else 
					showMenuInterface();
			}
		}
		else if ( mMessage != null && mMessage.isVisible() )
		{
			super.onBackPressed();
		}
	    else if( mRibbonProvider == null || !mRibbonProvider.onBackPressCheck() )
		{
	    	// The close confirmation shows only when there are unsaved annotation changes;
	    	// otherwise back leaves the viewer.
	    	if(!showCloseConfirm())
	    		super.onBackPressed();
		}
	}
	
	@Override
	protected boolean isActionModeSendRibbon() {
		
		// Ribbon action-mode events are sent only while the annotation toolbar is not showing.
		return (m_oPDFViewerToolbar == null || !m_oPDFViewerToolbar.isShowing());
	}
	
	private boolean showCloseConfirm() {

		// Asks to save on close only for the user's own file, within annotation usage limits, when
		// annotations changed or the file is a restored backup; the return value tells the caller
		// the dialog took over.
		boolean bResult = false;
		
		if(getServiceData().isMyFile() 
				&& checkUsageForAnnotation() 
				&& (m_oCoreInterface.isUpdatedAnnot() || isRestoreFile()))
		{
			showAnnotSaveDialog();
			bResult = true;
		}		
		return bResult;
	}
	
	private void showAnnotSaveDialog() {
		
		// A restored backup file gets its own message, so the prompt differs from the normal
		// unsaved-changes text.
		String annotSaveDialogMsg = null;

		// 백업 파일 일 경우
		if (isRestoreFile()) {
			annotSaveDialogMsg = getResources().getString(R.string.string_slideshow_save);
		}
		else{
			annotSaveDialogMsg = getResources().getString(R.string.string_doc_close_save_confirm_message);
		}

		// The dialog is created once and reused; later calls only update its title and message.
		if(m_oMessageDialog == null) {
			m_oMessageDialog = new UiMessageDialog(this, getResources().getString(R.string.string_doc_close_save_confirm_Title), annotSaveDialogMsg, EUnitStyle.eUS_Dialog3Button);
			m_oMessageDialog.createView();
		}
		else {
			m_oMessageDialog.setTitle(getResources().getString(R.string.string_doc_close_save_confirm_Title));
			m_oMessageDialog.setTextMessage(annotSaveDialogMsg);
		}
		m_oMessageDialog.setPositiveText(R.string.string_filesave_save);
		m_oMessageDialog.setNeutralText(R.string.string_common_button_cancel);
		m_oMessageDialog.setNegativeText(R.string.string_filesave_nosave);
		
		// Save, Cancel and Don't save map to commands handled in onCommand; dismissing the dialog
		// any other way counts as Cancel.
		m_oMessageDialog.setPositiveDismissCommand(EUnitCommand.eUC_Doc_Close_Save_Confirm,0);
		m_oMessageDialog.setNeutralDismissCommand(EUnitCommand.eUC_Doc_Close_Save_Cancel,0);
		m_oMessageDialog.setNegativeDismissCommand(EUnitCommand.eUC_Doc_Close_Save_No,0);
		m_oMessageDialog.setCancelDismissCommand(EUnitCommand.eUC_Doc_Close_Save_Cancel, 0);
		
		m_oMessageDialog.registerCommandListener(this);
		m_oMessageDialog.show(true);
	}
	
	public void doSaveAs() {
		CMLog.i("SAVE", "UxPdfViewerActivity - doSaveAs()");
		// Save-as before the document is fully loaded is refused with an error report and a toast;
		// otherwise the saving type is cleared so the result only retitles the viewer.
		if (!isTotalLoadCompleted()) {
			CMLog.e("SAVE", "UxPdfViewerActivity - doSaveAs() - isTotalLoadCompleted() == false");
			makeSaveErrorReport();
			showToast(getString(R.string.string_text_filesave_error), Toast.LENGTH_SHORT);
		} else {
			m_eSavingType = SAVETYPE.None;
			showSaveAsDialog();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Orientation and locale handlers run only when the value actually changed; the first
		// locale seen is just stored.
		if (m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			onChangeOrientation(m_nOrientation);
		}
		if (m_oLocaleType == null) {
			m_oLocaleType = newConfig.locale;
		} else if (!newConfig.locale.equals(m_oLocaleType)) {
			m_oLocaleType = newConfig.locale;
			onChangeLocale();
		}
		// The toolbar is told about the change 300 ms later, after the new layout has been
		// applied.
		m_oSurfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
            	if(m_oPDFViewerToolbar != null)
            		m_oPDFViewerToolbar.onConfigurationChanged();
            }
        }, 300);

		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
        	
        	m_bOrientationType = Configuration.ORIENTATION_PORTRAIT;
        }
        else{
        	m_bOrientationType = Configuration.ORIENTATION_LANDSCAPE;
        }
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onChangeOrientation(int orientation) {
		// When the thumbnail panel for the old orientation is open it is reshown for the new one;
		// otherwise the holder button for the new orientation is requested.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(isHorizontalPdfPanelVisible())
				showPdfThumbnailPanelWithOrientation(false);
			else if(!isVerticalPdfPanelVisible())
				showVerticalPdfHolderButton(true);
		} else {
			if(isVerticalPdfPanelVisible())
				showPdfThumbnailPanelWithOrientation(false);
			else if(!isHorizontalPdfPanelVisible())
				showHorizontalPdfHolderButton(true);
		}
		super.onChangeOrientation(orientation);
	}
	
	@Override
	protected void onChangeLocale() {
		
		// Open find and annotation list views reload their strings for the new locale before the
		// base class does the same.
		if(m_oFindActionCB != null && m_oFindActionCB.isShow())
			m_oFindActionCB.onLocale();
		if(m_oUiAnnotationListView != null && m_oUiAnnotationListView.isShowing() )
			m_oUiAnnotationListView.onLocale();
		
		super.onChangeLocale();
	}

	public void onSelectAnnotation( Annotation a_oAnnotation, final int a_nStyle) {
			
		// Marks an annotation as selected, which also blocks single-tap handling, and stores it
		// for the popup and delete code.
		setStateSingleTapPopupInvisible(true);
		m_oSelectedAnnotation = a_oAnnotation;
		
		// Both style groups show the edit popup or, for read-only documents, the read-only popup;
		// shapes and free text also leave pen mode so the selected shape can be changed instead of
		// drawn over.
		switch( a_nStyle )
		{
			case ANNOT_STYLE_STICKY_NOTE :
			case ANNOT_STYLE_TEXT_UNDERLINE:
			case ANNOT_STYLE_TEXT_HIGHLIGHT :
			case ANNOT_STYLE_TEXT_CANCELLINE:
			case ANNOT_STYLE_FREE_DRAW: 
			case ANNOT_STYLE_STAMP:
			case ANNOT_STYLE_POLYGON:
			case ANNOT_STYLE_POLYGON_CLOUDE:
			{
				if( isReadOnly() == false )
				{
					showInlinePopup( InlineType.SELECTED_ANNOTATION_TAG.ordinal() );
				}
				else
				{
					showInlinePopup( InlineType.ANNOTATION_READONLY.ordinal() );
				}
			}
			break;
			case ANNOT_STYLE_FREETEXT:
			case ANNOT_STYLE_SHAPE_LINE:
			case ANNOT_STYLE_SHAPE_RECTANGLE:
			case ANNOT_STYLE_SHAPE_OVAL:
			{
				if( isReadOnly() == false )
				{
					showInlinePopup( InlineType.SELECTED_ANNOTATION_TAG.ordinal() );
				}
				else
				{
					showInlinePopup( InlineType.ANNOTATION_READONLY.ordinal() );
				}
					
					
				// Tablets always leave pen mode; phones do so only outside lasso mode and while
				// the toolbar shows.
				if(!mIsPhone)
					m_oPDFViewerToolbar.releasePenmode();
				else
				{
					if(!m_oPDFViewerToolbar.isLassoMode())
					{
						if(m_oPDFViewerToolbar != null && m_oPDFViewerToolbar.isShowing())
							m_oPDFViewerToolbar.releasePenmode();
					}
				}
			}
			break;
		}

		// The ribbon state is refreshed for the new selection and the sticky-note creation flag
		// set by insertAnnotation ends here.
		notifyObjectChanged();
		m_bCreateStickyNote = false;
	}

	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) {
	}
	
	public void showAnnotation(boolean a_bAnnotation) {
		
		// Sends an empty press first so any selection is dropped before annotations are shown or
		// hidden; hiding also closes the drawing toolbar.
		mAnnotationVisible = a_bAnnotation;
		m_oCoreInterface.sendEmptyPressEvent();
		m_oCoreInterface.setAnnotationVisible(mAnnotationVisible);	
		
		if(!a_bAnnotation)
			OnStopDrawing();
	}
	
	public boolean isShowAnnotation() {
		return mAnnotationVisible;
	}

	public UiPDFViewerToolbar getToolbar() {
		return m_oPDFViewerToolbar;
	}
	
	public void setAnnotationVisible(boolean a_bShow)
	{
		// Changes only the list flag and the menu, not what the engine draws; use
		// setAnnotationListVisible to open or close the list.
		m_bAnnotationListVisible = a_bShow;
		invalidateOptionsMenu();
	}
	
	public void setStateSingleTapPopupInvisible(boolean a_bVisible) {		
		m_bSelectedAnnotation = a_bVisible;
	}
	
	public void setTempPos (int x, int y) { 
		m_nInsertAnnotationPosX = x;
		m_nInsertAnnotationPosY = y;
	}
	
	@Override
	public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object ... a_aoArgs) {
		
		switch (a_eCommand) {
			
			// With direct saving allowed, the save is started and closing waits for its result;
			// otherwise the save dialog opens and the viewer closes after that save.
			case eUC_Doc_Close_Save_Confirm :
				
				if (isReadOnly()==false && !isZipTempFile() && !FmFileUtil.isFormatDocumentsType(m_strFilePath) && getServiceInterface().isEnableDirectSaving() ) {
					if( m_oCoreInterface != null )
					{
						if(getServiceData().isSharedMyFile()) {
							m_eSavingType = SAVETYPE.SavingUploadAndClose;
							onSharedFileSave();
						} else {
							m_eSavingType = SAVETYPE.SavingThenClose;
							requestSave();
						}
					}
					
					// requestSave sets SavingThenUpload for files in non-local storage; that is
					// turned into SavingUploadAndClose so onSaveThenProc closes the viewer after
					// the upload starts.
					if( m_eSavingType == SAVETYPE.SavingThenUpload )
						m_eSavingType = SAVETYPE.SavingUploadAndClose;
					
					return;
				} else {
					showSaveDialog(SaveMode.SAVE);
					m_eSavingType = SAVETYPE.SavingThenClose;
				}
					 
				break;
				
			case eUC_File_SaveAs:			
				// The first argument is the chosen full path and it goes to doSave(String) as a
				// save-as.
				String szFullPath = new String((String)a_aoArgs[0]);
				doSave(szFullPath);
				break;
			
			case eUC_Doc_Close_Save_No:
				// Declining to save deletes the autosave copy so it is not offered for restore,
				// then closes like the cancel commands.
				deleteAutoSavedFile();
				// fall through
			case eUC_Multiple_Close:
			case eUC_Multiple_Cancel:
				finish();
				break;
			default:
				break;
		}
		
	}
	
	private void doSave(String a_nFullPath) {
			
		// A null path saves over the current file in save mode 1. A path is a save-as in mode 2:
		// during save-then-upload it is kept only as a temporary path, otherwise it becomes the
		// viewer's file path.
		if (a_nFullPath == null) {
			setSaveMode(1);
			showSavingProgress();
			saveDocument(this, m_strFilePath);
		}
		else { 
			setSaveMode(2);
			showSavingProgress();	
			if (m_eSavingType == SAVETYPE.SavingThenUpload)
				m_strSaveTempPath = a_nFullPath;
			else
				m_strFilePath = a_nFullPath;
			
			saveDocumentAs(this, a_nFullPath);
		}
	} 
	
	public void doSave() {

		// A file missing on disk is flagged as deleted before the save route is chosen.
		if (new File(m_strFilePath).exists() == false) 
			m_bDeletedFile = true;
		
		// Files that cannot be saved in place go through the save dialog, but only if they are
		// new, templates, web links or have changed annotations; an unchanged file only gets a
		// not-modified toast.
		if (isGuideFile() || isNewFile() || isReadOnly()
				|| isNewTemplateFile() || isWeblinkFile()
				|| isZipTempFile() || FmFileUtil.isFormatDocumentsType(m_strFilePath) 
				|| !getServiceInterface().isEnableDirectSaving()) {
			if ((isNewFile() || isNewTemplateFile())
					|| m_oCoreInterface.isUpdatedAnnot() || isWeblinkFile()) {
				// 새파일
				showSaveDialog(SaveMode.SAVE);
			} else {
				showToast(getString(R.string.string_caution_not_modified), Toast.LENGTH_SHORT);
			}
		} else {
			// Shared files of the user take the shared-save path; everything else saves directly.
			if(getServiceData().isSharedMyFile()) { // 공유 워드
				onSharedFileSave();
			} else { 
				requestSave();
			}
		}
	}
	
	@Override
	protected void showSaveDialog(SaveMode aSaveMode) {

		// Tablets show the dialog fragment and reuse an already visible one; phones open the save
		// activity, whose result comes back in onActivityResult with request code 71.
		if (mIsTablet) {
			if (m_oFileSaveDialog == null || !m_oFileSaveDialog.isVisible()) {
				m_oFileSaveDialog = UiFileSaveDialogFragment.newInstance(aSaveMode);
				if (getServiceInterface().isPremiumService()) m_oFileSaveDialog.setPoServiceStorageData(getServiceData().getTargetStorageData());
				m_oFileSaveDialog.setFileName(m_strFilePath);
				m_oFileSaveDialog.setUserLevel(PoLinkUserInfo.getInstance().getUserData().level);
				m_oFileSaveDialog.show(getSupportFragmentManager(), "file_save");
				m_oFileSaveDialog.setOpenStorageType(getServiceInterface().getOpenServiceStorageType().ordinal());
				m_oFileSaveDialog.setOnSaveListener(this, this);
				m_oFileSaveDialog.setServiceInterface(getServiceInterface());
			}
		} else {
			
			
			Intent intent = new Intent(getApplicationContext(),  UiFileSaveActivity.class);
			intent.putExtra("PoServiceStorageData", getServiceData().getTargetStorageData());
			
			intent.putExtra("SaveMode", aSaveMode.ordinal());
			intent.putExtra("Filepath", m_strFilePath);
			intent.putExtra("FileId", getServiceData().getFileId()); 
			intent.putExtra("UserLevel", PoLinkUserInfo.getInstance().getUserData().level);
			
			// SAF
			intent.putExtra("docextensionType", m_nDocExtensionType);
			intent.putExtra("openStorage", getServiceInterface().getOpenServiceStorageType().ordinal());
			
			startActivityForResult(intent, 71);
		}

	}
	
	private void showSaveAsDialog() {
		showSaveDialog(SaveMode.SAVE);
	}
	
	public void onSaveThenProc(String savePath) { 
		
		// Runs after a successful engine save. Upload types start the upload; SavingThenClose
		// deletes the autosave copy and closes; SavingThenEmail sends the email; None only updates
		// the title.
		mServiceInterface.sendUsageDocSaved(mSaveMode, m_strSavePath);
		
		if( m_eSavingType == SAVETYPE.SavingThenUpload
				|| m_eSavingType == SAVETYPE.SavingUploadAndClose )
		{
			// When startUpload returns false, a save-as adopts the new path and clears the starred
			// time, and the favourite button is refreshed.
			boolean bRet = getServiceInterface().startUpload(m_strSavePath, getServiceData().getUploadPath(), getSaveMode() );
			if (!bRet) {
				if (getSaveMode() == 2) { 
					if( m_strSavePath != null )
						m_strFilePath = m_strSavePath;
					getServiceData().setStarredDataTime(0);
				} 
				
				checkShowFavoriteButton();
				// The favourite tooltip appears at most once, after a save to the drive inbox,
				// while the stored click count is zero and the user's pcOfficeCount is zero or
				// less.
				if (misSaveToPoDriveInbox && m_nViewMode == 1 && ibFavorite != null && ibFavorite.getVisibility() == View.VISIBLE) {
		    		if (PoLinkUserInfo.getInstance().getUserData().level != 5) {
		    			int count = PreferencesUtil.getAppPreferencesInt(this, getPackageName() + "_preferences", "FavoriteIconClicCount", 0);
		    			if (count <= 0 && PoLinkUserInfo.getInstance().getUserData().pcOfficeCount <= 0) {
		    				showToolTip(ibFavorite, null, 2, false);
		    				PreferencesUtil.setAppPreferencesInt(this, getPackageName() + "_preferences", "FavoriteIconClicCount",++count);
		    			}	
		    		}
		    		misSaveToPoDriveInbox = false;
		    	}
			}
			
			mActionBarTitle.setText(FmFileUtil.getFullName(m_strSavePath));
			
			if (savePath != null && !savePath.isEmpty())
				showSavePathToast(savePath);

			deleteAutoSavedFile();
			
			// Only the upload-and-close type leaves the viewer; plain save-then-upload stays open.
			if(m_eSavingType == SAVETYPE.SavingUploadAndClose) {
				finish();
			}
		}
			else if( m_eSavingType == SAVETYPE.SavingThenClose )
			{
				deleteAutoSavedFile();
				
				finish();
			}
			else if( m_eSavingType == SAVETYPE.SavingThenEmail )
			{
				sendEmail();
			}
		else if(m_eSavingType == SAVETYPE.None)
		{
			if(mActionBarTitle != null && m_strFilePath != null){
				mActionBarTitle.setText(EditorUtil.getTitleName(m_strFilePath));
			}
			setTitle(m_strFilePath);
		}
		
		checkShareIcon();
	}
		
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		Bundle oBundle = msg.getData();
		switch( msg.what )
		{
			case -1792: // zoom changed by user
				misZoomChangedByUser = true;
				break;

		    case -1555: // file save result
		    {
		    	// arg1 0 is success: the database and title are updated, and msg.obj is the path
		    	// shown in the toast.
		    	if (msg.arg1 == 0) 
				{
					updateDatabase();
					showToast(getString(R.string.string_save_path ,((String)msg.obj) ), Toast.LENGTH_SHORT);
					onSaveThenProc("");
					invalidateOptionsMenu();
				} 
				else 
				{
					showToast( getString( R.string.string_common_filesave_resultmsg_error ), Toast.LENGTH_SHORT);
					// On failure the partial engine output file is deleted and both save paths are
					// cleared, which lets requestSave start again.
					if( mEngineSavePath != null )
					{
						File file = new File( mEngineSavePath );
						
						if( file.exists() ) file.delete();
					}
					mEngineSavePath = null;
					m_strSavePath = null;
				}
		    }
			break;
			
			case -1304: // undo / redo state changed
			{
				// Undo and redo state is not read once the engine close has been called, since the
				// status helper queries the engine.
				if ((m_oCoreStatusHelper != null) && !misEngineCloseCalled)
					m_oCoreStatusHelper.updateUndoRedo();

				break;
			}

			case -281: // repaint completed
				removeProgress();
				setEngineInProgress(false);	
				break;

			case -279: // reapply fit zoom mode
				// The current fit mode is set again so the page is refitted for the new size;
				// other zoom modes are left alone.
				if (m_oCoreInterface.getZoomViewMode() == VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE)
					m_oCoreInterface.setZoomMode(VIEW_MODE.VIEW_FIT_TO_WHOLE_PAGE);
				else if (m_oCoreInterface.getZoomViewMode() == VIEW_MODE.VIEW_FIT_TO_WIDTH)
					m_oCoreInterface.setZoomMode(VIEW_MODE.VIEW_FIT_TO_WIDTH);
				break;
				
			case -271: // thumbnail update
				{
					UiPdfThumbnailPanelBase panel = getPdfThumbnailPanel();
					// The bundle's start page is one-based and the end page is used as given, so
					// start 3 and end 5 update zero-based indices 2, 3 and 4.
					int nStartPageIndex = oBundle.getInt("StartPageIndex") - 1;
					int nEndPageIndex = oBundle.getInt("EndPageIndex");
					Bitmap oBitmap = (Bitmap) oBundle.getParcelable("Thumbnail");


					CoLog.d("", "DEBUG_-_- MSG_THUMBNAIL_UPDATE pos:"+nStartPageIndex +" oBitmap:"+(oBitmap!=null));

					boolean bIsVisibleFile = (getFragmentManager().findFragmentByTag("UiFileInfoFragment") != null);

					// 속성창이 뜨있는 경우는 메세지 처리를 하지 않음
					if(!bIsVisibleFile){
						if(oBitmap == null && panel != null) {
							for( int nIndex = nStartPageIndex; nIndex <= (nEndPageIndex-1); nIndex++)
								panel.updateThumbnail(nIndex);
						}
						else if(panel != null)
							panel.setThumbnailImage(nStartPageIndex, oBitmap);
						else
							showTitleProgress(false);
					}

					if((panel != null) && panel.isVisible())
					{
						// A visible panel is also sent message -1314 after 300 ms.
						panel.getUiUpdateHandler().sendEmptyMessageDelayed(-1314, 300);
					}
				}
				break;

			case -270:
				break;

			case -269: // save document result
			{
				// Result of a save started by this activity. Progress views are removed first so
				// input works again, and arg1 1 reports the error code given in arg2.
				CMLog.e("EvAutoSavePro", "autosave result " + msg.arg1);
				setEngineInProgress(false);
				removeProgress();
				
				if (mAutoSaveProgress != null)
					mAutoSaveProgress.setVisibility(View.GONE);
				
				// The autosave timer restarts unless the viewer is about to close after this save.
				if (m_eSavingType != SAVETYPE.SavingThenClose && m_eSavingType != SAVETYPE.SavingUploadAndClose)
					EvAutoSaveProc.getInstance().initializeTimer();
				
				if (msg.arg1 == 1) {
					String errMsg = getString(R.string.string_common_filesave_resultmsg_error) + "(" + msg.arg2 + ")";
					showToast(errMsg, Toast.LENGTH_SHORT);
				} else if (msg.arg1 == 0) {
					DocumentLogManager.getInstance().recordAutoSaveEventLog(m_szAutoSavePath);
					
					// Save mode 3 is autosave: its copy is recorded in the auto-restore database
					// with the file ID and folder that match where the document came from, and no
					// normal save steps follow.
					if (getSaveMode() == 3) {
						if (!isNewFile() && !isRestoreNewFile()) {
							if (getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink) {
								FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, getServiceData().getFileId(), getCurrentPath(), false);
								CMLog.d("EvAutoSavePro", "UxPdfViewerActivity MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()2");
							} else if (getServiceInterface().isPremiumService() && getServiceData().getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage) {
								FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, FmFileUtil.getFilePath(getFilePath()), false);
								CMLog.d("EvAutoSavePro", "UxPdfViewerActivity MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()3");
							} else {
								FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, "PATH://drive/", false);
								CMLog.d("EvAutoSavePro", "UxPdfViewerActivity MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()4");
							}
						} else {
							FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(this, m_szAutoSavePath, null, "PATH://drive/", true);
							CMLog.d("EvAutoSavePro", "UxPdfViewerActivity MSG_SAVE_DOCUMENT_RESULT - addAutoRestoreDB()1");
						}
					} else {
						updateDatabase();
						
						String savePath;
						// The folder shown for the saved file: for a restored file, the original
						// folder in mode 1 or the upload path otherwise; then the upload path;
						// then the current path, the save path's folder when it needs SAF, or the
						// file's own folder.
						if (isRestoreFile()) {
							if (getSaveMode() == 1)
								savePath = m_strRestoreOriginalFilePath;
							else
								savePath = getServiceData().getUploadPath();
							m_nFileOption = UxDocViewerBase.FILE_OPTION.OPTION_NONE;
						} else if (getServiceData().getUploadPath() != null) {
							savePath = getServiceData().getUploadPath();
						} else {
							savePath = getCurrentPath();
							if (savePath == null) {
								if (SafHelper.isNeedSAF(m_strSavePath))
									savePath = FmFileUtil.getPath(m_strSavePath);
								else if (getCurrentPath() != null)
									savePath = getCurrentPath();
								else if (getFilePath() != null)
									savePath = FmFileUtil.getPath(getFilePath());
							}
						}
						
						// arg2 2 means the engine wrote to a temporary path; SafCopyThread copies
						// it to the real location, and the break skips onSaveThenProc and leaves
						// m_strSavePath set.
						if (msg.arg2 == 2) {
							SafCopyThread thread = new SafCopyThread(mEngineSavePath, m_strSavePath, savePath, m_oHandler);
							thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
							break;
						}
						
						onSaveThenProc(savePath);
						
						// After a successful save the file is treated as the user's own and no
						// longer shared.
						if (!getServiceData().isMyFile()) {
							getServiceData().setMyFile(true);
							getServiceData().setShared(false);
						}
					}
				}
				// Clearing the save path here lets requestSave accept the next save.
				m_strSavePath = null;
				break;
			}

			case -266: // search failed
				removeProgress();
				setEngineInProgress(false);
				showToast(getResources().getString(R.string.string_common_search_fail) , Toast.LENGTH_SHORT);
				break;

			case -265: // search reached the end
				removeProgress();
				setEngineInProgress(false);
				showToast(getResources().getString(R.string.string_common_search_end) , Toast.LENGTH_SHORT);
				break;
			
			case -264: // no match
			{
				removeProgress();
				setEngineInProgress(false);
				
				showToast(getResources().getString(R.string.string_common_search_no) , Toast.LENGTH_SHORT);
				break;
			}

			case -261: // search highlight
			{
				int nIndex = oBundle.getInt("nIndex");
				
				if(getPdfThumbnailPanel() != null && getPdfThumbnailPanel().isVisible())
					getPdfThumbnailPanel().setCurrentPage(nIndex, false);
				break;
			}
			case -260: // replace end
				{
					removeProgress();
					
					if(oBundle != null) {
						
						int nCount = oBundle.getInt("Count", 0);
						String strMessage;
						
						// A count of 0 reports nothing replaced, exactly 100 shows the
						// replace-again message, and any other count is put into the replaced
						// message.
						if( nCount == 0 )
							strMessage = getResources().getString(R.string.string_search_no_replaced);
						else if(nCount == 100)
							strMessage = getResources().getString(R.string.string_text_editor_replace_all_again);
						else 
							strMessage = getString(R.string.string_search_replaced, nCount);
					
						showToast(strMessage , Toast.LENGTH_SHORT);
					}
				}
				break;

			case -259: // open error or corrupted document
				if((mProgressDialog != null) && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				setEngineInProgress(false);	

				if( oBundle != null )
				{
					// A missing string ID falls back to the generic error title, and the error
					// code is appended in parentheses.
					int nStrId = oBundle.getInt("ErrorStrId", -1);
					int nCloseOrNot = oBundle.getInt("CloseOrNot", -1);
					int nErrorCode = oBundle.getInt("ErrorCode", 0);
					
					if ( nStrId == -1 )
						nStrId = R.string.string_errmsg_title_error;
					
					String errorMsg = getResources().getString(nStrId) + " (" + (nErrorCode) + ")";

					// These listed codes open the error report dialog; every other code gets a
					// one-button message.
					switch (nErrorCode) {
					case -80:
					case -6:
					case -4:
					case -3:
					case -2:
					case -1:
					case 0:
						showDocErrorReportDialog(nErrorCode, false);						
						break;
					default:
						m_oMsgDialog = new UiMessageDialog(this, getResources().getString(R.string.string_errmsg_title_error), errorMsg, EUnitStyle.eUS_Dialog1Button);
						m_oMsgDialog.createView();
						m_oMsgDialog.setNegativeDismissCommand(EUnitCommand.eUC_None, 0);
						// When the bundle gives no CloseOrNot value, pressing the button also
						// closes the viewer.
						if( nCloseOrNot == -1 )
						{
							m_oMsgDialog.registerCommandListener(new UiUnitView.OnCommandListener() {
								@Override
								public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... a_aoArgs) {
									finish();
								}}
							);
						}
						
						m_oMsgDialog.show(true);	
						break;
					}
				}
				
			break;
					
			default: 
				
				// Positive codes not handled above are passed to showToast as they are.
				if(msg.what > 0){
					showToast(msg.what, Toast.LENGTH_SHORT);
				}
				break;
		}
	}
	
	private String buildLookupUrl(String select, String lang) {
		
		String m_strTargetLanguage = lang;		
		String m_strLookupWord = select;
		String m_strLookupUrl = null;
		
		try {
			m_strLookupUrl = "http://" + m_strTargetLanguage + ".wikipedia.org/wiki/" + URLEncoder.encode(m_strLookupWord, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return m_strLookupUrl;
	}
	
	public Annotation getSelectedAnnotation() {
		return m_oSelectedAnnotation;
	}

	public void onInlineMenuClick(int a_menuId) {
		// Only the delete item is handled; the phone memo dialog is hidden too so it does not show
		// the removed annotation.
		if( a_menuId == FunctionType.ANNOTATION_DELETE.ordinal() )
		{
			deleteAnnotation();
			
			if (m_oAnnotationDialogForPhone !=null && m_oAnnotationDialogForPhone.isShowing()) {
				m_oAnnotationDialogForPhone.hide();
			}
		}
	}

	@Override
	public void finish()
	{		
		// Frees the static annotation singletons and stops the autosave timer before the activity
		// finishes; onDestroy does this only when finishing did not happen.
		if (!UiPdfAnnotationDialogHelper.isFinish())
			UiPdfAnnotationDialogHelper.finish();

		if (!UiPDFAnnotatioinListview.isFinish())
			UiPDFAnnotatioinListview.finish();
		
		if (!EvAnnotationManager.isFinish())
			EvAnnotationManager.finish();
		
		EvAutoSaveProc.getInstance().TimerOff();
		EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);
		super.finish();
	}
	
	@Override
	public boolean onNavigationItemSelected(View view, int position) {
		
		hideAnnotationNote();
		
		// Any open annotation note is closed before the chosen navigation action runs.
		switch (mCurrentItemArray.get(position).getType()) {
		case SAVE:
			if (checkUsage()) {
				doSave();
			}
			break;
		case SAVE_AS:
			if (checkUsage()) {
				doSaveAs();
			}
			break;
		case SHARE:
			if(isConstraintTeamFile()){
				requestTeamFileProperties(2);
				break;
			}
			showShareDialog();
			break;
		case SEND_DOC:
			if(isConstraintTeamFile()){
				requestTeamFileProperties(4);
				break;
			}
			sendFile();
			break;
		case PRINT:
			// Printing is refused while the zoom mode is reflow text.
			if(m_oCoreInterface.getZoomMode() == VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT) {
				Toast.makeText(this, getResources().getString(R.string.toastpopup_cannot_print_for_reflow_text), Toast.LENGTH_SHORT).show();
			}else{
				showCloudPrintDialog(m_strFilePath);	
			}
			break;
		case DOC_INFO:
			showDocInfo();
			break;
		case SEND_LINK:
		{
			// Sharing a link builds a file item that carries the current shared, ownership and
			// storage flags, and passes it as a one-item list.
			FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			oFileItem.shared = mServiceInterface.isShared();
			oFileItem.isMyFile = mServiceInterface.isMyFile();
			oFileItem.mStorageType = getServiceData().getOpenStorageType();
			
			ArrayList<FmFileItem> filelist = new ArrayList<>();
			filelist.add(oFileItem);
			showShareActivity(filelist, 1);
			break;
		}
		case SEND_FILE: 
			
			// Changed annotations are saved first; the SavingThenEmail type makes onSaveThenProc
			// send the email after the save.
			if(m_oCoreInterface != null && m_oCoreInterface.isUpdatedAnnot() )
			{
				
				m_eSavingType = SAVETYPE.SavingThenEmail;
				doSave(null);
			}
			else
			{	
				sendEmail();
			}
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public void sendFile() {
		// A document with unsaved annotation changes is not sent; the user is told to save first.
		if (m_oCoreInterface.isUpdatedAnnot())
			Toast.makeText(this, getString(R.string.string_share_via_modified), Toast.LENGTH_SHORT).show();
		else
			super.sendFile();
	}
	
	public void setAnnotationListVisible(boolean a_bVisible)
	{
		// Opening the list also shows annotations and closes the table of contents, since the two
		// panels are not open at once.
		m_bAnnotationListVisible = a_bVisible;	
		if(a_bVisible) {
			showAnnotation(true);			
			setTOCDialogVisible(false);
		}
		
		if(m_oUiAnnotationListView != null)
		{
			m_oUiAnnotationListView.show(m_bAnnotationListVisible);
		}
		invalidateOptionsMenu();
	}

	public boolean isAnnotationListVisible() {
		return m_bAnnotationListVisible;
	}

	@Override
	public void onUnRegisterDoublePageMode() {
	}

	public void setSinglePageMode(boolean a_bSinglePageMode)
	{
		// The core page mode is changed only on a real switch, and mPageMode records 2 for
		// single-page and 1 otherwise.
		if(a_bSinglePageMode)
		{
			if (mPageMode != 2) {
				m_oCoreInterface.setPageMode(65538);
				mPageMode = 2;
			}
		}
		else
		{
			if (mPageMode != 1) {
				m_oCoreInterface.setPageMode(131073);
				mPageMode = 1;
			}
		}
	}

	public void removeAnnotationItem(Annotation item) {
		if( m_oAnnotationDialogHelper != null )
			m_oAnnotationDialogHelper.removeAnnotationPopup(item);
	}
	
	public Rect getAnnotationCurrentPopupRect() {
		// Converts the current note popup's position and size to a rectangle; null when there is
		// no helper or no current popup.
		if( m_oAnnotationDialogHelper != null ) {
		
			UiAnnotationDialogLayout oCurruntPopup = m_oAnnotationDialogHelper.getCurrentPopup();
			if( oCurruntPopup != null )
				return new Rect((int)oCurruntPopup.getX(), (int)oCurruntPopup.getY(), (int)oCurruntPopup.getX() + oCurruntPopup.getWidth(), (int)oCurruntPopup.getY() + oCurruntPopup.getHeight());
		}
		return null;
	}
	
	@Override
	public void onTotalLoadComplete()
	{
		super.onTotalLoadComplete();
	
		// The annotation manager and list exist only after the total load, so the calls that use
		// them check for null until then.
		m_oEvAnnotationManager = new EvAnnotationManager(this, m_oCoreInterface);
		m_oUiAnnotationListView = new UiPDFAnnotatioinListview(this, m_oEvAnnotationManager);
		
		m_oEvAnnotationManager.initialize();
		
		// Documents that are not the user's own file get PDF editing disabled in the engine.
		if( getServiceData().isMyFile() == false ){
			CoCoreFunctionInterface.getInstance().setEnablePdfEdit(false);
		}
		
		getRibbonProvider().updateRibbonUnitState();
	}
	
	public void setTOCDialogVisible( boolean a_bShow ) {
		
		if( a_bShow && m_bAnnotationListVisible )
			setAnnotationListVisible(false);
		
		// The table of contents holder is inflated from its stub on first use.
		if( m_oHolder == null )
		{
			ViewStub stub = (ViewStub) findViewById(R.id.stub_holder_pdf_table_contents);
			 
			if(stub != null )
				stub.inflate();
			
			m_oHolder = (LinearLayout) findViewById(R.id.holder_pdf_table_contents);
		}
		
		if ( a_bShow ){
			// The fragment is added only when the holder is empty, so repeated calls never stack a
			// second copy.
			if ( m_oHolder.getChildCount() <= 0 )
			{
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				
				UiTableOfContentsDialogFragment fragment = new UiTableOfContentsDialogFragment(m_oSurfaceView);
				
				m_oHolder.setVisibility(View.VISIBLE);
				ft.add( m_oHolder.getId(), fragment, "UiTableOfContentsDialogFragment" );
				ft.commit();
			}
		}
		else 
		{
			// Hiding dismisses the fragment and also empties the holder, which isTOCDialogVisible
			// reads.
			Fragment oFragment = getFragmentManager().findFragmentByTag("UiTableOfContentsDialogFragment");
			if ( oFragment != null )
				((UiTableOfContentsDialogFragment)oFragment).dismiss();
			
			if ( m_oHolder.getChildCount() > 0 ){
				m_oHolder.removeAllViews();
			}
		}
	}

	/** The table of contents shows while its holder holds the fragment setTOCDialogVisible added. */
	public boolean isTOCDialogVisible() {
		return m_oHolder != null && m_oHolder.getChildCount() > 0;
	}

	public void onCreateAnnotation( Annotation annotation, long nTime ) {
		// New annotations are recorded only after the list view exists; sticky notes and free text
		// then open their note for editing.
		if( m_oUiAnnotationListView != null )
		{
			m_oEvAnnotationManager.createAnnotation(annotation, nTime);
			if(annotation.getStyle() == ANNOT_STYLE_STICKY_NOTE || annotation.getStyle() == ANNOT_STYLE_FREETEXT) {
				showAnnotation( annotation, true);
			}
		}
	}
	
	@Override
	protected boolean isEnableFunctionItem(FUNCTION function) {
		// Save is enabled only after first load for a non-zip file the engine can save; restored
		// or failed-upload files can always be saved, and others only when annotations changed and
		// the file is not read-only.
		boolean bResult = true;
		
		switch (function) {
		case SAVE:
			bResult = false;
			if(isFirstLoadCompleted() && !isZipTempFile() && m_oCoreInterface.isPDFSaveAble()){
				if(isRestoreFile() || getServiceData().IsCloudUploadFail()){	
					bResult = true;
				}else if (!isReadOnly()){ 
					bResult = m_oCoreInterface != null && m_oCoreInterface.isUpdatedAnnot();
				}
			}			
			break;
		case SAVE_AS:
			if(mReflow) bResult = false;
			break;
		case SHARE:
			// Inside the drive, sharing is allowed unless the file is in a shared folder; outside
			// it, the share item follows the same print permission check as print.
			if (isDocumentinPoDrive()) {
				bResult = !getServiceData().isSharedFolderChildItem();
				break;
			}
			// fall through
		case PRINT:
			bResult = m_oCoreInterface.isPDFPrintAble();
			CMLog.d("ssy79", "UxPdfViewerActivity - isEnableFunctionItem() - isPDFPrintAble : ["+bResult+"]");
			break;
		default:
			bResult = super.isEnableFunctionItem(function);
			break;
		}
		return bResult;
	}
	
	@Override
	protected boolean isVisibleFunctionItem(FUNCTION function) {
		boolean bResult = true;

		switch (function) {
			
		// Share keeps the default of true here; duplicate is hidden for guests.
		case SHARE:
			break;
		case MAKE_DUPLICATE:
			if (PoLinkUserInfo.getInstance().isGuestUser())
				bResult = false;
			else
				bResult = super.isVisibleFunctionItem(function);
			break;
		default:
			bResult = super.isVisibleFunctionItem(function);
			break;
		}
		return bResult;
	}
	
	public void OnChangedDrawingMode() 
	{
		// Toggles the annotation toolbar, creating it on first use.
		if (m_oPDFViewerToolbar == null)
			m_oPDFViewerToolbar = new UiPDFViewerToolbar(this);
		
		if (m_oPDFViewerToolbar != null && m_oPDFViewerToolbar.isShowing())
			m_oPDFViewerToolbar.show(false);
		else
			m_oPDFViewerToolbar.show(true);
	}


	public void onMoveAnnotation(int AnnotItem, float left, float top, float right, float bottom) {
		
		// Moves are passed to the manager only while the annotation list is showing.
		if( m_oUiAnnotationListView != null && m_oUiAnnotationListView.isShowing() ) 
			m_oEvAnnotationManager.onMoveAnnotation(AnnotItem, left, top, right, bottom);
	}


	/**
	 * Passes the engine's annotation count to the manager when it exists and returns the count
	 * unchanged.
	 */
	public int OnPDFAnnotationCount(int nAnnotCnt) {		
		if( m_oEvAnnotationManager != null )
			m_oEvAnnotationManager.OnPDFAnnotationCount(nAnnotCnt);
		
		return nAnnotCnt;
	}

	public EvAnnotationManager getAnnotationManager() {
		return m_oEvAnnotationManager;
	}
	
	public int getToolbarHeight(){
		return (m_oPDFViewerToolbar != null && m_oPDFViewerToolbar.isShowing() == true) ? m_oPDFViewerToolbar.getHeight() : 0;
	}
	
	public EvPDFObjectProc getPDFObjectProc() {
		return (EvPDFObjectProc) mEvViewerObjectProc;
		}

	@Override
	public boolean isOnlyFirstPage() {
		
		// True only for a document with exactly one page.
		int nPageCount = m_oCoreInterface.getPageCount();
		return nPageCount == 1 ? true : false;
	}

	
	public boolean isMinZoom() {
	// True when the current zoom equals the engine's minimum zoom.
	return	m_oCoreInterface.getMinZoomRatio() == m_oCoreInterface.getCurrentZoomRatio();
	}
	
	@Override
	public boolean processShortcutKey(View view, int action, int cmdkey, int subkey) {
		boolean bProcessed = true;
		
		ALog.d(">> processSonShortcutKeyClickhortcutKey action=" + action + ", " + KeyboardHandler.KeycodeToChar(subkey));
		
		// With cmdkey 1, A selects all, C copies to the clipboard and F opens find; other keys and
		// cmdkey values go to the base class.
		switch (subkey) {
		case KeyEvent.KEYCODE_A:
			if (cmdkey == 1) {		// SelectAll
				m_oCoreInterface.selectAll();
				return bProcessed;
			}
			break;
		case KeyEvent.KEYCODE_C:
			if (cmdkey == 1) {		// Copy
				m_oCoreInterface.exportClipboard();
				return bProcessed;
			}
			break;
		case KeyEvent.KEYCODE_F:
			if (cmdkey == 1) {		// Find
				// Find is posted so it starts after the key event ends, and the toolbar is closed
				// first so it does not cover the find bar.
				new Handler().post(new Runnable() {
					@Override
					public void run()
					{
						if (m_oPDFViewerToolbar != null && m_oPDFViewerToolbar.isShowing())
							m_oPDFViewerToolbar.show(false);
						
						startActionMode(m_oFindActionCB);
					}
				});
				return bProcessed;
			}
			break;
		default:
			break;
		}
		return super.processShortcutKey(view, action, cmdkey, subkey);
	}
	
	@Override
	public boolean onMouseRightButtonClick(View v, float nXpos, float nYpos) {
		
		// Returns false even after the gesture detector handled the click, so the event keeps
		// going.
		if(m_oGestureDetector != null)
			m_oGestureDetector.onMouseRightButtonClick(nXpos, nYpos);
		return false;
	}
	
	/**
	 * Wheel zoom state: the scroll amount gathered since the last zoom step and the time of that
	 * step.
	 */
	private int m_nAxisValue = 0;
	private long m_nZoomTime = 0;
	private final int EVENT_PROCESS_TIME = 350; // 단위ms.
	@Override
	public boolean onMouseWheel(View v, float fVScroll) {
		boolean bResult = false;
		//ctrl+mouse wheel only
		if (KeyboardHandler.isCtrlPressed()) {
			// Scroll is gathered only while Ctrl is held; the int compound assignment casts each
			// sum back to int, dropping any fraction.
			m_nAxisValue += fVScroll;
			if (System.currentTimeMillis() - m_nZoomTime > EVENT_PROCESS_TIME) {
				int nMinZoom = m_oCoreInterface.getMinZoomRatio();
				int nMaxZoom = m_oCoreInterface.getMaxZoomRatio();
				int nZoomRatio = m_oCoreInterface.getCurrentZoomRatio();
				
				// At most one zoom step each 350 ms. A gathered value of 1 adds 1000: 10000
				// becomes 11000, and it is clamped to the engine's minimum and maximum zoom.
				nZoomRatio += (m_nAxisValue * 1000);
				
				if (nZoomRatio > nMaxZoom)
					nZoomRatio = nMaxZoom;
				
				if (nZoomRatio < nMinZoom)
					nZoomRatio = nMinZoom;
				
				m_oCoreInterface.setZoom(nZoomRatio);
				m_nZoomTime = System.currentTimeMillis();
				m_nAxisValue = 0;
			}
			bResult = true;
		}
		return bResult;
	}


	public void OnSelectAnnots(int left, int top, int right, int bottom, boolean bSameThickness, float nThickness, boolean bSameColor, int color, boolean bSameFillColor, int fillColor, boolean bSameOpacity, float opioticy) {
		
		// A multi-selection replaces any single selection; only pen mode 9 stores its rectangle
		// and opens the multi-selection popup.
		if( m_oSelectedAnnotation != null )
			m_oSelectedAnnotation = null;
		
		if( CoCoreFunctionInterface.getInstance().getPenMode() == 9 )  //Free Multi Mode
		{
			if( m_oAnnotationFreeMulit == null )
				m_oAnnotationFreeMulit = new Rect(left, top, right, bottom);
			else
				m_oAnnotationFreeMulit.set(left, top, right, bottom);
			
			showInlinePopup( InlineType.SELECTED_ANNOTATION_FREE_DRAWING_MULTI.ordinal() );
		}
	}
	
	public UiFindCallback getFindActionCB() { 
		return m_oFindActionCB;
	}

	private void onAnnotation() {
		
		// Toggles annotation visibility in the engine; hiding also closes any note, and the
		// drawing toolbar is always closed.
		mAnnotationVisible = !mAnnotationVisible;
		
		m_oCoreInterface.setAnnotationVisible(mAnnotationVisible);
		if( !mAnnotationVisible )
			hideAnnotationNote();
		
		if(m_oPDFViewerToolbar != null)
			m_oPDFViewerToolbar.show(false);
	}

	public void onDoubleTapConfirmed(int posX, int posY, boolean bMouseClick) {
		
		// Double tap records the insert position while reflow is off and the toolbar is hidden;
		// the text popup opens only for a touch on object base type 3 when no popup is shown.
		if(m_oPDFViewerToolbar == null ||!m_oPDFViewerToolbar.isShowing()){
			if(!mReflow) {
				m_nInsertAnnotationPosX = posX;
				m_nInsertAnnotationPosY = posY;
					
				int selectedObjectType = mEvViewerObjectProc.getObjectBaseType();

				if(!bMouseClick 
						&& !mInlinePopup.isShow()
						&& selectedObjectType == 3){
					if(mInlinePopup.create(InlineType.TEXT_BLOCK.ordinal())){
						mInlinePopup.show(false);
					}

				}
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas, Bitmap backgroundBitmap) {
	}
	
	public void setSingleTapInPDF(boolean a_bSingleTapInPDF) {
		m_bSingleTapInPDF = a_bSingleTapInPDF;
	}

	@Override
	public void OnFilePathSelected(SaveMode a_eSaveMode, String a_szUploadPath,
			String a_szLocalPath, PoServiceStorageData serviceStoragedata) {
		// Receives the chosen save location from the dialog fragment or the save activity. Only
		// SAVE mode starts a save-as in mode 2, reported to the error-reporting manager first.
		this.m_strSavePath = a_szLocalPath;
		setSavethenUpload(a_szUploadPath);
		getServiceData().setTargetStorageData(serviceStoragedata);
		if( a_eSaveMode == SaveMode.SAVE )
		{
	        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
			statusData.isModified = m_oCoreInterface.isModified();
			
			SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
			setSaveMode(2);
			// Paths that need SAF are saved to a temporary path from getTempSavePathForSDCard;
			// others are saved directly.
			if(SafHelper.isNeedSAF(a_szLocalPath)) {
				mEngineSavePath = getTempSavePathForSDCard(a_szLocalPath);
				showSaveProgressBar(-272);
				saveDocumentAs(this, mEngineSavePath);
			} else {
				showSaveProgressBar(-272);
				saveDocumentAs(this, a_szLocalPath);
			}
			
		} 
	}

	@Override
	public void OnSaveDialogCancelDismiss() {
		// Cancelling the dialog clears the saving type so no close, upload or email follows.
		m_eSavingType = SAVETYPE.None;
	}

	@Override
	public void OnSaveDialogDismiss() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 71 is the save activity: OK passes its chosen mode, paths and storage data to
		// OnFilePathSelected, and cancel clears the saving type.
		switch (requestCode) {
			case 71: {	
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					OnFilePathSelected(SaveMode.values()[bundle.getInt("SaveMode")], 
										bundle.getString("uploadPath"), 
										bundle.getString("localPath"), 
										(PoServiceStorageData)bundle.getParcelable("storageData") );
				}
				else if (resultCode == RESULT_CANCELED ) {
					OnSaveDialogCancelDismiss();	
				}
			} break;
			// SAF
			case SafHelper.REQ_WRITE_URI_PERMISSION: {
				// When the SD card permission was not granted, the request is shown again; on
				// success the save dialog's folder list is refreshed.
				if (!ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data)) {
					SafHelper.showNeedToExtSDCardWritePermission(this, true);
				} else {
					if (m_oFileSaveDialog !=null) m_oFileSaveDialog.refreshFolderList();
					Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
				}
			} break;
			default:
				break;
		}
	}
	
	@Override
	protected void onChangeZoomMode(boolean bSetZoom) {
		// Only a request to set zoom refits the page.
		if (bSetZoom)
			fitPageMode();
	}
	
	@Override
	public void savingCloseAfterCreateThumbnail() { }

	
	@Override
	protected void setGestureDetector(GestureStatus status) {
		// Replaces the gesture detector with the generic viewer detector and hands it to the
		// surface view.
		m_oGestureDetector = new UxViewerGestureDetector(m_oViewer, m_oSurfaceView, mEvViewerObjectProc, this);
		m_oSurfaceView.setGestureHandler(m_oGestureDetector);
	}


	@Override
	public void OnOpenedMessageFragment() {
		// The annotation toolbar and find bar close while a message fragment is open, and the
		// keyboard is hidden.
		if(m_oPDFViewerToolbar.isShowing())
			m_oPDFViewerToolbar.show(false);
		super.OnOpenedMessageFragment();
		if(m_oFindActionCB != null && m_oFindActionCB.isShow())
			m_oFindActionCB.finish();
		EditorUtil.hideIme(this, null);
	}
	

	@Override
	public void onSwapGuestLogin() {
    	Log.d("EvAutoSavePro", "onSwapGuestLogin() - BEFORE - doAutoSave()    isReadOnly() : " + isReadOnly() + "  isSaveAble() : " + EvAutoSaveProc.getInstance().isSaveAble() );
    	
		// Switching to guest login triggers an autosave after a delay, using the same rules as
		// onPause.
		if(!isReadOnly() && EvAutoSaveProc.getInstance().isSaveAble()){
			EvAutoSaveProc.getInstance().TimerOff();
			m_oHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					autoSaveProc();
					
				}
			}, DeviceUtil.checkEnableVersion(21)?PoLinkLifecycleListener.BackgroundCheckDelayedTime:50);
		}
	}
	
	
	@Override
	public boolean isReadOnly() {
		// Read-only when the engine cannot save the PDF, the file is not the user's own, or
		// annotation usage is exceeded for the user levels checked in checkUsageForAnnotation.
		return !m_oCoreInterface.isPDFSaveAble() ||
			!getServiceData().isMyFile() || 
			!checkUsageForAnnotation();
	}


	@Override
	public void setTitleOff() {
		// The title bar is turned off only in page mode 1.
		if (mPageMode == 1) {
			super.setTitleOff();
		}
	}
	
	@Override
	public boolean actionbarShowHideAble() {
		// The action bar may toggle only with no toolbar, pen mode 0, no selected object and no
		// annotation list; otherwise the answer is false without asking the base class.
		return (m_oPDFViewerToolbar == null || !m_oPDFViewerToolbar.isShowing()) 
				&& CoCoreFunctionInterface.getInstance().getPenMode() == 0
				&& mEvViewerObjectProc.getObjectType() == 0 
				&& !m_bAnnotationListVisible 
				? super.actionbarShowHideAble() : false;
	}
	
	@Override
	public void updateActionbar() {
		
		CMLog.e("FULL_VIEW_MODE", "pdf updateActionbar mIsFling = "+getFilingFlag());
		// The action bar is updated only once per fling; the flag is cleared before the base
		// update.
		if (getFilingFlag()) {
			setFlingFlag(false);
			super.updateActionbar();
		}
	}


	@Override
	public void setTitle() {
		// For a loaded read-only document the read-only label is put in front of the file name;
		// otherwise the base title is used once loading is complete.
		String strTitle = FmFileUtil.getFullName(m_strFilePath);
		String strReadOnly = null;
		if (m_bLoadCompleted && isReadOnly()) {
			strReadOnly = getResources().getString(R.string.string_common_title_readonly);
			strTitle =  strReadOnly + " " + strTitle;
		}
		if (strReadOnly != null)
			mActionBarTitle.setText(strTitle);
		else if (m_bLoadComplete)
			super.setTitle();

	}
	
	@Override
	public void hideActionbar() {
		super.hideActionbar();
		UiNavigationController.getInstance().dismiss();
	}
	
	

    private void autoSaveProc(){
    	
    	CMLog.e("EvAutoSavePro", "autosaveProc - START");

		// Autosave stops when the activity is finishing or annotation usage is exceeded.
		if(isFinishing()){
			Log.e("EvAutoSavePro", "isFinishing() == true");
			return;
		}
		
		//PDF Annotation Limitation for Free User
		if (!checkUsageForAnnotation()) {
			Log.e("EvAutoSavePro", "checkUsageForAnnotation() == false");
			return;
		}
		
    	// Save mode 3 marks this save as autosave, which the -269 handler records for restore.
    	setSaveMode(3);
    	
    	if(mAutoSaveProgress == null){
    		mAutoSaveProgress = (RelativeLayout) findViewById(R.id.rlAutoSaveProgressContainer);
    	}
    	
    	// Showing the progress view is what makes isAutoSaving true and blocks input; the -269
    	// result hides it.
    	mAutoSaveProgress.setVisibility(View.VISIBLE);
    	
        m_szAutoSavePath = getAutoSavePath();
        m_oCoreInterface.autosaveDocument(m_szAutoSavePath);
    }
    
    private boolean isAutoSaving(){
    	// Autosave is in progress exactly while the progress view exists and is visible.
    	return (mAutoSaveProgress != null)&&(mAutoSaveProgress.getVisibility() == View.VISIBLE);
    }
    
	private void doAutoSave(){
		
		CMLog.e("EvAutoSavePro", "doAutoSave - START");
    	
		// The check waits BackgroundCheckDelayedTime on API 21 and later, or 50 ms otherwise, so
		// the background state is settled before it is read.
		m_oHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        // Autosave continues only when the app has actually gone to the background, not
		        // when another screen of the app took over.
		        boolean isHome = isApplicationSentToBackground(UxPdfViewerActivity.this);  				        
		        if( !isHome ){
					CMLog.e("EvAutoSavePro", "isApplicationSenttoBacgroud");
					return;
		        }
		        
		        if( isEnabledAutoSave() )
		        {
			        autoSaveProc();
		        }
		        else
		        {
					CMLog.e("EvAutoSavePro", "isEnableAutoSave");
					return;
		        }
			}
		}, DeviceUtil.checkEnableVersion(21)?PoLinkLifecycleListener.BackgroundCheckDelayedTime:50);	
	}

	private boolean isEnabledAutoSave() {
	
		// Autosave is allowed only when the engine's temporary document has changes and no
		// progress dialog is open.
		boolean bEnableAutoSave = false;
		if(!isTempFileModified()){ 
			CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - isTempFileModified() == false");
			bEnableAutoSave = false;
		} else if(mProgressDialog != null && mProgressDialog.isShowing()){
			CMLog.d("EvAutoSavePro", "isEnabledAutoSave() - mProgressDialog.isShowing() == true");
			bEnableAutoSave = false;
		} else
			bEnableAutoSave = true;
		
		return bEnableAutoSave;
	}
		
	@Override
	public boolean OnAutoSaveFired() {
		
		boolean bResult = false;
		
		// Returns whether an autosave was scheduled; the save runs on the UI thread because it
		// touches views.
		if(isEnabledAutoSave()) {
			bResult = true;
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
			    	CMLog.e("EvAutoSavePro", "auto save");
					autoSaveProc();					
				}
			});
		}
		return bResult;
	}

	@Override
	public boolean isTempFileModified() {
		return CoCoreFunctionInterface.getInstance().getPdfTempDocModified();
	}


	@Override
	public void requestSave() {
		
        if(!isTotalLoadCompleted()) {
	        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
			SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
			statusData.isModified = m_oCoreInterface.isModified();
			statusData.isTotalLoadCompleteNotCalled = true;
			
        	SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
        	showToast(getString(R.string.string_text_filesave_error), Toast.LENGTH_SHORT);
        } else {
        	
        	// A non-null save path means a save is already running, so a new request does nothing;
        	// the save result handlers clear it.
        	if( m_strSavePath == null )
        	{
        		FmFileUtil.setFileOpenedByReflowTextMode(getApplicationContext(), new File(getFilePath()), isReflowTextMode());
        		
        		if(isRestoreFile()) {
        			onRestoreFileSave();
        		} else { 
        			// Cloud files on the premium service cannot be saved without network; the
        			// saving type is cleared.
        			if(getServiceInterface().isPremiumService() && getServiceInterface().getOpenServiceStorageType().isCloudStorage() && !DeviceUtil.isNetworkEnable(this)) {
    					showToast(getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT);
    					m_eSavingType = SAVETYPE.None;
    				} else if(getServiceData().IsCloudUploadFail() && !CoCoreFunctionInterface.getInstance().isUpdatedAnnot()) {
    					getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
    				} else {
    					mUsbStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());
    					// The scanner is created before the path check, which needs it on Android
    					// M and later; a true result means a dialog took over.
    					boolean isExternalStoragePath = isPathExternalOnKitKat(m_strFilePath);
    					if (!isExternalStoragePath) {
    						setSaveMode(1);
    						showSaveProgressBar(-272);
    						getServiceData().setTargetStorageData(getServiceData().getTargetStorageData());
    						// Files not in local storage are uploaded after the save finishes.
    						if (getServiceData().getTargetStorageData().getServiceStorageType() != PoServiceStorageType.LocalStorage) {
    							m_eSavingType = SAVETYPE.SavingThenUpload;
    						}
    						// SD card paths need SAF: if permission can be granted but writing
    						// fails, progress is closed and permission is requested; otherwise the
    						// engine saves to a temporary path and m_strSavePath records the real
    						// file.
    						if(SafHelper.isNeedSAF(m_strFilePath)) {
    			    			boolean canGet = ExtStorageUtils.isAvailableGrantExtSdcardWritePermission();
    			    			boolean canWrite= ExtStorageUtils.isWritableNormalOrSaf(FmFileDefine.SD_CARD_PATH());
    			        		if(canGet && !canWrite) {
    			        			if(mProgressDialog != null && mProgressDialog.isShowing()) {
    			        				mProgressDialog.dismiss();
    			        			}
    			        			if(mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing()) {
    			        				mPDFExportProgressDialog.dismiss();
    			        			}
    			        			SafHelper.showNeedToExtSDCardWritePermission(this, false);
    			        		} else {
    			        			mEngineSavePath = getTempSavePathForSDCard(m_strFilePath);
    			            		
    						        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
    				        		SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
    				        		statusData.isModified = m_oCoreInterface.isModified();
    				        		
    				            	SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
    				        		saveDocument(this, mEngineSavePath);
    				        		
    				        		m_strSavePath = m_strFilePath;
    			        		}
    						} else {
    					        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId() );
    			        		SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
    			        		statusData.isModified = m_oCoreInterface.isModified();
    			        		
    			            	SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
    							// Normal paths save in place, and the returned path marks the save
    							// as running.
    							m_strSavePath = saveDocument(this, m_strFilePath);
    						}
    					}
    				}
        		}
        	}
        }
	}



	@Override
	protected void requestSaveToPoDriveInbox() {
		// The drive inbox save marks starred data for update and flags the inbox tooltip shown
		// later by onSaveThenProc.
		mShouldUpdateStarred = true;
		misSaveToPoDriveInbox = true;
		
		FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
		FmFileItem sameFile = getServiceInterface().getSameMD5FileInPath(oFileItem, "PATH://drive/Inbox/");

		
		// Without a matching file already in the inbox, the document is saved to an engine temp
		// path and then uploaded; with one, the viewer switches to that cached file instead of
		// saving.
		if (sameFile == null) {
			PoServiceInterface.PoServiceStorageData storageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
			String uploadPath = "PATH://drive/Inbox/";
			String savePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
			
			OnFilePathSelected(UiFileSaveDialogFragment.SaveMode.SAVE, uploadPath, savePath, storageData);
		} else { 
			String localPath = PoLinkFileCacheUtil.getCacheFilePath(sameFile);
			setFileId(sameFile.m_strFileId);
			setFilePath(localPath);
			setSavethenUpload("PATH://drive/Inbox/");
			getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
			
			onServiceResult(FmFileDefine.FileOperation.ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE);
			updateStarredData();
		}
	}

	private void onRestoreFileSave() {
		// A restored file with a file ID is saved to its cache path and uploaded; a premium user's
		// restore with an existing original folder is saved there; anything else opens the save
		// dialog.
		if(getServiceData().getFileId()!=null){
			setSaveMode(1);
			showSaveProgressBar(-272);
			m_eSavingType = SAVETYPE.SavingThenUpload;
			m_strSavePath = saveDocument(this, PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(), getServiceData().getFileRevision(), m_strFilePath)); 
			
		}
		else if (getServiceInterface().isPremiumService() && FmFileUtil.isExist(m_strRestoreOriginalFilePath)) {
			
			// The original folder is used only when it passes the external storage check;
			// otherwise that check's dialog handles it.
			boolean isExternalStoragePath = isPathExternalOnKitKat (m_strRestoreOriginalFilePath);
			if (!isExternalStoragePath) {
				setSaveMode(1);
				showSaveProgressBar(-272);
				String savePath = m_strRestoreOriginalFilePath + "/" + FmFileUtil.getFullName(m_strFilePath);
				m_strSavePath = saveDocument(this, savePath);
				
			}
		} else { 
			showSaveDialog(SaveMode.SAVE);
		}
	}

	
	public void showSaveProgressBar(int EV_PROGRESS_TYPE) {
		if( isFinishing() ) {
			CMLog.e("ssy79", "UxPdfViewerAcitivty - showSaveProgressBar() - isFinishing() == true");
			return;
		}
		
		// Only progress type -272 shows a dialog; other types are ignored.
		if (EV_PROGRESS_TYPE == -272) {
			String szContent;
			String szTitle = getResources().getString(R.string.string_progress_app_name_version);

			if (mProgressDialog == null) 
				mProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
			
			if(m_bEmailSendingMode) {
				szContent = getResources().getString(R.string.string_progress_loading);
				mProgressDialog.setTitle(szTitle);
				mProgressDialog.setMessage(szContent);
				mProgressDialog.setCancelable(true);
				mProgressDialog.show();
			}else {
				
				// Email mode shows a cancellable loading message; save mode 3 shows the
				// restore-file message, and any other mode the saving message.
				if (getSaveMode() == 3) {
					szContent = getResources().getString(R.string.string_progress_making_restore_file);
			}else{
					szContent = getResources().getString(R.string.string_progress_saving);
				}
				
				mProgressDialog.setTitle(szTitle);
				mProgressDialog.setMessage(szContent);
				mProgressDialog.show();
			}
		}
	}
	
	private boolean isPathExternalOnKitKat(String path) {
    	int version = Build.VERSION.SDK_INT;
    	boolean isExternalStoragePath = false;
    	// On Android M and later, a path in the app's files or cache folder while USB storage is
    	// mounted counts as external; any tap on the shown dialog opens the save dialog.
    	if (version >= Build.VERSION_CODES.M){
    		if(mUsbStorageScanner!=null 
    				&& mUsbStorageScanner.isMountedUSBStorage()
    				&& (path.contains(this.getFilesDir().getPath()) || path.contains(this.getCacheDir().getPath()))) { 
        		PoLinkServiceUtil.showKitkatLimitationInformDialog(this, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						showSaveDialog(SaveMode.SAVE);
					}});
        		isExternalStoragePath = true;
    		} 
    	}else if(version == 19) { 
        	// On API 19, paths under the SD card root are external and get the same dialog.
        	if (path.startsWith(FmFileDefine.SD_CARD_PATH())) { 
        		PoLinkServiceUtil.showKitkatLimitationInformDialog(this, new DialogListener() {
        			@Override
        			public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
        				showSaveDialog(SaveMode.SAVE);
        				}});
            	isExternalStoragePath = true;
        	} 
    	}
		return isExternalStoragePath;
	}

	public boolean isSelectAnnotation() {
		return m_bSelectedAnnotation;
	}

	public void startTTS() { 
		// With caret mode 2 the engine is given caretMark(4, 0) before the text-to-speech panel
		// opens.
		int caretMode = CoCoreFunctionInterface.getInstance().getCaretInfo().bCaret;
		if(caretMode == 2) { 
			CoCoreFunctionInterface.getInstance().caretMark(4, 0);
		}
		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, false);
		m_oTTSSelectPanel.show(true);
		m_oTTSSelectPanel.initialize();
	}
	
	@Override
	protected void OnTextToSpeachString(String strTTS) {
		if (m_oTTSSelectPanel != null)
			m_oTTSSelectPanel.speechString(strTTS);
	}
	
	@Override
	public void onContextMenuTTSSelect() {
		m_oTTSSelectPanel = new UiTextToSpeechPanel(this, true);
		m_oTTSSelectPanel.show(true);
		m_oTTSSelectPanel.initialize();
		this.getSurfaceView().requestLayout();
	}

	@Override
	protected void initRibbonTabNavigationBarEvent() {
		
		// Annotation Mode
		mRibbonProvider.enableNavigationTabView(false);
		// The annotation button closes the ribbon contents and starts drawing; it is enabled only
		// for editable documents outside reflow zoom.
		mRibbonProvider.setThirdButton(R.drawable.p7_pn_ico_annotation, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getRibbonProvider().showRibbonContents(false);
				OnStartDrawing();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			@Override
			public void onUpdateNavigationBarStatus(View view) {
				if (m_oCoreInterface != null) {
					view.setEnabled(isEditAble() && m_oCoreInterface.getZoomMode() != VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT); 
				}
			}
		});  	
		
		// Undo
		mRibbonProvider.setSecondButton(R.drawable.p7_pn_ico_undo, new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// After undo the annotation manager reloads from the engine and the selection and
				// notes are cleared, so nothing points at an undone annotation.
				m_oCoreInterface.unDo();
				if( m_oEvAnnotationManager != null )
					m_oEvAnnotationManager.initialize();
				
				hideAnnotationNote();
				m_oSelectedAnnotation = null;
				getRibbonProvider().updateRibbonUnitState();
			}
		}, new RibbonProvider.OnUpdateNavigationBarStatusListener() {
			@Override
			public void onUpdateNavigationBarStatus(View view) {
				// The status helper may be missing before the legacy load step, so it is created
				// here; for read-only documents the button state is not changed.
				if(m_oCoreStatusHelper == null) { 
					m_oCoreStatusHelper = new UxViewerCoreStatusHelper(m_oViewer, m_oClipBoard, mEvViewerObjectProc);
				}
				
				if(!isReadOnly()) {
					boolean bCanUndo = m_oCoreStatusHelper.canUndo();
					view.setEnabled(bCanUndo);
				}
			}
		}, false);
	}
	
	private UiPdfThumbnailPanelBase getOrCreatePdfThumbnailPanel(boolean vertical){
		return null;
	}
	
	public UiPdfThumbnailPanelBase getPdfThumbnailPanel() {
		// Landscape uses the vertical panel field and portrait the horizontal one; either can be
		// null.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			return mPdfPanel;
		else
			return mPdfHPanel;
	}
	
	public void showPdfThumbnailPanelWithOrientation(boolean withInsertDialog){
	}

	public void hidePdfThumbnailPanel(){
		// Hides both thumbnail panels through showPanelOnly; the NoThread variant below calls
		// showPanelOnlyNoThread instead.
		if(mPdfPanel != null)
			mPdfPanel.showPanelOnly(false);
		
		if(mPdfHPanel != null)
			mPdfHPanel.showPanelOnly(false);
	}
	
	public void hidePdfThumbnailPanelNoThread(){

		if(mPdfPanel != null)
			mPdfPanel.showPanelOnlyNoThread(false);
		
		if(mPdfHPanel != null)
			mPdfHPanel.showPanelOnlyNoThread(false);
	}
	

	private void showVerticalPdfHolderButton(boolean show){
		
	}

	private void showHorizontalPdfHolderButton(boolean show){
	
	}
	
	public boolean isVerticalPdfPanelVisible(){
		return mPdfPanel == null ? false : mPdfPanel.isVisible();
	}
	
	public boolean isHorizontalPdfPanelVisible(){
		return mPdfHPanel == null ? false : mPdfHPanel.isVisible();
	}
	
	@Override
	public void startFindMode(boolean bReplaceMode) {

		// Only find mode is handled: the phone toolbar, note popups and engine selection are
		// cleared before the find bar starts; replace mode does nothing here.
		if (!bReplaceMode) {
			
			if (mIsPhone) {
				if (m_oPDFViewerToolbar != null && m_oPDFViewerToolbar.isShowing())
					m_oPDFViewerToolbar.show(false);
					
			}
			
			if (m_oAnnotationDialogHelper != null && m_oAnnotationDialogHelper.isShowing()) {
				m_oAnnotationDialogHelper.show(false, false);
			}
			
			if (m_oAnnotationDialogForPhone != null && m_oAnnotationDialogForPhone.isShowing()) {
				m_oAnnotationDialogForPhone.hide();
			}
			
			m_oCoreInterface.sendEmptyPressEvent();
		
			startActionMode(m_oFindActionCB);
		}
	}
	
	@Override
	protected int getTutorialLineColor() {
		return TargetInfo.TEXT_LINE_COLOR_RED;
	}

	@Override
	protected int getTutorialBGColor() {
		return TargetInfo.TARGET_BG_RED;
	}
	
	@Override
	protected void onActionBarMenuSelected(View v) {
		super.onActionBarMenuSelected(v);
		
		// On tablets the action bar icon closes the viewer unless the save confirmation took over.
		if(mActionBarIconlay == v){
			if(mIsTablet && !showCloseConfirm()){
				finish();
				return;
			}
		
		}
		else if((v == menuUndo) || (v == menuRedo)){
			// Undo and redo from the action bar reset annotation state the same way as the ribbon
			// undo button.
			if(v == menuUndo)
				m_oCoreInterface.unDo();
			else
				m_oCoreInterface.reDo();
			
			if( m_oEvAnnotationManager != null )
				m_oEvAnnotationManager.initialize();
			
			hideAnnotationNote();
			m_oSelectedAnnotation = null;
			getRibbonProvider().updateRibbonUnitState();
		}
		else if(v == mEditModeChange) {
			executePdfToOffice();
			DocumentLogManager.getInstance().recordViewModeChange(0, false);
		}
	}
	
	public boolean isShowAnnotationPopup()
	{
		// Phones always answer false; tablets report whether the note dialog helper is showing.
		return (mIsPhone ? false : 
					(m_oAnnotationDialogHelper == null ? false : m_oAnnotationDialogHelper.isShowing()));
					
	}
	
	public Handler getHandler()
	{
		return m_oHandler;
	}
	
	public void updateUndoRedoOptionsMenu(){
		
		// Phones refresh the ribbon tabs; tablets look up the undo and redo buttons once and then
		// set them from the status helper.
		if(mIsPhone)
			mRibbonProvider.getRibbonTabGroupManager().updateRibbonTabStatus();
		else if(m_oCoreStatusHelper != null){
			
			if(menuUndo == null){
				menuUndo = (ImageButton) mActionBarView.findViewById(R.id.undo);
				menuUndo.setOnClickListener(mActionBarMenuClickListener);
				menuUndo.setOnLongClickListener(mActionBarMenuLongClickListener);
			}
			
			if(menuRedo == null){
				menuRedo = (ImageButton) mActionBarView.findViewById(R.id.redo);
				menuRedo.setOnClickListener(mActionBarMenuClickListener);
				menuRedo.setOnLongClickListener(mActionBarMenuLongClickListener);
			}
		
        	boolean bCanUndo = m_oCoreStatusHelper.canUndo();
			boolean bCanRedo = m_oCoreStatusHelper.canRedo();
        	
			// Both buttons are made visible together when either action is available and one was
			// hidden, but never for read-only documents.
			if((bCanUndo || bCanRedo) && (menuUndo.getVisibility() == View.GONE || menuRedo.getVisibility() == View.GONE ) && !isReadOnly()) {
				menuUndo.setVisibility(View.VISIBLE);
				menuRedo.setVisibility(View.VISIBLE);
			}
        			
			menuUndo.setEnabled(bCanUndo);
			menuRedo.setEnabled(bCanRedo);
		}
	}
	
	@Override
	protected void showShareDialog() {
		// Changed annotations block sharing until they are saved.
		if (m_oCoreInterface.isUpdatedAnnot())
			showToast(getString(R.string.string_share_via_modified), Toast.LENGTH_LONG);
		else
			super.showShareDialog();
		}
	
	public void pdfFindText(final String a_szText, final boolean a_bMatchCase, final boolean a_bMatchWhole, 
			final boolean a_bFindForward, boolean isDelay) {
		// The engine is marked busy before searching; the search end, fail and no-match messages
		// clear it. A delay of 300 ms is used when requested.
		setEngineInProgress(true);
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				CoCoreFunctionInterface.getInstance().pdfFindText(a_szText, a_bMatchCase, a_bMatchWhole, a_bFindForward);
			}
		};
		if (isDelay)
			getHandler().postDelayed(runnable, 300);
		else
			runnable.run();
	}

	public boolean isCalledAnnotationCallback() {
		return m_bCalledAnnotationCallback;
	}

	public void setCalledAnnotationCallback(
			boolean m_bCalledAnnotationCallback) {
		this.m_bCalledAnnotationCallback = m_bCalledAnnotationCallback;
	}

	public void notifyObjectChanged() {
		// Phones close the navigation panel when the selected object changes.
		if(mIsPhone)
			UiNavigationController.getInstance().dismiss();
		mRibbonProvider.updateRibbonUnitState();
	}

	@Override
	public void hideInlinePopup() {
		if(mInlinePopup.isShow())
			mInlinePopup.hide();
	}

	public boolean isEditAble() {
		// Annotation editing needs both the engine's add-note permission and the user's own file.
		return CoCoreFunctionInterface.getInstance().isPDFAddnoteAble() && getServiceData().isMyFile();
	}

	@Override
	public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog) {
		// Only non-phone devices take over the restored save dialog and become its listener.
		if(!DeviceUtil.isPhone(this)){
			m_oFileSaveDialog = dialog;
			m_oFileSaveDialog.setOnSaveListener(this, this);
		}
		
	}
	public boolean checkUsageForAnnotation() {
		CMLog.f("BANNER");
		
		// Annotations are blocked only when usage is exceeded and the user level is 1, 3, 6 or 8;
		// every other case returns true.
		boolean bResult = true;
		
		// Premium Account usage check
		if (isUsageExceeded()) {
			
			int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
			if (userLevel == 1
					|| userLevel == 3 
					|| userLevel == 8 
					|| userLevel == 6 ) {

				bResult = false;
			}
		}
		return bResult;
	}

	public void onModifiedDoc() {
	}


	public void refreshPODriveFolderList() {
		if (m_oFileSaveDialog != null)
			m_oFileSaveDialog.refreshPODriveFolderList();
	}

	@Override
	public void showBanner() {
		if (m_oPDFViewerToolbar == null || !m_oPDFViewerToolbar.isShowing())
			super.showBanner();
	}

	@Override
	public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType) {
		hideLoading();
		// Command 1 results go to the save dialog; other commands go to the base class.
		if(cmdType == 1){
			m_oFileSaveDialog.onPropertiesResult(externalFilePermission, externalShared, cmdType);
		} else{
			super.OnTeamPropertiesResult(externalFilePermission, externalShared, cmdType);
		}
	}

	private void executePdfToOffice() {
		// Conversion needs a synced file without unsaved annotations, free drive space, no
		// password, an editable document that can be printed, and a size under 300 * 1024 * 1024 =
		// 314,572,800 bytes.
		if (getServiceData().isPoLinkSyncFile() && !m_oCoreInterface.isUpdatedAnnot()) {
			long fileSize = FmFileUtil.getFileSize(m_strFilePath);
			
			if (getServiceData().isDriveUsageExceed()) {
				new PdfToOfficeErrorDlg(this, ErrorType.PDF_TO_OFFICE_DRIVE_CAPACITY_EXCEED).show();
			} else if (m_bPassword
					|| isReadOnly() // read only 편집불가
					|| !m_oCoreInterface.isPDFPrintAble()) {
				new PdfToOfficeErrorDlg(this, ErrorType.PDF_TO_OFFICE_DOC_PROTECTED).show();
			} else if (fileSize > 300*1024*1024) { // 최대 300MB 이하
				new PdfToOfficeErrorDlg(this, ErrorType.PDF_TO_OFFICE_DOC_SIZE_EXCEED).show();
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_FILE_ID", getServiceData().getFileId());
				bundle.putString("KEY_FILE_NAME", FmFileUtil.getFileNameFromPath(m_strFilePath));
				Intent intent = new ActPOWrapper.Builder(this, 4)
						.setMode(DeviceUtil.isTablet(this) ? 1 : 3)
						.setFragmentBundle(bundle).createIntent();
				startActivity(intent);
			}
		} else {
			Toast.makeText(this, R.string.pdfToOfficeNotEnableUnSyncronize, Toast.LENGTH_SHORT).show();
		}
	}
}
