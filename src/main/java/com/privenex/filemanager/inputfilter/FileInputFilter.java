package com.privenex.filemanager.inputfilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.office.link.R;

/**
 * Input filters for a file or folder name field: characters that a file name cannot hold are
 * dropped, a line break ends the input, and the name is cut at the maximum length. Each refusal is
 * told in a toast. Folder and file names follow the same rules.
 */
public class FileInputFilter {

	private final InputFilter[] filters = new InputFilter[2];
	private final Context context;
	private Toast m_ToastMsg = null;
	private int m_nMaxLength = 60;

	public FileInputFilter(Context context, boolean isFolder) {
		this.context = context;

		// Drops invalid file name characters and stops at the length limit or a line break
		filters[0] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				int nRest = m_nMaxLength - (dest.length() - (dend - dstart));
				if (nRest < 0 || end - start <= 0) {
					return null;
				}

				StringBuilder result = new StringBuilder();
				for (int i = start; i < end; i++) {
					char ch = source.charAt(i);
					if (isCarriageReturn(ch)) {
						return result.toString();
					}
					if (isValidChar(ch)) {
						if (result.length() >= nRest) {
							showLengthMessage();
							return result.toString();
						}
						result.append(ch);
					}
				}

				if (result.length() == end - start) {
					return null;
				}
				showMessage(context.getString(R.string.fm_err_invalid_filename));
				return result.toString();
			}
		};

		// Truncates input that would exceed the maximum length
		filters[1] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				int nRest = m_nMaxLength - (dest.length() - (dend - dstart));
				if (nRest >= 0 && end - start > nRest) {
					showLengthMessage();
					return source.subSequence(start, start + nRest);
				}
				return null;
			}
		};
	}

	public InputFilter[] getFilters() {
		return filters;
	}

	public void setMaxLength(int maxLength) {
		m_nMaxLength = maxLength;
	}

	private void showLengthMessage() {
		showMessage(String.format(context.getString(R.string.fm_err_invalid_filelength), m_nMaxLength));
	}

	private void showMessage(String message) {
		// One Toast is reused so repeated errors replace its text instead of stacking messages.
		if (m_ToastMsg == null) {
			m_ToastMsg = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			m_ToastMsg.setText(message);
		}
		m_ToastMsg.show();
	}

	private static boolean isValidChar(char ch) {
		return "\\/:*?<>|\"".indexOf(ch) < 0 && !isCarriageReturn(ch);
	}

	private static boolean isCarriageReturn(char ch) {
		return ch == '\n' || ch == '\r' || ch == '\u00A0' || ch == '\u115F';
	}
}
