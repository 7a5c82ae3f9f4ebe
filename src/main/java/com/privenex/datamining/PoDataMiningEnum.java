/*
 * Holds only nested enum types, with no fields or methods. Each enum fixes the set of named values
 * for one category of data-mining event, such as push types, sharing routes, document templates or
 * account upgrade entry points.
 */
package com.privenex.datamining;

public class PoDataMiningEnum {

    public enum PoCommType {
        /**
         * Some constant names recur across enums, such as Open here and in POSAction, or
         * GroupRename here and in PoTypePush. These are distinct values of separate types and
         * never compare equal.
         */
        Open, GroupOpen, GroupCreate, GroupBeforeCreate, GroupRename, PeopleOpen, PeopleAdd, MessageOpen, MessageInput, MessageClose
    }

    public enum PoCommTypeAfter {
        ViewMessage, CreateGroup, MovePeopleTab, MovePeopleAddTab, Close
    }

    public enum PoTypePush {
        FileShare, Sync, Share, DocCast,
        AccountEmailChanged, AccountNameChanged, AccountLevelChanged, AccountWrongPasswordLock, TaskUpdate, DocCastInvite,
        ProServiceEnd, RecentDocument, Message, GroupRename, GroupLeave,
        Connection, Notice, CoworkCreate, CoworkDelete, CoworkAddAttendee, CoworkRemoveAttendee, CoworkModifyAuthority,
        CoworkAddComment, CoworkAchiveViewCount, CoworkRequestReshare, CoworkFileDelete,
        CoworkNotifySync, PolarisDocumentUndo, CouponExpireBefore, CouponExpire,
        PolarisDocumentAutoSave, PcSyncInstallNotify, Etc
    }

    public enum PoTypeSharing {
        Sharing, WebLinkEmail, WebLinkFacebook, WebLinkTwitter, WebLinkKakao, WebLinkLine, WebLinkCopy,
        Attachment, SendLink
    }

    public enum PoSharingTypeOrigin {
        SearchMy, SearchRecent, SearchSharing, FileTab, Document, Home, Others
    }

    /**
     * Unlike most enums here, these names are upper case. Enum.valueOf matches names exactly, so a
     * string must read NONE, not None.
     */
    public enum PoInflowRoute {
        NONE, OPENEDEMAIL, OPENEDAPP, SAVEASOTHERS, SAVEASMINE, NEW, CLOUD, SDCARD, LOCALBACKGROUND, PDEXPORT
    }

    public enum PoTempleteType {
        No, Empty_Word, Empty_Sheet, Empty_Slide, Empty_Text, Empty_Scan, Empty_HWP,
        Word_Invitation1, Word_Invitation2, Word_Invitation3, Word_Meeting, Word_Recipe, Word_Letter, Word_Report, Word_Resume,
        Sheet_BabyCareRecord, Sheet_Health, Sheet_BudgetPlanner1, Sheet_BudgetPlanner2, Sheet_Chart, Sheet_LoanCalculator, Sheet_TripItinerary, Sheet_Report,
        Slide_Album1, Slide_Album2, Slide_Interior, Slide_Wood, Slide_BusinessPlan, Slide_Proposal, Slide_Marketing, Slide_TravelGuide
    }

    /**
     * Constant order sets ordinal(). Adding a value anywhere but the end shifts the ordinal of
     * each constant after it, including Others.
     */
    public enum PoUpgradeAccountPath {
        Banner, AccountUpgrade, PCAAccountUpgrade, LeftMenuAccountUpgrade,
        AddCapacity, Import, ExcessDevice, PCAExcessDevice, LackCapacity,
        PCALackCapacity, EmailAutomaticPaymentFails, EmailLackCapacity, EmailEndingPremiumService, EmailEndingCoupon,
        PCAExceedCapacity, PCAWarningCapacity, PCAEndingPremiumService, Navigator, SearchDocument, LockSetting,
        UsePenEditing, SaveASEditing, DisconnectDevicePopup, PDFExport, CouponEndingPremiumService, CouponBanner
        ,NavigatorMenuAccountUpgrade
        ,PDFAnnotaionMemo, PDFAnnotaionTextMarking, PDFAnnotaionFigure, PDFAnnotaionForm
        , UpgradeInfoCard
        , Others
        }

    public enum PoPdfExportAction{
        /**
         * The trailing comma after PopupExecute is legal Java and declares no extra constant.
         */
        Execute, End, PopupOpen, PopupExecute,
    }

    public enum PoTypeSave {
        MyDocument, SDCard, CloudGoogleDrive, CloudDropbox, CloudBoxnet, CloudOneDrive, ClouduCloud, CloudWebDAV, Unknown
    }

    public enum POSAction {
        Open, Execute, AuthOpen, AuthExecute, AuthOpenFromNavigator
    }

    public enum PoDisconnectExcution {
        Disconnect, MovePayment, ExitEtc
    }

    /**
     * PopupOpen and PopupExecute also appear in PoPdfExportAction; each name is resolved within
     * its own enum.
     */
    public enum PoLocalUploadType {
        PopupOpen, PopupExecute, Upload, SettingConfig, ChangeUploadFolder
    }
}
