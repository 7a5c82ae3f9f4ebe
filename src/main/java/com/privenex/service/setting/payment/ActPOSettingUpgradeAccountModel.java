/*
 * Connects the upgrade-account presenter to the Billing and PoLinkUserInfo singletons. onCreate
 * opens billing with this object as its listener. Billing then calls onConnectService, which
 * requests the stock list. onStockList stores prices in PaymentInfo, asks for history on the
 * global flavour and passes the list on. Purchase and restore callbacks update PoLinkUserInfo
 * before telling the presenter. onResume registers for account callbacks, and onPause or onDestroy
 * unregisters; a user-info reply triggers a premium-expiry request whose reply also reaches the
 * presenter.
 */
package com.privenex.service.setting.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingListener;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.googleplay.GooglePlayBillingInterface;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.List;

/**
 * One instance receives both the billing and the account callbacks for the screen.
 */
public class ActPOSettingUpgradeAccountModel implements PoLinkUserInfo.PoLinkUserInfoListener, BillingListener
{
	private static final String TAG = ActPOSettingUpgradeAccountModel.class.getSimpleName();
	/**
	 * Shared instance fetched in the constructor, opened in onCreate and closed in exit under the
	 * same condition.
	 */
	private Billing mBilling;
	private ActPOSettingUpgradeAccountPresenter mPresenter;
	
	public ActPOSettingUpgradeAccountModel(ActPOSettingUpgradeAccountPresenter presenter)
	{
		mPresenter = presenter;
		mBilling = Billing.getInstance();
	}
	
	/**
	 * Billing opens only when both PoLinkUserInfo user-type checks and the flavour check are
	 * false; otherwise no stock list is fetched, though the UI refresh below is still scheduled.
	 */
	public void onCreate(Activity activity, int settingAdapterFrom, String flattenResultData)
	{
		// This condition must match the one in exit(), or close() could run without a matching
		// open() or be skipped after one.
		if(PoLinkUserInfo.getInstance().isOrangeFreeUser() == false && PoLinkUserInfo.getInstance().isOrangePremiumUser() == false && !PoLinkServiceUtil.isFlavourAcer())
		{
			mBilling.open(activity, flattenResultData, new LinkBillingInterface(mBilling), new GooglePlayBillingInterface(), this);
		}
		
		// UI 갱신은 약간의 딜레이 후에 수행합니다.
		final Handler handler = new Handler();
		// new Handler() binds to the calling thread's Looper, so onCreate must run on a thread
		// that has one; onUpdateUI runs there 500 ms later.
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run()
			{
				mPresenter.onUpdateUI();
			}

		}, 500);
	}
	
	public void onResume(Context context)
	{
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		
		// User info is fetched only when there is a network and IHttpStatusIsOnManagement() is
		// false; unlike requestUserInfo(), there is no login check here. The reply arrives in
		// OnAccountResultUserInfo.
		if(DeviceUtil.isNetworkEnable(context) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
			PoLinkUserInfo.getInstance().requestUserInfo();
		}
	}
	
	public void onPause()
	{
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
	}

	public void onDestroy()
	{
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
		// Only request code 0 is handed to billing; results with other codes are dropped.
		case 0:
			mBilling.onActivityResult(requestCode, resultCode, data);
			break;
			
		default:
			break;
		}
	}
	
	public void requestPurchase(Product product)
	{
		// Set before each ordinary purchase; requestForcedPurchase does not set it.
		mBilling.setPaymentMethod(0);
		
		mBilling.requestPurchase(product);
	}
	
	public void exit()
	{
		if(PoLinkUserInfo.getInstance().isOrangeFreeUser() == false && PoLinkUserInfo.getInstance().isOrangePremiumUser() == false && !PoLinkServiceUtil.isFlavourAcer())
		{
			mBilling.close();
		}

	}
	
	public void requestMissingPaymentList()
	{
		mBilling.requestMissingPaymentList();
	}

	public void requestForcedPurchase(Product product)
	{
		mBilling.requestForcedPurchase(product);
	}

	public void requestRestoreMissingPayment(Payment payment)
	{
		mBilling.requestRestoreMissingPayment(payment);
	}

	public void requestForcedRestoreMissingPayment(Payment payment)
	{
		mBilling.requestForcedRestoreMissingPayment(payment);
	}

	public void requestUserInfo(Context context)
	{
        // Needs both login and network; OnHttpFail reuses this guard, so a failure while logged
        // out or offline sends no new request.
        if(PoLinkUserInfo.getInstance().isLogin() && DeviceUtil.isNetworkEnable(context)) {
            PoLinkUserInfo.getInstance().requestUserInfo();
        }
	}

	@Override
	public void onConnectService()
	{
		// The stock list reply arrives in onStockList.
		CoLog.d(TAG, "[x1210x] onConnectService()");
		mBilling.requestStockList();
	}
	@Override
	public void onPurchase(Payment payment)
	{
		CoLog.d(TAG, "[x1210x] onPurchase() sku = " + payment.sku
									+ ", orderId = " + payment.orderId
									+ ", productType = " + payment.productType
									+ ", currency = " + payment.price.currency
									+ ", price = " + payment.price.amount);

		// When isLogin() is false, setAsPremiumServiceUserOnHalfLogin runs before the presenter is
		// told, so the view sees the updated account state.
		if (!PoLinkUserInfo.getInstance().isLogin()) {
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		}

		// The flag is set only when the product type's string form equals the name of
		// PaymentInfo.Type.AD_FREE; other purchases leave it as is.
		if (payment.productType.toString().equals(PaymentInfo.Type.AD_FREE.name())) {
			PoLinkUserInfo.getInstance().setAdFree(true);
		}

		mPresenter.onPurchase(payment);
	}
	@Override
	public void onInterceptPurchase(Payment payment)
	{
		CoLog.d(TAG, "[x1210x] onInterceptPurchase()");
		
		if (!PoLinkUserInfo.getInstance().isLogin()) 
		{
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		}
		
		mPresenter.onInterceptPurchase(payment);
	}
	@Override
	public void onBlockPurchase(Product product, String lockDeviceName, long timeLocked)
	{
		CoLog.d(TAG, "[x1210x] onBlockPurchase() lockDeviceName = " + lockDeviceName + ", timeLocked = " + timeLocked);
		
		mPresenter.onBlockPurchase(product, lockDeviceName, timeLocked);
	}
	@Override
	public void onStockList(List<Product> stockList)
	{
		CoLog.d(TAG, "[x1210x] onStockList(po + market)");
		
		// A null list ends here: no prices change, no history is requested and the presenter is
		// not told.
		if(stockList != null)
		{
			for(int i = 0; i < stockList.size(); i++)
			{
				Product product = stockList.get(i);

				// Promotion products also log originalPrice, so it must be non-null for them.
				if(product.promotion)
				{
					CoLog.d(TAG, "[x1210x] showing_product[" + i + "] productType = " + product.productType
												+ ", currency = " + product.price.currency
												+ ", price = " + product.price.amount
												+ ", originalPrice = " + product.originalPrice.amount);
				}
				else
				{
					CoLog.d(TAG, "[x1210x] showing_product[" + i + "] productType = " + product.productType
													+ ", currency = " + product.price.currency
													+ ", price = " + product.price.amount);
				}
				
				// 받아온 상품 Type을 PaymentInfo.Type에 매핑하여 가격을 갱신합니다.
				switch(product.productType)
				{
					// Only these five types update a price; other types skip the switch but still
					// reach the presenter in the list.
					case MANAGED_ITEM_AD_FREE:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.AD_FREE, product);
						break;
					case SUBSCRIPTION_SMART_MONTHLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.SMART_MONTHLY, product);
						break;
					case SUBSCRIPTION_SMART_YEARLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.SMART_YEARLY, product);
						break;
					case SUBSCRIPTION_PRO_MONTHLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.PRO_MONTHLY, product);
						break;
					case SUBSCRIPTION_PRO_YEARLY:
						PaymentInfo.getInstance().updatePrice(PaymentInfo.Type.PRO_YEARLY, product);
						break;
				}
			}

			// History is requested only on the global flavour, and before the presenter gets the
			// stock list; the reply comes to onHistoryList.
			if( PoLinkServiceUtil.isFlavourGlobal())
				mBilling.requestHistoryList();
			
			mPresenter.onStockList(stockList);
		}
		
	}
	@Override
	public void onHistoryList(List<Payment> historyList)
	{
		// historyList must be non-null, since size() is called first.
		CoLog.d(TAG, "[x1210x] onHistoryList(size = " + historyList.size() + ")");
		for(int i = 0; i < historyList.size(); i++)
		{
			Payment payment = historyList.get(i);
			CoLog.d(TAG, "[x1210x] history[" + i + "] sku = " + payment.sku
											+ ", orderId = " + payment.orderId
											+ ", productType = " + payment.productType
											+ ", currency = " + payment.price.currency
											+ ", price = " + payment.price.amount);
		}
		
	
		mPresenter.onHistoryList(historyList);
	}
	@Override
	public void onBlockRestore(Payment payment, String lockDeviceName, long timeLocked)
	{
		CoLog.d(TAG, "[x1210x] onBlockRestore() lockDeviceName = " + lockDeviceName + ", timeLocked = " + timeLocked);
		
		mPresenter.onBlockRestore(payment, lockDeviceName, timeLocked);
	}
	@Override
	public void onRestoreMissingPayment(Payment payment)
	{
		CoLog.d(TAG, "[x1210x] onRestoreMissingPayment() sku = " + payment.sku
									+ ", orderId = " + payment.orderId
									+ ", productType = " + payment.productType
									+ ", currency = " + payment.price.currency
									+ ", price = " + payment.price.amount);

		// Applies the same account updates as onPurchase, in reverse order, before the presenter
		// is told.
		if (payment.productType.toString().equals(PaymentInfo.Type.AD_FREE.name())) {
			PoLinkUserInfo.getInstance().setAdFree(true);
		}

		if (!PoLinkUserInfo.getInstance().isLogin()) {
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		}

		mPresenter.onRestoreMissingPayment(payment);
	}
	@Override
	public void onInterceptRestoreMissingPayment(Payment payment)
	{
		CoLog.d(TAG, "[x1210x] onInterceptRestoreMissingPayment()");

		if (!PoLinkUserInfo.getInstance().isLogin()) 
		{
			PoLinkUserInfo.getInstance().setAsPremiumServiceUserOnHalfLogin();
		}
		
		
		mPresenter.onInterceptRestoreMissingPayment(payment);

	}
	/**
	 * Exactly one presenter outcome follows from the list size, canPaid() and marketPaymentCount.
	 * With 2 restorable payments and canPaid() true, the result is onRestore. With 0 payments and
	 * a count of 0, it is onNoPayment. With 2 payments and canPaid() false, or 0 payments and a
	 * count of 3, it is onCantRestore, as for any other case, such as 0 payments with a negative
	 * count.
	 */
	@Override
	public void onMissingPaymentList(List<Payment> paymentList, int marketPaymentCount)
	{
		CoLog.d(TAG, "[x1210x] onMissingPaymentList(size = " + paymentList.size() + ")");
		for(int i = 0; i < paymentList.size(); i++)
		{
			Payment payment = paymentList.get(i);
			CoLog.d(TAG, "[x1210x] MissingPayment[" + i + "] sku = " + payment.sku
										+ ", orderId = " + payment.orderId
										+ ", productType = " + payment.productType
										+ ", currency = " + payment.price.currency
										+ ", price = " + payment.price.amount);
				
				
		}

		//복구 가능한 payment가 있다고 알림.
		if(paymentList.size() > 0 && PoLinkUserInfo.getInstance().canPaid()) {
			mPresenter.onRestore(paymentList);
		} else if(paymentList.size() == 0 && marketPaymentCount == 0) {
			mPresenter.onNoPayment(); //복원을 위한 결제이력이 없습니다
		} else if((paymentList.size() > 0 && !PoLinkUserInfo.getInstance().canPaid()) || (paymentList.size() == 0 && marketPaymentCount > 0)) {
			mPresenter.onCantRestore();
		} else {
			mPresenter.onCantRestore();
		}
	}
	@Override
	public void onMissingPaymentListFailed(BillingResult result)
	{
		CoLog.d(TAG, "[x1210x] onMissingPaymentListFailed()");
		mPresenter.onMissingPaymentListFailed(result);
	}
	@Override
	public void onAccountNotExist()
	{
		CoLog.d(TAG, "[x1210x] onAccountNotExist()");
		mPresenter.onAccountNotExist();
	}
	@Override
	public void onError(BillingResult result)
	{
		// result.name() marks BillingResult as an enum; a null result throws before the presenter
		// is reached.
		CoLog.d(TAG, "[x1210x] onError(" + result.name() + ")");
		mPresenter.onError(result);
	}
	
	
	@Override
	public void onShowProgress()
	{
		mPresenter.onShowProgress();
	}
	@Override
	public void onHideProgress()
	{
		mPresenter.onHideProgress();
	}

	/**
	 * Of the account callbacks, only the user-info, premium-expiry and HTTP-failure ones do work
	 * here; the rest have empty bodies.
	 */
	@Override
	public void onAccountUserInfoModified(
			PoLinkUserInfoData oldUserInfoData,
			PoLinkUserInfoData newUserInfoData)
	{
		
	}
	@Override
	public void OnAccountResult(PoAccountResultData result)
	{
		
	}
	/**
	 * Each user-info reply starts a premium-expiry request, which is answered in
	 * OnAccountResultRecentPremiumExpiryInfo.
	 */
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData result)
	{
		// 프리미엄 만료 정보를 가져 오기 위해서 
		PoLinkUserInfo.getInstance().requestRecentPremiumExpiryInfo();
	}
	@Override
	public void OnAccountResultDeviceList(
			PoAccountResultDeviceListData result)
	{
		
	}
	@Override
	public void OnAccountResultCurrentDeviceInfo(
			PoAccountResultCurrentDeviceData result)
	{
		
	}
	@Override
	public void OnAccountResultDownLoadComplete()
	{
		
	}
	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl)
	{
		
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData result) {

	}

	/**
	 * End of the chain started in onResume: only the notification is passed on, not the expiry
	 * data.
	 */
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(
			PoAccountResultPremiumExpiryData result)
	{
		mPresenter.OnAccountResultRecentPremiumExpiryInfo();
	}
	@Override
	public void OnAccountResultSecurityKeyGenerate(
			PoAccountResultData result)
	{
		
	}
	@Override
	public void OnAccountResultEmailLoginInfo(
			PoAccountResultEmailLoginInfoData result)
	{
		
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType result)
	{
		
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean result) {

	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist result) {

	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList result) {

	}

	/**
	 * Any HTTP failure re-requests user info with the application context; a successful reply
	 * restarts the expiry chain.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errType, String data)
	{
		//일단 로그인 정보를 갱신 하고
		requestUserInfo(CommonContext.getApplicationContext());
	}
}
