/*
 * Holds the current cell border color, thickness and style in one shared instance from
 * getInstance, so values set by one caller are seen by all others. The style is kept as the engine
 * value; setSheetBorderStyle and getSheetBorderStyleIndex translate between it and a twelve-entry
 * list index, while setBorderStyle and getSheetBorderStyle work on the raw value.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.graphics.Color;

public class UiCellInfo
{
    private static UiCellInfo mSheetCellInfo = new UiCellInfo();
    
    /**
     * These fields have package access, so code in this package can read or write them without the
     * setters.
     */
    int m_nBorderColor = Color.BLACK;
    int m_nBorderThickness = 0;
    /**
     * The default engine style 1 corresponds to list index 0.
     */
    int m_nBorderStyle = 1;

    public static UiCellInfo getInstance()
    {
        if ( mSheetCellInfo == null )
            mSheetCellInfo = new UiCellInfo();

        return mSheetCellInfo;
    }

    public void setBorderColor( int nColor )
    {
        m_nBorderColor = nColor;
    }

    public void setBorderThick( int nThickness )
    {
        m_nBorderThickness = nThickness;
    }

    public int getBorderColor()
    {
        return m_nBorderColor;
    }

    public int getBorderThick()
    {
        return m_nBorderThickness;
    }

    public void setBorderStyle( int nStyle )
    {
        m_nBorderStyle = nStyle;
    }
    
    public int getSheetBorderStyle()
    {
        return m_nBorderStyle;
    }

    // Maps a list index to the engine's border style value
    public void setSheetBorderStyle(int nIndex)
    {
        // Example: index 4 stores 9, and reading the index back gives 4. An index outside 0 to 11
        // leaves the stored style unchanged.
        switch ( nIndex )
        {
        case 0:
            m_nBorderStyle = 1;
            break;
        case 1:
            m_nBorderStyle = 7;
            break;
        case 2:
            m_nBorderStyle = 4;
            break;
        case 3:
            m_nBorderStyle = 3;
            break;
        case 4:
            m_nBorderStyle = 9;
            break;
        case 5:
            m_nBorderStyle = 11;
            break;
        case 6:
            m_nBorderStyle = 8;
            break;
        case 7:
            m_nBorderStyle = 10;
            break;
        case 8:
            m_nBorderStyle = 12;
            break;
        case 9:
            m_nBorderStyle = 2;
            break;
        case 10:
            m_nBorderStyle = 5;
            break;
        case 11:
            m_nBorderStyle = 6;
            break;
        default:
            break;
        }
    }
    
    // Maps the engine's border style value back to its list index
    public int getSheetBorderStyleIndex()
    {
        int nIndex = 0;
        // A style with no list entry, such as a value outside the twelve set through
        // setBorderStyle, reads back as index 0, the same as style 1.
        switch(m_nBorderStyle)
        {
        case 1:
            nIndex = 0;
            break;
        case 7:
            nIndex = 1;
            break;
        case 4:
            nIndex = 2;
            break;
        case 3:
            nIndex = 3;
            break;
        case 9:
            nIndex = 4;
            break;
        case 11:
            nIndex = 5;
            break;
        case 8:
            nIndex = 6;
            break;
        case 10:
            nIndex = 7;
            break;
        case 12:
            nIndex = 8;
            break;
        case 2:
            nIndex = 9;
            break;
        case 5:
            nIndex = 10;
            break;
        case 6:
            nIndex = 11;
            break;

        default:
            break;
        }
        return nIndex;
    }
}
