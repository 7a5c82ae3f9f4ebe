/*
 * Declares what other components may ask of the home UI controller: its status and toolbar,
 * whether panels, the tutorial or action mode are showing, storage refresh, account and drive
 * lookups, and actions on file items.
 */
package com.privenex.service.inf;

import android.support.v7.widget.Toolbar;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.drive.PODrive;

import java.util.ArrayList;

/**
 * HomeUiController에 <b>접근</b>할 때 사용하는 Interface.
 */
public interface UIHomeControllerChannel {

    UIHomeStatus       getUIStatus();

    Toolbar            getToolbar();

    /**
     * Re-applies the current state to the toolbar returned by getToolbar.
     */
    void               updateToolbar();

    void               showQueuedDialogs();

    // panel..
    boolean            willTutorialShow();
    boolean            isTutorialShow();
    boolean            isMessageShow();
    boolean            isMessagePanelFullMode();
    boolean            isNavigationShow();
    boolean            isRightPanelShow();
    void               closeRightPanel();

    boolean            isActionMode();
    /**
     * Paired notifications that action mode has started or ended; isActionMode reports the state
     * between them.
     */
    void               onActionModeAttached();
    void               onActionModeDetached();

    boolean            isChromeCastActivated();

    /**
     * The flag tells the refresh whether it follows folder creation.
     */
    void               refreshCurrentStorage(boolean isCreateFolder);

    // PO LINK..
    PoLinkFileProperty getDriveProperty();
    void               requestPoAccountInfo();

    // fm - Execute, popup..
    void					getFileInfoProperty(ArrayList<FmFileItem> oFileItemList);
    void                    getShareInfoProperty(FmFileItem oFileItem);
    void                    excuteFileItem(Object obj, FmFileItem item);
    void                    makeFolderChooserList( EStorageType oStorageType );

    /**
     * Returns the drive for the given storage type.
     */
    PODrive getDrive(EStorageType from);
}
