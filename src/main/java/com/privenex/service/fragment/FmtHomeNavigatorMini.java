/*
 * Compact navigator fragment that lists primary and secondary storages, lets the user go home,
 * open settings or a storage, and starts registration of a new cloud account. A presenter supplies
 * the storage lists and calls onLoadPrimaryStorageList and onLoadSecondaryStorageList when they
 * change. Clicks become calls on the host's FmtHomeNavigatorMiniListener. The selection highlight
 * follows the storage type held by the home UI controller, which is set only when
 * onActivityCreated binds the fragment, so methods that cast mUIController rely on that order. On
 * resume, the fragment returns to the file browser when the connected web storage account is no
 * longer listed.
 */
package com.privenex.service.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.service.component.NavigatorMiniListViewController;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.List;

public class FmtHomeNavigatorMini extends FmtPoCloudLogBase implements FmtHomeNavigatorStorageListPresenter.FmtHomeNavigatorStorageListView {
	
	public static final String TAG = FmtHomeNavigatorMini.class.getSimpleName();
	
	private FmtHomeNavigatorStorageListPresenter mPresenter;
	
	private NavigatorMiniListViewController mNaviList;
	private FmtHomeNavigatorMiniListener mListener;
	private ImageButton mIbSetting;
	private ImageButton mIbAddCloud;
	
	private View home;
	
	/**
	 * Reset to false on each storage icon click; the add-cloud dialog passes true directly instead
	 * of using this field.
	 */
	private boolean isCloudReg = false;
	
	//===================================================================
	// Interface
	//===================================================================
	public static interface FmtHomeNavigatorMiniListener {
		public void onClickHomeScreen();
		public void onClickStorage( EStorageType type, Account account, boolean isReg );
		public void onClickSetting();
	}
	
	public void setFmtHomeNavigatorMiniListener( FmtHomeNavigatorMiniListener listener ) {
		mListener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// False when the fragment was created without arguments.
		mRecreate = getArguments() != null && getArguments().getBoolean("KEY_RECREATE");
		
		// Created in onCreate because onCreateView reads the storage lists from it.
		mPresenter = new FmtHomeNavigatorStorageListPresenterImpl(this);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.privenex.office.link.R.layout.fmt_home_navigator_mini, null);
		home = view.findViewById(com.facebook.R.id.home);
		mIbSetting = (ImageButton) view.findViewById(com.privenex.office.link.R.id.ibSetting);
		mIbAddCloud = (ImageButton) view.findViewById(com.privenex.office.link.R.id.ibAddCloud);
		
		// 스토리지 div 얻기 및 리스트 뷰 컨트롤러 생성
		LinearLayout llNaviList = (LinearLayout) view.findViewById(com.privenex.office.link.R.id.llStorage);
		// mActivity comes from the base fragment.
		mNaviList = new NavigatorMiniListViewController( mActivity, llNaviList );
		mNaviList.setStorageIconClickListener( mStorageClickListener );
		mNaviList.setStorageIconLongClickListener(mStorageLongClickListener);
		
		// 스토리지 데이터 셋팅
		mNaviList.setPrimaryStorageData( mPresenter.getPrimaryStorageList() );
		mNaviList.setSecondaryStorageData(mPresenter.getSecondaryStorageList());

		// 홈 버튼 클릭 이벤트 설정
		home.findViewById(com.privenex.office.link.R.id.ibIcon).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickHome(view);
			}
		});
		
		mIbSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSetting(v);
			}
		});
		
		mIbAddCloud.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickAddCloud(v);
			}
		});
		return view;
	}
	
	/**
	 * Without a listener the click is ignored.
	 */
	public void onClickSetting( View v ) {
		if( mListener != null )
			mListener.onClickSetting();
	}
	
	public void onClickHome( View v ) {
		// The Home click is logged only when a listener exists to handle it.
		if( mListener != null ) {
			PoHomeLogMgr.getInstance().recordNaviStorageClick(EStorageType.Home);
			mListener.onClickHomeScreen();
		}
	}
	
	public void onClickAddCloud( View v ){
		// Checks the network before the dialog opens; the dialog checks again on each item pick,
		// since the connection can drop while it is shown.
		if( DeviceUtil.isNetworkEnable( CommonContext.getApplicationContext() ) == false ) {
			Toast.makeText( mActivity, mActivity.getString(R.string.string_network_not_connect), Toast.LENGTH_SHORT).show();
			return ;
		}
		
		showCloudDialog();
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Must come before updateSelectState, which casts mUIController to
		// UIHomeControllerChannel.
		mUIController = onFragmentBinded( TAG, this);
		updateSelectState();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
	
	@Override
	public void onActivitySavedInstanceState(Bundle outState) {
		super.onActivitySavedInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		// Unbinds before the base class tears down.
		onFragmentUnbinded(TAG, this);
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Refreshes the presenter first; the loop below then reads the secondary storage list from
		// it.
		mPresenter.updateUI();
		// 접속 인식 체크를 해야한다.
		if( FmWebStorageAccount.m_bConnected == true ) {
			boolean checkDeleteAccount = false;
			
			// Looks for the currently connected account ID among the secondary storages; entries
			// without an account are skipped.
			for( UIStorageInfo storageInfo : mPresenter.getSecondaryStorageList() ) {
				Account account = storageInfo.getAccount();
				if( account != null ) {
					if( account.getId().equals(FmWebStorageAccount.m_strCurrentID) ) {
						checkDeleteAccount = true;
					}
				}
			}
			
			// When the connected account is no longer listed, the file browser opens and the
			// connected flag is cleared, so this check does not repeat on the next resume.
			if( checkDeleteAccount == false ) {
				mListener.onClickStorage(EStorageType.FileBrowser, null, false);
				FmWebStorageAccount.m_bConnected = false;
			}
		}
	}
	
	
	@Override
	public void onNavigatorOpened() {
		// The presenter is refreshed on both open and close, so the storage list reflects changes
		// made while the navigator was in either state.
		super.onNavigatorOpened();
		
		mPresenter.updateUI();
	}
	
	@Override
	public void onNavigatorClosed() {
		super.onNavigatorClosed();
		
		mPresenter.updateUI();
	}
	
	//===================================================================
	// 스토리지 리스트
	//===================================================================
    private final NavigatorMiniListViewController.OnStorageIconClickListener mStorageClickListener = new NavigatorMiniListViewController.OnStorageIconClickListener() {
        @Override
        public void onStorageIconClick( UIStorageInfo info ) {
        	isCloudReg = false;
        	
            // Clicks are ignored while the navigation is shown.
            if (!((UIHomeControllerChannel) mUIController).isNavigationShow()) {
                EStorageType storageType = info.getType();

                if (mListener != null) {
                    // Home also refreshes the toolbar through the UI controller.
                    if (storageType.equals(EStorageType.Home)) {
                        mListener.onClickHomeScreen();
                        if (mUIController != null)
                            ((UIHomeControllerChannel) mUIController).updateToolbar();
                    } else if (storageType.equals(EStorageType.FileBrowser)
                            || storageType.equals(EStorageType.Recent)
							|| storageType.equals(EStorageType.NewShare)
							|| storageType.equals(EStorageType.CoworkShare)
							|| storageType.equals(EStorageType.Favorite)) {
                        mListener.onClickStorage(storageType, null, isCloudReg);
                        // For NewShare, CoworkShare and Favorite, the new badge is cleared and the
                        // highlight redrawn. Favorite also stores KEY_FAVORITE_GUIDE_SHOW as true,
                        // which isFirstFavorite reads back.
                        if (info.getType().equals(EStorageType.NewShare)
                                || info.getType().equals(EStorageType.CoworkShare)
                                || info.getType().equals(EStorageType.Favorite)) {
                            if (info.getType().equals(EStorageType.Favorite)) {
                                PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "KEY_FAVORITE_GUIDE_SHOW", true);
                            }
                            info.setHasNew(false);
                            updateSelectState();
                        }
                    } else if (info.getType().isLocalStorageType()) {
                        mListener.onClickStorage(storageType, null, isCloudReg);
                    } else {
                        // Any other type is a cloud entry and is opened with its own account.
                        mListener.onClickStorage(storageType, info.getAccount(), isCloudReg);
                    }
                }
            }
        }
    };

    private final NavigatorMiniListViewController.OnStorageIconLongClickListener mStorageLongClickListener = new NavigatorMiniListViewController.OnStorageIconLongClickListener() {
        @Override
        public boolean onStorageIconLongClick(UIStorageInfo info) {

            // For cloud entries, a long press shows the account ID and consumes the event, even
            // when the account is null. For local entries it returns false, so the press is not
            // consumed.
            if (!info.getType().isLocalStorageType()) {
                Account account = info.getAccount();

                if (account != null) {
                    Toast.makeText(getActivity(), account.getId(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        }
    };
	
	@Override
	public List<Account> loadAccount() {
		// Regenerates the account list before reading it, so the overlap check works on current
		// data.
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
		return UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();

	}

	@Override
	public boolean isFirstFavorite() {
		return PreferencesUtil.getAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "KEY_FAVORITE_GUIDE_SHOW");
	}

	@Override
	public void onLoadPrimaryStorageList() {

		// Skipped until the fragment is bound, because updateSelectState casts mUIController.
		if( mUIController != null ) {
			mNaviList.setPrimaryStorageData( mPresenter.getPrimaryStorageList() );
			updateSelectState();
		}
	}
	@Override
	public void onLoadSecondaryStorageList() {

		// Same binding guard as for the primary list.
		if( mUIController != null ) {
			mNaviList.setSecondaryStorageData( mPresenter.getSecondaryStorageList() );
			updateSelectState();
		}
	}
	//===================================================================
	// 공용 메서드
	//===================================================================	
	public void updateSelectState() {
		// Reads the storage type the home UI currently shows and highlights the matching icon.
		UIHomeStatus status = ((UIHomeControllerChannel) mUIController).getUIStatus();
		EStorageType currentStorageType = status.getStorageType();
    	mNaviList.updateSelectState( currentStorageType );
	}
	public void updateUI() {
		mPresenter.updateUI();
	}
	
	//===================================================================
	// 스토리지  다이얼로그 표시
	//===================================================================
	private void showCloudDialog(){
		Dialog addCloudDialog = DlgFactory.createAddCloudDialog( mActivity, new DialogListener() {		
			@Override
			public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
				if( DeviceUtil.isNetworkEnable(mActivity) == false ) {
					Toast.makeText( mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT ).show();
					return;
				} 
				
				// The dialog position indexes WSCloudType, and the value found there is used as an
				// ordinal into EStorageType. For example, a stored value of 3 selects
				// EStorageType.values()[3].
				int selectType = WebStorageAPI.getInstance().WSCloudType.get(position);				
				EStorageType storageType = EStorageType.values()[selectType];
				
				if( storageType == EStorageType.Unknown ) {
					Log.w("", "Unknown StorageType, see position : " + position );
				} else {
					boolean isOverlap = false;
					
					// An account of the selected cloud type is already registered
					List<Account> accountList = loadAccount();
					// Each account is compared against the fixed pairs of service type and storage
					// type; any match marks the chosen cloud as already registered.
					for( Account account : accountList ) {
						if( (account.getType() == WSDefine.ServiceType.WS_DROPBOX  && storageType == EStorageType.DropBox  )
							|| (account.getType() == WSDefine.ServiceType.WS_BOXNET    && storageType == EStorageType.Box )
							|| (account.getType() == WSDefine.ServiceType.WS_UCLOUD    && storageType == EStorageType.ucloud )
							|| (account.getType() == WSDefine.ServiceType.WS_ONEDRIVE  && storageType == EStorageType.OneDrive )
							|| (account.getType() == WSDefine.ServiceType.WS_SUGARSYNC && storageType == EStorageType.SugarSync )
							|| (account.getType() == WSDefine.ServiceType.WS_FRONTIA	  && storageType == EStorageType.Frontia )
							|| (account.getType() == WSDefine.ServiceType.WS_VDISK	  && storageType == EStorageType.Vdisk )
							|| (account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD  && storageType == EStorageType.AmazonCloud) )
							isOverlap = true;
					}
					
					// With no duplicate, the listener gets the new storage type with a null
					// account and isReg true, which starts registration.
					if( isOverlap == false ) {
						mListener.onClickStorage( storageType, null, true );
					} else
						Toast.makeText( mActivity, mActivity.getString(R.string.err_overlap_cloud_connect), Toast.LENGTH_SHORT).show();				
				}
				
			}
		});
		addCloudDialog.show();
	}
}
