/*
 * Groups and orders file-manager list items under section headers, turns server share, history,
 * PDF-conversion and system-message records into FmFileItem objects, and starts new documents in
 * the editor. getHeaderSections reorders the caller's list in place and returns headers whose
 * start indices point into that reordered list, so the list and the headers must be used together.
 * startNewDocument either copies an asset template into the external cache directory or hands off
 * to startEmptyDocument. Both build an editor intent with createPOTargetIntent and wrap it with
 * createPOLauncherIntent, so the launcher activity receives the editor intent as an extra rather
 * than the editor being started directly.
 */
package com.privenex.service.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.external.External;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.filemanager.polink.message.UISystemMessageData;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FileListSectionListAdapter.HeaderSection;
import com.privenex.service.data.UINewDocData;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class FileUtil {

	/**
	 * Splits orgList into folders (ext types 7 and 8) and files, sorts each part, and buckets the
	 * files according to the storage type's current sort type. orgList is cleared and refilled in
	 * bucket order. Each returned HeaderSection's first argument is the index in orgList where
	 * that bucket begins. Empty buckets get no header.
	 */
	public static HeaderSection[] getHeaderSections(ArrayList<FmFileItem> orgList, EStorageType eType, boolean isRoot) {

		// The sort mode comes from the storage type itself, so two storage types can present the
		// same items differently.
		ESortType eSortType = eType.getCurrentSortType();
		// InBox 폴더는 상단으로 정렬한다
		final Comparator<FmFileItem> INBOX_INDEX_COMPARATOR = new Comparator<FmFileItem>() {
			@Override
			public int compare(FmFileItem object1, FmFileItem object2) {
				// This comparator returns -1 whenever object1 is an inbox folder, so after a sort
				// the inbox folders sit ahead of all other folders.
				if (object1.isInBoxFolder())
					return -1;
				else if (object2.isInBoxFolder())
					return 1;
				else
					return 0;
			}
		};
		// 상위 폴더를 최상위로 정렬
		final Comparator<FmFileItem> UPFOLDER_INDEX_COMPARATOR = new Comparator<FmFileItem>() {
			@Override
			public int compare(FmFileItem object1, FmFileItem object2) {
				if (object1.isUpFolder())
					return -1;
				else if (object2.isUpFolder())
					return 1;
				else
					return 0;
			}
		};
		// Shared folders are ordered among themselves by case-insensitive full name and placed
		// ahead of non-shared folders. Any other pair compares equal, so it keeps its existing
		// order.
		final Comparator<FmFileItem> TEAM_FOLDER_COMPARATOR = new Comparator<FmFileItem>() {
			@Override
			public int compare(FmFileItem object1, FmFileItem object2) {
				if (object1.isSharedFolder() && object2.isSharedFolder())
					return object1.getFullFileName().compareToIgnoreCase(object2.getFullFileName());
				else if (object1.isSharedFolder())
					return -1;
				else if (object2.isSharedFolder())
					return 1;
				else
					return 0;
			}
		};

		// Collects headers in display order; it is converted to an array at the end.
		ArrayList<HeaderSection> listHeader = new ArrayList<HeaderSection>();

		Context context = CommonContext.getApplicationContext();
		Resources res = context.getResources();

		// 정렬 조건에 따라 정렬 및 해당 하는 값의 범위를 해당 리스트에 넣음
		switch (eSortType) {
			// Folders come first, then files. Both parts are ordered by case-insensitive full
			// name, and there are at most two headers.
			case Name:
				Comparator<FmFileItem> nonFolderComparator_Name = new Comparator<FmFileItem>() {
					@Override
					public int compare(FmFileItem object1, FmFileItem object2) {
						return object1.getFullFileName().compareToIgnoreCase(object2.getFullFileName());
					}
				};

				ArrayList<FmFileItem> aFileItem = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFolderItem = new ArrayList<FmFileItem>();
				FmFileItem oItem;

				int nSize = orgList.size();
				// The split relies only on getFileExtType, not on m_bIsFolder.
				for (int i = 0; i < nSize; ++i) {
					oItem = orgList.get(i);
					// 7, 8: folder and team folder
					if (oItem.getFileExtType() == 7 || oItem.getFileExtType() == 8) {
						aFolderItem.add(oItem);
					} else {
						aFileItem.add(oItem);
					}
				}

				// Collections.sort is a stable merge sort, so each later sort takes priority while
				// earlier ones break its ties. Folders end up with the up-folder first, then
				// inbox, then shared folders, then the rest, each group by name. Reordering these
				// calls changes which key wins.
				Collections.sort(aFolderItem, nonFolderComparator_Name);
				Collections.sort(aFolderItem, TEAM_FOLDER_COMPARATOR);
				Collections.sort(aFolderItem, INBOX_INDEX_COMPARATOR);
				Collections.sort(aFolderItem, UPFOLDER_INDEX_COMPARATOR);
				Collections.sort(aFileItem, nonFolderComparator_Name);

				// The caller's list is mutated in place here, which is why the header indices
				// computed below are valid for it.
				orgList.clear();
				orgList.addAll(aFolderItem);
				orgList.addAll(aFileItem);

				// Folder header at 0 and file header at the folder count. For example, 3 folders
				// and 5 files give headers at indices 0 and 3.
				if (aFolderItem.size() > 0)
					listHeader.add(new HeaderSection(0, res.getString(R.string.folder), 0));

				if (aFileItem.size() > 0)
					listHeader.add(new HeaderSection(aFolderItem.size(), res.getString(R.string.file), 0));

				break;

			// Size mode orders by ascending byte size, with the up-folder forced to the front, and
			// buckets files into size bands.
			case Size:
				Comparator<FmFileItem> nonFolderComparator_Size = new Comparator<FmFileItem>() {
					@Override
					public int compare(FmFileItem object1, FmFileItem object2) {
						// 상위 폴더때문에...
						return object1.isUpFolder() ? -1 : object2.isUpFolder() ? 1 : (object1.getSize() == object2.getSize() ? 0 : object1.getSize() < object2.getSize() ? -1 : 1);
					}
				};

				nSize = orgList.size();

				ArrayList<FmFileItem> aFileItemSize = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFolderItemSize = new ArrayList<FmFileItem>();

				for (int i = 0; i < nSize; i++) {
					oItem = orgList.get(i);
					if (oItem.getFileExtType() == 7 || oItem.getFileExtType() == 8) {
						aFolderItemSize.add(oItem);
					} else {
						aFileItemSize.add(oItem);
					}
				}

				// The same stable multi-pass order as in Name mode, but the base key is size
				// instead of name.
				Collections.sort(aFolderItemSize, nonFolderComparator_Size);
				Collections.sort(aFolderItemSize, TEAM_FOLDER_COMPARATOR);
				Collections.sort(aFolderItemSize, INBOX_INDEX_COMPARATOR);
				Collections.sort(aFolderItemSize, UPFOLDER_INDEX_COMPARATOR);

				ArrayList<FmFileItem> aFileItemUnder1MB = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemUnder5MB = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemUnder10MB = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemUnder50MB = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemOver50MB = new ArrayList<FmFileItem>();

				nSize = aFileItemSize.size();
				for (int i = 0; i < nSize; i++) {
					// MB is 1048576. A file of exactly 1048576 bytes fails the first test and goes
					// to the under-5MB band. A file of 60 MB (62914560 bytes) fails every test and
					// lands in the over-50MB band.
					final int MB = 1024 * 1024;
					oItem = aFileItemSize.get(i);
					if (oItem.getSize() < (MB * 1)) {
						aFileItemUnder1MB.add(oItem);
					} else if (oItem.getSize() < (MB * 5)) {
						aFileItemUnder5MB.add(oItem);
					} else if (oItem.getSize() < (MB * 10)) {
						aFileItemUnder10MB.add(oItem);
					} else if (oItem.getSize() < (MB * 50)) {
						aFileItemUnder50MB.add(oItem);
					} else {
						aFileItemOver50MB.add(oItem);
					}
				}

				// Each band is sorted by size on its own. Together with the ascending band order
				// this gives ascending size across all files.
				Collections.sort(aFileItemUnder1MB, nonFolderComparator_Size);
				Collections.sort(aFileItemUnder5MB, nonFolderComparator_Size);
				Collections.sort(aFileItemUnder10MB, nonFolderComparator_Size);
				Collections.sort(aFileItemUnder50MB, nonFolderComparator_Size);
				Collections.sort(aFileItemOver50MB, nonFolderComparator_Size);

				// Running start index for each header. For example, 3 folders, 2 files under 1 MB
				// and 4 files under 5 MB give headers at 0, 3 and 5.
				int nAccActionUnitCount = 0;

				if (aFolderItemSize.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitCount, res.getString(R.string.folder), 0));
					nAccActionUnitCount += aFolderItemSize.size();
				}

				if (aFileItemUnder1MB.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitCount, res.getString(R.string.lower1MB), 0));
					nAccActionUnitCount += aFileItemUnder1MB.size();
				}

				if (aFileItemUnder5MB.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitCount, res.getString(R.string.lower5MB), 0));
					nAccActionUnitCount += aFileItemUnder5MB.size();
				}

				if (aFileItemUnder10MB.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitCount, res.getString(R.string.lower10MB), 0));
					nAccActionUnitCount += aFileItemUnder10MB.size();
				}

				if (aFileItemUnder50MB.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitCount, res.getString(R.string.lower50MB), 0));
					nAccActionUnitCount += aFileItemUnder50MB.size();
				}

				if (aFileItemOver50MB.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitCount, res.getString(R.string.largeFile), 0));
					nAccActionUnitCount += aFileItemOver50MB.size();
				}

				// The addAll order must match the header order above, or the header indices would
				// point at the wrong items.
				orgList.clear();
				orgList.addAll(aFolderItemSize);
				orgList.addAll(aFileItemUnder1MB);
				orgList.addAll(aFileItemUnder5MB);
				orgList.addAll(aFileItemUnder10MB);
				orgList.addAll(aFileItemUnder50MB);
				orgList.addAll(aFileItemOver50MB);
				break;

			// Type mode groups files by extension type, and folders are sorted by case-insensitive
			// name. Files are not re-sorted within a group, so they keep their incoming relative
			// order.
			case DocType:
				Comparator<FmFileItem> nonFolderComparator_Type = new Comparator<FmFileItem>() {
					@Override
					public int compare(FmFileItem object1, FmFileItem object2) {
						return (object1.getFullFileName().compareToIgnoreCase(object2.getFullFileName()));
					}
				};

				int nAccActionUnitTypeCount = 0;
				nSize = orgList.size();
				ArrayList<FmFileItem> aFileItemType = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFolderItemType = new ArrayList<FmFileItem>();

				for (int i = 0; i < nSize; i++) {
					oItem = orgList.get(i);
					if (oItem.getFileExtType() == 7 || oItem.getFileExtType() == 8) {
						aFolderItemType.add(oItem);
					} else {
						aFileItemType.add(oItem);
					}
				}

				// Folders get the same stable multi-pass ordering as in the other modes.
				Collections.sort(aFolderItemType, nonFolderComparator_Type);
				Collections.sort(aFolderItemType, TEAM_FOLDER_COMPARATOR);
				Collections.sort(aFolderItemType, INBOX_INDEX_COMPARATOR);
				Collections.sort(aFolderItemType, UPFOLDER_INDEX_COMPARATOR);

				ArrayList<FmFileItem> aFileItemWord = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemDoc = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemPolarisSheet = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemXls = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemPolarisSlide = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemPpt = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemPdf = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemTxt = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemHwp = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemOdt = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemSpx = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemVMemo = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFileItemEtc = new ArrayList<FmFileItem>();

				// Each file goes to the first branch whose ext type matches. Types not listed fall
				// into the Etc bucket, so every file lands in exactly one bucket.
				nSize = aFileItemType.size();
				for (int i = 0; i < nSize; i++) {
					oItem = aFileItemType.get(i);
					if (oItem.getFileExtType() == 45) {
						aFileItemWord.add(oItem);
					} else if (oItem.getFileExtType() == 4 || oItem.getFileExtType() == 24) {
						aFileItemDoc.add(oItem);
					} else if (oItem.getFileExtType() == 46) {
						aFileItemPolarisSheet.add(oItem);
					} else if (oItem.getFileExtType() == 25 || oItem.getFileExtType() == 20) {
						aFileItemXls.add(oItem);
					} else if (oItem.getFileExtType() == 47) {
						aFileItemPolarisSlide.add(oItem);
					} else if (oItem.getFileExtType() == 19
								|| oItem.getFileExtType() == 26
								|| oItem.getFileExtType() == 36
								|| oItem.getFileExtType() == 18) {
						aFileItemPpt.add(oItem);
					} else if (oItem.getFileExtType() == 17) {
						aFileItemPdf.add(oItem);
					} else if (oItem.getFileExtType() == 21) {
						aFileItemTxt.add(oItem);
					} else if (oItem.getFileExtType() == 11) {
						aFileItemHwp.add(oItem);
					} else if (oItem.getFileExtType() == 49) {
						aFileItemOdt.add(oItem);
					} else if (oItem.getFileExtType() == 50) {
						aFileItemSpx.add(oItem);
					} else if (oItem.getFileExtType() == 51) {
						aFileItemVMemo.add(oItem);
					} else {
						aFileItemEtc.add(oItem);
					}
				}

				// Headers are added in the same sequence as the addAll calls below, with each
				// header's index being the running total of the bucket sizes before it.
				if (aFolderItemType.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.folder), 0));
					nAccActionUnitTypeCount += aFolderItemType.size();
				}

				if (aFileItemWord.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypePolarisWord), 0));
					nAccActionUnitTypeCount += aFileItemWord.size();
				}

				if (aFileItemDoc.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeDocument), 0));
					nAccActionUnitTypeCount += aFileItemDoc.size();
				}

				if (aFileItemPolarisSheet.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypePolarisSheet), 0));
					nAccActionUnitTypeCount += aFileItemPolarisSheet.size();
				}

				if (aFileItemXls.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeSpreadSheet), 0));
					nAccActionUnitTypeCount += aFileItemXls.size();
				}

				if (aFileItemPolarisSlide.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypePolarisSlide), 0));
					nAccActionUnitTypeCount += aFileItemPolarisSlide.size();
				}

				if (aFileItemPpt.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypePresentation), 0));
					nAccActionUnitTypeCount += aFileItemPpt.size();
				}

				if (aFileItemPdf.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypePDF), 0));
					nAccActionUnitTypeCount += aFileItemPdf.size();
				}

				if (aFileItemTxt.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeTXT), 0));
					nAccActionUnitTypeCount += aFileItemTxt.size();
				}

				if (aFileItemHwp.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeHWP), 0));
					nAccActionUnitTypeCount += aFileItemHwp.size();
				}

				if (aFileItemOdt.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeODT), 0));
					nAccActionUnitTypeCount += aFileItemOdt.size();
				}

				if (aFileItemSpx.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeSPX), 0));
					nAccActionUnitTypeCount += aFileItemSpx.size();
				}

				if (aFileItemVMemo.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeVMEMO), 0));
					nAccActionUnitTypeCount += aFileItemVMemo.size();
				}

				if (aFileItemEtc.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitTypeCount, res.getString(R.string.fileTypeEtc), 0));
					nAccActionUnitTypeCount += aFileItemEtc.size();
				}

				// Rebuilds orgList in the fixed type order: folders first and Etc last.
				orgList.clear();
				orgList.addAll(aFolderItemType);
				orgList.addAll(aFileItemWord);
				orgList.addAll(aFileItemDoc);
				orgList.addAll(aFileItemPolarisSheet);
				orgList.addAll(aFileItemXls);
				orgList.addAll(aFileItemPolarisSlide);
				orgList.addAll(aFileItemPpt);
				orgList.addAll(aFileItemPdf);
				orgList.addAll(aFileItemTxt);
				orgList.addAll(aFileItemHwp);
				orgList.addAll(aFileItemOdt);
				orgList.addAll(aFileItemSpx);
				orgList.addAll(aFileItemVMemo);
				orgList.addAll(aFileItemEtc);
				break;

			// Both date sort types share this branch. The timestamp used for ordering and
			// bucketing is chosen by storage type, not by sort type.
			case Date:
			case FavoriteDate:
				Comparator<FmFileItem> nonFolderComparator_Date;
				// Recent uses lastAccessTime and Favorite uses starredTime. Both are newest first,
				// with ties left equal.
				if (eType.equals(EStorageType.Recent)) {
					nonFolderComparator_Date = new Comparator<FmFileItem>() {
						@Override
						public int compare(FmFileItem object1, FmFileItem object2) {
							return (object1.lastAccessTime < object2.lastAccessTime ? 1 : object1.lastAccessTime == object2.lastAccessTime ? 0 : -1);
						}
					};
				} else if (eType.equals(EStorageType.Favorite)){
					nonFolderComparator_Date = new Comparator<FmFileItem>() {
						@Override
						public int compare(FmFileItem object1, FmFileItem object2) {
							return (object1.starredTime < object2.starredTime ? 1 : object1.starredTime == object2.starredTime ? 0 : -1);
						}
					};
				} else if (eType.equals(EStorageType.NewShare) || eType.equals(EStorageType.CoworkShare)) {
					// Share types order by the later of shareUpdateItem and shareCreateItem. For
					// example, create 100 and update 250 sort as 250.
					nonFolderComparator_Date = new Comparator<FmFileItem>() {
						@Override
						public int compare(FmFileItem object1, FmFileItem object2) {
							long nDateDisplay1 = 0, nDateDisplay2 = 0;

							if (object1.shareUpdateItem > object1.shareCreateItem)
								nDateDisplay1 = object1.shareUpdateItem;
							else
								nDateDisplay1 = object1.shareCreateItem;

							if (object2.shareUpdateItem > object2.shareCreateItem)
								nDateDisplay2 = object2.shareUpdateItem;
							else
								nDateDisplay2 = object2.shareCreateItem;

							return (nDateDisplay1 < nDateDisplay2 ? 1 : nDateDisplay1 == nDateDisplay2 ? 0 : -1);
						}
					};
				} else {
					// Other storage types order by m_nUpdateTime, newest first, with equal times
					// broken by case-insensitive name.
					nonFolderComparator_Date = new Comparator<FmFileItem>() {
						@Override
						public int compare(FmFileItem object1, FmFileItem object2) {
							if (object1.m_nUpdateTime == object2.m_nUpdateTime)
								return object1.getFullFileName().compareToIgnoreCase(object2.getFullFileName());
							else {
								return (object1.m_nUpdateTime < object2.m_nUpdateTime ? 1 : -1);

							}

						}
					};
				}

				int nAccActionUnitDateCount = 0;
				nSize = orgList.size();
				ArrayList<FmFileItem> aFileItemDate = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aFolderItemDate = new ArrayList<FmFileItem>();

				for (int i = 0; i < nSize; i++) {
					oItem = orgList.get(i);
					if (oItem.getFileExtType() == 7 || oItem.getFileExtType() == 8) {
						aFolderItemDate.add(oItem);
					} else {
						aFileItemDate.add(oItem);
					}
				}

				// The folder order repeats the stable multi-pass scheme on top of the date order.
				Collections.sort(aFolderItemDate, nonFolderComparator_Date);
				Collections.sort(aFolderItemDate, TEAM_FOLDER_COMPARATOR);
				Collections.sort(aFolderItemDate, INBOX_INDEX_COMPARATOR);
				Collections.sort(aFolderItemDate, UPFOLDER_INDEX_COMPARATOR);

				ArrayList<FmFileItem> aListFileToday = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aListFileYesterday = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aListFileWeekAgo = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aListFileMonthAgo = new ArrayList<FmFileItem>();
				ArrayList<FmFileItem> aListFileLongTimeAgo = new ArrayList<FmFileItem>();
				long nCurrentTimeDiff = System.currentTimeMillis();

				nSize = aFileItemDate.size();
				for (int i = 0; i < nSize; i++) {
					oItem = aFileItemDate.get(i);
					long nTime = 0;

					// This picks the same timestamp the comparator above uses, so the bucket and
					// the order inside it agree.
					if (eType.equals(EStorageType.Recent)) {
						nTime = oItem.lastAccessTime;
					} else if (eType.equals(EStorageType.Favorite)){
						nTime = oItem.starredTime;
					} else if (eType.equals(EStorageType.NewShare) || eType.equals(EStorageType.CoworkShare)) {
						if (oItem.shareUpdateItem > oItem.shareCreateItem)
							nTime = oItem.shareUpdateItem;
						else
							nTime = oItem.shareCreateItem;
					} else {
						nTime = oItem.m_nUpdateTime;
					}

					// Both calendars use the device's default time zone, and the day comparison is
					// done on calendar days, not on 24-hour spans.
					Calendar calendar       = Calendar.getInstance();
					Calendar targetcalendar = Calendar.getInstance();

					targetcalendar.setTimeInMillis(nTime);

					int thisYear      = calendar.get(Calendar.YEAR);
					int targetYear    = targetcalendar.get(Calendar.YEAR);
					// Worked example with today as day 100 of the year: day 100 is today, 99 is
					// yesterday, 93–98 is week ago, 70–92 is month ago, and anything else,
					// including another year, is long time ago.
					int thisYearDay   = calendar.get(Calendar.DAY_OF_YEAR);
					int targetYearDay = targetcalendar.get(Calendar.DAY_OF_YEAR);
					if((thisYear == targetYear) && (thisYearDay == targetYearDay))  // 오늘
						aListFileToday.add(oItem);
					else if((thisYear == targetYear) && ((thisYearDay - 1) == targetYearDay)) //어제
						aListFileYesterday.add(oItem);
					else if((thisYear == targetYear) && ((thisYearDay - 7) <= targetYearDay)) //일주일전
						aListFileWeekAgo.add(oItem);
					else if((thisYear == targetYear) && ((thisYearDay - 30) <= targetYearDay))
						aListFileMonthAgo.add(oItem);
					else
						aListFileLongTimeAgo.add(oItem);
				}

				// Each day bucket is sorted with the chosen date comparator, so items are newest
				// first within it.
				Collections.sort(aListFileToday, nonFolderComparator_Date);
				Collections.sort(aListFileYesterday, nonFolderComparator_Date);
				Collections.sort(aListFileWeekAgo, nonFolderComparator_Date);
				Collections.sort(aListFileMonthAgo, nonFolderComparator_Date);
				Collections.sort(aListFileLongTimeAgo, nonFolderComparator_Date);

				nAccActionUnitDateCount = 0;
				// Running start indices work as in the other modes: folders, then today through
				// long time ago.
				if (aFolderItemDate.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitDateCount, res.getString(R.string.folder), 0));
					nAccActionUnitDateCount += aFolderItemDate.size();
				}

				if (aListFileToday.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitDateCount, res.getString(R.string.today), 0));
					nAccActionUnitDateCount += aListFileToday.size();
				}

				if (aListFileYesterday.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitDateCount, res.getString(R.string.yesterday), 0));
					nAccActionUnitDateCount += aListFileYesterday.size();
				}

				if (aListFileWeekAgo.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitDateCount, res.getString(R.string.weekAgo), 0));
					nAccActionUnitDateCount += aListFileWeekAgo.size();
				}

				if (aListFileMonthAgo.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitDateCount, res.getString(R.string.monthAgo), 0));
					nAccActionUnitDateCount += aListFileMonthAgo.size();
				}

				if (aListFileLongTimeAgo.size() > 0) {
					listHeader.add(new HeaderSection(nAccActionUnitDateCount, res.getString(R.string.longTimeAgo), 0));
					nAccActionUnitDateCount += aListFileLongTimeAgo.size();
				}

				// The refill order matches the header order exactly.
				orgList.clear();
				orgList.addAll(aFolderItemDate);
				orgList.addAll(aListFileToday);
				orgList.addAll(aListFileYesterday);
				orgList.addAll(aListFileWeekAgo);
				orgList.addAll(aListFileMonthAgo);
				orgList.addAll(aListFileLongTimeAgo);
				break;

			// Any other sort type leaves orgList untouched and yields an empty header array.
			default:
				break;
		}

		// Copies the collected headers into an array in their display order.
		HeaderSection[] sections = new HeaderSection[listHeader.size()];
		int nHeaderSize = sections.length;
		for (int i = 0; i < nHeaderSize; ++i) {
			sections[i] = listHeader.get(i);
		}

		return sections;
    }

	/**
	 * Builds a shared-file item from a share record. The file belongs to the current user only
	 * when the logged-in user id equals the share's owner id.
	 */
	public static FmFileItem convertShareDataToFileItem(UIShareData uiShareItem) {
		String strUserId = PoLinkUserInfo.getInstance().getUserData().userId;
		String strOwnerId = uiShareItem.getOwnerId();

		FmFileItem fileItem = new FmFileItem();
		fileItem.shared = true;
		fileItem.shareId = uiShareItem.getShareId();
		fileItem.m_strName = uiShareItem.getFileName();
		// Calls equals on the user id, so a logged-in user with user data is required here.
		fileItem.isMyFile = strUserId.equals(strOwnerId) ? true : false;
		fileItem.m_strFileId = uiShareItem.getFileId();
		fileItem.m_nSize = uiShareItem.getFileSize();
		fileItem.lastRevision = uiShareItem.getFileLastRevision();
		// The extension type is derived from the file name, and the full name is stored in
		// m_strName as is.
		fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.m_strName);
		// Multiplying by 1000L turns a seconds value into milliseconds, which the date bucketing
		// and Calendar.setTimeInMillis expect. Using a long literal keeps large values from
		// overflowing int arithmetic.
		fileItem.m_nUpdateTime = uiShareItem.getFileLastModifiedTime() * 1000L;
		fileItem.m_bIsFolder = false;

		return fileItem;
	}

	/**
	 * Builds a file item from a co-work history entry. The name is split into a base name and an
	 * extension, and ownership is taken from the file info's owner.
	 */
	public static FmFileItem convertShareDataToFileItem(UIHistory uiHistoryItem) {
		String strUserId = PoLinkUserInfo.getInstance().getUserData().userId;
		String strOwnerId = uiHistoryItem.getFileInfo().getOwnerId();

		FmFileItem fileItem = new FmFileItem();
		fileItem.shared = true;
		// shareId is set only when the work id is non-empty and not the literal text "null".
		// Otherwise it keeps its default. Long.valueOf throws NumberFormatException for other
		// non-numeric text.
		if (!uiHistoryItem.getWorkId().isEmpty() && !"null".equals(uiHistoryItem.getWorkId())) {
			fileItem.shareId = Long.valueOf(uiHistoryItem.getWorkId());
		}
		fileItem.m_strName = uiHistoryItem.getFileInfo().getName();
		// The extension and type are read from the full name before m_strName is replaced by the
		// name without its extension, so this order must be kept.
		fileItem.m_strExt = FmFileUtil.getFileExtString(fileItem.m_strName);
		fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.m_strName);
		fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(fileItem.m_strName);
		fileItem.isMyFile = strUserId.equals(strOwnerId) ? true : false;
		fileItem.m_strFileId = uiHistoryItem.getFileInfo().getId();
		fileItem.m_nSize = uiHistoryItem.getFileInfo().getSize();
		fileItem.lastRevision = uiHistoryItem.getFileInfo().getRevision();
		fileItem.lastFileRevision = uiHistoryItem.getFileInfo().getRevisionFile();
		fileItem.ownerName = uiHistoryItem.getUser().getName();
		fileItem.m_nUpdateTime = uiHistoryItem.getFileInfo().getLastModified() * 1000L;
		// The item counts as a folder only for history entries whose type is exactly
		// "CREATETEAMFOLDER". A null type gives false.
		fileItem.m_bIsFolder = uiHistoryItem.getType() != null && uiHistoryItem.getType().equals("CREATETEAMFOLDER") ? true : false;
		fileItem.noticeId = uiHistoryItem.getIdNotice();

		return fileItem;
	}

	/**
	 * Builds an item for a finished PDF conversion. It is always marked as the user's own file,
	 * with the file revision fixed at 1 and the converted time taken as the update time.
	 */
	public static FmFileItem convertPdfConvertDataToFileItem(UIHistory uiHistoryItem) {
		FmFileItem fileItem = new FmFileItem();

		fileItem.m_strName = FmFileUtil.getFilenameWithoutExt(uiHistoryItem.getPdfConvertInfo().getPdfName());
		fileItem.m_strExt = uiHistoryItem.getPdfConvertInfo().getExt();
		// getFullFileName depends on both m_strName and m_strExt, so those two must be set before
		// this line.
		fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.getFullFileName());
		fileItem.isMyFile = true;
		fileItem.m_strFileId = uiHistoryItem.getPdfConvertInfo().getFileId();
		fileItem.lastFileRevision = 1;
		fileItem.ownerName = uiHistoryItem.getUser().getName();
		fileItem.m_nUpdateTime = uiHistoryItem.getPdfConvertInfo().getConvertedTime() * 1000L;
		fileItem.noticeId = uiHistoryItem.getIdNotice();

		return fileItem;
	}

	// Converts a UISystemMessageData to FmFileItem
	public static FmFileItem convertSystemMessageDataToFileItem(UISystemMessageData uiSystemMessageDataItem) {
		// Builds an item from a system message. The actor id, not an owner id, decides isMyFile.
		String strUserId = PoLinkUserInfo.getInstance().getUserData().userId;
		String strOwnerId = uiSystemMessageDataItem.getActorId();

		FmFileItem fileItem = new FmFileItem();
		fileItem.shared = true;
		// Long.parseLong throws NumberFormatException when the share id text is not a number.
		fileItem.shareId = Long.parseLong(uiSystemMessageDataItem.getShareId());
		fileItem.m_strName = uiSystemMessageDataItem.getFileName();
		fileItem.isMyFile = strUserId.equals(strOwnerId) ? true : false;
		fileItem.m_strFileId = uiSystemMessageDataItem.getFileId();
		fileItem.m_nSize = uiSystemMessageDataItem.getFileSize();
		fileItem.lastRevision = 0; // Initially value set to 0
		fileItem.m_nUpdateTime = uiSystemMessageDataItem.getLastModifiedTime() * 1000L;
		fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.m_strName);
		fileItem.m_strExt = FmFileUtil.getExtString(fileItem.m_nExtType);
		// Strips the extension plus one more character when the name ends with the extension
		// string. For example, a 5-character name ending in a 3-character extension becomes
		// substring(0, 1), a single character.
		if (null != fileItem.m_strName && null != fileItem.m_strExt
				&& fileItem.m_strName.endsWith(fileItem.m_strExt)) {
			fileItem.m_strName = fileItem.m_strName.substring(0, fileItem.m_strName.length()-fileItem.m_strExt.length()-1);
		}
		fileItem.m_bIsFolder = false;

		return fileItem;
	}

	/**
	 * Deletes depth-first: children first, then the directory itself. It stops and returns false
	 * at the first failure, which can leave part of the tree in place. A plain file is deleted
	 * directly.
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();

			// File.list returns null when the directory cannot be read. In that case the loop is
			// skipped and the final delete decides the result.
			if(children != null)	{
				for (int i=0; i<children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}


	/* **************************************************************************
	 * 기능(Method)
	 * **************************************************************************/
	public static String addPathDelemeter(String strPath)	{
		// Appends a trailing slash when it is missing: "a/b" becomes "a/b/", "a/b/" is unchanged,
		// and null stays null.
		return strPath != null && !strPath.endsWith("/") ? strPath + "/": strPath;
	}

	//
	// 파일 존재 유무 확인
	//
	public static boolean isFileExist( String strPathName )
	{

		// The result comes straight from File.exists, so a directory path also counts as existing.
		File f = new File(strPathName);

		if ( f.exists() )
		{
			return true;
		}

		return false;
	}


	public static String getAbsolutePathWithoutFileName(String strPathFileName)
	{
		// Resolves the given string against the working directory with File.getAbsolutePath,
		// keeping its last path segment.
		File f = new File(strPathFileName);
		return f.getAbsolutePath();
	}

	/**
	 * Returns true only when the directory did not exist and mkdirs created it along with any
	 * missing parents. An existing path returns false.
	 */
	public static boolean createDirectory(String strPathName)
	{
		File dir = new File(strPathName);
		if (!dir.exists()) {
			return dir.mkdirs();
		}

		return false;
	}

	/**
	 * Type 5 goes to the scanner app. Otherwise the template path decides between an empty
	 * document and a copy of an asset template.
	 */
	public static void startNewDocument(Activity activity, UINewDocData docData) {
		// type 5: scanner
		if(docData.getType() == 5) {
			// Launches the installed scanner package. If it is missing, a view of the market URL
			// from PoLinkServiceUtil is started instead.
			if(DeviceUtil.isInstalledApp(activity, "com.privenex.polarisscanner")) {
				Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.privenex.polarisscanner");
				activity.startActivity(intent);
			} else {
				final String marketUrl = PoLinkServiceUtil.getScannerMarketUrl(activity.getApplicationContext());
				final Intent intent = new Intent();
				intent.setData(Uri.parse(marketUrl));
				activity.startActivity(intent);
			}
		} else {
			String filePath = docData.getTemplateFilePath();
			// This exact template path value means there is no template, so the empty-document
			// flow runs instead.
			if(filePath.equals("NeedToCreateNewFile")) {
				startEmptyDocument(activity, docData);
			} else {
				String strExt = UINewDocData.getFileExtension(docData);
				int nExtType = -1;
				int evFileType = -1;
				// Only doc types 0, 1 and 2 map to an ext type and an editor file type. Any other
				// type shows the create-error toast and stops.
				switch (docData.getType()) {
					case 0:
						nExtType = 24;
						evFileType = 18;
						break;
					case 1:
						nExtType = 20;
						evFileType = 20;
						break;
					case 2:
						nExtType = 19;
						evFileType = 19;
						break;
				}

				if(nExtType == -1 || evFileType == -1) {
					Toast oToast = Toast.makeText(activity, activity.getText((R.string.filemanager_file_create_error_msg)), Toast.LENGTH_SHORT);
					oToast.show();
					return ;
				}

				// copy the template from assets into the cache directory
				String assetLoadPath = null;
				// The template is written into the app's external cache directory, so the editor
				// opens a local copy and not the asset itself.
				File cachingDir = activity.getExternalCacheDir();
				assetLoadPath = String.format("%s/%s", strExt, filePath);
				// Only the last path segment of the generated drive path is kept, giving a file
				// name with its extension for the cache copy.
				String newFileName = getNewFilePath(strExt).substring(getNewFilePath(strExt).lastIndexOf("/")+1);

				String tempPath = String.format("%s/%s", cachingDir, newFileName);

				File tempFile = new File(tempPath);
				AssetManager oMgr = activity.getResources().getAssets();
				try {
					// Copies the asset in 1024-byte chunks until read returns -1. The loop also
					// stops on a 0-byte read.
					InputStream oInputStream = oMgr.open(assetLoadPath);
					FileOutputStream oOutputStream = new FileOutputStream(tempFile);
					int numRead=-1;   // reading length.
					byte[ ] aBuffer = new byte[1024];
					while( true ) {
						numRead = oInputStream.read(aBuffer);
						// A copy error shows the error toast and returns without launching the
						// editor, and the streams are
						// not closed on failure.
						if(numRead <=0)
							break;
						oOutputStream.write(aBuffer, 0, numRead);
					}
					oInputStream.close();
					oOutputStream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(activity, activity.getText((R.string.filemanager_file_create_error_msg)), Toast.LENGTH_SHORT).show();
					return ;
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(activity, activity.getText((R.string.filemanager_file_create_error_msg)), Toast.LENGTH_SHORT).show();
					return ;
				}

				// The editor intent points at the cached copy. The template_file extra marks it as
				// opened from a template.
				Intent targetIntent = createPOTargetIntent(activity, nExtType, evFileType, tempFile.getAbsolutePath());
				targetIntent.putExtra("template_file", true);

				Intent intent = createPOLauncherIntent(activity, targetIntent);
				activity.startActivity(intent);
				PoLinkGoogleAnalytics.trackUiActionCategoryEvent("NEW_FILE", strExt, null);
			}
		}
	}

	/**
	 * The same scanner handling as startNewDocument. Other types get an editor intent for a new
	 * drive path and are tagged with a data-mining template type.
	 */
	public static void startEmptyDocument(Activity activity, UINewDocData docData) {
		// 빈문서 생성
		if(docData.getType() == 5) {
			if(DeviceUtil.isInstalledApp(activity, "com.privenex.polarisscanner")) {
				Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.privenex.polarisscanner");
				activity.startActivity(intent);
			} else {
				final String marketUrl = PoLinkServiceUtil.getScannerMarketUrl(activity.getApplicationContext());
				final Intent intent = new Intent();
				intent.setData(Uri.parse(marketUrl));
				activity.startActivity(intent);
			}
		} else {
			String strExt = UINewDocData.getFileExtension(docData);
			String strPath = getNewFilePath(strExt);
			int nExtTyp = -1;
			int nEvType = -1;
			PoDataMiningEnum.PoTempleteType templateType = PoDataMiningEnum.PoTempleteType.No;
			Intent intent = null;
			// Types 3, 4 and 6 exist here but not in startNewDocument's template switch. Type 6
			// keeps the No template type.
			switch (docData.getType()) {
				case 0:
					nExtTyp = 24;
					nEvType = 18;
					templateType = PoDataMiningEnum.PoTempleteType.Empty_Word;
					break;
				case 1:
					nExtTyp = 20;
					nEvType = 20;
					templateType = PoDataMiningEnum.PoTempleteType.Empty_Sheet;
					break;
				case 2:
					nExtTyp = 19;
					nEvType = 19;
					templateType = PoDataMiningEnum.PoTempleteType.Empty_Slide;
					break;
				case 3:
					nExtTyp = 11;
					nEvType = 3;
					templateType = PoDataMiningEnum.PoTempleteType.Empty_HWP;
					break;
				case 4:
					nExtTyp = 21;
					nEvType = 12;
					templateType = PoDataMiningEnum.PoTempleteType.Empty_Text;
					break;
				case 6:
					nExtTyp = 50;
					nEvType = 48;
					break;
			}

			if (nExtTyp != -1 && nEvType != -1) {
				intent = createPOTargetIntent(activity, nExtTyp, nEvType, strPath);
				intent.putExtra("new_file", true);
				// Ext type 19 also gets ppt_type 1.
				if (nExtTyp == 19)
					intent.putExtra("ppt_type", 1);
			}

			// The launch is wrapped in the launcher intent, and the same NEW_FILE event is tracked
			// as in the template flow.
			Intent launchIntent = createPOLauncherIntent(activity, intent);
			activity.startActivity(launchIntent);
			PoLinkGoogleAnalytics.trackUiActionCategoryEvent("NEW_FILE", strExt, null);
		}
	}

	public static String getNewFilePath(String nExtTyp) {
		return String.format("%s%s.%s", "PATH://drive/", FmFileUtil.getNewFileName(nExtTyp), nExtTyp);
	}

	/**
	 * Picks the editor activity by ext type and fills in the file type, the path and a fixed open
	 * mode and current path.
	 */
	public static Intent createPOTargetIntent(Activity activity, int nExtTyp, int nEvType, String strPath) {
		Intent intent = null;
		Class< ? > cls = External.getActivityClassByExtensionType(nExtTyp);
		// Ext types 50 and 51 replace the class chosen by extension with the voice-memo activity
		// class.
		if (nExtTyp == 50 || nExtTyp == 51) {
			cls = External.getVoiceMemoActivtyClass(nExtTyp, true, false);
		}

		// A missing class throws a NullPointerException, which the callers do not catch.
		if(cls == null) {
			throw new NullPointerException("Target Class is NULL");
		}
		intent = new Intent(activity, cls);
		intent.putExtra("file_type", nEvType);
		intent.putExtra("key_filename", strPath);
		intent.putExtra("Doc_open_mode", 1);
		intent.putExtra("current_path", "PATH://drive/");

		return intent;
	}

	// wraps the target intent for the file manager launcher
	private static Intent createPOLauncherIntent(Activity activity, Intent intent) {
		// The launcher class comes from External. The launcher receives the editor intent under
		// runIntent.
		Class< ? > cls = External.getFmLauncherClass();

		if(cls == null) {
			throw new NullPointerException("Launcher Class is NULL");
		}

		Intent launchIntent = new Intent(activity, cls);
		// The editor intent is carried as a Parcelable extra. A null intent is stored as null.
		launchIntent.putExtra("runIntent", intent);

		return launchIntent;
	}
}
