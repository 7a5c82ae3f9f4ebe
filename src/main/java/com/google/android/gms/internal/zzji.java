package com.google.android.gms.internal;

import java.lang.annotation.Documented;

/**
 * Marks a class of the ads library's published surface.
 */
@Documented
public @interface zzji {
}
