/*
 * Stand-in for the Google+ people model (play-services-plus, not served by a registry).
 */
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();

    Image getImage();

    interface Image {
        String getUrl();
    }
}
