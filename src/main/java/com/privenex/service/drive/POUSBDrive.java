/*
 * Local file drive for USB storage that reuses the SD card drive's behaviour. It swaps in an
 * operator in LocalUSB mode, rooted at the USB path, and reports USB as its storage type.
 */
package com.privenex.service.drive;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;

public class POUSBDrive extends POSDCardDrive{

    public POUSBDrive() {
        mFmFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(), FmOperationMode.LocalUSB);
        mFmFileOperator.setEventListener(this);
        mFmFileOperator.setNotifyUpdateListener(this);
        mFmFileOperator.setPropertyListener(this);
        // The root path limits browsing to the USB location given by FmFileDefine.
        mFmFileOperator.setRootPath(FmFileDefine.USB_PATH());
    }

    @Override
    public void updateOperatorStatus() {
        // Sets a static field shared with the save dialog so that it opens on the LocalUSB
        // operator.
        UiFileSaveDialogFragment.INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.LocalUSB;
    }

    @Override
    public EStorageType getStorageType() {
        return EStorageType.USB;
    }
}
