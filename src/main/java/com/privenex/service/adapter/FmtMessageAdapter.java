/*
 * Adapts a list of UIMessageData chat entries for a ListView, drawing each entry with one of five
 * row layouts: system notice, another user's message, the owner's own message, or a file-share
 * notice from another user or from the owner. getItemViewType picks the kind from the item's type
 * codes and by comparing its editor or actor id with mOwnerId. getView sends each position to a
 * matching get*View method, which reuses a recycled row's holder from its tag or inflates a new
 * row through build*, then fills it with bind*. The bind methods store the item as the tag of the
 * clickable views, so the three shared listeners can read it back and pass it to the registered
 * OnMessageClickListener.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.filemanager.FmFileIcon;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.message.TMessageInfo;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UISystemMessageData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.util.ImageDownloader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FmtMessageAdapter extends ArrayAdapter<UIMessageData> {
	/**
	 * Must match the five distinct values 0 to 4 that getItemViewType returns, because ListView
	 * requires every view type to lie in the range from 0 up to this count.
	 */
	private static final int VIEW_TYPE_COUNT = 5;
	private static final int VIEW_TYPE_SYSTEM_MESSSAGE = 0;
	private static final int VIEW_TYPE_DEFAULT_MESSAGE = 1;
	private static final int VIEW_TYPE_OWNER_MESSAGE = 2;
	private static final int VIEW_TYPE_DEFAULT_SHARE_MESSAGE = 3;
	private static final int VIEW_TYPE_OWNER_SHARE_MESSAGE = 4;

	/**
	 * Compared with the editor id, or the actor id for share notices, to decide owner rows; while
	 * it is null, no row is classified as the owner's, since the code only calls equals on a
	 * non-null id and equals(null) is false.
	 */
	private String mOwnerId;
	/**
	 * One downloader serves every row's user thumbnail.
	 */
	private ImageDownloader mDownloader = new ImageDownloader();
	/**
	 * May be null, in which case the click listeners below do nothing.
	 */
	private OnMessageClickListener mListener;

	public interface OnMessageClickListener {
		void onMessageClick(UIMessageData item);
		void onMessageLongClick(UIMessageData item);
		void onMessageResendClick(UIMessageData item);
	}

	public class SystemMessageViewHolder {
		TextView mTvMessage;

		View mView;
	}

	public class DefaultMessageViewHolder {
		ImageView mIvThumb;
		TextView mTvUserName;
		TextView mTvMessage;
		TextView mTvTime;
		RelativeLayout mRlMessageContainer;

		View mView;
	}

	public class OwnerMessageViewHolder {
		TextView mTvMessage;
		TextView mTvTime;
		RelativeLayout mRlMessageContainer;
		ImageButton mIbResend;
		ImageView mIvStatus;

		View mView;
	}

	public class OwnerShareMessageViewHolder {
		TextView mTvFileName;
		TextView mTvTime;
		ImageView mIvShareIcon;
		ImageView mIvShareStatus;
		RelativeLayout mRlMessageContainer;

		View mView;
	}

	public class DefaultMessageShareViewHolder {
		TextView mTvUserName;
		TextView mTvFileName;
		TextView mTvTime;
		ImageView mIvThumb;
		ImageView mIvShareIcon;
		ImageView mIvShareStatus;
		RelativeLayout mRlMessageContainer;
		RelativeLayout mRlShareMessage;

		View mView;
	}

	/**
	 * Each field holds only the holder most recently built or recycled for its row kind; get*View
	 * overwrites it on every call before passing it to bind*.
	 */
	private SystemMessageViewHolder mSystemMessageViewHolder;
	private DefaultMessageViewHolder mMessageViewHolder;
	private DefaultMessageShareViewHolder mMessageShareViewHolder;
	private OwnerMessageViewHolder mOwnerMessageViewHolder;
	private OwnerShareMessageViewHolder mOwnerShareMessageViewHolder;

	/**
	 * The tag read here is the UIMessageData that the bind methods set on the same view.
	 */
	private View.OnClickListener mMessageClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				UIMessageData item = (UIMessageData) v.getTag();
				mListener.onMessageClick(item);
			}
		}
	};

	/**
	 * Returns true only when a listener handled the long press; with no listener it returns false
	 * and leaves the event unconsumed.
	 */
	private View.OnLongClickListener mMessageLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// 안드로이드 규격상 longclick 하면서 클릭이 호출됨 click와 동작을 하지 않는다.
			boolean b = false;

			if (mListener != null) {
				UIMessageData item = (UIMessageData) v.getTag();
				mListener.onMessageLongClick(item);
				b= true;
			}
			return b;
		}
	};

	/**
	 * Attached only to the resend button of owner messages whose status is FAIL, whose tag holds
	 * the failed item.
	 */
	private View.OnClickListener mMessageResendClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				UIMessageData item = (UIMessageData) v.getTag();
				mListener.onMessageResendClick(item);
			}
		}
	};

	public FmtMessageAdapter(Context context, int textViewResourceId, ArrayList<UIMessageData> objects) {
		super(context, textViewResourceId, objects);
	}

	/**
	 * getItemViewType reads this on every call, so rows already on screen keep their earlier
	 * classification until the list binds them again.
	 */
	public void setOwnerId(String mOwnerId) {
		this.mOwnerId = mOwnerId;
	}

	public void setOnMessageClickListener(OnMessageClickListener listener) {
		mListener = listener;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Worked cases: type 2 with system message type 3 gives 4 if the actor id equals mOwnerId
		// and 3 otherwise; type 2 with any other system message type gives 0; any other type gives
		// 2 when the editor id equals mOwnerId and 1 otherwise.
		UIMessageData item = getItem(position);
		// OOO님이 파일을 공유했습니다 메시지는, 타입을 메시지로 구분해야한다.
		int type = VIEW_TYPE_DEFAULT_MESSAGE;
		String editorId = item.getEditorId();

		// type 2: system message, system message type 3: file share message
		if( item.getType() == 2 ){
			// 파일 공유 메시지. Actor id를 가지고 처리한다.
			if( item.getSystemMessageType() == 3 ){
				// The cast assumes every type 2, system type 3 item is a UISystemMessageData; the
				// share bind methods depend on the same assumption.
				editorId = ((UISystemMessageData)item).getActorId();
				if( editorId != null && editorId.equals(mOwnerId) ){
					type = VIEW_TYPE_OWNER_SHARE_MESSAGE;
				} else {
					type = VIEW_TYPE_DEFAULT_SHARE_MESSAGE;
				}
			}else{
				type = VIEW_TYPE_SYSTEM_MESSSAGE;
			}
		}else{
			// 유저 메시지
			if (editorId != null && editorId.equals(mOwnerId)) {
				type = VIEW_TYPE_OWNER_MESSAGE;
			}
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * No row can be selected or clicked through the list itself; all interaction goes through the
	 * listeners that the bind methods attach to views inside the rows.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		// The same classification decides which holder class the recycled row's tag must hold, so
		// this dispatch has to stay in step with getItemViewType.
		int type = getItemViewType(position);

		if (type == VIEW_TYPE_SYSTEM_MESSSAGE) {
			view = getSystemMessageView(position, convertView, parent);
		} else if (type == VIEW_TYPE_OWNER_MESSAGE) {
			view = getOwnerMessageView(position, convertView, parent);
		} else if( type == VIEW_TYPE_OWNER_SHARE_MESSAGE ){
			view = getOwnerShareMessageView(position, convertView, parent);
		} else if( type == VIEW_TYPE_DEFAULT_SHARE_MESSAGE ){
			view = getShareMessageView(position, convertView, parent);
		} else {
			view = getMessageView(position, convertView, parent);
		}

		return view;
	}

	private View getSystemMessageView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// ListView passes a convertView only from a row of the same view type, so its tag is
		// always the holder class cast here.
		if (convertView == null) {
			mSystemMessageViewHolder = new SystemMessageViewHolder();
			view = buildSystemMessageHolder(mSystemMessageViewHolder);
		} else {
			view = convertView;
			mSystemMessageViewHolder = (SystemMessageViewHolder) convertView.getTag();
		}
		// Needed for newly inflated rows; for recycled rows it stores the same holder again.
		view.setTag(mSystemMessageViewHolder);

		bindSystemMessageHolder(mSystemMessageViewHolder, position);

		return view;
	}

	private View buildSystemMessageHolder(SystemMessageViewHolder holder) {
		LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating without a parent drops the root layout parameters from the XML, so the row's
		// width and height are set explicitly below.
		View view = inflator.inflate(R.layout.chat_system_message, null);

		holder.mView = view;
		holder.mTvMessage = (TextView) view.findViewById(R.id.tv_chat_system);

		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		return view;
	}

	private void bindSystemMessageHolder(SystemMessageViewHolder holder, int position) {
		UIMessageData user = this.getItem(position);

		holder.mTvMessage.setText(user.getMessage());
	}

	private View getMessageView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (convertView == null) {
			mMessageViewHolder = new DefaultMessageViewHolder();
			view = buildMessageHolder(mMessageViewHolder);
		} else {
			view = convertView;
			mMessageViewHolder = (DefaultMessageViewHolder) convertView.getTag();
		}
		view.setTag(mMessageViewHolder);

		bindMessageHolder(mMessageViewHolder, position);

		return view;
	}

	private View buildMessageHolder(DefaultMessageViewHolder holder) {
		LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflator.inflate(R.layout.chat_talk_message, null);

		holder.mView = view;
		holder.mRlMessageContainer = (RelativeLayout) view.findViewById(R.id.rlMessageContainer);
		holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
		holder.mTvUserName = (TextView) view.findViewById(R.id.tvUserName);
		holder.mTvMessage = (TextView) view.findViewById(R.id.tvMessage);
		holder.mTvTime = (TextView) view.findViewById(R.id.tvTime);

		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		return view;
	}

	private void bindMessageHolder(DefaultMessageViewHolder holder, int position) {
		UIMessageData item = this.getItem(position);

		// Other users' messages take clicks on the whole container, unlike owner messages, which
		// take them on the text view.
		holder.mRlMessageContainer.setTag(item);
		holder.mRlMessageContainer.setOnClickListener(mMessageClickListener);
		holder.mRlMessageContainer.setOnLongClickListener(mMessageLongClickListener);
		holder.mTvUserName.setText(item.getEditorName());

		String editorId = item.getEditorId();
		// A null or empty id shows the placeholder directly. Otherwise the placeholder is decoded
		// again on each bind and handed to the downloader, together with a per-user cache file
		// path and the server URL for that user's thumbnail.
		if (!TextUtils.isEmpty(editorId)) {
			Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
			String downloadUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(editorId);
			String filePath = PoLinkFileUtil.makePoLinkTempPath(editorId, "userThumbnailcache.png");
			mDownloader.download(editorId, downloadUrl, filePath, holder.mIvThumb, bm);
		} else {
			holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
		}

		holder.mTvMessage.setText(item.getMessage());

		// UTC time
		long updateTime = item.getTime() * 1000L;
		// getTime is in seconds; the L suffix keeps the product in long arithmetic, so
		// 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
		holder.mTvTime.setText(convertLastUpdateTime(updateTime));
	}

	private View getOwnerMessageView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (convertView == null) {
			mOwnerMessageViewHolder = new OwnerMessageViewHolder();
			view = buildOwnerMessageHolder(mOwnerMessageViewHolder);
		} else {
			view = convertView;
			mOwnerMessageViewHolder = (OwnerMessageViewHolder) convertView.getTag();
		}
		view.setTag(mOwnerMessageViewHolder);

		bindOwnerMessageHolder(mOwnerMessageViewHolder, position);

		return view;
	}

	private View buildOwnerMessageHolder(OwnerMessageViewHolder holder) {
		LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.chat_owner_talk_message, null);

		holder.mView = view;
		holder.mRlMessageContainer = (RelativeLayout) view.findViewById(R.id.rlMessageContainer);
		holder.mIbResend = (ImageButton) view.findViewById(R.id.ibResend);
		holder.mTvMessage = (TextView) view.findViewById(R.id.tvMessage);
		holder.mTvTime = (TextView) view.findViewById(R.id.tvTime);
		holder.mIvStatus = (ImageView) view.findViewById(R.id.IvMessageStatus);

		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		return view;
	}

	private void bindOwnerMessageHolder(OwnerMessageViewHolder holder, int position) {
		UIMessageData item = this.getItem(position);

		// Here only the message text view gets click and long-click listeners; the container gets
		// the tag but no listener.
		holder.mRlMessageContainer.setTag(item);
		holder.mTvMessage.setTag(item);
		holder.mTvMessage.setOnClickListener(mMessageClickListener);
		holder.mTvMessage.setOnLongClickListener(mMessageLongClickListener);
		holder.mTvMessage.setText(item.getMessage());

		// UTC time
		long updateTime = item.getTime() * 1000L;
		holder.mTvTime.setText(convertLastUpdateTime(updateTime));
		// Keeps the resend button from taking focus inside the list row.
		holder.mIbResend.setFocusable(false);
		holder.mIbResend.setTag(item);

		// Every branch sets the visibility of both the status icon and the resend button, so a
		// recycled row never keeps the previous item's state: REQUEST shows the sending icon, FAIL
		// shows the resend button, and any other status hides both.
		if (item.getMessageStatus() == TMessageInfo.MESSAGE_STATUS.REQUEST) {
			holder.mIvStatus.setVisibility(View.VISIBLE);
			holder.mIvStatus.setImageResource(R.drawable.ico_send);
			holder.mIbResend.setVisibility(View.GONE);
		} else if (item.getMessageStatus() == TMessageInfo.MESSAGE_STATUS.FAIL) {
			holder.mIvStatus.setVisibility(View.GONE);
			holder.mIbResend.setVisibility(View.VISIBLE);
			holder.mIbResend.setOnClickListener(this.mMessageResendClickListener);
		} else {
			holder.mIvStatus.setVisibility(View.GONE);
			holder.mIbResend.setVisibility(View.GONE);
		}

	}

	private View getOwnerShareMessageView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (convertView == null) {
			mOwnerShareMessageViewHolder = new OwnerShareMessageViewHolder();
			view = buildOwnerShareMessageHolder(mOwnerShareMessageViewHolder);
		} else {
			view = convertView;
			mOwnerShareMessageViewHolder = (OwnerShareMessageViewHolder) convertView.getTag();
		}
		view.setTag(mOwnerShareMessageViewHolder);

		bindOwnerShareMessageHolder(mOwnerShareMessageViewHolder, position);

		return view;
	}

	private View buildOwnerShareMessageHolder(OwnerShareMessageViewHolder holder) {
		LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.chat_owner_share_message, null);

		holder.mView = view;
		holder.mRlMessageContainer = (RelativeLayout) view.findViewById(R.id.rlMessageContainer);
		holder.mIvShareIcon = (ImageView) view.findViewById(R.id.ivShareIcon);
		holder.mIvShareStatus = (ImageView) view.findViewById(R.id.ivShareStatus);
		holder.mTvFileName = (TextView) view.findViewById(R.id.tvMessage);
		holder.mTvTime = (TextView) view.findViewById(R.id.tvTime);

		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		return view;
	}

	private void bindOwnerShareMessageHolder(OwnerShareMessageViewHolder holder, int position) {
		// The cast relies on getItemViewType routing only type 2 items with system message type 3
		// to this view type.
		UISystemMessageData item =  (UISystemMessageData) this.getItem(position);

		// A canceled share is drawn at 30 percent opacity and its listeners are set to null, so
		// tapping it does nothing; the tag is still set.
		holder.mRlMessageContainer.setAlpha(item.getShareCanceled() ? 0.3f : 1.0f);
		holder.mRlMessageContainer.setTag(item);
		holder.mRlMessageContainer.setOnClickListener(item.getShareCanceled() ? null : mMessageClickListener);
		holder.mRlMessageContainer.setOnLongClickListener(item.getShareCanceled() ? null : mMessageLongClickListener);

		// The visible name has its format extension removed, but the icon below is chosen from the
		// extension of the unmodified file name.
		holder.mTvFileName.setText(PoLinkConvertUtils.removePoFormatExtension(item.getFileName()));
		// UTC time
		long updateTime = item.getTime() * 1000L;
		holder.mTvTime.setText(convertLastUpdateTime(updateTime));

		// 전송상태 아이콘 보여주지 않음
		holder.mIvShareStatus.setVisibility(View.GONE);

		String ext = FmFileUtil.getFileExtString(item.getFileName());
		// With no extension the icon is hidden rather than left showing a recycled row's icon.
		if (ext != null) {
			holder.mIvShareIcon.setImageResource(FmFileIcon.getFileResID(ext));
			holder.mIvShareIcon.setVisibility(View.VISIBLE);
		} else {
			holder.mIvShareIcon.setVisibility(View.GONE);
		}
	}

	private View getShareMessageView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (convertView == null) {
			mMessageShareViewHolder = new DefaultMessageShareViewHolder();
			view = buildShareMessageHolder(mMessageShareViewHolder);
		} else {
			view = convertView;
			mMessageShareViewHolder = (DefaultMessageShareViewHolder) convertView.getTag();
		}
		view.setTag(mMessageShareViewHolder);

		bindShareMessageHolder(mMessageShareViewHolder, position);

		return view;
	}

	private View buildShareMessageHolder(DefaultMessageShareViewHolder holder) {
		LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflator.inflate(R.layout.chat_share_message, null);

		holder.mView = view;
		holder.mRlMessageContainer = (RelativeLayout) view.findViewById(R.id.rlMessageContainer);
		holder.mRlShareMessage = (RelativeLayout) view.findViewById(R.id.rlShareMessage);
		holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
		holder.mIvShareIcon = (ImageView) view.findViewById(R.id.ivShareIcon);
		holder.mIvShareStatus = (ImageView) view.findViewById(R.id.ivShareStatus);
		holder.mTvUserName = (TextView) view.findViewById(R.id.tvUserName);
		holder.mTvFileName = (TextView) view.findViewById(R.id.tvMessage);
		holder.mTvTime = (TextView) view.findViewById(R.id.tvTime);

		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		return view;
	}

	private void bindShareMessageHolder(DefaultMessageShareViewHolder holder, int position) {
		UISystemMessageData item =  (UISystemMessageData) this.getItem(position);

		// Unlike the owner's share row, the dimming applies to the inner share block rather than
		// to the whole container, while the listeners are still removed from the container.
		holder.mRlShareMessage.setAlpha(item.getShareCanceled() ? 0.3f : 1.0f);
		holder.mRlMessageContainer.setTag(item);
		holder.mRlMessageContainer.setOnClickListener(item.getShareCanceled() ? null : mMessageClickListener);
		holder.mRlMessageContainer.setOnLongClickListener(item.getShareCanceled() ? null : mMessageLongClickListener);
		holder.mTvUserName.setText(item.getActorName());

		// UTC time
		long updateTime = item.getTime() * 1000L;
		holder.mTvTime.setText(convertLastUpdateTime(updateTime));

		holder.mTvFileName.setText(PoLinkConvertUtils.removePoFormatExtension(item.getFileName()));

		// Share notices show the thumbnail of the actor, the user who shared the file, not the
		// editor id.
		String editorId = item.getActorId();
		if (!TextUtils.isEmpty(editorId)) {
			Bitmap bm = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
			String downloadUrl = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(editorId);
			String filePath = PoLinkFileUtil.makePoLinkTempPath(editorId, "userThumbnailcache.png");
			mDownloader.download(editorId, downloadUrl, filePath, holder.mIvThumb, bm);
		} else {
			holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
		}

		// 전송상태 아이콘 보여주지 않음
		holder.mIvShareStatus.setVisibility(View.GONE);

		String ext = FmFileUtil.getFileExtString(item.getFileName());
		if (ext != null) {
			holder.mIvShareIcon.setImageResource(FmFileIcon.getFileResID(ext));
			holder.mIvShareIcon.setVisibility(View.VISIBLE);
		} else {
			holder.mIvShareIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats epoch milliseconds using the device's locale date format followed by its time
	 * format, joined by one space; both formats are fetched from the context on every call.
	 */
	private String convertLastUpdateTime(long mills) {
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this.getContext());
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this.getContext());

		Date dateTime = new Date(mills);
		return dateFormat.format(dateTime) + " " + timeFormat.format(dateTime);
	}

}
