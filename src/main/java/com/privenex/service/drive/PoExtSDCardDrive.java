/*
 * Drive for external SD card storage that inherits the SD card drive's behaviour. It replaces the
 * operator with one in LocalExtSDcard mode, rooted at the SD card path, and reports ExtSdcard as
 * its storage type.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;

public class PoExtSDCardDrive extends POSDCardDrive {
    
    public PoExtSDCardDrive() {
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.LocalExtSDcard);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPropertyListener(this);
        // The operator's root is the SD card path taken from FmFileDefine.
        mFmFileOperator.setRootPath(FmFileDefine.SD_CARD_PATH());
    }

    @Override
    public void updateOperatorStatus() {
        // Sets a static field read by the save dialog, pointing it at the LocalExtSDcard operator.
        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.LocalExtSDcard;
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.ExtSdcard;
    }

}
