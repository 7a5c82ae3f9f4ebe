/*
 * Displays a PNG read from a fixed temporary path under external storage in an ObjectView, and
 * deletes that file when the fragment is destroyed. The decoded bitmap is kept in a field so it
 * can be reapplied after a configuration change. File and decoding exceptions are caught and
 * dropped, leaving the view empty.
 */
package com.privenex.office.viewer;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.link.R;

import java.io.File;

public class ObjectViewFragment extends Fragment
{
    private ObjectView mImageView = null;
    private Bitmap mBitmap = null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View oView = inflater.inflate(R.layout.main_object_view, container, false);

        mImageView = new ObjectView(getActivity());
        mImageView = (ObjectView)oView.findViewById(R.id.object_view);

        return oView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        try
        {
            // onDestroy builds the same path; both must match so that the file shown is the one
            // removed.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/polarisTemp/temp.png");

            // When the file is absent, onDestroy is called directly, which runs the deletion
            // attempt and the superclass teardown.
            if(!file.exists())
                onDestroy();
            else
            {
                mBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/polarisTemp/temp.png");
    
                // decodeFile returns null for an unreadable image, in which case the view is left
                // as inflated.
                if(mBitmap != null)
                    mImageView.setImageBitmap(mBitmap);
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/polarisTemp/temp.png");
            if(file.exists())
                file.delete();
        }
        catch (Exception e)
        {
        }
        super.onDestroy();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        mImageView.setImageBitmap(mBitmap);
    }
    
}
