/*
 * Logging hook whose d method has an empty body, so calls do nothing.
 */
package com.privenex.link.billing.log;

public class BillingLog {

    public static void d(String tag, String msg) {
    }

}
