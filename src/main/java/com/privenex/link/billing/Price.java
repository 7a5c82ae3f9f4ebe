package com.privenex.link.billing;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * An amount in a currency, with the text the market shows for it when the market gave one.
 */
public class Price {
    public String currency;
    public BigDecimal amount;
    public String formatted;

    public Price(String currency, BigDecimal amount, String formatted) {
        this.currency = currency;
        this.amount = amount;
        this.formatted = formatted;
    }

    /**
     * The market's own text, else the amount formatted for its currency in the default locale.
     */
    @Override
    public String toString() {
        if (formatted != null) {
            return formatted;
        }
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currency));
            return format.format(amount);
        } catch (RuntimeException e) {
            return amount + " " + currency;
        }
    }
}
