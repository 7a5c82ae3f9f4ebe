/*
 * Request data for a drive search. It carries a keyword, AND, OR and NOT operator terms, paging by
 * start page and result count, highlight and content length options, and a flag for including
 * shared files.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDriveSearchData extends IPoRequstData {

	public PoHttpEnum.FileType fileType = PoHttpEnum.FileType.ALL;
	public String parentId;
	public int startPage;
	public int resultCount;
	public String keyword;
	public String typeKeyword = null;
	public String typeDocs;
	public int highlight;
	public int contentsLength;
	public String operatorAND;
	public String operatorOR;
	public String operatorNOT;

	public boolean isIncludeSharedFile = false;

}
