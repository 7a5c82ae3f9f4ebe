/*
 * Searches and replaces text in an editor whose content the listener hands out as numbered blocks,
 * starting at 1. Each search builds one string from a block, plus the last len-1 characters of the
 * previous block and the first len characters of the next one. It runs a plain or whole-word match
 * on that string and moves block by block, wrapping around, until it finds a hit or comes back to
 * the block where the search began. find and replace show a progress dialog and then start a
 * worker thread, which runs the synchronized search and posts the block load and the selection
 * back to the Handler's thread. Fields shared across calls keep the last query, the block and
 * caret to restore after a failed search, and the block to display.
 */
package com.privenex.office.texteditor.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.listener.UiTextEditorSearchListener;
import com.privenex.office.uxcontrol.uicontrol.UiTextFindCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiTextEditorSearchManager {
    private static final String ALLOWED = "[^,.!\\-\\s]";
    private static final String WORD_BOUNDARY = "\\b";
    /**
     * Used instead of a word boundary when the search string begins with a non-alphanumeric
     * character. It requires the text start or one of comma, period, exclamation mark, hyphen or
     * whitespace just before the match, because \b gives no useful test next to punctuation.
     */
    private static final String LOOKBEHIND = "(?<![^,.!\\-\\s])";
    /**
     * Mirror of LOOKBEHIND for a search string that ends with a non-alphanumeric character: the
     * match must be followed by the text end or one of the same separators.
     */
    private static final String LOOKAHEAD = "(?![^,.!\\-\\s])";

    /**
     * Mode values given to FindProgress, which uses them to pick findNextText or findPreText and
     * the matching view step.
     */
    public static final int TYPE_FIND_NEXT_PROGRESS = 0;
    public static final int TYPE_FIND_PREV_PROGRESS = 1;
    
    /**
     * Caps replacements per replace-all run; once the count reaches it, the loop stops and the
     * user is told to run replace-all again.
     */
    private static final int REPLACE_ALL_MAX = 100;
    
    private Context m_context;
    private UiTextEditorSearchListener m_listener;
    
    //Last Search Info.
    private String      m_strFind = "";
    private boolean 	m_bFindMatchCase;
    private boolean 	m_bFindWhole;
    private boolean 	m_bFindDirect;
    /**
     * Block that was current when the query last changed; a search loop stops on returning to it,
     * and a failed search reloads it.
     */
    private int 		m_nFindBeginBlock;
    /**
     * Caret to restore when a search fails. findNextText overwrites it on every call, findPreText
     * only on a new query, and replace-all uses it as the next start position inside the joined
     * text.
     */
    private int     	m_nFindBeginPos;
    /**
     * Block to load after a search, written by claculateBlockOffset only when a match is found and
     * read by the posted runnables.
     */
    private int 		m_nFindBlock;

    private String m_sOpenSearchKey = null;
    private Toast m_oToast = null;
    private UiTextFindCallback m_oFindReplaceCB = null;
    private Handler m_Handler = null;
    
    /**
     * Only stored and returned here; no search logic reads it.
     */
    private int mSearchMode;
    
    // Find & replace
    private int mFindBlock;

    public UiTextEditorSearchManager(Context context) {
        m_context = context;
        // The no-argument Handler binds to the Looper of the constructing thread, so the manager
        // must be built on a thread with a Looper, and every post from the worker threads runs
        // there.
        m_Handler = new Handler();
        mSearchMode = 0;
    }
    
    public void setListener(UiTextEditorSearchListener listener) {
        m_listener = listener;
    }

    public int getSearchMode() {
        return mSearchMode;
    }
    
    public void setSearchKey(String sSearchKey) {
        m_sOpenSearchKey = sSearchKey;
    }

    public String getSearchKey() {
        return m_sOpenSearchKey;
    }
    
    public void setCallback(UiTextFindCallback oCallback) {
        m_oFindReplaceCB = oCallback;
    }
    
    public UiTextFindCallback getCallBack() {
        return m_oFindReplaceCB;
    }
    
    public void setSearchMode(int mode) {
        mSearchMode = mode;
    }
    
    public void find(boolean bNext) {
        // Clearing the remembered query makes findNextText treat the next call as a new search, so
        // the begin block is re-recorded from the current block.
        m_strFind = "";
        m_listener.hideSoftKeyboard();
       
        if (bNext)
            new FindProgress(TYPE_FIND_NEXT_PROGRESS).start();
        else
            new FindProgress(TYPE_FIND_PREV_PROGRESS).start();
    }

    public void replace(boolean bAll) {
        // The keyboard is hidden before the progress thread's constructor shows its dialog on this
        // thread.
        m_listener.hideSoftKeyboard();
        if (bAll)
            new UiTextEditorSearchManager.ReplaceAllProgress().start();
        else
            new UiTextEditorSearchManager.ReplaceProgress().start();
    }
    
    /**
     * Custom break로 찾은 단어 위치를 계산한다
     */
    private int findWholeWordIndex(String strText, String strFind, int nCaretPos) {
    	int nRet = -1;
    	// An empty search string returns -1 at once, which also keeps the charAt calls below in
    	// range.
    	if (0 >= strFind.length() ) {return nRet;}
    	
        // Example: for "cat" both ends are letters, so the pattern is \b, quoted cat, \b; in "a
        // cat, cats" from 0 it matches at 2 and never inside "cats". For "-x" the start uses
        // LOOKBEHIND and the end uses \b.
        String pattern = (Character.isLetterOrDigit(strFind.charAt(0)) ? WORD_BOUNDARY : LOOKBEHIND);
        pattern += Pattern.quote(strFind);
        pattern += (Character.isLetterOrDigit(strFind.charAt(strFind.length() - 1)) ? WORD_BOUNDARY : LOOKAHEAD);

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(strText);
        
        // The caret is clamped to the text length so that Matcher.find(int) is not given an index
        // past the end.
        nRet = (strText.length() < nCaretPos ? strText.length() : nCaretPos);
        if (m.find(nRet)) {
        	nRet = m.start();
        } else {
        	nRet = -1;
        }
        return nRet;
    }

	/**
	 * 역방향으로 Custom break로 찾은 단어 위치를 계산한다
	 */
	private int findWholeWordLastIndex(String strText, String strFind, int nCaretPos, int nBeginPos) {
		// A negative begin position or an empty search string gives -1.
		if (strFind.length() <= 0 || 0 > nBeginPos) {
			return -1;
		}
		
		int nText = strText.length();
		// Only the text before min(length, nBeginPos) is searched, so a whole-word match cannot
		// run past the limit the caller passes.
		nText = nText < nBeginPos? nText : nBeginPos;
		
		String pattern = (Character.isLetterOrDigit(strFind.charAt(0)) ? WORD_BOUNDARY : LOOKBEHIND);
		pattern += Pattern.quote(strFind);
		pattern += (Character.isLetterOrDigit(strFind.charAt(strFind.length() - 1)) ? WORD_BOUNDARY : LOOKAHEAD);

		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(strText.substring(0, nText));
		// Matcher.find(int) searches forward from nCaretPos, so the first match starting at or
		// after that index is returned.
		if (m.find(nCaretPos)) {
			return m.start();
		} else {
			// When nothing matches from the caret, the start moves back by len-1 (or by 1 for a
			// single character) and the forward search is tried again. Example: len 4 at caret 10
			// tries 7, then 4, then 1, and so on; negative positions are skipped, and -1 is
			// returned once the position drops below -1.
			do {
				if (nCaretPos < -1) {
					return -1;
				}
				
				if (strFind.length() != 1) {
					nCaretPos = nCaretPos - strFind.length() + 1;
				} else {
					nCaretPos--;
				}
			} while (nCaretPos < 0 || !m.find(nCaretPos));

			return m.start();
		}
	}
    /**
     * 찾기할 문자열 통합
     */
    private String getTextForFindText(int nBlock, int nBlockCount, int nFindStrLength) {
    	// Each branch joins neighbouring blocks so a match that crosses a block boundary can still
    	// be found. Example with len 3: for middle block n the result is the last 2 characters of
    	// block n-1, then block n, then the first 3 characters of block n+1.
    	String strText = "";
    	// Block 1 has no previous block, so no prefix is added and match offsets are already
    	// positions in block 1.
    	if (nBlock == 1) {
    		if(nBlockCount == 1) {
    			strText = m_listener.getBlockTextToIndex(1);
    		}else {
    			strText = m_listener.getBlockTextToIndex(1);
    			strText += getNextSubString(1, nBlockCount, nFindStrLength);
    		}
    	} else if (nBlock <= 0 ) {
    		if(nBlockCount == 1) {
    			strText = m_listener.getBlockTextToIndex(1);
    		}else {
        		String tempStr = m_listener.getBlockTextToIndex(nBlockCount - 1);
        		strText = tempStr.substring(tempStr.length() - nFindStrLength + 1);
        		strText += m_listener.getBlockTextToIndex(nBlockCount);    			
    		}

    	} else if (nBlock + 1 <= nBlockCount) {
    		String tempStr = m_listener.getBlockTextToIndex(nBlock - 1);
    		strText = tempStr.substring(tempStr.length() - nFindStrLength + 1);
    		strText += m_listener.getBlockTextToIndex(nBlock);
    		strText += getNextSubString(nBlock, nBlockCount, nFindStrLength);
    	} else if (nBlock == nBlockCount) {
    		String tempStr = m_listener.getBlockTextToIndex(nBlockCount - 1);
    		strText = tempStr.substring(tempStr.length() - nFindStrLength + 1);
    		strText += m_listener.getBlockTextToIndex(nBlockCount);    			
    	} else {
        	strText =  m_listener.getBlockTextToIndex(1);
    		strText += getNextSubString(1, nBlockCount, nFindStrLength);
    	}
    	
    	return strText;
	}
    
    /**
     * 다음블럭을 가져옴
     * @param currentBlock : 현재 찾고 있는 블럭 
     * @param blockCount : Block 총 개수
     * @param strLength : 키워드로 찾고 있는 문자열 길이 
     */
    private String getNextSubString(int currentBlock, int blockCount, int strLength){
    	String subStr = "";
    	
		// Asking past the last block gives an empty string, so block 1 of a one-block document
		// gets no suffix.
		if (currentBlock >= blockCount) {
	    	return "";
		}
		subStr = m_listener.getBlockTextToIndex(currentBlock + 1);
		// Takes at most strLength characters, or the whole next block if it is shorter.
		int maxLength = (subStr.length() < strLength ? subStr.length() :  strLength );
		return subStr.substring(0, maxLength);
    }
    
    /**
     * 문자열 찾았을 때 앞에 블럭에 대한 Offset을 더해서 전체 텍스트에 시작인덱스를 계산함
     * @param currentBlock : 현재 찾고 있는 블럭 
     * @param blockCount : Block 총 개수
     * @param offset : 키워드로 찾은 문자열 위치 
     * @param searchStrLength : 키워드로 찾고 있는 문자열 길이 
     */    
    private int claculateBlockOffset(int currentBlock, int blockCount, int offset, int searchStrLength){
    	// Turns an offset in the joined text into the value the view step selects, and records in
    	// m_nFindBlock which block must be loaded.
    	int returnOffset = offset;
    	if(offset < 0){
    		returnOffset = -1;
    	} else if(currentBlock == 1 || currentBlock > blockCount){
    		m_nFindBlock = 1;
    	}else {
    		// Drops the len-1 prefix and adds 3000. Example: offset 7 in block 2 with len 3 gives
    		// 7 + 3000 - 3 + 1 = 3005. The caret conversion in findNextText reverses this: 3005 -
    		// 3000 + 3 - 1 = 7.
    		returnOffset = offset + 3000 -searchStrLength + 1;
    		m_nFindBlock = currentBlock;
    	}
    	return returnOffset;
    }

    public synchronized int findNextText(String strFind, boolean bMatchCase, boolean bWhole, boolean bDirect) {
        
        int nBlock = m_listener.getCurrentBlock();
        int nCaretPos = m_listener.getSelectEndPosition();
        int nBlockCount = m_listener.getBlockCount();
        
        //최종 검색ui update (재검색)
        if ( strFind.compareTo(m_strFind) != 0 ||
             bMatchCase != m_bFindMatchCase ||
             bWhole != m_bFindWhole ||
             m_bFindDirect != bDirect) {
            // A new query, or changed options, records the current block as the point where the
            // wraparound loop stops.
            m_bFindDirect = bDirect;
            m_strFind = strFind;
            m_bFindMatchCase = bMatchCase;
            m_bFindWhole = bWhole;
            m_nFindBeginBlock = nBlock;
        }
        
        String strText = getTextForFindText(nBlock, nBlockCount, strFind.length());
        // Saved on every call so that a failed search can put the caret back at its start.
        m_nFindBeginPos = nCaretPos;
        // Both strings are lowercased, so indexOf compares case-insensitively; the offsets stay
        // valid because the joined text keeps its layout.
        if(!bMatchCase){
        	strFind = strFind.toLowerCase();
        	strText = strText.toLowerCase();
        }
		// 찾을 문자열이 있는 블럭이 현재와 동일할때 문자열의 Pos를 Block Size에 대해서 빼준다.
		if (nCaretPos >= 3000) {
			nCaretPos = nCaretPos - 3000 + strFind.length() - 1;
		}
		
		int offset = strText.indexOf(strFind, nCaretPos);
		// The whole-word result replaces the plain indexOf result rather than refining it.
		if (bWhole)
			offset = findWholeWordIndex(strText, strFind, nCaretPos);
		
		//만약 찾지 못하였을 때는 다음블럭을 계속 찾음
		while (offset == -1){
			nBlock += 1;
			// The text is fetched before the wrap check, so the value count+1 reaches the branch
			// of getTextForFindText that returns block 1 with its suffix.
			strText = getTextForFindText(nBlock, nBlockCount, strFind.length());
			if(nBlock > nBlockCount){
				nBlock = 1;
			}

			if(!bMatchCase){
	        	strFind = strFind.toLowerCase();
	        	strText = strText.toLowerCase();
	        }
			offset = strText.indexOf(strFind, 0);
			if (bWhole)
				offset = findWholeWordIndex(strText, strFind, 0);

			// Stops on a hit or on reaching the begin block. Example with 3 blocks starting at 2:
			// the loop tries 3, then 1 through the wrap, then stops at 2 even if nothing matched.
			if(offset != -1 || m_nFindBeginBlock == nBlock){
				break;
			}
		}
		offset = claculateBlockOffset(nBlock, nBlockCount, offset, strFind.length());
        return offset;
    }    

	/**
	 * Replace용 결과 Text를 내는 함수
	 */
	public synchronized int replaceFindNextText(String strFind, boolean bMatchCase, boolean bWhole, boolean bDirect) {
        // Unlike findNextText, this reads the replace-all cursor block and position instead of the
        // editor's selection, so it can run on the worker thread without the view.
        int nBlock = mFindBlock;
        int nCaretPos = m_nFindBeginPos;
        int nBlockCount = m_listener.getBlockCount();

        //최종 검색ui update (재검색)
        if ( strFind.compareTo(m_strFind) != 0 ||
             bMatchCase != m_bFindMatchCase ||
             bWhole != m_bFindWhole ||
             m_bFindDirect != bDirect) {
            m_bFindDirect = bDirect;
            m_strFind = strFind;
            m_bFindMatchCase = bMatchCase;
            m_bFindWhole = bWhole;
            m_nFindBeginBlock = nBlock;
        }
        
        String strText = getTextForFindText(nBlock, nBlockCount, strFind.length());
        
        if(!bMatchCase){
        	strFind = strFind.toLowerCase();
        	strText = strText.toLowerCase();
        }		
		
		// The offset found here, and the one returned, are positions in the joined text of the
		// block; replaceAllText converts them.
		int offset = strText.indexOf(strFind, nCaretPos);
		if (bWhole)
			offset = findWholeWordIndex(strText, strFind, nCaretPos);
		
		//만약 찾지 못하였을 때는 다음블럭을 계속 찾음
		while (offset == -1){
			nBlock += 1;
			// There is no wraparound: past the last block the loop ends with offset -1, which ends
			// replace-all.
			if(nBlock > nBlockCount){
				break;
			}
			
			strText = getTextForFindText(nBlock, nBlockCount, strFind.length());
			if(!bMatchCase){
	        	strFind = strFind.toLowerCase();
	        	strText = strText.toLowerCase();
	        }
			offset = strText.indexOf(strFind, 0);
			if (bWhole)
				offset = findWholeWordIndex(strText, strFind, 0);

			if(offset != -1){
				break;
			}
		}

		// Stored so that the next call resumes in the block where this match was found.
		mFindBlock = nBlock;
        return offset;
    }
    
    public synchronized void findNextViewProcess(String strFind, int offset, boolean showToast){
    	findNextViewProcess(strFind, offset, showToast, false);
    }
    
    public synchronized void findNextViewProcess(String strFind, int offset, boolean showToast, boolean beforeReplace){
    	// On failure the find-next control is disabled while the toast shows, then enabled again,
    	// and the begin block and caret are restored.
    	if (offset == -1) {
    		if (m_oFindReplaceCB != null)
    			m_oFindReplaceCB.setFindNextEnable(false);
    		
    		// After a replace, a failed follow-up search means no matches remain, so the end
    		// message is shown instead of the not-found one.
    		if (beforeReplace) {
    			showToast(m_context.getResources().getString(R.string.string_common_search_end));
    		} else {
    			showToast(m_context.getResources().getString(R.string.string_common_search_fail));
    		}
    			
			if (m_oFindReplaceCB != null)
				m_oFindReplaceCB.setFindNextEnable(true);
			if(m_listener.getCurrentBlock() != m_nFindBeginBlock){
				m_listener.OnLoadBlockToIndex(m_nFindBeginBlock);
			}
			m_listener.setSelectTextPosition(m_nFindBeginPos);			
			
		} else {
			// Selects the match using the value from claculateBlockOffset, with the length of the
			// unlowered search string.
			m_listener.setSelectTextPosition(offset, offset + strFind.length());
		}
    }
    
    public synchronized int findPreText(String strFind, boolean bMatchCase, boolean bWhole, boolean bDirect) {
        int nCaretPos = m_listener.getSelectStartPosition();
        int nBlock = m_listener.getCurrentBlock();
        int nBlockCount = m_listener.getBlockCount();
        
        //최종 검색ui update (재검색)
        if ( strFind.compareTo(m_strFind) != 0 ||
             bMatchCase != m_bFindMatchCase ||
             bWhole != m_bFindWhole ||
             m_bFindDirect != bDirect) {
            m_bFindDirect = bDirect;
            m_strFind = strFind;
            m_bFindMatchCase = bMatchCase;
            m_bFindWhole = bWhole;
            // The begin caret is clamped to 0 or more and is recorded only when the query changes,
            // unlike findNextText.
            if ( nCaretPos > 0 ) {
                m_nFindBeginPos = nCaretPos;
            }else {
                m_nFindBeginPos = 0;
            }
            m_nFindBeginBlock = nBlock;
        }

        String strText = getTextForFindText(nBlock, nBlockCount, strFind.length());
        if(!bMatchCase){
        	strFind = strFind.toLowerCase();
        	strText = strText.toLowerCase();
        }
        // 찾을 문자열이 있는 블럭이 현재와 동일할때 문자열의 Pos를 Block Size에 대해서 빼준다.
		if (nCaretPos >= 3000) {
			// Maps the caret to the joined text using len-2, not len-1, so the following
			// lastIndexOf, which searches from caret-1, starts one place further right. Example:
			// caret 3005 with len 3 gives 6, and the search starts at index 5.
			nCaretPos = nCaretPos - 3000 + strFind.length() -2;
		}
		
		// lastIndexOf returns the last match that starts at or before caret-1; a caret of -1 or
		// less skips the search.
		int offset = nCaretPos <= -1 ? -1 : strText.lastIndexOf(strFind, nCaretPos - 1);
        // word 찾을었을 때 offset 계산
        if (bWhole && offset != -1)
            offset = findWholeWordLastIndex(strText, strFind, offset, nCaretPos - 1 + strFind.length());
		
		//만약 찾지 못하였을 때는 다음블럭을 계속 찾음
		while (offset == -1){
			nBlock -= 1;
			// Block 0 is fetched before the wrap to nBlockCount, so getTextForFindText builds the
			// last block's text with its prefix.
			strText = getTextForFindText(nBlock, nBlockCount, strFind.length());
			
			if(nBlock <= 0){
				nBlock = nBlockCount;
			}
			// In each earlier block the search starts from the end of its joined text.
			nCaretPos = strText.length();
			
			if(!bMatchCase){
	        	strFind = strFind.toLowerCase();
	        	strText = strText.toLowerCase();
	        }
			// word 찾았을때 offset 계산
			offset = strText.lastIndexOf(strFind, nCaretPos - 1);
			
            if (bWhole && offset != -1)
                offset = findWholeWordLastIndex(strText, strFind, offset, nCaretPos);
            
			// Like the forward loop, it stops on a hit or on coming back to the begin block.
			if(offset != -1 || m_nFindBeginBlock == nBlock){
				break;
			}
		}
		
		offset = claculateBlockOffset(nBlock, nBlockCount, offset, strFind.length());
		return offset;
   		
    }
    
    public synchronized void findPrevViewProcess(String strFind, int offset){
    	// Same restore steps as findNextViewProcess, but it toggles the find-previous control and
    	// always shows the not-found message.
    	if (offset == -1) {
    		if (m_oFindReplaceCB != null)
    			m_oFindReplaceCB.setFindPrevEnable(false);
    		
    		showToast(m_context.getResources().getString(R.string.string_common_search_fail));
			if (m_oFindReplaceCB != null)
				m_oFindReplaceCB.setFindPrevEnable(true);
			if(m_listener.getCurrentBlock() != m_nFindBeginBlock){
				m_listener.OnLoadBlockToIndex(m_nFindBeginBlock);
			}
			m_listener.setSelectTextPosition(m_nFindBeginPos);			
			
		} else {
			m_listener.setSelectTextPosition(offset, offset + strFind.length());
		}
    }
    
    /**
     * replace를 위한 블럭에 대한 Offset 계산은 하지 않음.
     */
	public synchronized boolean replaceText(String strFind, String strReplace, boolean bMatchCase, boolean bWhole) {
        int nStart = m_listener.getSelectStartPosition();
        int nEnd = m_listener.getSelectEndPosition();

        // Uses the current selection as the candidate. A replace happens only when the whole
        // selection equals the search string, ignoring case when bMatchCase is false.
        String str = m_listener.getEditTextString().substring(nStart, nEnd);

        if (!bMatchCase) {
        	strFind = strFind.toLowerCase();
        	str = str.toLowerCase();
        }

		// 찾을 단어와, 선택된 단어가 같다면, replace를 실행한다
		if (str.equals(strFind)) {
			// Returning true lets ReplaceProgress show the end-of-search message if no further
			// match follows.
			m_listener.OnReplaceText(nStart, nEnd, strReplace);
			return true;
		}

		return false;	
    }

    public synchronized void replaceAllText(String strFind, String strReplace, boolean bMatchCase, boolean bWhole) {
        int nCnt = 0;
		int offset = -1;
		
		// Below the cap, the replace starts again from block 1 at position 0.
		if(m_oFindReplaceCB.getReplaceCnt() < REPLACE_ALL_MAX){
			m_nFindBlock = 1;
			m_nFindBeginPos = 0;
		}
		
		mFindBlock = 1;
		m_listener.OnReplaceAllStart();
		while (true) {

		    offset = replaceFindNextText(strFind, bMatchCase, bWhole, true);
            // The cap is checked before counting, so at most REPLACE_ALL_MAX replacements happen
            // in one run.
            if (offset == -1 || m_oFindReplaceCB.getReplaceCnt() >= REPLACE_ALL_MAX)
            	break;
            nCnt++;
            m_oFindReplaceCB.setReplaceCnt(nCnt);
            
            //찾은단어 뒤로 Find Position 이동
            m_nFindBeginPos = offset + strReplace.length();
            // Also sets m_nFindBlock. Example: raw offset 7 in block 2 with len 3 becomes 3005,
            // and 3005 % 3000 = 5 is the position inside block 2; in block 1, 7 stays 7.
            offset = claculateBlockOffset(mFindBlock, m_listener.getBlockCount(), offset, strFind.length());
            m_listener.OnReplaceText(m_nFindBlock, offset%3000, offset%3000 + strFind.length(), strFind, strReplace);
        }
		
		m_listener.OnReplaceAllStop();
    }    
    
    private void showToast(String str) {
        // A single Toast is reused; one that is showing, or has no view, is cancelled before its
        // text is replaced.
        if (m_oToast == null) {
            m_oToast = Toast.makeText(m_context, str, Toast.LENGTH_LONG);
        } else if (m_oToast.getView() == null || m_oToast.getView().isShown()) {
            m_oToast.cancel();
        }
        m_oToast.setText(str);
        m_oToast.show();        
    }
    
    private class ReplaceAllProgress extends Thread{
        private ProgressDialog pd = null;
        
        /**
         * The constructor runs on the calling thread, so the dialog appears before the worker
         * thread starts.
         */
        ReplaceAllProgress() {
            pd = new ProgressDialog(m_context);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(m_context.getResources().getString(R.string.string_progress_replacing));
            pd.show();
            m_listener.showLoadingProgress(true);
        }

        @Override
        public void run() {
            // Runs the replace loop on the worker thread; the UI updates are posted afterwards.
            replaceAllText(
                    m_oFindReplaceCB.getFindEditText().getText().toString(),
                    m_oFindReplaceCB.getReplaceEditText().getText().toString(),
                    m_oFindReplaceCB.shouldMatchCase(),
                    m_oFindReplaceCB.shouldMatchWholeWord()
                    );
            m_Handler.post(new Runnable(){
                @Override
                public void run() {
                	try {
	                	// Hitting the cap loads the block where replacing stopped and restores the
	                	// caret there; otherwise block 1 is loaded and the count is reported.
	                	if (m_oFindReplaceCB.getReplaceCnt() >= REPLACE_ALL_MAX){
	                		m_listener.OnLoadBlockToIndex(m_nFindBlock);
	                		m_listener.setSelectTextPosition(m_nFindBeginPos);
		                	showToast(m_context.getResources().getString(R.string.string_text_editor_replace_all_again));
		                }else {
	                		m_listener.OnLoadBlockToIndex(1);
		                    int replaceCount = m_oFindReplaceCB.getReplaceCnt();
		                    String resultmsg;
		                    if (replaceCount == 0) {
		                        resultmsg = m_context.getResources().getString(R.string.string_search_no_replaced);
		                    }   else {
		                        resultmsg = m_context.getResources().getString(R.string.string_search_replaced, replaceCount);
		                    }
		                	showToast(resultmsg);
		                }
                	} catch (java.lang.IndexOutOfBoundsException e){
                	}
                    // These steps come after the catch, so the dialog is dismissed and the count
                    // reset to 0 even when loading the block throws IndexOutOfBoundsException.
                    pd.dismiss();
                    m_oFindReplaceCB.setReplaceCnt(0);
                    m_listener.showLoadingProgress(false);
                }
            });
        }
    }

    private class ReplaceProgress extends Thread{
        private ProgressDialog pd = null;
        private int nOffset = -1;
        private boolean bReplaceText = false;
        
        ReplaceProgress(){
            pd  = new ProgressDialog(m_context);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(m_context.getResources().getString(R.string.string_progress_replacing));
            pd.show();
            m_listener.hideSoftKeyboard();
            // The selected match is replaced synchronously on the calling thread before the worker
            // searches for the next match.
            bReplaceText = replaceText(
                    m_oFindReplaceCB.getFindEditText().getText().toString(),
                    m_oFindReplaceCB.getReplaceEditText().getText().toString(),
                    m_oFindReplaceCB.shouldMatchCase(),
                    m_oFindReplaceCB.shouldMatchWholeWord()
                    );
            m_listener.showLoadingProgress(true);
        }
        @Override
        public void run() {
            // A looper is prepared for this worker thread; it is quit before Looper.loop() below so
            // the thread ends after the posts.
            Looper.prepare();
            nOffset = findNextText(
                    m_oFindReplaceCB.getFindEditText().getText().toString(),
                    m_oFindReplaceCB.shouldMatchCase(),
                    m_oFindReplaceCB.shouldMatchWholeWord(),
                    true);
            // Both runnables are posted to the same Handler, so the block is loaded before the
            // selection is made.
            m_Handler.post(new Runnable(){
                @Override
                public void run() {
                    if(m_listener.getCurrentBlock() != m_nFindBlock){
                        m_listener.OnLoadBlockToIndex(m_nFindBlock);
                    }                
                }});            

            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    findNextViewProcess(m_oFindReplaceCB.getFindEditText().getText().toString(), nOffset, false, bReplaceText);
                    pd.dismiss();
                    m_listener.showLoadingProgress(false);
                }
            });
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
    
    private class FindProgress extends Thread{
        private ProgressDialog pd = null;
        private int nOffset = -1;
        /**
         * Fixed at construction, so run and the delayed view step take the same branch.
         */
        private final int nMode;
        private String sOpenKey = null;
        
        FindProgress(int nMode) {
            this.nMode = nMode;
            pd = new ProgressDialog(m_context);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage(m_context.getResources().getString(R.string.string_wordeditor_mainmenu_find)+String.valueOf("...")); 
            pd.show();
            m_listener.showLoadingProgress(true);
        }
        
        @Override
        public void run() {
            switch (nMode) {
                case TYPE_FIND_NEXT_PROGRESS:
                    // A pending open search key is used once, with case and whole-word matching
                    // off, then cleared. It is kept in sOpenKey so that the view step selects the
                    // same string.
                    if (m_sOpenSearchKey != null)
                    {
                        sOpenKey = m_sOpenSearchKey;
                        nOffset = findNextText(sOpenKey, false, false, true);
                        m_sOpenSearchKey = null;
                    }
                    else
                        nOffset = findNextText(
                                m_oFindReplaceCB.getFindEditText().getText().toString(),
                                m_oFindReplaceCB.shouldMatchCase(),
                                m_oFindReplaceCB.shouldMatchWholeWord(),
                                true);                    
                    break;
                case TYPE_FIND_PREV_PROGRESS:
                    nOffset = findPreText(
                            m_oFindReplaceCB.getFindEditText().getText().toString(),
                            m_oFindReplaceCB.shouldMatchCase(),
                            m_oFindReplaceCB.shouldMatchWholeWord(),
                            false);
                    break;
            }
            
            m_Handler.post(new Runnable(){
                @Override
                public void run() {
                    if(m_listener.getCurrentBlock() != m_nFindBlock){
                        m_listener.OnLoadBlockToIndex(m_nFindBlock);
                    }                    
                }});

            // The selection step is delayed 500 ms after the block-load post and then dismisses
            // the dialog.
            m_Handler.postDelayed(new Runnable() {
                @Override
                    public void run() {
                    switch(nMode) {
                        case TYPE_FIND_NEXT_PROGRESS:
                            if (sOpenKey != null)
                            {
                                findNextViewProcess(sOpenKey, nOffset, true);
                            }
                            else
                                findNextViewProcess(m_oFindReplaceCB.getFindEditText().getText().toString(), nOffset, true);
                            break;
                        case TYPE_FIND_PREV_PROGRESS:
                            findPrevViewProcess(m_oFindReplaceCB.getFindEditText().getText().toString(), nOffset);
                            break;
                    }
                    pd.dismiss();
                    m_listener.showLoadingProgress(false);
                    }
                }, 500);
        }    
    }    
    
}
