package com.privenex.office.uxcontrol.uiunit;

import android.content.Context;
import android.view.View;

import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the UI units: holds the native view, maps unit events to commands and passes commands
 * on to the registered listeners.
 */
public class UiUnitView {

	/**
	 * Receives the commands a unit sends; the extra arguments depend on the command.
	 */
	public interface OnCommandListener {
		void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... a_aoArgs);
	}

	protected final Context m_oContext;
	protected View m_oNativeView;
	private final ArrayList<OnCommandListener> m_oListeners = new ArrayList<OnCommandListener>();
	private final HashMap<EUnitEvent, EUnitCommand> m_oEventMap = new HashMap<EUnitEvent, EUnitCommand>();
	private Object m_oUserData;

	public UiUnitView(Context a_oContext) {
		m_oContext = a_oContext;
	}

	public View getNativeView() {
		return m_oNativeView;
	}

	public void setNativeView(View a_oView) {
		m_oNativeView = a_oView;
	}

	public void registerCommandListener(OnCommandListener a_oListener) {
		if (a_oListener != null && !m_oListeners.contains(a_oListener))
			m_oListeners.add(a_oListener);
	}

	public void unregisterCommandListener(OnCommandListener a_oListener) {
		m_oListeners.remove(a_oListener);
	}

	/**
	 * Sends a command to every registered listener.
	 */
	public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... a_aoArgs) {
		for (OnCommandListener oListener : new ArrayList<OnCommandListener>(m_oListeners))
			oListener.onCommand(a_oView, a_eCommand, a_aoArgs);
	}

	/**
	 * Binds a unit event to the command that is sent when the event happens.
	 */
	public void setEvent(EUnitEvent a_eEvent, EUnitCommand a_eCommand) {
		m_oEventMap.put(a_eEvent, a_eCommand);
	}

	/**
	 * Sends the command bound to the event, if any; returns whether one was bound.
	 */
	protected boolean fireEvent(EUnitEvent a_eEvent, Object... a_aoArgs) {
		EUnitCommand eCommand = m_oEventMap.get(a_eEvent);
		if (eCommand == null || eCommand == EUnitCommand.eUC_None)
			return false;
		onCommand(this, eCommand, a_aoArgs);
		return true;
	}

	public void setUserData(Object a_oData) {
		m_oUserData = a_oData;
	}

	public Object getUserData() {
		return m_oUserData;
	}

	public void show(boolean a_bShow) {
		if (m_oNativeView != null)
			m_oNativeView.setVisibility(a_bShow ? View.VISIBLE : View.GONE);
	}

	public boolean isVisible() {
		return m_oNativeView != null && m_oNativeView.getVisibility() == View.VISIBLE;
	}
}
