/*
 * Hosts FmtPaymentContainer and hands all billing work to ActPOSettingUpgradeAccountPresenterImpl,
 * forwarding each lifecycle call to it. The presenter answers through the view callbacks. Purchase
 * and restore successes go through onPlanChanged. Blocked purchases and restores show a dialog
 * that offers a forced retry. Stock and progress answers update the pages through getContainer.
 * Page events such as choosing a product or asking for a restore go back to the presenter.
 */
package com.privenex.service.setting.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.fragment.FmtPaymentContainer;
import com.privenex.util.StringUtil;

import java.util.List;

/**
 * The plan upgrade screen: the payment pages (FmtPaymentContainer) with their prices, and the
 * purchase and restore of a plan through the market. A plan is granted only when the market
 * and the server confirm the purchase; the screen then refreshes the account and closes.
 */
public class ActPOSettingUpgradeAccount extends ActPoAppCompatBase implements
		ActPOSettingUpgradeAccountPresenter.ActPOSettingUpgradeAccountView, FmtPaymentContainer.FmtPaymentContainerListener {

	/**
	 * Created in onCreate after the fragment is added, and used by every lifecycle and page
	 * callback that follows.
	 */
	private ActPOSettingUpgradeAccountPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_upgrade_account);
		// The creation log is written only if none exists yet.
		if (!existCreateLogData())
			updateActCreateLog("Payment", "Upgrade");

		// The fragment is added only on a first start, because after recreation the fragment
		// manager restores it and adding it again would make two.
		if (savedInstanceState == null) {
			FmtPaymentContainer container = new FmtPaymentContainer();
			// The fragment always gets a non-null Bundle, even without intent extras.
			container.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
			// commitNow attaches the fragment synchronously, so it can be found by tag before
			// presenter.onCreate runs.
			getSupportFragmentManager().beginTransaction().add(R.id.flContainer, container, FmtPaymentContainer.class.getSimpleName()).commitNow();
		}

		mPresenter = new ActPOSettingUpgradeAccountPresenterImpl(this);
		// The origin defaults to 0 when the extra is missing, and the log JSON is null without log
		// data.
		mPresenter.onCreate(this, getIntent().getIntExtra("KEY_SETTING_ADAPTER_FROM", 0), mLogData == null ? null : mLogData.makeKinesisLogJson().toString());
	}

	/**
	 * The payment pages, once their views exist. Billing may answer while the screen is still
	 * being created (before the pages are laid out); those answers only change PaymentInfo, which
	 * the pages read when they are built.
	 */
	private FmtPaymentContainer getContainer() {
		FmtPaymentContainer container = (FmtPaymentContainer) getSupportFragmentManager().findFragmentByTag(FmtPaymentContainer.class.getSimpleName());
		// Returns null when the fragment is missing or its view has not been created yet.
		return container != null && container.getView() != null ? container : null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPresenter.onResume(this);
	}

	@Override
	protected void onPause() {
		// The presenter is paused before the activity's own pause.
		mPresenter.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// exit runs before onDestroy so the presenter can end any work while it is still set up.
		mPresenter.exit();
		mPresenter.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	// ---- the payment pages

	@Override
	public void onSelectProductType(PaymentInfo.Type type) {
		// A null product means the prices have not loaded yet; the user is told so and no purchase
		// starts.
		Product product = PaymentInfo.getInstance().getProduct(type);
		if (product == null) {
			Toast.makeText(this, R.string.payment_product_not_loaded, Toast.LENGTH_SHORT).show();
			return;
		}
		// The purchase is logged before it is requested, so it is logged even if the purchase
		// later fails.
		recordKPaymentLog(product.productType);
		mPresenter.requestPurchase(product);
	}

	@Override
	public void onSelectRequestMissingPaymentList() {
		mPresenter.requestMissingPaymentList();
	}

	@Override
	public void onPageSelected(int position) {
	}

	// ---- billing outcomes

	private void onPlanChanged(int message) {
		// Shared by every success path: it refreshes the account, returns RESULT_OK and closes the
		// screen.
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		mPresenter.requestUserInfo(this);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onPurchase(Payment payment) {
		onPlanChanged(R.string.payment_purchase_done);
	}

	@Override
	public void onInterceptPurchase(Payment payment) {
		onPlanChanged(R.string.payment_purchase_done);
	}

	@Override
	public void onBlockPurchase(final Product product, String lockDeviceName, long timeLocked) {
		// The dialog names the device holding the lock and its time; only the positive button
		// retries as a forced purchase.
		DlgFactory.createDefaultDialog(this, null, 0,
				getString(R.string.payment_blocked, lockDeviceName, StringUtil.convertSystemFormat(timeLocked)),
				getString(R.string.payment_purchase_anyway), getString(R.string.cm_btn_cancel), null, true,
				new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if (bPositive)
							mPresenter.requestForcedPurchase(product);
					}
				}).show();
	}

	@Override
	public void onStockList(List<Product> stockList) {
		// The list itself is not used here; the pages are asked to lay themselves out again.
		FmtPaymentContainer container = getContainer();
		if (container != null)
			container.updatePayLayout();
	}

	@Override
	public void onHistoryList(List<Payment> historyList) {
	}

	@Override
	public void onRestoreMissingPayment(Payment payment) {
		onPlanChanged(R.string.payment_restore_done);
	}

	@Override
	public void onInterceptRestoreMissingPayment(Payment payment) {
		onPlanChanged(R.string.payment_restore_done);
	}

	@Override
	public void onBlockRestore(final Payment payment, String lockDeviceName, long time) {
		// The same choice as a blocked purchase, except that confirming forces the restore of this
		// payment.
		DlgFactory.createDefaultDialog(this, null, 0,
				getString(R.string.payment_blocked, lockDeviceName, StringUtil.convertSystemFormat(time)),
				getString(R.string.payment_restore_anyway), getString(R.string.cm_btn_cancel), null, true,
				new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if (bPositive)
							mPresenter.requestForcedRestoreMissingPayment(payment);
					}
				}).show();
	}

	@Override
	public void onRestore(List<Payment> paymentList) {
		// Only the first payment is restored; a null or empty list does nothing.
		if (paymentList != null && !paymentList.isEmpty())
			mPresenter.requestRestoreMissingPayment(paymentList.get(0));
	}

	@Override
	public void onCantRestore() {
		Toast.makeText(this, R.string.payment_cant_restore, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNoPayment() {
		Toast.makeText(this, R.string.payment_no_payment, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onMissingPaymentListFailed(BillingResult result) {
		// The BillingResult's text is shown inside the error message.
		Toast.makeText(this, getString(R.string.payment_error, result.toString()), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAccountNotExist() {
		Toast.makeText(this, R.string.payment_account_not_exist, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(BillingResult result) {
		Toast.makeText(this, getString(R.string.payment_error, result.toString()), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onShowProgress() {
		FmtPaymentContainer container = getContainer();
		// Before the pages exist, the flag is kept in PaymentInfo for them to read when they are
		// built.
		if (container != null)
			container.showProgress();
		else
			PaymentInfo.getInstance().setLoaded(true);
	}

	@Override
	public void onHideProgress() {
		FmtPaymentContainer container = getContainer();
		if (container != null)
			container.hideProgress();
		else
			PaymentInfo.getInstance().setLoaded(false);
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo() {
	}

	@Override
	public void onUpdateUI() {
		FmtPaymentContainer container = getContainer();
		if (container != null) {
			// Restore stays enabled only for users who are not premium.
			container.setMenuItemRestoreEnabled(!PoLinkUserInfo.getInstance().isPremiumServiceUser());
			container.updatePayLayout();
		}
	}
}
