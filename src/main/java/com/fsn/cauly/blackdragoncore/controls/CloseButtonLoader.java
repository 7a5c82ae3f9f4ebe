/*
 * Runs as a background task that opens the SDK archive zip, decodes the close-button image from it
 * and stores it straight into the owning view's closeIcon field, scaled to the screen width.
 * resultCode is set to -100 when the archive cannot be opened, the image is absent, or scaling
 * yields null. Code reading closeIcon therefore depends on performTask having run first.
 */
package com.fsn.cauly.blackdragoncore.controls;

import com.fsn.cauly.common.BackgroundTask;
import com.fsn.cauly.common.SdkSettings;
import com.fsn.cauly.blackdragoncore.utils.BitmapUtils;
import com.fsn.cauly.blackdragoncore.utils.ZipUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

class CloseButtonLoader extends BackgroundTask {

    final BDMRAView view;

    CloseButtonLoader(BDMRAView paramBDMRAView) {
        super();
        this.view = paramBDMRAView;
    }

    @Override
    public void performTask() {
        ZipFile localZipFile;
        try {
            localZipFile = new ZipFile(SdkSettings.getArchivePath(this.view.getContext()));
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            localZipFile = null;
        }
        // -100 marks a failed load
        if (localZipFile == null)
            this.resultCode = -100;
        else {
            this.view.closeIcon = ZipUtils.decodeZipBitmap(localZipFile, "assets/pop_btn_x.png");
            if (this.view.closeIcon != null) {
                // Width and height are mapped separately by scaleByScreenWidth. The
                // multiplications by 1 below leave these values unchanged.
                int w = BitmapUtils.scaleByScreenWidth(this.view.getContext(), this.view.closeIcon.getWidth());
                int h = BitmapUtils.scaleByScreenWidth(this.view.getContext(), this.view.closeIcon.getHeight());

                this.view.closeIcon = BitmapUtils.scaleBitmap(this.view.closeIcon, w * 1, h * 1, true);
            }
            // A null result from either decoding or scaling ends up here as -100, and closeIcon
            // stays null.
            if (this.view.closeIcon == null)
                this.resultCode = -100;
            // Closing happens whether or not decoding succeeded, but only once the zip has opened.
            // A close error is printed and ignored.
            try {
                localZipFile.close();
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
            }
        }
    }
}
