/*
 * Builds the slide editor's ribbon contents. Each public tab method wraps one freshly built
 * RibbonGroup in a new single-item list of RibbonGroupSetItem. Each private builder creates its
 * group on a FrameGroupDesk and adds units made by the shared UiMakeUnitFactory for a fixed
 * sequence of RibbonCommandEvent values, calling divideSection between runs so the units fall into
 * separate sections. No builder keeps or reuses a group, so the tab methods can be called in any
 * order and more than once. The home and view-mode home builders attach a resize rule set after
 * their last unit. The home builder also reads the document extension type from the activity,
 * which must be a UxDocViewerBase.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.resize.RibbonGroupResizeRuleSet;
import com.privenex.akaribbon.rule.ui.FrameGroupDesk;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class SlideRibbonGroup implements SlideGroupMaker {

	/**
	 * Factory obtained once from the activity in the constructor; every builder uses it to turn a
	 * command event into a ribbon unit.
	 */
	private UiMakeUnitFactory mFactory;
	/**
	 * Host activity, passed to every RibbonGroup and desk built here. The home builder casts it to
	 * UxDocViewerBase, so an activity of another type makes that builder throw ClassCastException.
	 */
	private Activity mActivity;
	
	public SlideRibbonGroup(Activity activity) {
	    mActivity = activity;
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getInsertGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getTransitionTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getTransitionGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getAnimationTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getAnimationGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getSlideShowTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getSlideShowGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));
		return oRibbonGroupSet;
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem> ();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));
		return oRibbonGroupSet;
	}

	/**
	 * Lays out six sections in order: slide new and layout, font face, font size, character
	 * formatting, paragraph formatting, then find and replace; every unit uses ICON_ONLY priority.
	 */
	private RibbonGroup getHomeGroup() {
		RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_NEW), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_LAYOUT), RibbonUnitPriority.ICON_ONLY);
		// divideSection closes the current run, so units added before and after it land in
		// separate sections; moving a unit across this call moves it to another section.
		homeGroup.divideSection();

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC), RibbonUnitPriority.ICON_ONLY);
		// The underline unit depends on the extension type: a value of 1 adds the single
		// FONT_UNDERLINE unit, and any other value adds FONT_UNDERLINE_LIST. Either way the
		// character section holds seven units: bold, italic, underline, strikeout, script, change
		// case and color.
		if (((UxDocViewerBase)mActivity).getDocExtensionType() == 1) {
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE), RibbonUnitPriority.ICON_ONLY);
		}
		else
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST), RibbonUnitPriority.ICON_ONLY);

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SCRIPT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_CHANGE_CASE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.ICON_ONLY);

		homeGroup.divideSection();

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_BULLETING), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_NUMBERING), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INDENT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_SPACE), RibbonUnitPriority.ICON_ONLY);
		homeGroup.divideSection();

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_REPLACE), RibbonUnitPriority.ICON_ONLY);
		
		// The mirror rule set is built from homeGroup after all its units are in, so new units
		// belong above this call; only this builder and the view-mode home builder set a rule set,
		// and the rest set none.
		homeGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetMirror(homeGroup));

		return homeGroup;
	}
	
	/**
	 * Five sections: a new-slide unit alone, then six object-insert icons (table, gallery,
	 * picture, video, shape, chart), then hyperlink, text box and symbol, each in a section of its
	 * own; no resize rule set is attached.
	 */
	private RibbonGroup getInsertGroup() {
		RibbonGroup insertGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		// The same SLIDE_NEW event as the first home unit, but given WITH_TEXT_LOW priority here
		// instead of ICON_ONLY.
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_NEW), RibbonUnitPriority.WITH_TEXT_LOW);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TABLE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_VIDEO), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.ICON_ONLY);
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_CHART), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TEXTBOX), RibbonUnitPriority.ICON_ONLY);
		insertGroup.divideSection();

		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.ICON_ONLY);

		return insertGroup;
	}
	
	/**
	 * Effect, effect option and timing share the first section, and apply-to-all sits alone in the
	 * second; every unit uses WITH_TEXT_LOW.
	 */
	private RibbonGroup getTransitionGroup() {
		RibbonGroup transitionGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_EFFECT), RibbonUnitPriority.WITH_TEXT_LOW);
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_EFFECT_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_TIMING), RibbonUnitPriority.WITH_TEXT_LOW);
		transitionGroup.divideSection();
		
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_ALL_APPLY), RibbonUnitPriority.WITH_TEXT_LOW);

		return transitionGroup;
	}
	
	/**
	 * Four sections with mixed priorities: preview and add use WITH_TEXT_MIDDLE, while effect,
	 * effect option, list and starting point use WITH_TEXT_LOW.
	 */
	private RibbonGroup getAnimationGroup() {
		RibbonGroup animationGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_PREVIEW), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		animationGroup.divideSection();
		
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_EFFECT), RibbonUnitPriority.WITH_TEXT_LOW);
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_EFFECT_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
		animationGroup.divideSection();
		
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_ADD), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_LIST), RibbonUnitPriority.WITH_TEXT_LOW);
		animationGroup.divideSection();
		
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_STARTING_POINT), RibbonUnitPriority.WITH_TEXT_LOW);

		return animationGroup;
	}
	
	/**
	 * The two start units share the first section and the hide-current-page unit forms the second,
	 * all at WITH_TEXT_LOW.
	 */
	private RibbonGroup getSlideShowGroup() {
		RibbonGroup slideShowGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		slideShowGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_BEGINNING), RibbonUnitPriority.WITH_TEXT_LOW);
		slideShowGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_THIS_SLIDE), RibbonUnitPriority.WITH_TEXT_LOW);
		slideShowGroup.divideSection();
		
		slideShowGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_CURRENT_PAGE_HIDE), RibbonUnitPriority.WITH_TEXT_LOW);		

		return slideShowGroup;
	}
	
	/**
	 * Default and fit-window views share a section at WITH_TEXT_LOW, then slide note and smart
	 * guide each stand alone at WITH_TEXT_HIGH.
	 */
	private RibbonGroup getViewGroup() {
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_FIT_WINDOW), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.divideSection();

		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SLIDE_NOTE), RibbonUnitPriority.WITH_TEXT_HIGH);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SMART_GUIDE), RibbonUnitPriority.WITH_TEXT_HIGH);
		
		return viewGroup;
	}
	
	/**
	 * Five sections: document menu and two slide-show starts; single-slide view; default and
	 * fit-window views; slide note; find and move-to. The document menu comes from the
	 * two-argument createUnit with false and is the one unit in this file at NO_CHANGE priority.
	 */
	private RibbonGroup getViewModeHomeGroup(){
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new FrameGroupDesk(mActivity));
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DOCUMENT_MENU, false), RibbonUnitPriority.NO_CHANGE);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_BEGINNING), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_THIS_SLIDE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SINGLE_SLIDE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_FIT_WINDOW), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.divideSection();

		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SLIDE_NOTE), RibbonUnitPriority.WITH_TEXT_MIDDLE);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.ICON_ONLY);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.ICON_ONLY);
		
		// The shrink rule set is built from viewGroup after its last unit, in contrast to the
		// mirror variant used by the home group.
		viewGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(viewGroup));
		return viewGroup;
	}

}
