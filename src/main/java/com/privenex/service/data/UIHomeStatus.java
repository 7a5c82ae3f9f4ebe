/*
 * Holds the home screen's working state so one object can be shared and rebuilt from a parcel.
 * Folder navigation uses two path stacks, one for the shown storage and one for the folder
 * chooser, both run by the same private top, modify and back helpers. Changing the shown storage
 * tells the registered listener; everything else is plain get and set. Most list getters hand out
 * the live list, so callers edit it in place. The listener, the resumed flag and the share
 * validate item are not written to the parcel.
 */
package com.privenex.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.share.DialogShareSelectListener.SHARETYPE;

import java.util.ArrayList;

/**
 * What the home screen shows and does: the storage shown and the one a zip preview returns to,
 * the folders opened in it (the storage stack), the folder chooser's storage and folders (the
 * target stack), the file command under way with its selection, the files being uploaded or
 * attached to a mail, and whether the message panel is open. It survives a recreation of the activity as a parcel.
 */
public class UIHomeStatus implements Parcelable {

	/**
	 * Told when the storage shown changes.
	 */
	public interface UIHomeStatusListener {
		void onCurrentStorageChanged(UIHomeStatus status);
	}

	/**
	 * Not parcelled, so a restored instance has no listener until setUIHomeStatusListener is
	 * called again, and storage changes go unreported until then.
	 */
	private UIHomeStatusListener mListener;

	/**
	 * The storage kinds travel in the parcel as enum names and are read back with valueOf, so a
	 * name with no matching constant makes restoring throw IllegalArgumentException.
	 */
	private EStorageType mStorageType = EStorageType.FileBrowser;
	private EStorageType mPreStorageType = EStorageType.FileBrowser;
	private EStorageType mTargetStorageType = EStorageType.LinkFolderChooser;
	private final ArrayList<FmFileItem> mStorageStack = new ArrayList<>();
	private final ArrayList<FmFileItem> mTargetStorageStack = new ArrayList<>();

	private EFileCommand mCmdType = EFileCommand.NONE;
	private final ArrayList<FmFileItem> mSelectedFileList = new ArrayList<>();

	private SHARETYPE mShareType = SHARETYPE.NONE;
	private final ArrayList<FmFileItem> mPoFormatEmailFileList = new ArrayList<>();
	private final ArrayList<String> mDownloadedEmailFileList = new ArrayList<>();
	private final ArrayList<FmFileItem> mReservedEmailFileList = new ArrayList<>();

	private final ArrayList<FmFileItem> mUploadFileList = new ArrayList<>();
	private String mUploadPath;

	private FmFileItem mReturnToFileInfoItem;
	private FmFileItem mShareVaildateItem;
	private boolean mMessageOpened;
	/**
	 * Kept only in memory, so after a recreation it is false until setIsResume runs.
	 */
	private boolean mIsResumed;
	private boolean mUserinfoCheck;

	public UIHomeStatus() {
	}

	public void setUIHomeStatusListener(UIHomeStatusListener listener) {
		mListener = listener;
	}

	// ---- storage shown

	public EStorageType getStorageType() {
		return mStorageType;
	}

	/** Tells the listener when the storage changes. */
	public void setStorageType(EStorageType storageType) {
		// Setting the current storage again returns early, so the listener hears only real
		// changes.
		if (storageType == mStorageType)
			return;
		mStorageType = storageType;
		if (mListener != null)
			mListener.onCurrentStorageChanged(this);
	}

	/** The storage to return to when a zip preview ends. */
	public EStorageType getPreStorageType() {
		return mPreStorageType;
	}

	public void setPreStorageType(EStorageType storageType) {
		mPreStorageType = storageType;
	}

	/** The sort order is kept per storage. */
	public ESortType getSortType() {
		// The sort type lives on the enum constant. It is therefore shared by every UIHomeStatus
		// showing that storage and is not written to the parcel, and after a storage switch this
		// returns the new storage's own order.
		return mStorageType.getCurrentSortType();
	}

	public void setSortType(ESortType sortType) {
		mStorageType.setCurrentSortType(sortType);
	}

	public ArrayList<FmFileItem> getStorageStack() {
		// The live stack, bottom first; the current folder is its last element.
		return mStorageStack;
	}

	public FmFileItem getCurrentStorage() {
		// Null while no folder has been opened.
		return top(mStorageStack);
	}

	/** A folder opened: back to it when it is on the stack already, else on top of the stack. */
	public void modifyStorageStack(FmFileItem folder) {
		modify(mStorageStack, folder);
	}

	/** Leaves the current folder; false when it has no upper folder on the stack. */
	public boolean onBackStorageStack() {
		return back(mStorageStack);
	}

	/** The folder on top of the stack after onBackStorageStack. */
	public FmFileItem getUpperStorage() {
		return top(mStorageStack);
	}

	public void clearStorageStack() {
		mStorageStack.clear();
	}

	// ---- folder chooser

	public EStorageType getTargetStorageType() {
		return mTargetStorageType;
	}

	public void setTargetStorageType(EStorageType storageType) {
		mTargetStorageType = storageType;
	}

	public ArrayList<FmFileItem> getTargetStorageStack() {
		return mTargetStorageStack;
	}

	public FmFileItem getCurrentTargetStorage() {
		return top(mTargetStorageStack);
	}

	public void modifyTargetStorageStack(FmFileItem folder) {
		modify(mTargetStorageStack, folder);
	}

	public boolean onBackTargetStorageStack() {
		return back(mTargetStorageStack);
	}

	public FmFileItem getUpperTargetStorage() {
		return top(mTargetStorageStack);
	}

	public void clearTargetStorageStack() {
		mTargetStorageStack.clear();
	}

	// ---- file command

	public EFileCommand getCmdType() {
		return mCmdType;
	}

	public void setCmdType(EFileCommand cmdType) {
		mCmdType = cmdType;
	}

	public ArrayList<FmFileItem> getSelectedFileList() {
		return mSelectedFileList;
	}

	public void addSelectedFileList(ArrayList<FmFileItem> fileList) {
		// Appends without clearing, so callers clear first or the earlier selection stays in the
		// list.
		mSelectedFileList.addAll(fileList);
	}

	public void clearSelectedFileList() {
		mSelectedFileList.clear();
	}

	// ---- sharing and mail attachments

	public SHARETYPE getShareTypeStatus() {
		return mShareType;
	}

	public void setShareTypeStatus(SHARETYPE shareType) {
		mShareType = shareType;
	}

	public ArrayList<FmFileItem> getPoFormatEmailFileList() {
		return mPoFormatEmailFileList;
	}

	public void setPoFormatEmailFileList(FmFileItem fileItem) {
		// Appends one file per call despite the setter name; only clearEmailFileList empties the
		// list.
		mPoFormatEmailFileList.add(fileItem);
	}

	/** Local paths of the attachments ready to send. */
	public ArrayList<String> getDownloadedEmailFileList() {
		return mDownloadedEmailFileList;
	}

	public ArrayList<FmFileItem> getReservedEmailFileList() {
		return mReservedEmailFileList;
	}

	public void setReservedEmailFileList(ArrayList<FmFileItem> fileList) {
		mReservedEmailFileList.clear();
		mReservedEmailFileList.addAll(fileList);
	}

	/** How many files the mail will carry: the reserved ones. */
	public int getSendEmailFileCount() {
		// Files in the PO-format and downloaded lists are not counted here.
		return mReservedEmailFileList.size();
	}

	public void clearEmailFileList() {
		mPoFormatEmailFileList.clear();
		mDownloadedEmailFileList.clear();
		mReservedEmailFileList.clear();
	}

	public FmFileItem getShareVaildateItem() {
		return mShareVaildateItem;
	}

	public void setShareVaildateItem(FmFileItem fileItem) {
		mShareVaildateItem = fileItem;
	}

	// ---- upload

	public ArrayList<FmFileItem> getUploadFileList() {
		return mUploadFileList;
	}

	public void addUploadFileList(ArrayList<FmFileItem> fileList) {
		mUploadFileList.addAll(fileList);
	}

	public void clearUploadFileList() {
		mUploadFileList.clear();
	}

	public String getUploadPath() {
		return mUploadPath;
	}

	public void setUploadTargetPath(String path) {
		mUploadPath = path;
	}

	// ---- screen state

	public FmFileItem getReturnToFileInfoItem() {
		return mReturnToFileInfoItem;
	}

	public void setReturnToFileInfoItem(FmFileItem fileItem) {
		mReturnToFileInfoItem = fileItem;
	}

	public boolean isMessageOpened() {
		return mMessageOpened;
	}

	public void setMessageOpened() {
		mMessageOpened = true;
	}

	public void setMessageClosed() {
		mMessageOpened = false;
	}

	public boolean IsResumed() {
		return mIsResumed;
	}

	public void setIsResume(boolean resumed) {
		mIsResumed = resumed;
	}

	public boolean isUserinfoCheck() {
		return mUserinfoCheck;
	}

	public void setUserinfocheck(boolean checked) {
		mUserinfoCheck = checked;
	}

	// ---- stacks

	private static FmFileItem top(ArrayList<FmFileItem> stack) {
		// Returns the last element, or null for an empty stack.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/**
	 * Example: with stack [A, B, C], opening B finds a match at index 1, trims the stack to [A],
	 * then pushes B, giving [A, B]. Opening D, which is not on the stack, gives [A, B, C, D]. So
	 * re-opening a folder never duplicates it, and a null folder leaves the stack unchanged.
	 */
	private static void modify(ArrayList<FmFileItem> stack, FmFileItem folder) {
		if (folder == null)
			return;
		for (int i = 0; i < stack.size(); i++) {
			if (samePath(stack.get(i), folder)) {
				// Pops from the end down to index i, dropping the matched entry too, since it is
				// pushed again below.
				while (stack.size() > i)
					stack.remove(stack.size() - 1);
				break;
			}
		}
		stack.add(folder);
	}

	private static boolean back(ArrayList<FmFileItem> stack) {
		// Never pops the bottom entry, so a stack of one or none stays as it is and reports false.
		if (stack.size() <= 1)
			return false;
		stack.remove(stack.size() - 1);
		return true;
	}

	private static boolean samePath(FmFileItem a, FmFileItem b) {
		// When either path is null the folders never match, so such a folder is always pushed as a
		// new entry.
		String pa = a.getAbsolutePath(), pb = b.getAbsolutePath();
		return pa != null && pa.equals(pb);
	}

	// ---- parcel

	protected UIHomeStatus(Parcel in) {
		// Reads must follow writeToParcel field by field in the same order; any added field needs
		// a write and a read at the same position.
		mStorageType = EStorageType.valueOf(in.readString());
		mPreStorageType = EStorageType.valueOf(in.readString());
		mTargetStorageType = EStorageType.valueOf(in.readString());
		// Reads into the final lists created by the field initialisers rather than replacing them.
		in.readTypedList(mStorageStack, FmFileItem.CREATOR);
		in.readTypedList(mTargetStorageStack, FmFileItem.CREATOR);
		mCmdType = EFileCommand.valueOf(in.readString());
		in.readTypedList(mSelectedFileList, FmFileItem.CREATOR);
		mShareType = SHARETYPE.valueOf(in.readString());
		in.readTypedList(mPoFormatEmailFileList, FmFileItem.CREATOR);
		in.readStringList(mDownloadedEmailFileList);
		in.readTypedList(mReservedEmailFileList, FmFileItem.CREATOR);
		in.readTypedList(mUploadFileList, FmFileItem.CREATOR);
		mUploadPath = in.readString();
		// writeParcelable keeps a null as null, so this may return null.
		mReturnToFileInfoItem = in.readParcelable(FmFileItem.class.getClassLoader());
		// Booleans travel as ints, with 1 for true.
		mMessageOpened = in.readInt() != 0;
		mUserinfoCheck = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mStorageType.name());
		dest.writeString(mPreStorageType.name());
		dest.writeString(mTargetStorageType.name());
		dest.writeTypedList(mStorageStack);
		dest.writeTypedList(mTargetStorageStack);
		dest.writeString(mCmdType.name());
		dest.writeTypedList(mSelectedFileList);
		dest.writeString(mShareType.name());
		dest.writeTypedList(mPoFormatEmailFileList);
		dest.writeStringList(mDownloadedEmailFileList);
		dest.writeTypedList(mReservedEmailFileList);
		dest.writeTypedList(mUploadFileList);
		// May be null; writeString and readString carry the null through.
		dest.writeString(mUploadPath);
		dest.writeParcelable(mReturnToFileInfoItem, flags);
		dest.writeInt(mMessageOpened ? 1 : 0);
		dest.writeInt(mUserinfoCheck ? 1 : 0);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	public static final Parcelable.Creator<UIHomeStatus> CREATOR = new Parcelable.Creator<UIHomeStatus>() {
		public UIHomeStatus createFromParcel(Parcel in) {
			// Rebuilds through the protected Parcel constructor, which reads every parcelled field
			// itself.
			return new UIHomeStatus(in);
		}

		public UIHomeStatus[] newArray(int size) {
			return new UIHomeStatus[size];
		}
	};
}
