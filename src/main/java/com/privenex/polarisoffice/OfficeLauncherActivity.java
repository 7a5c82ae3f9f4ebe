/*
 * Takes an open request, turns it into a file path, and passes that path to an editor or viewer
 * activity chosen by file extension. It then finishes itself without an animation. onCreate first
 * checks the device model and records whether the caller gave this app's own package name. It then
 * picks a path by the INTCMD extra: 1 reads key_new_file, 2 reads key_template_file, and any other
 * value goes through getOpenFilePath. getOpenFilePath prefers a key_filename extra, then a file
 * URI that has an extension, and otherwise copies the content stream into private storage.
 * processOpen builds the launch intent and always ends in processEnd.
 */
package com.privenex.polarisoffice;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OfficeLauncherActivity extends Activity {
	
	static final String DM_EMAIL_URI = "com.android.email.attachmentprovider";
	static final String DM_EMAIL_CONTENT_URI = "content://com.android.email.provider/attachment";
	static final String DM_EMAIL_FILENAME = "fileName";
	
	static final String DM_GMAIL_URI = "gmail-ls";
	static final String DM_GMAIL_CONTENT_URI = "content://gmail-ls/messages/";
	static final String DM_GMAIL_ATTINFO = "joinedAttachmentInfos";
	
	
	/**
	 * These extensions are lowercase with a leading dot, so they compare directly against the
	 * lowercased suffix processOpen cuts at the last '.'. getOpenFilePath also appends them to the
	 * names of copied files.
	 */
	static final String DM_EXT_WORD = ".doc";
	static final String DM_EXT_WORD_X = ".docx";
	static final String DM_EXT_SLIDE = ".ppt";
	static final String DM_EXT_SLIDE_X = ".pptx";
	static final String DM_EXT_PPS = ".pps";
	static final String DM_EXT_PPSX = ".ppsx";	
	static final String DM_EXT_SHEET = ".xls";
	static final String DM_EXT_SHEET_X = ".xlsx";
	
	static final String DM_EXT_HWP = ".hwp";
	static final String DM_EXT_PDF = ".pdf";
	static final String DM_EXT_TXT = ".txt";
	static final String DM_EXT_CSV = ".csv";
	static final String DM_EXT_XML = ".xml";
	static final String DM_EXT_RTF = ".rtf";
	
	private static String LOG_CAT = "EvOpenAnimationActivity";
	/**
	 * Set to true only when key_caller_pkg_name equals this package. It is sent inverted as
	 * key_disable_send_file, so requests from any other caller disable sending the file.
	 */
	protected boolean mbCalledOurPkg = false;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		CMLog.d( LOG_CAT, "------------------------------- onCreate " );		
		
		super.onCreate( savedInstanceState );

		// Finishes before the intent is read, so nothing is opened on a model that is not
		// permitted.
		if( Utils.checkPermitModel(this) == false ) {
			finish();
			return;
		}
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		// A missing extras bundle and a missing caller key both throw NullPointerException here,
		// and both leave the flag false.
		try {
			String strCallingPackageName = bundle.getString( "key_caller_pkg_name" );
			if( strCallingPackageName.compareTo( getPackageName()  ) == 0 )
				mbCalledOurPkg = true;
		}
		catch( NullPointerException e )	{
			mbCalledOurPkg = false;
		}
		
		// A missing INTCMD reads as -1 and takes the generic path. The chosen command is passed on
		// as OpenType, so the target activity sees the same value.
		if (1 == intent.getIntExtra("INTCMD", -1)) {
			String fileName = bundle.getString("key_new_file");
			processOpen(fileName, 1);
		} else if (2 == intent.getIntExtra("INTCMD", -1)) {
			String fileName = bundle.getString("key_template_file");
			processOpen(fileName, 2);
		} else {
			String strFilePath = getOpenFilePath( intent, bundle );
			// Only the generic path is checked for an empty result. For commands 1 and 2, a null
			// name reaches processOpen, which just finishes without a message.
			if ( strFilePath == null || strFilePath.length() == 0 ) {
				Toast.makeText( this, R.string.dm_file_open_err, Toast.LENGTH_SHORT ).show();
				finish();
				return;
			} 
			processOpen(strFilePath, 0);
		}
		

		// This still runs after processOpen has called finish, because finish does not end
		// onCreate early.
		setContentView( R.layout.activity_selector_dummy );
	}
	
	private String getNativeMailFileName( Intent intent, final int nActionType ) 
	{
		String strFileName = null;
		
    	Uri uri = intent.getData();
    	String strUri = uri.toString();
		    		
    	String strExtract_uri = strUri.substring(10);		// :// 이하 부분 추출
		    		
		String[] split =  strExtract_uri.split("/");
		
		ContentResolver resolver = getContentResolver();
		
		if( split[0].equals(DM_GMAIL_URI) ) {
			// google mail app
			Uri uriBase = Uri.parse( DM_GMAIL_CONTENT_URI );
			Uri uriGmail = Uri.withAppendedPath( uriBase, split[2] + "/" + split[3] );
			
			Cursor cursorMail = null;
			try {
				cursorMail = resolver.query( uriGmail, 
					null, //projection,
					null, //selection,
					null, //selectionArgs,
					null //sortOrder
					);
			
				if( cursorMail != null && cursorMail.moveToFirst() ) {
					final int nColumn = cursorMail.getColumnIndex( DM_GMAIL_ATTINFO );
					String strMailBuffer = cursorMail.getString( nColumn );
					strMailBuffer = strMailBuffer.replace( "\n", "|" );
					
					String[] strTemp = strMailBuffer.split("\\|");
					for( int i=0; i<strTemp.length; i++  ) {
						CMLog.w("PoalrisOffice" , "attachmentSplit = " + strTemp[i]);
						
						if( strTemp[i].equalsIgnoreCase( split[5] ) ) {
							strFileName = strTemp[i+1];
							break;
						}							
					}
				}
			} catch ( Exception e ) {
				// 일부러 .. 애러처리 안함..
			} finally {
				if( cursorMail != null )
					cursorMail.close();
			}
	    } 
		else if( split[0].equals(DM_EMAIL_URI) ) {
            // 안드로이드 기본 mail app
            Uri uriBase = Uri.parse( DM_EMAIL_CONTENT_URI );
            Cursor cursorMail = null;
            
            try {
                cursorMail = resolver.query( uriBase, 
                    null, //projection,
                    "contentUri = ?",
                    new String[] { strUri },
                    null //sortOrder
                    );
                
                if( cursorMail != null && cursorMail.moveToFirst() ) {
                    final int nColumn = cursorMail.getColumnIndex( DM_EMAIL_FILENAME );
                    strFileName = cursorMail.getString( nColumn );
                }
            } catch ( Exception e ) {
                // 일부러 .. 애러처리 안함..
            } finally {
                if( cursorMail != null )
                    cursorMail.close();
            }
	    }
		
		return strFileName; 
	}
	
	private String getOpenFilePath( Intent intent, Bundle bundle ) {
		// An explicit key_filename extra takes priority over the intent's data URI and skips all
		// URI handling.
		if( bundle != null ) {
        	String strKey_filename = bundle.getString( "key_filename" );
        	if( strKey_filename != null )
        		return strKey_filename;
        }
		
		// content uri 처리
		String strPath = null;
		String strMimeType = null;
		Uri uri = intent.getData();
		if (uri == null) {  
		} else if ( uri.getScheme() != null && uri.getScheme().equals("file")) {
			strPath = uri.getPath();
			// A file path with no dot is dropped, because processOpen needs an extension to choose
			// a target. The null result makes onCreate show the open-error toast.
			if( strPath.lastIndexOf( '.' ) < 0 )
				strPath = null;
		} 
		else
		{
			try{
				InputStream inputStream;
				try {
					// If the provider refuses access, the method returns null and onCreate reports
					// an open error. A null stream has the same result.
					inputStream = getContentResolver().openInputStream(uri);
				} catch ( SecurityException e ) {
					return null;
				}
				if( inputStream == null )
					return null;
				    	
				strMimeType = intent.getType();
				// With no MIME type, nothing is copied and strPath stays null, which also ends in
				// the error toast.
				if( strMimeType != null ) {
					String extend = null;
				    // Matching ignores case. An unmatched type leaves extend null, and
				    // concatenation then adds the text "null", giving a name like
				    // download-123null. That name has no dot, so processOpen finishes without
				    // launching anything.
				    if(strMimeType.compareToIgnoreCase("application/msword") == 0
				    		|| strMimeType.compareToIgnoreCase("application/vnd.ms-word") == 0 )
				    	extend = DM_EXT_WORD;
				    else if(strMimeType.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document") == 0 )
				    	extend = DM_EXT_WORD_X;			    	
				    else if(strMimeType.compareToIgnoreCase("application/vnd.ms-excel") == 0)
				    	extend = DM_EXT_SHEET;
				    else if(strMimeType.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") == 0 )
				    	extend = DM_EXT_SHEET_X;			    			    	
				    else if(strMimeType.compareToIgnoreCase("application/vnd.ms-powerpoint") == 0 )
				    	extend = DM_EXT_SLIDE;		    	
				    else if(strMimeType.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation") == 0 )
				    	extend = DM_EXT_SLIDE_X;			    	
				    else if(strMimeType.compareToIgnoreCase("application/pdf") == 0)
				    	extend = DM_EXT_PDF;			    			    	
				    else if(strMimeType.compareToIgnoreCase("application/hwp") == 0
				    			|| strMimeType.compareToIgnoreCase("application/x-hwp") == 0
				    			|| strMimeType.compareToIgnoreCase("application/haansofthwp") == 0 )
				    	extend = DM_EXT_HWP;			    	
				    else if(strMimeType.compareToIgnoreCase("text/plain") == 0)
				    	extend = DM_EXT_TXT;		    	
				    else if(strMimeType.compareToIgnoreCase("text/comma-separated-values") == 0)
				    	extend = DM_EXT_CSV;			    	
				    else if(strMimeType.compareToIgnoreCase("text/xml") == 0)
				    	extend = DM_EXT_XML;		    	
				    else if(strMimeType.compareToIgnoreCase("text/rtf") == 0)
				    	extend = DM_EXT_RTF;
				    else if(strMimeType.compareToIgnoreCase("application/vnd.ms-powerpoint") == 0)
				    	extend = DM_EXT_PPS;
				    else if(strMimeType.compareToIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.slideshow") == 0)
				    	extend = DM_EXT_PPSX;
				    
				    // The millisecond timestamp keeps each copy from overwriting the last one.
				    // openFileOutput writes into the app's private files directory, which is why
				    // the returned path is built from getFilesDir.
				    String strTempFileName = "download-" + System.currentTimeMillis() + extend;
				    FileOutputStream fileOutputStream = openFileOutput( strTempFileName, MODE_PRIVATE );
								    
					byte buf[] = new byte[1024];
				    int len;
				    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				    while ( (len = inputStream.read(buf)) > 0 ) {
				    	fileOutputStream.write(buf, 0, len);
				    }
											    
				    inputStream.close();
				    fileOutputStream.close();
				    strPath = getFilesDir().getAbsolutePath() +  "/" + strTempFileName;
				}
			} catch ( IOException e ) {
				// If the copy fails, the raw URI string is returned instead. processOpen then
				// looks for a '.' in it to choose a target.
				if( uri.toString() != null )
					strPath = uri.toString();
			}
		}
		return strPath;
	}

	protected void processOpen( String strPath, int OpenType )
	{
		if( strPath != null )
		{
			// Without a dot there is no extension to route on, so the launcher just closes.
			int nIndex = strPath.lastIndexOf('.');
			if( nIndex < 0  ) {
				processEnd();
				return;
			}
			
			Intent intentViewer;
			// Lowercasing makes matching ignore case. For example, "/sdcard/Report.DOCX" gives
			// ".docx" and opens the word editor.
			String strExtension = strPath.substring( nIndex ).toLowerCase();
			if( strExtension.compareTo( DM_EXT_WORD ) == 0 || strExtension.compareTo( DM_EXT_WORD_X ) == 0 ) {
				intentViewer = new Intent( this, com.privenex.polarisoffice.word.WordEditorActivity.class );
			}
		    else if(strExtension.compareTo( DM_EXT_SLIDE ) == 0 || strExtension.compareTo( DM_EXT_SLIDE_X ) == 0)
		    {
		    	// For slide files, command 1 (a new file) opens the layout chooser instead of the
		    	// main slide activity.
		    	if( OpenType == 1 )
		    		intentViewer = new Intent(this, com.privenex.polarisoffice.ppt.SlideLayoutActivity.class);
		    	else
		    		intentViewer = new Intent(this, com.privenex.polarisoffice.ppt.PPTMainActivity.class);
		    }
		    else if(strExtension.compareTo(DM_EXT_PPS) == 0 || strExtension.compareTo(DM_EXT_PPSX) == 0)
		    {
		    	// Show files skip the editor and go straight to the slideshow. The path is sent
		    	// under key_pps_file_path as well as key_filename.
		    	intentViewer = new Intent( this, com.privenex.polarisoffice.ppt.SlideShowActivity.class );
		    	intentViewer.putExtra( "key_pps_file", true );
		    	intentViewer.putExtra( "key_pps_file_path", strPath );
		    }
		    else if(strExtension.compareTo(DM_EXT_SHEET) == 0 || strExtension.compareTo(DM_EXT_SHEET_X) == 0)
		    { 
		    	intentViewer = new Intent(this, com.privenex.polarisoffice.sheet.SheetEditorActivity.class);		     
		    } 
		    else
		    	intentViewer = new Intent( this, com.privenex.polarisoffice.viewer.ViewerActivity.class );
			
			intentViewer.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// CLEAR_TOP reuses a target activity already in the task and removes the activities
			// above it. NO_ANIMATION hides the switch from this launcher.
			intentViewer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentViewer.putExtra( "INTCMD", OpenType );
			
			intentViewer.putExtra( "key_filename", strPath );
			intentViewer.putExtra( "key_disable_send_file", !mbCalledOurPkg );
			startActivity( intentViewer );
		}
		
		processEnd();
	}
	
	protected void processEnd()
	{
		// overridePendingTransition must come right after finish to suppress the closing
		// animation.
		finish();
		overridePendingTransition( 0, 0 );
	}
}
