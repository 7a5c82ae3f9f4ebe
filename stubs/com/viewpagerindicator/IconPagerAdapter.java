/*
 * Stand-in for the view pager indicator library (served only as an apklib): a pager adapter that
 * names an icon for each page.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** The drawable shown for the page at index, or 0 for none. */
    int getIconResId(int index);

    int getCount();
}
