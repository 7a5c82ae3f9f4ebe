package com.privenex.service.data;

/**
 * A "new document" entry: the document type (0 word, 1 sheet, 2 slide, 3 hwp, 4 text, 5 scanner,
 * 6 voice memo), and the template it starts from, or "NeedToCreateNewFile" for an empty one.
 */
public class UINewDocData {
    private int mType;
    private long mTemplateId = -1L;
    private String mTemplateDisplayName;
    private String mTemplateFilePath;
    private int mIconRes;

    /** The extension of the files a type creates; its templates sit in the assets folder of that name. */
    public static String getFileExtension(UINewDocData docData) {
        switch (docData.getType()) {
            case 0: return "docx";
            case 1: return "xlsx";
            case 2: return "pptx";
            case 3: return "hwp";
            case 4: return "txt";
            case 6: return "spx";
            default: return "";
        }
    }

    public int getType() { return mType; }
    public void setType(int type) { mType = type; }
    public long getTemplateId() { return mTemplateId; }
    public void setTemplateId(long templateId) { mTemplateId = templateId; }
    public String getTemplateDisplayName() { return mTemplateDisplayName; }
    public void setTemplateDisplayName(String name) { mTemplateDisplayName = name; }
    public String getTemplateFilePath() { return mTemplateFilePath; }
    public void setTemplateFilePath(String path) { mTemplateFilePath = path; }
    public int getIconRes() { return mIconRes; }
    public void setIconRes(int iconRes) { mIconRes = iconRes; }
}
