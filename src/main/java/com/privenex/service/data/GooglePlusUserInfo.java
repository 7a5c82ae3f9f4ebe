package com.privenex.service.data;

import com.google.android.gms.plus.model.people.Person;

/**
 * The Google account of a Google sign-in: its email, name, photo and the access token the
 * server checks.
 */
public class GooglePlusUserInfo {
    private String mPlusUserEmail;
    private String mPlusUserName;
    private Person.Image mPlusUserPhoto;
    private String mPlusAccessToken;

    public String getPlusUserEmail() { return mPlusUserEmail; }
    public void setPlusUserEmail(String email) { mPlusUserEmail = email; }
    public String getPlusUserName() { return mPlusUserName; }
    public void setPlusUserName(String name) { mPlusUserName = name; }
    public Person.Image getPlusUserPhoto() { return mPlusUserPhoto; }
    public void setPlusUserPhoto(Person.Image photo) { mPlusUserPhoto = photo; }
    public String getPlusAccessToken() { return mPlusAccessToken; }
    public void setPlusAccessToken(String token) { mPlusAccessToken = token; }
}
