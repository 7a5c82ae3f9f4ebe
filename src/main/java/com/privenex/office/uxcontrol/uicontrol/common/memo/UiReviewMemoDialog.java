package com.privenex.office.uxcontrol.uicontrol.common.memo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;

/**
 * Shows the document's active memo (in a sheet, the comment of the current cell), and edits it:
 * a tap on the text starts editing, and the text is written back when the dialog is saved. A new
 * memo is written as a new one.
 */
public class UiReviewMemoDialog {

	private final Activity mActivity;
	private final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	private final boolean mIsSheet;
	private final Dialog mDialog;
	private final TextView mAuthorView;
	private final EditText mEditText;
	private boolean mEditing;
	private boolean mNewMemo;
	private String mLoadedText;

	public UiReviewMemoDialog(Activity activity, int layoutId) {
		mActivity = activity;
		mIsSheet = activity instanceof UxSheetEditorActivity;
		View view = LayoutInflater.from(activity).inflate(layoutId, null);
		mAuthorView = (TextView) view.findViewById(R.id.memo_author);
		mEditText = (EditText) view.findViewById(R.id.memo_edit);
		mEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mEditing)
					setEditing(true);
			}
		});
		view.findViewById(R.id.memo_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteMemo();
			}
		});
		view.findViewById(R.id.memo_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMemo();
				hide();
			}
		});
		mDialog = new Dialog(activity);
		mDialog.setContentView(view);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				setMemo();
				deactivate();
			}
		});
	}

	private void setEditing(boolean editing) {
		mEditing = editing;
		mEditText.setFocusableInTouchMode(editing);
		mEditText.setCursorVisible(editing);
		if (editing)
			mEditText.requestFocus();
	}

	private void load() {
		String text;
		String author = null;
		if (mIsSheet) {
			text = mCoreInterface.getCommentText();
		} else {
			int id = mCoreInterface.getActivatedMemoId();
			text = id < 0 ? null : mCoreInterface.getMemoText(id);
			author = id < 0 ? null : mCoreInterface.getMemoAuthor(id);
		}
		mLoadedText = text != null ? text : "";
		mEditText.setText(mLoadedText);
		mAuthorView.setText(author != null ? author : "");
		mAuthorView.setVisibility(author != null && author.length() > 0 ? View.VISIBLE : View.GONE);
	}

	/** Shows the active memo, editing it when asked. */
	public void show(boolean editing) {
		mNewMemo = false;
		load();
		setEditing(editing);
		mDialog.show();
	}

	/** Shows an empty memo to be written as a new one. */
	public void addNewMemo() {
		mNewMemo = true;
		mLoadedText = "";
		mEditText.setText("");
		mAuthorView.setVisibility(View.GONE);
		setEditing(true);
		mDialog.show();
	}

	/** Writes an edited text back to the document. */
	public void setMemo() {
		if (!mEditing)
			return;
		String text = mEditText.getText().toString();
		if (text.equals(mLoadedText))
			return;
		if (mIsSheet) {
			mCoreInterface.setCommentText(text);
		} else if (mNewMemo) {
			if (text.length() > 0)
				mCoreInterface.addMemo(text);
		} else {
			int id = mCoreInterface.getActivatedMemoId();
			if (id >= 0)
				mCoreInterface.setMemoText(id, text);
		}
		mLoadedText = text;
		mNewMemo = false;
	}

	private void deleteMemo() {
		if (mIsSheet) {
			mCoreInterface.deleteCommentText();
		} else if (!mNewMemo) {
			int id = mCoreInterface.getActivatedMemoId();
			if (id >= 0)
				mCoreInterface.deleteMemo(id);
		}
		mEditing = false;
		hide();
	}

	private void deactivate() {
		mEditing = false;
		if (!mIsSheet)
			mCoreInterface.setMemoActivated(-1);
	}

	public void hide() {
		if (mDialog.isShowing())
			mDialog.dismiss();
		deactivate();
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}

	public boolean isEditing() {
		return mEditing;
	}

	/** Back saves the memo and closes it. */
	public void onBackPressed() {
		setMemo();
		hide();
	}

	/** Sheet memo search: saves, then shows the sheet's first comment. */
	public void moveSheetMoveFirst() {
		setMemo();
		mCoreInterface.getFirstCommentText();
		show(false);
	}

	/** Sheet memo search: saves, then shows the sheet's last comment. */
	public void moveSheetMoveLast() {
		setMemo();
		mCoreInterface.getLastCommentText();
		show(false);
	}
}
