/*
 * Base activity that keeps one page log record, mLogData, across recreation and sends it, along
 * with event records built from it, to the PoKinesisManager singleton. onCreate either restores
 * the record and the start-activity flag from the saved bundle or creates an empty record.
 * updateActCreateLog fills in page and title, and once the page is non-empty each onResume may
 * send the record, gated by background state and recreation. Click, dialog, payment, mail and
 * login events are built as separate records, some copying page and title from mLogData. Only
 * recordPageEvent(String) changes the shared record after creation.
 */
package com.privenex.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinsis.IPoActLogRecord;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.link.billing.Product;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.setting.payment.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로그 기록을 담당하는 Base 액티비티를 재 정의한 클래스이다.
 */
public class ActPoAppCompatBase extends ActPOCloudBase implements IPoActLogRecord{
	/**
	 * 액티비티가 재생성된 상태인지 여부를 판별하기 위한 변수이다.
	 */
	protected boolean mRecreate;

	/**
	 * 키네스 로그 데이터를 담은 변수이다.
	 */
	protected PoKinesisLogData mLogData;

	/**
	 * Set when this activity starts another for a result and cleared once a resume log is sent; it
	 * is saved in and restored from the bundle so it survives recreation.
	 */
	protected boolean mIsStartActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PoLinkUserInfo.getInstance().setApplicationContext(getApplicationContext());

		// A null bundle (first launch) gives false, and a bundle without the KEY_RECREATE flag
		// written by onSaveInstanceState also gives false.
		mRecreate = (savedInstanceState != null) && savedInstanceState.getBoolean("KEY_RECREATE", false);

		if (mRecreate) {
			// On recreation the earlier record comes back with the page and title set before,
			// which is why updateActCreateLog ignores later calls in this state.
			mLogData = savedInstanceState.getParcelable("KEY_KINESIS_LOG_DATA");
			mIsStartActivity = savedInstanceState.getBoolean("KEY_START_ACTIVITY", false);
		} else {
			mLogData = new PoKinesisLogData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();


		// No resume log is attempted until a page name has been set through updateActCreateLog.
		if (existCreateLogData())
			recordActResumeLog();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// This flag is how onCreate tells a restore by this class from a fresh start.
		outState.putBoolean("KEY_RECREATE", true);
		outState.putParcelable("KEY_KINESIS_LOG_DATA", mLogData);
		outState.putBoolean("KEY_START_ACTIVITY", mIsStartActivity);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Marking the start lets a recreated activity still send one resume log when it comes
		// back.
		mIsStartActivity = true;
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void updateActCreateLog(String docPage, String docTitle) {
		// After recreation the restored record already holds page and title, so these arguments
		// are dropped.
		if (!mRecreate)
			mLogData.updatePageCreateLog(docPage, docTitle);
	}

	@Override
	public void recordActResumeLog() {
		// Nothing is sent on a resume from background or for ActPOSInduce instances. A freshly
		// created activity logs on every other resume. A recreated one logs only if it started an
		// activity for a result, for example recreated then returning from a started screen logs
		// once, and a second resume with the flag cleared logs nothing.
		if(!PoLinkLifecycleListener.isBackgroundResume && !(this instanceof ActPOSInduce)) {
			if (!mRecreate || mIsStartActivity) {
				PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
				mIsStartActivity = false;
			}
		}
	}

	@Override
	public void recordClickEvent(String eventLabel) {
		// A separate record carries the click, so mLogData keeps its page state unchanged.
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
		logdata.updateClickEvent(eventLabel);

		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	/**
	 * Same as the single-label click event, with one extra custom key/value pair added to the
	 * record.
	 */
	public void recordClickEvent(String eventLabel, String key, String value) {
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
		logdata.updateClickEvent(eventLabel);
		logdata.makeCustomLog(key, value);

		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent(String docTitle) {
		// Unlike click events, this changes mLogData itself, so whatever updatePageEvent alters is
		// also carried by later resume logs.
		mLogData.updatePageEvent(docTitle);

		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent() {
		// Resends the current page record unchanged.
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public PoKinesisLogData recordDlgPopUpEvent(String docPage, String eventCode) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePopUpShowLog(docPage, eventCode);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		return logData;
	}

	@Override
	public void recordDlgActionEvent(String docPage, String docTitle, String docDetailID) {
		PoKinesisLogData logData = new PoKinesisLogData();

		logData.makePopupEvent(docPage, docTitle, docDetailID);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

	}

	/**
	 * Popup action log with one extra boolean custom field under key.
	 */
	public void recordDlgActionEvent(String docPage, String docTitle, String docDetailID, String key, boolean bEnable){
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePopupEvent(docPage, docTitle, docDetailID);

		logData.makeCustomLog(key, bEnable);

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	@Override
	public void recordPaymentEvent(String docPage, String docTitle, String docDetailID) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.makePaymentEvent(docPage, docTitle, docDetailID);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * Takes page and title from this activity's record, so only the detail code is supplied.
	 */
	public void recordPaymentEvent(String detailEventCode) {
		PoKinesisLogData logData = new PoKinesisLogData();

		logData.makePaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), detailEventCode);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

	}

	/**
	 * productType must not be null, because the label checks call equals on it. Product details
	 * are looked up only for the four smart/pro subscription types. For example,
	 * SUBSCRIPTION_PRO_YEARLY fetches the PRO_YEARLY product and gets the yearly label.
	 * SUBSCRIPTION_MONTHLY attaches no product but still gets "Payment.1MONTH". A type matching no
	 * branch is sent with no label set.
	 */
	protected void recordKPaymentLog(final Product.ProductType productType) {
		Product product = null;
		PoKinesisLogData logData = new PoKinesisLogData();


		logData.setTrackingType("e");
		logData.setDocPage("Setting");
		logData.setDocTitle(mLogData.getDocTitle());
		logData.setEventCategory("System");
		logData.setEventAction("Payment");

		if(productType == Product.ProductType.SUBSCRIPTION_SMART_MONTHLY) {
			product = PaymentInfo.getInstance().getProduct(PaymentInfo.Type.SMART_MONTHLY);
		}else if(productType == Product.ProductType.SUBSCRIPTION_SMART_YEARLY) {
			product = PaymentInfo.getInstance().getProduct(PaymentInfo.Type.SMART_YEARLY);
		}else if(productType == Product.ProductType.SUBSCRIPTION_PRO_MONTHLY) {
			product = PaymentInfo.getInstance().getProduct(PaymentInfo.Type.PRO_MONTHLY);
		}else if(productType == Product.ProductType.SUBSCRIPTION_PRO_YEARLY) {
			product = PaymentInfo.getInstance().getProduct(PaymentInfo.Type.PRO_YEARLY);
		}


		// The payment JSON is attached only when a product was found; getPaymentInfo may still
		// hand back null after a JSON error.
		if(product != null) {
			JSONObject paymentInfoObj = getPaymentInfo(product);
			logData.recordCutomObj(paymentInfoObj);
		}

		if (productType.equals(Product.ProductType.SUBSCRIPTION_MONTHLY) || productType.equals(Product.ProductType.SUBSCRIPTION_SMART_MONTHLY) || productType.equals(Product.ProductType.SUBSCRIPTION_PRO_MONTHLY))
			logData.setEventLabel("Payment.1MONTH");
		else if (productType.equals(Product.ProductType.SUBSCRIPTION_YEARLY) || productType.equals(Product.ProductType.SUBSCRIPTION_SMART_YEARLY) || productType.equals(Product.ProductType.SUBSCRIPTION_PRO_YEARLY))
			logData.setEventLabel(" Payment.1YEAR");
		else if (productType.equals(Product.ProductType.MANAGED_ITEM_AD_FREE))
			logData.setEventLabel("Payment");

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * Copies the product's billing fields into a flat JSON object, reading price amount and
	 * currency from product.price. On JSONException it returns null rather than a partly filled
	 * object.
	 */
	private JSONObject getPaymentInfo(Product product) {
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject();
			jsonObject.put("gateType", product.gateType);
			jsonObject.put("productType", product.productType);
			jsonObject.put("price", product.price.amount);
			jsonObject.put("currency", product.price.currency);
			jsonObject.put("mid", product.sku);
			jsonObject.put("calendarUnit", product.calendarUnit);
			jsonObject.put("amount", product.amount);
			jsonObject.put("level", product.level);
			jsonObject.put("timeStart", product.promotionStart);
			jsonObject.put("timeEnd", product.promotionEnd);
			jsonObject.put("promotion", product.promotion);
			jsonObject.put("locale", product.locales);
			jsonObject.put("testType", product.testType);
			jsonObject.put("promotionPercent", product.promotionPercent);
		} catch (JSONException e) {
			jsonObject = null;
		}

		return jsonObject;
	}

	/**
	 * Mail event with fixed tracking type, category and action; only page, title and label vary.
	 */
	protected void recordMailSendLog(String docPage, String docTitle, String label) {
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setEventCategory("System");
		logdata.setEventAction("Mail");
		logdata.setDocPage(docPage);
		logdata.setDocTitle(docTitle);
		logdata.setEventLabel(label);

		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	@Override
	public boolean existCreateLogData() {
		// A page record counts as created once its page name is non-empty, with null and ""
		// treated alike.
		return (!TextUtils.isEmpty(mLogData.getDocPage()));
	}

	/**
	 * Login start event: isGplus picks between the two labels, while page and title are fixed.
	 */
	public void recordLoginSnsSytemLog(boolean isGplus) {
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setEventCategory("System");
		logdata.setEventAction("Toast");

		if(isGplus){
			logdata.setEventLabel("StartGoogle+");
		}else{
			logdata.setEventLabel("StartFacebook");
		}
		logdata.setDocPage("Login");
		logdata.setDocTitle("Start");

		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}
}
