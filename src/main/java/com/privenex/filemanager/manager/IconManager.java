/*
 * Maps file extensions to an icon drawable ID, a type-label string ID and a decoded icon bitmap
 * for file listings. One shared instance, built on the first getInstance call, fills three static
 * maps once: extension to icon ID, extension to label ID, and icon ID to Bitmap. Office and text
 * formats are always registered. Web, package, media, contact and calendar-style extensions are
 * registered only when some installed activity can view them, as found by a package manager query
 * at that moment. Lookups lowercase the extension and fall back to the etc icon, label and bitmap
 * when nothing matches.
 */
package com.privenex.filemanager.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

import java.util.HashMap;
import java.util.List;

public class IconManager {
    /**
     * Holds the single instance. It is volatile so that a thread which sees it non-null in
     * getInstance's unlocked check also sees the maps written by the finished constructor.
     */
    private static volatile IconManager mFileIconManager = null;

    /**
     * Label string IDs returned by getTypeByExt. Several constants name the same string, so equal
     * values cannot tell those kinds apart.
     */
    public static final int TYPE_RES_TXT    = R.string.fm_property_type_text;
    public static final int TYPE_RES_DOC    = R.string.fm_property_type_doc;
    public static final int TYPE_RES_DOCX   = R.string.fm_property_type_docx;
    public static final int TYPE_RES_XLS    = R.string.fm_property_type_xls;
    public static final int TYPE_RES_XLSX   = R.string.fm_property_type_xlsx;
    public static final int TYPE_RES_PPT    = R.string.fm_property_type_ppt;
    public static final int TYPE_RES_PPTX   = R.string.fm_property_type_pptx;
    public static final int TYPE_RES_PDF    = R.string.fm_property_type_pdf;
    public static final int TYPE_RES_HWP    = R.string.fm_property_type_hwp;
    public static final int TYPE_RES_XML    = R.string.fm_property_type_xml;
    public static final int TYPE_RES_CSV    = R.string.fm_property_type_csv;
    public static final int TYPE_RES_RTF    = R.string.fm_property_type_rtf;
    public static final int TYPE_RES_ZIP    = R.string.fm_property_type_zip;
    public static final int TYPE_RES_IMG    = R.string.fm_property_type_image;
    /**
     * Same string as TYPE_RES_IMG, so still and ordinary images get one label.
     */
    public static final int TYPE_RES_STILL  = R.string.fm_property_type_image;
    public static final int TYPE_RES_VCARD  = R.string.fm_property_type_vcard;
    public static final int TYPE_RES_VIDEO  = R.string.fm_property_type_video;
    public static final int TYPE_RES_AUDIO  = R.string.fm_property_type_audio;
    public static final int TYPE_RES_HTML   = R.string.fm_property_type_html;
    public static final int TYPE_RES_EXE    = R.string.fm_property_type_app;
    /**
     * The vnt, vts, ics and etc kinds all resolve to the unknown-type label.
     */
    public static final int TYPE_RES_VNT    = R.string.fm_property_type_unknown;
    public static final int TYPE_RES_VCS    = R.string.fm_property_type_vcs;
    public static final int TYPE_RES_VTS    = R.string.fm_property_type_unknown;
    public static final int TYPE_RES_PPS    = R.string.fm_property_type_pps;
    public static final int TYPE_RES_PPSX   = R.string.fm_property_type_ppsx;
    public static final int TYPE_RES_ICS    = R.string.fm_property_type_unknown;
    public static final int TYPE_RES_ETC    = R.string.fm_property_type_unknown;
    /**
     * Label given to wpg, gul, dot and pot when they are registered.
     */
    public static final int TYPE_RES_OTHER  = R.string.fm_property_type_word;

    /**
     * Drawable IDs returned by getResIdByExt. They also key mBmpIconMap, so constants naming the
     * same drawable share one bitmap slot.
     */
    public static final int ICON_RES_FOLDER = R.drawable.ico_file_folder;
    public static final int ICON_RES_PARENT = R.drawable.ico_file_folder_up;
    public static final int ICON_RES_TXT    = R.drawable.ico_file_txt;
    public static final int ICON_RES_DOC    = R.drawable.ico_file_word;
    public static final int ICON_RES_DOCX   = R.drawable.ico_file_docx;
    public static final int ICON_RES_XLS    = R.drawable.ico_file_sheet;
    public static final int ICON_RES_XLSX   = R.drawable.ico_file_xlsx;
    public static final int ICON_RES_PPT    = R.drawable.ico_file_ppt;
    public static final int ICON_RES_PPTX   = R.drawable.ico_file_pptx;
    public static final int ICON_RES_PDF    = R.drawable.ico_file_pdf;
    public static final int ICON_RES_HWP    = R.drawable.ico_file_hwp;
    public static final int ICON_RES_XML    = R.drawable.ico_file_xml;
    public static final int ICON_RES_CSV    = R.drawable.ico_file_csv;
    public static final int ICON_RES_RTF    = R.drawable.ico_file_rtf;
    public static final int ICON_RES_ZIP    = R.drawable.ico_file_zip;
    /**
     * isImageExt treats this icon, like ICON_RES_IMG, as marking an image extension.
     */
    public static final int ICON_RES_STILL  = R.drawable.ico_file_not_img;
    public static final int ICON_RES_IMG    = R.drawable.ico_file_img;
    public static final int ICON_RES_BOXNET = R.drawable.ico_file_box;
    public static final int ICON_RES_GOOGLE = R.drawable.ico_file_google;
    public static final int ICON_RES_VCARD  = R.drawable.ico_file_contacts;
    /**
     * Same drawable as ICON_RES_EXE, so web pages and installable packages show one icon and share
     * one bitmap key.
     */
    public static final int ICON_RES_HTML   = R.drawable.ico_file_install;
    public static final int ICON_RES_VIDEO  = R.drawable.ico_file_video;
    public static final int ICON_RES_AUDIO  = R.drawable.ico_file_audio;
    public static final int ICON_RES_EXE    = R.drawable.ico_file_install;
    /**
     * Same drawables as the ppt and pptx icons. The pps extension is registered with ICON_RES_PPT
     * itself.
     */
    public static final int ICON_RES_PPS    = R.drawable.ico_file_ppt;
    public static final int ICON_RES_PPSX   = R.drawable.ico_file_pptx;
    public static final int ICON_RES_VCS    = R.drawable.ico_file_vcs;
    public static final int ICON_RES_VNT    = R.drawable.ico_file_vnt;
    public static final int ICON_RES_VTS    = R.drawable.ico_file_vts;
    public static final int ICON_RES_ICS    = R.drawable.ico_file_ics;
    public static final int ICON_RES_ETC    = R.drawable.ico_file_etc;
    public static final int ICON_RES_OTHER  = R.drawable.ico_file_not_txt;

    /**
     * Maps a lowercase extension to its icon drawable ID. It is filled once by
     * loadIconResourceToMap and only read afterwards.
     */
    private static HashMap<String, Integer> mResIconMap;
    /**
     * Maps a lowercase extension to its label string ID. It is filled alongside mResIconMap, so a
     * conditionally registered extension appears in both maps or in neither.
     */
    private static HashMap<String, Integer> mResTypeMap;
    /**
     * Maps an icon drawable ID to its decoded Bitmap. A bitmap is stored for each icon whether or
     * not any extension using that icon was registered.
     */
    private static HashMap<Integer, Bitmap> mBmpIconMap;

    private IconManager( Context aCtx ){
        // Only reached through getInstance, inside its lock. The maps must exist before
        // loadIconResourceToMap writes into them, so this order matters.
        mResIconMap = new HashMap<String, Integer>();
        mResTypeMap = new HashMap<String, Integer>();
        mBmpIconMap = new HashMap<Integer, Bitmap>();
        // Every package manager query and bitmap decode runs here, on the thread that first calls
        // getInstance, over eighty viewer queries in all.
        loadIconResourceToMap( aCtx );
    }

    /**
     * Double-checked lazy singleton. Only the first caller's Context builds the maps and later
     * Context arguments are ignored, so apps installed or removed after that point don't change
     * which extensions are registered.
     */
    public static IconManager getInstance( Context aCtx ) {
        // Unlocked fast path, taken once the instance has been published.
        if( mFileIconManager == null ) {
            synchronized(IconManager.class) {
                // Checked again under the class lock so that two racing first callers build the
                // maps only once.
                if(mFileIconManager == null) {
                    mFileIconManager = new IconManager( aCtx );
                }
            }
        }
        return mFileIconManager;
    }

    /**
     * Returns the icon drawable ID for an extension given without the dot, ignoring case: "PDF"
     * becomes "pdf" and yields ICON_RES_PDF. Null, empty and unregistered extensions get
     * ICON_RES_ETC, and so do viewer-dependent ones that had no viewer at startup.
     */
    public int getResIdByExt( String aExt ){
        if( aExt == null || aExt.length() == 0 )
            return ICON_RES_ETC;

        // The key is lowercased on each call, so stored keys must be lowercase, as all keys added
        // here are.
        return (mResIconMap.containsKey( aExt.toLowerCase() )) ? mResIconMap.get( aExt.toLowerCase() ) : ICON_RES_ETC;
    }

    /**
     * Same lookup as getResIdByExt, but it returns the label string ID. For example, "mp3" gives
     * TYPE_RES_AUDIO only if it was registered, otherwise TYPE_RES_ETC.
     */
    public int getTypeByExt( String aExt ){
        if( aExt == null || aExt.length() == 0 )
            return TYPE_RES_ETC;

        return (mResTypeMap.containsKey( aExt.toLowerCase() )) ? mResTypeMap.get( aExt.toLowerCase() ) : TYPE_RES_ETC;
    }

    /**
     * True only for extensions registered with an image icon. With no viewer for image types at
     * startup, even "jpg" returns false.
     */
    public boolean isImageExt( String aExt ){
        if( aExt == null )
            return false;

        if( aExt.length() == 0 )
            return false;
        boolean bRet = false;

        if( true == mResIconMap.containsKey( aExt.toLowerCase() ) ){
            int iRet = mResIconMap.get( aExt.toLowerCase() );

            // The image and still icons are different drawables, so both must be checked.
            if( iRet == ICON_RES_IMG || iRet == ICON_RES_STILL )
                bRet = true;
        }
        return bRet;
    }

    /**
     * Resolves the icon ID first, then its bitmap. For "pps" the ID is ICON_RES_PPT, which has a
     * decoded bitmap, so the ppt bitmap is returned. For "abc" the ID is ICON_RES_ETC, which
     * returns the etc bitmap.
     */
    public Bitmap getBmpByExt( String aExt ){
        int ret = getResIdByExt( aExt );

        // Falls back to the etc bitmap when nothing is cached under the resolved ID. The result
        // can still be null if decodeResource returned null for that drawable.
        return (mBmpIconMap.containsKey( ret )) ? mBmpIconMap.get( ret ) : mBmpIconMap.get( ICON_RES_ETC ) ;
    }

    /**
     * Returns the generic image bitmap directly, with no extension lookup. It is decoded whether
     * or not any image extension was registered.
     */
    public Bitmap getImageBmp() {
        return mBmpIconMap.get( ICON_RES_IMG );
    }

    // True if some installed activity can view a file with this extension
    private static boolean isExcutable( Context aCtx, String ext ){
        // The intent carries a file URI whose name ends in the extension together with the MIME
        // type, so resolution can match on either.
        Intent it = new Intent( Intent.ACTION_VIEW );
        // When the MIME type is null, the extension counts as not viewable and no package manager
        // query is made.
        String tempType = Utils.getMimeTypeInfo(aCtx, ext) ;

        if( tempType != null ){
            it.setDataAndType( Uri.parse("file://mnt/sdcard/a." + ext), tempType );
            // MATCH_DEFAULT_ONLY limits results to activities that accept the default category,
            // the ones a plain startActivity with this intent could launch.
            List<ResolveInfo> Apps = aCtx.getPackageManager().queryIntentActivities( it, PackageManager.MATCH_DEFAULT_ONLY );

            // A single matching activity is enough to register the extension.
            if( Apps.size() != 0 )
                return true;
        }

        return false;
    }

    /**
     * Registers ext in both maps only when isExcutable reports a viewer. Otherwise lookups for it
     * fall back to the etc icon and label.
     */
    private static void setResMap(Context aCtx, String ext, int iconRes, int typeRes) {
        if( isExcutable( aCtx, ext ) ) {
            mResIconMap.put( ext, iconRes );
            mResTypeMap.put( ext, typeRes );
        }
    }

    /**
     * Fills all three maps. Office and text formats are put directly, and every other group goes
     * through setResMap. Each group's bitmap is decoded right after the group, regardless of how
     * many of its extensions registered.
     */
    private static void loadIconResourceToMap( Context aCtx ) {
        Resources res = aCtx.getResources();

        // These entries are added with no viewer check, so they always resolve to their own icons
        // and labels.
        mResTypeMap.put( "doc", TYPE_RES_DOC );
        mResIconMap.put( "doc", ICON_RES_DOC );
        mBmpIconMap.put( ICON_RES_DOC, BitmapFactory.decodeResource( res, R.drawable.ico_file_word ) );

        mResTypeMap.put( "docx", TYPE_RES_DOCX );
        mResIconMap.put( "docx", ICON_RES_DOCX );
        mBmpIconMap.put( ICON_RES_DOCX, BitmapFactory.decodeResource( res, R.drawable.ico_file_docx ) );

        mResTypeMap.put( "xls", TYPE_RES_XLS );
        mResIconMap.put( "xls", ICON_RES_XLS );
        mBmpIconMap.put( ICON_RES_XLS, BitmapFactory.decodeResource( res, R.drawable.ico_file_sheet ) );

        mResTypeMap.put( "xlsx", TYPE_RES_XLSX );
        mResIconMap.put( "xlsx", ICON_RES_XLSX );
        mBmpIconMap.put( ICON_RES_XLSX, BitmapFactory.decodeResource( res, R.drawable.ico_file_xlsx ) );


        mResTypeMap.put( "ppt", TYPE_RES_PPT );
        mResIconMap.put( "ppt", ICON_RES_PPT );
        mBmpIconMap.put( ICON_RES_PPT, BitmapFactory.decodeResource( res, R.drawable.ico_file_ppt ) );

        mResTypeMap.put( "pptx", TYPE_RES_PPTX );
        mResIconMap.put( "pptx", ICON_RES_PPTX );
        mBmpIconMap.put( ICON_RES_PPTX, BitmapFactory.decodeResource( res, R.drawable.ico_file_pptx ) );

        mResTypeMap.put( "pdf", TYPE_RES_PDF );
        mResIconMap.put( "pdf", ICON_RES_PDF );
        mBmpIconMap.put( ICON_RES_PDF, BitmapFactory.decodeResource( res, R.drawable.ico_file_pdf ) );

        mResTypeMap.put( "hwp", TYPE_RES_HWP );
        mResIconMap.put( "hwp", ICON_RES_HWP );
        mBmpIconMap.put( ICON_RES_HWP, BitmapFactory.decodeResource( res, R.drawable.ico_file_hwp ) );

        mResTypeMap.put( "txt", TYPE_RES_TXT );
        mResIconMap.put( "txt", ICON_RES_TXT );
        mBmpIconMap.put( ICON_RES_TXT, BitmapFactory.decodeResource( res, R.drawable.ico_file_txt ) );

        mResTypeMap.put( "zip", TYPE_RES_ZIP );
        mResIconMap.put( "zip", ICON_RES_ZIP );
        mBmpIconMap.put( ICON_RES_ZIP, BitmapFactory.decodeResource( res, R.drawable.ico_file_zip ) );

        mResTypeMap.put( "csv", TYPE_RES_CSV );
        mResIconMap.put( "csv", ICON_RES_CSV );
        mBmpIconMap.put( ICON_RES_CSV, BitmapFactory.decodeResource( res, R.drawable.ico_file_csv ) );

        mResTypeMap.put( "xml", TYPE_RES_XML );
        mResIconMap.put( "xml", ICON_RES_XML );
        mBmpIconMap.put( ICON_RES_XML, BitmapFactory.decodeResource( res, R.drawable.ico_file_xml ) );

        mResTypeMap.put( "rtf", TYPE_RES_RTF );
        mResIconMap.put( "rtf", ICON_RES_RTF );
        mBmpIconMap.put( ICON_RES_RTF, BitmapFactory.decodeResource( res, R.drawable.ico_file_rtf ) );

        mResTypeMap.put( "pps", TYPE_RES_PPS );
        // pps shares the ppt icon ID, while ppsx uses ICON_RES_PPSX, which names the same drawable
        // as pptx.
        mResIconMap.put( "pps", ICON_RES_PPT);

        mResTypeMap.put( "ppsx", TYPE_RES_PPSX );
        mResIconMap.put( "ppsx", ICON_RES_PPSX );

        // ICON_RES_PPT already has a bitmap from above, and this put replaces it with a new decode
        // of the same drawable. ICON_RES_PPSX gets its entry on the next line.
        mBmpIconMap.put( ICON_RES_PPT, BitmapFactory.decodeResource( res, R.drawable.ico_file_ppt ) );
        mBmpIconMap.put( ICON_RES_PPSX, BitmapFactory.decodeResource( res, R.drawable.ico_file_pptx ) );

        // Web page extensions map to the shared install icon and the html label.
        setResMap( aCtx, "htm"     ,ICON_RES_HTML  ,TYPE_RES_HTML  );
        setResMap( aCtx, "html"    ,ICON_RES_HTML  ,TYPE_RES_HTML  );
        setResMap( aCtx, "mht"     ,ICON_RES_HTML  ,TYPE_RES_HTML  );
        setResMap( aCtx, "mhtml"   ,ICON_RES_HTML  ,TYPE_RES_HTML  );
        // ICON_RES_HTML and ICON_RES_EXE share a drawable ID. The exe put below therefore
        // overwrites this entry under the same key with a bitmap from the same drawable.
        mBmpIconMap.put( ICON_RES_HTML, BitmapFactory.decodeResource( res, R.drawable.ico_file_install ) );

        setResMap( aCtx, "apk"     ,ICON_RES_EXE   ,TYPE_RES_EXE   );
        setResMap( aCtx, "exe"     ,ICON_RES_EXE   ,TYPE_RES_EXE   );
        setResMap( aCtx, "com"     ,ICON_RES_EXE   ,TYPE_RES_EXE   );
        setResMap( aCtx, "pkg"     ,ICON_RES_EXE   ,TYPE_RES_EXE   );
        mBmpIconMap.put( ICON_RES_EXE, BitmapFactory.decodeResource( res, R.drawable.ico_file_install ) );
        //audio
        setResMap( aCtx, "aac"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "amr"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "imy"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "mp3"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "wma"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "wav"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "ogg"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "mid"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "midi"    ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "m4a"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "mmf"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "xmf"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "3ga"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "flac"    ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "qcp"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "mpga"    ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "mxmf"    ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "odf"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "dcf"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "rtx"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "mka"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "awb"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "oga"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "rtttl"   ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "smf"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        setResMap( aCtx, "ota"     ,ICON_RES_AUDIO   ,TYPE_RES_AUDIO);
        mBmpIconMap.put( ICON_RES_AUDIO, BitmapFactory.decodeResource( res, R.drawable.ico_file_audio ) );

        //video
        setResMap( aCtx, "avi"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "mp4"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "mpg"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "mpeg"    ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "mkv"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "mov"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "divx"    ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "3gp"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "3gpp"    ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "3g2"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "asf"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "wmv"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "m4v"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "k3g"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "skm"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "ts"      ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "flv"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "dmb"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "mp2"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "webm"    ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "f4v"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "ogm"     ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);
        setResMap( aCtx, "3gpp2"   ,ICON_RES_VIDEO   ,TYPE_RES_VIDEO);

        mBmpIconMap.put( ICON_RES_VIDEO, BitmapFactory.decodeResource( res, R.drawable.ico_file_video ) );

        setResMap( aCtx, "vcf"     ,ICON_RES_VCARD ,TYPE_RES_VCARD );
        mBmpIconMap.put( ICON_RES_VCARD, BitmapFactory.decodeResource( res, R.drawable.ico_file_contacts ) );

        //image
        setResMap( aCtx, "ico"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "img"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "tga"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "jpeg"    ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "jpg"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "bmp"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "gif"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "png"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "wbmp"    ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "pcx"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "wmf"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "emf"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "tif"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "tiff"    ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "mpo"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "dci"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        setResMap( aCtx, "jps"     ,ICON_RES_IMG   ,TYPE_RES_IMG   );
        mBmpIconMap.put( ICON_RES_IMG, BitmapFactory.decodeResource( res, R.drawable.ico_file_img ) );

        // wpg and gul get the other icon, while dot and pot reuse the doc and ppt icons with the
        // other label. Their bitmap lookups then hit the doc and ppt entries.
        setResMap( aCtx, "wpg" ,ICON_RES_OTHER ,TYPE_RES_OTHER );
        setResMap( aCtx, "gul" ,ICON_RES_OTHER ,TYPE_RES_OTHER );
        setResMap( aCtx, "dot" ,ICON_RES_DOC ,TYPE_RES_OTHER );
        setResMap( aCtx, "pot" ,ICON_RES_PPT ,TYPE_RES_OTHER );

        mBmpIconMap.put( ICON_RES_OTHER, BitmapFactory.decodeResource( res, R.drawable.ico_file_not_txt ) );

        setResMap( aCtx, "vnt" ,ICON_RES_VNT                   ,TYPE_RES_VNT );
        mBmpIconMap.put( ICON_RES_VNT, BitmapFactory.decodeResource( res, R.drawable.ico_file_vnt ) );

        setResMap( aCtx, "vcs" ,ICON_RES_VCS                   ,TYPE_RES_VCS );
        mBmpIconMap.put( ICON_RES_VCS, BitmapFactory.decodeResource( res, R.drawable.ico_file_vcs ) );

        // The etc bitmap is the fallback for getBmpByExt. It is stored even though no extension is
        // mapped to ICON_RES_ETC.
        mBmpIconMap.put( ICON_RES_ETC, BitmapFactory.decodeResource( res, R.drawable.ico_file_etc ) );

        setResMap( aCtx, "vts" ,ICON_RES_VTS                   ,TYPE_RES_VTS );
        mBmpIconMap.put( ICON_RES_VTS, BitmapFactory.decodeResource( res, R.drawable.ico_file_vts ) );

        // ics, like vnt and vts, gets its own icon but the unknown-type label, so getTypeByExt
        // cannot tell it from the etc fallback.
        setResMap( aCtx, "ics" ,ICON_RES_ICS                   ,TYPE_RES_ICS );
        mBmpIconMap.put( ICON_RES_ICS, BitmapFactory.decodeResource( res, R.drawable.ico_file_ics ) );
     }
}
