/*
 * Acts as the close callback for a BDMRAView. Closing removes the overlay FrameLayout found under
 * the view's root by overlayId and makes the view visible again; reset does nothing.
 */
package com.fsn.cauly.blackdragoncore.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class CloseLayoutHandler implements CloseCallback {
    final BDMRAView view;

    CloseLayoutHandler(BDMRAView paramBDMRAView) {
        this.view = paramBDMRAView;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onClose() {
        removeLayout();
    }

    @Override
    public void removeLayout() {
        // Requires the overlay to exist and to have a parent at this point; otherwise a
        // NullPointerException follows.
        FrameLayout localFrameLayout = (FrameLayout) this.view.getRootView().findViewById(this.view.overlayId);
        ViewGroup localViewGroup = (ViewGroup) localFrameLayout.getParent();
        localViewGroup.removeView(localFrameLayout);
        this.view.setVisibility(View.VISIBLE);
    }
}
