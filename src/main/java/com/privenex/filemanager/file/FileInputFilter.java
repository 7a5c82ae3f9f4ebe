/*
 * Builds two Android input filters for a file-name text field. The first drops characters from a
 * fixed set and stops at a line break or when the room under the maximum length runs out. The
 * second cuts off whatever still goes past that room. Both filters read m_nMaxLength, which is 60
 * until setMaxLength changes it, and both report through one shared Toast. Callers install the
 * array from getFilters on a text view.
 */
package com.privenex.filemanager.file;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.filemanager.porting.FileError;
import com.privenex.polarisoffice.R;

public class FileInputFilter {

    private InputFilter[] filters = new InputFilter[2];
    private Toast m_ToastMsg = null;
    private Context context;
    private int m_nMaxLength;

    public FileInputFilter(Context context) {
        m_nMaxLength = 60;

        this.context = context;
        // Drops invalid file name characters and stops at the length limit or a line break
        filters[0] = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start,
                    int end, Spanned dest, int dstart, int dend) {

                String strResult = null;

                // Room left once the replaced range of dest is removed: with a limit of 60, a
                // 55-character field and 2 characters selected, this gives 60 - 53 = 7.
                int nRest = m_nMaxLength - (dest.length() - (dend - dstart));
                // A null result means the source is accepted unchanged.
                if(nRest < 0) {
                    return strResult;
                }

                strResult = new String();

                if(end - start > 0) {
                    for(int i=0; i<(end - start); i++) {
                        if(isValidChar(source.charAt(i))) {
                            if(strResult.length() >= nRest) {
                                onToastMessage(-10);
                                return strResult;
                            }
                            strResult += source.charAt(i);
                        }

                        // isValidChar also rejects these characters, so they are never kept.
                        // Reaching one returns only the characters kept before it.
                        if(isCarriageReturn(source.charAt(i))) {
                            return strResult;
                        }
                    }

                    // If nothing was dropped, null accepts the source as typed. Otherwise the
                    // shorter text replaces it and error -9 is shown.
                    if(!strResult.equals(source.toString())) {
                        onToastMessage(-9);
                    } else {
                        strResult = null;
                    }
                } else {
                    strResult = null;
                }

                return strResult;
            }
        };


        // Truncates input that would exceed the maximum length
        filters[1] = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start,
                    int end, Spanned dest, int dstart, int dend) {
                CharSequence strResult = null;
                int nRest = m_nMaxLength - (dest.length() - (dend - dstart));
                if(nRest >= 0) {
                    // A source longer than the room keeps only its first nRest characters: with
                    // room 3, a pasted "report" becomes "rep".
                    if(source.length() > nRest) {
                        onToastMessage(-10);
                        strResult = source.subSequence(0, nRest);
                    }
                }
                return strResult;
            }
        };
    }

    public InputFilter[] getFilters() {
        return filters;
    }

    public void setMaxLength(int maxLength) {
        this.m_nMaxLength = maxLength;
    }

    /**
     * Code -10 formats the length message with the current limit. Any other code gets its message
     * from FileError.
     */
    private void onToastMessage(int err) {
        String strErrorMessage = "";
        if (err == -10) {
            Resources resource = context.getResources();
            String text = resource.getString(R.string.fm_err_invalid_filelength);
            strErrorMessage = String.format(text, this.m_nMaxLength);
        } else {
            strErrorMessage = FileError.getErrorMessage(context, err);
        }

        // A single Toast is reused, so repeated rejections update its text.
        if (m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(context, strErrorMessage, Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText(strErrorMessage);
        }

        m_ToastMsg.show();
    }

    private boolean isValidChar(char ch) {
        if (ch == '\\' || ch == '/' || ch == ':' || ch == '*' || ch == '?' || ch == '<' || ch == '>' || ch == '|' || ch == '\"' || ch == '\n' || ch == '\r' || ch == '\u00A0' || ch == '\u115F') {
            return false;
        }
        return true;
    }

    private boolean isCarriageReturn(char ch) {
        if (ch == '\n' || ch == '\r' || ch == '\u00A0' || ch == '\u115F') {
            return true;
        }
        return false;
    }
}
