package com.privenex.httpmodule.resultdata.payment;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Result of a payment/ call; PoResultHandler fills the fields of the call that was made.
 */
public class PoResultPaymentData extends IPoResultData {
	/** payment/isregistered */
	public boolean registered;

	/** payment/concurrency: the level as the server names it, and who holds the lock since when. */
	public String level;
	public String gateType;
	public String productType;
	public String idDevice;
	public String deviceName;
	public int timelocked;

	/** payment/productinfolist */
	public ArrayList<PoProductInfoData> productList = new ArrayList<PoProductInfoData>();
	/** payment/history/list */
	public ArrayList<PoPaymentHistoryData> paymentHistoryList = new ArrayList<PoPaymentHistoryData>();
	/** payment/publickey */
	public String publicKey;
	/** payment/alipay/preorder */
	public String preorder;
	/** payment/teampayinfo */
	public PoPaymentTeamPayInfo teamPayInfo;
}
