/*
 * Lists the file operations a command can name, with NONE meaning no operation.
 */
package com.privenex.common.constants;

public enum EFileCommand
{
	NONE,
	SHARE,
	CANCEL_SHARE_GROUP,
	CANCEL_SHARE_FILE,
	DELETE,
	RENAME,
	MOVE,
	COPY,
	INFO,
	ZIPEXTRACT,
	AUTO_UPLOAD,
	COMMENT_COUNT,
	FILE_VERSION,
	SET_FAVORITE,
	NEW_FOLDER,
}
