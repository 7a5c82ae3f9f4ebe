/*
 * Copies a secondary dex jar from the app's assets into private storage and prepares it for class
 * loading. load() runs every step on the calling thread: it copies the jar, replaces the installed
 * copy only when that copy is missing or differs, optimizes the jar into outdex, and injects it
 * only if its name is in the inject list. After that the listener, if set, is notified.
 * PrepareDexTask repeats these steps on a background thread.
 */
package com.privenex.dex;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.privenex.httpmodule.encryption.PoEncoder;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SecDexLoader
{
	public static final String GOOGLE_DRIVE_SECONDARY_DEX_NAME = "secondary_dex.jar";
	public static final String GOOGLE_PLAY_SECONDARY_DEX_NAME = "google_play_secondary_dex.jar";

    private final Context m_oContext;

    /**
     * Entries pair by index with the paths given to prepareDexSyncTask and PrepareDexTask. If
     * there are more paths than names, the loop throws ArrayIndexOutOfBoundsException.
     */
    private final String[] mTargetSecondaryDexFileName = {GOOGLE_DRIVE_SECONDARY_DEX_NAME};
    private final String[] mInjectTargetDexFilNames = {GOOGLE_PLAY_SECONDARY_DEX_NAME};

    private static final int BUF_SIZE = 8192;

    private OnSecDexLoadedListener mOnSecDexLoadedListener;

    public SecDexLoader( Context a_oContext )
    {
        m_oContext = a_oContext;
    }

    /**
     * Set the listener before calling load(), because the callback fires before load() returns.
     */
    public void load()
    {
    	File dexInternalStoragePath = new File( m_oContext.getDir("dex", Context.MODE_PRIVATE), mTargetSecondaryDexFileName[0] );
		prepareDexSyncTask( dexInternalStoragePath );
    }

    public void setOnSecDexLoadedListener( OnSecDexLoadedListener listener )
    {
    	mOnSecDexLoadedListener = listener;
    }

	private void prepareDexSyncTask( File ... dexInternalStoragePaths )
	{
		for( int i = 0; i < dexInternalStoragePaths.length; i++ )
		{
			long secdextime = System.currentTimeMillis();
			Log.i( "secdex", "dex task start" );

			prepareDex(dexInternalStoragePaths[i], mTargetSecondaryDexFileName[i]);
			installDexFile( dexInternalStoragePaths[i] );
			for( String dexfile : mInjectTargetDexFilNames )
			{
				// With the names declared above, secondary_dex.jar is not in the inject list, so
				// it is optimized but not injected.
				if( dexfile.equals( mTargetSecondaryDexFileName[i] ) )
					injectDexFile(dexInternalStoragePaths[i]);
			}
			Log.i( "secdex", "dex task end - " + (System.currentTimeMillis() - secdextime) );
		}

		// Fires even when prepareDex failed, since its result is not checked.
		if( mOnSecDexLoadedListener != null )
			mOnSecDexLoadedListener.OnSecDexLoaded();
	}
	
	/**
	 * Returns true when the two files' MD5 hashes differ.
	 */
	private boolean DiffDexMd5Hash( File newDexFile, File installedDexFile )
	{
		String OutputDexMD5Hash = PoEncoder.fileToMD5Hash( newDexFile.getAbsolutePath() );
		String InputDexMD5Hash = PoEncoder.fileToMD5Hash( installedDexFile.getAbsolutePath() );
		
		return !OutputDexMD5Hash.equals( InputDexMD5Hash );
	}
	
	/**
	 * Returns true when the asset copy was installed, either on first install or to replace a
	 * differing jar. Returns false when the installed jar already matches or an IOException
	 * occurs.
	 */
	private boolean prepareDex(File dexInternalStoragePath, String installDexFileName)
	{
	    BufferedInputStream dexWriter = null;
	    OutputStream bos = null;
	    
	    try
	    {
	    	File dexInternalTemp = new File( m_oContext.getDir("dex_temp", Context.MODE_PRIVATE), installDexFileName );
	        
	    	dexWriter = new BufferedInputStream(m_oContext.getAssets().open( installDexFileName ));
	    	bos = new BufferedOutputStream( new FileOutputStream(dexInternalTemp) );
	        
            byte[] buf = new byte[BUF_SIZE];
            
            int len;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            while( (len = dexWriter.read(buf, 0, BUF_SIZE)) > 0 )
                bos.write(buf, 0, len);
            
            bos.close();
            dexWriter.close();
            
            if( dexInternalStoragePath.exists() )
            {// if there is an older file or if the new version of .apk has made
                // different jar;
                // overwrite existing contents with new jar file

	            boolean isDifferent = DiffDexMd5Hash( dexInternalTemp, dexInternalStoragePath );
                if( isDifferent )// file update
                {
            		dexInternalStoragePath.delete();
            		dexInternalTemp.renameTo(dexInternalStoragePath);
                }
            	// If the rename succeeded, the temp file no longer exists and this delete does
            	// nothing. If the hashes matched, it removes the duplicate copy.
            	dexInternalTemp.delete();
            
            	// latest version of secondary Dex is installed
            	return isDifferent;
            }
            else
            {
        		dexInternalTemp.renameTo( dexInternalStoragePath );
	            // latest version of secondary Dex is installed
	            return true;
            }
	    }
	    catch( IOException e )
	    {
            if (bos != null)
            {
                try {
                	bos.close();
                } catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }
            if (dexWriter != null)
            {
                try {
                	dexWriter.close();
                } catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }

            return false;
	    }
	}
	
	private void installDexFile(File dexInternalStoragePath)
	{
        // optimize the secondary dex into the output dex directory
		File optimizedDexOutputPath = m_oContext.getDir("outdex", Context.MODE_PRIVATE);
		// Constructing the loader makes the runtime open the jar and write its optimized form into
		// outdex; the loader itself is not kept.
		new DexClassLoader( dexInternalStoragePath.getAbsolutePath(), 
				optimizedDexOutputPath.getAbsolutePath(), null, m_oContext.getClassLoader() );		
	}

	private void injectDexFile( File dexInternalStoragePath )
	{
		File optimizedDexOutputPath = m_oContext.getDir("outdex", m_oContext.MODE_PRIVATE);
		// The cast throws ClassCastException unless the app's class loader is a PathClassLoader.
		ClassLoaderInjector.add(dexInternalStoragePath, optimizedDexOutputPath, (PathClassLoader)m_oContext.getClassLoader());
	}

    private class PrepareDexTask extends AsyncTask<File, Void, Boolean>
    {

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// Runs on the main thread after doInBackground, so the listener is called there.
			super.onPostExecute(result);
			if( mOnSecDexLoadedListener != null )
				mOnSecDexLoadedListener.OnSecDexLoaded();
		}

		@Override
        protected Boolean doInBackground(File... dexInternalStoragePaths)
        {
			for( int i = 0; i < dexInternalStoragePaths.length; i++ )
			{
				// Unlike the synchronous path, null entries are skipped, but the index still
				// selects the name at the same position.
				if( dexInternalStoragePaths[i] != null )
				{
					long secdextime = System.currentTimeMillis();
					Log.i( "secdex", "dex task start" );
					
					prepareDex(dexInternalStoragePaths[i], mTargetSecondaryDexFileName[i]);
					installDexFile( dexInternalStoragePaths[i] );
					for( String dexfile : mInjectTargetDexFilNames )
					{
						if( dexfile.equals( mTargetSecondaryDexFileName[i] ) )
							injectDexFile(dexInternalStoragePaths[i]);
					}
					Log.i( "secdex", "dex task end - " + (System.currentTimeMillis() - secdextime) );
				}
			}
            // Always reports true, whatever prepareDex returned.
            return true;
        }
    }

    public static interface OnSecDexLoadedListener
    {
    	public void OnSecDexLoaded();
    }
}
