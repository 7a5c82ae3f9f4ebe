package com.privenex.service.setting.hidden.data;

/**
 * {@link Team} 안 개별 인원을 모델링한 클래스.
 */
public class Person {

    /** 인원 이름 */
    public String name;

    /** 설명. Firebase Database에는 "desc"로 등재되어 있어야 한다. */
    public String desc;

    /** 썸네일 이미지 URL */
    public String thumb;

    /** 팀 안 정렬에 사용하는 index 값. Firebase Database에는 "index"로 등재되어 있어야 한다. */
    public int index;

    public Person() {
        // Required default constructor for Firebase object mapping
    }

    /**
     * Builds a member directly; Firebase mapping uses the no-argument constructor and public
     * fields instead.
     */
    public Person(String name, String desc, String thumb, int index) {
        this.name = name;
        this.desc = desc;
        this.thumb = thumb;
        this.index = index;
    }
}
