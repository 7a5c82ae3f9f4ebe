/*
 * Connects an account-info view to a model that the presenter creates for itself. Each setAccount
 * method first stores its argument in the model, then calls the matching view callback. Getters
 * read straight back from the model. setAccountLevel turns the numeric level into one view
 * callback; for levels outside the explicit cases, a user-info singleton decides the B2B and guest
 * results.
 */
package com.privenex.service.setting;

import com.privenex.common.polink.PoLinkUserInfo;

public class PrefAccountInfoPresenterImpl implements PrefAccountInfoPresenter {
    private PrefAccountInfoView mView;
    private PrefAccountInfoModel mModel;

    public PrefAccountInfoPresenterImpl(PrefAccountInfoView view) {
        this.mView  = view;
        this.mModel = new PrefAccountInfoModel(this);
    }

    @Override
    public void setAccountLevel(int level, boolean isVisible){
        mModel.setLevel(level);

        // Switches on the value just stored in the model. For example, level 8 or 5 gives Smart, 2
        // or 9 gives Pro, and 3 gives LGPlan, with no B2B or guest check for these levels.
        switch(getLevel()){
            case 8:
            case 5:
                mView.onSetAccountLevelSmart(isVisible);
                break;
            case 2:
            case 9:
                mView.onSetAccountLevelPro(isVisible);
                break;
            case 3:
                mView.onSetAccountLevelLGPlan(isVisible);
                break;
            default:
                // Order matters here: the B2B check beats every remaining level. A B2B user at
                // level 6 gets onSetAccountLevelB2B, not OrangeFree. Levels 6, 7 and 10 are tested
                // before the guest check, so a guest at level 7 still gets OrangePremium. Level -1
                // counts as offline only for non-guests. Anything else, including the default 0,
                // is Basic.
                if (PoLinkUserInfo.getInstance().isB2BUser())
                    mView.onSetAccountLevelB2B(isVisible);
                else if (getLevel() == 6)
                    mView.onSetAccountLevelOrangeFree(isVisible);
                else if (getLevel() == 7)
                    mView.onSetAccountLevelOrangePremium(isVisible);
                else if (getLevel() == 10)
                    mView.onSetAccountLevelOrangePro(isVisible);
                else if (PoLinkUserInfo.getInstance().isGuestUser())
                    mView.onSetAccountLevelGuest(isVisible);
                else if(getLevel() == -1)
                    mView.onSetAccountLevelOffline(isVisible);
                else
                    mView.onSetAccountLevelBasic(isVisible);
                break;
        }
    }

    @Override
    public void setAccountStorageUsage(String usage, String capacity) {
        mModel.setUsage(usage);
        mModel.setCapacity(capacity);
        // The view callback receives no arguments, so the view has to pull usage and capacity back
        // through getUsage and getCapacity.
        mView.onSetAccountStorageUsage();
    }

    @Override
    public void setAccountName(String username) {
        mModel.setUserName(username);
        mView.onSetAccountName(mModel.getUserName());
    }

    @Override
    public void setAccountEmail(String email) {
        mModel.setEmail(email);
        mView.onSetAccountEmail(mModel.getEmail());
    }

    @Override
    public void setAccountTimeRegist(String date) {
        mModel.setTimeRegist(date);
        // Passes the guest flag along with the registration time so the view can treat guest
        // accounts differently.
        mView.onSetAccountTimeRegist(mModel.getTimeRegist(), PoLinkUserInfo.getInstance().isGuestUser());
    }

    @Override
    public void setDataLoadComplete(boolean b) {
        // Only records the flag; no view callback runs here.
        mModel.setDataLoadComplete(b);
    }

    @Override
    public int    getLevel          ( ) { return mModel.getLevel();              }
    @Override
    public String getUsage          ( ) { return mModel.getUsage();              }
    @Override
    public String getCapacity       ( ) { return mModel.getCapacity();           }
    @Override
    public String getUserName       ( ) { return mModel.getUserName();           }
    @Override
    public String getEmail          ( ) { return mModel.getEmail();              }
    @Override
    public String getTimeRegist     ( ) { return mModel.getTimeRegist();         }
    @Override
    public boolean getDataLoadComplete(  ) { return this.mModel.getDataLoadComplete(); }

}
