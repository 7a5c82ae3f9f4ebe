/*
 * Builds the ribbon contents for a slide editor. Each public tab method wraps one freshly built
 * RibbonGroup in a single-item list. Each private builder creates its group on a new
 * PanelGroupDesk and fills it with units from the factory, in display order. divideSection calls
 * split a group into sections, and ContainerRibbonUnit builders bundle related icon-only buttons
 * into one unit. This class keeps no built groups, so every tab call constructs new groups and
 * asks the factory for units again.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.ContainerRibbonUnit;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

/**
 * Implements SlideGroupMaker by pairing each tab getter with one private group builder, so the
 * tab-to-group mapping is one to one.
 */
public class SlidePanelGroup implements SlideGroupMaker {

	/**
	 * Used as the context for every RibbonGroup and PanelGroupDesk. getHomeGroup also casts it to
	 * UxDocViewerBase, so it must be one whenever the home tab is built.
	 */
	private Activity mActivity;
	/**
	 * Fetched once in the constructor and shared by every builder method, so all units of all tabs
	 * come from the same factory object.
	 */
	private UiMakeUnitFactory mFactory;
	
	public SlidePanelGroup(Activity activity) {
		mActivity = activity;
		// The factory is set here, before any tab method can run; the builders dereference it
		// without a null check.
		mFactory = UiMakeUnitFactory.getInstance(activity);
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getInsertGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getTransitionTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getTransitionGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getAnimationTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getAnimationGroup()));
		return oRibbonGroupSet;
	}

	@Override
	public ArrayList<RibbonGroupSetItem> getSlideShowTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getSlideShowGroup()));
		return oRibbonGroupSet;
	}

	/**
	 * The editing-mode view tab; compare getViewModeHomeTabGroupSet, which builds a different
	 * view-oriented group.
	 */
	@Override
	public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));
		return oRibbonGroupSet;		
	}
	
	@Override
	public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() {
		ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
		oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));
		return oRibbonGroupSet;		
	}
	
	/**
	 * Builds three sections: character formatting, paragraph formatting, then find and replace.
	 * Units must be added in the order they should appear, because the group receives them
	 * sequentially.
	 */
	private RibbonGroup getHomeGroup() {
		RibbonGroup homeGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE), RibbonUnitPriority.ICON_ONLY);	 			// 글꼴 서체
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE_PANEL), RibbonUnitPriority.ICON_ONLY);	 		// 글꼴 크기

		// The six character-style toggles become one container unit. Its members carry ICON_ONLY,
		// while the container itself is added with HIDDEN priority; how each priority is rendered
		// is decided by RibbonGroup.
		IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD), RibbonUnitPriority.ICON_ONLY)						// 볼드체
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC), RibbonUnitPriority.ICON_ONLY)						// 이탤릭체
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT), RibbonUnitPriority.ICON_ONLY)					// 취소선
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT), RibbonUnitPriority.ICON_ONLY)	// 이중 취소선
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUPERSCRIPT), RibbonUnitPriority.ICON_ONLY)				// 위 첨자
			.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUBSCRIPT), RibbonUnitPriority.ICON_ONLY)					// 아래 첨자
		.build();
		homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
		
		// 문서 확장자 유형 1에서는 단일 밑줄, 그 외에는 밑줄 목록
		if (((UxDocViewerBase)mActivity).getDocExtensionType() == 1) {
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE), RibbonUnitPriority.WITH_TEXT_LOW);	// 밑줄
		} else {
			homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE_LIST), RibbonUnitPriority.WITH_TEXT_LOW);	// 밑줄 목록
		}
		
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_CHANGE_CASE), RibbonUnitPriority.WITH_TEXT_LOW);	// 대소문자 변경
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.WITH_TEXT_LOW);		// 글꼴 색

		// Ends the character section; every unit added after this call lands in the paragraph
		// section.
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_BULLETING), RibbonUnitPriority.WITH_TEXT_LOW);	// 글머리 기호
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_NUMBERING), RibbonUnitPriority.WITH_TEXT_LOW);	// 번호 매기기
		
		// Reassigning the local is safe because the previous container was already handed to
		// homeGroup; only the new indent pair is built here.
		containerUnit = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_DECREASE_INDENT), RibbonUnitPriority.ICON_ONLY)	// 내어쓰기
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INCREASE_INDENT), RibbonUnitPriority.ICON_ONLY)	// 들여쓰기
		.build();
		homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_INDENT_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);											// 들여쓰기 상세
		
		// Horizontal alignment options form one container and vertical alignment options form
		// another, so they are added as two separate HIDDEN units.
		containerUnit = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT), RibbonUnitPriority.ICON_ONLY)				// 왼쪽 정렬
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER), RibbonUnitPriority.ICON_ONLY)			// 가운데 정렬
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT), RibbonUnitPriority.ICON_ONLY)				// 오른쪽 정렬
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_JUSTIFY), RibbonUnitPriority.ICON_ONLY)		// 양쪽 정렬
		.build();
		homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

		containerUnit = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_TOP), RibbonUnitPriority.ICON_ONLY)				// 위쪽 정렬
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_MIDDLE), RibbonUnitPriority.ICON_ONLY)			// 중앙 정렬
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_BOTTOM), RibbonUnitPriority.ICON_ONLY)			// 아래쪽 정렬
			.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_DUMMY), RibbonUnitPriority.ICON_ONLY)
		.build();
		homeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PARAGRAPH_SPACE_PHONE), RibbonUnitPriority.WITH_TEXT_LOW);	// 줄 간격

		// Starts the last section, which holds only the find-and-replace unit.
		homeGroup.divideSection();
		
		homeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND_AND_REPLACE), RibbonUnitPriority.WITH_TEXT_LOW);		// 바꾸기

		return homeGroup;
	}
	
	/**
	 * Four sections: media and object inserts, hyperlink, the text-box pair, and symbol. Unlike
	 * the other groups, standalone units here use WITH_TEXT_HIGH instead of WITH_TEXT_LOW.
	 */
	private RibbonGroup getInsertGroup() {
		RibbonGroup insertGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_TABLE), RibbonUnitPriority.WITH_TEXT_HIGH);			// 표
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.WITH_TEXT_HIGH);			// 그림
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.WITH_TEXT_HIGH);			// 그림 삽입
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_VIDEO), RibbonUnitPriority.WITH_TEXT_HIGH);			// 비디오
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.WITH_TEXT_HIGH);			// 도형
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_CHART), RibbonUnitPriority.WITH_TEXT_HIGH);			// 차트

		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.WITH_TEXT_HIGH);		// 하이퍼링크

		insertGroup.divideSection();
		
		// The horizontal and vertical text-box commands share one container, added HIDDEN like the
		// containers in the home group.
		IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX), RibbonUnitPriority.ICON_ONLY)	// 가로 텍스트 상자
			.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_INSERT_VERTI_TEXTBOX), RibbonUnitPriority.ICON_ONLY)	// 세로 텍스트 상자
		.build();
		insertGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
		
		insertGroup.divideSection();
		
		insertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.WITH_TEXT_HIGH);			// 특수 문자
		
		return insertGroup;		
	}
	
	/**
	 * Effect, effect option and timing share the first section. Apply-to-all sits alone after the
	 * divider.
	 */
	private RibbonGroup getTransitionGroup() {
		RibbonGroup transitionGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_EFFECT), RibbonUnitPriority.WITH_TEXT_LOW);		// 슬라이드 전환효과
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_EFFECT_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);		// 슬라이드 전환효과 옵션
		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_TIMING), RibbonUnitPriority.WITH_TEXT_LOW);		// 타이밍 설정

		transitionGroup.divideSection();

		transitionGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TRANSITION_ALL_APPLY), RibbonUnitPriority.WITH_TEXT_LOW);		// 모두 적용
		
		return transitionGroup;
	}
	
	/**
	 * Three sections: effect and its options, add and manage, then starting point. Each unit uses
	 * WITH_TEXT_LOW.
	 */
	private RibbonGroup getAnimationGroup() {
		RibbonGroup animationGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_EFFECT), RibbonUnitPriority.WITH_TEXT_LOW);			// 애니메이션 효과 설정
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_EFFECT_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);	// 애니메이션 효과 옵션
		
		animationGroup.divideSection();
		
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_ADD), RibbonUnitPriority.WITH_TEXT_LOW);			// 애니메이션 추가
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_LIST), RibbonUnitPriority.WITH_TEXT_LOW);			// 애니메이션 관리
		
		animationGroup.divideSection();
		
		animationGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.ANIMATION_STARTING_POINT), RibbonUnitPriority.WITH_TEXT_LOW);		// 애니메이션 시작시점
		
		return animationGroup;
	}
	
	/**
	 * The two start commands here also appear at the top of getViewModeHomeGroup. Changing one
	 * list does not change the other, because each builder creates its own units.
	 */
	private RibbonGroup getSlideShowGroup() {
		RibbonGroup slideShowGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		slideShowGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_BEGINNING), RibbonUnitPriority.WITH_TEXT_LOW);
		slideShowGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_THIS_SLIDE), RibbonUnitPriority.WITH_TEXT_LOW);
		
		slideShowGroup.divideSection();
		
		slideShowGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_CURRENT_PAGE_HIDE), RibbonUnitPriority.WITH_TEXT_LOW);
		
		return slideShowGroup;
	}
	
	/**
	 * Zoom choices, slide notes and smart guide each get their own section, separated by two
	 * divideSection calls.
	 */
	private RibbonGroup getViewGroup() {
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_FIT_WINDOW), RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SLIDE_NOTE), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SMART_GUIDE), RibbonUnitPriority.WITH_TEXT_LOW);
		
		return viewGroup;
	}
	
	private RibbonGroup getViewModeHomeGroup() {
		// This is the only builder that customizes the desk before creating the group. The padding
		// must be set on the desk first, since the group is constructed with it.
		PanelGroupDesk panelGroupDesk = new PanelGroupDesk(mActivity);
		panelGroupDesk.setVerticalPadding(0);
		RibbonGroup viewGroup = new RibbonGroup(mActivity, "", panelGroupDesk);
		
		// The first section starts the slide show, mirroring getSlideShowGroup.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_BEGINNING), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SLIDE_SHOW_START_FROM_THIS_SLIDE), RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.divideSection();
		
		// Single-slide view gets its own section between slide show start and the zoom options.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SINGLE_SLIDE), RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.divideSection();
		
		// Same two zoom commands as getViewGroup, rebuilt as new units for this group.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_FIT_WINDOW), RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.divideSection();
		
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SLIDE_NOTE), RibbonUnitPriority.WITH_TEXT_LOW);
		
		viewGroup.divideSection();
		
		// The final section pairs find and move-to. It uses TEXT_FIND rather than the
		// find-and-replace command used in the editing home group.
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_LOW);
		viewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.MOVE_TO), RibbonUnitPriority.WITH_TEXT_LOW);
		
		return viewGroup;
	}
}
