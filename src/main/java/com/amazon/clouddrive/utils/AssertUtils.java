/*
 * Static precondition checks that throw a RuntimeException carrying the caller's message when a
 * value is null, or when a string or collection is null or empty.
 */
package com.amazon.clouddrive.utils;

import java.util.Collection;

public class AssertUtils {
    private AssertUtils() {
        throw new UnsupportedOperationException("Do not instantiate.");
    }

    public static <V> void assertNotNull(V parameter, String message) {
        if (parameter == null) {
            throw new RuntimeException(message);
        }
    }

    public static void assertNotNullOrEmpty(String parameter, String message) {
        // Whitespace such as " " passes; only null or "" fails.
        if ((parameter == null) || (parameter.equals(""))) {
            throw new RuntimeException(message);
        }
    }

    public static <V> void assertNotNullOrEmpty(Collection<V> parameterList, String message) {
        if ((parameterList == null) || (parameterList.isEmpty())) {
            throw new RuntimeException(message);
        }
    }

}
