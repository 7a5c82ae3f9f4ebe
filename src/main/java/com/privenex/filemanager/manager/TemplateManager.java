/*
 * Maps the bundled template document paths to thumbnail bitmaps and answers whether a path is one
 * of them. The first getInstance call builds the single instance, whose constructor creates the
 * static map and decodes every thumbnail into it once through loadIconResourceToMap; later calls
 * return that same instance. isTemplate and getTemplateIcon are plain lookups in the map by exact,
 * case-sensitive key such as "ppt/Theme_sky.pptx", so a caller must pass the path in exactly that
 * relative form.
 */
package com.privenex.filemanager.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.polarisoffice.R;

import java.util.HashMap;

public class TemplateManager {

    /** PPT icon */
    public static final int THUMBNAIL_PPTX_FABRIC                           = R.drawable.thumbnail_pptx_fabric;
    public static final int THUMBNAIL_PPTX_GRASS                            = R.drawable.thumbnail_pptx_grass;
    public static final int THUMBNAIL_PPTX_LEAVES                           = R.drawable.thumbnail_pptx_leaves;
    public static final int THUMBNAIL_PPTX_LINE                             = R.drawable.thumbnail_pptx_line;
    public static final int THUMBNAIL_PPTX_PAPER                            = R.drawable.thumbnail_pptx_paper;
    public static final int THUMBNAIL_PPTX_SKY                              = R.drawable.thumbnail_pptx_sky;
    public static final int THUMBNAIL_PPTX_STONE                            = R.drawable.thumbnail_pptx_stone;
    
    /** DOC icon */
    public static final int THUMBNAIL_DOCX_LETTER                           = R.drawable.thumbnail_docx_letter;
    /**
     * The Manual, Official document, Photo letter, Report and Resume constants all hold the same
     * drawable id as THUMBNAIL_DOCX_LETTER, so all six DOC templates show one picture.
     */
    public static final int THUMBNAIL_DOCX_MANUAL                           = R.drawable.thumbnail_docx_letter;
    public static final int THUMBNAIL_DOCX_OFFICIALDOC                      = R.drawable.thumbnail_docx_letter;
    public static final int THUMBNAIL_DOCX_PHOTOLETTER                      = R.drawable.thumbnail_docx_letter;
    public static final int THUMBNAIL_DOCX_REPORT                           = R.drawable.thumbnail_docx_letter;
    public static final int THUMBNAIL_DOCX_RESUME                           = R.drawable.thumbnail_docx_letter;

    /** XLS icon */
    public static final int THUMBNAIL_XLSX_ACCOUNTBOOK                      = R.drawable.thumbnail_xlsx_accountbook;
    public static final int THUMBNAIL_XLSX_ATTENDANCEBOOK                   = R.drawable.thumbnail_xlsx_attendancebook;
    public static final int THUMBNAIL_XLSX_CHART                            = R.drawable.thumbnail_xlsx_chart;
    public static final int THUMBNAIL_XLSX_RECORD                           = R.drawable.thumbnail_xlsx_record;
    public static final int THUMBNAIL_XLSX_REPORT                           = R.drawable.thumbnail_xlsx_report;
    
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed instance once
     * another thread has published it.
     */
    private volatile static TemplateManager mTemplateManager        = null;
    /**
     * Static but created by the constructor, so it exists only after the first getInstance call;
     * it is written only during construction and only read afterwards.
     */
    private static HashMap<String, Bitmap> mTemplateIconMap         = null;
    
    private TemplateManager(Context aCtx) {
        mTemplateIconMap = new HashMap<String, Bitmap>();
        loadIconResourceToMap(aCtx);
    }
    
    /**
     * The context matters only on the first call, which builds the instance, and is ignored after
     * that. The outer check skips the class lock once the instance exists; the inner check under
     * the lock stops two threads that both saw null from building it twice.
     */
    public static TemplateManager getInstance(Context aCtx) {
        
        if(mTemplateManager == null) {
            synchronized (TemplateManager.class) {
                if(mTemplateManager == null) {
                    mTemplateManager = new TemplateManager(aCtx);
                }
            }
        }
        
        return mTemplateManager;
    }
    
    public boolean isTemplate(String aTemplatePath) {
        
        boolean isTemplate = false;
        // BitmapFactory.decodeResource returns null when a resource can't be decoded, and that
        // null is stored, so a path whose thumbnail failed to decode reports false here just like
        // an unknown path.
        Bitmap findIcon = mTemplateIconMap.get(aTemplatePath);
        
        if(findIcon != null )
            isTemplate = true;
            
        return isTemplate;
    }
        
    /**
     * Returns null for a path not in the map; every call hands out the same stored Bitmap object.
     */
    public Bitmap getTemplateIcon(String aTemplatePath) {
        return mTemplateIconMap.get(aTemplatePath);
    }
    
    @SuppressWarnings("deprecation")
    private static void loadIconResourceToMap(Context aCtx) {
        // Each put decodes a separate bitmap, so the six DOC entries hold six distinct bitmaps of
        // one image.
        Resources res = aCtx.getResources();
        
        // PPT icon
        mTemplateIconMap.put("ppt/Theme_fabric.pptx", BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_FABRIC));
        mTemplateIconMap.put("ppt/Theme_grass.pptx",  BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_GRASS));
        mTemplateIconMap.put("ppt/Theme_leaves.pptx", BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_LEAVES));
        mTemplateIconMap.put("ppt/Theme_line.pptx",   BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_LINE));
        mTemplateIconMap.put("ppt/Theme_paper.pptx",  BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_PAPER));
        mTemplateIconMap.put("ppt/Theme_sky.pptx",    BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_SKY));
        mTemplateIconMap.put("ppt/Theme_stone.pptx",  BitmapFactory.decodeResource(res, THUMBNAIL_PPTX_STONE));
        
        // DOC icon
        mTemplateIconMap.put("doc/Letter.docx",            BitmapFactory.decodeResource(res, THUMBNAIL_DOCX_LETTER));
        mTemplateIconMap.put("doc/Manual.docx",            BitmapFactory.decodeResource(res, THUMBNAIL_DOCX_LETTER));
        mTemplateIconMap.put("doc/Official document.docx", BitmapFactory.decodeResource(res, THUMBNAIL_DOCX_LETTER));
        mTemplateIconMap.put("doc/Photo letter.docx",      BitmapFactory.decodeResource(res, THUMBNAIL_DOCX_LETTER));
        mTemplateIconMap.put("doc/Report.docx",            BitmapFactory.decodeResource(res, THUMBNAIL_DOCX_LETTER));
        mTemplateIconMap.put("doc/Resume.docx",            BitmapFactory.decodeResource(res, THUMBNAIL_DOCX_LETTER));

        // xls icon
        mTemplateIconMap.put("xls/Account book.xlsx",    BitmapFactory.decodeResource(res, THUMBNAIL_XLSX_ACCOUNTBOOK));
        mTemplateIconMap.put("xls/Attendance book.xlsx", BitmapFactory.decodeResource(res, THUMBNAIL_XLSX_ATTENDANCEBOOK));
        mTemplateIconMap.put("xls/Chart.xlsx",           BitmapFactory.decodeResource(res, THUMBNAIL_XLSX_CHART));
        mTemplateIconMap.put("xls/Record.xlsx",          BitmapFactory.decodeResource(res, THUMBNAIL_XLSX_RECORD));
        mTemplateIconMap.put("xls/Report.xlsx",          BitmapFactory.decodeResource(res, THUMBNAIL_XLSX_REPORT));
    }
}
