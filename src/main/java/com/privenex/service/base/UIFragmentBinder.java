/*
 * Keeps a registry of fragments keyed by tag and passes activity-level events to every registered
 * fragment. The forwarded events are navigator slide, open and close, message panel show and hide,
 * push data and state saving. Back presses are handled differently: they stop at the first
 * fragment that reports having handled one. Each broadcast walks a snapshot of the tags and looks
 * each fragment up again, skipping tags whose entry is gone.
 */
package com.privenex.service.base;

import android.os.Bundle;

import com.privenex.common.CoLog;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.push.PoLinkHttpPushData;

import java.util.HashMap;
import java.util.Set;

/**
 * Fragment 관리 객체
 */
public class UIFragmentBinder {
    /**
     * Iteration follows the HashMap's order, not the order fragments were bound in. Binding a tag
     * again replaces the earlier fragment.
     */
    HashMap<String, FmtPOCloudBase> mFragment = new HashMap<String, FmtPOCloudBase>();

    /**
     * Copies the keys into an array, so a fragment callback that binds or unbinds does not change
     * the set being looped over.
     */
    private Object[] getFragmentKey(){
        Set<String> keys = mFragment.keySet();
        Object[] keyArray = keys.toArray();

        return keyArray;
    }
    public void bindFragment(String aFragmentTag, FmtPOCloudBase f){
        CoLog.d("KJS", "[Fragment Bind] "+aFragmentTag);
        mFragment.put(aFragmentTag, f);
    }

    public void unbindFragment(String aFragmentTag, FmtPOCloudBase f){
        FmtPOCloudBase fragment = mFragment.get(aFragmentTag);
        // Removes only when the bound fragment equals the caller, so an old fragment unbinding
        // late cannot evict a newer one bound under the same tag.
        if(fragment!=null && fragment.equals(f)){
            if(mFragment.remove(aFragmentTag) == null){
                CoLog.e("KJS", "Fragment : "+aFragmentTag + " is Already unbinded!!");
            }else{
                CoLog.d("KJS", "[Fragment Unbind] "+aFragmentTag);
            }
        }else{
            // Reached both when nothing is bound under the tag and when a different fragment is
            // bound there.
            CoLog.d("KJS", "[Fragment Unbind] Fragment null "+aFragmentTag);
        }
    }

    public FmtPOCloudBase getBindingFragment(String aFragmentTag){
        return mFragment.get(aFragmentTag);
    }

    /**
     * Example: with three fragments where the second one visited returns true, the third is never
     * asked. The result is false when no fragment is bound.
     */
    public boolean onBackPressed(){
        boolean bRet = false;
        Object[] tags = getFragmentKey();
        for(Object tag : tags){
            if(bRet == true ){
                break;
            }
            FmtPOCloudBase fragment = mFragment.get(tag);
            if(fragment!=null){
                bRet = fragment.onBackPressed();
            }
        }

        return bRet;
    }

    public void onNavigatorSlide(float slideOffset) {
        Object[] tags = getFragmentKey();
        for(Object tag : tags){
            FmtPOCloudBase fragment = mFragment.get(tag);
            if(fragment!=null){
                fragment.onNavigatorSlide(slideOffset);
            }
        }
    }

    public void onNavigatorOpened() {
        Object[] tags = getFragmentKey();
        for(Object tag : tags){
            FmtPOCloudBase fragment = mFragment.get(tag);
            if(fragment!=null){
                fragment.onNavigatorOpened();
            }
        }
    }

    public void onNavigatorClosed() {
        Object[] tags = getFragmentKey();
        for(Object tag : tags){
            FmtPOCloudBase fragment = mFragment.get(tag);
            if(fragment!=null){
                fragment.onNavigatorClosed();
            }
        }
    }
	
	public void onMessagePanelShow()
    {
        Object[] tags = getFragmentKey();
        for (Object tag : tags)
        {
            FmtPOCloudBase fragment = mFragment.get(tag);

            if(fragment!=null)
            {
                fragment.onMessagePanelShow();
            }
        }
    }

    public void onMessagePanelHide()
    {
        Object[] tags = getFragmentKey();

        for (Object tag : tags)
        {
            FmtPOCloudBase fragment = mFragment.get(tag);

            if(fragment!=null)
            {
                fragment.onMessagePanelHide();
            }
        }
    }

    public void onPushReceived(PoLinkHttpPushData data)
    {
        Object[] tags = getFragmentKey();

        for (Object tag : tags)
        {
            FmtPOCloudBase fragment = mFragment.get(tag);

            if(fragment!=null)
            {
                fragment.onPushReceived(data);
            }
        }
    }
	
    /**
     * Every fragment writes into the same Bundle, so their keys must not clash.
     */
    public void onSaveInstanceState(Bundle out)
    {
        Object[] tags = getFragmentKey();
        for(Object tag : tags){
            FmtPOCloudBase fragment = mFragment.get(tag);
            if(fragment!=null){
                fragment.onActivitySavedInstanceState(out);
            }
        }
    }
}
