package com.privenex.httpmodule.define;

/**
 * Groups the enums shared by the HTTP module; each is a plain enum with no fields, so its name and
 * ordinal are all it carries, and reordering constants changes any ordinal stored or sent.
 */
public class PoHttpEnum {

    public enum DeleteAccountReasons {
        BETTER, DIFFICULT, NOFUNCTION, SLOW, CAPACITY, UNSTABLE, SYNC_DEVICE, ETC,
        REINSTALL_NEWVERSION, GUEST_LOGOUT
    }

    public enum FileType {
        FILE,
        DIR,
        ALL,
        NOTEXISTINGFILE
    }

    public enum FileStatus {
        UNKNOWN,
        NORMAL,
        HIDDEN,
        ALL
    }

    /**
     * Pinup, Hide, WebLink, Share and Favorite use SET and RELEASE for the two toggle directions,
     * with NONE for no change; Favorite lists NONE last, so its ordinals differ from the others.
     */
    public enum Pinup {
        NONE,
        SET,
        RELEASE
    }

    public enum Hide {
        NONE,
        SET,
        RELEASE
    }

    public enum WebLink {
        NONE,
        SET,
        RELEASE
    }

    public enum Share {
        NONE,
        SET,
        RELEASE
    }

    /**
     * Past-tense pairs such as FILECOPIED and FILEMOVEDFROM with FILEMOVEDTO sit beside the
     * request forms FILECOPY and FILEMOVE as separate constants, so a handler must match each one
     * it cares about.
     */
    public enum FileEventType {
        NONE,
        FILEADD,
        DIRADD,
        RENAME,
        FILEMOVE,
        DIRMOVE,
        DELETE,
        UPDATE,
        UPLOAD,
        FILECOPY,
        FILESAVE,
        SWEEP,
        DELETEHIDDEN,
        FILECOPIED,
        FILESAVED,
        SETMD5,
        FILEMOVEDFROM,
        FILEMOVEDTO,
        DIRMOVEDFROM,
        DIRMOVEDTO,
        GENERATEPOLARISDOCUMENT,
        SETSIZE,
        /**
         * INITIALIZEDRIVESTART and INITIALIZEDRIVEEND are separate constants that bracket one
         * drive initialisation.
         */
        INITIALIZEDRIVESTART,
        INITIALIZEDRIVEEND,
        STAR,
        REPLACE;
    }



    public enum Favorite {
        SET,
        RELEASE,
        NONE
    }

    public enum FileOpenPosition
    {
        UNKNOWN,        // Default 값
        MYDOC,          // MyPoInfra 내 문서 열기 선택
        OUTSIDE_APP,    // 외부 PoDrive App 열기 선택
        OUTSIDE_CLOUD,  // 외부 PoMail 열기 선택
        DEVICE_LOCAL,   // 디바이스 내 문서 열기 선택
        SHARE_DOC,      // 공유 문서 열기 선택
        EMAIL           // PoMail 첨부 문서 열기 선택
    }

    public enum FileOpenLevel
    {
        UNSIGNED,       // 비로그인 상태
        FREE,           // 일반 계정(무료 사용자)
        PAID1,          // 결제 계정
        ADMIN,          // 기업 어드민 계정
        B2B             // 기업 계정
    }

    public enum ErrorReportPosition
    {
        SAVE,       // 저장
        DOC_OPENING,	// 문서 열기 (로컬이나 다운로드를 못 받을 경우도 포함)
        DOC_OPEN_CLOSE, // 문서 열기~닫기
        SYNC,       // 동기화
        UPLOAD,		// 업로드
        DOWNLOAD,   // 다운로드
        ETC         // 기타
    }

    public enum ModifyUserInfoType {
        NONE,
        NAME,               // 이름 Modify
        PASSWORD,           // 패쓰워드 Modify
        EMAILRECEIVE,       // 이메일수신 yes,no Modify
        EMAIL,              // 이메일 verify Modify
        SETPASSWORD,        // rayvatar로 가입한 경우 패스워드를 새롭게 설정
        LOCALE,             // locale 값 바꾸기
        EMAILANDPASSWORD    // 이메일 + 패스워드 인증
    }

    public enum PromotionType {
        NONE,
        INVITE,
        EXPERIENCE,
        NEW_INVITE,
        NEW_EXPERIENCE,
    }


    public enum FriendEventType {
        NONE, QUERY, INIT, ADD, UPDATE, DELETE, RECENT_DELETE,
    }

    public enum TaskLogType {
        NONE,
        CREATESHARE,
        DELETE,
        ADDCOMMENT,
        DELETECOMMENT,
        FILEUPDATE,
        FILERENAMED,
        ATTENDEEADD,
        ATTENDEEDELETE,
        UPDATEPUBLIC,
        CREATEDOCCAST;
    }


}
