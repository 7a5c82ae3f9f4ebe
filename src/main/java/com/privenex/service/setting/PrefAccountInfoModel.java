/*
 * Holds one account's display values as plain fields: user name, e-mail, registration time,
 * numeric level, storage usage and capacity, and a load-complete flag. The presenter writes and
 * reads these values through the getters and setters. The class does no parsing or validation.
 */
package com.privenex.service.setting;

public class PrefAccountInfoModel {
    private PrefAccountInfoPresenter mPresenter;

    private String mUserName;
    private String mEmail;
    private String mTimeRegist;
    /**
     * Stays 0 until setLevel runs, and the presenter maps that 0 to its default level branch.
     */
    private int    mLevel;

    /**
     * Usage and capacity are kept as the strings the caller passes in; nothing here converts them
     * to numbers.
     */
    private String mUsage;
    private String mCapacity;

    /**
     * Only setDataLoadComplete changes this, so it reads false until a caller marks loading as
     * done.
     */
    private boolean mDataLoadComplete = false;

    public PrefAccountInfoModel(PrefAccountInfoPresenter presenter) {
        mPresenter = presenter;
    }

    public void      setUserName     ( String userName    ) { this.mUserName     = userName;     }
    public String    getUserName     (                    ) { return mUserName;                  }
    public void      setEmail        ( String email       ) { this.mEmail        = email;        }
    public String    getEmail        (                    ) { return mEmail;                     }
    public void      setTimeRegist   ( String timeRegist  ) { this.mTimeRegist   = timeRegist;   }
    public String    getTimeRegist   (                    ) { return mTimeRegist;                }
    public void      setLevel        ( int level          ) { this.mLevel        = level;        }
    public int       getLevel        (                    ) { return mLevel;                     }
    public void      setUsage        ( String usage       ) { this.mUsage        = usage;        }
    public String    getUsage        (                    ) { return mUsage;                     }
    public void      setCapacity     ( String capacity    ) { this.mCapacity     = capacity;     }
    public String    getCapacity     (                    ) { return mCapacity;                  }
    public void      setDataLoadComplete(boolean b         ) { this.mDataLoadComplete = b;        }
    public boolean   getDataLoadComplete(                  ) { return this.mDataLoadComplete;     }
}
