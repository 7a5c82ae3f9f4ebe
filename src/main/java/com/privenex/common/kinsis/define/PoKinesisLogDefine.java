/*
 * Holds only fixed strings, grouped by nested classes that act purely as namespaces: service and
 * device types, a version value, one-letter type and app-action codes, categories, actions, and a
 * large set of labels and page or popup titles, many of them dotted paths. There are no methods,
 * instances or mutable state, so no call order applies, and callers read values as
 * PoKinesisLogDefine.Group.NAME. Every value is a compile-time constant, so the Java compiler
 * copies it into each class that reads it. A changed value therefore reaches those classes only
 * when they are recompiled too.
 */
package com.privenex.common.kinsis.define;

/**
 * The nested classes are declared without static, which makes them inner classes. Their static
 * final String fields are still constant variables, so reading them needs no instance of either
 * the outer or the inner class.
 */
public class PoKinesisLogDefine {
    /**
     * SERVICE_TYPE_MEGA_STUDY begins with the text of SERVICE_TYPE_GLOBAL followed by a dot. A
     * startsWith check on "global" therefore matches both values, while equals tells them apart.
     */
    public class ServiceType {
        public static final String SERVICE_TYPE_GLOBAL = "global";
        public static final String SERVICE_TYPE_KT = "kt";
        public static final String SERVICE_TYPE_MEGA_STUDY = "global.megastudy";
    }

    /**
     * The version is kept as text, not a number, so it compares only by exact characters: "1.1"
     * does not equal "1.10". The three type codes are the single letters a, p and e, and
     * TRACKING_TYPE_EVENT_VALUE shares its letter with AppAction.END, so the letter alone does not
     * say which constant produced it.
     */
    public class TrackingType {
        public static final String TRACKING_VER_VALUE = "1.1";
        public static final String TRACKING_TYPE_ACTION_VALUE = "a";
        public static final String TRACKING_TYPE_PAGE_VALUE = "p";
        public static final String TRACKING_TYPE_EVENT_VALUE = "e";
    }

    /**
     * Device kinds are all lower case. String.equals is case-sensitive, so a value such as "Phone"
     * would not match LOG_DEVICE_TYPE_PHONE.
     */
    public class LogDeviceType {
        public static final String LOG_DEVICE_TYPE_PHONE = "phone";
        public static final String LOG_DEVICE_TYPE_TABLET = "tablet";
        public static final String LOG_DEVICE_TYPE_WEB = "web";
        public static final String LOG_DEVICE_TYPE_PC = "pc";
        public static final String LOG_DEVICE_TYPE_MAC = "mac";
    }

    /**
     * SETTING and SHARE_SELECT_FILED both hold "setting", so the two constants are interchangeable
     * wherever they are compared or used as a key. Keys are exact text, and they mix cases, such
     * as "filesize" next to "savePath".
     */
    public class CustomObjField {
        public static final String SETTING = "setting";
        public static final String FILE_SIZE = "filesize";
        public static final String SAVE_PATH = "savePath";
        public static final String DIRECT_LOGIN = "start";
        public static final String NO_RELOAD = "noReload";
        public static final String IS_FREE_ONCE = "isFreeOnce";

        public static final String SHARE_SELECT_FILED = "setting";
    }

    /**
     * Several titles here also appear in other groups. INVITE_USER_MENU, ATTACHTO, SHARE and
     * LINK_SEND equal the ShareEventLabel constants of the same names, and PC_OFFICE_INSTALL
     * equals FileViewTitle.PCOFFICE_INSTALL, so a received value does not by itself show which
     * group it came from.
     */
    public class ShareSettingTitle {


        public static final String LINK_ROLE_SETTING = "LinkRoleSetting";

        public static final String SHARE_MAIN_MEUN = "Menu";
        public static final String INVITE_USER_MENU = "InviteUserMenu";
        public static final String ATTACHTO = "AttachTo";
        public static final String SHARE = "Share";
        public static final String LINK_SEND = "LinkSend";
        public static final String NOTI_OVER_SHARE_DOC = "NotiOverShareDoc";
        public static final String SHAREINFO = "ShareInfo";
        public static final String MENU_ATTACH_FILE = "MenuAttachFile";
        public static final String PC_OFFICE_INSTALL = "PCOfficeInstall";

        //작업 결과 - 탭투 링크 공유(드라이브)
        public static final String FAIL_PARTIAL_CREATE_LINK = "FailCreateLink2";
        /**
         * The full and partial link failures differ only in their trailing digit, 1 and 2. The two
         * NotiPODDoc values below follow the same 1 and 2 numbering.
         */
        public static final String FAIL_CREATE_LINK = "FailCreateLink1";
        //작업 결과 - 탭투 링크 공유(타스토리지)
        public static final String FAIL_UPLOAD_CREATE_LINK = "NotiPODDoc2";
        public static final String FAIL_OTHER_STORAGE_CREATE_LINK = "NotiPODDoc1";
    }

    /**
     * AD_DELETE is the path "Cell.1", and AD_DELETE_CLICK and AD_DELETE_CLOSE append ".Payment"
     * and ".Close" to it, the same suffixes the card and banner groups use. AD_USER and PV_USER
     * hold the same strings as EventAction.ADVERTISEMENT and EventAction.AD_PAGEVIEW.
     */
    public class ADEventLabel {
        public static final String AD_USER = "AD";
        public static final String PV_USER = "PV";
        public static final String AD_CLOSE = "AD.Close";
        public static final String AD_DELETE = "Cell.1";
        public static final String AD_DELETE_CLICK = "Cell.1.Payment";
        public static final String AD_DELETE_CLOSE = "Cell.1.Close";
        public static final String CLOSE = "Close";
        public static final String RESPONSE = "Response";
        public static final String UPDATE_OK = "Update.Ok";
        public static final String UPDATE_FAIL = "Update.Fail";
        public static final String REFRESH_REQUEST = "RefreshRequest";
        public static final String CREATE_REQUEST = "CreateRequest";
        public static final String RUN = "AD.Run";

    }

    /**
     * USER_AGREE starts in lower case, while DocumentPage.USER_AGREE is "UserAgreement", so the
     * two never compare equal even though they share a constant name.
     */
    public class FindAccountTitle {
        public static final String USER_AGREE ="userAgree";
        public static final String ACCOUNT_LIST ="AccountList";
        public static final String	BLACK_LIST ="BlankList";
    }

    /**
     * FIND_ACCOUNT and LOGIN hold the same strings as DocumentPage.FIND_ACCOUNT and
     * LoginEventLabel.LOGIN, so comparing against either group's constant gives the same result.
     */
    public class FindAccountEventLabel {
        public static final String FIND_ACCOUNT = "FindAccount";
        public static final String LOGIN = "Login";
        public static final String USE_EMAIL = "UsedEmail";
    }


    /**
     * These are three labels, for registering, connecting and deleting one cloud storage. The
     * Tip.10 values in HomeCardEvnetLabel cover the register and connect steps with different
     * strings, so they never equal these.
     */
    public class HomeCardAmazonEventLabel {
        public static final String AMZON_REGIST = "AmazonCloudRegist";
        public static final String AMZON_CONNECT = "AmazonCloudConnect";
        public static final String AMZON_DELETE = "AmazonCloudDelete";
    }

    /**
     * Every label here starts with "LeftMenu.". LEFTMENU_CLOUD alone ends with the dot itself, so
     * appending a bare storage name completes it: LEFTMENU_CLOUD + CloudStorage.WEB_DAV gives
     * "LeftMenu.Cloud.WebDAV".
     */
    public class NaviStorageEventLabel {
        public static final String LEFTMENU_HOME = "LeftMenu.Home";
        public static final String LEFTMENU_RECENT = "LeftMenu.RecentDocument";
        public static final String LEFTMENU_IMPORT = "LeftMenu.ImportantDocument";
        public static final String LEFTMENU_SHARE = "LeftMenu.ShareDocument";
        public static final String LEFTMENU_POLARISDRIVE = "LeftMenu.MyPolarisDrive";

        /**
         * The tail words do not always match FileBrowserDocTitle. Internal storage is
         * "DeviceStorage" here but "InternalStorage" there, so stripping the prefix does not turn
         * one group's value into the other's.
         */
        public static final String LEFTMENU_DEVICESTORAGE = "LeftMenu.DeviceStorage";
        public static final String LEFTMENU_SDACRD = "LeftMenu.SDCard";
        public static final String LEFTMENU_USB = "LeftMenu.USB";

        public static final String LEFTMENU_CLOUD = "LeftMenu.Cloud.";
    }

    /**
     * PDF_CONVERSION starts with a lower-case letter, while DocumentPage.PDF_CONVERSION is
     * "PdfConversion". Because equals is case-sensitive, these are two different values.
     */
    public class PdfConvertTitle {
        public static final String PDF_CONVERSION = "pdfConversion";
        public static final String POPUP = "Popup";
        public static final String PDF = "pdf";
        public static final String CONVERT = "Convert";
        public static final String ALARM = "Alarm";
    }

    /**
     * Only PAYMENT carries a page prefix. It is DocumentPage.PDF_TO_OFFICE_DOC_UPGRADE followed by
     * ".Payment", while the other labels are bare words shared with groups such as EventLabel.
     */
    public class PdfToOfficeEventLabel {
        public static final String PAYMENT = "PDFToOfficeDocUpgrade.Payment";
        public static final String LATER = "Later";
        public static final String CONTACT = "Contact";
        public static final String FREEONCE = "FreeOnce";
        public static final String CLOSE = "Close";
        public static final String CANCEL = "Cancel";
        public static final String ACCOUNT_REGIST = "AccountRegist";
        public static final String REGIST = "Regist";

    }

    /**
     * These are single words with no dotted prefix. OVERFLOW_MENU_INSTALLPC holds the same string
     * as InstallPcOfficeTitle.INSTALL_PCOFFICE and DocumentPage.INSTALL_PCOFFICE.
     */
    public class OverflowMenuEventLabel {
        public static final String OVERFLOW_MENU_SETTING = "Setting";
        public static final String OVERFLOW_MENU_SORT = "Sort";
        public static final String OVERFLOW_MENU_NEWFOLDER = "NewFoler";
        public static final String OVERFLOW_MENU_AUTOUPLOAD = "OnAutoUpload";
        public static final String OVERFLOW_MENU_INSTALLPC = "InstallPCOffice";

    }

    /**
     * All four ACCESS constants hold "Access", both LATER constants hold "Later", and both DENLY
     * constants hold the same word. The label therefore names only the button and cannot tell the
     * dialogs apart, whereas PermissionDocTitle gives each dialog its own distinct title.
     */
    public class PermissionEventLable {

        public static final String PERMISSION_SYSTEM_DLG_ACCESS = "Access";
        public static final String PERMISSION_SYSTEM_DLG_DENLY = "Denly";

        public static final String PERMISSION_CUSTOM_DLG_ACCESS = "Access";
        public static final String PERMISSION_CUSTOM_DLG_LATER = "Later";

        public static final String PERMISSION_SYSTEM_REDEMAND_DLG_ACCESS = "Access";
        public static final String PERMISSION_SYSTEM_REDEMAND_DLG_DENLY = "Denly";

        public static final String PERMISSION_CUSTOM_REDEMAND_DLG_ACCESS = "Access";
        public static final String PERMISSION_CUSTOM_REDEMAND_DLG_LATER = "Later";

        /**
         * The value ends with the same "SavePermission5" text that
         * PermissionDocTitle.PERMISSION_SAVE_SNACK_BAR holds on its own.
         */
        public static final String PERMISSION_SAVE_SNACK_BAR = "OK SankBar.SavePermission5";
    }

    /**
     * There are two numbered series, ContactPermission for the LOGIN constants and SavePermission
     * for the SAVE constants. In each, the digit follows the constant order: SYSTEM_DLG is 1,
     * CUSTOM_DLG is 2, SYSTEM_REDEMAND_DLG is 3 and CUSTOM_REDEMAND_DLG is 4. SavePermission5
     * extends only the save series.
     */
    public class PermissionDocTitle {
        public static final String PERMISSION_LOGIN_SYSTEM_DLG = "ContactPermission1";
        public static final String PERMISSION_LOGIN_CUSTOM_DLG = "ContactPermission2";
        public static final String PERMISSION_LOGIN_SYSTEM_REDEMAND_DLG = "ContactPermission3";
        public static final String PERMISSION_LOGIN_CUSTOM_REDEMAND_DLG = "ContactPermission4";
        public static final String PERMISSION_SAVE_SYSTEM_DLG = "SavePermission1";
        public static final String PERMISSION_SAVE_CUSTOM_DLG = "SavePermission2";
        public static final String PERMISSION_SAVE_SYSTEM_REDEMAND_DLG = "SavePermission3";
        public static final String PERMISSION_SAVE_CUSTOM_REDEMAND_DLG = "SavePermission4";
        public static final String PERMISSION_SAVE_SNACK_BAR = "SavePermission5";
    }

    /**
     * The four PDF entries use the prefix "InlineMenu.", which is EventAction.INLINE_POPUP plus a
     * dot. The editing entries are bare words, so only the PDF entries carry their menu name
     * inside the label.
     */
    public class InlineMenuEventLable {
        public static final String INLINE_MENU_INLINE_PDF = "InlineMenu.PDFMenu";
        public static final String INLINE_MENU_ANNOTATION_ATTRIBUTES = "InlineMenu.PDFMenuSetting";
        public static final String INLINE_MENU_ANNOTATION_NOTE = "InlineMenu.PDFMenuNote";
        public static final String INLINE_MENU_ANNOTATION_DELETE = "InlineMenu.PDFMenuDelete";
        public static final String INLINE_MENU_CUT = "Cut";
        public static final String INLINE_MENU_COPY = "Copy";
        public static final String INLINE_MENU_PASTE = "Paste";
        public static final String INLINE_MENU_SELECTALL = "SelectAll";
        public static final String INLINE_MENU_RUN_HYPERLINK = "HyperlinkOpen";
        public static final String INLINE_MENU_EDIT_HYPERLINK = "HyperlinkEdit";
        public static final String INLINE_MENU_REMOVE_HYPERLINK = "HyperlinkRemove";
        public static final String INLINE_MENU_FORMAT_PASTE = "FormatPaste";
        public static final String INLINE_MENU_FORMAT_COPY = "FormatCopy";
        public static final String INLINE_MENU_TRASLATE = "Translate";

    }

    /**
     * The two values differ only in an On or Off prefix on the same word, the same pattern
     * AutoUpLoadLabel uses.
     */
    public class FileViewEventLabel {
        public static final String ONSTART = "OnStar";
        public static final String OFFSTART = "OffStar";
    }

    /**
     * Its text is the tail of PaymentEventLabel.DOC_PDF_EXPORT, "LeftMenu.PDFExport", without the
     * prefix.
     */
    public class SaveAsTitle {
        public static final String PDF_EXPORT = "PDFExport";

    }

    /**
     * VIEW_MODE and EDIT_MODE equal RibbonEventLabel.VIEW and EventAction.EDIT, and
     * PCOFFICE_INSTALL equals ShareSettingTitle.PC_OFFICE_INSTALL.
     */
    public class FileViewTitle {
        public static final String VIEW_MODE = "View";
        public static final String EDIT_MODE = "Edit";
        public static final String NEW_EDIT = "NewEdit";
        public static final String PCOFFICE_INSTALL = "PCOfficeInstall";
    }

    /**
     * The value is EventAction.TIP, a dot, and the same PCOfficeInstall text used by
     * FileViewTitle.PCOFFICE_INSTALL.
     */
    public class ToolTipEventLabel {
        public static final String TIP_PCOFFICEINSTALL = "Tip.PCOfficeInstall";
    }

    /**
     * Tooltip labels come in two families, "ToolTip." and "AutoToolTip.". Each is followed by one
     * of the words held in MenuTitle's DEVICEINFO constants. For example, EventAction.AUTO_TOOLTIP
     * + "." + MenuTitle.DEVICEINFO_NOPC equals AUTOTOOLTIP_NOPC.
     */
    public class MenuEventLabel {
        public static final String INDUCE_LOGIN = "LeftMenu.Login";
        public static final String TOOLTIP_GUEST = "ToolTip.Guest";
        public static final String TOOLTIP_PC_EXIST = "ToolTip.PCExist";
        public static final String TOOLTIP_NOPC = "ToolTip.PCNoExist";
        public static final String AUTOTOOLTIP_GUEST = "AutoToolTip.Guest";
        public static final String AUTOTOOLTIP_PC_EXIST = "AutoToolTip.PCExist";
        public static final String AUTOTOOLTIP_NOPC = "AutoToolTip.PCNoExist";
    }

    /**
     * DOC_CLOSE is "End", the same text as EventAction.END. The four conversion labels start with
     * a lower-case "pdfTo" followed by the target kind.
     */
    public class DocEventLabel {
        public static final String DOC_CLOSE = "End";
        public static final String PDF_TO_SHEET = "pdfToSheet";
        public static final String PDF_TO_WORD ="pdfToWord";
        public static final String PDF_TO_HWP ="pdfToHwp";
        public static final String PDF_TO_SLIDE ="pdfToSlide";
    }

    /**
     * These are plain words with no prefix. INDUCE_CLOSE holds the same string as EventLabel.CLOSE
     * and CloudImport.CLOSE.
     */
    public class InduceEventLabel {
        public static final String INDUCE_REVIEW = "Review";
        public static final String INDUCE_CLICK_URL = "ClickURL";
        public static final String INDUCE_SEND_URL = "SendURL";
        public static final String INDUCE_CLOSE = "Close";
    }

    /**
     * The two sync values are distinct words, so a received label maps back to exactly one of
     * GENERAL_SYNC_ALWAYS and GENERAL_SYNC_WIFI.
     */
    public class SettingEventLabel {
        public static final String SWAP_LOGIN = "SettingLogin";

        public static final String GENERAL_SYNC_ALWAYS = "Always";
        public static final String GENERAL_SYNC_WIFI = "OnlyWiFi";
    }

    /**
     * BODY is all upper case while the other labels are mixed case. It therefore does not equal
     * "Body" spelled elsewhere, such as the first part of PaymentEventLabel.SEARCH_BODY_PAYMENT.
     */
    public class SearchEventLabel {
        public static final String TOTAL = "Total";
        public static final String FILENAME = "FileName";
        public static final String BODY = "BODY";
        public static final String PODRIVE_DOC_CLICK = "MyPO";
        public static final String LOCAL_DOC_CLICK = "Inner";
    }

    /**
     * Titles are dotted paths under "CapacityOver.". CAPACITY_OVER_NEW_DOC and
     * OFFLINE_CAPACITY_OVER_NEW_DOC hold the same string, so the two new-document cases produce
     * one identical title.
     */
    public class UseagePopupDocTilte {
        public static final String CAPACITY_OVER_USE_EDIT = "CapacityOver.ChangeEditMode.Us";
        public static final String CAPACITY_OVER_NEW_DOC = "CapacityOver.NewDoc.UsageOver";
        public static final String CAPACITYOVER_TIMEOVER = "CapacityOver.Offline.TimeOver";
        public static final String CAPACITYOVER_TIMEOVER_USAGEOVER = "CapacityOver.Offline.TimeOver.UsageOver";
        public static final String OFFLINE_CAPACITY_OVER_NEW_DOC = "CapacityOver.NewDoc.UsageOver";
        /**
         * This title is UsageBannerPopUpEventLabel.OFFLINE_CHANGE_EDIT_MODE with "CapacityOver."
         * put in front and ".Payment" taken off the end.
         */
        public static final String OFFLINE_CAPACITY_OVER_USE_EDIT = "CapacityOver.Offline.ChangeEditMode.UsageOver";
    }

    /**
     * HOME and SEARCH equal RibbonEventLabel.HOME and RibbonEventLabel.SEARCH. RECENT, SHARE,
     * IMPORTANT_DOCUMENT and USB are the tails of the NaviStorageEventLabel values once
     * "LeftMenu." is removed.
     */
    public class FileBrowserDocTitle {
        public static final String HOME = "Home";
        public static final String IMPORTANT_DOCUMENT = "ImportantDocument";
        public static final String RECENT = "RecentDocument";
        public static final String SEARCH = "Search";
        public static final String CLOUD_IMPORT = "CloudImport";
        public static final String SHARE = "ShareDocument";
        public static final String MY_POLARIS_DEVICE = "MyPolarisDrive";
        public static final String INTERNAL_STORAGE = "InternalStorage";
        public static final String EXTERNAL_SDCARD = "ExternalSDCard";
        public static final String USB = "USB";
        public static final String CREATE_FOLDER = "CreateFolder";
        public static final String OVERFLOW_MENU = "OverFlowMenu";

    }

    /**
     * There is one title per document kind. The three words are distinct, so each title maps back
     * to exactly one kind.
     */
    public class TemplateDocTitle {
        public static final String WORD = "Word";
        public static final String SHEET = "Sheet";
        public static final String SLIDE = "Slide";

    }

    /**
     * The two payment labels are keyed by a usage threshold of 90 or 100. Neither equals the
     * "UsageOver.Payment" value in UsageBannerPopUpEventLabel.
     */
    public class UseagePouupEventLabel {
        public static final String USEAGE_OVER_90 = "UsageOver90Payment";
        public static final String USEAGE_OVER = "UsageOver100.Payment";
    }

    /**
     * Each card has a display label and a click label. For paid cards the click label is the
     * display label plus ".Payment", as with Card.2 and Card.2.Payment. For the others both
     * constants hold the same string, as with Card.1, so a display and a click yield one identical
     * label.
     */
    public class HomeCardEvnetLabel {
        public static final String INSTALL_PC_OFFICE = "Card.1";
        public static final String INSTALL_PC_OFFICE_CLICK = "Card.1";
        public static final String INDUCE_PAYMENT_USAGE = "Card.2";
        public static final String INDUCE_PAYMENT_USAGE_CLICK = "Card.2.Payment";
        public static final String INDUCE_PAYMENT_UNLIMITED_DEVICE_COUNT = "Card.3";
        public static final String INDUCE_PAYMENT_UNLIMITED_DEVICE_COUNT_CLICK = "Card.3.Payment";
        public static final String INDUCE_PAYMENT_PDF_EXPORT = "Card.4 ";
        public static final String INDUCE_PAYMENT_PDF_EXPORT_CLICK = "Card.4.Payment";
        public static final String INDUCE_PAYMENT_PDF_ANNOTATION = "Card.5 ";
        public static final String INDUCE_PAYMENT_PDF_ANNOTATION_CLICK = "Card.5.Payment";
        public static final String INTRODUCE_ANOTHER_CLOUD = "Card.6";
        public static final String INTRODUCE_ANOTHER_CLOUD_CLICK = "Card.6";
        public static final String FOURTY_MILLION_INSTALL = "Card.9";
        public static final String FOURTY_MILLION_INSTALL_CLICK = "Card.9.Payment";
        /**
         * This value stands alone, with no display counterpart, and already ends in ".Payment".
         */
        public static final String OFFLINE_USEAGEOVER = "Card.Offline.UsageOver.Payment";
        public static final String INDUCE_NAVER = "Card.7";
        public static final String INDUCE_NAVER_CLICK = "Card.7";
        public static final String COMMON_DOC_PC_EDIT = "Card.10";
        public static final String COMMON_DOC_PC_EDIT_CLICK = "Card.10";
        public static final String COMMON_DOC_EDIT_INF0 = "Card.11";
        public static final String COMMON_DOC_EDIT_INF0_CLICK = "Card.11";
        public static final String HWP_EDIT = "Card.8";
        public static final String HWP_EDIT_CLICK = "Card.8";
        public static final String PROMOTION = "Card.15";
        public static final String PROMOTION_CLICK = "Card.15.Payment";
        /**
         * From here on, values use the prefix "Tip.", which is EventAction.TIP plus a dot. Tips 5,
         * 6 and 2 each have three forms: the bare tip, a click constant equal to it, and a
         * ".Payment" variant.
         */
        public static final String EXPIRED_PREMIUM = "Tip.5";
        public static final String EXPIRED_PREMIUM_CLICK = "Tip.5";
        public static final String EXPIRED_PREMIUM_CLICK_PAYMENT = "Tip.5.Payment";
        public static final String EXPIRED_COUPON = "Tip.6";
        public static final String EXPIRED_COUPON_CLICK = "Tip.6";
        public static final String EXPIRED_COUPON_CLICK_PAYMENT = "Tip.6.Payment";
        public static final String USEAGE_OVER = "Tip.2";
        public static final String USEAGE_OVER_CLICK = "Tip.2";
        public static final String USEAGE_OVER_CLICK_PAYMENT = "Tip.2.Payment";
        public static final String OFFLINE_TIMEOVER_USERAGEOVER = "Tip.1";
        public static final String OFFLINE_TIMEOVER_USERAGEOVER_CLICK = "Tip.1";
        public static final String TIMEOVER = "Tip.4";
        public static final String TIMEOVER_CLICK = "Tip.4";
        public static final String USAGE_OVER_90 = "Tip.3";
        public static final String USAGE_OVER_90_CLICK = "Tip.3";
        /**
         * This tip has no click constant, unlike its neighbours.
         */
        public static final String NETWORK_OFF = "Tip.7";
        public static final String AUTH_EMAIL = "Tip.8";
        public static final String AUTH_EMAIL_CLICK = "Tip.8";
        public static final String SET_PASSWORD = "Tip.9";
        public static final String SET_PASSWORD_CLICK = "Tip.9";
        /**
         * The Tip.10 constants add the suffixes ".Regist" and ".Connect" for two steps. The
         * register click constant is the bare "Tip.10", equal to the card value, so a click on it
         * cannot be told apart from a display of it.
         */
        public static final String AMAZON_CLOUD_CARD = "Tip.10";
        public static final String AMAZON_CLOUD_REGIST = "Tip.10.Regist";
        public static final String AMAZON_CLOUD_CONNECT = "Tip.10.Connect";
        public static final String AMAZON_CLOUD_REGIST_CLICK = "Tip.10";
        /**
         * Tips 11 and 12 each pair a bare tip with a ".Payment" label and have no separate click
         * constant.
         */
        public static final String PRO_SERVICE = "Tip.11";
        public static final String PRO_SERVICE_PAYMENT = "Tip.11.Payment";
        public static final String SMART_SERVICE = "Tip.12";
        public static final String SMART_SERVICE_PAYMENT = "Tip.12.Payment";

    }

    /**
     * Every value ends in ".Payment". OFFLINE_TIMEOVER_USAGEOVER and TIMEOVER_USAGEOVER_PAYMENT
     * hold the same string, so either name produces one identical label.
     */
    public class UsageBannerPopUpEventLabel {
        public static final String NEWDOC_USAGEOVER_PAYMENT = "NewDoc.UsageOver.Payment";
        public static final String CHANGE_EDIT_MODE_USAGE_OVER = "ChangeEditMode.UsageOver.Payment";
        public static final String OFFLINE_CHANGE_EDIT_MODE = "Offline.ChangeEditMode.UsageOver.Payment";
        public static final String OFFLINE_TIMEOVER = "Offline.TimeOver.Payment";
        public static final String OFFLINE_TIMEOVER_USAGEOVER = "Offline.TimeOver.UsageOver.Payment";
        public static final String OFFLINE_USERAGE_OVER = "Offline.UsageOver.Payment";
        public static final String USEAGEWARING = "UsageWaring.Payment";
        public static final String USAGEOVER = "UsageOver.Payment";
        public static final String TIMEOVER_USAGEOVER_PAYMENT = "Offline.TimeOver.UsageOver.Payment";

    }

    /**
     * The three values are distinct, so a received value maps back to one location. PODRIVE is a
     * two-letter code, while the others are whole words.
     */
    public class SaveCustomSavePath {
        public static final String PODRIVE = "PO";
        public static final String LOCALSTORAGE = "LocalStorage";
        public static final String CACHE = "Cache";
    }

    /**
     * Banners are numbered 1, 2, 3, 4 and 8. Each has a bare label plus ".Close", and then either
     * ".Run" for banners 1 and 3 or ".Payment" for 2, 4 and 8. Banner 4, for example, gives
     * Banner.4, Banner.4.Close and Banner.4.Payment.
     */
    public class BannerEventLabel {
        public static final String OFFLINE_TIMEOVER_USAGEOVER = "Banner.1";
        public static final String OFFLINE_TIMEOVER_USAGEOVER_CLOSE = "Banner.1.Close";
        public static final String OFFLINE_TIMEOVER_USAGEOVER_EXECUTE = "Banner.1.Run";

        public static final String USAGEOVER = "Banner.2";
        public static final String USAGEOVER_EXECUTE_CLOSE = "Banner.2.Close";
        public static final String USAGEOVER_EXECUTE_PAYMENT = "Banner.2.Payment";

        public static final String OFFLINE_TIMEOVER = "Banner.3";
        public static final String OFFLINE_TIMEOVER_CLOSE = "Banner.3.Close";
        public static final String OFFLINE_TIMEOVER_EXECUTE = "Banner.3.Run";

        public static final String USEAGEWARING = "Banner.4";
        public static final String USEAGEWARING_CLOSE = "Banner.4.Close";
        public static final String USEAGEWARING_EXECUTE = "Banner.4.Payment";

        public static final String AD_FREE = "Banner.8";
        public static final String AD_FREE_CLOSE = "Banner.8.Close";
        public static final String AD_FREE_CLICK = "Banner.8.Payment";

    }

    /**
     * These are pieces, not whole labels: the head and body pieces end with a dot, and the click
     * pieces start with one. With an identifier 2, BANNER_HEAD_LABEL + BANNER_BODY_EXTEND_LABEL +
     * "2" + BANNER_CLICK_RUN_LABEL is "OSS.Banner.Expand.2.Run". An identifier that itself ended
     * in a dot would leave two dots before the click piece.
     */
    public class OSSBannerEventLabel {
        public static final String BANNER_HEAD_LABEL = "OSS.Banner.";
        public static final String BANNER_BODY_NORMAL_LABEL = "Normal.";
        public static final String BANNER_BODY_EXTEND_LABEL = "Expand.";
        public static final String BANNER_CLICK_RUN_LABEL = ".Run";
        public static final String BANNER_CLICK_CLOSE_LABEL = ".Close";
    }

    /**
     * Tab names are single words. HOME, SEARCH and VIEW equal FileBrowserDocTitle.HOME,
     * FileBrowserDocTitle.SEARCH and FileViewTitle.VIEW_MODE respectively.
     */
    public class RibbonEventLabel {
        public static final String HOME = "Home";
        public static final String SEARCH = "Search";
        public static final String READ = "Read";
        public static final String VIEW = "View";
        public static final String PEN = "Pen";
        public static final String MATHEMATICS = "Mathematics";
        public static final String MEMO = "Memo";
        public static final String VIEWSLIDE = "ViewSlide";
        public static final String SLIDESHOW = "SlideShow";
        public static final String VIEW_TRANSITION = "ViewTransition";
        public static final String VIEW_SETTING = "ViewSetting";
        public static final String INSERT = "Insert";
        public static final String DATA = "Data";
        public static final String LAYOUT = "Layout";
        public static final String REVIEW = "Review";
        public static final String SHEET_MANAGER = "SheetManager";
    }

    /**
     * Names keep their exact mixed case, as in "WebDAV", and contain no dots. That lets any of
     * them follow NaviStorageEventLabel.LEFTMENU_CLOUD as a single final segment.
     */
    public class CloudStorage {
        public static final String GOOGLE_DRIVE = "GoogleDrive";
        public static final String DROPBOX = "DropBox";
        public static final String SUGARSYNC = "SugarSync";
        public static final String BOXNET = "BoxNet";
        public static final String ONE_DRIVE = "OneDrive";
        public static final String UCLOUD = "uCloud";
        public static final String WEB_DAV = "WebDAV";
        public static final String Amazon = "AmazonCloudDrive";
    }

    /**
     * The codes s, e, p and r are distinct within this group. However, "e" and "p" also equal
     * TrackingType.TRACKING_TYPE_EVENT_VALUE and TRACKING_TYPE_PAGE_VALUE. EventAction has word
     * constants with the same four names, START, END, PAUSE and RESUME, holding full words
     * instead.
     */
    public class AppAction {
        public static final String START = "s";
        public static final String END = "e";
        public static final String PAUSE = "p";
        public static final String RESUME = "r";
    }

    /**
     * SYSTEM equals EventCategory.SYSTEM, so a "System" value matches a constant in both groups.
     */
    public class AppCategory {
        public static final String SYSTEM = "System";
        public static final String EXTERNAL_APP = "ExternalApp";
        public static final String PUSH = "Push";
    }

    /**
     * Case differs across values: ACTIVITY and SYSTEM are capitalized words, while UX and
     * DEV_CUSTOM are the lower-case "ux" and "dd". Matching with equals needs the exact case.
     */
    public class EventCategory {
        public static final String ACTIVITY = "Activity";
        public static final String SYSTEM = "System";
        public static final String UX = "ux";
        public static final String DEV_CUSTOM = "dd";
    }

    /**
     * CLICK is the two-letter "cl", unlike EventLabel.CLICK, which is "Click", and EXPORT is lower
     * case. The word forms in other groups therefore do not equal these two.
     */
    public class EventAction {
        //1depth
        public static final String AUTO_TOOLTIP = "AutoToolTip";
        public static final String BANNER = "Banner";
        public static final String CARD = "Card";
        public static final String CELL = "Cell";
        public static final String ICON = "Icon";
        public static final String TIP = "Tip";
        public static final String INLINE_POPUP = "InlineMenu";
        public static final String SETTING = "Setting";



        /**
         * This is also the first segment of ADEventLabel.UPDATE_OK and UPDATE_FAIL, which add
         * ".Ok" and ".Fail".
         */
        public static final String UPDATE = "Update";

        public static final String TOAST = "Toast";
        public static final String SNACKBAR = "SnackBar";
        public static final String REGIST = "Regist";
        public static final String PAYMENT = "Payment";
        public static final String SAVE = "Save";
        public static final String END = "End";
        public static final String START = "Start";

        public static final String TOOLTIP = "ToolTip";

        //old style
        public static final String RESUME = "Resume";
        public static final String PAUSE = "Pause";
        public static final String EDIT = "Edit";

        //AD
        public static final String ADVERTISEMENT = "AD";
        public static final String AD_PAGEVIEW = "PV";

        public static final String CLICK = "cl";
        public static final String MAIL = "Mail";
        public static final String EXPORT = "export";
    }

    /**
     * PAYMENT_ and PAYMENT hold the same "Payment" string, as do
     * PaymentEventLabel.EXPIRED_PREMIUM, PaymentEventLabel.NAVI_PREMIUM_INFO and
     * SettingDocTitle.PAYMENT. A comparison against any one of them matches all of them.
     */
    public class EventLabel {
        public static final String PAYMENT_ = "Payment";

        public static final String CLOSE = "Close";
        public static final String OK = "OK";

        public static final String REVIEW = "Review";
        public static final String SEARCH = "Search";

        public static final String LOGIN = "Login";
        public static final String LOGOUT = "Logout";
        public static final String REGIST = "Regist";
        public static final String PAYMENT = "Payment";
        public static final String DELETE = "Delete";
        public static final String CONTINUE = "Continue";
        public static final String SAVE = "Save";
        public static final String SUCCESS = "Success";
        public static final String FAIL= "Fail";
        public static final String REQUEST = "Request";
        public static final String Install = "Install";

        /**
         * PaymentEventLabel.SAVE_AS_CLOUD and SAVE_AS_PAYMENT extend LEFTMENU_SAVEAS with ".Cloud"
         * and ".Payment", so the save-as value is the shared first part of three labels.
         */
        public static final String LEFTMENU_SAVE = "LeftMenu.Save";
        public static final String LEFTMENU_SAVEAS = "LeftMenu.SaveAs";


        public static final String ADDRESS_BOOK_DEVICE = "Device";
        public static final String PC_INSTALL_SET_PW = "SetPassword";


        public static final String CHANGE_EDIT_MODE = "ChangeEditMode";
        public static final String CHANGE_VIEW_MODE = "ChangeViewMode";
        public static final String USE_EDIT = "UseEdit";
        public static final String DISCONNECT = "Disconnect";

        public static final String CANCEL = "Cancel";
        public static final String LATER = "Later";
        /**
         * This holds the same string as PaymentEventLabel.SMART_SERVICE_PAYMENT, so the two
         * constants are interchangeable.
         */
        public static final String NAVI_PAYMENT = "SmartService.Payment";

        public static final String INVITE_USER = "InviteUser";
        public static final String SUCCESS_SEND_MAIL = "SuccessSendMail";
        public static final String SUGGEST = "Suggest";
        public static final String CLICK = "Click";
        public static final String PAYMENT_1_MONTH = "Payment.1MONTH";
        public static final String PAYMENT_1_YEAR = " Payment.1YEAR";

    }

    /**
     * Most values are dotted paths that name a feature before the action. The Pen entries share
     * the prefix RibbonEventLabel.PEN plus a dot, for example "Pen.Ruler".
     */
    public class PaymentEventLabel {
        public static final String CLOUD_IMPOT = "CloudImportHelp";
        public static final String DOC_PDF_EXPORT = "LeftMenu.PDFExport";
        public static final String PDF_FIGURE = "PDFAnnotaion.Figure";
        public static final String PDF_TEXTMARKING = "PDFAnnotaion.TextMarking";
        public static final String PDFANNOTAION_TEXTBOX = "PDFAnnotaion.TextBox";
        public static final String BRUSH = "Brush";
        public static final String PEN_INK = "Pen.Color";
        public static final String PEN_RULER = "Pen.Ruler";
        public static final String PEN_HIGHLIGHTER = "Pen.Highlighter";
        public static final String PEN_SIZE = "Pen.Size";
        public static final String PASSCODE = "Passcode";
        public static final String SAVE_AS_CLOUD = "LeftMenu.SaveAs.Cloud";
        public static final String SAVE_AS_PAYMENT = "LeftMenu.SaveAs.Payment";
        public static final String PDF_ANNOTAION_MEMO = "PDFAnnotation.Memo";
        public static final String PDF_ANNOTAION_TEXT_MARKING = "PDFAnnotation.TextMarking";
        public static final String PDF_ANNOTAION_FIGURE = "PDFAnnotation.Figure";
        public static final String PDF_ANNOTAION_LINEDRAW = "PDFAnnotation.LineDraw";

        /**
         * This is PaymentTitle.COUPON_EXPIRE followed by ".Payment".
         */
        public static final String COUPON_EXPIRE="CouponExpire.Payment";
        public static final String RIGHT_PAYMENT="RightMenu.Payment";
        public static final String EXPIRED_PREMIUM="Payment";
        public static final String NAVI_PREMIUM_INFO="Payment";
        public static final String EXCESSDEVICE_PAYMENT="ExcessDevice.Payment";
        public static final String PRO_SERVICE_PAYMENT="ProService.Payment";
        public static final String SMART_SERVICE_PAYMENT="SmartService.Payment";

        /**
         * This shares the "CapacityOver." first segment with the UseagePopupDocTilte titles but
         * ends in ".Payment" instead of a further path.
         */
        public static final String CAPACITY_OVER="CapacityOver.Payment";
        public static final String UPGRADEINFO_CARD="UpgradeInfoCard.Payment";

        public static final String SEARCH_BODY_PAYMENT ="Body.Payment";

    }

    /**
     * PCOFFICE_TOOLTIP is the only value here that no MenuEventLabel tooltip label ends with.
     */
    public class MenuTitle {
        public static final String DEVICEINFO_GUEST = "Guest";
        public static final String DEVICEINFO_PCEXIST = "PCExist";
        public static final String DEVICEINFO_NOPC = "PCNoExist";
        public static final String PCOFFICE_TOOLTIP = "PCOfficeToolTip";
    }

    /**
     * Many labels share strings. EXIST_DEVICE_LOGIN, LOGIN and HISTORY_POPUP_LOGIN are all
     * "Login", the two REGIST constants are "Regist", and DIRECT_LOGIN_START and
     * SNS_INTEGRATE_START are "Start". The label alone therefore names the button, not the screen.
     */
    public class LoginEventLabel {
        public static final String EXIST_DEVICE_REGIST = "Regist";
        public static final String EXIST_DEVICE_LOGIN = "Login";
        //스비칭 관련
        public static final String FACEBOOK_LOGIN = "Facebook";
        public static final String GOOGLE_LOGIN = "Google";
        /**
         * This is the word "Later", equal to EventLabel.LATER and PdfToOfficeEventLabel.LATER,
         * rather than a word containing Guest.
         */
        public static final String GUEST_LOGIN = "Later";

        public static final String LOGIN = "Login";
        public static final String HISTORY_POPUP_LOGIN = "Login";
        public static final String HISTORY_POPUP_REGIST = "Regist";
        public static final String HISTORY_POPUP_FINDACCOUNT = "FindAccount";

        public static final String DIRECT_LOGIN_START = "Start";
        public static final String DIRECT_LOGIN_EMAIL_CLICK = "ListAccount";

        public static final String SNS_INTEGRATE_START = "Start";
        public static final String SNS_FIND_PW = "ForgetPassword";

        public static final String START_FACEBOOK = "StartFacebook";
        public static final String START_GOOGLE = "StartGoogle+";


        // left menu guest
        public static final String MAKE_ACCOUNT = "MakeAccount";

        /**
         * FIND_PW here is "Send", while SnsIntegratEventLabel.FIND_PW and SNS_FIND_PW are
         * "ForgetPassword". The same constant name in two groups does not imply the same value.
         */
        public static final String FIND_PW = "Send";
        public static final String PW_SUPPORT = "Support";



    }

    /**
     * INTRO_PAGE1 to INTRO_PAGE5 are App1 to App5, with the digit matching the constant's number.
     * AUTO_START is "Start", the same string as several login and password labels.
     */
    public class LoginDocumentTitle {
        public static final String LOGIN = "Login";
        public static final String LOGIN_HISTORY_POPUP = "LoginHistoryPopup";
        public static final String REGIST = "Regist";
        public static final String LOGIN_CONTINUE = "LoginContinue";
        public static final String SNS_INTEGRATE = "SNSIntegrate";
        public static final String SNS_REGIST = "SNSRegist";
        public static final String SEARCH_PASSWORD = "SearchPassword";
        public static final String AUTO_START = "Start";
        public static final String INTRO_PAGE1 = "App1";
        public static final String INTRO_PAGE2 = "App2";
        public static final String INTRO_PAGE3 = "App3";
        public static final String INTRO_PAGE4 = "App4";
        public static final String INTRO_PAGE5 = "App5";
        public static final String SSO_LOGIN = "SSOLogin";

    }

    /**
     * None of the three equals EventLabel.DISCONNECT or DocumentPage.DISCONNECT_DEVICE, so values
     * from this group are told apart only by their exact text.
     */
    public class DisConnectDeviceTitle {
        public static final String EXPIRE_DISCONNECT = "ExpireDisconnect";
        public static final String LOGIN_DISCONNECT = "LoginOverDevice";
        public static final String LOGIN_DISCONNECT_DEVICE_NAME = "DisconnectDeviceName";
    }

    /**
     * Each step appends its number to the text of ShareSettingTitle.PC_OFFICE_INSTALL:
     * "PCOfficeInstall" + 2 gives PC_OFFICE_INSTALL_2.
     */
    public class PcInstallTitle {
        public static final String PC_OFFICE_INSTALL_1 = "PCOfficeInstall1";
        public static final String PC_OFFICE_INSTALL_2 = "PCOfficeInstall2";
        public static final String PC_OFFICE_INSTALL_3 = "PCOfficeInstall3";
    }

    /**
     * The single value is also DocumentPage.INSTALL_PCOFFICE, so one string serves as both a page
     * name and a title.
     */
    public class InstallPcOfficeTitle {
        public static final String INSTALL_PCOFFICE = "InstallPCOffice";
    }

    /**
     * The two plan words must match in exact case. A lower-case "premium" would not equal PREMIUM.
     */
    public class ChangeBMInfoTitle {
        public static final String BASIC = "Basic";
        public static final String PREMIUM = "Premium";

    }

    /**
     * The single title shares only its leading "Coupon" text with PaymentTitle.COUPON_EXPIRE, so
     * the two are different values.
     */
    public class ReviewTitle {
        public static final String COUPON_USER = "CouponUser";

    }

    /**
     * Both values repeat LoginEventLabel: FIND_PW equals SNS_FIND_PW, and START_INTEGRAT equals
     * SNS_INTEGRATE_START.
     */
    public class SnsIntegratEventLabel {
        public static final String FIND_PW = "ForgetPassword";
        public static final String START_INTEGRAT = "Start";
    }

    /**
     * PASSWORD_SET_POPUP_OK is the upper-case "OK", the same as EventLabel.OK, and
     * PASSWORD_SET_START is the common "Start".
     */
    public class SetPasswordEventLabel {
        public static final String PASSWORD_SET_START = "Start";
        public static final String PASSWORD_SET_POPUP_OK = "OK";
    }

    /**
     * SET_PASSWORD equals DocumentPage.SET_PASSWORD and EventLabel.PC_INSTALL_SET_PW, while
     * SET_PASSWORD_POPUP appends "Popup" to the same text.
     */
    public class SetPasswordTitle {
        public static final String SET_PASSWORD_POPUP = "SetPasswordPopup";
        public static final String SET_PASSWORD = "SetPassword";
    }

    /**
     * Both words differ from the ShareEventLabel values and from EventLabel.DISCONNECT, which is
     * the single word "Disconnect".
     */
    public class ShareInfoEventLabel {
        public static final String DISCONNECT_SHARE = "DisconnectShare";
        public static final String CHANGE_SETTING = "ChangeSetting";
    }

    /**
     * SHARE is also FileOperationEventLabel.SHARE, and INSTALL equals EventLabel.Install. These
     * labels therefore overlap with groups outside sharing.
     */
    public class ShareEventLabel {

        public static final String INVITE_USER_MENU = "InviteUserMenu";
        public static final String ATTACHTO = "AttachTo";
        public static final String SHARE = "Share";
        public static final String LINK_SEND = "LinkSend";
        public static final String DETAIL = "Detail";
        public static final String SWAP_GUEST_LOGIN = "GuestLogin";
        public static final String INSTALL = "Install";
        public static final String SHARE_TIP = "ShareTip";
    }

    /**
     * AUTH is "Auth", while PoSyncDocTitle.AUTH_CODE is the longer "AuthCode", so the two never
     * compare equal.
     */
    public class SyncInstallTitle {
        public static final String AUTH = "Auth";
        public static final String INFO = "Info";

    }

    /**
     * SEND_MAIL is "SendEmail" and matches neither EventAction.MAIL nor
     * EventLabel.SUCCESS_SEND_MAIL.
     */
    public class PoSyncDocTitle {
        public static final String AUTH_CODE = "AuthCode";
        public static final String SEND_MAIL = "SendEmail";
        public static final String INSTALL_INFOMAION = "InstallInfomation";
    }

    /**
     * NOTICE_REQUEST_ROLE1 to 5 share the text NoticeRequestRole with the number appended. NOTICE
     * equals SettingDocTitle.NOTICS, and CONTACT_ADD equals SettingDocTitle.CONTACT_ADD.
     */
    public class CoworkTitle {
        public static final String GROUP_ADD_CONTACT = "GroupAddContact";
        public static final String CONTACT_ADD = "ContactAdd";
        public static final String NOTICE = "Notice";
        public static final String GROUP_MSG = "GroupMsg";
        public static final String GROUP_LIST = "GroupList";
        public static final String NOTICE_REQUEST_ROLE1 = "NoticeRequestRole1";
        public static final String NOTICE_REQUEST_ROLE2 = "NoticeRequestRole2";
        public static final String NOTICE_REQUEST_ROLE3 = "NoticeRequestRole3";
        public static final String NOTICE_REQUEST_ROLE4 = "NoticeRequestRole4";
        public static final String NOTICE_REQUEST_ROLE5 = "NoticeRequestRole5";
        public static final String NOTICE_DELETE = "NoticeDeleteDoc";
        public static final String GROUP_ATTENDEE = "GroupAttendee";
        public static final String CONTACT_LIST = "ContactList";
    }

    /**
     * Only COUPON_EXPIRE has a ".Payment" counterpart in PaymentEventLabel. EVENT_EXPIRE has none.
     */
    public class PaymentTitle {
        public static final String COUPON_EXPIRE = "CouponExpire";
        public static final String EVENT_EXPIRE = "EventExpire";
    }

    /**
     * The payment titles form a small tree. PAYMENT is "Payment", and PAYMENT_AD, PAYMENT_SMART
     * and PAYMENT_PRO append ".AD", ".Smart" and ".Pro".
     */
    public class SettingDocTitle {
        public static final String SYNC_CONTACTS = "SyncContacts";
        public static final String ACCOUNT_INF0 = "AccountInfo";
        public static final String PAYMENT = "Payment";
        public static final String PAYMENT_AD = "Payment.AD";
        public static final String PAYMENT_SMART = "Payment.Smart";
        public static final String PAYMENT_PRO = "Payment.Pro";
        public static final String CHANGE_NAME = "ChangeName";
        public static final String CHANGE_EMAIL = "ChangeEmail";
        public static final String MY_DEVICE = "MyDevices";
        public static final String CHANGE_PASSWORD = "ChangePassword";
        public static final String SYNC = "Sync";
        public static final String SEND_LINK_TO_EMAIL = "SendLinkToEmail";
        /**
         * This holds the same string as DocumentPage.AUTO_UPLOAD.
         */
        public static final String AUT0_UPLOAD = "AutoUpload";
        public static final String CONTACT_MANAGER = "ContactManager";
        public static final String NOTICS = "Notice";
        public static final String CONTACT_ADD = "ContactAdd";
        public static final String GET_BONUS = "GetMoreStorage";
        public static final String RECOMMEND = "Recommend";
        public static final String CONTACT_HIDDEN_LIST = "ContactHiddenList";
        public static final String CONNECT_MY_COM = "ConnectMyComputer";
        public static final String DOCUMENT = "Documents";
        /**
         * The value is "AppPassCode", which differs from PaymentEventLabel.PASSCODE ("Passcode")
         * in both text and case.
         */
        public static final String PASSCODE = "AppPassCode";

    }

    /**
     * These fields are declared final static rather than static final, which Java treats
     * identically. Several page names also occur as labels elsewhere, such as LOGIN and SETTING,
     * so a page name can equal a label.
     */
    public class DocumentPage {
        public final static String COWORK = "Cowork";
        public final static String NEW_UPGRADE_INFO = "NewUpgradeInfo";
        public final static String USER_AGREE = "UserAgreement";
        public final static String FIND_ACCOUNT = "FindAccount";
        public final static String MOVE_COPY = "MoveCopy";
        public final static String REVIEW = "Review";
        public final static String UPGRADE_INFO = "UpgradeInfo";
        public final static String NOTICE_POPUP = "NotiPopup";
        public final static String INSTALL_PCOFFICE = "InstallPCOffice";
        public final static String SHARE_SETTING = "ShareSetting";
        public final static String FILEVIEW = "FileView";
        /**
         * The conversion pages append a state word directly to the text of PDF_CONVERSION, with no
         * dot. PDF_CONVERSION_PREV, for example, is PdfConversion followed by Prev.
         */
        public final static String PDF_CONVERSION_PREV = "PdfConversionPrev";
        public final static String PDF_CONVERSION_COMPLATE = "PdfConversionComplete";
        public final static String PDF_CONVERSION_FAIL = "PdfConversionFail";
        public final static String PDF_CONVERSION_CANCEL = "PdfConversionCancel";
        public final static String PDF_CONVERSION = "PdfConversion";
        /**
         * PDF_TO_OFFICE_DOC_UPGRADE is this value plus "Upgrade".
         */
        public final static String PDF_TO_OFFICE_DOC = "PDFToOfficeDoc";
        public final static String PDF_TO_OFFICE_DOC_UPGRADE = "PDFToOfficeDocUpgrade";
        public final static String SET_PASSWORD = "SetPassword";
        public final static String SYNC_INSTALL = "SyncInstall";
        public final static String PO_SYNC = "POSync";
        public final static String FILEBROWSER = "FileBrowser";
        public final static String IMPORT_EXTERNAL_STORAGE = "ImportExternalStorage";
        public final static String CLOUD_IMPORT_INFO = "CloudImportInfo";
        public final static String GUEST_LOIGN_POPUP = "GuestLoginPopup";
        public final static String SAVE_AS = "SaveAs";
        public final static String CONNECT_MY_COM = "ConnectMyComputer";
        public final static String DISCONNECT_DEVICE = "DisconnectDevice";
        public final static String LOGIN = "Login";
        public final static String MENU = "Menu";
        public final static String SETTING = "Setting";
        public final static String FILEINFO = "FileInfo";
        public final static String AMAZON_CLOUDINFO = "AmazonCloudInfo";

        public final static String AUTO_UPLOAD = "AutoUpload";
        public final static String INTRO = "Intro";
        public final static String ACCOUNT_INFO = "AccountInfo";
        public final static String CHANGE_BM_INFO = "ChangeBMInfo";
        public final static String SERVICE_BM_INF0 = "ServiceBMInfo";
        public final static String DISCONNECT_EXTERNAL_STORAGE = "DisconnectExternalStroage";
        public final static String AUTO_GUEST_REGIST = "AutoGuestRegist";
        public final static String CHROMCAST = "CromCast";
        public final static String ACCOUNT_REGIST = "AccountRegist";
        public final static String TEMPLATE = "Template";
        /**
         * Only AD_INFO_UPDATE carries the AD text in its value. AD_EXIT_POPUP is just "ExitPopup".
         */
        public final static String AD_EXIT_POPUP = "ExitPopup";
        public final static String AD_INFO_UPDATE = "ADInfoUpdate";

    }

    /**
     * CLOSE equals EventLabel.CLOSE. IMPORT is the only constant in the whole class whose value is
     * exactly "Import".
     */
    public class CloudImport {
        public static final String CLOSE = "Close";
        public static final String IMPORT = "Import";
    }

    /**
     * On and Off prefixes on LocalDoc and ImportDoc give four distinct values, one for each switch
     * and state.
     */
    public class AutoUpLoadLabel {
        public static final String ON_LOCAL_DOC = "OnLocalDoc";
        public static final String OFF_LOCAL_DOC = "OffLocalDoc";
        public static final String ON_IMPORT_DOC = "OnImportDoc";
        public static final String OFF_IMPORT_DOC = "OffImportDoc";

    }

    /**
     * GUEST_LOGIN equals ShareEventLabel.SWAP_GUEST_LOGIN. The other three are not repeated
     * anywhere in the class.
     */
    public class HomeEventLabel {
        public static final String MORE_RECENT_LIST = "MoreRecentList";
        public static final String MORE_SHARE_LIST = "MoreShareList";
        public static final String GUEST_LOGIN = "GuestLogin";
        public static final String SEARCH_RUN = "SearchRun";
    }

    /**
     * COPY equals InlineMenuEventLable.INLINE_MENU_COPY, and DELETE and SHARE equal
     * EventLabel.DELETE and ShareEventLabel.SHARE. These words alone do not show which menu
     * produced them.
     */
    public class FileOperationEventLabel {
        public static final String COPY = "Copy";
        public static final String MOVE = "Move";
        public static final String MARK_STAR = "MarkStar";
        public static final String DELETE = "Delete";
        public static final String SHARE = "Share";
        public static final String RENAME = "Rename";
    }
}
