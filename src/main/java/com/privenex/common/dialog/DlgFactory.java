/*
 * Builds the app's dialogs as static factory calls and hands them back unshown; none of these
 * methods calls show(). Most are AlertDialogs from a builder themed by getDefaultAlertDialogStyle,
 * so the color follows the host activity. Others use PODialog or AppCompatAlertDialog, a
 * BottomSheet, or DialogFragments configured through a Bundle. Button and item presses go back
 * through DialogListener.onClickDialogItem as three flags plus an index, or through
 * InputDialogListener.onInputResult with the typed text. Input dialogs attach input filters and
 * text watchers that keep the positive button enabled only for acceptable text.
 */
package com.privenex.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;
import com.com.infraware.office.link.appcompat.AppCompatAlertDialog;
import com.com.infraware.office.link.appcompat.AppCompatDialogInterface;
import com.privenex.common.PODialog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.inputfilter.FileInputFilter;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.http.monitor.PoLinkHttpServiceStatusMonitor;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.slide.UxSlideShowActivity;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetNameFilter;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.service.data.ActionItem;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods; the single field is the NOT_DEFINED constant shared by the
 * button callbacks.
 */
public class DlgFactory {

	/**
	 * Index sent to onClickDialogItem when a button, not a list row, was pressed, so listeners can
	 * tell buttons (-1) from item positions (0 and up); createPaymentRestoreDialog passes the same
	 * value as a literal -1.
	 */
	public final static int NOT_DEFINED = -1;

	/**
	 * Each of title, message and the three buttons is added only when its text is non-empty, so
	 * null or "" leaves it out; the icon is added only for an id above 0, so 0 means no icon. The
	 * three button handlers differ only in which of the positive, negative or neutral flags is
	 * true, and all pass NOT_DEFINED as the index.
	 */
	public static Dialog createDefaultDialogWithView(Context context, String title, int iconResourceId, String message,
													 String szPositiveMsg, String szNegativeMsg, String szNeutralMsg, View customView, boolean bCancelOnTouchOutside, final DialogListener listener) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (iconResourceId > 0)
			builder.setIcon(iconResourceId);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(szPositiveMsg))
			builder.setPositiveButton(szPositiveMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The listener may be null; the AlertDialog still closes after the button
					// press either way.
					if(listener != null)
						listener.onClickDialogItem(true, false, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNegativeMsg))
			builder.setNegativeButton(szNegativeMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, true, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNeutralMsg))
			builder.setNeutralButton(szNeutralMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, false, true, NOT_DEFINED);
				}
			});

		builder.setView(customView);
		Dialog dlg = builder.create();
		// No cancel listener is set, so closing by an outside touch (or back) never reaches the
		// listener.
		dlg.setCanceledOnTouchOutside(bCancelOnTouchOutside);

		return dlg;
	}

	/**
	 * Same inputs as the overload above plus bAutoDismiss, but built with AppCompatAlertDialog,
	 * whose click handlers return a boolean instead of void.
	 */
	public static Dialog createDefaultDialogWithView(Context context, String title, int iconResourceId, String message,
													 String szPositiveMsg, String szNegativeMsg, String szNeutralMsg, View customView, boolean bCancelOnTouchOutside, final boolean bAutoDismiss, final DialogListener listener) {
		AppCompatAlertDialog.Builder builder = new AppCompatAlertDialog.Builder(context, getDefaultAlertDialogStyle(context));

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (iconResourceId > 0)
			builder.setIcon(iconResourceId);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(szPositiveMsg))
			builder.setPositiveButton(szPositiveMsg, new AppCompatDialogInterface.AppCompatOnClickListener() {
				public boolean onClick(AppCompatDialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onClickDialogItem(true, false, false, NOT_DEFINED);
					// The value handed back is always !bAutoDismiss; how the builder acts on it is
					// decided inside AppCompatAlertDialog.
					return bAutoDismiss ? false : true;
				}
			});

		if (!TextUtils.isEmpty(szNegativeMsg))
			builder.setNegativeButton(szNegativeMsg, new AppCompatDialogInterface.AppCompatOnClickListener() {
				public boolean onClick(AppCompatDialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, true, false, NOT_DEFINED);
					return bAutoDismiss ? false : true;
				}
			});

		if (!TextUtils.isEmpty(szNeutralMsg))
			builder.setNeutralButton(szNeutralMsg, new AppCompatDialogInterface.AppCompatOnClickListener() {
				public boolean onClick(AppCompatDialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, false, true, NOT_DEFINED);
					return bAutoDismiss ? false : true;
				}
			});

		builder.setView(customView);
		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(bCancelOnTouchOutside);

		return dlg;
	}

	/**
	 * Same rules as createDefaultDialogWithView without a custom view: empty texts omit their
	 * part, icon only for ids above 0.
	 */
	public static Dialog createDefaultDialog(Context context, String title, int iconResourceId, String message,
											 String szPositiveMsg, String szNegativeMsg, String szNeutralMsg, boolean bCancelOnTouchOutside, final DialogListener listener) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (iconResourceId > 0)
			builder.setIcon(iconResourceId);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(szPositiveMsg))
			builder.setPositiveButton(szPositiveMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onClickDialogItem(true, false, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNegativeMsg))
			builder.setNegativeButton(szNegativeMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, true, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNeutralMsg))
			builder.setNeutralButton(szNeutralMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, false, true, NOT_DEFINED);
				}
			});

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(bCancelOnTouchOutside);

		return dlg;
	}

	/**
	 * Same title, icon, message and button rules as createDefaultDialog, but the dialog comes from
	 * PODialog.Builder and no getDefaultAlertDialogStyle theme is passed.
	 */
	public static Dialog createCustomDialog(Context context, String title, int iconResourceId, String message,
											String szPositiveMsg, String szNegativeMsg, String szNeutralMsg, boolean bCancelOnTouchOutside, final DialogListener listener) {
		PODialog.Builder builder = new PODialog.Builder(context);

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (iconResourceId > 0)
			builder.setIcon(iconResourceId);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(szPositiveMsg))
			builder.setPositiveButton(szPositiveMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onClickDialogItem(true, false, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNegativeMsg))
			builder.setNegativeButton(szNegativeMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, true, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNeutralMsg))
			builder.setNeutralButton(szNeutralMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, false, true, NOT_DEFINED);
				}
			});

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(bCancelOnTouchOutside);

		return dlg;
	}

	/**
	 * SpannableString overload so the message can carry spans; createVerifyMailDialog uses it to
	 * color and underline the email. TextUtils.isEmpty accepts any CharSequence, so the same empty
	 * test works.
	 */
	public static Dialog createCustomDialog(Context context, String title, int iconResourceId, SpannableString message,
											String szPositiveMsg, String szNegativeMsg, String szNeutralMsg, boolean bCancelOnTouchOutside, final DialogListener listener) {
		PODialog.Builder builder = new PODialog.Builder(context);

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (iconResourceId > 0)
			builder.setIcon(iconResourceId);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(szPositiveMsg))
			builder.setPositiveButton(szPositiveMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onClickDialogItem(true, false, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNegativeMsg))
			builder.setNegativeButton(szNegativeMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, true, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNeutralMsg))
			builder.setNeutralButton(szNeutralMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, false, true, NOT_DEFINED);
				}
			});

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(bCancelOnTouchOutside);

		return dlg;
	}

	/**
	 * Unlike the AlertDialog variant, the custom view goes into PODialog's bottom area and is set
	 * only when non-null.
	 */
	public static Dialog createCustomDialogWithView(Context context, String title, int iconResourceId, String message,
													String szPositiveMsg, String szNegativeMsg, String szNeutralMsg, View customView, boolean bCancelOnTouchOutside, final DialogListener listener) {
		PODialog.Builder builder = new PODialog.Builder(context);

		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);

		if (iconResourceId > 0)
			builder.setIcon(iconResourceId);

		if (!TextUtils.isEmpty(message))
			builder.setMessage(message);

		if (!TextUtils.isEmpty(szPositiveMsg))
			builder.setPositiveButton(szPositiveMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onClickDialogItem(true, false, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNegativeMsg))
			builder.setNegativeButton(szNegativeMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, true, false, NOT_DEFINED);
				}
			});

		if (!TextUtils.isEmpty(szNeutralMsg))
			builder.setNeutralButton(szNeutralMsg, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onClickDialogItem(false, false, true, NOT_DEFINED);
				}
			});

		if (customView != null )
            builder.setBottomView(customView);

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(bCancelOnTouchOutside);

		return dlg;
	}

	/**
	 * Single-line name editor filtered by UiSheetNameFilter. The positive button is enabled only
	 * when the trimmed text is non-empty and, if isCheckDefaultInput is true, differs from
	 * szDefaultInput. Example: default "Sheet1" with the check on: " Sheet1 " trims to "Sheet1"
	 * and stays disabled, "Sheet2" enables it. The dialog ignores outside touches, so it closes
	 * only by a button or back.
	 */
	public static Dialog createRenameSheetInputDialog(final Context context, final String szOriginSheetName, int nMaxLength, String szTitle, String szPositiveText, String szNegativeText, final String szDefaultInput, final boolean isCheckDefaultInput, final InputDialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		if (!TextUtils.isEmpty(szTitle))
			builder.setTitle(szTitle);

		final EditText input = new EditText(context);
		input.setSingleLine(true);
        // Both dimensions fill the parent; FILL_PARENT is the older name for MATCH_PARENT.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        input.setLayoutParams(lp);

		builder.setView(input);

		UiSheetNameFilter uiSheetNameFilter =  new UiSheetNameFilter(context);
		input.setFilters(uiSheetNameFilter.getFilters());

		// The default text is fully selected so the first keystroke replaces it instead of
		// appending.
		if (!TextUtils.isEmpty(szDefaultInput)) {
			input.setText(szDefaultInput);
			input.selectAll();
		}

		if (!TextUtils.isEmpty(szPositiveText))
			builder.setPositiveButton(szPositiveText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(true, false, input.getText().toString());
				}
			});

		if (!TextUtils.isEmpty(szNegativeText))
			builder.setNegativeButton(szNegativeText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(false, true, input.getText().toString());
				}
			});

		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);

		// The positive button only exists once the dialog is shown, and the default text was set
		// before the TextWatcher was added, so the starting enabled state is computed here, 100 ms
		// after show, together with raising the soft keyboard.
		dlg.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						String input_text = input.getText().toString().trim();
						dlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!(TextUtils.isEmpty(input_text) || (isCheckDefaultInput && input_text.equals(szDefaultInput))));

						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(input, 0);
					}
				}
				, 100);
			}
		});

		// Back is acted on only at ACTION_UP so one press reports once, with negative=true and
		// null text; returning false lets the dialog still handle back and dismiss itself.
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_UP)	{
					if ( keyCode == android.view.KeyEvent.KEYCODE_BACK ) {
						listener.onInputResult(false, true, null);
					}
				}
				return false;
			}
		});

		// Re-applies the same enable rule as the onShow runnable on every edit, so both places
		// must change together.
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String input_text = input.getText().toString().trim();
				dlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!(TextUtils.isEmpty(input_text) || (isCheckDefaultInput && input_text.equals(szDefaultInput))));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable s) { }
		});

		return dlg;
	}

	/**
	 * Masked text input (text class with password variation); there is no enable rule, so the
	 * positive button reports even empty text. Outside touches cancel the dialog without any
	 * callback.
	 */
	public static Dialog createPasswordInputDialog(final Context context, String szTitle, String szPositiveText, String szNegativeText, final InputDialogListener listener) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		if (!TextUtils.isEmpty(szTitle))
			builder.setTitle(szTitle);

		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_TEXT |
							InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        input.setLayoutParams(lp);

		builder.setView(input);

		if (!TextUtils.isEmpty(szPositiveText))
			builder.setPositiveButton(szPositiveText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(true, false, input.getText().toString());
				}
			});

		if (!TextUtils.isEmpty(szNegativeText))
			builder.setNegativeButton(szNegativeText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(false, true, input.getText().toString());
				}
			});

		final Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);

		dlg.setOnShowListener(new DialogInterface.OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		    	new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(input, 0);
		            }
		        }
				, 100);
		    }
		});


		return dlg;
	}

	/**
	 * File or folder name editor: FileInputFilter built for isFolder with an 80-character limit;
	 * the default text is placed with the cursor at its end. The positive button follows the same
	 * rule as the sheet rename dialog: trimmed text non-empty and, with isCheckDefaultInput,
	 * different from the default.
	 */
	public static Dialog createFileNameDialog(final Context context, String szTitle, String szPositiveText, String szNegativeText, final String szDefaultInput, final boolean isCheckDefaultInput, final InputDialogListener listener, boolean isFolder) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		if (!TextUtils.isEmpty(szTitle))
			builder.setTitle(szTitle);

		final EditText input = new EditText(context);
		input.setSingleLine(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        input.setLayoutParams(lp);

		builder.setView(input);

		// The length limit is set before getFilters() is called, and the filters are read only
		// once, at this point.
		FileInputFilter fileInputFilter = new FileInputFilter(context, isFolder);
		fileInputFilter.setMaxLength(80);

		input.setFilters(fileInputFilter.getFilters());

		if (!TextUtils.isEmpty(szDefaultInput)) {
			input.setText(szDefaultInput);
			input.setSelection(input.length());
		}

		if (!TextUtils.isEmpty(szPositiveText))
			builder.setPositiveButton(szPositiveText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(true, false, input.getText().toString());
				}
			});

		if (!TextUtils.isEmpty(szNegativeText))
			builder.setNegativeButton(szNegativeText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null)
						listener.onInputResult(false, true, input.getText().toString());
				}
			});

		// Unlike the sheet rename dialog, an outside touch cancels this one, with no listener
		// callback.
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);

		dlg.setOnShowListener(new DialogInterface.OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		    	new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {
						String input_text = input.getText().toString().trim();
						dlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!(TextUtils.isEmpty(input_text) || (isCheckDefaultInput && input_text.equals(szDefaultInput))));

		                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(input, 0);
		            }
		        }
				, 100);
		    }
		});

		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String input_text = input.getText().toString().trim();
				dlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!(TextUtils.isEmpty(input_text) || (isCheckDefaultInput && input_text.equals(szDefaultInput))));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void afterTextChanged(Editable s) { }
		});

		return dlg;
	}

	/**
	 * Lists every PoHttpServerType constant by toString() in declaration order, so the index
	 * passed to the listener is the position in values(): which 2 means values()[2]. The title
	 * ends with the type currently returned by POCloudConfig.
	 */
	public static Dialog createServerChangeDialog(Context context, final DialogListener listener) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		HttpDefine.PoHttpServerType[] types = HttpDefine.PoHttpServerType.values();
		String[] items = new String[types.length];

		for(int i=0; i< items.length; i++)
			items[i] = types[i].toString();

		HttpDefine.PoHttpServerType serverType = POCloudConfig.getServerType(context);

		builder.setTitle("\uc11c\ubc84 \ubcc0\uacbd ( \ud604\uc7ac : " + serverType + " )" );
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					// Item taps are reported with the positive flag set, unlike the other menus
					// here, which send all flags false.
					listener.onClickDialogItem(true, false, false, which);
				}
			}
		});
		// A null listener on cancel just closes the dialog without a callback.
		builder.setNegativeButton(R.string.cancel, null);

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);
		return dlg;
	}

	/**
	 * Shows a fixed message above a single-choice list of the given pairs. Cancel reports negative
	 * with index -1; tapping row n reports all flags false with index n. Outside touches are
	 * ignored, so one of these two paths closes it.
	 */
	public static Dialog createPaymentRestoreDialog(Context context, List<Pair<String, String>> paymentList, final DialogListener listener) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View convertView = inflater.inflate(R.layout.dlg_payment_restore, null);
		builder.setView(convertView);

		builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onClickDialogItem(false, true, false, -1);
				}
			}
		});

		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);

		// The views are looked up on the inflated layout held here, so this works before the
		// dialog is shown.
		TextView tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
		tvMessage.setText(context.getString(R.string.paymentErrorDetected) + "\n\n" + context.getString(R.string.paymentErrorDetectedChoose));

		ListView lv = (ListView) convertView.findViewById(R.id.itemlist);
		PaymentRestoreListAdapter adapter = new PaymentRestoreListAdapter(context, R.layout.list_item_payment_restore, paymentList);
		lv.setAdapter(adapter);
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(listener != null)
					listener.onClickDialogItem(false, false, false, position);
				// Rows of a ListView inside a custom view do not close an AlertDialog by
				// themselves, so the dialog is dismissed explicitly after reporting.
				dialog.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * Copies the storage names from WebStorageAPI into a list for CloudListAdapter; the index
	 * reported is the row position, which matches the order of WSNameList.
	 */
	public static Dialog createAddCloudDialog(Context context, final DialogListener listener) {
		ArrayList<String> cloudListItems = new ArrayList<String>();

		for(String name : WebStorageAPI.getInstance().WSNameList)
			cloudListItems.add(name);

		CloudListAdapter adapter = new CloudListAdapter(context,
														R.layout.dlg_list_item,
														cloudListItems);

		AlertDialog.Builder builder = createDialogBuilder(context);
		builder.setTitle(context.getString(R.string.addcloudDlg_Title));
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(listener != null)
					listener.onClickDialogItem(false, false, false, which);
				dialog.dismiss();
			}
		});

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * Returns a DlgLoading whose cancel behavior is set from isCancelable.
	 */
	public static Dialog createLoadingDialog(Context context, boolean isCancelable) {
		DlgLoading dialog = new DlgLoading(context);
		dialog.setCancelEnable(isCancelable);

		return dialog;
	}

	/**
	 * The listener is always attached; the announcement goes into the arguments under
	 * "KEY_ANNOUNCE_DATA" only when non-null, so with null data the fragment gets no arguments
	 * Bundle at all.
	 */
	public static DialogFragment createAnnounceDialog(Context context, UIAnnounceData announceData, DlgPOAnnounce.DlgPoAnnounceListener itemListener) {
		DlgPOAnnounce announceDlg = new DlgPOAnnounce();
		announceDlg.setDlgPoAnnounceListener(itemListener);
		
		if(announceData != null) {
			Bundle args = new Bundle();
			args.putParcelable("KEY_ANNOUNCE_DATA", announceData);
			
			announceDlg.setArguments(args);
		}
		
		return announceDlg;
	}

	/**
	 * With a null fileItem, neither arguments nor the listener are set on the fragment.
	 */
	public static DialogFragment createRequestShareAuthorityDialog(Context context, FmFileItem fileItem, DlgReqAuthority.ReqAtuhorListener reqAtuhorListener) {
		DlgReqAuthority dialog = new DlgReqAuthority();

		if(fileItem != null) {
			Bundle args = new Bundle();
			args.putParcelable("KEY_FILE_ITEM", fileItem);

			dialog.setArguments(args);

			dialog.setReqAtuhorListener( reqAtuhorListener );
		}

		return dialog;
	}

	/**
	 * Same as createRequestShareAuthorityDialog, plus a true "KEY_SHOW_DELETE_NOTICE" flag and the
	 * notice id; with a null fileItem none of these, nor the listener, are set.
	 */
	public static DialogFragment createRequestShareAuthorityDialogFromNotice(Context context, FmFileItem fileItem, String idNotice,DlgReqAuthority.ReqAtuhorListener reqAtuhorListener) {
		DlgReqAuthority dialog = new DlgReqAuthority();

		if(fileItem != null) {
			Bundle args = new Bundle();
			args.putParcelable("KEY_FILE_ITEM", fileItem);
			args.putBoolean("KEY_SHOW_DELETE_NOTICE", true);
			args.putString("KEY_ID_NOTICE", idNotice);

			dialog.setArguments(args);

			dialog.setReqAtuhorListener( reqAtuhorListener );
		}

		return dialog;
	}

	/**
	 * Message text comes from the last service status held by PoLinkHttpInterface; the confirm
	 * button has no listener and only closes the dialog.
	 */
	public static Dialog createServiceOnManagementDialog(Context context, boolean isExpressRetry) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		builder.setTitle(com.privenex.link.R.string.app_name);

		PoLinkHttpServiceStatusMonitor.PoLinkServiceStatusInfo statusInfo = PoLinkHttpInterface.getInstance().IHttpGetLastServiceStatus();
		builder.setMessage(getDescriptionByStatusInfo(context, statusInfo));

        builder.setPositiveButton(R.string.confirm, null);

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);
		return dlg;
	}

	/**
	 * Picks text by status code: 20001 and 20002 give the first main text plus the shared sub
	 * text, and an end time if endTime > 0. 20003 gives the second main text plus the sub text,
	 * and a start–end range only if both times are > 0. 20004 and 20005 give the no-time text. Any
	 * other code yields "".
	 */
	private static String getDescriptionByStatusInfo(Context context, PoLinkHttpServiceStatusMonitor.PoLinkServiceStatusInfo statusInfo) {
		StringBuilder stringBuilder = new StringBuilder();
		switch (statusInfo.statusCode) {
			case 20001:
			case 20002:
				stringBuilder.append(context.getString(R.string.string_error_onbbibbo_main_desc1)).append(" ").append(context.getString(R.string.string_error_onbbibbo_sub_desc));
				if (statusInfo.endTime > 0) {
					// The times are in seconds and are scaled to milliseconds before formatting,
					// e.g. endTime 90 becomes 90 * 1000 = 90000.
					stringBuilder.append("\n\n").append(context.getString(R.string.string_error_onbbibbo_end_time,
							StringUtil.convertSystemFormat(statusInfo.endTime * DateUtils.SECOND_IN_MILLIS)));
				}
				break;
			case 20003:
				stringBuilder.append(context.getString(R.string.string_error_onbbibbo_main_desc2)).append(" ").append(context.getString(R.string.string_error_onbbibbo_sub_desc));
				if (statusInfo.endTime > 0 && statusInfo.startTime > 0) {
					String startTime = StringUtil.convertSystemFormat(statusInfo.startTime * DateUtils.SECOND_IN_MILLIS);
					String endTime = StringUtil.convertSystemFormat(statusInfo.endTime * DateUtils.SECOND_IN_MILLIS);
					stringBuilder.append("\n\n").append(context.getString(R.string.string_error_onbbibbo_start_end_time, startTime,endTime ));
				}
				break;
			case 20004:
			case 20005:
				stringBuilder.append(context.getString(R.string.string_error_onbbibbo_notime));
				break;
		}

		return stringBuilder.toString();
	}


	/**
	 * Convenience overload that passes isExpressRetry as false.
	 */
	public static Dialog createServiceOnManagementDialog(Context context) {
		return createServiceOnManagementDialog(context, false);
	}

	/**
	 * Central themed builder; the dialogs that build AlertDialog.Builder directly pass the same
	 * getDefaultAlertDialogStyle theme, so the colors stay consistent.
	 */
	public static AlertDialog.Builder createDialogBuilder(Context context) {
		return new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));
	}

	/**
	 * Each ActionItem is added with its list index as the sheet item id, so ids match positions in
	 * datalist. Items are laid out as a grid, with the initial visible rows taken from an integer
	 * resource.
	 */
	public static Dialog createLinkShareBottomSheet(Activity context, ArrayList<ActionItem> datalist, DialogInterface.OnClickListener listener){

		BottomSheet.Builder bsBuilder = new BottomSheet.Builder(context);
		bsBuilder.title(context.getString(R.string.weblinkshare));

		for(int i=0;i<datalist.size();i++){
			ActionItem item = datalist.get(i);
			bsBuilder.sheet(i, item.iconDrawable, item.label);
		}

		bsBuilder.grid();
        bsBuilder.limit(com.privenex.uilibrary.R.integer.bs_initial_grid_row);
		bsBuilder.listener(listener);

		BottomSheet bs = bsBuilder.build();

		return bs;

	}


	/**
	 * Uses the AlertDialog overload of createDefaultDialogWithView with the inflated layout as
	 * content. Icon 0 fails the above-0 test and the message and neutral texts are null, so only
	 * title, view, confirm and cancel appear; outside touches are ignored.
	 */
	public static Dialog createAddressCollectInfoDialog(Context context, DialogListener listener) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View convertView = inflater.inflate(R.layout.dlg_address_collect_info, null);

		return createDefaultDialogWithView(context
				, context.getString(R.string.string_common_address_collect_info)
				, 0 // not defined
				, null
				, context.getString(R.string.addresscollectconfirm)
				, context.getString(android.R.string.cancel)
				, null
				, convertView
				, false
				, listener);
	}

	/**
	 * Single-choice list of the addresses with selectedItem pre-checked. indexOf gives -1 when it
	 * is absent or null, and -1 checks nothing. An empty list leaves only the title and cancel. A
	 * tap reports the chosen text with both flags false and then dismisses, and both steps happen
	 * only when a listener exists.
	 */
	public static Dialog createEmailListDialog(Context context, String szTitle, ArrayList<String> emailList, String selectedItem, final InputDialogListener listener) {
		AlertDialog.Builder builder = createDialogBuilder(context);

		if (!TextUtils.isEmpty(szTitle)) {
			builder.setTitle(szTitle);
		}

		builder.setNegativeButton(R.string.cancel, null);

		if(emailList.size() > 0) {
			int nSelectedIndex = emailList.indexOf(selectedItem);
			final String[] checkItems = new String[emailList.size()];
			for(int i=0; i < checkItems.length; i++)
				checkItems[i] = emailList.get(i);

			builder.setSingleChoiceItems(checkItems, nSelectedIndex, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(listener != null) {
						listener.onInputResult(false, false, checkItems[which]);
						dialog.dismiss();
					}
				}
			});
		}

		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);

		return dlg;
	}

	/**
	 * PODialog-based notice with the verify button as positive and the next button as negative;
	 * outside touches cancel it.
	 */
	public static Dialog createNotVerifyDialog(Context context, final DialogListener listener) {
		Dialog dialog = createCustomDialog(context
				, context.getString(R.string.NotVerfiedDesc01)
				, R.drawable.popup_ico_notice
				, context.getString(R.string.NotVerfiedDesc02)
				, context.getString(R.string.userstate_unverified_btn)
				, context.getString(R.string.NextButton)
				, null
				, true, listener);

		return dialog;
	}

	/**
	 * Colors and underlines the user's email inside the formatted description. indexOf finds where
	 * it starts and both spans cover [start, start + length): an email of 9 characters found at
	 * index 12 spans 12 to 21. This relies on the resource text containing the email verbatim. The
	 * dialog has only an OK button and no listener.
	 */
	public static Dialog createVerifyMailDialog(Context context) {
		final String email = PoLinkUserInfo.getInstance().getUserEmail();
		final String description = context.getResources().getString(R.string.userstate_unverified_description, email);

		int emailStartIndex = description.indexOf(email);

		SpannableString ssb = new SpannableString(description);
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3c7df0")), emailStartIndex, emailStartIndex + email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new UnderlineSpan(), emailStartIndex, email.length() + emailStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return createCustomDialog(context, context.getResources().getString(R.string.userstate_unverified_title), R.drawable.popup_ico_notice,
				ssb,
				context.getResources().getString(R.string.cm_btn_ok), null, null, true, null);
	}

	/**
	 * Chooses the dialog theme from the context's class: sheet editor green, slide editor or
	 * slideshow orange, PDF viewer red, anything else blue. The instanceof tests also match
	 * subclasses. A non-activity context, or a wrapper around an activity, falls through to blue.
	 */
	public static int getDefaultAlertDialogStyle(Context context) {
		int theme;
		if (context instanceof UxSheetEditorActivity) {
			theme = R.style.Theme_AlertDialog_Green;
		} else if ((context instanceof UxSlideEditorActivity) || (context instanceof UxSlideShowActivity)) {
			theme = R.style.Theme_AlertDialog_Orange;
		} else if ((context instanceof UxPdfViewerActivity)){
			theme = R.style.Theme_AlertDialog_Red;
		} else {
			theme = R.style.Theme_AlertDialog_Blue;
		}
		return theme;
	}

	/**
	 * Group name editor limited to 50 characters. The first input filter clips the length; the
	 * second strips disallowed characters, stops at a line break, and rejects any emoji. The
	 * positive button is disabled for empty or whitespace-only text; reaching 50 characters shows
	 * an error but leaves the button enabled.
	 */
	public static Dialog createGroupRenameDialog(final Context context, String szTitle, String szPositiveText, String szNegativeText, String szDefaultInput, final InputDialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));

		if (!TextUtils.isEmpty(szTitle))
			builder.setTitle(szTitle);

		final EditText input = new EditText(context);
		// Filters run in array order, and each one's result is the source the next one sees, so
		// length clipping happens before character screening.
		input.setFilters(new InputFilter[] {new InputFilter() {

			private int MAX_MESSAGE_LENGTH = 50;

			// nRest is the room left after removing the replaced range: with dest at 48 characters
			// and nothing selected, nRest = 50 - (48 - 0) = 2, so typing "abcde" keeps "ab".
			// Returning null accepts the source unchanged. The error shown reflects the text
			// before this edit is applied.
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				if (dest.toString().length() >= MAX_MESSAGE_LENGTH) {
					input.setError(context.getString(R.string.group_name_exceed));
				} else {
					input.setError(null);
				}

				int nRest = MAX_MESSAGE_LENGTH - (dest.length() - (dend - dstart));

				if (nRest >= 0) {
					if (source.length() > nRest) {
						return source.subSequence(0, nRest);
					}
				}

				return null;
			}
		}, new InputFilter() {

			// One Toast is reused, so repeated warnings replace its text instead of queuing new
			// toasts.
			private Toast m_ToastMsg = null;

			private void onToastMessage(String szMessage) {
				if (m_ToastMsg == null) {
					m_ToastMsg = Toast.makeText(context, szMessage, Toast.LENGTH_SHORT);
				} else {
					m_ToastMsg.setText(szMessage);
				}
				m_ToastMsg.show();
			}

			// Rejects the nine characters \ / : * ? < > | " and any other character that is
			// neither a space nor graphic according to FmFileUtil.isGraphic.
			private boolean isValidChar(char nKey) {
				boolean bValidity = true;

				if( nKey == '\\' 	|| nKey == '/'	||
					nKey == ':' 	|| nKey == '*'	||
					nKey == '?' 	|| nKey == '<'	||
					nKey == '>'		|| nKey == '|' 	|| nKey == '"')
					bValidity = false;
				else {
					if(nKey != ' ' && !FmFileUtil.isGraphic(nKey))
						bValidity = false;
				}

				return bValidity;
			}

			private boolean isCarriageReturn(char nKey) {

				if( nKey == '\n' || nKey == '\r')
					return true;


				return false;
			}

			// Returns true as soon as a code point in the string falls in any of the listed
			// decimal ranges or values, logging the matching code at debug level; otherwise false.
			private boolean hasEmoji(String string) {
				int i;


				for ( i = 0; i < string.length(); ) {
					int c = string.codePointAt(i);

					if ( c >= 128513 && c <= 128591) {
						Log.d("scv", "[x1210x] emoji 1 code="+c);
						return true;
					} else if ( c >= 9986 && c <= 10160) {
						Log.d("scv", "[x1210x] emoji 2 code="+c);
						return true;
					} else if ( c >= 128640 && c <= 128704) {
						Log.d("scv", "[x1210x] emoji 3 code="+c);
						return true;
					} else if ( c == 9410 || (c >= 127344 && c <= 127569)) {
						Log.d("scv", "[x1210x] emoji 4 code="+c);
						return true;
					} else if (( c >= 128512 && c <= 128566)) {
						Log.d("scv", "[x1210x] emoji 6a code="+c);
						return true;
					} else if (( c >= 128641 && c <= 128709)) {
						Log.d("scv", "[x1210x] emoji 6b code="+c);
						return true;
					} else if (( c >= 127757  && c <= 128359)) {
						Log.d("scv", "[x1210x] emoji 6c code="+c);
						return true;
					} else if (( c == 169 ||
							c == 174 ||
							c == 8252 ||
							c == 8265 ||
							c == 8482 ||
							c == 8505 ||
							(c >= 8596  && c <= 8601) ||
							c == 8617 ||
							c == 8618 ||
							c == 8986 ||
							c == 8987 ||
							c == 9193 ||
							c == 9194 ||
							c == 9195 ||
							c == 9196 ||
							c == 9200 ||
							c == 9203 ||
							c == 9642 ||
							c == 9643 ||
							c == 9654 ||
							c == 9664 ||
							(c == 9726) ||
							c == 9728 ||
							c == 9729 ||
							c == 9742 ||
							c == 9745 ||
							c == 9748 ||
							c == 9749 ||
							c == 9757 ||
							c == 9786 ||
							(c >= 9800 && c <= 9811) ||
							c == 9824 ||
							c == 9827 ||
							c == 9829 ||
							c == 9832 ||
							c == 9851 ||
							c == 9855 ||
							c == 9875 ||
							c == 9888 ||
							c == 9889 ||
							c == 9898 ||
							c == 9899 ||
							c == 9917 ||
							c == 9918 ||
							c == 9924 ||
							c == 9925 ||
							c == 9934 ||
							c == 9940 ||
							c == 9962 ||
							(c >= 9970 && c <= 9981) ||
							c == 10548 ||
							c == 10549 ||
							(c >= 11013 && c <= 11015) ||
							c == 11035 ||
							c == 11036 ||
							c == 11088 ||
							c == 11093 ||
							c == 12336 ||
							c == 12349 ||
							c == 12951 ||
							c == 12953 ||
							c == 126980 ||
							c == 127183 ||
							(c >= 127744  && c <= 128511)))
					{
						Log.d("scv", "[x1210x] emoji 5 code="+c);
						return true;
					}

					i++;
				}

				return false;

			}


			// Deletions (end == start) are accepted unchanged. Otherwise valid characters are
			// copied until nRest is reached, which shows the length toast and returns what fits:
			// with nRest 2, "abc" gives "ab". A line break ends the copy early. Any emoji in the
			// source returns "" after the first step, dropping the whole insertion.
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				int nRest = 50 - (dest.length() - (dend - dstart));

				if (nRest < 0)
					return null;

				String childSource = new String();
				if ( (end - start) > 0 ) {
					for ( int nIdx = 0; nIdx < (end - start) ; nIdx++ ) {
						if (!hasEmoji(source.toString())) {
							if (isValidChar(source.charAt(nIdx))) {
								if (childSource.length() >= nRest) {
									String strToastMsg = (String) context.getText(R.string.group_name_exceed);
									onToastMessage(strToastMsg);

									return childSource;
								}
								childSource += source.charAt(nIdx);
							}
						}

						if (isCarriageReturn(source.charAt(nIdx)))
							return childSource;

						if (hasEmoji(source.toString())) {
							String strToastMsg = (String) context.getText(R.string.group_name_emoji);
							onToastMessage(strToastMsg);

							return childSource;
						}
					}

					// When screening removed something, the shortened text is used and a toast is
					// shown: typing "a/b" becomes "ab".
					if (!childSource.equals(source.toString())) {
						String strToastMsg = (String) context.getText(R.string.group_name_emoji);
						onToastMessage(strToastMsg);

						return childSource;
					}
				} else
					return null;

				return null;
			}
		}});

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		input.setLayoutParams(lp);

		builder.setView(input);

		if (!TextUtils.isEmpty(szDefaultInput)) {

			// A default of 50 or more characters is cut to the first 50. setText passes through
			// both filters, which may remove characters, so the error is decided from the
			// resulting length rather than the cut string.
			if ( szDefaultInput.length() >= 50) {
				input.setText(szDefaultInput.substring(0, 50));
				input.setSelection(input.length());

				if ( input.length() >= 50) {
					input.setError(context.getString(R.string.group_name_exceed));
				}
			} else {
				input.setText(szDefaultInput);
				input.setError(null);
				input.setSelection(input.length());
			}
		}


		if (!TextUtils.isEmpty(szPositiveText))
			builder.setPositiveButton(szPositiveText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(true, false, input.getText().toString());
				}
			});

		if (!TextUtils.isEmpty(szNegativeText))
			builder.setNegativeButton(szNegativeText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(listener != null)
						listener.onInputResult(false, true, input.getText().toString());
				}
			});

		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);


		// Added after the default text is set, so it reacts only to later edits, not the initial
		// value.
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String input_text = input.getText().toString();
				String errorMsg = null;
				boolean bEnable = true;

				if ( input_text.length() >= 50) {
					errorMsg = context.getString(R.string.group_name_exceed);
				} else if (TextUtils.isEmpty(input_text.trim())) {
					bEnable = false;
				}

				input.setError(errorMsg);
				dlg.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(bEnable);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

			@Override
			public void afterTextChanged(Editable s) { }
		});

		// Focus is requested 500 ms after this method runs, not after the dialog is shown.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(input != null)
					input.requestFocus();
			}
		}, 500);


		return dlg;
	}

	/**
	 * Plain item menu from an array resource; the index reported is the tapped row's position in
	 * that array, with all flags false.
	 */
	public static Dialog createPOTGroupMenu(Context context, String title, final DialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));

		if ( title != null)
			builder.setTitle(title);

		builder.setItems(R.array.pot_group_list_items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (listener != null) {
					listener.onClickDialogItem(false, false, false, which);
				}
			}
		});

		return builder.create();
	}

	/**
	 * Same pattern as createPOTGroupMenu with the co-work item array.
	 */
	public static Dialog createCoWorkGroupMenu(Context context, String title, final DialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));

		if ( title != null)
			builder.setTitle(title);

		builder.setItems(R.array.cowork_group_list_items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (listener != null) {
					listener.onClickDialogItem(false, false, false, which);
				}
			}
		});

		return builder.create();
	}

	/**
	 * Same pattern with the share item array.
	 */
	public static Dialog createShareDocMenu(Context context, String title, final DialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));

		if ( title != null)
			builder.setTitle(title);

		builder.setItems(R.array.share_list_items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (listener != null) {
					listener.onClickDialogItem(false, false, false, which);
				}
			}
		});

		return builder.create();
	}

	/**
	 * Same pattern with the people item array.
	 */
	public static Dialog createPeopleMenu(Context context, String title, final DialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));

		if ( title != null)
			builder.setTitle(title);

		builder.setItems(R.array.people_list_items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (listener != null) {
					listener.onClickDialogItem(false, false, false, which);
				}

			}
		});

		return builder.create();
	}

	/**
	 * chatItemType 0 picks the default-message items and 1 the own-message items; any other value
	 * keeps the default-message array. In both nested switches index 0 maps to 0 and other indexes
	 * are left as they are, so the position reported always equals which.
	 */
	public static Dialog createChatMenu(Context context, final int chatItemType, final DialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, getDefaultAlertDialogStyle(context));
		builder.setTitle(R.string.chat_menu_title);

		int menuItemArrayRes = R.array.chat_list_items_default_message;

		// 0: default message, 1: own message
		switch (chatItemType) {
			case 0:
				menuItemArrayRes = R.array.chat_list_items_default_message;
				break;
			case 1:
				menuItemArrayRes = R.array.chat_list_items_own_message;
				break;
		}

		builder.setItems(menuItemArrayRes , new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					int position = which;

					switch (chatItemType) {
						case 0:
							switch (which) {
								case 0: position = 0; break;
							}
							break;

						case 1:
							switch (which) {
								case 0: position = 0; break;
							}
							break;
					}
					listener.onClickDialogItem(false, false, false, position);
				}
			}
		});

		return builder.create();
	}

	/**
	 * Warning-icon dialog with no title, using the custom positive text and the confirm text as
	 * the negative button; outside touches are ignored.
	 */
	public static Dialog createGuestChangeDeviceDlg(Context context, final DialogListener listener) {

		Dialog dlg = createCustomDialog(context, null, R.drawable.popup_ico_warning, context.getString(R.string.guest_change_device_dlg_message),
				context.getString(R.string.guest_chagne_device_dlg_postive),
				context.getString(R.string.confirm),
				null, false, listener);

		return dlg;

	}

    /**
     * Warning-icon dialog with a title, a download button as positive and a close button as
     * negative; outside touches are ignored.
     */
    public static Dialog createAppDownloadDlg(Context context, final DialogListener listener) {

        Dialog dlg = createCustomDialog(context, context.getString(R.string.string_china_app_download_title), R.drawable.popup_ico_warning, context.getString(R.string.string_china_app_download_desc),
                context.getString(R.string.string_china_app_download_button),
                context.getString(R.string.string_china_app_download_close_button),
                null, false, listener);

        return dlg;

    }

	/**
	 * A WebView that reports itself as a text editor so the soft keyboard can attach to it, and
	 * takes focus on touch down or up before normal touch handling.
	 */
	private static class FocusableWebView extends WebView {
		public FocusableWebView(Context context) {
			super(context);
		}
		@Override
		public boolean onCheckIsTextEditor() {
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if(hasFocus() == false)
						requestFocus();
					break;
			}

			return super.onTouchEvent(ev);
		}
	}
}
