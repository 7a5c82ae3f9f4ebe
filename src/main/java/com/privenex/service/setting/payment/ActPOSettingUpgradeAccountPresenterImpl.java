/*
 * Implements the presenter by pure delegation and holds no state beyond two references. The
 * constructor creates the model with this object as its callback target. Screen calls are
 * forwarded to the model, and model callbacks are forwarded to the view on the same thread they
 * arrive on.
 */
package com.privenex.service.setting.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;

import java.util.List;

public class ActPOSettingUpgradeAccountPresenterImpl implements ActPOSettingUpgradeAccountPresenter
{

	private ActPOSettingUpgradeAccountModel mModel;
	/**
	 * Set once in the constructor; no method clears it, so callbacks arriving after the screen is
	 * gone still reach this view.
	 */
	private ActPOSettingUpgradeAccountView mView;

	public ActPOSettingUpgradeAccountPresenterImpl(ActPOSettingUpgradeAccountView view)
	{
		mView = view;
		
		// mView is assigned first, and the model's constructor only stores this reference and
		// fetches the Billing singleton, so no callback reaches the view before construction ends.
		mModel = new ActPOSettingUpgradeAccountModel(this);
		
	}

	@Override
	public void onCreate(Activity activity, int settingAdapterFrom, String flattenResultData)
	{
		// Arguments pass through untouched; billing is opened inside the model's onCreate.
		mModel.onCreate(activity, settingAdapterFrom, flattenResultData);
	}

	@Override
	public void onResume(Context context)
	{
		mModel.onResume(context);
	}
	
	@Override
	public void onPause()
	{
		// onPause and onDestroy both end in the model unregistering its account listener.
		mModel.onPause();
	}
	
	@Override
	public void onDestroy()
	{
		mModel.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The model filters by request code, so every activity result can be passed here.
		mModel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void requestPurchase(Product product)
	{
		mModel.requestPurchase(product);
	}
	
	@Override
	public void exit()
	{
		mModel.exit();	
	}

	@Override
	public void requestMissingPaymentList()
	{
		mModel.requestMissingPaymentList();
	}

	@Override
	public void requestForcedPurchase(Product product)
	{
		mModel.requestForcedPurchase(product);
	}
	
	@Override
	public void requestRestoreMissingPayment(Payment payment)
	{
		mModel.requestRestoreMissingPayment(payment);
	}

	@Override
	public void requestForcedRestoreMissingPayment(Payment payment)
	{
		mModel.requestForcedRestoreMissingPayment(payment);
	}

	@Override
	public void requestUserInfo(Context context)
	{
		mModel.requestUserInfo(context);
	}

	
	@Override
	public void onPurchase(Payment payment)
	{
		// Billing results reach the view unchanged, after the model has updated account state.
		mView.onPurchase(payment);
	}

	@Override
	public void onInterceptPurchase(Payment payment)
	{
		mView.onInterceptPurchase(payment);
	}

	@Override
	public void onBlockPurchase(Product product, String lockDeviceName,
			long timeLocked)
	{
		mView.onBlockPurchase(product, lockDeviceName, timeLocked);
	}

	@Override
	public void onStockList(List<Product> stockList)
	{
		mView.onStockList(stockList);
	}
	@Override
	public void onHistoryList(List<Payment> historyList)
	{
		mView.onHistoryList(historyList);
	}
	@Override
	public void onRestoreMissingPayment(Payment payment)
	{
		mView.onRestoreMissingPayment(payment);
	}
	@Override
	public void onInterceptRestoreMissingPayment(Payment payment)
	{
		mView.onInterceptRestoreMissingPayment(payment);
	}
	@Override
	public void onBlockRestore(Payment payment, String lockDeviceName,
			long timeLocked)
	{
		mView.onBlockRestore(payment, lockDeviceName, timeLocked);
	}
	@Override
	public void onRestore(List<Payment> paymentList)
	{
		mView.onRestore(paymentList);
	}
	
	@Override
	public void onCantRestore()
	{
		mView.onCantRestore();
	}
	@Override
	public void onNoPayment()
	{
		mView.onNoPayment();
	}
	@Override
	public void onMissingPaymentListFailed(BillingResult result)
	{
		mView.onMissingPaymentListFailed(result);
	}
	
	@Override
	public void onAccountNotExist()
	{
		mView.onAccountNotExist();
	}
	
	@Override
	public void onError(BillingResult result)
	{
		mView.onError(result);
	}

	@Override
	public void onShowProgress()
	{
		mView.onShowProgress();
	}
	@Override
	public void onHideProgress()
	{
		mView.onHideProgress();
	}
	
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo()
	{
	}


	@Override
	public void onUpdateUI() {
		// Reached from the model's delayed task, so it runs on the thread whose Looper the model's
		// Handler was bound to.
		mView.onUpdateUI();
	}

}
