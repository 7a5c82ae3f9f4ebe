package com.privenex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Draws the thumbnail of a text file: its first lines in small print on a white page of the
 * given size.
 */
public class PreviewManager {

	/** The type of preview that draws a text file. */
	public static final int PREVIEW_TEXT = 1;

	private final Context mContext;
	private final String mFilePath;
	private final int mWidth;
	private final int mHeight;
	private final int mType;

	public PreviewManager(Context context, String filePath, int width, int height, int type) {
		mContext = context;
		mFilePath = filePath;
		mWidth = width;
		mHeight = height;
		mType = type;
	}

	public Bitmap getPreview() {
		Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		if (mType != PREVIEW_TEXT || mFilePath == null)
			return bitmap;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		float density = mContext.getResources().getDisplayMetrics().density;
		paint.setTextSize(6 * density);
		float margin = 6 * density;
		float lineHeight = paint.getFontSpacing();
		float y = margin + lineHeight;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mFilePath), "UTF-8"))) {
			String line;
			while (y < mHeight - margin && (line = reader.readLine()) != null) {
				// wrap each line to the page width
				while (y < mHeight - margin) {
					int count = paint.breakText(line, true, mWidth - 2 * margin, null);
					canvas.drawText(line, 0, count, margin, y, paint);
					y += lineHeight;
					if (count >= line.length())
						break;
					line = line.substring(count);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
