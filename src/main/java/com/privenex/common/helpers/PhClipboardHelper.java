/*
 * Moves copy and paste data between the engine and two clipboards. The Android system clipboard
 * holds plain text. A BrClipboardManager store holds that text, an object type and optionally HTML
 * or an image path, under a caller tag. OnEditCopyCut writes both. doPaste compares the system
 * text with the stored text to tell an in-app copy from text copied elsewhere, then passes the
 * matching payload and an operation code to the engine's editDocument. supportObjectPaste checks
 * the stored caller tag and object type against the current document type.
 */
package com.privenex.common.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;

import java.io.File;

@SuppressLint("NewApi")
public class PhClipboardHelper extends IClipboardHelper
{
	private static final String CARRIAGE_RETURN_CHARACTER = "\r\n";
	private static final String LINE_FEED_CHARACTER = "\n";
	
	protected Activity mActivity;
	protected static String mStrClipboardPath;
	private ClipboardManager mClipboardManager;
	private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
	/**
	 * Set by OnEditCopyCut. The next doPaste that matches the system text clears it, and that
	 * paste lets the engine use its own copy.
	 */
	private boolean mIsLastCopyed;
	private boolean mIsCopyingAction;
	/**
	 * Document type from the constructor; values 5 and 20 select the branches that differ in
	 * supportObjectPaste and doPaste.
	 */
	private int m_nDoctype	= -1;
	private OnClipboardPasteListener m_oPasteListener;

	public PhClipboardHelper( Activity activity, int a_nDocExtensionType)
	{
		super();
		
		// If the clipboard class is missing, the error is caught and mClipboardManager stays null;
		// hasClipboardData and setText check for that.
		try {
			m_nDoctype = a_nDocExtensionType;
			m_oInstance = this;
			mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		} catch (NoClassDefFoundError e) {
			
		}
		createClipboardDirectoty();
	}
	
	public void ClipBoardfinalize() 
	{
		// After this call, hasClipboardData returns false and setText writes only the internal
		// store.
		mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
		mOnPrimaryClipChangedListener = null;
		mClipboardManager = null;
	}	
	
	@Override
	public boolean hasText()
	{
		String strText = getText();
		return strText != null && strText.length() > 0;
	}
	
	@Override
	public boolean hasClipboardData()
	{
		boolean result = false;
		
		if( null != mClipboardManager )
		{
			try
			{
				if( mClipboardManager.hasPrimaryClip() )
				{
					result = true;
				}
			}
			catch(NoSuchMethodError e)
			{
				// Dropping the manager on a missing method makes every later hasClipboardData call
				// return false without retrying.
				mClipboardManager = null;
				result = false;
			}
		}
		
		return result;
	}
	
	@Override
	public String getText()
	{
		ClipData clip = mClipboardManager.getPrimaryClip();
		String text = "";
		
		if( clip != null )
		{
			// Only the first clip item is read. A clip whose first item has no text gives an empty
			// string, so hasText reports false.
			if( clip.getItemCount() > 0 )
			{
				ClipData.Item item = clip.getItemAt(0);
				if( item != null )
				{
					CharSequence cs = item.getText();
					if( cs != null )
					{
						text = cs.toString();
					}
				}
			}		
		}
		return text;
	}
	
	@Override
	public String getClipboardText()
	{
		return getText();
	}
	
	@Override
	public void setText(String seq, boolean exportClipboard)
	{
		BrClipboardManager BrClipboardManager = new BrClipboardManager();
		// The text is stored under the caller tag po_text, then copied to the system clipboard
		// with an empty label.
		BrClipboardManager.Open("set", "po_text");
		BrClipboardManager.SetData( "text", seq.getBytes());
		BrClipboardManager.Close();
		
		if( mClipboardManager != null )
		{
			ClipData clip = ClipData.newPlainText("", seq);
			mClipboardManager.setPrimaryClip(clip);
		}
	}
	
	@Override
	public boolean supportObjectPaste()  
	{
		boolean result = false;
		
		BrClipboardManager BrClipboardManager = new BrClipboardManager();
		BrClipboardManager.Open("get", "");
		byte[] bObjType = BrClipboardManager.GetData("objtype");
		String caller = BrClipboardManager.GetCaller();
		BrClipboardManager.Close();
				
		// objType stays -1 when no object type was stored, which matches none of the
		// always-allowed values.
		int objType = -1;
		if( bObjType != null ) {
			String strObjType;
			strObjType = new String(bObjType);
			objType = Integer.parseInt( strObjType );
		}
		
		// object types 1, 8, 5 and 3 may always be pasted
		if((!caller.equals("po_sheet") || (m_nDoctype == 5 || m_nDoctype == 20) ||
				objType == 1 ||
				objType == 8 ||
				objType == 5 ||
				objType == 3)
			&& ((!caller.equals("po_word") && !caller.equals("po_slide")) || (m_nDoctype != 5 && m_nDoctype != 20) ||
				objType == 1 ||
				objType == 8 ||
				objType == 5 ||
				objType == 3))
		{
			// Traced: caller po_sheet into doc type 1 with objType 2 fails the first clause.
			// Caller po_word into doc type 5 with objType 2 fails the second. Caller po_sheet into
			// doc type 5 passes both.
			result = true;
		}
		
		return result;
	}
	
	@Override
	public void doPaste(int a_nPasteType)
	{
		boolean bAnotherDoc = false;
		
		BrClipboardManager BrClipboardManager = new BrClipboardManager();
		BrClipboardManager.Open("get", "");
		byte[] bhtml = BrClipboardManager.GetData("html");
		byte[] bimg = BrClipboardManager.GetData("imgpath");
		byte[] btext = BrClipboardManager.GetData("text");
		BrClipboardManager.GetCaller();
		BrClipboardManager.Close();
		
		String strHtml = "";
		if( bhtml != null ) {
			strHtml = new String( bhtml );
		}
		
		String strImg = "";
		if( bimg != null ) {
			strImg = new String( bimg );
		}
		
		String strText = "";
		if( btext != null ) {
			strText = new String( btext );
		}
		
		String strSystem = getText();
		if( m_nDoctype != 5 && m_nDoctype != 20 )
		{
			EV.BWP_OP_INFO opInfo = CoCoreFunctionInterface.getInstance().getBWPInfo();
			if( opInfo != null && (opInfo.nStatusOP & 0x1000000) == 0 )
			{
			}
		}
		
		// marks text taken from the system clipboard
		short nNative = 1;
		
		// Differing system text means the content was copied outside this helper, for example
		// stored "abc" against system "xyz"; equal text means the stored payload is current.
		if( ( strSystem == null ) || ( strSystem.compareTo( strText ) != 0 ) ) {
			bAnotherDoc = true;
		}
		
		if( bAnotherDoc == false )
		{
			// Right after an in-app copy the engine pastes from its own buffer, so no data is
			// passed except the system text for type 6. The flag is then cleared so later pastes
			// use the stored payload.
			if( mIsLastCopyed )
			{
				switch( a_nPasteType )
				{
				case 3:
					CoCoreFunctionInterface.getInstance().editDocument(3, 0, null);
					break;
				case 4:
					CoCoreFunctionInterface.getInstance().editDocument(4, 0, null);
					break;
				case 6:
					CoCoreFunctionInterface.getInstance().editDocument(6, 0, strSystem);
					break;
				default:
					CoCoreFunctionInterface.getInstance().editDocument(2, 0, null);
					break;
				}
				
				mIsLastCopyed = false;
			}
			else			
			{
				// For doc types 5 and 20 the paste type picks the operation, and in the default
				// case a stored image path wins over text. Other types prefer HTML, then text with
				// no image, then the image path.
				if(m_nDoctype == 5 || m_nDoctype == 20){
					switch( a_nPasteType )
					{
					case 3:
						// checkExceptionCharacter blocks empty text and a lone line break,
						// including the CR LF placeholder that OnEditCopyCut stores for copies
						// without text.
						if( checkExceptionCharacter(strText) )
							CoCoreFunctionInterface.getInstance().editDocument(3, 0, strText);
						break;
					case 4:
						CoCoreFunctionInterface.getInstance().editDocument(4, 0, strText);
						break;
					case 6:
						if( checkExceptionCharacter(strText) )
							CoCoreFunctionInterface.getInstance().editDocument(6, 0, strText);
						break;
					default:
						if( strImg.length() > 0 )
						{
							CoCoreFunctionInterface.getInstance().editDocument(2, 2, strImg);
						}
						else 
						{
							if( checkExceptionCharacter(strText) )
								CoCoreFunctionInterface.getInstance().editDocument(2, 0, strText);
						}
						break;
					}
				}else {
					if( strHtml.length() > 0 )
						CoCoreFunctionInterface.getInstance().editDocument(2, 1, strHtml);
					else if( strText.length() > 0 && ( strImg== null || strImg.length() <= 0 ))
						CoCoreFunctionInterface.getInstance().editDocument(2, 0, strText);
					else if( strImg.length() > 0 )
						CoCoreFunctionInterface.getInstance().editDocument(2,2, strImg);
				}
			}		
		}
		else
		{
			// Foreign text is pasted with nNative set. The internal store is then emptied so its
			// stale payload is not reused.
			switch( a_nPasteType )
			{
			case 3:
				if( checkExceptionCharacter(strSystem) )
					CoCoreFunctionInterface.getInstance().editDocument(3, 0, strSystem, nNative);
				break;
			case 4:
				CoCoreFunctionInterface.getInstance().editDocument(4, 0, strSystem, nNative);
				break;
			case 6:
				if( checkExceptionCharacter(strSystem) )
					CoCoreFunctionInterface.getInstance().editDocument(6, 0, strSystem, nNative);
				break;
			default:
				if( checkExceptionCharacter( strSystem ) )
					CoCoreFunctionInterface.getInstance().editDocument(2, 0, strSystem, nNative);
				break;
			}
			
			BrClipboardManager BrClipboardManager2 = new BrClipboardManager();
			BrClipboardManager2.Open("set", "");
			BrClipboardManager2.Empty();
			BrClipboardManager2.Close();
		}
	}
	
	@Override
	public boolean doImagePaste(String a_strImagePath)
	{
		return false;
	}
	
	@Override
	public void OnEditCopyCut( int caller, int nType, int nResult, String text, String data, int nMode, String a_strImagePath, int nObjectType)
	{
		// Empty text with no data is ignored. Empty text with data is stored as a CR LF
		// placeholder so both clipboards still get an entry.
		if( text == null ) {
			text = "";
		}

		if( text.length() == 0 ) {
			if( data == null || data.length() == 0 ) {
				return;
			}
			text = CARRIAGE_RETURN_CHARACTER;
		}
		
		mIsLastCopyed = true;		
		mIsCopyingAction = true;
		
		String call = "";
		// Caller codes 1, 2 and 3 map to the tags that supportObjectPaste tests; any other code
		// stores an empty tag.
		if( caller == 1 ) {
			call = "po_word";
		}
		else if( caller == 2 ) {
			call = "po_sheet";
		}
		else if( caller == 3 ){
			call = "po_slide";
		}
		
		BrClipboardManager BrClipboardManager = new BrClipboardManager();
		
		BrClipboardManager.Open("set", call);
		BrClipboardManager.SetData( "text", text.getBytes());
		BrClipboardManager.SetData( "objtype", Integer.toString(nObjectType).getBytes() );
		if( data != null && data.length() > 0 )
		{			
			if( nType == ClipboarDataType.HTML )
			{
				// For HTML copies from callers other than 2 that carry an image path, the path is
				// stored instead of the HTML. TEXT and other types store no extra payload.
				if( caller != 2 && a_strImagePath != null && a_strImagePath.length() > 0) {
					BrClipboardManager.SetData( "imgpath", a_strImagePath.getBytes() );
				} else {		
					BrClipboardManager.SetData( "html", data.getBytes() );
				}
			}
			else if( nType == ClipboarDataType.IMGPATH )
			{
				BrClipboardManager.SetData("imgpath", data.getBytes());
			}
		}
		BrClipboardManager.Close();
		
		ClipData clip = ClipData.newPlainText("", text);
		// The system clipboard receives the same text so doPaste can later recognise it as this
		// helper's copy.
		mClipboardManager.setPrimaryClip(clip);
	}
	
	@SuppressLint("NewApi")
	protected void createClipboardDirectoty()
	{
		// An existing plain file at this path is deleted and replaced by a directory. Permissions
		// are changed whenever a directory exists or was just created, and exceptions from that
		// change are ignored.
		File oClip = new File("/sdcard/.clipboard");
		if(oClip.exists())
		{
			if(oClip.isDirectory() == false)
			{
				if(oClip.delete() ) 
				{
					if(oClip.mkdir()) 
					{
						try {
							FmFileUtil.changePermissons(oClip, 0777, false);
						}catch(Exception e){}
					}
				}
			}
			else
			{
				try {
					FmFileUtil.changePermissons(oClip, 0777, false);
				}
				catch(Exception e){}
			}
		}
		else
		{
			if(oClip.mkdir()) 
			{
				try {
					FmFileUtil.changePermissons(oClip, 0777, false);
				}
				catch(Exception e){}
			}
		}
	}
	
	/**
	 * Payload kinds for OnEditCopyCut's nType; only HTML and IMGPATH change what is stored.
	 */
	public interface ClipboarDataType
	{
		public final static int TEXT		= 0;
		public final static int HTML		= 1;
		public final static int IMGPATH		= 2;
		public final static int CLIPBOARD	= 3;
		public final static int FAVORITE_DATA	= 4;
	}
	
	@Override
	public void setClipboardPasteListenr(OnClipboardPasteListener a_oPasteListener)
	{
		m_oPasteListener = a_oPasteListener;
	}
	
	private boolean checkExceptionCharacter(String str)
	{
		// Returns false for an empty string, a lone LF or a lone CR LF. Any other text, such as a
		// letter followed by LF, returns true, since only exact matches are rejected.
		if(	str.length() < 1	||
			str.equals(LINE_FEED_CHARACTER)		||
			str.equals(CARRIAGE_RETURN_CHARACTER))
			return false;
		
		return true;
	}
}
