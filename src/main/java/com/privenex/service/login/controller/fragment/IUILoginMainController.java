/*
 * Holds the shared base for the login main screen controllers, and a factory that picks a concrete
 * subclass by build flavour and creates it through reflection. The factory passes in the activity
 * and the two listeners, which are stored in protected fields. Subclasses inflate the layout and
 * set mIvLogo and mView, then call initResize and the other helpers. The helpers shrink the logo
 * on small screens, open a server switch dialog on a long press, and request the accounts
 * permission before continuing a Google Plus login through the main controller listener. The
 * auto-start flag, e-mail list and position are plain state that callers set and read.
 */
package com.privenex.service.login.controller.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.office.link.R;
import com.privenex.service.login.LoginLogWriteListener;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PoServerDomainUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public abstract class IUILoginMainController
{
    /**
     * The class simple name is appended to this prefix to form the fully qualified name passed to
     * Class.forName.
     */
    private static final String PACKAGE_NAME = "com.privenex.service.controller.fragment.";
    private boolean mIsAutoStartMode;
    private ArrayList<String> mAutoStartEmailList;
    private int mPosition;
    
    /**
     * Returns null, after printing the stack trace, if the class cannot be found, has no public
     * constructor with exactly these three parameter types, or throws while being built. Callers
     * must handle a null controller.
     */
    public static IUILoginMainController getLoginMainController(Activity activity, LoginMainControllerListener mainControllerListener,LoginLogWriteListener writeListener)
    {
        IUILoginMainController controller = null;
        
        try
        {
            Class classname = null;
            // China flavour builds get the CN variant and every other build gets the default one,
            // so both classes must exist under PACKAGE_NAME.
            if( PoLinkServiceUtil.isFlavourChina()){
                classname = Class.forName(PACKAGE_NAME + "UICNLoginMainController");
            } else{
                classname = Class.forName(PACKAGE_NAME + "UILoginMainController");
            }
            
            // getConstructor matches only a public constructor whose declared types are exactly
            // these three, in this order.
            Class[] constructorParamClass = {Activity.class, LoginMainControllerListener.class, LoginLogWriteListener.class};
            Object[] constructorParamObject = {activity, mainControllerListener, writeListener};
            Constructor constructor = classname.getConstructor(constructorParamClass);
            controller = (IUILoginMainController) constructor.newInstance(constructorParamObject);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return controller;
    }
    
    /**
     * Stores the references without null checks. checkPermission calls mMainControllerListener
     * without a check, while mLoginLogWriteListener is null-checked wherever it is used.
     */
    public IUILoginMainController(Activity activity, LoginMainControllerListener mainControllerListener, LoginLogWriteListener writeListener)
    {
        this.mActivity = activity;
        this.mMainControllerListener = mainControllerListener;
        this.mLoginLogWriteListener = writeListener;
    }

    /**
     * Callbacks that subclasses fire on user actions. checkPermission fires onClickGooglePlus once
     * the accounts permission is granted.
     */
    public interface LoginMainControllerListener
    {
        public void onClickEmail();
        public void onClickLogin();
        public void onClickStart(String email);
        public void onClickGuestLogin();
        public void onClickRegist();
        public void onClickGooglePlus();
        public void onClickFacebook();
    }
    
    
    public boolean isAutoStartMode()
    {
        return mIsAutoStartMode;
    }
    
    public void setAutoStartMode(boolean isAutoStart)
    {
        mIsAutoStartMode = isAutoStart;
    }
    
    public ArrayList<String> getAutoStartEmailList()
    {
        return mAutoStartEmailList;
    }

    /**
     * Keeps the list reference as given, so later changes the caller makes to that list show
     * through getAutoStartEmailList.
     */
    public void setAutoStartEmailList(ArrayList<String> emailList)
    {
        mAutoStartEmailList = emailList;
    }

    public abstract View getContentView(LayoutInflater inflater);
    public abstract void changeAutoStartLayout(boolean isExistUser, boolean isAutoStart);
    public abstract void initLayout();
    public abstract void onResume();
    public abstract void setGuestVisible(int visible);
    public abstract void initAnimation();
    public abstract String getAutoStartEmail();
    public abstract void setAutoStartEmail(String email);
    
    protected Activity mActivity;
    protected LoginMainControllerListener mMainControllerListener;
    protected LoginLogWriteListener mLoginLogWriteListener;
    
    /**
     * Subclasses must assign this before calling initResize, which does nothing while it is null.
     */
    protected ImageView mIvLogo;
    protected RelativeLayout mRlLogo;
    
    protected View mView;
    
    public void setPosition(int position)
    {
        mPosition = position;
    }
    
    public int getPosition()
    {
        return mPosition;
    }
    

    /**
     * Resizing runs in a Runnable posted to the logo view, so it executes after layout, when
     * getWidth and getHeight return measured sizes. Only landscape tablets and phones are handled.
     * Portrait tablets and devices that are neither keep the original size. Each run scales the
     * current size, so calling it again shrinks the logo again.
     */
    protected void initResize()
    {
        if (mIvLogo != null)
        {
            if (DeviceUtil.isTablet(mActivity))
            {
                if (!DeviceUtil.isPortrait(mActivity))
                {
                    mIvLogo.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Point screenSize = DeviceUtil.getScreenSize(mActivity, true);

                            // Dividing before multiplying truncates first. A 500 px wide logo on
                            // an 850 px screen becomes 500 / 5 * 3 = 300. A 7 px logo becomes 7 /
                            // 5 * 3 = 3.
                            if (screenSize.x < 900)
                            {
                                ViewGroup.LayoutParams param = mIvLogo.getLayoutParams();

                                param.width = mIvLogo.getWidth() / 5 * 3;
                                param.height = mIvLogo.getHeight() / 5 * 3;

                                mIvLogo.setLayoutParams(param);
                            }
                            else if (screenSize.x < 1000)
                            {
                                ViewGroup.LayoutParams param = mIvLogo.getLayoutParams();

                                param.width = mIvLogo.getWidth() / 4 * 3;
                                param.height = mIvLogo.getHeight() / 4 * 3;

                                mIvLogo.setLayoutParams(param);
                            }
                        }
                    });
                }
            }
            else if (DeviceUtil.isPhone(mActivity))
            {
                mIvLogo.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Point screenSize = DeviceUtil.getScreenSize(mActivity, true);

                        // Only very narrow phones below 350 are shrunk, again to three quarters
                        // with the same truncating integer math.
                        if (screenSize.x < 350)
                        {
                            ViewGroup.LayoutParams param = mIvLogo.getLayoutParams();

                            param.width = mIvLogo.getWidth() / 4 * 3;
                            param.height = mIvLogo.getHeight() / 4 * 3;

                            mIvLogo.setLayoutParams(param);
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Returns a long-press handler that opens the server selection dialog. The choice is applied
     * in the dialog listener, either at once or after a custom URL is entered.
     */
    protected View.OnLongClickListener getHiddenEventListener()
    {
          
        View.OnLongClickListener hiddenEventListener = new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View arg0)
            {
                DialogListener ServerChangeDialogListener = new DialogListener()
                {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nEvent)
                    {
                        if( bPositive )
                        {
                            // nEvent is used as an index into the enum's declaration order, so the
                            // dialog's items must be listed in that same order. An index outside
                            // the enum throws ArrayIndexOutOfBoundsException.
                            HttpDefine.PoHttpServerType[] a_eServiceServerType = HttpDefine.PoHttpServerType.values();
                            final HttpDefine.PoHttpServerType eServerType = a_eServiceServerType[nEvent];
                            if( eServerType != HttpDefine.PoHttpServerType.CUSTOM_SERVER )
                            {
                                // Predefined servers are switched at once without restarting the
                                // process.
                                PoServerDomainUtil.serverChange(mActivity, eServerType);
                                Toast.makeText(mActivity, eServerType.toString() + "- server change success", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);

                                alert.setTitle("Input custom url (without last character '/')");

                                final EditText    urlEdit = new EditText(mActivity);
                                String                 myUrl = POCloudConfig.getCustomServerUrl(mActivity);
                                // An empty or blank stored URL is replaced by a scheme prefix so
                                // the user only has to type the host part.
                                if(myUrl == null || myUrl.trim().length() == 0)
                                {
                                    myUrl = "http://";
                                }
                                urlEdit.setText(myUrl);
                                alert.setView(urlEdit);

                                alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int whichButton)
                                    {
                                        // The text is stored exactly as typed, with no format
                                        // check, together with the server type switched to
                                        // CUSTOM_SERVER.
                                        String inputPath = urlEdit.getText().toString();
                                        POCloudConfig.setServerType(mActivity, HttpDefine.PoHttpServerType.CUSTOM_SERVER);
                                        POCloudConfig.setCustomServerUrl(mActivity, inputPath);

                                        Toast.makeText(mActivity, HttpDefine.PoHttpServerType.CUSTOM_SERVER.toString() + " - save server information and restart", Toast.LENGTH_SHORT).show();

                                        // 약간의 delay 후 app 종료
                                        new Handler().postDelayed(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // Ends the whole app process 3000 ms after OK,
                                                // giving the toast time to show. Cancel leaves the
                                                // settings and the process unchanged.
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                            }
                                        }, 3000);

                                    }
                                });

                                alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) 
                                    {
                                        dialog.cancel();
                                    }
                                });
                                
                                alert.show();
                            }
                        }
                    }
                           
                };
                Dialog dlg = DlgFactory.createServerChangeDialog(mActivity, ServerChangeDialogListener);
                dlg.show();
                
                // Reports the long click as not consumed.
                return false;
            }
            
        };
        
        return hiddenEventListener;
    }
    
    /**
     * Requests GET_ACCOUNTS through the shared PermissionManager, tagging the request with
     * actionType in info.what, and returns whatever requestPermission reports. The Google Plus
     * login continues only from the callback.
     */
    protected boolean checkPermission(int actionType)
    {
        PermissionInfo info = new PermissionInfo();
        info.what = actionType;
        info.bUseCustomDlg = false;
        
        boolean result = PermissionManager.getInstance().requestPermission(info, mActivity, android.Manifest.permission.GET_ACCOUNTS, new PermissionManager.PermissionInterface()
        {
            @Override
            public void onPermissionsResult(PermissionInfo info)
            {
                // A result of 0 continues the login and 1 shows the cancel toast. Any other value
                // does nothing.
                if (info.result == 0)
                {
                    mMainControllerListener.onClickGooglePlus();
                }
                else if (info.result == 1)
                {
                    Toast.makeText(mActivity, mActivity.getString(R.string.permission_request_acounts_cacel_toast), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPermissionDlgShow(PermissionInfo info, int dlg)
            {
                if(mLoginLogWriteListener != null)
                {
                    mLoginLogWriteListener.onPermissionDlgShow(info, dlg);
                }
            }
            
            @Override
            public void onDontRedmand(PermissionInfo info, int dlg)
            {
                if(mLoginLogWriteListener != null)
                {
                    mLoginLogWriteListener.onPermissionDontRedmand(info, dlg);
                }

            }

            @Override
            public void onShowSettingMenu(PermissionInfo info)
            {
                Toast.makeText(mActivity, R.string.permission_request_acounts_toast, Toast.LENGTH_LONG).show();
            }

            @Override
            public String getPermissionCustomDlgStr(PermissionInfo info, boolean isRedemand)
            {
                // A repeated request, after an earlier refusal, uses a different explanation
                // string than the first one.
                int resId = (isRedemand)?R.string.permission_request_acounts_redemand:R.string.permission_request_acounts;
                return mActivity.getString(resId);
            }

            @Override
            public void onPermissionDlgHide(PermissionInfo info, int dlg, boolean isConfirmed)
            {
                if(mLoginLogWriteListener != null)
                {
                    mLoginLogWriteListener.onPermissionDlgHide(info, dlg, isConfirmed);
                }
            }
        });
        
        return result;
    }
    
}
