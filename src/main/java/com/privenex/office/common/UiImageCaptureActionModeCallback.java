/*
 * Creates the mode's two menu items, then handles a tap in onActionItemClicked: a save runs the
 * copy and shows a toast with its outcome, any item is then passed to the listener, and the mode
 * is finished. Finishing makes the framework call onDestroyActionMode, so a listener always hears
 * the item click before the end of the mode.
 */
package com.privenex.office.common;

import android.app.Activity;
import android.os.Environment;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.privenex.office.link.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The action mode shown over a captured screen image: share or save it. Share is left to the
 * listener; save copies the image into the pictures folder first. Both items and the end of the
 * mode are reported to OnImageCaptureActionListener.
 */
public class UiImageCaptureActionModeCallback implements ActionMode.Callback {
	public interface OnImageCaptureActionListener {
		public void onActionModeFinished();
		public void onActionItemClick(int nId);
	}

	private final Activity m_oActivity;
	private final String m_strImagePath;
	/**
	 * May stay null; every callback checks it first, so it can be set at any time or never.
	 */
	private OnImageCaptureActionListener m_oListener;

	public UiImageCaptureActionModeCallback(Activity a_oActivity, String a_strImagePath) {
		m_oActivity = a_oActivity;
		m_strImagePath = a_strImagePath;
	}

	public void setOnImageCaptureActionListener(OnImageCaptureActionListener a_oListener) {
		m_oListener = a_oListener;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.setTitle(R.string.editors_capture_title);
		menu.add(Menu.NONE, R.id.image_share_mode, 0, R.string.editors_capture_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(Menu.NONE, R.id.image_save_mode, 1, R.string.editors_capture_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False tells the framework the menu is unchanged, so the items added in
		// onCreateActionMode stay as they are.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		int nId = item.getItemId();
		if (nId == R.id.image_save_mode) {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File target = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
			// If the folder is missing and cannot be made, the short-circuit && skips the copy and
			// the failure toast is shown.
			boolean bSaved = dir.isDirectory() || dir.mkdirs();
			bSaved = bSaved && copy(new File(m_strImagePath), target);
			Toast.makeText(m_oActivity, bSaved ? R.string.editors_capture_saved : R.string.editors_capture_save_failed, Toast.LENGTH_SHORT).show();
		}
		// Runs after the copy has finished, for the share item and the save item alike.
		if (m_oListener != null)
			m_oListener.onActionItemClick(nId);
		mode.finish();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		if (m_oListener != null)
			m_oListener.onActionModeFinished();
	}

	private static boolean copy(File from, File to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			byte[] buf = new byte[8192];
			int n;
			// A 20000-byte image is copied in three writes: 8192, 8192 and 3616 bytes.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// Each close has its own try, so a failing input close still lets the output close;
			// close errors do not change the result.
			try { if (in != null) in.close(); } catch (IOException e) { }
			try { if (out != null) out.close(); } catch (IOException e) { }
		}
	}
}
