/*
 * Stand-in for Google Cast (play-services-cast, not served by a registry; no cast device is
 * reachable here): a cast device.
 */
package com.google.android.gms.cast;

public class CastDevice {
}
