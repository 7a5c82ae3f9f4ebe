/*
 * Fragment for the add-contact share entry. It inflates its own layout and passes create,
 * destroy-view and resume straight to the cloud-share base class. It identifies itself with an
 * ADD_CONTACT spec and answers the menu action with a short toast.
 */
package com.privenex.service.share.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privenex.office.link.R;
import com.privenex.service.share.ShareFmtSpec;

public class FmtPOShareContact extends FmtPOCloudShareBase {

	public static final String TAG = FmtPOShareContact.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fmt_po_share_contact, null);
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}

	@Override
	public void onFragmentResume(){
		
		super.onFragmentResume();
	}
	
	@Override
	public ShareFmtSpec getFragmentSpec() {
		
		// The spec stores the ordinal of ADD_CONTACT, not the constant itself, so reordering the
		// ShareFragmentType constants changes the number recorded here.
		return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.ADD_CONTACT.ordinal(), getArguments());
	}

	@Override
	public void onClickMenuItem() {
		// mActivity comes from the base class and must be set before the menu action is taken.
		Toast.makeText(mActivity,"Not implements yet",Toast.LENGTH_SHORT).show();
	}

}
