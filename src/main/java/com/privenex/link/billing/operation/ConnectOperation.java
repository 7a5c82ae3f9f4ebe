/*
 * Drives the connect step. It checks that the market payment service is ready, optionally fetches
 * a public key from the service side, then sends a CONNECT request to the market. The constructor
 * registers it as listener on both interfaces, so responses come back to it until another object
 * replaces it. The outcome reaches the caller only through getListener().onOperationResult, and
 * each path reports exactly once.
 */
package com.privenex.link.billing.operation;

import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequestId;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingResponse;
import com.privenex.link.billing.market.MarketBillingInterface.MarketConnectRequest;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServicePublicKeyResponse;

public class ConnectOperation extends BillingOperation
        implements MarketBillingInterface.MarketBillingListener, ServiceBillingInterface.ServiceBillingListener {
    
    public ConnectOperation(ServiceBillingInterface linkInterface, MarketBillingInterface marketInterface) {
        super();
        mServiceBillingInterface = linkInterface;
        mMarketBillingInterface = marketInterface;
        // setListener replaces any listener already set on these shared interfaces, so an
        // operation built earlier stops receiving their responses.
        mServiceBillingInterface.setListener(this);
        mMarketBillingInterface.setListener(this);
    }
    
    private ServiceBillingInterface mServiceBillingInterface;
    private MarketBillingInterface mMarketBillingInterface;
    
    /** Operate **********************************************************************************************/

    @Override
    public void operate() {
        // Readiness is checked first, so an unready service ends the operation with
        // SERVICE_NOT_READY and no request is sent.
        if (!mMarketBillingInterface.isPaymentServiceReady()) {
            this.getListener().onOperationResult(this, BillingResult.SERVICE_NOT_READY);
        } else if (mMarketBillingInterface.isPublicKeyRequired()) {
            ServiceBillingRequest request = new ServiceBillingRequest();
            request.requestId = ServiceBillingRequestId.PUBLIC_KEY;
            mServiceBillingInterface.sendRequest(request);
        } else {
            // Without a key requirement, publicKey stays null in this request.
            MarketConnectRequest request = new MarketConnectRequest();
            request.requestId = MarketBillingRequestId.CONNECT;
            mMarketBillingInterface.sendRequest(request);
        }
    }
    
    /** ServiceBillingListener *******************************************************************************/

    @Override
    public void onServiceBillingResponse(ServiceBillingResponse response) {
        // Every non-success service result, including a failed PUBLIC_KEY fetch, is reported as
        // ERROR rather than passed through.
        if (response.result == BillingResult.SUCCESS) {
            switch (response.requestId) {
                case PUBLIC_KEY:
                    // The cast relies on the service answering PUBLIC_KEY with a
                    // ServicePublicKeyResponse; the key is then forwarded unchanged in the CONNECT
                    // request.
                    ServicePublicKeyResponse publicKeyResponse = (ServicePublicKeyResponse)response;
                    MarketConnectRequest request = new MarketConnectRequest();
                    request.requestId = MarketBillingRequestId.CONNECT;
                    request.publicKey = publicKeyResponse.publicKey;
                    mMarketBillingInterface.sendRequest(request);
                    break;
                default:
                    this.getListener().onOperationResult(this, BillingResult.ERROR);
                    break;
            }
        } else {
            this.getListener().onOperationResult(this, BillingResult.ERROR);
        }
    }

    /** MarketBillingListener ********************************************************************************/

    @Override
    public void onMarketBillingResponse(MarketBillingResponse response) {
        // Both branches pass the market result through unchanged, so a successful CONNECT becomes
        // the operation's SUCCESS.
        switch (response.requestId) {
            case CONNECT:
                this.getListener().onOperationResult(this, response.result);
                break;
            default:
                this.getListener().onOperationResult(this, response.result);
                break;
        }
    }
    
}
