/*
 * Connects the soft keyboard to EvBaseView's editable buffer and to the document engine. The local
 * editable holds only a short window of text, so reads and deletes that need more than it holds
 * are passed to the engine, which is asked for at most three characters around the caret.
 * Composing and commit calls first measure the current composing or selected length, hand it with
 * the new text to the view, then let BaseInputConnection update the editable. Extracted text is
 * seeded from up to 50 engine characters before the caret when the local buffer is empty.
 * Selection changes and completions are accepted but not applied.
 */
package com.privenex.office.baseframe;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvUtil;

public class EvInputConnection extends BaseInputConnection {

    private static final String TAG = "EvInputConnection";
    private static final boolean DEBUG = true;

    private final EvBaseView mTextView;
    /**
     * Mirrors of the InputType cap flags that getCursorCapsMode tests.
     */
    public static final int CAP_MODE_CHARACTERS =
            InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    public static final int CAP_MODE_SENTENCES =
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    public static final int CAP_MODE_WORDS =
            InputType.TYPE_TEXT_FLAG_CAP_WORDS;

    public EvInputConnection( EvBaseView targetView ) {
        // Passing true makes BaseInputConnection edit through getEditable rather than a dummy
        // buffer.
        super(targetView, true);
        mTextView = targetView;

    }

    @Override
    public Editable getEditable() {
        EvBaseView ev = mTextView;
        if (ev != null) {
            return ev.getEditableText();
        }
        return null;
    }

    /**
     * Example: text "hello" with the caret at 5 and leftLength 2 deletes from 3 to 5, leaving
     * "hel" and delta 2. The range starts from the selection widened to cover any composing span.
     */
    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        if (DEBUG) CMLog.v(TAG, "deleteSurroundingText " + leftLength + " / " + rightLength);
        final Editable content = getEditable();
        if (content == null) return false;

        int a, b, ca, cb;

        beginBatchEdit();
        final int textLen = content.length();
        a = Selection.getSelectionStart(content);
        b = Selection.getSelectionEnd(content);
        // Either bound may be the larger; both pairs are put in ascending order before use.
        if (a > b) {
            int tmp = a;
            a = b;
            b = tmp;
        }
        ca = getComposingSpanStart(content);
        cb = getComposingSpanEnd(content);
        if (cb < ca) {
            int tmp = ca;
            ca = cb;
            cb = tmp;
        }
        // Only when a composing span exists does it extend the range, so deletion counts from the
        // span's outer edges.
        if (ca != -1 && cb != -1) {
            if (ca < a) a = ca;
            if (cb > b) b = cb;
        }

        // Requests longer than the local text go to the engine; when both lengths are zero this
        // also takes the engine branch with 0.
        if ((leftLength > 0 && textLen >= leftLength) || (rightLength > 0 && textLen >= rightLength)) {
        	int delta=0;
            if (leftLength > 0) {
                int st = a - leftLength;
                if (st < 0) st = 0;
                content.delete(st, a);
                delta=a-st;
            }
            if (rightLength > 0) {
            	// The left deletion shifted everything after it by delta characters, so the right
            	// edge is moved back to match.
            	b-=delta;
                int en = b + rightLength;
                if (en > content.length()) en = content.length();
                content.delete(b, en);
            }
        }else{
        	// not enough local text: let the engine delete backwards
        	EvInterface evInterface = EvInterface.getInterface();
            // Only leftLength is passed to the engine on this path.
            evInterface.ICharInsert(2, 8, leftLength);
        }
        endBatchEdit();
        return true;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // Stays null when there is no view; if the engine returns no text, an empty text with
        // selection 0 is returned.
        ExtractedText et = null;
        if (mTextView != null) {
        	EvInterface evInterface =  EvInterface.getInterface();
        	String strBefore = evInterface.IGetCaretBeforeString( 50 );
        	EV.BWP_OP_INFO aInfo = evInterface.IGetBWPOpInfo_Editor();
        	
        	int separatorLen = 0; 
            et = new ExtractedText();
            et.flags = 0;
            et.partialStartOffset = -1;
            et.partialEndOffset = -1;
            et.startOffset = 0;
            et.text = "";
            et.selectionStart = 0;
            et.selectionEnd = 0;
            if ( strBefore != null ) {
            	String strAll = strBefore;
	            Editable content = mTextView.getEditableText();
	            CMLog.e(TAG, "getExtractedText content " + content);
            	// An empty local buffer is filled from the engine's text, and that engine text is
            	// what gets returned; otherwise the local content is returned.
            	if ( content != null && content.length() == 0 ) {
            		if ( strBefore.length() > 0 ) {
	            		if (DEBUG) CMLog.i(TAG, "=============================================");
	            		if (DEBUG) CMLog.e(TAG, "getExtractedText setText " + EvUtil.stringToHexa(strBefore));
                		mTextView.setText(strBefore);
            		}
            	} else if ( content != null ) {
            		strAll = content.toString();
            	}
            	
            	// When the engine reports cut/copy mode, its mark string minus its last character
            	// is appended, and the selection is extended by the mark's full length.
            	if ( aInfo.bCutCopy == 1 ) {
		            	String strSeparateMarkString = evInterface.IGetSeparateMarkString_Editor();
	            		if ( strSeparateMarkString != null && strSeparateMarkString.length() > 0 ) {
							String aResult = strSeparateMarkString.substring( 0, strSeparateMarkString.length() -1 );

							strAll += aResult;
							separatorLen = strSeparateMarkString.length();
	            		}
            		}	
		            
		            if ( strAll.length() != 0  ) {
		            		et.text = strAll;
		            	
		                // The caret is placed at the end of the returned text.
		                et.selectionStart = strAll.length();
		                et.selectionEnd = et.selectionStart + separatorLen;
		            }
		            if (DEBUG) CMLog.v(TAG, "getExtractedText length = " + strAll.length() + " text = " + strAll );
	            
            }
        }

        return et;
    }

    /**
     * Logs and reports success without moving any selection.
     */
    @Override
    public boolean setSelection(int start, int end) {
        boolean result = true;
        if (DEBUG) CMLog.v(TAG, "setSelection " + start + ", " + end);
        return result;
    }

    /**
     * Example: reqModes CAP_SENTENCES with the engine at a sentence start returns CAP_WORDS;
     * CAP_SENTENCES itself is never set in the result, and CAP_CHARACTERS passes through whenever
     * requested.
     */
    @Override
    public int getCursorCapsMode(int reqModes) {
        int mode = 0;

        if (DEBUG) CMLog.v(TAG, "getCursorCapsMode");
        
        if ((reqModes & InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) != 0) {
            mode |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            if (DEBUG) CMLog.v(TAG, "getCursorCapsMode set mode " + mode);
        }

        // With neither word nor sentence caps requested, the engine is not consulted.
        if ((reqModes & (InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS)) == 0) {
        	if (DEBUG) CMLog.v(TAG, "getCursorCapsMode reutn mode " + mode);
            return mode;
        }

        EvInterface evInterface = EvInterface.getInterface();
        if (DEBUG) CMLog.v(TAG, "getCursorCapsMode " + evInterface.IsStartOfSentence_Editor());
        if (evInterface.IsStartOfSentence_Editor() == 1) {
        	int test = mode | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        	if (DEBUG) CMLog.v(TAG, "getCursorCapsMode return mode " + test);
        	
        	mode |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        } else {
        	if (DEBUG) CMLog.v(TAG, "getCursorCapsMode reutn mode " + mode);
        }

        return mode;
    }
    
    @Override
    public boolean finishComposingText() {
        if (DEBUG) CMLog.v(TAG, "finishComposingText");

        // The base call clears the composing spans in the editable before the view is told.
        boolean bRet = super.finishComposingText();
        
        mTextView.finishComposingText();
        
        return bRet;
    }
    
    /**
     * Completions are ignored and reported as not committed.
     */
    @Override
    public boolean commitCompletion(CompletionInfo text) {
        boolean result = false;
        if (DEBUG) CMLog.v(TAG, "commitCompletion");
        return result;
    }

    
    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        if (DEBUG) CMLog.v(TAG, "getTextBeforeCursor " + length);
        CharSequence chars = null;

        Editable content = getEditable();

        // Example: a request for 5 with 2 local characters asks the engine for 3; enough local
        // text uses the standard buffer read.
        if (content.length() >= length) {
        	chars = super.getTextBeforeCursor(length, flags);
        }
        else {
        	if( length > 3 )
        		length = 3;
        	
        	EvInterface evInterface = EvInterface.getInterface();
        	String str = evInterface.IGetCaretBeforeString( length );

        	if (str != null) {        		
        		if (DEBUG) CMLog.d(TAG, "length = " + length + "getTextBeforeCursor = " + str);
        		if (DEBUG) CMLog.d(TAG, "String length = " + str.length());
        		Editable editable = Editable.Factory.getInstance().newEditable(str);
        		Selection.setSelection(editable, 0);
        		// With GET_TEXT_WITH_STYLES the spans are kept via subSequence; otherwise a plain
        		// String copy is returned.
        		chars = ((flags & InputConnection.GET_TEXT_WITH_STYLES) != 0) ?
                    editable.subSequence(0, editable.length()) : TextUtils.substring(editable, 0, editable.length());
        	}
        	else {
        		chars = "";
        	}
        }
        return chars;
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        if (DEBUG) CMLog.v(TAG, "getTextAfterCursor " + length);
        CharSequence chars = null;

        Editable content = getEditable();

        // Same rule as getTextBeforeCursor: enough local text uses the buffer, otherwise at most 3
        // characters come from the engine.
        if (content.length() >= length) {
        	chars = super.getTextAfterCursor(length, flags);
        } else {

        	if( length > 3 )
        		length = 3;
        	
        	EvInterface evInterface = EvInterface.getInterface();
        	String str = evInterface.IGetCaretAfterString( length );
        	
        	if (str != null) {
        		if (DEBUG) CMLog.d(TAG, "length = " + length + "getTextAfterCursor = " + str);
        		if (DEBUG) CMLog.d(TAG, "String length = " + str.length());
        		Editable editable = Editable.Factory.getInstance().newEditable(str);
        		Selection.setSelection(editable, 0);
        		// the last character is left out
        		chars = ((flags & InputConnection.GET_TEXT_WITH_STYLES) != 0) 
        				? editable.subSequence(0,editable.length() > 0 ? editable.length() - 1 : 0) 
        				: TextUtils.substring(editable, 0, editable.length() > 0 ? editable.length() - 1 : 0);
        	}
        	else {
        		chars = "";
        	}
        }
        return chars;
    }

    /**
     * Example: a composing span from 4 to 7 gives 3; with no span and the caret at 2 it gives 0,
     * negative selection bounds being clamped to 0.
     */
    public int calcComposingLen() {
    	Editable content = getEditable();
        if(null == content) return 0;
        int a = getComposingSpanStart(content);
        int b = getComposingSpanEnd(content);
        if (DEBUG) CMLog.v(TAG, "Composing span: " + a + " to " + b);
        if (b < a) {
            int tmp = a;
            a = b;
            b = tmp;
        }
        if (a == -1 || b == -1) {
            a = Selection.getSelectionStart(content);
            b = Selection.getSelectionEnd(content);
            if (a < 0) a = 0;
            if (b < 0) b = 0;
            if (b < a) {
            	int tmp = a;
            	a = b;
            	b = tmp;
            }
        }
        return b-a;
    }
    
    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        // Measured before super replaces the composing span, so the view receives the length of
        // the text being replaced.
        final int nComposingLen = calcComposingLen();
        mTextView.setComposingText(text, nComposingLen);
        if (DEBUG) CMLog.i(TAG, "=============================================");
        Editable content = mTextView.getEditableText();
        final String strContent = content.toString();
        if (DEBUG) CMLog.e(TAG, "setComposingText newCursorPosition " + newCursorPosition 
			 + " content: " + strContent 
			 + " text: " + EvUtil.stringToHexa(text.toString()));
        
        return super.setComposingText(text, newCursorPosition);

    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // As in setComposingText, the length must be taken before super commits and removes the
        // composing span.
        final int nComposingLen = calcComposingLen();
        mTextView.commitText(text, nComposingLen);
        if (DEBUG) CMLog.i(TAG, "=============================================");
        Editable content = mTextView.getEditableText();
        final String strContent = content.toString();
        if (DEBUG) CMLog.e(TAG, "commitText content: " + strContent
			 + " text: " + EvUtil.stringToHexa(text.toString()));
        return super.commitText(text, newCursorPosition);
    }     

    @Override
    public boolean clearMetaKeyStates(int states) {
        final Editable content = getEditable();
        if (content == null) return false;
        // The view's key listener resets the meta state against this connection's editable; true
        // is returned even with no listener.
        KeyListener kl = mTextView.getKeyListener();
        if (kl != null) {
            try {
                kl.clearMetaKeyState(mTextView, content, states);
            } catch (AbstractMethodError e) {
                // This is an old listener that doesn't implement the
                // new method.
            }
        }
        return true;
    }
    
    @Override
    public boolean performContextMenuAction(int id) {
    	CMLog.v(TAG, "performContextMenuAction "+id);

    	// The menu id is forwarded unchanged, and the action always reports as handled.
    	if ( mTextView != null )
    		mTextView.onTextContextMenuItem(id);

    	return true;
    }
}
