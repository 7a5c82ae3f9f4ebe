/*
 * Holds one process-wide set of Product entries keyed by the Type enum, plus a loaded flag.
 * Callers store products with updatePrice, mark the set with setLoaded, and reset both with clear.
 * isPromotionAvailable scans the stored products for a current, locale-matching promotion of a
 * given product type.
 */
package com.privenex.service.setting.payment;

import com.privenex.link.billing.Product;

import java.util.HashMap;
import java.util.Locale;

public class PaymentInfo {
    /***************************************************************************
     *  변수
     ***************************************************************************/

    private static PaymentInfo mPaymentInfo = new PaymentInfo();

    private boolean mLoaded = false;
    /**
     * Holds one Product per Type, so calling updatePrice again with the same key replaces the
     * earlier entry.
     */
    private HashMap<Type, Product> mPriceMap = new HashMap<>();


    /**
     * The single instance is created when the class loads, and every call returns that same
     * object.
     */
    public static PaymentInfo getInstance(){
        return mPaymentInfo;
    }

    public void clear() {
        mLoaded = false;
        mPriceMap.clear();
    }

    public void setLoaded(boolean a_bIsLoaded){
        mLoaded = a_bIsLoaded;
    }

    public boolean getLoaded(){
        return mLoaded;
    }

    public void updatePrice(Type a_eType, Product a_oProduct) {
        mPriceMap.put(a_eType, a_oProduct);
    }

    public Product getProduct(Type type) {
        return mPriceMap.get(type);
    }

    public boolean isPromotionAvailable(Product.ProductType productType) {
        if(productType == null)
            return false;

        for(Product product : mPriceMap.values()) {
            // Promotion bounds are compared in whole seconds, inclusive at both ends. With
            // promotionStart 100 and promotionEnd 200, any time from 100 through 200 passes.
            long currentTime = System.currentTimeMillis() / 1000;
            if( product.productType.equals(productType) &&
                product.promotion &&
                currentTime >= product.promotionStart &&
                currentTime <= product.promotionEnd )
            {
                boolean isAvailable = false;
                // A missing or empty locale list means the promotion applies everywhere. Otherwise
                // the default locale's toString, such as en_US, must exactly equal one of the
                // entries.
                if (product.locales == null || product.locales.length == 0) {
                    isAvailable = true;
                }
                else if (product.locales != null && product.locales.length > 0) {
                    String currentLocale = Locale.getDefault().toString();
                    for (String locale : product.locales) {
                        if (locale.equals(currentLocale)) {
                            isAvailable = true;
                            break;
                        }
                    }
                }
                if(isAvailable)
                    return true;
            }
        }

        return false;
    }

    /***************************************************************************
     *  내부 클래스
     ***************************************************************************/
    enum Kind {
        AD_FREE,
        PRO,
        SMART
    }
    enum Period {
        UNDEFINED,
        MONTHLY,
        YEARLY
    }
    /**
     * Pairs each product tier with its billing period. AD_FREE has no period, so it uses
     * UNDEFINED.
     */
    public enum Type {
        AD_FREE(Kind.AD_FREE, Period.UNDEFINED),
        SMART_MONTHLY(Kind.SMART, Period.MONTHLY),
        SMART_YEARLY(Kind.SMART, Period.YEARLY),
        PRO_MONTHLY(Kind.PRO, Period.MONTHLY),
        PRO_YEARLY(Kind.PRO, Period.YEARLY);

        Kind mKind;
        Period mPeriod;

        Type(Kind kind, Period period) {
            mKind = kind;
            mPeriod = period;
        }
    }


}
