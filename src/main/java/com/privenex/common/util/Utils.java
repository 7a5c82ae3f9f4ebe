/*
 * Gathers static helpers for an Android file viewer: vendor checks read a build resource, locale
 * codes feed both a charset choice and a right-to-left test, and file paths are resolved to MIME
 * data and view intents. getMimeInfo(Context, String) tries the MediaStore tables, then the DRM
 * helper, then the file extension, and getUnknownIntent turns that result into an ACTION_VIEW
 * intent. The two static alert ID fields are the only mutable shared state: showAlert writes them
 * and onLocaleChanged reads them, so a dialog is relabeled from whatever the last showAlert call
 * stored. The rest are device, window, package and font queries, plus a natural-order string
 * comparison built on three digit-scanning helpers.
 */
package com.privenex.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import com.privenex.common.define.CMDefine;
import com.privenex.common.define.CMDefine.MimeInfo;
import com.privenex.common.define.CMModelDefine;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.DRM;
import com.privenex.polarisoffice.R;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.List;
import java.util.Locale;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated.
 */
abstract public class Utils {
    
	/**
	 * Each vendor check below tests whether the javaui_vendor string resource contains a fixed
	 * code. It is a substring match, so a resource holding several codes makes several checks
	 * true, and the answer depends on the build's resources rather than on the running device.
	 */
	public static boolean isLGVender(Context context) {
		if (context.getResources().getString(R.string.javaui_vendor).contains("FV02"))
			return true;
		else
			return false;
	}

	public static boolean isSamsungVender(Context context) {
		if (context.getResources().getString(R.string.javaui_vendor).contains("FV03"))
			return true;
		else
			return false;
	}
	
	public static boolean isPantechVender(Context context) {
		if (context.getResources().getString(R.string.javaui_vendor).contains("FV04"))
			return true;
		else
			return false;
	}
	
	public static boolean isHTCVender(Context context) {
		if (context.getResources().getString(R.string.javaui_vendor).contains("FV05"))
			return true;
		else
			return false;
	}

    public static boolean isASUSVender(Context context) {
        if (context.getResources().getString(R.string.javaui_vendor).contains("FV06"))
            return true;
        else
            return false;
    }

	public static boolean isSKTelesysVender(Context context) {
		if (context.getResources().getString(R.string.javaui_vendor).contains("FV09"))
			return true;
		else
			return false;
	}
	
	public static boolean isACERVender(Context context) {
		if (context.getResources().getString(R.string.javaui_vendor).contains("FV13"))
			return true;
		else
			return false;
	}
	
    public static boolean isPanasonicVender(Context context) {
        if (context.getResources().getString(R.string.javaui_vendor).contains("FV14"))
            return true;
        else
            return false;
    }
	
	// Maps a locale to the engine's locale type code (0 when unknown)
	public static int getLocaleType(Locale locale) {
		// toString gives language_COUNTRY, e.g. "pt_BR", so the whole-string compares below see
		// the region; a bare language such as "de" fails every regional compare and takes the base
		// code.
		String strLocaleCode = locale.toString();
		String strKey = null;
		
		int nLocale = 0;
		
		if(strLocaleCode == null) {
			return nLocale;
		}
		
		// Region variants are matched on the whole string ("zh" on the country). Any other region falls to the
		// language's base code, except for "en", where an unlisted region stays 0.
		strKey = strLocaleCode.substring(0, 2);
		
		// Worked cases: zh_TW gives 29 and zh_CN falls to 28; pt_BR gives 31 while pt_PT gives 17;
		// en_GB and a bare "en" both leave 0, the same result as an unlisted language.
		if(strKey.compareToIgnoreCase("ko") == 0) {
			nLocale = 1;
		}
		else if(strKey.compareToIgnoreCase("zh") == 0) {
			// Chinese compares only getCountry, unlike the other regional checks, which need the
			// whole string to match exactly, so extra script or variant parts after the country
			// still match TW or HK.
			if(locale.getCountry().equalsIgnoreCase("TW")) {
				nLocale = 29;
			}
			else if(locale.getCountry().equalsIgnoreCase("HK")) {
				nLocale = 30;
			}
			else{
				nLocale = 28;
			}
		}
		else if(strKey.compareToIgnoreCase("pt") == 0) {
			
			if(strLocaleCode.compareToIgnoreCase("pt_BR") == 0) {
				nLocale = 31;
			}
			else{
				nLocale = 17;
			}
		}
		else if(strKey.compareToIgnoreCase("es") == 0) {
			
			if(strLocaleCode.compareToIgnoreCase("es_MX") == 0) {
				nLocale = 32;
			}
			else if(strLocaleCode.compareToIgnoreCase("es_SA") == 0) {
				nLocale = 56;
			} else {
			    nLocale = 22;
			}
		}
		else if(strKey.compareToIgnoreCase("fr") == 0) {
			if(strLocaleCode.compareToIgnoreCase("fr_CA") == 0) {
				nLocale = 33;
			}
			else if(strLocaleCode.compareToIgnoreCase("fr_CH") == 0) {
				nLocale = 39;
			}
			else if(strLocaleCode.compareToIgnoreCase("fr_BE") == 0) {
				nLocale = 40;
			}
			else {
				nLocale = 8;
			}
		}
		else if(strKey.compareToIgnoreCase("nl") == 0) {			
			if(strLocaleCode.compareToIgnoreCase("nl_BE") == 0) {
				nLocale = 35;
			}
			else {
				nLocale = 6;
			}
		}		
		else if(strKey.compareToIgnoreCase("de") == 0) {
			if(strLocaleCode.compareToIgnoreCase("de_CH") == 0) {
				nLocale = 41;
			}
			else {
				nLocale = 9;
			}
		}
		else if(strKey.compareToIgnoreCase("it") == 0) {
			if(strLocaleCode.compareToIgnoreCase("it_CH") == 0) {
				nLocale = 42;
			}
			else {
				nLocale = 13;
			}
		} 
		else if(strKey.compareToIgnoreCase("ru") == 0) {
			if(strLocaleCode.compareToIgnoreCase("ru_IL") == 0) {
				nLocale = 43;
			}
			else {
				nLocale = 25;
			}
		} 
		else if(strKey.compareToIgnoreCase("en") == 0) {
			// None of the four English codes is listed in getANSICharSet either, so every English
			// locale ends up in its default branch.
			if(strLocaleCode.compareToIgnoreCase("en_US") == 0) {
				nLocale = 34;
			}
			else if(strLocaleCode.compareToIgnoreCase("en_AU") == 0) {
				nLocale = 36;
			}
			else if(strLocaleCode.compareToIgnoreCase("en_CA") == 0) {
				nLocale = 37;
			}
			else if(strLocaleCode.compareToIgnoreCase("en_IE") == 0) {
				nLocale = 38;
			}
		} 
		else if(strKey.compareToIgnoreCase("ja") == 0) {
			nLocale = 44;
		}
		else if(strKey.compareToIgnoreCase("bg") == 0) {
			nLocale = 2;
		}
		else if(strKey.compareToIgnoreCase("hr") == 0) {
			nLocale = 3;
		}
		else if(strKey.compareToIgnoreCase("cs") == 0) {
			nLocale = 4;
		}
		else if(strKey.compareToIgnoreCase("da") == 0) {
			nLocale = 5;
		}
		else if(strKey.compareToIgnoreCase("fi") == 0) {
			nLocale = 7;
		}		
		else if(strKey.compareToIgnoreCase("el") == 0) {
			nLocale = 10;
		}
		else if(strKey.compareToIgnoreCase("hu") == 0) {
			nLocale = 11;
		}
		else if(strKey.compareToIgnoreCase("is") == 0) {
			nLocale = 12;
		}
		else if(strKey.compareToIgnoreCase("mk") == 0) {
			nLocale = 14;
		}
		else if(strKey.compareToIgnoreCase("no") == 0) {
			nLocale = 15;
		}
		else if(strKey.compareToIgnoreCase("pl") == 0) {
			nLocale = 16;
		}
		else if(strKey.compareToIgnoreCase("sr") == 0) {
			nLocale = 19;
		}
		else if(strKey.compareToIgnoreCase("sk") == 0) {
			nLocale = 20;
		}
		else if(strKey.compareToIgnoreCase("sl") == 0) {
			nLocale = 21;
		}
		else if(strKey.compareToIgnoreCase("sv") == 0) {
			nLocale = 23;
		}
		else if(strKey.compareToIgnoreCase("tr") == 0) {
			nLocale = 24;
		}
		else if(strKey.compareToIgnoreCase("ar") == 0) {
			nLocale = 26;
		}
		else if(strKey.compareToIgnoreCase("iw") == 0) {
			// "iw" and "he" get distinct codes, 27 and 50, yet both map to windows-1255 and both
			// count as right-to-left; a new code added here must also be added to both of those
			// switches to get the same treatment.
			nLocale = 27;
		}
		else if(strKey.compareToIgnoreCase("kk") == 0) {
			nLocale = 45;
		}
        else if(strKey.compareToIgnoreCase("lt") == 0) {
        	nLocale = 46;
		}
        else if(strKey.compareToIgnoreCase("lv") == 0) {
        	nLocale = 47;
		}
        else if(strKey.compareToIgnoreCase("et") == 0) {
        	nLocale = 48;
		}
        else if(strKey.compareToIgnoreCase("vi") == 0) {
        	nLocale = 49;
		}
        else if(strKey.compareToIgnoreCase("he") == 0) {
        	nLocale = 50;
		}
        else if(strKey.compareToIgnoreCase("th") == 0) {
        	nLocale = 51;
		}
        else if(strKey.compareToIgnoreCase("in") == 0 || strKey.compareToIgnoreCase("id") == 0) {
        	nLocale = 52;
		}
        else if(strKey.compareToIgnoreCase("ms") == 0) {
        	nLocale = 53;
		}
        else if(strKey.compareToIgnoreCase("fa") == 0) {
        	nLocale = 54;
		}
        else if(strKey.compareToIgnoreCase("uk") == 0) {
        	nLocale = 55;
		}
        else if(strKey.compareToIgnoreCase("ro") == 0) {
        	nLocale = 18;
		}
        else if(strKey.compareToIgnoreCase("ur") == 0) {
        	nLocale = 57;
		}
		return nLocale;
	}
	
	/**
	 * Turns a code from getLocaleType into a Java charset name for legacy ANSI text. Codes not
	 * listed, including 0 and the English codes 34 and 36 to 38, reach the default branch.
	 */
	public static String getANSICharSet(int locale) {
		String charSet = null;
		
		switch(locale) {
			case 1:			//Korea-Korean [949 or 51949]
				charSet = new String("windows-949");						
				break;
			case 28:			//China-Chinese [936]
				charSet = new String("windows-936");						
				break;
			case 9:			// Germany-German [850 or 1252]
			case 8:			//France-French [850 or 1252] 
			case 6:			//Netherland-Dutch [850 or 1252]
			case 13:			//Italy-Italian [850 or 1252];
			case 22:			//Spain-Spanish [850 or 1252];
			case 17:			//Portugal-Portuguese [850 or 1252];
			case 5:			//Denmark-Danish [850 or 1252];
			case 23:			//Sweden-Swedish [850 or 1252];
			case 15:			//Norway-Norwegian [850 or 1252];
			case 7:			//Finland-Finnish [850 or 1252];
			case 12:			//Iceland-Icelandic [850 or 1252];
			case 35:			//Belgium -Dutch [850 or 1252];
			case 33:			//Canada - French [850 or 1252];
			case 31:			//Brazil-Portuguese [850 or 1252];
			case 39:			//Switzerland-French [850 or 1252];
			case 42:			//Switzerland-Italian [850 or 1252];
			case 40:			//Belgium-French [850 or 1252];
			case 41:			//Switzerland-German [850 or 1252]
			case 32:			//Mexico-Spanish [850 or 1252];  
			case 56:			//Saudi Arabia-Spanish [850 or 1252]			
			case 52:			//Indonesian
			case 53:			//Malay
				charSet = new String("windows-1252");						
				break;
			case 10:			//Greek [1253]				
				charSet = new String("windows-1253");						
				break;
			case 24:			//Turkish [1254]			
				charSet = new String("windows-1254");						
				break;
			case 27:			//Hebrew [1255]
			case 50:
				charSet = new String("windows-1255");						
				break;
			case 26:			//Arabic [1256]		
			case 54:
			case 57:
				charSet = new String("windows-1256");						
				break;
			// Codes 46 to 48 are lt, lv and et as assigned by getLocaleType, and they share
			// windows-1257.
			case 46:			
			case 47:			
			case 48:
				charSet = new String("windows-1257");						
				break;
			case 44:			//Japan [932]
					charSet = new String("windows-932");						
					break;
			case 29:			//Taiwan-Chinese [950]			
			case 30:			//Hong Kong-Chinese [950]
				charSet = new String("windows-950");						
				break;
			case 2:			//Bulgarian [1251 or 855]
			case 45:			//Kazakh [1251 or 855]			
			case 25:			//Russian [1251 or 855]
			case 14:			//Macedonian [1251 or 855]			
			case 43:			//Israel-Russian [1251 or 855]
				charSet = new String("windows-1251");						
				break;			
			case 3:			//Croatian [1250 or 852]								
			case 4:			//Czech [1250 or 852]										
			case 11:			/* Hungarian 852 */
			case 16:			//Polish [1250 or 852]										
			case 18:			//Romanian [1250 or 852]
			case 19:			//Serbian-Latin
			case 20:			//Slovak [1250 or 852]			
			case 21:			//Slovenian [1250 or 852]							
				charSet = new String("windows-1250");						
				break;
			// Code 49 is vi from getLocaleType and is the only one mapped to windows-1258.
			case 49:
				charSet = new String("windows-1258");						
				break;
			default:
				
			// Charset.isSupported throws IllegalCharsetNameException on a malformed name; catching
			// it lets a badly configured name fall through to the JVM default instead of failing.
			try {
				if(CMModelDefine.default_char_set != null && CMModelDefine.default_char_set.length() != 0){
				
					if (Charset.isSupported(CMModelDefine.default_char_set)) {
						charSet = CMModelDefine.default_char_set;						
					}
				} 
			} catch (IllegalCharsetNameException e) {
				
			}
			
			// charSet is still null when the configured name is null, empty, unsupported or
			// malformed, so this step makes the result non-null on every path.
			if(charSet == null)	{
				charSet = Charset.defaultCharset().toString();				
			}
								
			break;
		}
		return charSet;
	}
	
	/**
	 * Uses the configuration's primary locale, so the result follows the current UI language, e.g.
	 * a pt_BR interface gives 31.
	 */
	public static int getCurrentLocaleType(Resources res) {
		return getLocaleType(res.getConfiguration().locale); 
	}

	/**
	 * Lookups run in the order image, audio, video, document, DRM, extension, and the first hit
	 * wins, so a path indexed in MediaStore never reaches the DRM or extension checks. The
	 * MediaStore branches fill id, mediaType and both URIs; the last two branches assign only
	 * mimeType after construction.
	 */
	public static MimeInfo getMimeInfo(Context context, String strPath) {

		DRM drm = DRM.getInstance();
		ContentResolver cr = context.getContentResolver();
		MimeInfo info = null;

		// Image
		if ((info = getMimeInfo(cr, strPath, 1)) != null) {
			return info;
		}

		// Audio
		if ((info = getMimeInfo(cr, strPath, 2)) != null) {
			return info;
		}

		// Video
		if ((info = getMimeInfo(cr, strPath, 3)) != null) {
			return info;
		}

		// Document
        if (CMModelDefine.DocumentsURI != null) {
			if ((info = getMimeInfo(cr, strPath, 4)) != null) {
				return info;
			}
		}

		// DRM(content)
		if (drm != null && drm.isDRM(strPath, context) > 0) {
			info = new CMDefine.MimeInfo(strPath);
			info.mimeType = drm.getContentMimeTypeString(strPath);
			return info;
		}
		
		// The extension is the text after the last dot in the whole path, e.g.
		// "/sdcard/docs/report.PDF" gives "PDF"; a path with no dot gives an empty extension.
		int idx_ext = strPath.lastIndexOf('.');
		String ext = null;
		if(idx_ext < 0){
			ext = "";
		}else{
			ext = strPath.substring(idx_ext + 1);
		}
		
		// The extension fallback always builds an info object, so this final step never yields
		// null.
		info = new CMDefine.MimeInfo(strPath);
		info.mimeType = getMimeTypeInfo(context, ext);
		
		return info;
	}

	/**
	 * Returns null when neither MimeTypeMap nor the vendor table knows the extension. The map is
	 * asked with a lowercased extension, while the vendor overrides below compare ext exactly as
	 * passed in.
	 */
	public static String getMimeTypeInfo(Context context, String ext){
		String strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		
		//Samsung Device mime type exception
		// ================================================================================
		// 	EXT    MIME TYPE
		// --------------------------------------------------------------------------------
		//  .m4v   "video/x-m4v"
		//  .mp2   "audio/mpeg"
		//  .rtx   "audio/midi"
		//  .ics   "text/x-vCalendar"
		//  .vts   "text/x-vtodo"
		//  .flv   "video/flv"
		//  .mkv   "video/mkv"
		//  .webm  "video/webm"
		//  .vnt   "text/x-vnote"
		// --------------------------------------------------------------------------------  
		
		if(Utils.isSamsungVender(context)) { 
			// The vendor overrides apply in three cases: with no mapping at all, the table above
			// fills in a type; text/richtext for "rtx" becomes audio/midi; text/calendar for "ics"
			// becomes text/x-vCalendar. Any other non-null mapping is returned unchanged.
			if(strMimeType == null) {								
				if(ext.equals("mp2")) {
					strMimeType = "audio/mpeg";
				} else if(ext.equals("mkv")) {
				    strMimeType = "video/mkv";			
				} else if(ext.equals("m4v")) {
					strMimeType = "video/x-m4v";
				} else if(ext.equals("flv")) {
					strMimeType = "video/flv";
				} else if(ext.equals("vts")) {					
					strMimeType = "text/x-vtodo";
				} else if(ext.equals("ics")) {
					strMimeType = "text/x-vCalendar";
				}  else if(ext.equals("webm")) {
					strMimeType = "video/webm";
				}else if (ext.equals("vnt")) {
				    strMimeType = "text/x-vnote";
				}					
							
			} else if(strMimeType.equalsIgnoreCase("text/richtext")) {	
				if(ext.equals("rtx")) {
					strMimeType = "audio/midi";
				} 				
			} else if(strMimeType.equalsIgnoreCase("text/calendar")) {				
				if(ext.equals("ics")) {
					strMimeType = "text/x-vCalendar";
				} 
			}
		}
		
		return strMimeType;
	}
	
	// type: 1 = image, 2 = audio, 3 = video, 4 = document
	public static MimeInfo getMimeInfo(ContentResolver cr, String path, int type) {
		// Returns null for a type outside 1 to 4, when the query gives no cursor or no row, or
		// when any exception is thrown; the finally block closes the cursor on every path,
		// including the early returns.
		Cursor cursor = null;
		// -1 marks "not found": it stays -1 when moveToFirst finds no row, which the check after
		// each query turns into null.
		int id = -1;

		MimeInfo info = null;

		try {
			switch (type) {
			case 1:
				cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.DATA + " = ?", new String[] { path }, null);

				if (cursor == null) {
					return null;
				}

				if (cursor.moveToFirst()) {
					// The full projection is requested and the id is read from column 0; a row
					// with id 42 yields a content URI ending in "/42".
					id = cursor.getInt(0);
				}

				if (id == -1) {
					return null;
				}

				info = new CMDefine.MimeInfo(path);
				info.id = id;
				info.mediaType = 1;
				// The MIME type is read while the cursor is still open, before finally closes it.
				info.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
				info.mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				info.contentUri = ContentUris.withAppendedId(info.mediaUri, id);
				return info;

			case 2:
				cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.DATA + " = ?", new String[] { path }, null);

				if (cursor == null) {
					return null;
				}

				if (cursor.moveToFirst()) {
					id = cursor.getInt(0);
				}

				if (id == -1) {
					return null;
				}

				info = new CMDefine.MimeInfo(path);
				info.id = id;
				info.mediaType = 2;
				info.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
				info.mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				info.contentUri = ContentUris.withAppendedId(info.mediaUri, id);
				return info;

			case 3:
				cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + " = ?", new String[] { path }, null);

				if (cursor == null) {
					return null;
				}

				if (cursor.moveToFirst()) {
					id = cursor.getInt(0);
				}

				if (id == -1) {
					return null;
				}

				info = new CMDefine.MimeInfo(path);
				info.id = id;
				info.mediaType = 3;
				info.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
				info.mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				info.contentUri = ContentUris.withAppendedId(info.mediaUri, id);
				return info;

			case 4:
                // A model without DocumentsURI gets null here even when the caller skipped its own
                // check.
                if(CMModelDefine.DocumentsURI == null) {
					return null;
				}

                cursor = cr.query(CMModelDefine.DocumentsURI, null, MediaStore.MediaColumns.DATA + " = ?", new String[] { path }, null);

				if (cursor == null) {
					return null;
				}

				if (cursor.moveToFirst()) {
					id = cursor.getInt(0);
				}

				if (id == -1) {
					return null;
				}

				info = new CMDefine.MimeInfo(path);
				info.id = id;
				info.mediaType = 4;
				info.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                info.mediaUri = CMModelDefine.DocumentsURI;
                info.contentUri = ContentUris.withAppendedId(info.mediaUri, id);
				return info;
			}
		} catch(Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return null;
	}	
	
	/**
	 * Builds an ACTION_VIEW intent for a path. A MediaStore hit (nonzero mediaType) uses the
	 * content URI, and a non-empty mimeType argument overrides the stored type. Otherwise the
	 * intent uses info.fileUri with the computed type and is dropped when no activity can take it.
	 */
	public static Intent getUnknownIntent(Context context, String strPath, String mimeType) {
		// Samsung Device mime type exception ------------------------------------
		if(Utils.isSamsungVender(context)) { 
			String checkUnknownExt = null;				
			int idx_ext = strPath.lastIndexOf('.');
			if(idx_ext >= 0) {
				checkUnknownExt = strPath.substring(idx_ext + 1);			
			}			
		}		
		//-------------------------------------------------------------------------
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		MimeInfo info = Utils.getMimeInfo(context, strPath);
		
		if(info == null) {
			return null;
		}
		
		if(info.mediaType != 0) {
			if(mimeType != null && mimeType.length() != 0) {
		        info.mimeType = mimeType;
		    }
	        intent.setDataAndType(info.contentUri, info.mimeType);
		} else {
			Uri uri = info.fileUri;
			String attached_mime_type = info.mimeType;
			
	        intent.setDataAndType(uri, attached_mime_type);

	        PackageManager pm = context.getPackageManager();
	        // MATCH_DEFAULT_ONLY counts only activities in the DEFAULT category, the ones
	        // startActivity would consider for an implicit intent, so an empty list means the
	        // intent could not be started.
	        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	        if (list.size() <= 0) {
	        	intent = null; // No application can handle it
	        }
		}
		
	    return intent;
	}
	
	/**
	 * Resource IDs of the dialog last opened by showAlert, where 0 means "no resource". They are
	 * shared by all callers, so each showAlert call overwrites the values left by earlier dialogs.
	 */
	public static int alertTitleId = 0;
	public static int alertMessageId = 0;
	
	/**
	 * Reloads a showing dialog's texts from the stored resource IDs so they appear in the new
	 * language. With no stored IDs the dialog is dismissed instead, since literal strings cannot
	 * be re-resolved. Null or hidden dialogs are left untouched.
	 */
	public static void onLocaleChanged(Context context, AlertDialog dlg) {
		if(dlg == null || ! (dlg instanceof AlertDialog)) {
			return;
		}
		
		if(dlg.isShowing() == false) {
			return;
		}
		
		// Worked case: after showAlert(ctx, 0, msgId) only the OK button and the message are
		// reloaded, and the title is left as shown.
		if(alertTitleId > 0 || alertMessageId > 0) {
			Button btn = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
			
			if (btn != null) {
				btn.setText(R.string.cm_btn_ok);
			}
			
			if(alertTitleId > 0) {
				dlg.setTitle(alertTitleId);
			}
			
			if(alertMessageId > 0) {
				String msg = context.getResources().getString(alertMessageId);
				dlg.setMessage(msg);
			}
		}
		else {
			dlg.dismiss();
		}
	}	
	
	/**
	 * A titleId of 0 or less skips the title, taps outside do not close the dialog, and OK just
	 * dismisses it. The IDs are stored after show so onLocaleChanged can relabel this dialog
	 * later.
	 */
	public static AlertDialog showAlert(Context context, int titleId, int messageId) {

		AlertDialog.Builder msgBox = new AlertDialog.Builder(context);
		if (titleId > 0)
			msgBox.setTitle(titleId);
		msgBox.setMessage(messageId);
		msgBox.setPositiveButton(R.string.cm_btn_ok, null);

		AlertDialog dialog = msgBox.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		alertTitleId = titleId;
		alertMessageId = messageId;

		return dialog;
	}
	
	/**
	 * A null or empty title or message is omitted. Clearing both IDs makes onLocaleChanged dismiss
	 * this dialog rather than relabel it with another dialog's IDs.
	 */
	public static AlertDialog showAlert(Context context, String title, String msg) {

		AlertDialog.Builder msgBox = new AlertDialog.Builder(context);
		if (title != null && title.length() != 0)
			msgBox.setTitle(title);
		if (msg != null && msg.length() != 0)
			msgBox.setMessage(msg);
		msgBox.setPositiveButton(R.string.cm_btn_ok, null);

		AlertDialog dialog = msgBox.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		alertTitleId = 0;
		alertMessageId = 0;

		return dialog;
	}
	
	/**
	 * setFlags changes only the bits in the mask, FLAG_FULLSCREEN, so the FORCE_NOT_FULLSCREEN
	 * calls clear fullscreen and the other call sets it. Landscape is fullscreen unless
	 * CMModelDefine asks for the status bar there; any other orientation leaves fullscreen off.
	 */
	public static void onChangeScreen(Window window, int nType){
        if(nType == Configuration.ORIENTATION_LANDSCAPE){
            if(CMModelDefine.isShowLandscapeStatusbar())
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
	}

    /**
     * True only when an active network exists and reports connected; a missing connectivity
     * service or no active network gives false.
     */
    static public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
       
        if(cm != null)
        {
            NetworkInfo ni = cm.getActiveNetworkInfo();
           
            if(ni != null && ni.isConnected())
                return true;
        }
        return false;
    }

    /**
     * Scales by the display density, e.g. 16 dp at density 2.0 gives 32.0 px; the float result is
     * not rounded.
     */
    public static float dipToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Every model is accepted, and the context is not read.
     */
    public static boolean checkPermitModel(Context context){

        return true;

    }

    /**
     * Only volume up, volume down, headset hook and mute count; every other code gives false.
     */
    public static boolean isSystemKey(int nKeyCode)
    {
        boolean bSystemKey = false;
        
        switch (nKeyCode)
        {
           case KeyEvent.KEYCODE_VOLUME_UP:
           case KeyEvent.KEYCODE_VOLUME_DOWN:
           case KeyEvent.KEYCODE_HEADSETHOOK:
           case KeyEvent.KEYCODE_MUTE:
               bSystemKey = true;
               break;
        }
        return bSystemKey;
    }
    
    /**
     * Does nothing when the audio service is unavailable.
     */
    public static void playKeyClickSoundEffect(Context context){
        
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        
        if(audio != null){
            audio.playSoundEffect(android.media.AudioManager.FX_KEY_CLICK);
        }
    }

    /**
     * Reads the default display's density, e.g. 320 on an xhdpi screen, unlike
     * getDensityDpiForEvEngine, which ignores the display.
     */
    public static int getDensityDpi(Activity hActivity) {
        
        DisplayMetrics metrics = new DisplayMetrics();
        hActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        return metrics.densityDpi;
    }    
    
    // The engine always gets a fixed density
    public static int getDensityDpiForEvEngine(Activity hActivity) {

        return 200;
    }    
    
    /**
     * Right-to-left covers codes 26, 27, 50, 54 and 57, which getLocaleType assigns to ar, iw, he,
     * fa and ur.
     */
    public static boolean isRtolLocaleType(Resources res) {
        int locale_type = getCurrentLocaleType(res);
        return isRtolLocaleType(locale_type);
    }
    
    public static boolean isRtolLocaleType(int locale_type) {

        boolean result = false;

        switch (locale_type) {

            case 26:
            case 54:
            case 27:
            case 50:
            case 57:
                result = true;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }
    
	public static boolean isICS()
	{
		String Sdk_Release  = Build.VERSION.RELEASE;
		Sdk_Release.startsWith("4");
		return false;
	}    
	
    /**
     * True for a QWERTY keyboard when the vendor check matches, or when that keyboard is not
     * hidden; any other keyboard type gives false. A QWERTY keyboard that is currently hidden
     * counts only on the matching vendor build.
     */
    public static boolean haveHardWareKeyboard(Context context)
    {
    	Configuration configuration = context.getResources().getConfiguration();
    	if((configuration.keyboard == Configuration.KEYBOARD_QWERTY && isSamsungVender(context)) || (configuration.keyboard == Configuration.KEYBOARD_QWERTY && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO))
    		return true;
    	else
    		return false;
    }
    
    /**
     * Returns "UnKnown" when the app's own package lookup fails; otherwise the manifest's version
     * name.
     */
    public static String getVersionName(Activity activity)
    {
    	String versionName = "UnKnown";
    	PackageManager packageManager = activity.getPackageManager();
    	PackageInfo  packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return versionName;
		}
    	versionName = packageInfo.versionName;
		return versionName;
	}  

    /**
     * The integer versionCode is returned as a decimal string, e.g. 1050 gives "1050", with the
     * same "UnKnown" fallback.
     */
    public static String getVersionCode(Activity activity)
    {
    	String versionCode = "UnKnown";
    	PackageManager packageManager = activity.getPackageManager();
    	PackageInfo  packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return versionCode;
		}
    	versionCode = Integer.toString(packageInfo.versionCode);
		return versionCode;
	}     

    /**
     * The lookup throws NameNotFoundException for a package that is not installed, which maps to
     * false.
     */
    public static boolean isInstalled(Context context, String packageName){
        try{
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;        	
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so storage that is mounted read-only or removed reports false.
     */
    public static boolean haveSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }
    
	/**
	 * Only the codes 1 and -1 count as local storage; every other value gives false.
	 */
	public static boolean isLocalStorage(int type) {
    	if(type == 1 ||  type == -1)
		{
			return true;
		}
		else
		{
			return false;
		}
    }    

    /**
     * Always false, so any feature gated on it stays off; OnSmartShare below takes no action.
     */
    public static boolean isSupportSmartShare(Context context){
        return false;
    }    

	/**
	 * Releases not starting with "4" get 20 with no scaling; "4.x" gets 17 times the user font
	 * scale, truncated. E.g. scale 1.15 gives (int) 19.55 = 19; a missing setting keeps scale 1.0
	 * and gives 17; release "10" starts with "1" and gets 20.
	 */
	public static int GetSystemFontSize(Context context)
    {
    	int nSystemFontSize = 20;
    	float fScale = (float) 1.0;
    	
		String Sdk_Release  = Build.VERSION.RELEASE;
		
		if(Sdk_Release.startsWith("4"))
		{
			nSystemFontSize = 17;
			
			try {
				fScale = android.provider.Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}

    	return (int) (nSystemFontSize * fScale);		
    }
    
    /**
     * Orders digit runs by value, e.g. "file2" before "file10": at index 4 both have digits, 2.0 <
     * 10.0, so -1. Equal values with a longer digit run sort first, so "a01" comes before "a1".
     * Apart from the final String.compareTo, results are -1 or 1.
     */
    public static int NaturalOrderComparator(String str1, String str2) {
        String strSource = str1;
        String strTarget = str2;
        int nLength = Math.max(strSource.length(), strTarget.length());
        int nMinLen = Math.min(strSource.length(), strTarget.length());
        
        int nNumber;
        for(nNumber = 0; nNumber < nMinLen; nNumber++) {
            char chSource = strSource.charAt(nNumber);
            char chTarget = strTarget.charAt(nNumber);
            if(Utils.CheckNumber(chSource) && 
                    Utils.CheckNumber(chTarget)) {
            	
                double dSource = Utils.GetNumber(strSource, nNumber);
                double dTarget = Utils.GetNumber(strTarget, nNumber);
                int nLastSourceNumberPos = Utils.GetNumberLastPos(strSource, nNumber);
                int nLastTargetNumberPos = Utils.GetNumberLastPos(strTarget, nNumber);
                // Jumps to the end of the shorter digit run; the loop increment then moves past
                // it, so scanning resumes after the number when both values are equal.
                nNumber = Math.min(nLastSourceNumberPos, nLastTargetNumberPos);
                if(dSource != dTarget) {                    
                    if(dSource < dTarget) {
                        return -1;
                    }else {
                    	return 1;
                    }
                }else {
                	// The same value with runs ending at different indices means extra leading
                	// zeros; the source with the longer run, e.g. "a01" against "a1", gives -1.
                	if(nLastSourceNumberPos != nLastTargetNumberPos) {
                		if(nLastSourceNumberPos < nLastTargetNumberPos) {
                			return 1;
                		}else {
                			return -1;
                		}
                	}
                }
                continue;
            }
            // The first differing non-digit character stops the scan, leaving nNumber below
            // nMinLen so String.compareTo decides.
            if(chSource != chTarget)
                break;
        }
        // Reached when the scan matched the whole shorter string; a longer string continuing with
        // a space sorts first, e.g. "abc d" before "abc", otherwise the shorter sorts first, e.g.
        // "abc" before "abcd".
        if(nNumber == nMinLen && nLength != nMinLen) {
            if(strSource.length() > strTarget.length()) {
                if(strSource.charAt(nNumber) == ' ')
                    return -1;
            }else if(strTarget.charAt(nNumber) == ' ') {
                return 1;
            }
            if(strSource.length() < strTarget.length()) {
            	return -1;
            }else {
            	return 1;
            }
        } else {
        	// Also reached when both strings have the same length and scanned equal; plain UTF-16
        	// ordering decides, giving 0 only for identical text.
        	return str1.compareTo(str2);
        }
    }
    
    /**
     * Only ASCII '0' to '9' count; other Unicode digits are treated as text.
     */
    static protected boolean CheckNumber(char ch)
    {
        if(ch >= '0' && ch <= '9')
            return true;
        else
            return false;
    }

    /**
     * Parses the digit run starting at nStartPos, e.g. ("a123b", 1) gives 123.0; returns 0.0 when
     * that position holds no digit.
     */
    static protected double GetNumber(String strText, int nStartPos)
    {
        double dNumber = 0.0D;
        int nStartNumPos = -1;
        int nEndNumPos = -1;
        
        for(int nLoop = nStartPos; nLoop < strText.length(); nLoop++)
        {
            if(!CheckNumber(strText.charAt(nLoop)))
                break;
            if(nStartNumPos == -1)
                nStartNumPos = nLoop;
            nEndNumPos = nLoop;
        }

        if(nStartNumPos > -1 && nEndNumPos > -1)
        {
            String strNumber = strText.substring(nStartNumPos, nEndNumPos + 1);
            dNumber = Double.parseDouble(strNumber);
        }
        
        return dNumber;
    }

    /**
     * Index of the last digit in the run starting at nStartPos, e.g. ("a123b", 1) gives 3; returns
     * nStartPos itself when that position holds no digit.
     */
    static protected int GetNumberLastPos(String strText, int nStartPos)
    {
        int nLastPos = nStartPos;
        int nStartNumPos = -1;
        int nEndNumPos = -1;
        
        for(int nLoop = nStartPos; nLoop < strText.length(); nLoop++)
        {
            if(!CheckNumber(strText.charAt(nLoop)))
                break;
            if(nStartNumPos == -1)
                nStartNumPos = nLoop;
            nEndNumPos = nLoop;
        }

        if(nStartNumPos > -1 && nEndNumPos > -1)
        {
            nLastPos = nEndNumPos;
        }

        return nLastPos;
    }    

	public static void OnSmartShare(Context context, String path, int code) 
	{
	}

	/**
	 * Always false, and setBrightness below is empty, so code gated on these changes no brightness
	 * setting.
	 */
	public static boolean isBrightness(Context context)
	{
		return false;
	}

	public static void setBrightness(Context context)
	{
	}

	public static boolean isUserRegistrationHidden(Context context){
	    return false;
	}
	
	public static void AddShortcutItem(Context context, FileListItem fileListItem) {
    }
	
}
