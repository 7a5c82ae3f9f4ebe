package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDownload;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkModifyAuthority;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeClear;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeReadMark;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeUnreadCount;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReadLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInviteDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRefusePush;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;

import java.io.IOException;
import org.json.JSONException;

/**
 * A Handler subclass that holds the Jackson-based result routing. Callers supply the parsed
 * request context and the raw JSON body. Listeners are resolved per request through
 * getHttpListener.
 */
public class PoResultHandler extends Handler {
	
	/**
	 * Turns a cowork JSON reply into its typed result object and hands it to the listener
	 * registered for the request. The branch is chosen by requestData.subCategoryCode. Codes with
	 * no branch here (for example 8, or 20 to 30) are dropped silently: nothing is parsed and no
	 * listener is called. Every branch follows the same order: fill in the request metadata,
	 * parse, look up the listener, then deliver.
	 */
	protected void handleCoworkJacksonResult(PoHttpRequestData requestData, String result_json, Object ... aArgs) throws JSONException, IOException{
		// cowork
		if(requestData.subCategoryCode == 1){
			
			PoResultCoworkCreate oResultData = new PoResultCoworkCreate();
			// The request is attached to the result so the callback can tell which call this reply
			// answers. The category and subcategory strings are labels set on the result object;
			// the request itself is not read to get them.
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "create";
			// Parsing runs before the listener lookup. A JSONException or IOException from the
			// reply leaves this method before any callback, so the listener never sees a partly
			// parsed result.
			oResultData.parseJsonByJackson(result_json);
			
			// The cast below assumes the listener registered for a cowork request implements
			// OnHttpCoworkResultListener. Any other listener type throws ClassCastException here
			// rather than being skipped. A null listener means the parsed result is simply
			// discarded.
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkCreate(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 2){
			PoResultCoworkDelete oResultData = new PoResultCoworkDelete();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "delete";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkDelete(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 3){
			
			
			// A list result also records which page was asked for, so callers can place it when
			// results arrive page by page.
			PoResultCoworkList oResultData = new PoResultCoworkList();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "list";
			oResultData.parseJsonByJackson(result_json);
			// The page number is copied from the request after parsing, so nothing the parser
			// writes can replace it. optInt gives 0 when the request has no "page" key. If
			// JsonParam itself is null, this throws a NullPointerException after parsing has
			// already succeeded.
			oResultData.page = requestData.JsonParam.optInt("page");
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkList(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 4){
			
			PoResultCoworkGet oResultData = new PoResultCoworkGet();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "get";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkGet(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 5){
			PoResultCoworkAddAttendee oResultData = new PoResultCoworkAddAttendee();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "add/attendee";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkAddAttendee(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 6){
			PoResultCoworkDeleteAttendee oResultData = new PoResultCoworkDeleteAttendee();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "delete/attendee";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkDeleteAttendee(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 7){
			PoResultCoworkDownload oResultData = new PoResultCoworkDownload();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "download/file";
			oResultData.parseJsonByJackson(result_json);
			
			// A download result needs a String as the first extra argument. With no extra
			// arguments the call throws ArrayIndexOutOfBoundsException, and with a non-String it
			// throws ClassCastException. Either happens only when a listener is present, because
			// the argument is read inside the null check.
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				// the first extra argument is the downloaded file's path
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkDownloadComplete((String) aArgs[0], oResultData);
			}
		}
		else if(requestData.subCategoryCode == 9){
			PoResultCoworkCopyFile oResultData = new PoResultCoworkCopyFile();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "copy/file";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkCopyFile(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 10){
			PoResultCoworkRecentAttendee oResultData = new PoResultCoworkRecentAttendee();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "recent/attendance";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRecentAttendee(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 11){
			PoResultCoworkModifyAuthority oResultData = new PoResultCoworkModifyAuthority();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "modify/authority";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkModifyAuthority(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 12){
			PoResultCoworkHide oResultData = new PoResultCoworkHide();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "hide";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkHide(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 13){
			PoResultCoworkNoticeList oResultData = new PoResultCoworkNoticeList();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/list";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeList(oResultData);
			}
			
		}
		else if(requestData.subCategoryCode == 14){
			PoResultCoworkNoticeClear oResultData = new PoResultCoworkNoticeClear();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/clear";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeClear(oResultData);
			}			
		}
		else if(requestData.subCategoryCode == 15){
			PoResultCoworkNoticeReadMark oResultData = new PoResultCoworkNoticeReadMark();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/readmark";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeReadMark(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 16){
			PoResultCoworkNoticeUnreadCount oResultData = new PoResultCoworkNoticeUnreadCount();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/unreadcount";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeUnreadCount(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 17){
			PoResultCoworkRefusePush oResultData = new PoResultCoworkRefusePush();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			// This result carries the "notice/unreadcount" subcategory label while being delivered
			// through OnHttpCoworkRefusePush. Code that tells results apart by their labels would
			// see it as the same kind as code 16.
			oResultData.requestSubCategory	= "notice/unreadcount";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRefusePush(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 18){
			PoResultCoworkWebLink oResultData = new PoResultCoworkWebLink();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "weblink";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkWebLink(oResultData);
			}
		}		
		else if(requestData.subCategoryCode == 19){
			PoResultCoworkReShare oResultData = new PoResultCoworkReShare();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "reshare";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkReShare(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 31){
			PoResultCoworkRecentInvite oResultData = new PoResultCoworkRecentInvite();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "recentinvite";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRecentInvite(oResultData);
			}
		}	
		else if(requestData.subCategoryCode == 32){
			PoResultCoworkRecentInviteDelete oResultData = new PoResultCoworkRecentInviteDelete();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "recentinvitedelete";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRecentInviteDelete(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 33){
			PoResultCoworkReadLink oResultData = new PoResultCoworkReadLink();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "readlink";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkReadLink(oResultData);
			}
		}
	}
	
	/**
	 * Handles Drive search replies. Only subCategoryCode 2 (keyword search) is acted on; any other
	 * code returns without parsing or calling a listener. Unlike the cowork path, only IOException
	 * is declared, so this parser is not expected to throw JSONException.
	 */
	protected void handleDriveSearchJacksonResult(PoHttpRequestData requestData, String result_json) throws IOException{
		// Drive
		if(requestData.subCategoryCode == 2){
			PoDriveResultSearchListData oDriveResultData = new PoDriveResultSearchListData();
			oDriveResultData.requestData			= requestData;
			oDriveResultData.requestCategory		= "drive/";
			oDriveResultData.requestSubCategory		= "keyword";
			// Parsing happens before the listener lookup, so an IOException leaves this method
			// without a callback.
			oDriveResultData.parseJsonByJackson(result_json);
			
			// The listener must implement OnHttpDriveSearchResultListener, otherwise the cast
			// throws ClassCastException. A null listener means the result is discarded.
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpDriveSearchResultListener)listner).OnDriveServerSearchResult(oDriveResultData);
			}
		}
	}

}
