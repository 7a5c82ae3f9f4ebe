/*
 * Builds the fragments for the login screens and passes their settings in an argument Bundle. The
 * main fragment gets only its position. A guide fragment also gets an image and title, chosen by
 * page number and device class, and on page 2 also by build flavour and locale.
 */
package com.privenex.service.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

public class NLoginFragmentFactory {

    public static FmtNLoginMain createLoginMainFragment(Activity activity, int nPosition) {
        FmtNLoginMain fragment = new FmtNLoginMain();

        Bundle argument = new Bundle();
        // The fragment reads this back from its arguments under KEY_POSITION.
        argument.putInt("KEY_POSITION", nPosition);

        fragment.setArguments(argument);
        return fragment;
    }

    public static FmtNLoginGuide createLoginGuideFragment(Activity activity, int nPosition) {
        FmtNLoginGuide fragment = new FmtNLoginGuide();

        // These stay -1 for any page number outside 1 to 4, and the subtitle is -1 in every case.
        int resourceBackgroundTitle = -1;

        int resourceTitle = -1;
        int resourceSubTitle = -1;

        // On each page a phone image is picked when DeviceUtil.isPhone is true, and a tablet image
        // otherwise.
        if (nPosition == 1) {
            if (DeviceUtil.isPhone(activity)) {
                resourceBackgroundTitle = R.drawable.p_intro_img_01;
            } else {
                resourceBackgroundTitle = R.drawable.t_intro_img_01;
            }

            resourceTitle = R.string.user_guide_title_01;

        } else if (nPosition == 2) {

            // In the China flavour the Korean-locale image is never chosen; in other flavours a
            // Korean locale selects the _kor variant.
            if (PoLinkServiceUtil.isFlavourChina()) {
                if (DeviceUtil.isPhone(activity)) {
                    resourceBackgroundTitle = R.drawable.p_intro_img_02;
                } else {
                    resourceBackgroundTitle = R.drawable.t_intro_img_02;
                }
            } else {
                if (DeviceUtil.isPhone(activity)) {
                    if (DeviceUtil.isLocaleKorea(activity))
                        resourceBackgroundTitle = R.drawable.p_intro_img_02_kor;
                    else
                        resourceBackgroundTitle = R.drawable.p_intro_img_02;
                } else {
                    if (DeviceUtil.isLocaleKorea(activity))
                        resourceBackgroundTitle = R.drawable.t_intro_img_02_kor;
                    else
                        resourceBackgroundTitle = R.drawable.t_intro_img_02;
                }
            }

            resourceTitle = R.string.user_guide_title_02;

        } else if (nPosition == 3) {
            if (DeviceUtil.isPhone(activity)) {
                resourceBackgroundTitle = R.drawable.p_intro_img_03;
            } else {
                resourceBackgroundTitle = R.drawable.t_intro_img_03;
            }

            resourceTitle = R.string.user_guide_title_03;

        } else if (nPosition == 4) {
            if (DeviceUtil.isPhone(activity)) {
                resourceBackgroundTitle = R.drawable.p_intro_img_04;
            } else {
                resourceBackgroundTitle = R.drawable.t_intro_img_04;
            }

            resourceTitle = R.string.user_guide_title_04;

        }

        Bundle argument = new Bundle();
        // KEY_POSITION is one more than the page, while KEY_INDEX is the page itself: page 2
        // stores 3 and 2.
        argument.putInt("KEY_POSITION", nPosition + 1);

        argument.putInt("KEY_INDEX", nPosition);

        argument.putInt("KEY_CONTENT_IMAGE", resourceBackgroundTitle);

        argument.putInt("KEY_TITLE", resourceTitle);
        // Stored as -1 whatever the page, since nothing above assigns it.
        argument.putInt("KEY_SUBTITLE", resourceSubTitle);

        fragment.setArguments(argument);

        return fragment;
    }
}
