/*
 * Callback contract with two methods: one receives the chosen SHARETYPE together with the list of
 * selected file items, the other signals that the dialog was dismissed.
 */
package com.privenex.filemanager.polink.share;

import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;

public interface DialogShareSelectListener {

    void onClickShareItem(SHARETYPE type, ArrayList<FmFileItem> selectedFiles);

    void onDisMissDlg();

    public enum SHARETYPE {
        NONE,
        GROUPSHARE,
        IMPROVEDSHARE,
        SENDLINK,
        MAILSHARE,
        FACEBOOKSHARE,
        TWITTERSHARE,
        KAKAOSHARE,
        LINESHARE,
        WEIBOSHARE,
        QQSHARE,
        WECHATSHARE,
        LINKCOPYSHARE,
        MAILATTACH,
        SAVETOPODRIVE,
    }
}
