package com.privenex.filemanager.polink.message;

/**
 * Base for chat messages; createMessageData picks the concrete subclass from the message type.
 */
public abstract class UIMessageData {

    /**
     * Message kinds passed to createMessageData; only 1 and 2 produce an object.
     */
    public static final int TYPE_UNUSED_TYPE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SYSTEM_MESSAGE = 2;

    /**
     * Values for mSystemMsgType, which only matter when the message kind is TYPE_SYSTEM_MESSAGE.
     */
    public static final int SYSTEM_MESSAGE_TYPE_UNKNOWN = 0;
    public static final int SYSTEM_MESSAGE_TYPE_CREATE_GROUP = 1;
    public static final int SYSTEM_MESSAGE_TYPE_INVITE_ATTENDEE = 2;

    public static final int SYSTEM_MESSAGE_TYPE_CREATE_SHARE = 3;
    public static final int SYSTEM_MESSAGE_TYPE_LEAVE_GROUP = 4;

    public static final int SYSTEM_MESSAGE_TYPE_CANCEL_SHARE = 5;

    /**
     * Same numbers as the SYSTEM_MESSAGE_TYPE_ constants, so values from either set compare equal.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CREATE_GROUP = 1;
    public static final int TYPE_INVITE_ATTENDEE = 2;
    public static final int TYPE_CREATE_SHARE = 3;
    public static final int TYPE_LEAVE_GROUP = 4;
    public static final int TYPE_CANCEL_SHARE = 5;

    private int mId;
    private int mType;
    private int mSystemMsgType;
    private String mEditorId;
    private String mEditorName;
    private String mMsg;
    private int mTime;
    private boolean mShareCanceled;

    /**
     * Starts as NORMAL, so a message that never had a status set still reports one.
     */
    private TMessageInfo.MESSAGE_STATUS status = TMessageInfo.MESSAGE_STATUS.NORMAL;

    protected UIMessageData(int messageId, int type) {
        super();
        setId(messageId);
        setType(type);
    }

    /**
     * Returns null for TYPE_UNUSED_TYPE and for any value outside 0 to 2, so callers must check
     * the result.
     */
    public static UIMessageData createMessageData(int messageId, int type) {
        UIMessageData message = null;
        switch (type) {
            case TYPE_UNUSED_TYPE:
                break;
            case TYPE_DEFAULT:
                message = new UIDefaultMessageData(messageId, type);
                break;
            case TYPE_SYSTEM_MESSAGE:
                message = new UISystemMessageData(messageId, type);
                break;
        }
        return message;
    }

    public void setShareCanceled(boolean cancelled) {
        this.mShareCanceled = cancelled;
    }

    public boolean getShareCanceled() {
        return this.mShareCanceled;
    }

    public void setMessage(String message) {
        this.mMsg = message;
    }

    public String getMessage() {
        return this.mMsg;
    }

    /**
     * 메시지 고유번호 반환.
     *
     * @return 메시지 고유번호
     */
    public int getId() {
        return mId;
    }

    /**
     * 메시지 고유번호 설정.
     *
     * @param id
     *            id
     */
    public void setId(int id) {
        this.mId = id;
    }

    /**
     * 메시지 종류 반환.
     *
     * @return 메시지 종류
     */
    public int getType() {
        return mType;
    }

    /**
     * 메시지 종류 저장.
     *
     * @param type
     *            메시지 종류
     */
    public void setType(int type) {
        this.mType = type;
    }

    public int getSystemMessageType() {
        return mSystemMsgType;
    }

    public void setSystemMessageType(int systemMessageType) {
        mSystemMsgType = systemMessageType;
    }

    /**
     * 메시지 작성자 ID 저장 함수.
     *
     * @param editorId
     *            작성자 ID
     */
    public void setEditorId(String editorId) {
        this.mEditorId = editorId;
    }

    /**
     * 메시지 작성자 ID 반환.
     *
     * @return 작성자 ID
     */
    public String getEditorId() {
        return mEditorId;
    }

    /**
     * 메시지 작성자 이름 저장함수.
     *
     * @param editorName
     *            작성자 이름
     */
    public void setEditorName(String editorName) {
        this.mEditorName = editorName;
    }

    /**
     * 메시지 작성자 이름 반환.
     *
     * @return 작성자 이름
     */
    public String getEditorName() {
        return mEditorName;
    }

    /**
     * 메시지 작성 시간 반환.
     *
     * @return 메시지 작성 시간
     */
    public int getTime() {
        return mTime;
    }

    /**
     * 메시지 작성 시간 저장.
     *
     * @param time
     *            메시지 작성 시간
     */
    public void setTime(int time) {
        this.mTime = time;
    }

    public void setMessageStatus(TMessageInfo.MESSAGE_STATUS messageStatus) {
        this.status = messageStatus;
    }

    public TMessageInfo.MESSAGE_STATUS getMessageStatus() {
        return this.status;
    }

    /**
     * 두개의 UIMessageData를 비교하는 함수.
     *
     * @param messageData
     *            객체 UIMessageData
     * @return 똑같으면 true, 다르면 false
     */
    public boolean isEqual(UIMessageData messageData) {
        // Compares only id, kind, system kind and time, so two messages that differ only in text,
        // editor, status or share flag count as equal.
        boolean isEqual = false;
        // Throws NullPointerException when messageData is null.
        if (messageData.mId == this.mId
                && messageData.mType == this.mType
                && messageData.mSystemMsgType == this.mSystemMsgType
                && messageData.mTime == this.mTime) {
            isEqual = true;
        }
        return isEqual;
    }
}
