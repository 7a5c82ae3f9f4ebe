/*
 * Holds the settings for one ad group as public fields with no behavior: enums for where and when
 * it shows, which scenario and scene it serves and which vendor supplies it, plus integer layout
 * and timing values. Callers fill and read the fields directly, so nothing checks that the values
 * agree with each other.
 */
package com.privenex.common.polink;

public class PoAdvertisementGroupInfo
{
    public enum PoAdShowLocation {MY_POLARIS_DRIVE, RECENT, SHARE, FAVORITE, CLOUD, LOCAL, HOME, EXIT, EDITOR, NONE};
    public enum PoAdCondition {ALWAYS, ONCE_PER_DAY,  LAUNCH_APP};
    public enum PoAdSceneType {LIST, EXIT, NORMAL};
    public enum PoAdScenarioId { My_Polaris_Drive_List_4, My_Polaris_Drive_List_10,
        Recent_Document_List_4, Recent_Document_List_10,
        Home_Card_TOP, Home_Card_BOTTOM,
        Exit_Application, Exit_Application_Dialog,
        Editor,
        Editor_Task_Kill,
        Pc_office_Home_Banner_Text,
        Pc_office_file_browser_Banner_Text,
        Pc_office_Task_Bar_Movie,
        Pc_office_Home_Banner_Display,
        Pc_office_File_Browser_Banner_Display,
        Pc_office_Task_Bar_Display,
        Web_File_browser_Banner_Text,
        Web_Comment_Text,
        Web_Mobile_Webview_Movie,
        Web_File_Browser_Banner_Display,
        Web_Comment_Display,
        Web_Mobile_Webview_Display,
        Share_Document_List_4,
        Favorite_Document_List_4,
        Local_Document_List_4,
        Cloud_Document_List_4};
    public enum PoAdVendorType {ADMOB, CAULY};

    /**
     * Enum fields start as null and int fields as 0 until a caller sets them, so an unfilled group
     * has no location, condition or vendor.
     */
    public PoAdShowLocation showLocation;
    public PoAdCondition condition;
    public PoAdScenarioId scenarioId;
    public PoAdSceneType sceneType;
    public PoAdVendorType vendorType;

    public int position;	                //Position
    public int maxPositionPortrait;			//Max Position
    public int maxPositionLandscape;
    public int autoRefresh;		//Refresh Interval
    public int startExposeHour;		//AD start expose hour
    public int endExposeHour;		//AD end expose hour
    public int adWidth;			//Ad  Width
    public int adHeight;		    //Ad  Height
}
