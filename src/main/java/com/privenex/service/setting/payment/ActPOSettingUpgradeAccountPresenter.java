/*
 * Defines the contract between the upgrade-account screen, its presenter and the model. The nested
 * view interface is implemented by the screen. The outer methods fall into two groups: calls the
 * screen makes downward, which the presenter passes to the model, and callbacks the model makes
 * upward, which mirror view methods of the same names.
 */
package com.privenex.service.setting.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;

import java.util.List;

public interface ActPOSettingUpgradeAccountPresenter
{
	public interface ActPOSettingUpgradeAccountView
	{	
		// 결제가 정상 처리되었다는 의미입니다. 한번에 1개만 전달됩니다.
		void onPurchase(Payment payment);
		
		void onInterceptPurchase(Payment payment);
		
		void onBlockPurchase(Product product, String  lockDeviceName, long timeLocked);
		
		void onStockList(List<Product> stockList);
		
		void onHistoryList(List<Payment> historyList);

		void onRestoreMissingPayment(Payment payment);
		
		void onInterceptRestoreMissingPayment(Payment payment);
		
		/**
		 * Carries the same data as the presenter's onBlockRestore, where the last argument is
		 * called timeLocked.
		 */
		void onBlockRestore(Payment payment, String lockDeviceName , long time);
		
		// 복구 가능한 payment가 존재 하는 경우 노출시킵니다.
		void onRestore(List<Payment> paymentList);
		
		// 복구할 수 없는 경우 노출시킵니다.
		void onCantRestore();
		
		// 복구 가능한 payment도 없고 Market에 결제 내역도 없는 경우 노출시킵니다.
		void onNoPayment();
		
		// requestMissingPaymentList() 호출이 실패한 경우 노출시킵니다.
		void onMissingPaymentListFailed(BillingResult result);
		
		/**
		 * Called from billing's onAccountNotExist, with no extra account handling on the way.
		 */
		void onAccountNotExist();
		
		// 그 외 결제 호출시 발생하는 에러에 대한 처리입니다.
		void onError(BillingResult result);
		
		void onShowProgress();
		
		void onHideProgress();

		void OnAccountResultRecentPremiumExpiryInfo();
		
		void onUpdateUI();
	}
	/**
	 * Lifecycle and user-action calls, which the presenter relays to the model with unchanged
	 * arguments.
	 */
	void onCreate(Activity activity, int settingAdapterFrom, String flattenResultData);
	void onResume(Context context);
	void onPause();	
	void onDestroy();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void requestPurchase(Product product);
	void exit();
	void requestMissingPaymentList();
	void requestForcedPurchase(Product product);
	void requestRestoreMissingPayment(Payment payment);
	void requestForcedRestoreMissingPayment(Payment payment);
	void requestUserInfo(Context context);
	
	/**
	 * Callbacks from the model; each matches a view method of the same name and arguments.
	 */
	void onPurchase(Payment payment);
	void onInterceptPurchase(Payment payment);
	void onBlockPurchase(Product product, String lockDeviceName, long timeLocked);
	void onStockList(List<Product> stockList);
	void onHistoryList(List<Payment> historyList);
	void onRestoreMissingPayment(Payment payment);
	void onInterceptRestoreMissingPayment(Payment payment);
	void onBlockRestore(Payment payment, String lockDeviceName, long timeLocked);
	void onRestore(List<Payment> paymentList);
	void onCantRestore();
	void onNoPayment();
	void onMissingPaymentListFailed(BillingResult result);
	void onAccountNotExist();
	void onError(BillingResult result);
	void onShowProgress();
	void onHideProgress();

	/**
	 * onUpdateUI comes from the 500 ms delayed task in the model's onCreate, and the expiry call
	 * follows each premium-expiry reply.
	 */
	void onUpdateUI();
	void OnAccountResultRecentPremiumExpiryInfo();
}
