/*
 * Provides a list-based file browser activity. It lists local folders, web storage accounts and
 * their remote folders, and supports single or multiple selection. Navigation keeps two path/depth
 * pairs, current and pending (tmp): moveFolder writes the pending pair, onUpdateList posts
 * updateList, and updateList commits the pair, builds m_oFileList on a worker thread and returns
 * through onPostUpdate to updateScreen on the UI handler. While a rebuild runs,
 * setUpdateState(true) disables the list and a second thread fades in a dim overlay until the
 * state is released. Selections are kept as clones in m_oSelectedList and re-applied to each new
 * list by updateSelect. Media entries queued in a shared static list are classified by updateMedia
 * and handed to the platform media database.
 */
package com.privenex.filemanager.file;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.event.FindByPositionEvent;
import com.privenex.common.event.FindByPositionListener;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.filemanager.async.FileAsyncController;
import com.privenex.filemanager.media.MediaItem;
import com.privenex.filemanager.media.MediaScanner;
import com.privenex.filemanager.porting.DRM;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageFile;
import com.privenex.polarisoffice.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Most branches below depend on three integers: the selection mode, the storage type (0 account
 * list, 1 local, 2 and 3 web) and the internal mode, which picks the action buttons; onButtonClick
 * and onUpdateState have empty bodies here.
 */
public class FileBaseActivity extends ListActivity implements FindByPositionListener {

	protected static final int MODE_NONE = 0;
	protected static final int MODE_REMOTE = 1;
	
	/**
	 * Progress states read by m_runUpdateProgress: START shows the overlay, COLOR applies the
	 * current alpha step and END hides it.
	 */
	private static final int UPDATE_PROGRESS_START = 0;
	private static final int UPDATE_PROGRESS_COLOR = 1;
	private static final int UPDATE_PROGRESS_END = 2;

	/**
	 * Root of local storage, replaced in onCreate by a vendor-dependent lookup or the external
	 * storage directory; setCurPath subtracts its slash count when deriving depth.
	 */
	private String LOCAL_ROOT_PATH = "/";
	/**
	 * Roots of the two web storage types; the current path is compared with them to decide whether
	 * a '..' row belongs in the list.
	 */
	private String GOOGLE_ROOT_PATH = "/";
	private String BOXNET_ROOT_PATH = "/";
	
	private boolean m_bShowPath = false;    		// 폴더 이동시 경로를 보여줄지 설정
	private boolean m_bShowHidden = false;			// '.'으로 시작하는 Hidden 파일을 보여줄지 설정
	private int m_nSelectMode = 0;					// 선택 모드
	/**
	 * Fade step from 0 to 160, written by the progress thread and read on the UI thread when the
	 * overlay colour is applied.
	 */
	private int m_nUpdateColor = 0;
	private int m_nUpdateState = UPDATE_PROGRESS_START;

	/**
	 * Dialog shown while selections are re-marked on a large list; m_runPostUpdate and
	 * m_runPostSelect dismiss it and set it to null.
	 */
	private ProgressDialog m_oSelectProgress = null;
	/**
	 * Dialog shown during a media scan; while it is showing, updateList refuses to rebuild.
	 */
	private ProgressDialog m_oScanProgress = null;

	/**
	 * Milliseconds getFileByPosition waits for curFileItem after a synthetic tap, polled in 10 ms
	 * steps.
	 */
	private final static long DELAY_TIME = 300;

	/**
	 * Worker that builds m_oFileList; a new thread is created on every rebuild that is not
	 * skipped.
	 */
	private Thread 	m_oUpdateThread = null;
	/**
	 * Thread that drives the overlay fade while the update state is held.
	 */
	private Thread 	m_oProgressThread = null;

	/**
	 * One toast is kept and only its text is replaced, so repeated path messages update that toast
	 * instead of queuing new ones.
	 */
	private Toast m_oToastMsg = null;
	private String m_strToastMsg = null;

	/**
	 * Set by the back key in the arrange dialog; updateSelect then drops the remaining selections
	 * instead of re-marking them, and m_runPostSelect clears it.
	 */
	private boolean m_bCancelSelect = false;
	/**
	 * False while a rebuild or a selection restore runs; key handling and updateList check it, and
	 * the progress thread loops until it turns true again.
	 */
	private boolean m_bUpdatable = true;		// 갱신 가능 상태 여부를 설정

	/**
	 * Created only when a nonzero select mode is set and passed to the adapter, which reports row
	 * toggles through it.
	 */
	private SelectHandler m_oSelectHandler = null;		// 어댑터에서 선택 이벤트를 전달받기 위한 핸들러
	/**
	 * Maps a folder name to the bitmap drawn for that SD card folder; filled by setSDCardConfig
	 * and read in makeLocalFileList.
	 */
	private HashMap<String, Bitmap> m_oMapSDCardTable = new HashMap<String, Bitmap>();
	/**
	 * Static queue of media entries shared across instances; onAddMedia and onClearMedia lock on
	 * it, and each onCreate replaces it with a new empty list.
	 */
	private static ArrayList<MediaItem> m_oMediaList = null;
	
	/* protected */
	protected int m_nCurDepth;
	/**
	 * Depth and path of the folder being moved to; updateList copies them into the current pair
	 * through setCurState before the worker starts.
	 */
	protected int m_nTmpDepth;

	protected int m_nStorageType;				// 0(계정 목록), 1(로컬), 2(구글 문서), 3(박스넷)
	protected String m_strStoragePath;			// 저장소 타입에 따른 root path
	protected String m_strStorageId;			// 계정 ID
	protected String m_strRootPath;				// 필터링에 사용할 입력 Root 경로
	protected String m_strCurPath;
	protected String m_strTmpPath;
	/**
	 * Last-modified time of the listed local folder, recorded by makeLocalFileList; updateList
	 * compares it to skip a rebuild when the folder has not changed.
	 */
	protected long m_nCurUpdate = 0;
	/**
	 * Key code seen by onKeyDown, or -1 when none; onKeyUp acts only when the released key matches
	 * it.
	 */
	protected int m_nDownKey = -1;

	/**
	 * True when the account list was set with an empty login id; onKeyUp checks it to return from
	 * depth 0 of another storage to the account list.
	 */
	protected boolean m_bAccountList = false;
	/**
	 * Scroll state for each folder depth: the index of the first visible row and its top offset.
	 * They are saved on click and on pause, and restored by setCurrentPosition.
	 */
	protected HashMap<Integer, Integer> m_oMapItemIdx = new HashMap<Integer, Integer>();
	protected HashMap<Integer, Integer> m_oMapItemTop = new HashMap<Integer, Integer>();

	protected int m_nTitleId = R.string.app_title;
	/**
	 * Chooses which action buttons onShowSelectedMenu shows; in modes 4 and 8, updateSelect keeps
	 * selections across folders.
	 */
	protected int m_nInternalMode = 0;			// 편집기 내부에서 불러서 사용되는 파일매니저 모드 지정
	protected int m_nFilterType = 0;			// FilterType
	protected int m_nLocaleCode = 0;			// Language
	protected int m_nOrientation = 0;			// Orientation

	protected FileListFilter m_oFolderFilter = null;
	protected FileListFilter m_oFileFilter = null;	
	protected FileListAdapter m_oFileAdapter = null;
	protected ArrayList<FileListItem> m_oFileList = null;
	protected FileSelectedList m_oSelectedList = null;
	protected FileAsyncController m_oAsyncController = null;
	
	protected LinearLayout m_layoutTitle;
	protected FrameLayout m_layoutFileList;
	protected FrameLayout m_layoutProgress;
	protected LinearLayout m_layoutButton;
	protected LinearLayout m_layoutEmpty;
	protected TextView m_viewNoSDCard;
	protected ImageView m_viewEmptyIcon;
	protected TextView m_viewEmpty;
	protected Button m_btnSelect;					// 버튼 : [선택]
	protected Button m_btnCancel;					// 버튼 : [취소]
	protected Button m_btnMove;						// 버튼 : [이동]
	protected Button m_btnCopy;						// 버튼 : [복사]
	protected Button m_btnDelete;					// 버튼 : [삭제]
	protected Button m_btnUpload;					// 버튼 : [업로드]
	protected Button m_btnDownload;					// 버튼 : [다운로드]
	protected Button m_btnNewFolder;				// 버튼 : [새 폴더]

	/**
	 * Created and registered only when getFindByPositionIntentFilter returns a filter; onDestroy
	 * unregisters it when it exists.
	 */
	private FindByPositionEvent m_oFindReceiver = null;
	/**
	 * Handler bound to the UI thread; the onUpdateProgress, onUpdateList and onPost methods route
	 * worker results through it so view updates run on the UI thread.
	 */
	protected Handler m_oHandler = new Handler();

	private class SelectHandler extends Handler {
		public SelectHandler(Context context) {
		}

		/**
		 * Turns adapter messages into onListItemSelect calls: what 0 deselects and any other value
		 * selects; a message without an item is ignored.
		 */
		public void handleMessage(Message msg) {
			if(msg != null && msg.obj != null) {
				boolean isSelect = msg.what == 0 ? false : true;
				onListItemSelect(isSelect, (FileListItem)msg.obj);
			}
		}
	};

	/**
	 * Drives the dim overlay on the UI thread from m_nUpdateState and the current fade step.
	 */
	protected Runnable m_runUpdateProgress = new Runnable() {
		@Override
		public void run() {
			switch(m_nUpdateState) {
			case UPDATE_PROGRESS_START: // 0x00000000 ~ 0xa0000000
				m_nUpdateColor = 0;
				m_layoutProgress.setVisibility(View.VISIBLE);
				break;
			case UPDATE_PROGRESS_COLOR:
				// Multiplying by 0x1000000 moves the step into the alpha byte with black RGB; step
				// 160 gives 0xA0000000, about 63% opaque black.
				m_layoutProgress.setBackgroundColor(m_nUpdateColor * 0x1000000);
				break;
			case UPDATE_PROGRESS_END:
				m_layoutProgress.setVisibility(View.GONE);
				 break;
			 }
		}
	};
	
	protected Runnable m_runUpdateList = new Runnable() {
		public void run() {
			updateList();
		}
	};

	/**
	 * Scans only when media entries are queued; otherwise it just requests a list refresh.
	 */
	protected Runnable m_runUpdateMedia = new Runnable() {
		public void run() {
			if( m_oMediaList != null && m_oMediaList.size() > 0 )
				updateMedia();
			else
				onUpdateList();
		}
	};

	/**
	 * Closes the scan dialog before refreshing, because updateList returns early while that dialog
	 * is showing.
	 */
	protected Runnable m_runPostScan = new Runnable() {
		public void run() {
			if(m_oScanProgress != null && m_oScanProgress.isShowing() == true)
				m_oScanProgress.dismiss();
				
			m_oScanProgress = null;
			onUpdateList();
		}
	};
	
	/**
	 * Finishes a rebuild on the UI thread: closes any leftover arrange dialog, resets the fade
	 * step and renders m_oFileList through updateScreen.
	 */
	protected Runnable m_runPostUpdate = new Runnable() {
		public void run() {
			if(m_oSelectProgress != null && m_oSelectProgress.isShowing() == true)
				m_oSelectProgress.dismiss();
				
			m_oSelectProgress = null;
			m_nUpdateColor = 0;
			updateScreen();
		}
	};

	/**
	 * Ends a selection restore: clears the cancel flag and redraws if this adapter is attached.
	 * setUpdateState(false) then re-enables the list and lets the fade thread exit its loop.
	 */
	protected Runnable m_runPostSelect = new Runnable() {
		public void run() {
			if(m_oSelectProgress != null && m_oSelectProgress.isShowing() == true)
				m_oSelectProgress.dismiss();
			m_bCancelSelect = false;
			if(m_oFileAdapter != null && m_oFileAdapter == getListAdapter()) {
				m_oFileAdapter.notifyDataSetChanged();
			}
				
			m_oSelectProgress = null;
			setUpdateState(false);
		}
	};

	protected Runnable m_runInitState = new Runnable() {
		public void run() {
			initState();
		}
	};
	
	/**
	 * Shows m_strToastMsg in the single reused toast; it is posted so worker threads can request
	 * toasts.
	 */
	protected Runnable m_runToastMsg = new Runnable() {
		public void run() {
			if(m_oToastMsg == null) {
				m_oToastMsg = Toast.makeText(FileBaseActivity.this, m_strToastMsg, Toast.LENGTH_SHORT);
			} else {
				m_oToastMsg.setText(m_strToastMsg);
			}
			m_oToastMsg.show();
		}
	};

	/**
	 * Set to 1 while getFileByPosition waits for a tapped item and back to 0 afterwards.
	 */
	protected Integer curMode = 0;
	/**
	 * Single worker thread, so position lookups run one at a time in submission order.
	 */
	private ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Item read by the position lookup; the lookup clears it when it finishes.
	 */
	protected FileListItem curFileItem;

	// ------------------------------------------------------------------------------
	// 현재 상태 관련 메소드.
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 현재까지 저장된 상태값으로 변경한다.
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void initState() {
		// Forgets all saved scroll positions and returns to depth 0 at the storage root. It then
		// copies that state into the pending pair, so the next updateList sees no pending move.
		m_oMapItemIdx.clear();
		m_oMapItemTop.clear();
		m_nCurDepth = 0;
		m_strCurPath = m_strStoragePath;
		setTmpState();
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 임시 상태값을 현재상태로 만든다.
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setCurState() {
		// Commits the pending depth and path; updateList calls it just before its worker reads
		// m_strCurPath.
		m_nCurDepth = m_nTmpDepth;
		m_strCurPath = m_strTmpPath;	
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 현재 상태값을 임시상태로 만든다.
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setTmpState() {
		// Discards any pending move by copying the current pair over it.
		m_nTmpDepth = m_nCurDepth;
		m_strTmpPath = m_strCurPath;
	}

	// ------------------------------------------------------------------------------
	// 저장소 관련 메소드.
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 저장소 타입을 설정한다.
	// Param : storageType  
	//   0 : 계정 목록
	//   1 : Android 디바이스
	//   2 : 구글 문서 저장소
	//   3 : 박스넷 저장소
	// Param : loginId  
	//   로컬일 경우는 ""
	//   구글 문서, 박스넷일 경우는 로그인 시 필요한 ID
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setStorageType(int storageType, String loginId) {
		// Local Storage or Web Storage
		switch(storageType) {
		case 0:
			m_nStorageType = storageType;
			// An empty id sets m_bAccountList, which onKeyUp uses to go back to the account list
			// from depth 0.
			if(loginId == null || loginId.length() == 0 ) {
				m_bAccountList = true;
			} else {
				m_bAccountList = false;
			}
			break;
		case 1:
			// The local type keeps the existing m_strStoragePath, so initState returns to the root
			// chosen in onCreate.
			m_nStorageType = storageType;
			break;
		case 2:
			m_nStorageType = storageType;
			m_strStoragePath = GOOGLE_ROOT_PATH;
			m_strStorageId = loginId;
			break;
		case 3:
			m_nStorageType = storageType;
			m_strStoragePath = BOXNET_ROOT_PATH;
			m_strStorageId = loginId;
			break;
		}
		// Runs for every type, including values outside 0 to 3, so saved scroll positions from the
		// previous storage are dropped and the path resets to m_strStoragePath.
		initState();
	}

	/**
	 * Derives the depth as the slash count of the path minus that of the local root. With root
	 * /mnt/sdcard (2 slashes), /mnt/sdcard/Docs/a (4 slashes) gives depth 2. A null or empty path,
	 * or one with fewer slashes than the root, is ignored.
	 */
	public void setCurPath(String strCurPath) {
		if(strCurPath == null || strCurPath.length() == 0) {
			return;
		}
		int nDepth = 0;
		int nCount = strCurPath.length();
		for(int i=0; i<nCount; i++) {
			if(strCurPath.charAt(i) == '/') {
				nDepth++;
			}
		}
		nCount = LOCAL_ROOT_PATH.length();
		for(int i=0; i<nCount; i++) {
			if(LOCAL_ROOT_PATH.charAt(i) == '/') {
				nDepth--;
			}
		}

		// Both pairs are set, so updateList sees no pending move and may skip the rebuild if the
		// folder time matches.
		if( nDepth >= 0 ) {
			m_nCurDepth = nDepth;
			m_strCurPath = strCurPath;
			m_nTmpDepth = nDepth;
			m_strTmpPath = strCurPath;	
		}
	}
	
	public String getCurPath() {
		return m_strCurPath;	
	}

	public void setRootPath(String strRootPath) {
		m_strRootPath = strRootPath;
	}

	public boolean isLocalStorage() {
		if( m_nStorageType == 1 ) {
			return true;
		} else {
			return false;
		}
	}

	// ------------------------------------------------------------------------------
	// 동작 관련 메소드.
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 폴더 이동시 경로를 보여줄지 설정
	// Param : isShow : true(보이는 상태), false(Default - 숨겨진 상태)
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setShowPath(boolean isShow) {
		m_bShowPath = isShow;
	}
	
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 선택 모드값을 설정한다.
	// Param : selectMode - 0(선택불가능 모드), 그 외(선택 모드)
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setSelectMode(int selectMode) {
		// The handler is created only for a nonzero mode; for mode 0 the adapter gets whatever
		// handler already exists, or null.
		if (selectMode != 0) {
			m_oSelectHandler = new SelectHandler(this);
		}
		// Every call, even with the same mode, drops the current selection and hides the action
		// buttons.
		clearSelectedList();
		if (m_oFileAdapter != null) {
			m_oFileAdapter.setSelectMode(selectMode, m_oSelectHandler);
		}
		if (m_nSelectMode != selectMode) {
			m_nSelectMode = selectMode;
			if(m_oFileAdapter != null && m_oFileAdapter == getListAdapter()) {
				m_oFileAdapter.clearSelectedList();
				// Outside a storage root, the '..' row is removed in mode 1 and put back in other
				// modes, matching makeLocalFileList and makeWebFileList, which also leave it out
				// in mode 1.
				if( (m_nStorageType == 1 && m_strCurPath.compareToIgnoreCase(LOCAL_ROOT_PATH) != 0 )
						|| (m_nStorageType == 2 && m_strCurPath.compareToIgnoreCase(GOOGLE_ROOT_PATH) != 0 )
						|| (m_nStorageType == 3 && m_strCurPath.compareToIgnoreCase(BOXNET_ROOT_PATH) != 0 ) ) {
					if(m_nSelectMode == 1) {
						m_oFileAdapter.removeUpFolder();
					} else {
						m_oFileAdapter.insertUpFolder(m_nStorageType, m_strCurPath);
					}
				}
			}
		}
		m_oFileAdapter.notifyDataSetChanged();
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 설정된 선택 모드값을 가져온다.
	// RETURN : 현재 선택 모드 값
	// ------------------------------------------------------------------------------
	public int getSelectMode() {
		return m_nSelectMode;
	}

	/**
	 * Returns the root for storage types 1 to 3 and "" for any other type, but a nonempty
	 * m_strRootPath overrides all of them; with m_strRootPath set to /mnt/sdcard/Docs,
	 * getRootPath(2) also returns that path.
	 */
	public String getRootPath(int rootpathType) {
		String strRootPath = "";
		switch(rootpathType) {
		case 1:
			strRootPath = LOCAL_ROOT_PATH;
			break;
		case 2:
			strRootPath = GOOGLE_ROOT_PATH;
			break;
		case 3:
			strRootPath = BOXNET_ROOT_PATH;
			break;
		}
		if(m_strRootPath != null && m_strRootPath.length() != 0 ) {
			strRootPath = m_strRootPath;
		}		
		return strRootPath;
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 확장자의 표시 상태를 설정한다.
	// Param : isShow - 표시상태 : true(보이는 상태), false(숨겨진 상태)
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setShowExt(boolean isShow) {
		m_oFileAdapter.setShowExt(isShow);
	}
	
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 설정된 확장자의 표시 상태를 가져온다.
	// RETURN : 현재 확장자 표시 상태
	// true(보이는 상태), false(숨겨진 상태)
	// ------------------------------------------------------------------------------
	public boolean getShowExt() {
		return m_oFileAdapter.getShowExt();
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : SD카드 관련 테이블을 초기화 한다.
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void clearSDCard() {
		m_oMapSDCardTable.clear();
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : SD카드 관련 테이블을 추가한다.
	// Param : name - SD카드 Item 이름
	// Param : hbmp - SD카드 Item 이미지
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void addSDCardIcon(String name, Bitmap hbmp) {
		m_oMapSDCardTable.put(name, hbmp);
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 원하는 SD카드 관련 이미지를 가져온다.
	// Param : name - SD카드 Item 이름
	// RETURN : SD카드 Item 이미지
	// ------------------------------------------------------------------------------
	public Bitmap getSDCardIcon(String name) {
		return m_oMapSDCardTable.get(name);
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 전체적으로 갱신 가능 상태를 설정한다.
	// Param : isUpdate : true(갱신중), false(갱신완료)
	// RETURN : void
	// ------------------------------------------------------------------------------
	public void setUpdateState(boolean isUpdate) {
		// Resets the fade step and toggles input: true disables the list container and the
		// ListView, false enables them again; subclasses are told through onUpdateState.
		m_nUpdateColor = 0;
		m_bUpdatable = !isUpdate;
		if( m_layoutFileList != null )
			m_layoutFileList.setEnabled(m_bUpdatable);
		getListView().setEnabled(m_bUpdatable);
		onUpdateState(m_bUpdatable);
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 갱신 가능 상태를 가져온다.
	// RETURN : 현재 갱신 가능 상태
	// true(갱신가능), false(갱신불가 (타임바 표시 상태))
	// ------------------------------------------------------------------------------
	public boolean isUpdatable() {
		return m_bUpdatable;
	}

	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 리스트에 FileItem를 추가한다.
	// Param : fileitem - 파일 Item
	// RETURN : void
	// ------------------------------------------------------------------------------
	protected void addFileItemToAdapter(FileListItem fileitem) {
		m_oFileAdapter.addList(fileitem);
	}

	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : SD카드가 사용 가능한 상태인지 체크한다.
	// RETURN : true(SD카드 사용 가능), false(SD카드 사용 불가능)
	// ------------------------------------------------------------------------------
	protected boolean isSdcard() {
		// Only the fully mounted state counts; a read-only mount or any other state returns false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	protected boolean isExternalSdcard() {
		// Checks a fixed removable mount point; the local main screen lists a second entry only
		// when it exists.
		String strExternalSD = "/Removable/MicroSD/";
		File file = new File(strExternalSD);
		if( file.exists() )
			return true;
		return false;
	}
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : 내부 모드일 경우 화면 orientation을 설정한다.
	// Param : bLock - 사용되지 않음
	// ------------------------------------------------------------------------------
	protected void setPivotLock(boolean bLock) {
		// Only a nonzero internal mode hands orientation handling to RuntimeConfig.
		if( m_nInternalMode != 0 ) {
			RuntimeConfig.getInstance().onChangeOrientation(this);
		}
	}
	
	// ------------------------------------------------------------------------------
	// onCreate() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 액티비티가 생성되었을 때의 작업
	// Param : icicle - 시스템에서 상태를 저장하기 위한 정보를 담고 있다.
	// RETURN : void
	// ------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.fm_file_list);

		// The local root depends on OS and vendor checks; all other devices use the external
		// storage directory.
		if( Utils.isICS() && Utils.isLGVender(getApplicationContext()) )
			LOCAL_ROOT_PATH = DeviceConfig.SDCardList.getRootPath(this);
		else if( Utils.isASUSVender(getApplicationContext()) )
			LOCAL_ROOT_PATH = FileUtils.getRootPath(this);
		else
			LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
		// Starts on local storage at that root, with no login id and no root override.
		m_nStorageType = 1;
		m_strStoragePath = LOCAL_ROOT_PATH;
		m_strStorageId = "";
		m_strRootPath = null;

		m_layoutProgress = (FrameLayout)findViewById(R.id.file_fl_progress);
		m_layoutFileList = (FrameLayout)findViewById(R.id.file_fl_filelist);

		// Keeps the progress overlay above the list so the fade covers it.
		m_layoutProgress.bringToFront();

		/* 타이틀 */
		m_layoutTitle = (LinearLayout)findViewById(R.id.file_ll_title);
		m_layoutTitle.setVisibility(View.GONE);

		/* 버튼 */
		m_layoutButton = (LinearLayout)findViewById(R.id.file_ll_btn);
		m_btnSelect = (Button)findViewById(R.id.btn_select);
		m_btnCancel	= (Button)findViewById(R.id.btn_cancel);
		m_btnMove = (Button)findViewById(R.id.btn_move);
		m_btnCopy = (Button)findViewById(R.id.btn_copy);
		m_btnDelete = (Button)findViewById(R.id.btn_delete);
		m_btnUpload = (Button)findViewById(R.id.btn_upload);
		m_btnDownload = (Button)findViewById(R.id.btn_download);
		m_btnNewFolder = (Button)findViewById(R.id.btn_new_folder);

		// Hides the action buttons before any selection exists.
		onShowSelectedMenu(false);
		
		// Stores the starting orientation and locale so onConfigurationChanged reacts only to real
		// changes.
		m_nOrientation = getResources().getConfiguration().orientation;
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		onChangeScreen(m_nOrientation);
		// Needs m_strStoragePath, which is set above, to place the current path at the storage
		// root.
		initState();
		m_oMapItemIdx.clear();
		m_oMapItemTop.clear();

		// Empty View
		m_layoutEmpty = (LinearLayout)findViewById(R.id.file_empty_layout);
		m_viewEmptyIcon = (ImageView)findViewById(R.id.file_empty_icon);
		m_viewEmpty = (TextView)findViewById(R.id.file_empty);
		m_viewNoSDCard = (TextView)findViewById(R.id.file_no_sdcard);
		setEmptyViewVisibility( View.GONE );
		m_viewNoSDCard.setVisibility(View.GONE);
		// The list stays hidden while the adapter, filters and selection state are built, and is
		// shown at the end of onCreate.
		getListView().setVisibility(View.GONE);
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		// Replaces the shared static media queue with an empty one.
		m_oMediaList = new ArrayList<MediaItem>();

		// The folder filter uses type 1; the file filter uses m_nFilterType as it stands at this
		// point.
		m_oFolderFilter = new FileListFilter(this, 1);
		m_oFileFilter = new FileListFilter(this, m_nFilterType);

		m_oFileAdapter = new FileListAdapter(this);
		setListAdapter(m_oFileAdapter);

		// Applies the initial mode to the new adapter; m_oSelectedList is still null here, so the
		// selection clear inside is skipped.
		setSelectMode(m_nSelectMode);

		RuntimeConfig config = RuntimeConfig.getInstance();
		// The sort field comes from the stored configuration, and the order is always ascending at
		// start.
		m_oFileAdapter.setSortField(config.getSortField(this));
		m_oFileAdapter.setAscending();
		m_oSelectedList = new FileSelectedList();

		clearSDCard();
		setSDCardConfig();
		
		// 위치 기반 파일 찾기 요청을 받기 위한 리시버 등록
		IntentFilter iF = getFindByPositionIntentFilter();
		if(iF!=null){
			m_oFindReceiver = new FindByPositionEvent();	
			m_oFindReceiver.setFindByPositionListener(this); 
			registerReceiver(m_oFindReceiver, iF);
		}		
		getListView().setVisibility(View.VISIBLE);
	}
	// ------------------------------------------------------------------------------
	// onResume()
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 액티비티가 다른 액티비티로부터 다시 돌아왔을 때, 데이터들을 갱신한다
	// RETURN : void
	// ------------------------------------------------------------------------------
	@Override
	public void onResume() {
		// Clears the highlighted row and requests a refresh; updateList may skip the rebuild when
		// the local folder is unchanged.
		getListView().clearChoices();	
		onUpdateList();
		super.onResume();
	}
	
	// ------------------------------------------------------------------------------
	// onDestroy()
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 액티비티가 파괴될때 필요한 정리
	// RETURN : void
	// ------------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		if( m_oFindReceiver != null )
			unregisterReceiver(m_oFindReceiver);
		super.onDestroy();
	}

	// ------------------------------------------------------------------------------
	// onPause()
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 액티비티가 다른 액티비티에 의해 가려질때, 현재의 상태값을 저장해 둔다.
	// RETURN : void
	// ------------------------------------------------------------------------------
	@Override
	protected void onPause() {
		// Saves the first visible row's list index and top offset under the current depth, so
		// returning to this folder restores the scroll; nothing is saved when the list has no
		// rows.
		final View section = getListView().getChildAt(0);
		if( section != null ) {
			FileListItem oListItem = (FileListItem)section.getTag(R.integer.tag_file_item);
			m_oMapItemIdx.put(m_nCurDepth, m_oFileAdapter.getPosition(oListItem));
			m_oMapItemTop.put(m_nCurDepth, section.getTop());
		}
		super.onPause();
	}

	// ------------------------------------------------------------------------------
	// onKeyDown() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 키 입력에 대한 처리를 실행한다. (키다운시점에서 변수에 저장)
	// Param : keyCode - 입력받은 키값, event - 키 이벤트 정보
	// RETURN : void
	// ------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		m_nDownKey = keyCode;
		return super.onKeyDown(keyCode, event);
	}

	// ------------------------------------------------------------------------------
	// onKeyUp() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 키 입력에 대한 처리를 실행한다. (키업시점에 KeyDown때의 변수값과 비교)
	// Param : keyCode - 입력받은 키값, event - 키 이벤트 정보
	// RETURN : void
	// ------------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A release without a matching press, or any key while an update runs, is consumed: the
		// stored key is reset and true is returned.
		if (m_nDownKey != keyCode) {
			m_nDownKey = -1;
		} else if(isUpdatable() == false) {
			m_nDownKey = -1;
		} else {	
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// In select mode 1, back is consumed without navigating.
				if (m_nSelectMode == 1) 
					return true;
				// At the configured root override, back goes to the platform, so the activity can
				// close instead of moving above that root.
				if( m_strRootPath != null && m_strRootPath.length() != 0 ) {
					if( m_strCurPath.compareTo(m_strRootPath) == 0 ) {
						m_nDownKey = -1;
						return super.onKeyUp(keyCode, event);
					}
				}
				// Inside a folder, back moves to the parent through moveFolder('..').
				if (m_nCurDepth > 0) {
					moveFolder("..");
					m_nDownKey = -1;
					return true;
				}
				// At depth 0 of a storage opened from the account list, back switches to the
				// account list and refreshes.
				if( m_nCurDepth == 0 && m_bAccountList && m_nStorageType != 0 ) {
					setStorageType(0, "");
					onUpdateList();
					return true;
				}
				break;

			// The search key is consumed and does nothing.
			case KeyEvent.KEYCODE_SEARCH:
				m_nDownKey = -1;
				return true;
			}	

			m_nDownKey = -1;
			return super.onKeyUp(keyCode, event);
		}	
		return true;
	}

	// ------------------------------------------------------------------------------
	// onConfigurationChanged() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 화면 상태를 바꾸었을때, 그에따른 레이아웃을 설정을 변경한다.
	// Param : newConfig - 새로 설정되는 화면상태의 정보
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onConfigurationChanged(Configuration newConfig) {
		// The layout is reapplied only when the orientation really changes, and strings are
		// reloaded only when the locale type changes.
		if(m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation; 
			onChangeScreen(m_nOrientation);
		}
		int nLocale = Utils.getLocaleType(newConfig.locale);
		if(m_nLocaleCode != nLocale) {
			m_nLocaleCode = nLocale;
			onLocaleChanged();
		}
		super.onConfigurationChanged(newConfig);
	}

	// ------------------------------------------------------------------------------
	// onActivityResult() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 액티비티를 반환 받았을 때 처리한다.
	// Param : requestCode - 요청한 액티비티 코드, resultCode - 결과 값
	// RETURN : void 
	// ------------------------------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch( requestCode ) {
		// Request codes 256 and 257 refresh the list only on RESULT_OK; other codes and results do
		// nothing here.
		case 256:
		case 257:
			if( resultCode == RESULT_OK ) {
				onUpdateList();
			}
			break;
		}
	}

	// ------------------------------------------------------------------------------
	// onListItemClick() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : ListView에서 아이템을 선택했을 때 처리한다.
	// Param : list - ListView 정보, view - 선택된 아이템의 View 정보,
	// Param : position - 선택된 아이템의 순서값, id - 선택된 아이템의 아이디
	// RETURN : void 
	// ------------------------------------------------------------------------------
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		FileListItem fileItem = getFileItem(position);
		if (fileItem == null) 
			return;

		// Type 4 is the select-all row: toggling it selects or clears every row through
		// setAllSelected.
		if((getSelectMode() == 1 || getSelectMode() == 2) && (fileItem.type == 4)) {
			setAllSelected(m_oFileAdapter.reverseSelect(fileItem));
		} else if (getSelectMode() == 1 || (getSelectMode() == 2 && fileItem.isFolder == false) ) {
			if (m_oFileAdapter.reverseSelect(fileItem) == true) {
				FileListItem cloneItem = fileItem.clone();
				m_oSelectedList.add(cloneItem);
				if( m_oSelectedList.size() == 1 ) {
					onShowSelectedMenu(true);
				}
			} else {
				m_oSelectedList.remove(fileItem);
				if( m_oSelectedList.size() == 0 ) {
					onShowSelectedMenu(false);
				}
			}
		} else {
			// Otherwise the click navigates: the row index and top are stored for this depth so
			// backing out restores the scroll, and a folder is entered; a plain file click does
			// nothing more here.
			m_oMapItemIdx.put(m_nCurDepth, position);
			m_oMapItemTop.put(m_nCurDepth, view.getTop());

			if (fileItem.isFolder) {
				// Mode 2 keeps selections per folder, so entering another folder clears them in
				// both the list and the adapter.
				if (getSelectMode() == 2) {
					clearSelectedList();
					m_oFileAdapter.clearSelectedList();
				}
				moveFolder(fileItem.name);
			}
		}
	}
	
	// ------------------------------------------------------------------------------
	// onListItemSelect() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 선택된 아이템을 기준으로 이벤트를 처리한다
	// Param : isSelect - 선택여부, selectedItem - 선택된 아이템
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onListItemSelect(boolean isSelect, FileListItem selectedItem) {
		// Uses the same bookkeeping as the click path, but for toggles reported by the adapter's
		// handler; type 4 again means select all.
		if(selectedItem.type == 4) {	// select_all
			setAllSelected(isSelect);
		} else {
			if (isSelect == true) {
				FileListItem cloneItem = selectedItem.clone();
				m_oSelectedList.add(cloneItem);
				if( m_oSelectedList.size() == 1 ) {
					onShowSelectedMenu(true);
				}
			} else {
				m_oSelectedList.remove(selectedItem);
				if( m_oSelectedList.size() == 0 ) {
					onShowSelectedMenu(false);
				}
			}
			// Requests a redraw of the list after a single row toggles.
			getListView().postInvalidate();
		}
	}

	// ------------------------------------------------------------------------------
	// onButtonClick() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 버튼이 클릭이 되었을 때 이벤트를 실행한다.
	// Param : view - 클릭된 View 정보
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onButtonClick(View view) {
	}
	
	// ------------------------------------------------------------------------------
	// onLocaleChanged() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 화면의 언어가 바뀌었을 때 이벤트를 실행한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onLocaleChanged() {
		// Reloads every visible string and the title from resources after a locale change.
		updateEmptyView();
		m_viewNoSDCard.setText(getString(R.string.fm_msg_no_sdcard));
		m_btnSelect.setText(getString(R.string.cm_btn_select));
		m_btnCancel.setText(getString(R.string.cm_btn_cancel));
		m_btnMove.setText(getString(R.string.cm_btn_move));
		m_btnCopy.setText(getString(R.string.cm_btn_copy));
		m_btnDelete.setText(getString(R.string.cm_btn_delete));
		m_btnUpload.setText(getString(R.string.cm_btn_upload));
		m_btnDownload.setText(getString(R.string.cm_btn_download));
		m_btnNewFolder.setText(getString(R.string.cm_btn_new_folder));
		setTitle(m_nTitleId);
	}
	
	// ------------------------------------------------------------------------------
	// onUpdateState() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 갱신의 상태가 바뀌었을 때 이벤트를 실행한다.
	// Param : isUpdate - 갱신여부
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onUpdateState(boolean isUpdate) {
		
	}
	
	// ------------------------------------------------------------------------------
	// onShowSelectedMenu() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 선택된 아이템들의 메뉴를 보여준다.
	// Param : isShow - 보여주기 위한 상태 값
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onShowSelectedMenu(boolean isShow) {
		// Hiding affects only the button bar, while showing first hides every button so that each
		// internal mode shows only its own set.
		if( isShow == false ) {
			m_layoutButton.setVisibility(View.GONE);
		} else {
			m_layoutButton.setVisibility(View.VISIBLE);

			m_btnSelect.setVisibility(View.GONE);
			m_btnCancel.setVisibility(View.GONE);
			m_btnMove.setVisibility(View.GONE);
			m_btnCopy.setVisibility(View.GONE);
			m_btnDelete.setVisibility(View.GONE);
			m_btnUpload.setVisibility(View.GONE);
			m_btnDownload.setVisibility(View.GONE);
			m_btnNewFolder.setVisibility(View.GONE);
			
			// Modes 1 and 3 to 6 offer delete, plus move and copy for local storage or download
			// for web storage. Mode 7 offers upload and cancel, and mode 8 delete only; any other
			// mode shows an empty bar.
			switch(m_nInternalMode) {
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
				m_btnDelete.setVisibility(View.VISIBLE);
				switch(m_nStorageType) {
				case 1:
					m_btnMove.setVisibility(View.VISIBLE);
					m_btnCopy.setVisibility(View.VISIBLE);
					break;
				case 2:
				case 3:
					m_btnDownload.setVisibility(View.VISIBLE);
					break;
				}
				break;
			case 7:
				m_btnUpload.setVisibility(View.VISIBLE);
				m_btnCancel.setVisibility(View.VISIBLE);
				break;
			case 8:
				m_btnDelete.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	// ------------------------------------------------------------------------------
	// onChangeScreen() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 화면의 orientation이 바뀌었을 때 그에 맞는 레이아웃 변경작업을 한다.
	// Param : nType - 화면 타입
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onChangeScreen(int nType) {
		// Delegates layout changes for the new orientation to Utils.
		Utils.onChangeScreen(getWindow(), nType);
	}
	
	// ------------------------------------------------------------------------------
	// onUpdateProgress() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 갱신 중 표시 화면의 현재 상태를 변경한다.
	// Param : state - progress state
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onUpdateProgress(int state) {
		// Called from the progress thread: it stores the state and posts the overlay runnable to
		// the UI thread.
		m_nUpdateState = state;
		m_oHandler.post(m_runUpdateProgress);
	}

	// ------------------------------------------------------------------------------
	// onUpdateList() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : ListView의 Adapter를 업데이트 한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onUpdateList() {
		// Removing first merges repeated requests into one pending rebuild.
		m_oHandler.removeCallbacks(m_runUpdateList);
		m_oHandler.post(m_runUpdateList);
	}

	// ------------------------------------------------------------------------------
	// onUpdateMedia() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : MediaDB를 업데이트 시킨다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onUpdateMedia() {
		// Posts the media step; it scans when entries are queued and otherwise refreshes the list.
		m_oHandler.post(m_runUpdateMedia);
	}

	// ------------------------------------------------------------------------------
	// onPostScan() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : Scan Progress 작업이 끝났을 경우에 생성된 Progress를 종료 시킨다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onPostScan() {
		// Posts the end of a media scan: the dialog closes and the list refreshes.
		m_oHandler.post(m_runPostScan);
	}
	
	// ------------------------------------------------------------------------------
	// onPostUpdate() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : Update Progress 작업이 끝났을 경우 생성된 Progress를 종료 시킨다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onPostUpdate() {
		// Posts the end of a list build, which renders it through updateScreen.
		m_oHandler.post(m_runPostUpdate);
	}

	// ------------------------------------------------------------------------------
	// onPostSelect() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : Post Select 작업이 끝났을 경우 생성된 Progress를 종료 시킨다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onPostSelect() {
		// Posts the end of a selection restore, which releases the update state.
		m_oHandler.post(m_runPostSelect);
	}

	// ------------------------------------------------------------------------------
	// onMediaDBBroadCast() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 디렉토리 전체에 대해서 Media DB update를 실행한다.
	// RETURN : void  
	// ------------------------------------------------------------------------------
	public void onMediaDBBroadCast() {
		Context context = getApplicationContext();
		// An ACTION_MEDIA_MOUNTED broadcast for the external storage root asks the media scanner
		// to rescan the whole volume; updateMedia uses it instead of per-file scanning.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	}

	// ------------------------------------------------------------------------------
	// onMediaDBBroadCast() 
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 단일 파일에 대해서 Media DB update를 실행한다.
	// Param : path - 파일의 path 정보
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void onMediaDBBroadCast(String path) {
		Context context = getApplicationContext();
		// Asks the media scanner to scan the one file at path.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
	}


	/**
	 * Does nothing before onCreate has created the queue; otherwise it appends under the queue's
	 * lock.
	 */
	public static void onAddMedia(MediaItem oMediaItem) {
		if( m_oMediaList != null )
			synchronized(m_oMediaList) {
				m_oMediaList.add(oMediaItem);
			}
	}

	/**
	 * Empties the shared queue under its lock, if the queue exists.
	 */
	public static void onClearMedia() {
		if( m_oMediaList != null )
			synchronized(m_oMediaList) {
				m_oMediaList.clear();
			}
	}

	/**
	 * Maps storage type 2 to service 1 and type 3 to service 2, the same pairing makeWebFileList
	 * uses; any other type gives 0.
	 */
	public static int convertTypeToService(int type) {
		int serviceType = 0;
		switch(type) {
		case 2:
			serviceType = 1;
			break;
		case 3:
			serviceType = 2;
			break;
		}
		return serviceType;
	}

	/**
	 * Posts initState to the UI thread.
	 */
	public void onInitState() {
		m_oHandler.post(m_runInitState);
	}

	public void onToastMessage(String strToastMsg) {
		m_strToastMsg = strToastMsg;
		// The message is stored even when it is null or empty, but nothing is shown in that case.
		if( m_strToastMsg == null || m_strToastMsg.length() == 0)
			return;
		m_oHandler.post(m_runToastMsg);
	}

	// ------------------------------------------------------------------------------
	// updateMedia()
	// ------------------------------------------------------------------------------
	// (private) CAL : {OK}
	// 내   용 : 목록에 추가되지 않은 MediaDB를 업데이트 한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	private void updateMedia() {
		// While the activity is finishing, no dialog is shown: a full-volume rescan broadcast
		// replaces per-file scanning and the queue is emptied.
		if( isFinishing() ) {
			onMediaDBBroadCast();
			synchronized(m_oMediaList) {
				m_oMediaList.clear();
			}
		} else {
			m_oScanProgress = new ProgressDialog(this);
			m_oScanProgress.setMessage(getString(R.string.fm_msg_progress_media_scan));
			// The dialog consumes every non-system key, including back, so keys cannot dismiss the
			// scan.
			m_oScanProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// SystemKey무시
					if( Utils.isSystemKey(keyCode) )
						return false;
					
					m_nDownKey = -1;
					return true;
				}
			});
			m_oScanProgress.setCanceledOnTouchOutside(false);
			m_oScanProgress.show();
	
			Thread oScanThread = new Thread(new Runnable() {
				public void run() {
					// Batch limit is 1 when the vendor check is true and 200 otherwise.
					int nMaxMediaCount = 1;
					// With 400 or more queued entries, a full rescan broadcast is sent and the
					// queue emptied, so the loop below finds nothing.
					if( m_oMediaList.size() >= 400 ) {
						onMediaDBBroadCast();
						synchronized(m_oMediaList) {
							m_oMediaList.clear();
						}
					}
	
					if( Utils.isSamsungVender(m_oScanProgress.getContext()) == false ) {
						nMaxMediaCount = 200;
					}
	
					ArrayList<MediaItem> oMediaUpdateList = new ArrayList<MediaItem>();
					// Drains the queue one entry at a time; it stops when storage is no longer
					// mounted (dropping everything) or when the batch reaches the limit.
					while(m_oMediaList.isEmpty() == false) {
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == false ) {
							m_oMediaList.clear();
							oMediaUpdateList.clear();
							break;
						}
	
						if( oMediaUpdateList.size() >= nMaxMediaCount )
							break;
	
						MediaItem oMediaItem = null;
						synchronized(m_oMediaList) {
							oMediaItem = m_oMediaList.remove(0);
						}
						if( oMediaItem.targetPath != null && oMediaItem.targetPath.length() != 0 ) {
							// A target path ending in '.' loses that dot, so 'a/b.' becomes 'a/b'.
							int idx_exe = oMediaItem.targetPath.lastIndexOf('.');
							if( idx_exe == oMediaItem.targetPath.length() - 1 ) {
								oMediaItem.targetPath = oMediaItem.targetPath.substring(0, oMediaItem.targetPath.length() - 1);
							}
						}
	
						// The source path is used for the lookup; the target path is used only
						// when the source is null or empty.
						String path, target = oMediaItem.targetPath;
						path = oMediaItem.sourcePath;
						if( path == null || path.length() == 0 )
							path = target;						
	
						CMDefine.MimeInfo mimeInfo = Utils.getMimeInfo(getBaseContext(), path);
						// An entry that the media lookup already knows, with a nonzero media type,
						// takes over its id, type, URI and MIME type, and is queued.
						if( mimeInfo != null && mimeInfo.mediaType != 0 ) {
							oMediaItem.contentId = mimeInfo.id;
							oMediaItem.mediaType = mimeInfo.mediaType;
							oMediaItem.mediaUri = mimeInfo.mediaUri;
							oMediaItem.mimeType = mimeInfo.mimeType;
							oMediaUpdateList.add(oMediaItem);
							continue;
						}
	
						// Otherwise, only dbAction 1 entries are classified by extension.
						// Protected content takes its type from DRM (1 image, 2 audio, 3 video),
						// and anything else uses MimeTypeMap on the lowercased extension; a target
						// without a dot is skipped.
						if( oMediaItem.dbAction == 1 ) {
							String mimeType = null;
							String ext = null;
							int mime_index;
							int idx_exe = target.lastIndexOf('.');
							if( idx_exe >= 0 ) {
								ext = target.substring(idx_exe + 1); // save ext
								mime_index = -1;
								if( DRM.isDRMExt(ext) == true) {
									DRM drm = DRM.getInstance();
									if( drm.isDRM(target, getBaseContext()) > 0 ) {
										switch( drm.getContentType(target) ) {
										case 1:
											mimeType = "image/*";
											break;
										case 2:
											mimeType = "audio/*";
											break;
										case 3:
											mimeType = "video/*";
											break;
										}
									}
								}	
								if( mimeType == null )
									mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
	
								if( mimeType != null )
									mime_index = mimeType.indexOf('/', 0);
	
								// The part before '/' picks the media type. Two application types
								// count as audio, and document MIME types get 4; 'video/mp4' gives
								// 3, and an entry whose type stays 0 is not queued.
								if( mime_index != -1 ) {
									String type = mimeType.substring(0, mime_index);
	
									if( mimeType.compareToIgnoreCase("application/ogg") == 0 )
										type = "audio";
	
									if( mimeType.compareToIgnoreCase("application/vnd.smaf") == 0 )
										type = "audio";
	
									if( type.compareToIgnoreCase("image") == 0 )
										oMediaItem.mediaType = 1;
									else if( type.compareToIgnoreCase("audio") == 0 )
										oMediaItem.mediaType = 2;
									else if( type.compareToIgnoreCase("video") == 0 )
										oMediaItem.mediaType = 3;
									else if( CMModelDefine.isDocumentsFile(mimeType) == true )
										oMediaItem.mediaType = 4;
	
									if( oMediaItem.mediaType != 0 ) {
										oMediaItem.mimeType = mimeType;
										oMediaUpdateList.add(oMediaItem);
									}
								}
							}
						}
					}
	
					// Nothing to scan closes the dialog at once, and a full batch switches to the
					// whole-volume broadcast; with a limit of 1, a single classified entry already
					// counts as full. A partial batch goes to MediaScanner.
					if( oMediaUpdateList.isEmpty() == true ) {
						onPostScan();
					} else if( oMediaUpdateList.size() >= nMaxMediaCount ) {
						onMediaDBBroadCast();
						synchronized(m_oMediaList) {
							m_oMediaList.clear();
						}
						onPostScan();	
					} else {
						MediaScanner media_scanner = new MediaScanner(FileBaseActivity.this);
						media_scanner.scanFile(oMediaUpdateList);
					}
				}
			});
	
			oScanThread.start();
		}
	}
	
	// ------------------------------------------------------------------------------
	// makeRootList()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : Root 리스트의 파일정보 아이템을 생성한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	protected void makeRootList() {
		// READ FILE INFO
		m_oMapItemIdx.clear();
		// The account list has no depth history, so all saved scroll positions are dropped.
		m_oMapItemTop.clear();

		// File FileList
		boolean bGoogleDocs = true;
		boolean bBoxNet = true;
		FileListItem fileItem = null;

		String strInfo = null;

		// Account entries come from the ACCOUNT key of the ACCOUNT_SETTING section: a count, then
		// an id, password and service type for each account, all separated by ':'.
		IniFile configFile = new IniFile("dvToolbarConfig.ini");
		strInfo = configFile.getValue("ACCOUNT_SETTING", "ACCOUNT");
		if(strInfo != null )
		{
			StringTokenizer strToken = new StringTokenizer(strInfo, ":");
			int nAccountCount = 0;
			String strFlag = null;
			int nServiceType = 0;

			if(strToken.hasMoreTokens()) {
				strFlag = strToken.nextToken().trim();
				// A count that is not a number makes parseInt throw, which ends the list build.
				nAccountCount = Integer.parseInt(strFlag);
			}

			String id = null;
			String password = null;
			// Stops early when tokens run out, dropping the incomplete account; '2:a:p:1' adds
			// only one account.
			while(nAccountCount-- > 0) {
				fileItem = new FileListItem();
				fileItem.isFolder = true;
				fileItem.type = 0;

				if (strToken.hasMoreTokens()) {
					id = strToken.nextToken().trim();
					fileItem.name = id;
				} else
					break;

				if (strToken.hasMoreTokens()) {
					password = strToken.nextToken().trim();
					// Restores ':' characters inside the stored value, since the tokenizer splits
					// on ':'.
					password = password.replaceAll("<skarnd!dbal>", ":");
					fileItem.password = password;
				} else
					break;

				if (strToken.hasMoreTokens()) {
					strFlag = strToken.nextToken().trim();
					nServiceType = Integer.parseInt(strFlag);
					// A saved account of service 1 or 2 suppresses that service's default entry
					// below; any other service number leaves serviceType unset here.
					if (nServiceType == 1) {
						fileItem.serviceType = 1;
						bGoogleDocs= false;
					} else if (nServiceType == 2) {
						fileItem.serviceType = 2;
						bBoxNet = false;
					}
				} else
					break;

				m_oFileList.add(fileItem);
			}
		}
		// Each service without a saved account gets one default entry of its service type.
		if( bGoogleDocs == true ) {
			fileItem = new FileListItem();

			fileItem.isFolder = true;
			fileItem.type = 0;
			fileItem.name = "Google docs";
			fileItem.serviceType = 1;
			m_oFileList.add(fileItem);
		}
		if( bBoxNet == true ) {
			fileItem = new FileListItem();

			fileItem.isFolder = true;
			fileItem.type = 0;
			fileItem.name = "Box.net";
			fileItem.serviceType = 2;
			m_oFileList.add(fileItem);
		}
	}

	// ------------------------------------------------------------------------------
	// makeLocalFileList()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : 입력된 path의 로컬 파일정보 아이템을 생성한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	protected void makeLocalFileList(String strCurPath) {		
		// '/', '/Removable' and '/mnt' all show the local main screen: the path is normalised to
		// '/' and one fixed entry is listed for each storage, the second only when the removable
		// mount point exists.
		if( strCurPath.equalsIgnoreCase("/") || strCurPath.equalsIgnoreCase("/Removable") 
			|| strCurPath.equalsIgnoreCase("/mnt") ) {
			// 로컬경로 메인화면
			m_strCurPath = "/";
				File file = new File("/mnt/sdcard");
				FileListItem fileItem = new FileListItem();
				fileItem.isFolder = true;
				fileItem.type = 1;
				fileItem.path = file.getAbsolutePath();
				fileItem.name = file.getName();
				fileItem.size = 0;
				fileItem.updateTime = file.lastModified();
				m_oFileList.add(fileItem);
				if( isExternalSdcard() ) {
					file = new File("/Removable/MicroSD");
					fileItem = new FileListItem();
					fileItem.isFolder = true;
					fileItem.type = 1;
					fileItem.path = file.getAbsolutePath();
					fileItem.name = file.getName();
					fileItem.size = 0;
					fileItem.updateTime = file.lastModified();
					m_oFileList.add(fileItem);
				}
		} else {
			// When storage is not mounted, nothing is listed, and updateScreen shows the
			// no-SD-card message for local storage.
			if(isSdcard()) {
				// SDCARD PATH VALIDATION
				String strTempCurPath;
				// Short names from the main screen are mapped to full mount paths, and
				// m_strCurPath is rewritten so later navigation continues from the full path.
				if( strCurPath.equalsIgnoreCase("/MicroSD") ) {
					m_strCurPath = "/Removable/MicroSD";
					strTempCurPath = m_strCurPath;
				} else if( strCurPath.equalsIgnoreCase("/sdcard") ) {
					m_strCurPath = "/mnt/sdcard";
					strTempCurPath = m_strCurPath;
				} else {
					strTempCurPath = strCurPath;
				}
				// File FileList
				if (strTempCurPath.compareToIgnoreCase(getRootPath(1)) != 0) {
					if(getSelectMode() != 1)	{
						FileListItem fileItem = new FileListItem();
						fileItem.isFolder = true;
						fileItem.type = 1;
						fileItem.path = m_strCurPath;
						fileItem.name = "..";
						m_oFileList.add(fileItem);
					}
				}

				File file = new File(strTempCurPath);
				FileListItem fileItem;
				// Records the folder's modification time for the unchanged-folder check in
				// updateList.
				m_nCurUpdate = file.lastModified();
				File[] tmpList;
				if (m_oFolderFilter != null) {
					m_oFolderFilter.setPath(strTempCurPath);
					tmpList = file.listFiles(m_oFolderFilter);
					// If the folder cannot be listed, the method returns without listing files
					// either.
					if(tmpList == null) {
						return;
					} else {
						for(File f : tmpList) {
							// Names starting with '.' are hidden unless m_bShowHidden is true.
							if (m_bShowHidden == true || !(f.getName().charAt(0) == '.')) {
								fileItem = new FileListItem();
								fileItem.isFolder = true;
								fileItem.type = 1;
								fileItem.path = m_strCurPath;
								fileItem.name = f.getName();
								fileItem.size = 0;
								fileItem.updateTime = f.lastModified();
								// A folder recognised as an SD card folder, with an icon
								// registered under its name, is marked as an SD card.
								if(DeviceConfig.SdDetectHelper.isSdCardDirectory(f, strTempCurPath)) {
									fileItem.icon = getSDCardIcon(fileItem.name);
									if( fileItem.icon != null )
										fileItem.isSDCard = true;
								}
								if( strTempCurPath.equalsIgnoreCase("/Removable") ) {
									m_oFileList.add(fileItem);
								} else if( strTempCurPath.equalsIgnoreCase("/mnt") ) {
									// Under '/mnt', only the external storage directory and
									// '/mnt/sdcard2' are listed.
									if( f.getPath().equalsIgnoreCase(Environment.getExternalStorageDirectory().toString()) ||
										f.getPath().equalsIgnoreCase("/mnt/sdcard2") )
										m_oFileList.add(fileItem);
								} else {
									m_oFileList.add(fileItem);
								}
							}
						}
					}
				}
				if (m_oFileFilter != null) {
					m_oFileFilter.setPath(strTempCurPath);
					tmpList = file.listFiles(m_oFileFilter);
					if(tmpList != null) {
						for(File f : tmpList) {
							if (m_bShowHidden == true || !(f.getName().charAt(0) == '.')) {
								fileItem = new FileListItem();
								fileItem.isFolder = false;
								fileItem.type = 1;
								fileItem.path = m_strCurPath;
								// Files keep their byte length and modification time, and their
								// name is split through setName with an empty extension argument.
								fileItem.setName(f.getName(), "");
								fileItem.size = f.length();
								fileItem.updateTime = f.lastModified();
								m_oFileList.add(fileItem);
							}
						}
					}
				}
			}
		}
	}

	// ------------------------------------------------------------------------------
	// makeWebFileList()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : 입력된 path의 웹 파일정보 아이템을 생성한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	protected void makeWebFileList(String strCurPath) {
		WebStorageAPI api = WebStorageAPI.getInstance();
		// Lists nothing while a login thread is still running.
		if(api.checkLoginThreadAlive() == false) {
			WebStorageFile item = null;
			FileListItem fileItem;

			// File FileList
			int nServiceType = -1;
			// Storage type 2 uses service 1 and type 3 uses service 2; any other type keeps -1.
			if(m_nStorageType == 2) {
				nServiceType = 1; 
				if (strCurPath.compareToIgnoreCase(GOOGLE_ROOT_PATH) != 0) {
					if(getSelectMode() != 1) {
						fileItem = new FileListItem();
						fileItem.isFolder = true;
						fileItem.type = m_nStorageType;
						fileItem.path = strCurPath;
						fileItem.name = "..";
						fileItem.serviceType = nServiceType;
						m_oFileList.add(fileItem);
					}
				}
			} else if(m_nStorageType == 3) {
				nServiceType = 2; 
				if (strCurPath.compareToIgnoreCase(BOXNET_ROOT_PATH) != 0) {
					if(getSelectMode() != 1) {
						fileItem = new FileListItem();
						fileItem.isFolder = true;
						fileItem.type = m_nStorageType;
						fileItem.path = strCurPath;
						fileItem.name = "..";
						fileItem.serviceType = nServiceType;
						m_oFileList.add(fileItem);
					}
				}
			}
			// getFirst and getNext walk the entries of the current folder until null is returned.
			item = api.getFirst(nServiceType, m_strStorageId, m_strCurPath);
			if(item != null) {
				do {
					fileItem = new FileListItem();
					fileItem.isFolder = item.isFolder;
					fileItem.type = m_nStorageType;
					fileItem.path = strCurPath;
					fileItem.size = item.size;
					fileItem.serviceType = nServiceType;
					// Scaled by 1000 to match the millisecond times used for local items.
					fileItem.updateTime = item.updateTime * 1000;
					if(fileItem.isFolder) {
						fileItem.name = item.name;
					} else {
						// Files join their name and extension through setName; folders keep the
						// bare name.
						fileItem.setName(item.name, item.ext);
					}
					m_oFileList.add(fileItem);
					item =  api.getNext(nServiceType, m_strStorageId, m_strCurPath);
				} while(item != null);
			}
		}
	}

	/**
	 * Restores the saved scroll for the current depth. With no saved index it scrolls to the top;
	 * an index past the end is clamped to the last row (index 12 with 10 rows becomes 9). A
	 * missing top defaults to 0, and index 0 leaves the position unchanged.
	 */
	private void setCurrentPosition() {
		Integer idx = m_oMapItemIdx.get(m_nCurDepth);
		Integer top = m_oMapItemTop.get(m_nCurDepth);
		if (idx == null) {
			getListView().setSelectionFromTop(0, 0);
		} else {
			if (idx.intValue() >= m_oFileAdapter.getCount()) {
				idx = m_oFileAdapter.getCount() - 1;
			}
			if (top == null)
				top = 0;
			if( idx.intValue() > 0 )
				getListView().setSelectionFromTop(idx, top);
		}
	}

	// ------------------------------------------------------------------------------
	// updateList()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : 현재 경로의 파일 목록을 별도 스레드에서 다시 생성한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	protected void updateList() {
		// No rebuild starts while one is running or while the media scan dialog is showing.
		if (isUpdatable() == false)
			return;
		if (m_oScanProgress != null && m_oScanProgress.isShowing() == true)
			return;
		
		// Skip check: for local storage with no pending move, a nonzero lastModified equal to the
		// recorded one only redraws. The local root is rebuilt even when unchanged.
		if (m_nStorageType == 1 && m_strCurPath.compareTo(m_strTmpPath) == 0) {
			File file = new File(m_strCurPath);
			long updateTime = file.lastModified();
			if (updateTime != 0 && updateTime == m_nCurUpdate ) {
				if( m_strCurPath.compareTo(getRootPath(1)) != 0 ) {
					if( m_oFileAdapter != null && m_oFileAdapter == getListAdapter() ) {
						m_oFileAdapter.notifyDataSetChanged();
					}
					return;
				}
			}
		}

		// Builds into a fresh list on a worker thread and returns through onPostUpdate to render
		// it on the UI thread.
		m_oUpdateThread = new Thread(new Runnable() {
			public void run() {
				m_oFileList = new ArrayList<FileListItem>();

				switch(m_nStorageType) {
				case 0:
					makeRootList();
					break;
				case 1:
					makeLocalFileList(m_strCurPath);	
					break;
				case 2:
				case 3:
					makeWebFileList(m_strCurPath);	
					break;
				}

				onPostUpdate();
			}
		});

		
		// Waits 1 s, so a fast rebuild never shows the overlay. It then raises the alpha step by 1
		// every 10 ms up to 160 (about 1.6 s), polls once a second until the update state is
		// released, and finally hides the overlay.
		m_oProgressThread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}

				if(isUpdatable() == false) {
					onUpdateProgress(UPDATE_PROGRESS_START);
				}

				int nSleepTime = 10;
				m_nUpdateColor = 0;
				while(isUpdatable() == false) {
					try {
						Thread.sleep(nSleepTime);
					} catch (InterruptedException e) {
					}
					if(m_nUpdateColor < 160) {
						m_nUpdateColor++;
						onUpdateProgress(UPDATE_PROGRESS_COLOR);
					} else {
						nSleepTime = 1000;
					}
				}
				onUpdateProgress(UPDATE_PROGRESS_END);
			}
		});
		// Commits the pending path and depth before the worker reads m_strCurPath.
		setCurState();
		
		// The update state must be held before the progress thread starts, because its first check
		// after sleeping decides whether the overlay appears.
		setUpdateState(true);
		m_oProgressThread.start();
		m_oUpdateThread.start();

	}

	// ------------------------------------------------------------------------------
	// updateScreen()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : ListView의 Adapter를 업데이트 하며, 레이아웃 변경작업을 한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	protected  void updateScreen() {
		// The select button works only under the external storage path or a MicroSD path.
		m_btnSelect.setEnabled(m_strCurPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath()) || m_strCurPath.contains("/MicroSD") );
		// The adapter is detached while its list is replaced and sorted, then attached again.
		getListView().setAdapter(null);
		m_oFileAdapter.setList(m_oFileList);
		// The account list (type 0) keeps its build order and is not sorted.
		if (m_oFileAdapter.getCount() > 0 && m_nStorageType != 0 )
			m_oFileAdapter.sortFileList();
		getListView().setAdapter(m_oFileAdapter);

		if (m_oFileAdapter.getCount() > 0) {
			if (m_nSelectMode != 0) {
				// Lists with over 100 rows and over 50 kept selections are re-marked on a thread
				// behind a dialog that back can cancel; smaller ones are re-marked inline. Either
				// way updateSelect ends in onPostSelect, which releases the update state.
				if(m_oFileAdapter.getCount() > 100 && m_oSelectedList.size() > 50) {
					m_oSelectProgress = new ProgressDialog(this);
					m_oSelectProgress.setMessage(getString(R.string.fm_msg_progress_arrange));
					m_oSelectProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// SystemKey무시
							if( Utils.isSystemKey(keyCode) )
								return false;
							
							m_nDownKey = -1;
							switch (keyCode) {
							case KeyEvent.KEYCODE_BACK:
								// Back does not close the dialog; it only tells updateSelect to
								// drop the remaining selections.
								m_bCancelSelect = true;
								break;
							}
							return true;
						}
					});
					m_oSelectProgress.setCanceledOnTouchOutside(false);
					m_oSelectProgress.show();
					m_bCancelSelect = false;
					Thread oThread = new Thread(new Runnable() {
						public void run() {
							updateSelect();
						}
					});
					oThread.start();
				} else {
					updateSelect();
				}
			}
	
			setEmptyViewVisibility( View.GONE );
			m_viewNoSDCard.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			m_oFileAdapter.notifyDataSetChanged();
			// Restores the saved scroll when any position has been saved, otherwise scrolls to the
			// top.
			if (m_oMapItemIdx.size() != 0) {
				setCurrentPosition();
			} else {
				getListView().setSelectionFromTop(0, 0);
			}
	
			// In a select mode, the update state is released by m_runPostSelect instead.
			if (m_nSelectMode == 0) {
				setUpdateState(false);
			}
		} else {
			// An empty folder leaves select mode.
			if (m_nSelectMode != 0) {
				setSelectMode(0);
			}

			if( m_oFileAdapter.getCount() > 0 ) {
				setEmptyViewVisibility( View.GONE );
				m_viewNoSDCard.setVisibility(View.GONE);
				getListView().setVisibility(View.VISIBLE);
			} else {
				// Empty local storage without a mounted card shows the no-SD-card message, and at
				// the local root the select button is also disabled; any other empty case shows
				// the generic empty view.
				if( isSdcard() == false && isLocalStorage() == true ) {
					m_viewNoSDCard.setVisibility(View.VISIBLE);
					setEmptyViewVisibility( View.GONE );

					if( m_strCurPath.compareTo(getRootPath(1)) == 0 ) {
						m_btnSelect.setEnabled(false);
					}
				} else {
					m_viewNoSDCard.setVisibility(View.GONE);
					setEmptyViewVisibility( View.VISIBLE );
				}

				getListView().setVisibility(View.GONE);
			}
			// Releases the update state for the empty case, so input and the fade thread resume.
			setUpdateState(false);
		}
	}

	// ------------------------------------------------------------------------------
	// moveFolder()
	// ------------------------------------------------------------------------------
	// (public) CAL : {OK}
	// 내   용 : 아이템의 경로값을 기반으로 다른 폴더로 이동한다.
	// Param : name - 폴더이름 (".."은 상위폴더로 이동)
	// RETURN : void 
	// ------------------------------------------------------------------------------
	public void moveFolder(String name) {
		// Going up drops the saved scroll for the current depth, so the folder opens at the top
		// when entered again. /mnt/sdcard/Docs becomes /mnt/sdcard and /a becomes '/'; at depth 0
		// nothing changes.
		if (name.compareTo("..") == 0) {
			m_oMapItemIdx.remove(m_nCurDepth);
			m_oMapItemTop.remove(m_nCurDepth);
			if (m_nCurDepth > 0) {
				m_nTmpDepth = m_nCurDepth - 1;
				int nIndex = m_strCurPath.lastIndexOf('/');
				if(nIndex >= 0) {
					m_strTmpPath = m_strCurPath.substring(0, nIndex);
					if (m_strTmpPath.length() == 0)
						m_strTmpPath = "/";
				}
			}
		} else {
			// Entering a folder from '/' gives '/Docs', and from /mnt/sdcard gives
			// /mnt/sdcard/Docs.
			m_nTmpDepth = m_nCurDepth + 1;
			m_strTmpPath = (m_strCurPath.compareTo("/") == 0) ? 
					m_strCurPath + name : m_strCurPath + "/" + name;
		}

		// Only the pending pair changes here; updateList commits it when the posted rebuild runs.
		onUpdateList();
		// When path display is on, the target path is shown in a toast, except that for one vendor
		// the '/Removable' and '/mnt' aliases are not shown.
		if( m_bShowPath ) {
			if(!Utils.isASUSVender(this)) {
				onToastMessage(m_strTmpPath);
			} else if( m_strTmpPath.equalsIgnoreCase("/Removable") == false
					&& m_strTmpPath.equalsIgnoreCase("/mnt") == false ) {
				onToastMessage(m_strTmpPath);
			}
		}
	}

	// ------------------------------------------------------------------------------
	// getFileItem()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : 선택된 아이템을 가져온다.
	// Param : position - 아이템의 위치값(position)
	// RETURN : 선택된 아이템 리턴 
	// ------------------------------------------------------------------------------
	protected FileListItem getFileItem(int position) {
		// Returns null when no adapter exists yet.
		return (m_oFileAdapter == null ? null : (FileListItem)m_oFileAdapter.getItem(position));
	}

	// ------------------------------------------------------------------------------
	// setAllSelected()
	// ------------------------------------------------------------------------------
	// (protected) CAL : {OK}
	// 내   용 : 파일 리스트상의 모든 아이템들을 선택한다.
	// Param : isSelect - 선택여부
	// RETURN : void 
	// ------------------------------------------------------------------------------
	protected void setAllSelected(boolean isSelect) {
		// Rebuilds the selection from scratch. Every row is marked, or only files in mode 2; when
		// selecting, clones of every row except the select-all row are collected. The action
		// buttons follow whether anything ended up selected.
		m_oSelectedList.clear();

		FileListItem fileItem;
		for (int i = 0; i < m_oFileAdapter.getCount(); i++) {
			fileItem = (FileListItem) m_oFileAdapter.getItem(i);
			if( fileItem == null ) 
				continue;
			
			if (getSelectMode() == 2 && fileItem.isFolder == true)
				continue;
			m_oFileAdapter.setSelect(i, isSelect);
			if(isSelect && fileItem.type != 4) {
				FileListItem cloneItem = fileItem.clone();
				m_oSelectedList.add(cloneItem);
			}
		}
		m_oFileAdapter.notifyDataSetChanged();
		if( isSelect == true && m_oSelectedList.size() != 0 ) {
			onShowSelectedMenu(true);
		} else {
			onShowSelectedMenu(false);
		}
	}

	// ------------------------------------------------------------------------------
	// updateSelect()
	// ------------------------------------------------------------------------------
	// (private) CAL : {OK}
	// 내   용 : ListView 업데이트시 이전 선택했던 아이템의 선택상태를 설정한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	private void updateSelect() {
		if (m_oSelectedList == null) {
			onPostSelect();
		} else {
			if (m_oSelectedList.size() > 0) {
				boolean bUpdate = false;
				switch(m_nInternalMode) {
				default:
					// By default, selections survive only when the new list shows the same storage
					// type and path as when they were made; internal modes 4 and 8 keep them
					// across folders.
					if (m_oSelectedList.getType() == m_nStorageType && m_oSelectedList.getPath().compareToIgnoreCase(m_strCurPath) == 0)
						bUpdate = true;
					break;
				case 4:
				case 8:
					bUpdate = true;
					break;
				}

				if (bUpdate) {
					FileListItem fileItem;
					// Walks backwards so removing index i never shifts entries still to be
					// visited. Entries the adapter cannot match are dropped, and after a cancel
					// all remaining entries are dropped.
					for (int i = m_oSelectedList.size() - 1; i >= 0; i--) {
						fileItem = m_oSelectedList.get(i);
						if(m_bCancelSelect == false) {
							fileItem = m_oFileAdapter.setSelect(fileItem, true);
							if (fileItem == null)
								m_oSelectedList.remove(i);
						} else {
							m_oSelectedList.remove(i);
						}
					}
				} else {
					m_oSelectedList.clear();
				}
				
			}
			// An empty selection also hides the action buttons.
			if (m_oSelectedList.size() == 0) {
				clearSelectedList();
			}
			// Both branches end in onPostSelect, which closes the dialog and releases the update
			// state.
			onPostSelect();
		}
	}

	// ------------------------------------------------------------------------------
	// clearSelectedList()
	// ------------------------------------------------------------------------------
	// (private) CAL : {OK}
	// 내   용 : 현재 선택되어 있었던 리스트를 초기화한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	private void clearSelectedList() {
		if (m_oSelectedList != null) {
			m_oSelectedList.clear();
			onShowSelectedMenu(false);
		}
	}

	// ------------------------------------------------------------------------------
	// setSelectItem()
	// ------------------------------------------------------------------------------
	// (private) CAL : {OK}
	// 내   용 : 현재 선택되어 있었던 아이템에 대한 선택 정보를 설정한다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	private void setSelectItem() {
		if(m_oFileAdapter.getSelectableCount() == m_oSelectedList.size()) {
			m_oFileAdapter.setSelect(0, true);
		} else {
			m_oFileAdapter.setSelect(0, false);
		}

		m_oFileAdapter.notifyDataSetChanged();
	}

	// ------------------------------------------------------------------------------
	// setSDCardConfig()
	// ------------------------------------------------------------------------------
	// (private) CAL : {OK}
	// 내   용 : SDCard list에서 SDCard를 체크하여 동일한 아이콘을 설정해 놓는다.
	// RETURN : void 
	// ------------------------------------------------------------------------------
	private void setSDCardConfig() {
		// Registers one icon, at index 0. On matching devices the folder name is the last segment
		// of the vendor SD card path ('/x/y' gives 'y'); otherwise it comes from the fixed name
		// table. Nothing is stored if the name or bitmap is null.
		for(int i=0; i<1; i++) {
			String name;
			if( Utils.isICS() && Utils.isLGVender(getApplicationContext()) ) {
				String strSdCardPath = DeviceConfig.SDCardList.GetSdCardDirectoryPath(getApplicationContext());
				int index = strSdCardPath.lastIndexOf("/");
				name = strSdCardPath.substring(index + 1, strSdCardPath.length());
			} else
				name = DeviceConfig.SDCardList.SDCARD_FOLDER_NAME[i];
			
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DeviceConfig.SDCardList.SDCARD_FOLDER_ICON[i]);
			
			if(name != null && bitmap != null)
				addSDCardIcon(name, bitmap);
		}
	}

	protected void updateEmptyView() {
		// Only one vendor gets an icon and a separate message for the favourites title; all others
		// get the generic text.
		if( Utils.isLGVender(this) ) {
			if( m_nTitleId == R.string.fm_favorite_title ) {
				m_viewEmpty.setText(getString(R.string.lg_fm_msg_no_favourites));
				m_viewEmptyIcon.setImageResource(R.drawable.ico_no_office_favourites);
			} else {
				m_viewEmpty.setText(getString(R.string.fm_msg_no_items));
				m_viewEmptyIcon.setImageResource(R.drawable.ico_no_image_content_b);
			}
		} else {
			m_viewEmpty.setText(getString(R.string.fm_msg_no_items));
		}	
	}
	
	protected void setEmptyViewVisibility(int visibility) {
		m_layoutEmpty.setVisibility(visibility);
		m_viewEmpty.setVisibility(visibility);
		// The empty-view icon is shown only for that vendor and stays hidden elsewhere.
		if( Utils.isLGVender(this) ) {
			m_viewEmptyIcon.setVisibility(visibility);
		} else {
			m_viewEmptyIcon.setVisibility(View.GONE);
		}
	}

	protected Future<String> getFileByPosition(final int x, final int y) {
        // Submitted to the single-thread executor, so concurrent requests wait for each other.
        return dispatchExecutor.submit(new Callable<String>() {
			@Override
			public String call() throws Exception {
				try {
					synchronized (curMode) {
						long delay=0;
						curMode = 1;
						runOnUiThread(new Runnable() {
							public void run() {
								// Synthesises a tap at (x, y) on the UI thread, so the normal
								// touch handling processes it.
								FileBaseActivity.this.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
								FileBaseActivity.this.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
							}
						});
						// Waits up to DELAY_TIME in 10 ms steps for curFileItem; at 300 ms that is
						// at most 30 polls.
						while (curFileItem == null) {
							Thread.sleep(10);
							delay += 10;
							if (delay >= DELAY_TIME)
								break;
						}
						if (curFileItem == null) {
							return "";
						}
						// The result is the item's path, '/', and its full file name; a timeout or
						// any exception gives "".
						return curFileItem.path + "/" + curFileItem.getFullFileName();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Clears the item and the mode after every attempt, so the next lookup starts
					// fresh.
					curFileItem = null;
					curMode = 0;
				} 
				return "";
                }
        });
	}

	// 위치 기반 파일 찾기 요청용 IntentFilter (액션이 "0"이면 사용하지 않음)
	public IntentFilter getFindByPositionIntentFilter(){
		String strAction = "0";
		if(strAction==null || strAction.compareTo("0")==0){
			return null;
		}else{
			return new IntentFilter(strAction);
		}
	}

	// 전달받은 좌표의 파일 경로를 찾아 broadcast로 돌려준다.
	@Override
	public void isFindByPositionAction(Context context, Intent intent) {
		// Missing coordinates default to -1.
		final int x = intent.getIntExtra("pos_x", -1);
		final int y = intent.getIntExtra("pos_y", -1);

		// A separate thread blocks on the lookup, so the receiver callback does not wait for it.
		Thread findthread = new Thread(null, new Runnable(){
			public void run() {				
				try {
					Future<String> f = getFileByPosition(x, y);
					String rst = f.get();
					// Replies with the found path in the 'filepath' extra; if anything throws, no
					// reply is sent.
					Intent returnIntent = new Intent("0");
					returnIntent.putExtra("filepath", rst);
					FileBaseActivity.this.sendBroadcast(returnIntent);
				} catch (Exception e) {
				}
			}
		});
		findthread.start();
	}
 }
