/*
 * Keeps a ShareFmtStatus stack in step with the child FragmentManager of the share screen. init
 * must run before the other methods, because they use mParent and mMainContainer. bindFragment
 * pushes a spec and commits a back-stack transaction named by that spec's tag, and unBindFragment
 * pops only the status. After every back-stack change, the listener finds the fragment whose tag
 * matches the top spec and resumes it. getShareFragment reuses a fragment already on the stack for
 * a type, or creates a new one.
 */
package com.privenex.service.share;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.privenex.service.share.fragment.FmtPOCloudShareBase;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.service.share.fragment.FmtPOShareInfo;
import com.privenex.service.share.fragment.FmtPOShareInvitation;
import com.privenex.service.share.fragment.FmtPOShareLink;
import com.privenex.service.share.fragment.FmtPOShareMain;

public class ShareFragmentMgr {

    public ShareFmtStatus mStatus;
    public FmtPOShare mParent;

    public FrameLayout mMainContainer;

    /**
     * Runs after each back-stack change and reads mStatus as it stands at that moment. If the top
     * tag has no matching fragment, findFragmentByTag returns null and nothing is resumed.
     */
    public FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentManager manager = mParent.getChildFragmentManager();
            ShareFmtSpec lastFmtSpec = getLastFmtSpec();
            if(lastFmtSpec != null) {
                FmtPOCloudShareBase childFragment = (FmtPOCloudShareBase)manager.findFragmentByTag(lastFmtSpec.tag);
                if(childFragment != null) {
                    childFragment.onFragmentResume();
                    childFragment.setFmtShareChanel(mParent);
                }
            }


        }
    };

    /**
     * A null status gives a fresh empty one. Otherwise the given object is kept, not copied, so
     * the caller sees every push and pop made here.
     */
    public ShareFragmentMgr(ShareFmtStatus aStatus) {
        if(aStatus == null)
            mStatus = new ShareFmtStatus();
        else
            mStatus = aStatus;
    }

    /**
     * The listener is registered on the parent's child manager, so only that manager's back stack
     * drives resumes.
     */
    public void init(FmtPOShare aShareFragment, FrameLayout aContainer) {
        mParent = aShareFragment;

        mParent.getChildFragmentManager().addOnBackStackChangedListener(listener);

        mMainContainer = aContainer;
    }

    public FmtPOCloudShareBase createShareFragment(FmtPOShare.ShareFragmentType shareType, Bundle args) {
        FmtPOCloudShareBase fragment = null;
        switch (shareType)
        {
            case MAIN:
                fragment = new FmtPOShareMain();
                break;
            case LINK:
                fragment = new FmtPOShareLink();
                break;
            case INVITATION:
                fragment = new FmtPOShareInvitation();
                break;
            case SHARE_INFO:
                fragment = new FmtPOShareInfo();
                break;
        }
        // Arguments and the channel are set before returning, so the fragment can be passed
        // straight to bindFragment.
        fragment.setArguments(args);
        fragment.setFmtShareChanel(mParent);
        return fragment;
    }

    public void bindFragment(FmtPOCloudShareBase aChild, boolean aReplace) {
        ShareFmtSpec spec = aChild.getFragmentSpec();
        // The spec is pushed before the commit, which the FragmentManager runs later.
        // getLastFmtSpec therefore already names the new fragment once this method returns.
        this.mStatus.add(spec);

        FragmentManager fm = mParent.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // add leaves the previous fragment in the container, while replace removes it. In both
        // cases the back-stack entry named by the tag lets a pop undo the change.
        if(!aReplace)
            fragmentTransaction.add(this.mMainContainer.getId(), aChild, spec.tag);
        else
            fragmentTransaction.replace(this.mMainContainer.getId(), aChild, spec.tag);

        fragmentTransaction.addToBackStack(spec.tag);

        // commitAllowingStateLoss still commits after the host's state is saved, but the
        // transaction can be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        mParent.updateToolbar();
    }

    /**
     * Only the status stack is popped. The FragmentManager back stack is left unchanged.
     */
    public void unBindFragment() {
        this.mStatus.remove();
    }


    public FmtPOCloudShareBase getShareFragment(FmtPOShare.ShareFragmentType shareType) {
        FmtPOCloudShareBase fragment = null;

        // This relies on fmtType holding the enum ordinal. A stored spec returns the fragment
        // found by its tag, which may be null. A type with no stored spec gets a new fragment with
        // no arguments.
        ShareFmtSpec shareSpec = this.mStatus.getShareSpec(shareType.ordinal());
        if(shareSpec != null) {
            FragmentManager fmtMgr = mParent.getChildFragmentManager();
            fragment = (FmtPOCloudShareBase)fmtMgr.findFragmentByTag(shareSpec.tag);
        } else {
            fragment = createShareFragment(shareType, null);
        }

        return fragment;
    }

    public FmtPOShare.ShareFragmentType getLastFmtType() {
        // This throws on an empty list (index -1), whereas getLastFmtSpec returns null.
        // values()[fmtType] reverses the ordinal stored by getShareSpec's callers.
        ShareFmtSpec spec = this.mStatus.mFragmentList.get(this.mStatus.mFragmentList.size()-1);

        return FmtPOShare.ShareFragmentType.values()[spec.fmtType];
    }

    public ShareFmtSpec getLastFmtSpec() {
        return this.mStatus.mFragmentList.size() == 0 ? null :
                this.mStatus.mFragmentList.get(this.mStatus.mFragmentList.size()-1);
    }
}
