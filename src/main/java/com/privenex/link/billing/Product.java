package com.privenex.link.billing;

/**
 * A product on sale: the service describes it (type, level, promotion window), the market prices it.
 */
public class Product {

    /**
     * The kinds of product, each with the name the service uses for it.
     */
    public enum ProductType {
        MANAGED_ITEM_AD_FREE("AD_FREE"),
        SUBSCRIPTION_MONTHLY("PAID1_1MONTH"),
        SUBSCRIPTION_YEARLY("PAID1_1YEAR"),
        SUBSCRIPTION_SMART_MONTHLY("SMART_1MONTH"),
        SUBSCRIPTION_SMART_YEARLY("SMART_1YEAR"),
        SUBSCRIPTION_PRO_MONTHLY("PROFESSIONAL_1MONTH"),
        SUBSCRIPTION_PRO_YEARLY("PROFESSIONAL_1YEAR");

        private final String mName;

        ProductType(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }

        /** The type the service names so, or null for a name this version does not know. */
        public static ProductType fromString(String name) {
            for (ProductType type : values()) {
                if (type.mName.equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The account levels, named as the service names them.
     */
    public enum UserLevel {
        FREE, PAID1, PAID2, SMART, PRO;

        /** The level the service names so, or null for a name this version does not know. */
        public static UserLevel fromString(String name) {
            for (UserLevel level : values()) {
                if (level.name().equals(name)) {
                    return level;
                }
            }
            return null;
        }
    }

    public String sku;
    public String title;
    public String description;
    public Price price;
    /** The price of the product a promotion stands in for. */
    public Price originalPrice;
    public ProductType productType;
    public UserLevel level;
    public String gateType;
    public String calendarUnit;
    public int amount;
    public String testType;

    public boolean promotion;
    /** Promotion window, in seconds since the epoch, both ends included. */
    public long promotionStart;
    public long promotionEnd;
    public int promotionPercent;
    /** Locales (as Locale.toString() gives them) the promotion is for; none means everywhere. */
    public String[] locales;

    /** Preorder data the service returns for a purchase. */
    public String preorder;
    /** Web payment addresses of a one-time login. */
    public String otlURL;
    public String completeURL;

    public boolean isSubscription() {
        return productType != null && productType != ProductType.MANAGED_ITEM_AD_FREE;
    }

    /** A subscription that costs nothing to start. */
    public boolean isFreeTrial() {
        return isSubscription() && price != null && price.amount != null && price.amount.signum() == 0;
    }
}
