/*
 * Holds one attendee's identity fields and an authority code; the constants name codes zero, one
 * and two.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoCoworkAttendee {
    public static final int AUTHORITY_OWNER = 0;
    public static final int AUTHORITY_READ = 1;
    public static final int AUTHORITY_WRITE = 2;

    public String email;
    public String name;
    public boolean member;
    public int authority;
    public String userId;
}
