package com.privenex.akaribbon.viewpool;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * A pool of the ribbon's button views by kind, so that building the ribbon again reuses views
 * instead of inflating new ones. The pool is prepared with the inflater of the activity that
 * shows the ribbon and released when that ribbon goes.
 */
public class RibbonViewPoolManager {

	private static LayoutInflater sInflater;
	private static boolean sReleased = true;
	private static final SparseArray<ArrayList<View>> sFree = new SparseArray<ArrayList<View>>();
	private static final IdentityHashMap<View, Integer> sKinds = new IdentityHashMap<View, Integer>();

	private RibbonViewPoolManager() {
	}

	public static synchronized boolean isNeedPrePareViewPool() {
		return sInflater == null || sReleased;
	}

	public static synchronized void PrePareViewPool(LayoutInflater inflater) {
		sInflater = inflater;
		sReleased = false;
	}

	public static synchronized boolean isViewPoolReleased() {
		return sReleased;
	}

	/**
	 * Forgets every pooled view; views still in use are not handed out again.
	 */
	public static synchronized void releaseAllRibbonView() {
		sFree.clear();
		sKinds.clear();
		sReleased = true;
	}

	/**
	 * Takes a view back into the pool of its kind.
	 */
	public static synchronized void releaseRibbonButtonView(View view) {
		Integer kind = sKinds.get(view);
		if (kind == null)
			return;
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		view.setOnClickListener(null);
		view.setOnKeyListener(null);
		view.setOnTouchListener(null);
		view.setEnabled(true);
		view.setVisibility(View.VISIBLE);
		ArrayList<View> free = sFree.get(kind);
		if (free == null) {
			free = new ArrayList<View>();
			sFree.put(kind, free);
		}
		if (!free.contains(view))
			free.add(view);
	}

	private static synchronized View obtain(int layoutId) {
		sReleased = false;
		ArrayList<View> free = sFree.get(layoutId);
		if (free != null && !free.isEmpty())
			return free.remove(free.size() - 1);
		View view = sInflater.inflate(layoutId, null, false);
		sKinds.put(view, layoutId);
		return view;
	}

	public static View getRibbonButtonView() {
		return obtain(R.layout.ribbon_button);
	}

	public static View getRibbonCheckableButtonView() {
		return obtain(R.layout.ribbon_checkable_button);
	}

	public static View getRibbonColorButtonView() {
		return obtain(R.layout.ribbon_color_button);
	}

	public static View getRibbonSpinnerView() {
		return obtain(R.layout.ribbon_spinner_button);
	}

	public static View getRibbonBottomTextButtonView() {
		return obtain(R.layout.ribbon_bottom_text_button);
	}

	public static View getRibbonCheckableBottomTextButtonView() {
		return obtain(R.layout.ribbon_checkable_bottom_text_button);
	}
}
