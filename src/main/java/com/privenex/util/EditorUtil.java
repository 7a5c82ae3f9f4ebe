package com.privenex.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.privenex.common.UDM;
import com.privenex.office.link.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Helpers of the editors: sizes, the soft keyboard, toasts and tooltips, units, locale codes of
 * the engine, handler messages and files.
 */
public class EditorUtil {

	/**
	 * The unit of page lengths: inch where the locale measures in inches, cm elsewhere.
	 */
	public enum LENGTH_UNIT {
		cm, inch
	}

	/**
	 * Cell formats of the sheet editor by locale: short date, long date, long time, decimal and
	 * thousand separators. The locale key is lower case, as Locale.toString() lowered.
	 */
	public enum CELL_LOCALE_FORMAT_TYPE {
		EN_US("en_us", "m/d/yyyy", "dddd, mmmm d, yyyy", "h:mm:ss AM/PM", ".", ","),
		EN_GB("en_gb", "dd/mm/yyyy", "dd mmmm yyyy", "hh:mm:ss", ".", ","),
		KO_KR("ko_kr", "yyyy-mm-dd", "yyyy\"년\" m\"월\" d\"일\" dddd", "AM/PM h:mm:ss", ".", ","),
		JA_JP("ja_jp", "yyyy/m/d", "yyyy\"年\"m\"月\"d\"日\"", "h:mm:ss", ".", ","),
		ZH_CN("zh_cn", "yyyy/m/d", "yyyy\"年\"m\"月\"d\"日\"", "h:mm:ss", ".", ","),
		ZH_TW("zh_tw", "yyyy/m/d", "yyyy\"年\"m\"月\"d\"日\"", "AM/PM hh:mm:ss", ".", ","),
		DE_DE("de_de", "dd.mm.yyyy", "dddd, d. mmmm yyyy", "hh:mm:ss", ",", "."),
		FR_FR("fr_fr", "dd/mm/yyyy", "dddd d mmmm yyyy", "hh:mm:ss", ",", " "),
		ES_ES("es_es", "dd/mm/yyyy", "dddd, d \"de\" mmmm \"de\" yyyy", "h:mm:ss", ",", "."),
		IT_IT("it_it", "dd/mm/yyyy", "dddd d mmmm yyyy", "hh:mm:ss", ",", "."),
		PT_BR("pt_br", "dd/mm/yyyy", "dddd, d \"de\" mmmm \"de\" yyyy", "hh:mm:ss", ",", "."),
		RU_RU("ru_ru", "dd.mm.yyyy", "d mmmm yyyy \"г.\"", "h:mm:ss", ",", " ");

		private final String mLocale, mShortDate, mLongDate, mLongTime, mDecimal, mThousand;

		CELL_LOCALE_FORMAT_TYPE(String locale, String shortDate, String longDate, String longTime, String decimal, String thousand) {
			mLocale = locale;
			mShortDate = shortDate;
			mLongDate = longDate;
			mLongTime = longTime;
			mDecimal = decimal;
			mThousand = thousand;
		}

		public String getFormatLocale() { return mLocale; }
		public String getFormatShortDate() { return mShortDate; }
		public String getFormatLongDate() { return mLongDate; }
		public String getFormatLongTime() { return mLongTime; }
		public String getFormatDecimal() { return mDecimal; }
		public String getFormatThousand() { return mThousand; }
	}

	public static float dipToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int dipToPixel(Context context, float dp) {
		return (int) (dipToPx(context, dp) + 0.5f);
	}

	/**
	 * True while a hardware keyboard is attached and open; the editors then keep the soft
	 * keyboard down.
	 */
	public static boolean isAccessoryKeyboardState(Context context) {
		Configuration config = context.getResources().getConfiguration();
		return config.keyboard != Configuration.KEYBOARD_NOKEYS && config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
	}

	private static InputMethodManager getIme(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static boolean isIMEShowing(Context context) {
		InputMethodManager imm = getIme(context);
		return imm != null && imm.isActive() && imm.isAcceptingText();
	}

	public static boolean showIme(Context context, View view) {
		return showIme(context, view, null);
	}

	/**
	 * Focuses the view and asks for the soft keyboard; the receiver hears whether it was shown.
	 */
	public static boolean showIme(Context context, View view, ResultReceiver receiver) {
		InputMethodManager imm = getIme(context);
		if (imm == null || view == null)
			return false;
		view.requestFocus();
		return imm.showSoftInput(view, 0, receiver);
	}

	public static boolean hideIme(Context context, IBinder windowToken) {
		InputMethodManager imm = getIme(context);
		if (imm == null || windowToken == null)
			return false;
		return imm.hideSoftInputFromWindow(windowToken, 0);
	}

	public static void showToast(Context context, int resId, boolean longDuration) {
		Toast.makeText(context, resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Tells that a typed value must lie between min and max.
	 */
	public static void popupInputLimitationToast(Context context, int min, int max) {
		Toast.makeText(context, context.getString(R.string.string_input_limitation_range, min, max), Toast.LENGTH_SHORT).show();
	}

	public static void showToolTip(Context context, View anchor, int resId) {
		showToolTip(context, anchor, context.getString(resId));
	}

	/**
	 * Shows the text as a short toast just below the anchor view, as the tooltip of a button
	 * without a label.
	 */
	public static void showToolTip(Context context, View anchor, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (anchor != null) {
			int[] pos = new int[2];
			anchor.getLocationOnScreen(pos);
			Rect frame = new Rect();
			anchor.getWindowVisibleDisplayFrame(frame);
			toast.setGravity(Gravity.TOP | Gravity.START, pos[0], pos[1] - frame.top + anchor.getHeight());
		}
		toast.show();
	}

	/**
	 * How far below the top of the window the view starts (the bars above the document surface),
	 * so that a window coordinate becomes one of the surface.
	 */
	public static int getTopBarHeight(Context context, View surfaceView) {
		if (surfaceView == null)
			return 0;
		int[] location = new int[2];
		surfaceView.getLocationInWindow(location);
		return location[1];
	}

	public static LENGTH_UNIT getLocalizedUnit(Context context) {
		String country = context.getResources().getConfiguration().locale.getCountry();
		return ("US".equals(country) || "LR".equals(country) || "MM".equals(country)) ? LENGTH_UNIT.inch : LENGTH_UNIT.cm;
	}

	// 1 inch = 1440 twips = 2.54 cm
	public static float convertTwipToInch(float twip) { return twip / 1440f; }
	public static float convertTwipToCm(float twip) { return twip * 2.54f / 1440f; }
	public static float convertInchToTwip(float inch) { return inch * 1440f; }
	public static float convertCmToTwip(float cm) { return cm * 1440f / 2.54f; }
	public static float convertCmToInch(float cm) { return cm / 2.54f; }

	/**
	 * The engine's locale code of a locale, 0 when the engine has none for it.
	 */
	public static int getLocaleType(Locale locale) {
		String code = locale.toString();
		if (code.length() < 2)
			return 0;
		String key = code.substring(0, 2).toLowerCase(Locale.US);
		switch (key) {
			case "ko": return 1;
			case "zh": return locale.getCountry().equalsIgnoreCase("TW") ? 29 : locale.getCountry().equalsIgnoreCase("HK") ? 30 : 28;
			case "pt": return code.equalsIgnoreCase("pt_BR") ? 31 : 17;
			case "es": return code.equalsIgnoreCase("es_MX") ? 32 : code.equalsIgnoreCase("es_SA") ? 56 : 22;
			case "fr": return code.equalsIgnoreCase("fr_CA") ? 33 : code.equalsIgnoreCase("fr_CH") ? 39 : code.equalsIgnoreCase("fr_BE") ? 40 : 8;
			case "nl": return code.equalsIgnoreCase("nl_BE") ? 35 : 6;
			case "de": return code.equalsIgnoreCase("de_CH") ? 41 : 9;
			case "it": return code.equalsIgnoreCase("it_CH") ? 42 : 13;
			case "ru": return code.equalsIgnoreCase("ru_IL") ? 43 : 25;
			case "en": return code.equalsIgnoreCase("en_US") ? 34 : code.equalsIgnoreCase("en_AU") ? 36
					: code.equalsIgnoreCase("en_CA") ? 37 : code.equalsIgnoreCase("en_IE") ? 38 : 0;
			case "ja": return 44;
			case "bg": return 2;
			case "hr": return 3;
			case "cs": return 4;
			case "da": return 5;
			case "fi": return 7;
			case "el": return 10;
			case "hu": return 11;
			case "is": return 12;
			case "mk": return 14;
			case "no": return 15;
			case "pl": return 16;
			case "ro": return 18;
			case "sr": return 19;
			case "sk": return 20;
			case "sl": return 21;
			case "sv": return 23;
			case "tr": return 24;
			case "ar": return 26;
			case "iw": return 27;
			case "kk": return 45;
			case "lt": return 46;
			case "lv": return 47;
			case "et": return 48;
			case "vi": return 49;
			case "he": return 50;
			case "th": return 51;
			case "in": case "id": return 52;
			case "ms": return 53;
			case "fa": return 54;
			case "uk": return 55;
			case "ur": return 57;
		}
		return 0;
	}

	public static int getCurrentLocaleType(Resources res) {
		return getLocaleType(res.getConfiguration().locale);
	}

	/**
	 * True for the right-to-left languages: Arabic, Persian, Hebrew and Urdu.
	 */
	public static boolean isRtolLocaleType(String language) {
		int type = getLocaleType(new Locale(language));
		return type == 26 || type == 54 || type == 27 || type == 50 || type == 57;
	}

	public static boolean isICS() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean isWiFiConnected(Context context) {
		return DeviceUtil.isNetworkWIFIEnable(context);
	}

	/**
	 * The pen pressure of a pointer (the current pointer when index is negative) scaled to
	 * 0..255, as the engine takes it.
	 */
	public static int getPressure(MotionEvent event, int index) {
		float pressure = index < 0 ? event.getPressure() : event.getPressure(index);
		return Math.max(0, Math.min(255, (int) (pressure * 255)));
	}

	/**
	 * The engine's document type of a file's extension type (0 when it opens none).
	 */
	public static int getDocumentType(int extType) {
		switch (extType) {
			case 1: case 19: case 39: case 40: return 3;
			case 2: case 18: return 1;
			case 3: return 6;
			case 5: case 20: case 38: return 2;
			case 6: return 5;
			case 47: return 9;
		}
		return 0;
	}

	/**
	 * True when every letter of the text is upper case (bUpper) or lower case (!bUpper).
	 */
	public static boolean checkLowerUpperCase(String text, boolean bUpper) {
		if (text == null)
			return false;
		boolean letter = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isLetter(c))
				continue;
			letter = true;
			if (bUpper ? !Character.isUpperCase(c) : !Character.isLowerCase(c))
				return false;
		}
		return letter;
	}

	/**
	 * The preview image of a font, a drawable named "font_" and the font's name in lower case
	 * with other characters as '_'; 0 when there is none.
	 */
	public static int getFontImageResource(String fontName) {
		if (fontName == null)
			return 0;
		String name = "font_" + fontName.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "_");
		try {
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getFileNameWithoutExtension(String path) {
		if (path == null)
			return null;
		String name = getTitleName(path);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/**
	 * The file name of a path, shown as a document's title.
	 */
	public static String getTitleName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static Message createMessage(Handler handler, int what, String key, int value) {
		Message msg = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putInt(key, value);
		msg.setData(data);
		return msg;
	}

	public static Message createMessage(Handler handler, int what, String key1, int value1, String key2, int value2) {
		Message msg = createMessage(handler, what, key1, value1);
		msg.getData().putInt(key2, value2);
		return msg;
	}

	public static void sendUserMessage(Handler handler, int what, String key, int value) {
		if (handler != null)
			handler.sendMessage(createMessage(handler, what, key, value));
	}

	public static void sendUserMessageDelayed(Handler handler, int what, String key, int value, int delayMillis) {
		if (handler != null)
			handler.sendMessageDelayed(createMessage(handler, what, key, value), delayMillis);
	}

	/**
	 * Sets the grid's height to show all its rows, each row as high as its first item.
	 */
	public static void setGridViewHeightWrapContent(GridView gridView, int numColumns, int itemCount) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null || adapter.getCount() == 0 || numColumns <= 0)
			return;
		View item = adapter.getView(0, null, gridView);
		item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int rows = (itemCount + numColumns - 1) / numColumns;
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = item.getMeasuredHeight() * rows + gridView.getPaddingTop() + gridView.getPaddingBottom();
		gridView.setLayoutParams(params);
	}

	public static boolean copyFile(String srcPath, String dstPath) {
		try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean bitmap2File(Bitmap bitmap, String filePath) {
		if (bitmap == null)
			return false;
		try (OutputStream out = new FileOutputStream(filePath)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Decodes an image file, scaled down by powers of two to at most 1024 pixels a side (or 256
	 * for a thumbnail).
	 */
	public static Bitmap getResizedImageFromFilePath(String path, boolean bThumbnail) {
		if (path == null || !new File(path).exists())
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int max = bThumbnail ? 256 : 1024;
		int sample = 1;
		while (options.outWidth / sample > max || options.outHeight / sample > max)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * An intent for the system crop activity, reading srcPath and writing the crop to dstPath.
	 */
	public static Intent createCropIntent(String srcPath, String dstPath) {
		if (srcPath == null || dstPath == null)
			return null;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(srcPath)), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("output", Uri.fromFile(new File(dstPath)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		return intent;
	}

	/**
	 * The MIME facts of a path: from the media store tables (image, audio, video) when the file
	 * is indexed there, else from its extension.
	 */
	public static UDM.MimeInfo getMimeInfo(Context context, String path) {
		ContentResolver cr = context.getContentResolver();
		Uri[] tables = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
		for (int type = 1; type <= tables.length; type++) {
			try (Cursor cursor = cr.query(tables[type - 1], null, MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					UDM.MimeInfo info = new UDM.MimeInfo(path);
					info.id = cursor.getInt(0);
					info.mediaType = type;
					info.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
					info.mediaUri = tables[type - 1];
					info.contentUri = ContentUris.withAppendedId(info.mediaUri, info.id);
					return info;
				}
			} catch (Exception e) {
				// not in this table
			}
		}
		UDM.MimeInfo info = new UDM.MimeInfo(path);
		int dot = path.lastIndexOf('.');
		String ext = dot < 0 ? "" : path.substring(dot + 1);
		info.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
		return info;
	}
}
