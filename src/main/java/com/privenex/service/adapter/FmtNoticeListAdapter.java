/*
 * Adapts a list of UIHistory notice records into list rows. For each position, getView inflates a
 * new row from the constructor's layout, stores the row's views in a NoticeListItemHolder, and
 * calls bindHolder. bindHolder first asks the inner NoticeListItemHolderBinder for the description
 * and time text. It then picks the row background from the read flag and the thumbnail from the
 * notice type and the acting user. The binder builds each description by switching on the type
 * string and formatting string resources. When the text runs past 60 characters, it shortens the
 * file, user or attendee names with a middle ellipsis.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.cowork.UIUser;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.util.ImageDownloader;

import java.util.Date;
import java.util.List;

public class FmtNoticeListAdapter extends ArrayAdapter<UIHistory>
{
	/**
	 * Layout resource from the constructor, inflated again for every row in buildHolder.
	 */
	private int mLayoutId;
	/**
	 * Created once in the constructor and shared by all rows; it produces the description and time
	 * text.
	 */
	private NoticeListItemHolderBinder mBinder;

	/**
	 * Length limit for a formatted notice; any notice longer than this goes through the
	 * name-shortening steps in the binder.
	 */
	private static final int MAX_COMMENT_LENGTH = 60;

	/**
	 * Floor for shortened user and attendee names; a name this long or shorter is never shortened.
	 */
	private static final int MIN_USER_NAME_LENGTH = 8;
	/**
	 * Floor for a shortened file name; a file name of at most this length is left whole.
	 */
	private static final int MIN_FILE_NAME_LENGTH = 8;
	private static final int MIN_COMMENT_LENGTH = 8;
	private static final String ELLIPSIS = "...";
	/**
	 * One downloader for the whole adapter, used for every row that shows a user thumbnail.
	 */
	private ImageDownloader mDownLoader = new ImageDownloader();

	public FmtNoticeListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<UIHistory> objects)
	{
		super(context, resource, objects);

		mLayoutId = resource;
		mBinder = new NoticeListItemHolderBinder(context);
	}

	@Override
	public UIHistory getItem(int position)
	{
		return super.getItem(position);
	}

	/**
	 * Inflates and binds a new row on every call, whatever convertView holds, so each row gets its
	 * own holder set as the view's tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		NoticeListItemHolder mHolder = new NoticeListItemHolder();
		View view = buildHolder(mHolder);

		view.setTag(mHolder);
		bindHolder(mHolder, position);

		return view;
	}

	@NonNull
	private View buildHolder(@NonNull NoticeListItemHolder holder)
	{
		// Looks up the row's child views once and keeps them in the holder, so bindHolder can set
		// them without more lookups.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(mLayoutId, null);

		holder.mLlItem = (LinearLayout) view.findViewById(R.id.llItem);
		holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
		holder.mIvFrame = (ImageView) view.findViewById(R.id.ivFrame);
		holder.mTvLastUpdateTime = (TextView) view.findViewById(R.id.tvLastUpdateTime);
		holder.mTvWorkDesc = (TextView) view.findViewById(R.id.tvWorkDesc);

		holder.mView = view;

		return view;
	}

	/**
	 * Text is bound before the images; the thumbnail branches are tested in order, so
	 * REQUESTRESHARE wins over the non-Polaris check, and an ENDVMEMOCONVERT notice from a
	 * non-Polaris user shows the plain friend icon, not the voice memo icon.
	 */
	private void bindHolder(NoticeListItemHolder holder, int position)
	{
		UIHistory info = getItem(position);

		mBinder.bindHolder(holder, info);

		// A read notice gets the selected background and an unread one the default background.
		if(info.getReadNotice())
		{
            holder.mLlItem.setBackgroundResource(R.drawable.message_notice_list_item_selected);
		}
		else
		{
            holder.mLlItem.setBackgroundResource(R.drawable.message_notice_list_item_default);
		}

		if (info.getType().equals("REQUESTRESHARE"))
		{
			Bitmap defaultImage = null;
			// Exactly one attendee gives the single-person placeholder; any other count, zero
			// included, gives the group placeholder.
			if (info.getAttendanceCount() == 1)
			{
				defaultImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);
			}
			else
			{
				defaultImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_group_none);
			}

			String sUserId = info.getUser().getId();
			String uri = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(sUserId);
			// The cache path is built from the user id and a fixed file name, so each user id maps
			// to one cached thumbnail file.
			String path = PoLinkFileUtil.makePoLinkTempPath(sUserId, "userThumbnailcache.png");
			mDownLoader.download(sUserId, uri, path, holder.mIvThumb, defaultImage);

			// The frame is shown only in the two branches that download a thumbnail; the static
			// icon branches hide it.
			holder.mIvFrame.setVisibility(View.VISIBLE);
		}
		else if (!info.getUser().isPolarisUser())
		{
			holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
			holder.mIvFrame.setVisibility(View.GONE);
		}
		else if (info.getType().equals("ENDVMEMOCONVERT"))
		{
			holder.mIvThumb.setImageResource(R.drawable.photo_vm);
			holder.mIvFrame.setVisibility(View.GONE);
		}
		else
		{
			Bitmap defaultImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.photo_friends_none);

			String sUserId = info.getUser().getId();
			String uri = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(sUserId);
			String path = PoLinkFileUtil.makePoLinkTempPath(sUserId, "userThumbnailcache.png");
			mDownLoader.download(sUserId, uri, path, holder.mIvThumb, defaultImage);

			holder.mIvFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the two text fields of a row from a UIHistory. All strings and formats come from the
	 * enclosing adapter's getContext().
	 */
	public class NoticeListItemHolderBinder
	{
		protected Context mContext;

		public NoticeListItemHolderBinder(@NonNull Context context)
		{
			mContext = context;
		}

		// Keeps both ends of the string and puts an ellipsis in the middle.
		@NonNull
		private String getShortString(String origin, int length)
		{
			// Worked example: origin of 16 chars and length 10 give halfLength (10-3)/2 = 3, so
			// the result is "abc...nop" of 9 chars. Because of the integer division, an even
			// length comes out one shorter. The caller must pass an origin at least halfLength
			// long.
			int halfLength = (length - ELLIPSIS.length()) / 2;
			String prefix = origin.substring(0, halfLength);
			String postfix = origin.substring(origin.length() - halfLength);
			return prefix.concat(ELLIPSIS).concat(postfix);
		}

		public void bindHolder(@NonNull NoticeListItemHolder holder, @NonNull UIHistory history)
		{
			holder.mTvWorkDesc.setText(getNoticeString(history));
			// The history time is in seconds; multiplying by the long literal 1000L gives
			// milliseconds as a long for Date.
			holder.mTvLastUpdateTime.setText(convertLastUpdateTime(history.getTime() * 1000L));
		}

		@NonNull
		private String convertLastUpdateTime(long time)
		{
			// Both formats follow the device locale, and the time format also follows the device's
			// 12/24-hour setting; the result is the date, a space, then the time.
			java.text.DateFormat date = android.text.format.DateFormat.getDateFormat(getContext());
			java.text.DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(getContext());
			Date lastDate = new Date(time);

			return  date.format(lastDate) + " " + dateFormat.format(lastDate);
		}

		@Nullable
		private String getNoticeString(@NonNull UIHistory history)
		{
			String noticeDesc = null;

			switch(history.getType())
			{
				case "CREATE":
					noticeDesc = getAddAttendeeString(history);
					break;

				case "ADDATTENDEE":
					noticeDesc = getAddAttendeeString(history);
					break;

				case "DELETEATTENDEE":
					noticeDesc = getDeleteAttendeeString(history);
					break;

				case "MODIFYAUTHORITY":
					noticeDesc = getModifyAuthorityString(history);
					break;

				case "REQUESTRESHARE":
					noticeDesc = getRequestReshareString(history);
					break;

				case "ADDCOMMENT":
					noticeDesc = getAddCommentString(history);
					break;

				case "ACHIEVEVIEWCOUNT":
					noticeDesc = getAchieveViewCountString(history);
					break;

				case "CREATETEAMFOLDER":
					noticeDesc = getCreateTeamFolderString(history);
					break;

				case "ENDVMEMOCONVERT":
					noticeDesc = getCompleteConvertVoiceMemo(history);
					break;
				case "ENDPDFCONVERT":
					noticeDesc = getEndPdfConvertString(history);
					break;
			}

			return noticeDesc;
		}

		private String getEndPdfConvertString(UIHistory history)
		{
			// A result equal to "SUCCESS" selects the success text; any other result selects the
			// failure text. Both take the file name and the label that pdfExtToFormat maps the
			// extension to.
			String strResult = history.getPdfConvertInfo().getResult();
			String strDocument = history.getFileInfo().getName();
			String strExt = PoLinkConvertUtils.pdfExtToFormat(getContext(), history.getPdfConvertInfo().getExt());
			if (strResult.equals("SUCCESS"))
			{
				return getContext().getResources().getString(R.string.noticeCompletePDFtoOffice, strDocument, strExt);
			}
			else
			{
				return getContext().getResources().getString(R.string.noticeCompletePDFtoOfficeFailed, strDocument, strExt);
			}
		}

		private String getCreateTeamFolderString(UIHistory history)
		{
			// The file name and resource text are joined with a space rather than passed through a
			// format string.
			return history.getFileInfo().getName() + " " + getContext().getString(R.string.noticeCreateTeamFolder);
		}

		private String getCompleteConvertVoiceMemo(UIHistory history)
		{
			// The extension is stripped from the file name before it is inserted into the voice
			// memo message via String.format.
			return String.format(getContext().getString(R.string.voice_memo_alram_msg), FmFileUtil.getFilenameWithoutExt(history.getFileInfo().getName()));
		}

		private String getFileName(@NonNull UIHistory history)
		{
			// Every notice builder that uses this helper shows the file name after
			// removePoFormatExtension.
			String name = history.getFileInfo().getName();
			return PoLinkConvertUtils.removePoFormatExtension(name);
		}

		private String getDisplayName(@NonNull UIHistory history)
		{
			// Uses the email when the user's name is null, empty or only whitespace.
			String name = history.getUser().getName();
			if (name == null || name.trim().isEmpty() == true)
			{
				name = history.getUser().getEmail();
			}

			return name;
		}

		private String getFirstAttendeeName(@NonNull UIHistory history)
		{
			// Returns an empty string when there are no attendees; otherwise the first attendee's
			// name, or their email when the name is blank.
			String name = "";
			if (history.getAttendanceCount() > 0)
			{
				name = history.getAttendance(0).getName();
				if (name == null || name.trim().isEmpty() == true)
				{
					name = history.getAttendance(0).getEmail();
				}
			}
			return name;
		}

		/**
		 * The owner of the file gets the first attendee plus a count of the others; with zero
		 * attendees the result stays null. Anyone else gets the actor and file text, shortened as
		 * needed.
		 */
		private String getAddAttendeeString(@NonNull UIHistory history)
		{
			String noticeString = null;

			String userName = getDisplayName(history);
			String fileName = getFileName(history);
			String attendeeName = null;

			if(history.getFileInfo().getOwnerId().equals(PoLinkUserInfo.getInstance().getUserData().userId))
			{
				attendeeName = getFirstAttendeeName(history);
				if(history.getAttendanceCount() == 1)
				{
					noticeString = getContext().getString(R.string.noticeAddAttendeeToOwner, fileName, attendeeName);
				}
				else if(history.getAttendanceCount() > 1)
				{
					noticeString = getContext().getString(R.string.noticeAddAttendeeToOwnerN, fileName, attendeeName, history.getAttendanceCount() -1);
				}
			}
			else
			{
				noticeString = getContext().getString(R.string.noticeAddAttendeeToAttendee, userName, fileName);
				// Shorten the file name first, then the user name, while the text is too long.
				if (noticeString.length() > MAX_COMMENT_LENGTH)
				{
					// Example with the floor: a 12-char file name and an overflow of 20 give
					// target max(-8, 8) = 8 and a 7-char name. The text only drops by 5, so the
					// user name step below runs next.
					if(fileName.length() > MIN_FILE_NAME_LENGTH)
					{
						int targetLength = Math.max(fileName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_FILE_NAME_LENGTH);
						fileName = getShortString(fileName, targetLength);
						noticeString = getContext().getString(R.string.noticeAddAttendeeToAttendee, userName, fileName);
					}

					if (noticeString.length() > MAX_COMMENT_LENGTH && userName.length() > MIN_USER_NAME_LENGTH)
					{
						int targetLength = Math.max(userName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
						userName = getShortString(userName, targetLength);
						noticeString = getContext().getString(R.string.noticeAddAttendeeToAttendee, userName, fileName);
					}
				}
			}

			return noticeString;
		}

		/**
		 * Unlike the add case, there is no owner check. One attendee and several attendees use
		 * different strings, and zero attendees return null.
		 */
		private String getDeleteAttendeeString(@NonNull UIHistory history)
		{
			String noticeString = null;
			String fileName = getFileName(history);
			String attendeeName = getFirstAttendeeName(history);

			if (history.getAttendanceCount() == 1)
			{
				noticeString = getContext().getString(R.string.noticeDeleteAttendeeToOwner, fileName, attendeeName);
			}
			else if (history.getAttendanceCount() > 1)
			{
				noticeString = getContext().getString(R.string.noticeDeleteAttendeeToOwnerN, fileName, attendeeName, history.getAttendanceCount() - 1);
			}

			return noticeString;
		}

		private String getModifyAuthorityString(@NonNull UIHistory history)
		{
			String noticeString = null;

			String fileName = getFileName(history);
			String attendeeName = getFirstAttendeeName(history);

			// The owner of the file sees per-attendee text. Others see only their own new
			// authority, read from the first attendee, so this path needs at least one attendee.
			if(history.getFileInfo().getOwnerId().equals(PoLinkUserInfo.getInstance().getUserData().userId))
			{
				if(history.getAttendanceCount() == 1)
				{
					// Authority 1 is shown as the view string; any other value is shown as the
					// edit string.
					noticeString = getContext().getString(R.string.noticeModifyAuthorityToOwner, attendeeName, fileName,
							history.getAttendance(0).getAuthority() == 1 ?
							getContext().getString(R.string.enableView) :
									getContext().getString(R.string.enableEdit));
				}
				else if(history.getAttendanceCount() > 1)
				{
					boolean sameAuthority = true;

					// -1 means no authority seen yet. Comparison only starts once a non-negative
					// value is stored, so the loop exits with sameAuthority false at the first
					// attendee whose authority differs.
					int value = -1;
					int size = history.getAttendanceCount();

					for(int pos = 0 ; pos < size ; pos++)
					{
						UIUser attendee = history.getAttendance(pos);
						if (value >= 0)
						{
							if (value != attendee.getAuthority())
							{
								sameAuthority = false;
								break;
							}
						}
						value = attendee.getAuthority();
					}

					if(sameAuthority)
					{
						noticeString = getContext().getString(R.string.noticeModifyAuthorityToOwnerN,
								attendeeName, history.getAttendanceCount() - 1, fileName,	value == 1 ?
										getContext().getString(R.string.enableView) :
										getContext().getString(R.string.enableEdit));
					}
					else
					{
						// When attendees hold different authorities, this string names no
						// authority at all.
						noticeString = getContext().getString(R.string.noticeModifyAuthorityToOwnerNTemp, attendeeName, history.getAttendanceCount() - 1, fileName);
					}
				}
			}
			else
			{
				noticeString = getContext().getString(R.string.noticeModifyAuthorityToAttendee, fileName,
						history.getAttendance(0).getAuthority() == 1 ?
								getContext().getString(R.string.enableView) :
								getContext().getString(R.string.enableEdit));
			}

			return noticeString;
		}

		/**
		 * Picks one of four strings from isOwner and the attendee count, then shortens names. With
		 * zero attendees isOwner stays false, no branch matches, and the result is null.
		 */
		private String getRequestReshareString(@NonNull UIHistory history)
		{
			String noticeString = null;

			String userName = getDisplayName(history);
			String fileName = getFileName(history);

			boolean isOwner = false;
			String attendeeName = "";
			if (history.getAttendanceCount() > 0)
			{
				for (int i = 0; i < history.getAttendanceCount(); i++)
				{
					UIUser attendee = history.getAttendance(i);
					// isOwner is set when any attendee's email matches the acting user's email,
					// ignoring case.
					if (attendee.getEmail().equalsIgnoreCase(history.getUser().getEmail()) == true)
					{
						isOwner = true;
						break;
					}
				}
				attendeeName = getFirstAttendeeName(history);
			}

			if (isOwner)
			{
				if (history.getAttendanceCount() == 1)
				{
					noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner, userName, fileName);

					if (noticeString.length() > MAX_COMMENT_LENGTH)
					{
						if(fileName.length() > MIN_FILE_NAME_LENGTH)
						{
							int targetLength = Math.max(fileName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_FILE_NAME_LENGTH);
							fileName = getShortString(fileName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner, userName, fileName);
						}

						if (noticeString.length() > MAX_COMMENT_LENGTH && userName.length() > MIN_USER_NAME_LENGTH)
						{
							int targetLength = Math.max(userName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
							userName = getShortString(userName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner, userName, fileName);
						}
					}
				}
				else if (history.getAttendanceCount() > 1)
				{
					noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwnerN, userName, history.getAttendanceCount() - 1, fileName);
					if (noticeString.length() > MAX_COMMENT_LENGTH)
					{
						if(fileName.length() > MIN_FILE_NAME_LENGTH)
						{
							int targetLength = Math.max(fileName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_FILE_NAME_LENGTH);
							fileName = getShortString(fileName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwnerN, userName, history.getAttendanceCount() - 1, fileName);
						}

						if (noticeString.length() > MAX_COMMENT_LENGTH && userName.length() > MIN_USER_NAME_LENGTH)
						{
							int targetLength = Math.max(userName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
							userName = getShortString(userName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwnerN, userName, history.getAttendanceCount() - 1, fileName);
						}
					}
				}
			}
			else
			{
				if (history.getAttendanceCount() == 1)
				{
					noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2, userName, fileName, attendeeName);
					if (noticeString.length() > MAX_COMMENT_LENGTH)
					{
						if(fileName.length() > MIN_FILE_NAME_LENGTH)
						{
							int targetLength = Math.max(fileName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_FILE_NAME_LENGTH);
							fileName = getShortString(fileName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2, userName, fileName, attendeeName);
						}

						if (noticeString.length() > MAX_COMMENT_LENGTH && userName.length() > MIN_USER_NAME_LENGTH)
						{
							int targetLength = Math.max(userName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
							userName = getShortString(userName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2, userName, fileName, attendeeName);
						}

						// This third step, used only in the not-owner strings, shortens the
						// attendee name if the text is still too long after the file and user
						// names.
						if (noticeString.length() > MAX_COMMENT_LENGTH && attendeeName.length() > MIN_USER_NAME_LENGTH)
						{
							int targetLength = Math.max(attendeeName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
							attendeeName = getShortString(attendeeName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2, userName, fileName, attendeeName);
						}
					}
				}
				else if (history.getAttendanceCount() > 1)
				{
					noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2N, userName, fileName, attendeeName, history.getAttendanceCount() - 1);
					if (noticeString.length() > MAX_COMMENT_LENGTH)
					{
						if(fileName.length() > MIN_FILE_NAME_LENGTH)
						{
							int targetLength = Math.max(fileName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_FILE_NAME_LENGTH);
							fileName = getShortString(fileName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2N, userName, fileName, attendeeName, history.getAttendanceCount() - 1);
						}

						if (noticeString.length() > MAX_COMMENT_LENGTH && userName.length() > MIN_USER_NAME_LENGTH)
						{
							int targetLength = Math.max(userName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
							userName = getShortString(userName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2N, userName, fileName, attendeeName, history.getAttendanceCount() - 1);
						}

						if (noticeString.length() > MAX_COMMENT_LENGTH && attendeeName.length() > MIN_USER_NAME_LENGTH)
						{
							int targetLength = Math.max(attendeeName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
							attendeeName = getShortString(attendeeName, targetLength);
							noticeString = getContext().getString(R.string.noticeRequestAuthorityToOwner2N, userName, fileName, attendeeName, history.getAttendanceCount() - 1);
						}
					}
				}
			}

			return noticeString;
		}

		private String getAddCommentString(@NonNull UIHistory history)
		{
			String noticeString = null;

			String fileName = getFileName(history);
			String userName = getDisplayName(history);
			// Each run of newlines becomes one space, so "a\n\nb" becomes "a b" and the comment
			// stays on one line; other whitespace is kept.
			String comment = history.getComment().replaceAll("[\n]+", " ");

			noticeString = getContext().getString(R.string.noticeAddCommentToOwner, userName, fileName, comment);
			// Only the file and user names are shortened; the comment itself is never cut, so a
			// long comment can leave the text above MAX_COMMENT_LENGTH.
			if (noticeString.length() > MAX_COMMENT_LENGTH)
			{
				if(fileName.length() > MIN_FILE_NAME_LENGTH)
				{
					int targetLength = Math.max(fileName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_FILE_NAME_LENGTH);
					fileName = getShortString(fileName, targetLength);
					noticeString = getContext().getString(R.string.noticeAddCommentToOwner, userName, fileName, comment);
				}

				if (noticeString.length() > MAX_COMMENT_LENGTH && userName.length() > MIN_USER_NAME_LENGTH)
				{
					int targetLength = Math.max(userName.length() - (noticeString.length() - MAX_COMMENT_LENGTH), MIN_USER_NAME_LENGTH);
					userName = getShortString(userName, targetLength);
					noticeString = getContext().getString(R.string.noticeAddCommentToOwner, userName, fileName, comment);
				}
			}

			return noticeString;
		}

		private String getAchieveViewCountString(@NonNull UIHistory history)
		{
			String fileName = getFileName(history);

			// Formats the file name and the web view count reported by getCountWebview.
			return getContext().getString(R.string.noticeAchieveViewCount, fileName, history.getCountWebview());
		}
	}

	/**
	 * Holds the row views found in buildHolder; mView is the inflated root that getView returns.
	 */
	public class NoticeListItemHolder
	{
		public LinearLayout mLlItem;
		public ImageView mIvThumb;
		public ImageView mIvFrame;
		public TextView mTvLastUpdateTime;
		public TextView mTvWorkDesc;
		public View mView;
	}
}
