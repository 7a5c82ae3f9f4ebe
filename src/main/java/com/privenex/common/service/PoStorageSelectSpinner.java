/*
 * Spinner that offers storage destinations. It builds a list of PoServiceStorageData from the
 * user's state, any attached SD card or USB storage, and registered cloud accounts. StorageAdapter
 * draws each entry, and a selection hands the entry, with its account ID, to
 * OnStorageSelectListener. The constructors fill the list before setSaveMode can run, so callers
 * that change the mode must call an init method again. The adapter reads mAvailableStorageTypes on
 * every call, so it shows whatever the last init left there.
 */
package com.privenex.common.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.CloudFileUtil;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;
import java.util.List;

public class PoStorageSelectSpinner extends Spinner implements AdapterView.OnItemSelectedListener {

	private Context mContext;
	private OnStorageSelectListener mListener;
	/**
	 * Shared by the adapter, both setSelection overloads and onItemSelected; a spinner position
	 * indexes this list directly.
	 */
	private ArrayList<PoServiceStorageData> mAvailableStorageTypes;
	/**
	 * When true, both init methods add at most the first entry and skip local, external and cloud
	 * entries.
	 */
	private boolean mIsMakeDuplicateMode = false;
	
	public PoStorageSelectSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Must exist before initUI, which fills it and attaches the adapter that reads it.
		mAvailableStorageTypes = new ArrayList<PoServiceStorageData>();
		
		initUI(context);
	}
	
	public PoStorageSelectSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mAvailableStorageTypes = new ArrayList<PoServiceStorageData>();
		
		initUI(context);
	}
	
	public PoStorageSelectSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
		super(context, attrs, defStyle, mode);
		
		mAvailableStorageTypes = new ArrayList<PoServiceStorageData>();
		
		initUI(context);
	}
	
	@TargetApi(21)
	public PoStorageSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyle, int mode) {
		super(context, attrs, defStyleAttr, defStyle, mode);
		
		mAvailableStorageTypes = new ArrayList<PoServiceStorageData>();
		
		initUI(context);
	}
	
	public interface OnStorageSelectListener {
		public void onStorageSelect(PoServiceStorageData storageData);
	}
	
	public void setOnStorageSelectListener(OnStorageSelectListener listener) {
		mListener = listener;
	}
	
	/**
	 * Exposes the storage type as the item, while the account ID is read from the list directly.
	 */
	private class StorageAdapter extends BaseAdapter {

		@Override
		public int getCount()
		{
			return mAvailableStorageTypes.size();
		}

		@Override
		public PoServiceStorageType getItem(int position)
		{
			return mAvailableStorageTypes.get(position).getServiceStorageType();
		}

		@Override
		public long getItemId(int position)
		{
			// The item ID is the type's ordinal, so two accounts of one cloud service share the
			// same ID.
			return (long)mAvailableStorageTypes.get(position).getServiceStorageType().ordinal();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if(convertView == null)
			{
				LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.storage_spinner_item, null, false);
				
			}
			
			TextView tv = (TextView)convertView.findViewById(R.id.tvTitle);

			PoServiceStorageType serviceStorageType = getItem(position);
			if(serviceStorageType.isCloudStorage())//클라우드라면
			{
				// Showing the account ID lets several accounts of one service be told apart. With
				// no ID, the service's name string is shown.
				String accountId = mAvailableStorageTypes.get(position).getStorageAccountId();
				if(!TextUtils.isEmpty(accountId))
				{
					tv.setText(accountId);
				}else
				{
					tv.setText(serviceStorageType.getStrId());
				}
			}else// 클라우드가 아니면
				tv.setText(serviceStorageType.getStrId());

			ImageView premiumImage = (ImageView)convertView.findViewById(R.id.premium);
			if(serviceStorageType == PoServiceStorageType.External){
				premiumImage.setVisibility(View.VISIBLE);
			}else if(serviceStorageType == PoServiceStorageType.LocalStorage){
				premiumImage.setVisibility(View.GONE);
			}else{
				premiumImage.setVisibility(View.GONE);
			}

			ImageView iv = (ImageView)convertView.findViewById(R.id.ivIcon);
			iv.setImageResource(serviceStorageType.getDrawableId());
			
			/** 오랜지 사용자는 문서아이콘 노출 */
			if(serviceStorageType == PoServiceStorageType.PoLink){
				if(PoLinkUserInfo.getInstance().isOrangeUser()) {	
					((ImageView)convertView.findViewById(R.id.ivIcon)).setImageResource(R.drawable.menu_document_n);
				}
			}
			
			return convertView;
		}
		
		@Override
		public View getDropDownView(int position , View convertView, ViewGroup parent){
			// Hides the soft keyboard while dropdown rows are built. BaseAdapter's default then
			// reuses getView for the row.
			EditorUtil.hideIme(mContext, PoStorageSelectSpinner.this.getWindowToken());
			return super.getDropDownView(position, convertView, parent);
		}	

				
	}
	
	private void initUI(Context context) {
		mContext = context;
		
		// Filled before setAdapter so the adapter has entries from the first layout.
		initAvailableStorageTypes();
		
		setAdapter(new StorageAdapter());
		setOnItemSelectedListener(this);
	}
	
	public void setSaveMode(boolean makeDuplicateMode) {
		mIsMakeDuplicateMode = makeDuplicateMode;
	}
	
	/**
	 * Guests start with LocalStorage and others with PoLink, so LocalStorage is added below only
	 * for non-guests to avoid a duplicate. For example, a signed-in user with an SD card, no USB,
	 * level not 3 and one Dropbox account gets PoLink, LocalStorage, SDCard, then DropBox with
	 * that account ID.
	 */
	public void initAvailableStorageTypes() {
		mAvailableStorageTypes.clear();

		PoServiceStorageData poServiceStorageData;
		
		int userLevel = PoLinkUserInfo.getInstance().getUserData().level;
		
		if(PoLinkUserInfo.getInstance().isGuestUser()){
			poServiceStorageData = new PoServiceStorageData(PoServiceStorageType.LocalStorage);
		}else{
			poServiceStorageData = new PoServiceStorageData(PoServiceStorageType.PoLink);
		}
		
		if(PoLinkUserInfo.getInstance().isOrangeProUser()){
			// setId and setDrawableId change the shared enum constant, so the recent label and
			// icon stay on it for every later reader.
			poServiceStorageData.getServiceStorageType().setId(R.string.recent);/** 오랜지 프로 사용자는 최근문서함으로 표시 */
			poServiceStorageData.getServiceStorageType().setDrawableId(R.drawable.menu_recent_n);
		}
		mAvailableStorageTypes.add(poServiceStorageData);

		if(mIsMakeDuplicateMode == false)
		{
			if(PoLinkUserInfo.getInstance().isGuestUser() == false){
				mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
			}
			
			if(FmFileUtil.isExistSDCard()){
				mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.SDCard));}
			
			if(FmFileUtil.isExistUSB()) {
				mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.USB));	
			}
			if(PoLinkUserInfo.getInstance().getUserData().level != 3){
				checkShowCloudList();
			}
		}
	}
	
	/**
	 * Unlike initAvailableStorageTypes, guests get no first entry here and there is no level
	 * check. A guest in duplicate mode therefore ends with an empty list.
	 */
	public void initSaveAsAvailableStorageTypes() {
		mAvailableStorageTypes.clear();
		
		if(PoLinkUserInfo.getInstance().isGuestUser() == false){
			mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
		}
		if(mIsMakeDuplicateMode == false)
		{
			mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));

			if(FmFileUtil.isExistSDCard()){
				mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
			}
			
			if(FmFileUtil.isExistUSB()) {
				mAvailableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.USB));	
			}
			checkShowCloudList();	
		}
	}
	
	private void checkShowCloudList(){
		// isOrangeProUser() users get no cloud entries. Otherwise each stored account becomes one
		// entry, with its type converted to a PoServiceStorageType.
		if(PoLinkUserInfo.getInstance().isOrangeProUser() == false){
			List<Account> oCloudList = loadAccount();
			for (Account oCloudAccount : oCloudList) {
				mAvailableStorageTypes.add(new PoServiceStorageData(CloudFileUtil.convertPoServiceStorageType(oCloudAccount.getType()), oCloudAccount.getId()));
			}
		}
	}
	
	/**
	 * Selects the first entry of that type and ignores account IDs; if none matches, the selection
	 * is left as it was.
	 */
	public void setSelection(PoServiceStorageType storageType) {
		PoServiceStorageData data;
		for (int i = 0; i < mAvailableStorageTypes.size(); i++) {
			data = mAvailableStorageTypes.get(i);
			if (data.getServiceStorageType() == storageType) {
				setSelection(i);
				break;
			}
		}
	}
	
	public void setSelection(PoServiceStorageType storageType, String accountId) {
		PoServiceStorageData data;
		for (int i = 0; i < mAvailableStorageTypes.size(); i++) {
			data = mAvailableStorageTypes.get(i);
			// Both the type and the account ID must match, so for a cloud type each account can be
			// picked separately.
			if (data.getServiceStorageType() == storageType && data.getStorageAccountId().equals(accountId)) {
				setSelection(i);
				break;
			}
		}
	}
	
	private List<Account> loadAccount() {
			// Calls regenerateAccounts on the same singleton before getAccounts reads the list.
			WebStorageAccountDatabaseAdapter.getInstance(getContext()).regenerateAccounts();

			return WebStorageAccountDatabaseAdapter.getInstance(getContext()).getAccounts();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (mListener != null) {
			// The position indexes the list the adapter shows, so the listener gets the exact
			// entry, including its account ID.
			mListener.onStorageSelect(mAvailableStorageTypes.get(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
