// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.options;

/**
 * A name and value added to a request, as a header or a query parameter.
 */
public class Option {
    private final String mName;
    private final String mValue;

    protected Option(final String name, final String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
