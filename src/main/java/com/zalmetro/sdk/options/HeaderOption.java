package com.zalmetro.sdk.options;

/**
 * The option for a header
 */
public class HeaderOption extends Option {
    /**
     * Creates a new Option with a name and value
     *
     * @param name  The name of the option
     * @param value The value of the option
     */
    public HeaderOption(final String name, final String value) {
        super(name, value);
    }
}
