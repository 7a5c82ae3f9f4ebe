/*
 * Static helpers for Android file work: splitting paths into directory, name and extension, making
 * and deleting folders, formatting dates and sizes for display, decoding the start of a text file,
 * and finding the app's cache folder. The one piece of shared state is the static root path, read
 * and set by getRootPath and setRootPath. Cache lookup flows from getCacheDir through
 * createCustomPath and makeDirectory to addPathDelemeter. isCacheFile compares against that
 * result, so each call to it also creates the cache folders.
 */
package com.privenex.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.privenex.common.define.CMModelDefine;
import com.privenex.util.text.CharsetDetector;
import com.privenex.util.text.CharsetMatch;
import com.privenex.polarisoffice.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class FileUtils
{

    /**
     * Starts as "/" and changes only in getRootPath's storage checks or in setRootPath, so on
     * Pantech devices getRootPath returns whatever value was last stored here.
     */
    private static String m_strRootPath = "/";
    
	/**
	 * 저장장치가 폰내장 인지 SD카드 인지 구분하여 ROOT path를 리턴한다. 
	 */
	public static String getRootPath( Context context )
	{
		// The Pantech check runs first and returns the stored value without looking at storage at
		// all.
		if ( Utils.isPantechVender( context ) )	// Pantech Model
		{
			return m_strRootPath;
		}
		// Android 2.x 또는 Samsung 모델이면 External을 기준으로 조회한다.
		if( Build.VERSION.RELEASE.startsWith("2") || Utils.isSamsungVender( context ) )
		{
			m_strRootPath = Environment.getExternalStorageDirectory().toString();
		}
		else if( Environment.isExternalStorageRemovable() )
		{
			// On other devices with non-removable storage no branch assigns, so the previous value
			// is kept, which is "/" on the first call.
			m_strRootPath = Environment.getExternalStorageDirectory().toString();
		}
		
		return m_strRootPath;
	}
	
	/**
	 * This setter is not static, so it needs an instance of a subclass, but it writes the static
	 * field that every caller of getRootPath shares.
	 */
	public void setRootPath( String strRootPath )
	{
		m_strRootPath = strRootPath;
	}
	
    public static String getFileName(String fullPath)
    {
        if (fullPath == null || fullPath.trim().length() == 0) {
            return "";
        }
        // For "/sd/a.txt" the slash is at 3, giving "a.txt"; input with no slash at all gives ""
        // rather than the whole string.
        int nIndex = fullPath.lastIndexOf('/');
        String strFileName = "";
        if (nIndex >= 0) {
            strFileName = fullPath.substring(nIndex + 1);
        }
        return strFileName;
    }

    public static String getFileNameWihtoutExt(String fullPath)
    {
        if (fullPath == null || fullPath.trim().length() == 0) {
            return "";
        }

        int nIndex = fullPath.lastIndexOf('/');
        // For "/sd/a.b.txt" nIndex is 3 and nIndexSep is 7, giving "a.b". With no slash nIndex is
        // -1, so the name starts at index 0.
        int nIndexSep = fullPath.lastIndexOf('.');
        String strFileName = fullPath.substring(nIndex + 1);
        // A name whose only dot leads it, such as ".hidden", keeps that dot.
        if (nIndexSep > nIndex + 1) {
            strFileName = fullPath.substring(nIndex + 1, nIndexSep);
        }
        return strFileName;
    }

    public static String getFileExtString(String fullPath)
    {
        String strFileName = getFileName( fullPath );
        String strExt = null;

        if( strFileName != null)
        {
            // The text after the last dot is returned, so "a.tar.gz" gives "gz"; with no dot the
            // result stays null.
            int nIndex = fullPath.lastIndexOf('.');
            if(nIndex != -1)
            {
                strExt = fullPath.substring(nIndex+1);
            }
        }
        return strExt;
    }

    public static String getFilePath(String fullPath)
    {
        if (fullPath == null || fullPath.length() == 0) {
            return null;
        }

        // "/sd/a.txt" gives "/sd" with no trailing slash, and input with no slash is returned
        // unchanged.
        int nIndex = fullPath.lastIndexOf('/');
        if (nIndex != -1) {
            fullPath = fullPath.substring(0, nIndex);
        }
        return fullPath;
    }

    public static String addPathDelemeter(String str)
    {
        // Null passes through as null.
        if (str != null && !str.endsWith("/")) {
            str = str + "/";
        }
        return str;
    }

    public static String makeDirectory(String strDir, boolean bAllPath, Context context)
    {
        File new_dir = null;

        File f = new File(strDir);
        // Only the last path part is kept for the private case, so "x/polarisTemp" becomes
        // context.getDir("polarisTemp"), which creates the folder in app-private storage.
        String strPath = f.getName();
        if (!bAllPath && context != null) {
            new_dir = context.getDir(strPath, Context.MODE_PRIVATE);
        } else {
            new_dir = new File(strDir);
            // mkdir makes only the last level, so if the parent is missing nothing is created and
            // the method returns null.
            if (!new_dir.exists())
                new_dir.mkdir();
        }

        if (new_dir.exists()) {
            return new_dir.getPath();
        }

        return null;
    }

    public static void deleteDirectory(File dir, boolean bDeleteDir)
    {
        // Children are removed depth first so that each subdirectory is empty by the time its own
        // delete runs. A null from listFiles throws inside the loop and is caught, which ends it.
        // With bDeleteDir false only the top folder stays; subfolders are always removed.
        if (dir != null && dir.isDirectory()) {
            try {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory())
                        deleteDirectory(file, true);
                    else
                        file.delete();
                }
            } catch ( NullPointerException ne) {
            // listFiles() may return null
            }
            if (bDeleteDir) {
                dir.delete();
            }

        }
    }

    public static void deleteDirectory(String strDir, boolean bDeleteDir)
    {
        if (strDir != null) {
            File dir = new File(strDir);
            deleteDirectory(dir, bDeleteDir);
        }
    }

    // 확장자 붙임
    public static String getFileExtension(int imageCode, boolean isAddPre)
    {
        String strExtension = null;
        // Codes outside 1 to 6 give null, and no dot is added to null.
        switch (imageCode) {
            case 1:
                strExtension = "doc";
                break;
            case 2:
                strExtension = "ppt";
                break;
            case 3:
                strExtension = "xls";
                break;
            case 4:
                strExtension = "docx";
                break;
            case 5:
                strExtension = "pptx";
                break;
            case 6:
                strExtension = "xlsx";
                break;
        }

        if (strExtension != null && isAddPre == true) {
            strExtension = "." + strExtension;
        }

        return strExtension;
    }

    public static String decideFileName(Context context, String extension, String filePath)
    {
        // Names are tried as "<untitled>0<ext>", then 1, 2 and so on until one is free in
        // filePath. The extension is appended directly, so it must carry its own dot, such as
        // ".docx". If "Untitled0.docx" exists and "Untitled1.docx" does not, the path of the
        // latter is returned; the file itself is not created.
        String baseFileName = new String(context.getString(R.string.dm_untitled));
        String targetFileName = baseFileName+"0"+extension;
        File checkFile = new File(filePath, targetFileName);
        int count = 0;
        while (checkFile.exists() == true) {
            targetFileName = baseFileName + String.valueOf(++count) + extension;
            checkFile = new File(filePath, targetFileName);
        }
        return checkFile.getAbsolutePath();
    }

    public static String getDateString(Context ctx, long DateTime)
    {
        String strDate = "";
        // Zero is treated as "no date" and gives an empty string.
        if (DateTime == 0) {
            return strDate;
        }

        java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(ctx);
        Date time = new Date(DateTime);
        strDate = df.format(time);

        return strDate;
    }

    // 날짜 뒤에 시간을 붙인다.
    public static String getDateStringEx(Context ctx, long DateTime)
    {
        String strDate = "";
        if (DateTime == 0) {
            return strDate;
        }
        strDate = getDateString(ctx, DateTime);
        // The time uses a fixed 12-hour pattern, while the date part follows the device's date
        // settings; the leading space separates the two.
        DateFormat df = new SimpleDateFormat(" hh:mm:ss a");
        Date time = new Date(DateTime);
        strDate = strDate + df.format(time);

        return strDate;
    }

    public static String getSizeString(long nSize)
    {
        String strSize = null;

        // Negative sizes give null.
        if (nSize < 0)
            return strSize;

        final String strGiga = "GB";
        final String strMega = "MB";
        final String strKilo = "KB";
        final String strBytes = "Bytes";

        // Float constants make the divisions below fractional rather than integer division.
        final float nGiga = 1024 * 1024 * 1024;
        final float nMega = 1024 * 1024;
        final float nKilo = 1024;

        String strUnit = "";
        float nUnitSize = 0;

        if (nSize >= nGiga) {
            nUnitSize = nSize / nGiga;
            strUnit = strGiga;
        } else if (nSize >= nMega) {
            nUnitSize = nSize / nMega;
            strUnit = strMega;
        } else if (nSize >= nKilo) {
            nUnitSize = nSize / nKilo;
            strUnit = strKilo;
        } else {
            nUnitSize = nSize;
            strUnit = strBytes;
        }

        // The number of decimals depends on how many digits the whole part has. One digit gives
        // two decimals, two digits give one, and three or more give a truncated integer. Byte
        // counts keep -1 and use the integer form. For example, 1536 gives "1.50KB", 15360 gives
        // "15.0KB" and 153600 gives "150KB". String.format uses the default locale, so the decimal
        // mark may be a comma.
        int nLen = -1;
        if (nSize >= nKilo) {
            nLen = Integer.toString((int)(nUnitSize)).length();     //전달인수를 String으로 변환해서 길이를 반환한다.
        }

        switch (nLen) {
            case 2:
                strSize = String.format("%.1f%s", nUnitSize, strUnit);
                break;
            case 1:
                strSize = String.format("%.2f%s", nUnitSize, strUnit);
                break;
            default:
                strSize = String.format("%d%s", (int)(nUnitSize), strUnit);
                break;
        }

        return strSize;
    }

    public static String convertFileNameToValid(String fileName)
    {
        String validFileName = "";
        // A backslash becomes '/', so it turns into a path separator. The other listed characters
        // become '-', so "a\b:c" gives "a/b-c".
        for (int j = 0; j < fileName.length(); ++j) {
            switch (fileName.charAt(j)) {
                case '\\':
                    validFileName += '/';
                    break;
                case ':':
                case '*':
                case '?':
                case '"':
                case '<':
                case '>':
                case '|':
                    validFileName += '-';
                    break;
                default:
                    validFileName += fileName.charAt(j);
            }
        }
        return validFileName;
    }

    public static String getTextFromFile(Context context, String fullpath, int bufferSize)
    {
        File file = new File(fullpath);
        String result = null;
        // A single read takes at most bufferSize bytes, so longer files are cut off. Bytes not
        // filled stay zero; after decoding they are dropped by trim(), which removes characters at
        // or below space.
        byte[] Buffer = new byte[bufferSize];
        int bytesRead = 0;

        try {
            InputStream fis = new FileInputStream(file);
            bytesRead = fis.read(Buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            return result;
        } catch (IOException e) {
            return result;
        }

        // An empty file makes read return -1, which is below 80, so it takes the fixed-charset
        // path and decodes the all-zero buffer to "".
        if ( bytesRead < 80 || CMModelDefine.isSamsungKorVer() ) {
            // 짧은 파일이나 Samsung 한국 모델은 고정된 문자셋으로 읽는다.
            try {
                // The value returned by setCharName chooses between EUC-KR and UTF-8 for the whole
                // buffer.
                if ( CMModelDefine.setCharName() )
                    result = new String(Buffer, "EUC-KR");
                else
                    result = new String(Buffer, "UTF-8");
                result = result.trim();
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        } else {
            // The detector sees the whole buffer, including any zero tail. The best match decodes
            // it, with output capped at bufferSize characters. If that throws IOException, the
            // result stays null.
            CharsetDetector detector = new CharsetDetector();
            detector.setText(Buffer);
            CharsetMatch match = detector.detect();
            try {
                result = match.getString(bufferSize);   
                result = result.trim();
            } catch (IOException ex) {
            }
        }

        return result;
    }

    // 폴더 삭제. 내부 데이터를 모두 삭제한다.
    public static void deleteFolder(File a_oTargetFolder)
    {
        // A target that does not exist is left alone. A plain file gets a null listing, a count of
        // 0, and is then deleted itself. Unlike deleteDirectory, the target folder is always
        // removed.
        if (a_oTargetFolder.exists()) {
            File[] oChildFile = a_oTargetFolder.listFiles();

            int nFileCount = (oChildFile == null) ? 0 : oChildFile.length;

            if (nFileCount > 0) {
                for (int i = 0; i < nFileCount; ++i) {
                    if (!oChildFile[i].isDirectory()) {
                        oChildFile[i].delete();
                    } else {
                        deleteFolder(oChildFile[i]);
                    }
                }
            }
            a_oTargetFolder.delete();
        }
    }

    public static boolean createFolder(String a_strFolderPath)
    {
        CMLog.d("createFolder", "folder:"+a_strFolderPath);
        File TempFolder = null;
        TempFolder = new File(a_strFolderPath);
        // mkdir also returns false when the folder already exists, which sends that case through
        // the parent loop as well.
        boolean bCreate = TempFolder.mkdir();
        CMLog.d("createFolder", "bCreate:"+bCreate);
        
        String strPath = a_strFolderPath;
        if ( bCreate == false )
        {
        	// 상위 폴더를 차례로 만든 뒤 다시 시도한다.
        	int nIndex = 0;
	        do
	        {
	            // Each prefix ending before a slash is created if missing. For "/a/b/c", nRet is 0
	            // first; because it is zero this does not break, and the empty prefix fails to
	            // create. Then "/a" and "/a/b" are made, and nRet -1 ends the loop. A doubled
	            // slash such as "a//b" stops it early at the second slash.
	            int nRet = strPath.indexOf("/", nIndex);
	
	            if (nRet == nIndex && nRet != 0)
	            {
	                break;
	            }
	
	            if (nRet == -1)
	            {
	                break;
	            }
	
	            String tmpPath=strPath.substring(0,nRet);
	            CMLog.d("createFolder", "tmpPath:"+tmpPath);
	            File temporaryFolder = new File(tmpPath);
	            
	            if (!temporaryFolder.exists())
	            {
	                CMLog.d("temporaryFolder.exists()", "tmpPath:"+tmpPath);
	                temporaryFolder.mkdir();
	            }
	
	            nIndex = nRet + 1;
	
	        } while ( a_strFolderPath.length()>nIndex );
			// With no slash at all the first pass breaks at nIndex 0, so there is no retry and the
			// first mkdir result stands.
			if ( nIndex > 0 )
				bCreate=TempFolder.mkdir();
        }
        return bCreate;
    }


    public static boolean isSupported(String fileExt)
    {
        // Lowercasing makes the match case-insensitive, so "DOCX" is accepted; an empty extension
        // gives false.
        String ext = fileExt.toLowerCase();
        if (ext != null && ext.length() != 0) {
            return (ext.compareTo("doc") == 0) || (ext.compareTo("docx") == 0) ||
                (ext.compareTo("ppt") == 0) || (ext.compareTo("pptx") == 0) ||
                (ext.compareTo("xls") == 0) || (ext.compareTo("xlsx") == 0) ||
                (ext.compareTo("hwp") == 0) || (ext.compareTo("pdf") == 0) ||
                (ext.compareTo("txt") == 0) || (ext.compareTo("csv") == 0) ||
                (ext.compareTo("xml") == 0) || (ext.compareTo("rtf") == 0) || (ext.compareTo("pps") == 0)
                || (ext.compareTo("ppsx") == 0);
        }

        return false;
    }

    public static boolean isMediaScannerScanning(Context context)
    {
        boolean result = false;
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            // The scanner URI returns one row naming the volume being scanned. An external or
            // internal volume there means a scan is running; no row leaves false.
            cursor = cr.query(MediaStore.getMediaScannerUri(), new String[] {
               MediaStore.MEDIA_SCANNER_VOLUME
            }, null, null, null);
            if ((cursor != null) && (cursor.getCount() == 1)) {
                cursor.moveToFirst();
                String volume = cursor.getString(0);
                if (volume.equals(MediaStore.VOLUME_EXTERNAL) || volume.equals(MediaStore.VOLUME_INTERNAL)) 
                		result = true;
                else
            		result = false;
            }
        } catch (SQLiteFullException e) {
            // SQLiteFullException 방지용
            result = false;
        } catch (SQLiteDiskIOException e) {
            // SQLiteDiskIOException 방지용
            result = false;
        } finally {
            // This runs on every path, including the caught SQLite errors, so the cursor is always
            // released.
            if ((cursor != null)) {
	            	if (cursor.isClosed() == false) {
	                cursor.close();
	            }	  
            }
        }
        return result;
    }

    public static boolean isExistFile(String strfilePath)
    {
        File f = new File(strfilePath);
        
        // This is true for directories as well as files.
        return f.exists();
    }
    
    public static String createCustomPath(String customPath, String defaultPath, String externPath, Context context)
    {
        String tempPath = null;

        // Fallbacks run in order: the custom path as a single-level mkdir, then an app-private
        // folder named after defaultPath's last part, then externPath, and last "/mnt/sdcard/"
        // without any check. An empty customPath skips the first step.
        if (customPath.length() > 0) {
                tempPath = makeDirectory(customPath, true, context);
        }

        if (tempPath == null) {
                tempPath = makeDirectory(defaultPath, false, context);
                if (tempPath == null) {
                        tempPath = makeDirectory(externPath, true, context);
                        if (tempPath == null) {
                                tempPath = "/mnt/sdcard/";
                        }
                }
        }

        // The result always ends with "/", which isCacheFile relies on.
        tempPath = FileUtils.addPathDelemeter(tempPath);
        return tempPath;
	}
    
    public static String getCacheDir(Context context)
    {   
    		String tmpPath = null;
        // The length check on a non-empty literal always holds, so the parent is always made
        // first. That lets the single-level mkdir in createCustomPath succeed for polarisTemp
        // below it.
        if ("/mnt/sdcard/.polarisOffice/".length() > 0) {
                tmpPath = makeDirectory("/mnt/sdcard/.polarisOffice/", true, context);
        }
        tmpPath = createCustomPath("/mnt/sdcard/.polarisOffice/polarisTemp", "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", context);

        return tmpPath;
    }

    public static boolean isCacheFile(Context context, String filePath)    
    {
        boolean result = false; 
        // The directory part keeps its trailing slash so that it can match getCacheDir's
        // slash-terminated result, ignoring case. "/mnt/sdcard/.polarisOffice/polarisTemp/a.doc"
        // matches only if the cache resolved to that folder; a path with no slash gives false.
        int index = filePath.lastIndexOf('/');
        String path = null;
        if (index >= 0) {
            path = filePath.substring(0, index+1);
            String cachePath = getCacheDir(context);
            if (cachePath.equalsIgnoreCase(path)) {
                result = true;
            }
        }
        return result;
    }
}
