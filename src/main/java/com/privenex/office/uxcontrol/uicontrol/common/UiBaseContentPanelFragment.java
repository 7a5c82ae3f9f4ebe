package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Fragment;

/**
 * Base of the panels a document screen shows in its content panel holder (one at a time).
 */
public abstract class UiBaseContentPanelFragment extends Fragment {
}
