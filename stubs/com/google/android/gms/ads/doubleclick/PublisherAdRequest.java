/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by a registry): an ad
 * request with no targeting.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
