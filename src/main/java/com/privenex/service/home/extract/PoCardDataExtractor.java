package com.privenex.service.home.extract;

import android.content.Context;

import com.privenex.service.home.data.IInnerCardData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 각 홈 카드별 데이터를 추출하기 위한 클래스
 *
 */
public class PoCardDataExtractor {

    private Context mContext;

    public PoCardDataExtractor(Context context) {
        mContext = context;

        // Called from the constructor, so it must not rely on fields initialised later than the
        // list above.
        bindDefaultExtractable();
    }

    /**
     * Extractors are held only weakly. An extractor with no other strong reference can be
     * collected and is then silently skipped, so the caller must keep it alive.
     */
    private ArrayList<WeakReference<ICardDataExtractable>> mExtractableList = new ArrayList<WeakReference<ICardDataExtractable>>();
    /**
     * 기본 데이터 추출자 등록 위치. 현재 등록되는 추출자는 없다.
     */
    private void bindDefaultExtractable() {
    }

    /**
     * 새로운 데이터 추출자를 등록하기 위한 메소드
     * @param extractable 등록할 데이터 추출자
     */
    public void bindExtractable(ICardDataExtractable extractable) {

        WeakReference<ICardDataExtractable> refExtractable =
                new WeakReference<ICardDataExtractable>(extractable);

        mExtractableList.add(refExtractable);
    }

    /**
     * 데이터들을 추출하여주는 메소드
     * @return 추출된 데이터 아이템들
     */
    public List<IInnerCardData> extractCardData() {
        // The result follows registration order. Collected extractors and those returning null add
        // no card, so the list may be empty.
        ArrayList<IInnerCardData> giHomeCards = new ArrayList<IInnerCardData>();

        // Extractor와 매치된 아이템 정보 생성
        for (WeakReference<ICardDataExtractable> refExtractor : mExtractableList) {
            ICardDataExtractable extractor = refExtractor.get();
            if (extractor == null) {
                continue;
            }
            IInnerCardData card = extractor.extract();
            if (card != null) {
                giHomeCards.add(card);
            }
        }

        return giHomeCards;
    }
}
