/*
 * Decides whether a request may be sent, based on login state. A fixed set of API paths is allowed
 * without login, and any other path is allowed only when the client operator reports a logged-in
 * session. The set is built once in a static initializer and shared by all instances. Each
 * instance asks its own PoHttpClientOperator on every check.
 */
package com.privenex.httpmodule.common;

import com.privenex.httpmodule.client.PoHttpClientOperator;

import java.util.HashSet;

public class PoHttpValidAPIChecker {
    /**
     * Entries are paths relative to the server prefix and are matched exactly. A path carrying a
     * query string or a trailing slash therefore does not match, and falls back to the login
     * check.
     */
    private static HashSet<String> sNotLoginAvailableAPIList = new HashSet<String>();

    static {
        sNotLoginAvailableAPIList.add("account/isexist");
        sNotLoginAvailableAPIList.add("account/regist");
        sNotLoginAvailableAPIList.add("account/login");
        sNotLoginAvailableAPIList.add("account/findpw");
        sNotLoginAvailableAPIList.add("account/deleteaccount");
        sNotLoginAvailableAPIList.add("account/resendverifymail");
        sNotLoginAvailableAPIList.add("account/changedeviceid");
        sNotLoginAvailableAPIList.add("account/deviceinfo");
        sNotLoginAvailableAPIList.add("account/updatedevicename");
        sNotLoginAvailableAPIList.add("account/uselock");
        sNotLoginAvailableAPIList.add("account/theyexist");
        sNotLoginAvailableAPIList.add("account/refusepush");
        sNotLoginAvailableAPIList.add("account/device/isexist");
        sNotLoginAvailableAPIList.add("account/device/emaillist");
        sNotLoginAvailableAPIList.add("account/registbyemail");
        sNotLoginAvailableAPIList.add("account/login/info");
        sNotLoginAvailableAPIList.add("account/disconnectdevices");

        sNotLoginAvailableAPIList.add("friend/attribute");
        sNotLoginAvailableAPIList.add("weblink/download");
        sNotLoginAvailableAPIList.add("status/1/get");

        sNotLoginAvailableAPIList.add("connect/facebook/appid");
        sNotLoginAvailableAPIList.add("connect/login/facebook/callback");
        sNotLoginAvailableAPIList.add("connect/regist/facebook/callback");
        sNotLoginAvailableAPIList.add("connect/login/google/callback");
        sNotLoginAvailableAPIList.add("connect/regist/google/callback");
        sNotLoginAvailableAPIList.add("connect/login/azure/callback");

        sNotLoginAvailableAPIList.add("announcement/list");

        sNotLoginAvailableAPIList.add("account/useraction/action");
        sNotLoginAvailableAPIList.add("account/useraction/click");

        sNotLoginAvailableAPIList.add("policy/bminfo");

        sNotLoginAvailableAPIList.add("version/get");

        sNotLoginAvailableAPIList.add("logcollect/config");
        sNotLoginAvailableAPIList.add("logcollect/time");

        sNotLoginAvailableAPIList.add("orange/association/registnew");
        sNotLoginAvailableAPIList.add("orange/association/registexist");
        sNotLoginAvailableAPIList.add("orange/association/nameidcheck");

    }

    private PoHttpClientOperator mClientOperator;

    public PoHttpValidAPIChecker(PoHttpClientOperator clientOperator) {
        mClientOperator = clientOperator;
    }

    public boolean isAvailableAPI(String targetUrlPrefix, String fullUrl) {
        // String.replace removes every occurrence of the prefix, not only a leading one. For
        // example, prefix P and full URL P followed by account/login gives account/login, which is
        // in the set, so the method returns true without checking login. Neither argument may be
        // null, since replace throws NullPointerException.
        String categoryUrl = fullUrl.replace(targetUrlPrefix, "");

        // login되지 않아도 가능한 API라면 return true 후 탈출
        if (sNotLoginAvailableAPIList.contains(categoryUrl) == true)
            return true;

        // login이 되었다면 모든 API 사용가능
        return isLogin();
    }

    /**
     * Delegates on every call, so a login or logout recorded by the operator is seen by the next
     * check.
     */
    private boolean isLogin() {
        return mClientOperator.getIsLogin();
    }
}
