/*
 * Stand-in for Google Cast (play-services-cast, not served by a registry): the receiver
 * application running on a cast device.
 */
package com.google.android.gms.cast;

public class ApplicationMetadata {
}
