/*
 * Shows a template thumbnail in an ImageView. It uses the file stored at thumbPath when that file
 * decodes to a bitmap; otherwise it shows the default bitmap and starts a DownloadTask on the
 * shared thread pool. The task fetches the URL with the login cookie, writes the body to thumbPath
 * and decodes it. The view's tag, set to thumbPath on each call, is the only state the caller and
 * the task share; the task applies its bitmap only while the tag still holds its path.
 */
package com.privenex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the thumbnail of a document template: the copy stored at its path when there is one,
 * else the default picture while the thumbnail is downloaded and stored there.
 */
public class TemplateThumbDownloader {

	public void download(String url, String thumbPath, ImageView imageView, Bitmap defaultBitmap) {
		// The tag is set before any early return, so a task started by an earlier call for this
		// view sees a different path and leaves the view alone.
		imageView.setTag(thumbPath);
		// A file that exists but does not decode gives null here, so it is treated like a missing
		// thumbnail and downloaded again.
		Bitmap stored = thumbPath != null && new File(thumbPath).isFile() ? BitmapFactory.decodeFile(thumbPath) : null;
		if (stored != null) {
			imageView.setImageBitmap(stored);
			return;
		}
		imageView.setImageBitmap(defaultBitmap);
		// Without both a URL and a path nothing is fetched, and the default bitmap stays.
		if (url != null && thumbPath != null)
			new DownloadTask(imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, thumbPath);
	}

	private static class DownloadTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView mImageView;
		private String mPath;

		DownloadTask(ImageView imageView) {
			mImageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			String url = params[0];
			mPath = params[1];
			HttpGet request = null;
			try {
				// The second argument is true only for URLs starting with "https".
				HttpClient client = PoLinkHttpInterface.getInstance().getHttpObjectProvider().getHttpClient(true, url.startsWith("https"));
				request = PoLinkHttpInterface.getInstance().getHttpObjectProvider().getHttpGet(url);
				PoLinkHttpInterface.getInstance().getHttpHeaderManager().setRequestLoginCookieData(request);
				HttpResponse response = client.execute(request);
				// Any status but 200 returns null before the file is touched, so an older stored
				// thumbnail at mPath is kept.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
					return null;
				HttpEntity entity = response.getEntity();
				if (entity == null)
					return null;
				File file = new File(mPath);
				if (file.getParentFile() != null)
					file.getParentFile().mkdirs();
				try (InputStream in = entity.getContent(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
				}
				return BitmapFactory.decodeFile(mPath);
			} catch (Exception e) {
				// Any failure aborts the request and deletes the partly written file, so the next
				// download call for this path finds no file and fetches again.
				if (request != null)
					request.abort();
				if (mPath != null)
					new File(mPath).delete();
				return null;
			}
		}

		/**
		 * Runs on the main thread; a null bitmap from a failed download leaves the default picture
		 * showing.
		 */
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// the view may show another template by now
			if (bitmap != null && mPath.equals(mImageView.getTag()))
				mImageView.setImageBitmap(bitmap);
		}
	}
}
