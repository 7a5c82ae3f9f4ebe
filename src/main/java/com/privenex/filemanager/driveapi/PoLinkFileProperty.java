/*
 * Plain holder for a folder's subfolder count, file count and total size, all zero until set.
 */
package com.privenex.filemanager.driveapi;

public class PoLinkFileProperty
{
	public PoLinkFileProperty()
	{
		foldercount		= 0;
		filecount 	= 0;
		totalsize		= 0;
	}

	public int 		foldercount;			// 하위폴더갯수
	public int		filecount;				// 하위파일갯수
	public long	totalsize;				// SIZE
}
