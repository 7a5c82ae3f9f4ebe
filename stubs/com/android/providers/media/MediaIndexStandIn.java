/*
 * Stand-in for the device's media index (the media provider behind MediaStore.Files, which the
 * host, Robolectric, does not have). The start example and the tests register it for the "media"
 * authority. Each query indexes the folders and files on the primary storage as they are at that
 * moment into a table of the MediaStore.Files columns that the app reads, and runs the query's
 * projection, selection and order on that table. Nothing is written back: the index always follows
 * the storage, as after a media scan.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaIndexStandIn extends ContentProvider {

    /** The MTP format code of a folder; 12288 is "undefined", the code of any other file. */
    private static final int FORMAT_FOLDER = 12289;
    private static final int FORMAT_UNDEFINED = 12288;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _size INTEGER,"
                + " format INTEGER, parent INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, media_type INTEGER)");
        index(db, Environment.getExternalStorageDirectory(), 0);
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    /** Adds each folder and file under the folder, with the id of the folder as their parent. */
    private static void index(SQLiteDatabase db, File folder, long parentId) {
        File[] children = folder.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            String ext = child.isDirectory() || dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
            ContentValues row = new ContentValues();
            row.put("_data", child.getAbsolutePath());
            row.put("title", ext.isEmpty() ? name : name.substring(0, dot));
            row.put("_size", child.isDirectory() ? 0 : child.length());
            row.put("format", child.isDirectory() ? FORMAT_FOLDER : FORMAT_UNDEFINED);
            row.put("parent", parentId);
            row.put("date_added", child.lastModified() / 1000);
            row.put("date_modified", child.lastModified() / 1000);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            row.put("mime_type", mime);
            row.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
            row.put("bucket_display_name", folder.getName());
            row.put("media_type", mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
            long id = db.insert("files", null, row);
            if (child.isDirectory())
                index(db, child, id);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
