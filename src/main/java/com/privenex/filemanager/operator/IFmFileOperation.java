package com.privenex.filemanager.operator;

import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.List;

public interface IFmFileOperation {
	
	/**
	 * Return values are operator status codes, with 0 meaning the list was built.
	 */
	public int makeFileList(String a_strPath);
	public int updateFileList();
	
	
	// 파일/폴더를 선택했다.
	public int onSelect(FmFileItem a_oFileItem);
	
	// 폴더 경로를 선택했다.
	public int onSelectFolder(String fullpath);
	
	// 복사를 해야 한다.
	public int copy(ArrayList<FmFileItem> file_spath_arr, String todir_path);
	
	// 이동을 해야 한다.
	public int move(ArrayList<FmFileItem> file_spath_arr, String todir_path);
	
	// 삭제를 해야 한다.	
	public int deleteFile(List<FmFileItem> file);	

	// 선택한 파일을 삭제하도록 한다.
	public int deleteFile(FmFileItem fileItem);

	// 내보내기를 해야 한다.
	public int download(ArrayList<FmFileItem> file_spath_arr, String todir_path);	
	
	// 업로드(가져오기)를 해야 한다.
	public int upload(ArrayList<FmFileItem> file_spath_arr, String todir_path);
	
	// 업로드된 파일을 갱신해야 한다.
	public int update(ArrayList<FmFileItem> file_spath_arr, String todir_path);
	
	// 이름 변경을 해야 한다.
	public int rename(FmFileItem fileitem, String dest_filename);
	
	// 폴더를 만들어야 한다.
	public int makeNewFolder(String a_strParentPath, String orgstring);
	
	// 공유를 취소해야 한다.
	public int cancelShare(ArrayList<FmFileItem> file_spath_arr, boolean a_bUpdate);

	// 속성 보기를 해야 한다.
	public int getProperty(ArrayList<FmFileItem> file_spath_arr);

	// 공유 속성 보기를 해야 한다.
	public int getShareProperty(FmFileItem fileItem);
	
	// 한 페이지를 추가로 가져와야 하는 상황을 처리해야 한다.
	public void requestLoadMore();

	// 공유 무결성이 변경됐음을 알린다.
	public void requestShareNeedUpdate();
	
	// 업데이트(최신 서버 데이터)리스트를 가져와야 한다.	
	public int refresh();
	
	/**
	 * Resets the operator to its starting path.
	 */
	public void initializePath();
	
	/**
	 * 주어진 정렬 기준과 오름/내림차순으로 정렬한다.
	 * @param a_Field, a_bOrderBy
	 */
	public int sort(int a_Field, boolean a_bOrderBy);

	/**
	 * 진행 중인 속성 정보 요청 쓰레드를 종료시킨다.
	 */
	public void cancelPropertyThread();
	
	/**
	 * 진행 중인 액션을 취소한다.
	 * @return 취소가 가능한 액션이면 취소하고 true, 취소가 불가능한 액션이면 false를 리턴한다.
	 */
	public boolean cancelAction();
	
	/**
	 * Asks for the current upload status and returns the operator status code.
	 */
	public int requestUploadStatus();
	
	/**
	 * 주어진 full path에 해당하는 파일(경로)가 실제 스토리지에 존재하는지 확인한다.
	 * @return 존재하면 true, 아니면 false를 리턴한다.
	 */
	public boolean isExist(String fullpath);
}
