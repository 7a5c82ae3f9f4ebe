/*
 * Maps each sort order between an enum constant and a single-bit integer flag, and gives each
 * constant a label through toString. Storage types keep these flags both as masks of the sorts
 * they allow and as a stored current sort, and convert with getESortType and getSortType.
 */
package com.privenex.common.constants;

public enum ESortType
{
	Unknown("Unknown"),
    Name("SortByName"),
    DocType("SortByDocType"),
    Size("SortBySize"),
    Date("SortByDate"),
    FavoriteDate("SortByFavoriteDate"),
    ShareOwner("SortByShareOwner"),
    Group("SortByGroup");
	
	/**
	 * Each single sort is one bit. 0x10 and 0x20 hold the owner and group flags, so favorite date
	 * sits at 0x40.
	 */
	public static final int OPTION_NONE = 	    0x00;
	public static final int OPTION_NAME = 	    0x01;
	public static final int OPTION_DOC_TYPE = 	0x02;
	public static final int OPTION_SIZE = 	  	0x04;
	public static final int OPTION_DATE = 		0x08;
    public static final int OPTION_FAVORITE_DATE= 0x40;

    /**
     * Mask of name, doc type, size and date (0x01|0x02|0x04|0x08). It leaves out favorite date,
     * owner and group.
     */
    public static final int OPTION_ALL = 0x0F;

    public static final int OPTION_SHARE_OWNER = 0x10;
    public static final int OPTION_GROUP = 0x20;

    /**
     * 0x47 is favorite date, name, doc type and size (0x40|0x01|0x02|0x04), without plain date.
     */
    public static final int OPTION_FAVORITE_ALL = 0x47;

    private String mType;
	
	ESortType(String type)
	{
		mType = type;
	}
	
	@Override
	public String toString()
	{
		return mType;
	}
	
	public static ESortType getESortType(final int sortType)
	{
		// Compares the whole value, not single bits, so a mask such as OPTION_ALL or 0x03 falls
		// through to Unknown.
		return ( sortType == OPTION_NONE ? Unknown
                : sortType == OPTION_NAME ? Name
                : sortType == OPTION_DOC_TYPE ? DocType
                : sortType == OPTION_SIZE ? Size
                : sortType == OPTION_DATE ? Date
                : sortType == OPTION_FAVORITE_DATE ? FavoriteDate
                : sortType == OPTION_SHARE_OWNER ? ShareOwner
                : sortType == OPTION_GROUP ? Group
                : sortType == OPTION_ALL ? Unknown
                : Unknown );
	}
	
	public static int getSortType(final ESortType sortType)
	{
        // Inverse of getESortType for the single-flag constants. Unknown gives 0, and a null
        // argument throws NullPointerException at the first equals call.
        return ( sortType.equals(Unknown)  ? OPTION_NONE
                : sortType.equals(Name)      ? OPTION_NAME
                : sortType.equals(DocType)   ? OPTION_DOC_TYPE
                : sortType.equals(Size)      ? OPTION_SIZE
                : sortType.equals(Date)      ? OPTION_DATE
                : sortType.equals(FavoriteDate)  ? OPTION_FAVORITE_DATE
                : sortType.equals(ShareOwner)    ? OPTION_SHARE_OWNER
                : sortType.equals(Group)         ? OPTION_GROUP
                : sortType.equals(Unknown)    ? OPTION_NONE
                : OPTION_NONE );
	}

}
