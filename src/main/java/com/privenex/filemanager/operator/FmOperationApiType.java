/*
 * Tags each operation API so callbacks can tell which source reported.
 */
package com.privenex.filemanager.operator;

public enum FmOperationApiType
{
	None,
	PoLink,
	Recent,
	Share,
	NewShare,
	CoWorkShare,
	Favorite,
	Cloud,
	Zip
}
