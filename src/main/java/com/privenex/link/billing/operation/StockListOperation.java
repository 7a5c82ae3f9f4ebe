/*
 * Builds the list of products offered for sale in two round trips. It asks the service backend for
 * its product list, sends those SKUs to the market for live prices, and merges the market's price,
 * title and description into the service products. It then filters the result: only SKUs starting
 * with one of the three configured prefixes stay, promotion entries are dropped, and a promotion
 * product replaces the normal one of the same type when its time window and device locale both
 * match. The listener hears the result after the market reply, or earlier if the service request
 * fails.
 */
package com.privenex.link.billing.operation;

import android.support.annotation.NonNull;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Price;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingListener;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingRequestId;
import com.privenex.link.billing.market.MarketBillingInterface.MarketBillingResponse;
import com.privenex.link.billing.market.MarketBillingInterface.MarketStockListRequest;
import com.privenex.link.billing.market.MarketBillingInterface.MarketStockListResponse;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingListener;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingRequestId;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceBillingResponse;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceProductListRequest;
import com.privenex.link.billing.service.ServiceBillingInterface.ServiceProductListResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockListOperation extends BillingOperation implements MarketBillingListener, ServiceBillingListener {
    private static final String TAG = "StockListOperation";

    private final MarketBillingInterface mMarketBillingInterface;
    private final ServiceBillingInterface mServiceBillingInterface;
    /**
     * Holds the service list from the PRODUCT_LIST reply, which is updated in place with market
     * data and replaced by the filtered list only when the market reply succeeds; null before the
     * service replies.
     */
    private List<Product> mStockList;
    
    /**
     * SKU prefixes used by getMarketProductList; each must be non-null, since String.startsWith
     * throws NullPointerException on a null argument.
     */
    private String mSkuPrefixSmart;
    private String mSkuPrefixPro;
    private String mSkuPrefixRemoveAds;

    /**
     * Registers this operation as the listener of both interfaces. The service interface keeps a
     * single listener field, so this replaces any listener set earlier, and replies meant for
     * another operation using the same interface would arrive here.
     */
    public StockListOperation(ServiceBillingInterface linkInterface, MarketBillingInterface marketInterface,
    		String skuPrefixSmart, String skuPrefixPro, String skuPrefixRemoveAds) {
        mServiceBillingInterface = linkInterface;
        mServiceBillingInterface.setListener(this);
        mMarketBillingInterface = marketInterface;
        mMarketBillingInterface.setListener(this);
        
        mSkuPrefixSmart = skuPrefixSmart;
        mSkuPrefixPro = skuPrefixPro;
        mSkuPrefixRemoveAds = skuPrefixRemoveAds;
    }

    @Override
    public void operate() {
        // allList is left at its default of false. The reply arrives in onServiceBillingResponse,
        // which starts the market step.
        ServiceBillingRequest request = new ServiceProductListRequest();
        request.requestId = ServiceBillingRequestId.PRODUCT_LIST;
        mServiceBillingInterface.sendRequest(request);
    }

    /**
     * Returns null until the service product list arrives; after a failed market reply it is the
     * raw, unfiltered service list.
     */
    public List<Product> getStockList() {
        return mStockList;
    }

    /**
     * SKUs in the same order as the products, with duplicates kept; this is the list sent to the
     * market.
     */
    private List<String> extractSkuListFrom(List<Product> stockList) {
        List<String> skuList = new ArrayList<String>();
        for (Product aProduct : stockList) {
            skuList.add(aProduct.sku);
        }
        return skuList;
    }

    /**
     * Example: service products A (normal, prefix matches), B (promotion, same type as A, inside
     * its window, locale allowed) and C (no matching prefix). The market filter keeps A and B, the
     * normal filter keeps A, and the promotion list is B. B then replaces A with B.originalPrice
     * set to A's price, giving [B]. The promotion list is drawn from the full input, so a
     * promotion SKU need not match any prefix.
     */
    private List<Product> extractStockListFrom(List<Product> productList) {
        List<Product> marketProductList = getMarketProductList(productList);
        List<Product> normalProductList = getNormalProductList(marketProductList);
        List<Product> promotionProductList = getPromotionProductList(productList);
        updatePromotionInfo(normalProductList, promotionProductList);
        return normalProductList;
    }

    @NonNull
    private ArrayList<Product> getMarketProductList(@NonNull List<Product> productList) {
        ArrayList<Product> marketProductList = new ArrayList<Product>();
        for(Product product : productList) {
        	// A product is kept if its SKU starts with any of the three prefixes; a product with a
        	// null sku throws here.
        	if(product.sku.startsWith(mSkuPrefixSmart) || product.sku.startsWith(mSkuPrefixPro) || product.sku.startsWith(mSkuPrefixRemoveAds))
        		marketProductList.add(product);
        }
        return marketProductList;
    }

    @NonNull
    private ArrayList<Product> getNormalProductList(@NonNull List<Product> marketProductList) {
        ArrayList<Product> normalProductList = new ArrayList<Product>();
        for (Product product : marketProductList) {
            // Promotion entries are removed here and come back only through updatePromotionInfo,
            // once they pass the time and locale checks.
            if(product.promotion == false) {
                normalProductList.add(product);
            }
        }
        return normalProductList;
    }

    @NonNull
    private ArrayList<Product> getPromotionProductList(@NonNull List<Product> productList) {
        ArrayList<Product> promotionProductList = new ArrayList<Product>();
        for(Product product : productList) {
            boolean isPromotionProduct = product.promotion;
            boolean isPromotionAvailable = isPromotionAvailable(product);
            boolean isSupportedLocale = isSupportedLocale(product);
            // All three conditions must hold: the product is flagged as a promotion, the current
            // time is inside its window, and its locale list accepts the device.
            if(isPromotionProduct && isPromotionAvailable && isSupportedLocale) {
                product.promotion = true;
                promotionProductList.add(product);
            }
        }
        return promotionProductList;
    }

    private boolean isPromotionAvailable(Product product) {
        // The current time is taken in whole seconds, so promotionStart and promotionEnd are
        // compared as epoch seconds. Both ends are inclusive: with start 1000 and end 2000, a
        // current time of exactly 2000 is accepted.
        long currentTime = System.currentTimeMillis()/1000;
        if(currentTime >= product.promotionStart && currentTime <= product.promotionEnd) {
            return true;
        }
        return false;
    }

    private boolean isSupportedLocale(Product product) {
        boolean supportedLocale = false;
        // A missing or empty locale list means the promotion applies in every locale.
        if(product.locales == null || product.locales.length == 0) {
            supportedLocale = true;
        } else if(product.locales != null && product.locales.length > 0) {
            // Matching is exact string equality against the default Locale's toString form, such
            // as en_US, so an entry of en does not match a device set to en_US.
            String currentLocale = Locale.getDefault().toString();
            for(String promotionLocale : product.locales) {
                if(promotionLocale.equals(currentLocale)) {
                    supportedLocale = true;
                    break;
                }
            }
        }
        return supportedLocale;
    }

    private void updatePromotionInfo(@NonNull List<Product> normalProductList,
            @NonNull List<Product> promotionProductList) {
        // For each promotion, the first entry of the same productType in the normal list is
        // replaced in place, and the promotion stores the replaced product's price as
        // originalPrice. If two promotions share a type, the second finds the first promotion in
        // that slot, replaces it and takes the first promotion's price as its originalPrice. A
        // promotion with no matching type is dropped.
        for(Product promotionProduct : promotionProductList) {
            Product.ProductType promotionProductType = promotionProduct.productType;
            Product originalProduct = findProductByType(normalProductList, promotionProductType);
            if(originalProduct != null) {
                int index = normalProductList.indexOf(originalProduct);
                promotionProduct.originalPrice = originalProduct.price;
                normalProductList.set(index, promotionProduct);
            }
        }
    }

    /**
     * Linear search returning the first product whose productType equals the given type, or null;
     * a product with a null productType throws here.
     */
    private Product findProductByType(List<Product> list, Product.ProductType type) {
        for(Product product : list) {
            if(product.productType.equals(type)) return product;
        }
        return null;
    }

    @Override
    public void onServiceBillingResponse(ServiceBillingResponse response) {
        // On a successful PRODUCT_LIST reply the listener is not called yet; the operation moves
        // on to the market request and reports only after the market reply.
        if (response.result == BillingResult.SUCCESS) {
            switch (response.requestId) {
            case PRODUCT_LIST:
                // The list object from the service response is kept and later changed in place,
                // including the merge of market data.
                mStockList = ((ServiceProductListResponse)response).productList;
                boolean addTestData = false;
                if(addTestData) {
                    Product sm = makeTestProduct(Product.ProductType.SUBSCRIPTION_SMART_MONTHLY);
                    Product sy = makeTestProduct(Product.ProductType.SUBSCRIPTION_SMART_YEARLY);
                    Product pm = makeTestProduct(Product.ProductType.SUBSCRIPTION_PRO_MONTHLY);
                    Product py = makeTestProduct(Product.ProductType.SUBSCRIPTION_PRO_YEARLY);

                    mStockList.add(sm);
                    mStockList.add(sy);
                    mStockList.add(pm);
                    mStockList.add(py);
                }
                // The market receives every service SKU, before any prefix filtering.
                List<String> skuList = extractSkuListFrom(mStockList);
                MarketStockListRequest request = new MarketStockListRequest();
                request.skuList = skuList;
                request.requestId = MarketBillingRequestId.STOCK_LIST;
                mMarketBillingInterface.sendRequest(request);
                break;
            default:
                getListener().onOperationResult(this, response.result);
                break;
            }
        } else {
            // Any failure, whatever the request id, ends the operation with the service's result
            // code.
            switch (response.requestId) {
            case PRODUCT_LIST:
                getListener().onOperationResult(this, response.result);
                break;

            default:
                getListener().onOperationResult(this, response.result);
                break;
            }
        }
    }

    private Product makeTestProduct(Product.ProductType testType) {
        Product product = new Product();
        product.sku = "com.privenex.office.link.remove.ads";
        product.price = new Price("KRW", new BigDecimal(1000), null);
        product.promotion = true;
        product.promotionStart = System.currentTimeMillis()/1000 - 100000000;
        product.promotionEnd = System.currentTimeMillis()/1000 + 100000000;
        if(testType.equals(Product.ProductType.MANAGED_ITEM_AD_FREE)) {
            product.productType = Product.ProductType.MANAGED_ITEM_AD_FREE;
        } else if(testType.equals(Product.ProductType.SUBSCRIPTION_SMART_MONTHLY)) {
            product.level = Product.UserLevel.SMART;
            product.productType = Product.ProductType.SUBSCRIPTION_SMART_MONTHLY;
        } else if(testType.equals(Product.ProductType.SUBSCRIPTION_SMART_YEARLY)) {
            product.level = Product.UserLevel.SMART;
            product.productType = Product.ProductType.SUBSCRIPTION_SMART_YEARLY;
        } else if(testType.equals(Product.ProductType.SUBSCRIPTION_PRO_MONTHLY)) {
            product.level = Product.UserLevel.PRO;
            product.productType = Product.ProductType.SUBSCRIPTION_PRO_MONTHLY;
        } else if(testType.equals(Product.ProductType.SUBSCRIPTION_PRO_YEARLY)) {
            product.level = Product.UserLevel.PRO;
            product.productType = Product.ProductType.SUBSCRIPTION_PRO_YEARLY;
        }
        return product;
    }

    @Override
    public void onMarketBillingResponse(MarketBillingResponse response) {
        // Only a STOCK_LIST reply merges data, but the listener is called once for every market
        // response with the market's result, whether or not it succeeded.
        switch (response.requestId) {
        case STOCK_LIST:
            if (response.result == BillingResult.SUCCESS) {
                List<Product> stockList = ((MarketStockListResponse)response).stockList;
                Billing.log(TAG, "[x1210x] stock list (from po product's sku)");
                // The log line dereferences each market product's price, so the market must supply
                // a price for every product it returns.
                for (int i = 0; i < stockList.size(); i++) {
                    Product product = stockList.get(i);
                    Billing.log(TAG, "[x1210x] market_product["+i+"] sku = "+product.sku
                        +", currency = "+product.price.currency
                        +", price = "+product.price.amount);
                }
                // Products are merged by exact SKU match: the first market product with the same
                // SKU overwrites price, title and description. Service products with no match keep
                // their own values and still go through filtering.
                for (Product linkProduct : mStockList) {
                    for (Product marketProduct : stockList) {
                        if (linkProduct.sku.equals(marketProduct.sku)) {
                            linkProduct.price = marketProduct.price;
                            linkProduct.title = marketProduct.title;
                            linkProduct.description = marketProduct.description;
                            break;
                        }
                    }
                }

                // Filtering runs only after a successful merge; on failure mStockList stays the
                // raw service list.
                mStockList = extractStockListFrom(mStockList);
            }
            getListener().onOperationResult(this, response.result);
            break;

        default:
            getListener().onOperationResult(this, response.result);
            break;
        }
    }

}
