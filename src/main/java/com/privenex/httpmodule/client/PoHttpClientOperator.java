/*
 * Runs the module's HTTP calls off the caller's thread and reports every outcome to one result
 * Handler as a message with what 256 and a Bundle keyed by "requestData", "httpstatuscode" and,
 * depending on the call, "responsejson", "downloadPath", "md5", "filesize" or "exceptionData".
 * Each request method builds its client and request through PoHttpObjectProvider and gets or
 * stores cookies and response headers through PoHttpHeaderManager. Most methods start a new Thread
 * that holds a lock chosen per kind of work, so calls of the same kind run one after another;
 * partial uploads instead go to a fixed thread pool with no lock. Cancellation works through
 * shared fields (the current multipart entity, the current download stream and a partial-upload
 * flag), which progress callbacks and finally blocks read. Failures of any kind go through
 * handleHttpException, which turns exception text into result codes.
 */
package com.privenex.httpmodule.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpLogger;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.requestdata.datamining.PoRequestDMUploadData;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PoHttpClientOperator {
	/**
	 * Built once per operator and exposed through getHttpObjProvider, so callers and every request
	 * method share the same provider.
	 */
	private final PoHttpObjectProvider m_oHttpObjectProvider = new PoHttpObjectProvider();
	private final PoHttpHeaderManager m_oHttpHeaderManager;
	private final Handler m_oResultHandler;
	/**
	 * Scratch stream for turning response bodies into strings; several request threads assign it
	 * and set it to null in their finally blocks, and no method reads it for cancellation.
	 */
	private PoHttpStream m_PoHttpStream;
	/**
	 * The stream that setCancel targets; each download method stores its stream here before
	 * executing and clears it in finally, so setCancel reaches only the download that stored its
	 * stream most recently.
	 */
	private PoHttpStream m_PoHttpDownloadStream;
	/**
	 * Not final because setUploadCancel and setPartialUploadThreadPoolCount shut this pool down
	 * and replace it with a new one.
	 */
	private ExecutorService mPartialUploadService;
	/**
	 * One flag shared by all partial-upload tasks; setUploadCancel sets it, progress callbacks
	 * read it to abort, and finally blocks report 768 when it is set.
	 */
	private boolean mIsPartialUploadCanceled;

	/**
	 * A single boolean rather than a count: each of the three upload starters sets it before its
	 * work runs, and each of their finally blocks sets it back to false.
	 */
	private boolean m_isUploadProgress;

	/**
	 * Serializes excuteHttpRequestProgressUpload and excuteExternalHttpRequestUpload, which share
	 * m_oMultipartContent and mUploadHttpPost.
	 */
	private final Object mSyncObject = new Object();
	/**
	 * Serializes excuteHttpRequestForDownload and excuteHttpRequestForDownloadPOST.
	 */
	private final Object mDownloadSyncObject = new Object();
	/**
	 * Held by both the data-mining upload and the doc-error upload, so those two never run at the
	 * same time.
	 */
	private final Object mDMSyncObject = new Object();
	/**
	 * Used only by the external download, so it can overlap a regular download on
	 * mDownloadSyncObject.
	 */
	private final Object mDownloadExternalObject = new Object();

	/**
	 * The entity of whichever upload currently holds mSyncObject; setUploadCancel sets its cancel
	 * flag, and its progress callback then aborts mUploadHttpPost.
	 */
	private CustomMultiPartEntity m_oMultipartContent;
	/**
	 * Entity for the data-mining upload; nothing outside that method sets its cancel flag.
	 */
	private CustomMultiPartEntity m_oDMMultipartContent;

	/**
	 * Shared with the progress callback so a cancelled entity can abort the running request.
	 */
	private HttpPost mUploadHttpPost;
	private HttpPost mDocErrorUploadHttpPost;
	private HttpPost mDMUploadHttpPost;
	/**
	 * Doc-error entity; setUploadCancel sets its cancel flag the same way it does for
	 * m_oMultipartContent.
	 */
	private CustomMultiPartEntity mDocErrorMultipartContent;
	/**
	 * Reads the pool size from PoHTTPDefine at construction, so a later change to that static
	 * value affects this pool only when it is recreated.
	 */
	public PoHttpClientOperator(final Context a_Context, final Handler a_ResultHandler) {
		mPartialUploadService = Executors.newFixedThreadPool(PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE);
		m_oHttpHeaderManager  = new PoHttpHeaderManager(a_Context);
		m_oResultHandler      = a_ResultHandler;
	}
	
	public PoHttpObjectProvider getHttpObjProvider() {
		return m_oHttpObjectProvider;
	}
	
	public PoHttpHeaderManager getHttpHeaderManager() {
		return m_oHttpHeaderManager;
	}
	
	/**
	 * Sends a login or registration style POST. Listed sub-category codes get a URL-encoded form
	 * built from JsonParam, cookie data is added according to the code, and the response body goes
	 * to the result Handler as a string.
	 */
	public void excuteHttpRequestOAuth(final PoHttpRequestData requestData) {
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				// Locks on the class object, so this call and excuteHttpRequestRegistPortrait are
				// serialized across every operator instance, not only this one.
				synchronized(PoHttpClientOperator.class) {
					DefaultHttpClient oHttpClient = null;
					HttpPost oHttpPost = null;
					try {
						// Chooses SSL purely by the "https" prefix, so a URL written with an
						// upper-case scheme is treated as plain HTTP.
						boolean isSSL = requestData.Url.startsWith("https");
						oHttpClient = m_oHttpObjectProvider.getHttpClient(false, isSSL);
						// Adds the provider's gzip response interceptor; only this method and
						// excuteHttpRequestForDownloadPOST add it.
						oHttpClient.addResponseInterceptor(m_oHttpObjectProvider.getHttpInterceptorforGzipEncodig());
						oHttpPost = m_oHttpObjectProvider.getHttpPostOAuth(requestData.Url);
						// Only these sub-category codes get a form body; any other code, such as
						// 1, is posted with no entity set here.
						if(requestData.subCategoryCode == 6 || requestData.subCategoryCode == 16 || requestData.subCategoryCode == 206|| requestData.subCategoryCode == 7 || requestData.subCategoryCode == 17 || requestData.subCategoryCode == 27|| requestData.subCategoryCode == 207 
								|| requestData.subCategoryCode == 306 || requestData.subCategoryCode == 30 || requestData.subCategoryCode == 307 || requestData.subCategoryCode == 406 || requestData.subCategoryCode == 31 || requestData.subCategoryCode == 407
								|| requestData.subCategoryCode == 9 || requestData.subCategoryCode == 8 || requestData.subCategoryCode == 26){
							// Codes 9 and 8 carry login cookies and every other listed code
							// carries registration cookies, for example 16 or 206.
							if(requestData.subCategoryCode == 9 || requestData.subCategoryCode == 8)
								m_oHttpHeaderManager.setRequestLoginCookieData(oHttpPost);
								else
									m_oHttpHeaderManager.setRequestRegistCookieData(oHttpPost);
								// The form always starts with autologin=true; each other field is
								// copied only when JsonParam has that key, so missing keys are
								// left out rather than sent empty.
								List<NameValuePair> nameValuepost = new ArrayList<NameValuePair>();
								nameValuepost.add(new BasicNameValuePair("autologin","true"));
								if(requestData.JsonParam.has("access_token"))
									nameValuepost.add(new BasicNameValuePair("access_token", requestData.JsonParam.getString("access_token")));								
								if(requestData.JsonParam.has("code"))
									nameValuepost.add(new BasicNameValuePair("code", requestData.JsonParam.getString("code")));								
								if(requestData.JsonParam.has("password"))
									nameValuepost.add(new BasicNameValuePair("password", requestData.JsonParam.getString("password")));									
								if(requestData.JsonParam.has("phoneNumber"))
									nameValuepost.add(new BasicNameValuePair("phoneNumber", requestData.JsonParam.getString("phoneNumber")));								
								if(requestData.JsonParam.has("pushId"))
									nameValuepost.add(new BasicNameValuePair("pushId", requestData.JsonParam.getString("pushId")));								
								if(requestData.JsonParam.has("deviceName"))
									nameValuepost.add(new BasicNameValuePair("deviceName", requestData.JsonParam.getString("deviceName")));								
								if(requestData.JsonParam.has("adv"))
									nameValuepost.add(new BasicNameValuePair("adv", requestData.JsonParam.getString("adv")));								
								if(requestData.JsonParam.has("manufacturerId"))
									nameValuepost.add(new BasicNameValuePair("manufacturerId", requestData.JsonParam.getString("manufacturerId")));								
								if(requestData.JsonParam.has("marketName"))
									nameValuepost.add(new BasicNameValuePair("marketName", requestData.JsonParam.getString("marketName")));								
								if(requestData.JsonParam.has("openId"))
									nameValuepost.add(new BasicNameValuePair("openId", requestData.JsonParam.getString("openId")));								
								if(requestData.JsonParam.has("orangeNameId"))
									nameValuepost.add(new BasicNameValuePair("orangeNameId", requestData.JsonParam.getString("orangeNameId")));								

								// UrlEncodedFormEntity is built without a charset argument, so the
								// library's default form charset applies to these values.
								oHttpPost.setEntity(new UrlEncodedFormEntity(nameValuepost));
							}

							// Runs after the cookie choice above, so codes 6, 27, 30 and 31 end up
							// with login cookies added after the registration cookies (6 is not 8
							// or 9). Code 1 is not in the form list and gets only login cookies,
							// with no body.
							if(requestData.subCategoryCode == 6 ||	requestData.subCategoryCode == 27 ||requestData.subCategoryCode == 30 ||requestData.subCategoryCode == 31||requestData.subCategoryCode == 1){
								m_oHttpHeaderManager.setRequestLoginCookieData(oHttpPost);
							}

							// While service-status management is on, any URL without "status/1/"
							// is answered locally with the last stored service status as a 200
							// response, and no network call is made. The unused post is still
							// aborted in finally.
							if (requestData.Url.contains("status/1/") == false && (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())) {
								JSONObject lastJSON = PoLinkHttpInterface.getInstance().IHttpGetLastServiceStatus().toJSONObject();

								Bundle oBundle = new Bundle();
								oBundle.putParcelable("requestData", requestData);
								oBundle.putString("responsejson", lastJSON.toString());
								oBundle.putInt("httpstatuscode", 200);

								Message dummyMsg = m_oResultHandler.obtainMessage();
								dummyMsg.what = 256;
								dummyMsg.setData(oBundle);

								m_oResultHandler.sendMessage(dummyMsg);
								return;
							}
							
							// Logs the request just before it is sent, so the log matches what
							// went out on the wire.
							PoHttpLogger.getInstance().logRequestPost(requestData, oHttpPost);
							HttpResponse oResponse_login = oHttpClient.execute( oHttpPost );

							Message msg = m_oResultHandler.obtainMessage();
							msg.what = 256;
							
							// Only 200 counts as success. A 200 with a null entity sends no
							// message, so the Handler gets nothing for that request.
							int statusCode = oResponse_login.getStatusLine().getStatusCode();
							if ( statusCode == HttpStatus.SC_OK ) {
								// Passes client and response to the header manager before the body
								// is read, so any cookie or header state it keeps is updated on
								// every successful response.
								m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oResponse_login);
								HttpEntity oHttpResEntity = oResponse_login.getEntity();
								if(oHttpResEntity!=null){
									InputStream oInputStream = oHttpResEntity.getContent();
									m_PoHttpStream = new PoHttpStream();
									String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);
									
									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									
									msg.setData(oBundle);									
									m_oResultHandler.sendMessage(msg);
								}
							} else {
								handleHttpException(requestData, statusCode, null, null);
							}
					} catch (Exception e) {						
						// Any failure is reported with -1, including a JSONException from
						// getString; handleHttpException may replace the -1 with a more specific
						// code taken from the exception text.
						handleHttpException(requestData, -1, null, e);
					} finally {
						m_PoHttpStream = null;
						// Aborting a request that has not already been aborted releases its
						// connection whether the call succeeded, failed or was answered locally.
						if(oHttpPost != null && !oHttpPost.isAborted()) {
							oHttpPost.abort();
						}
						
					}
				}
			}
			}, "PoLinkHttpThread" );

	thread.start();	
}

	/**
	 * Datamining log upload
	 * @param Url
	 */
	public void excuteHttpRequestDMLogUpload(final String Url, final PoRequestDMUploadData a_DMUploadData) {
		// Uploads a data-mining file as a multipart POST. Nothing outside this method can cancel
		// it, and success is reported with a placeholder request whose category codes are 0.
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized (mDMSyncObject) {
					HttpClient oHttpClient = null;
					try {
						// The first argument is true for every upload and download here and false
						// only for the OAuth call.
						oHttpClient = m_oHttpObjectProvider.getHttpClient(true, Url.startsWith("https") ? true : false);
						mDMUploadHttpPost = m_oHttpObjectProvider.getHttpPostDatamining(Url);

						// The progress listener is empty, so this upload sends no progress
						// messages and never checks a cancel flag.
						m_oDMMultipartContent  = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, "----WebKitFormBoundary4hsgLDpz2eIBuWzf", Charset.forName( "UTF-8" ), new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred( long num ) {
							}
						});

						// "key" and "file" are added only when present, while "acl" is always
						// sent.
						if(a_DMUploadData.keyVaule != null)
							m_oDMMultipartContent.addPart("key", new StringBody(a_DMUploadData.keyVaule));

						if(a_DMUploadData.filePath != null)
							m_oDMMultipartContent.addPart("file", new FileBody(new File(a_DMUploadData.filePath)));

						m_oDMMultipartContent.addPart("acl", new StringBody("authenticated-read"));

						mDMUploadHttpPost.setEntity(m_oDMMultipartContent);

						HttpResponse oHttpResponse = oHttpClient.execute( mDMUploadHttpPost );

						int httpstatuscode = oHttpResponse.getStatusLine().getStatusCode();
						// A 204 counts as success too, but the Bundle still reports 200, so
						// callers cannot tell the two apart.
						if ( httpstatuscode == HttpStatus.SC_OK || httpstatuscode == HttpStatus.SC_NO_CONTENT  /** NO CONTENT */) {

							Message msg = m_oResultHandler.obtainMessage();
							msg.what 					= 256;

							Bundle oBundle 				= new Bundle();
							// The caller's URL is wrapped in a new request object with both
							// category codes 0; "downloadPath" carries the uploaded file path so
							// the caller can match the result to its file.
							oBundle.putParcelable("requestData", new PoHttpRequestData(Url, null, 0 , 0));
							oBundle.putInt("httpstatuscode", 200);
							oBundle.putString("downloadPath", a_DMUploadData.filePath);

							msg.setData(oBundle);
							m_oResultHandler.sendMessage(msg);

						} else {
							// The URL overload rebuilds request data with codes 0 and 0 and adds
							// the file path under "downloadPath" on failure as well.
							handleHttpException(Url, 0, 0, httpstatuscode, a_DMUploadData, null);
						}
					} catch (Exception e) {
						handleHttpException(Url, 0, 0, -1, a_DMUploadData, e);
					} finally {
						// Clears the entity and aborts the post, then closes only expired pooled
						// connections; live ones stay for reuse.
						m_oDMMultipartContent = null;
						if(mDMUploadHttpPost != null && !mDMUploadHttpPost.isAborted()) {
							mDMUploadHttpPost.abort();
						}
						mDMUploadHttpPost = null;
						if(oHttpClient != null) {
							oHttpClient.getConnectionManager().closeExpiredConnections();
						}
					}
				}
			}
		}, "PoLinkHttpThread DM Upload" );

		thread.start();	
	}
	
	/**
	 * Uploads a whole file with its metadata and an MD5, sending progress to a_ProgressHandler and
	 * honouring setUploadCancel through the shared entity and post.
	 */
	public void excuteHttpRequestProgressUpload(final PoHttpRequestData requestData, final PoRequestDriveUploadData a_DriveUploadData, final Handler a_ProgressHandler) {
		// Set on the calling thread, so isUploadProgress is already true when this method returns,
		// even while the worker is still waiting for mSyncObject.
		m_isUploadProgress = true;
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized (mSyncObject) {
					HttpClient oHttpClient = null;
					try {
						boolean isSSL = requestData.Url.startsWith("https");
						oHttpClient = m_oHttpObjectProvider.getHttpClient(true, isSSL);
						mUploadHttpPost = m_oHttpObjectProvider.getHttpPost(requestData.Url, true);

						// Without both session cookies the upload is rejected with 1282 and
						// nothing is sent.
						if (getIsLogin()) {
							m_oHttpHeaderManager.setRequestLoginCookieData(mUploadHttpPost);

							// The listener aborts the shared post once the entity is flagged
							// cancelled; execute then fails and finally reports 768. Progress goes
							// out only for values ending in 0 or 5, so 35 is sent and 37 is
							// skipped.
							m_oMultipartContent  = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, "----PolarisCloudBoundarykAjKJVBABj2xhbKQ", Charset.forName( "UTF-8" ), new CustomMultiPartEntity.ProgressListener() {
								@Override
								public void transferred( long num ) {
									if(m_oMultipartContent.isCanceled()) {
										mUploadHttpPost.abort();
									}
									
									if( num % 10 == 0 || num % 10 == 5){
										if(a_ProgressHandler != null){
											Message oMessage = Message.obtain();
											oMessage.what = 120;
											oMessage.arg1 =(int)num;
											a_ProgressHandler.sendMessage(oMessage);
										}
									}
								}
								});

							// The hash is computed before any part is added. When it is null, no
							// "md5" part is sent and the Bundle's "md5" is null; otherwise the hex
							// form goes back to the caller and the Base64 form goes to the server.
							byte[] oHashByte = PoEncoder.fileToMD5Byte(a_DriveUploadData.filePath);
							String oHashString = null;
							String strMd5EncodeBase64 = null;
							if (oHashByte != null) {
								oHashString = PoEncoder.convertHashToString(oHashByte);
								strMd5EncodeBase64 = PoEncoder.getBase64encode(oHashByte);
							}

							// Null strings and zero numbers are left out of the form, so a
							// revision, lastModified or lastRevision of 0 cannot be sent.
							if(a_DriveUploadData.eventId != null)
								m_oMultipartContent.addPart("eventId", new StringBody(a_DriveUploadData.eventId));
							if(a_DriveUploadData.fileId != null)
								m_oMultipartContent.addPart("fileId", new StringBody(a_DriveUploadData.fileId));
							if(a_DriveUploadData.revision != 0)
								m_oMultipartContent.addPart("revision", new StringBody(Integer.toString(a_DriveUploadData.revision)));
							if(a_DriveUploadData.lastModified != 0)
								m_oMultipartContent.addPart("lastModified", new StringBody(Integer.toString(a_DriveUploadData.lastModified)));
							if(a_DriveUploadData.date != null)
								m_oMultipartContent.addPart("date", new StringBody(a_DriveUploadData.date));
							if(a_DriveUploadData.lastRevision != 0)
								m_oMultipartContent.addPart("lastRevision", new StringBody(Integer.toString(a_DriveUploadData.lastRevision)));

							if(a_DriveUploadData.filePath != null)
								m_oMultipartContent.addPart("multipartFile", new FileBody(new File(a_DriveUploadData.filePath)));

							// Booleans are sent only when true, as the literal text "true"; false
							// means the part is left out.
							if(a_DriveUploadData.needUpdatePush == true)
								m_oMultipartContent.addPart("needUpdatePush", new StringBody(Boolean.toString(true)));

							if(strMd5EncodeBase64 != null)
								m_oMultipartContent.addPart("md5", new StringBody(strMd5EncodeBase64));

							if(!TextUtils.isEmpty(a_DriveUploadData.inflowRoute)){
								m_oMultipartContent.addPart("inflowRoute", new StringBody(a_DriveUploadData.inflowRoute));
							}

							if(a_DriveUploadData.modifyingOriginContent == true)
								m_oMultipartContent.addPart("modifyingOriginContent", new StringBody(Boolean.toString(true)));

							mUploadHttpPost.setEntity(m_oMultipartContent);

							// The timing brackets execute alone, which covers sending the body and
							// receiving the response head but not reading the response body.
							long startUploadTime = System.currentTimeMillis();
							HttpResponse oHttpResponse = oHttpClient.execute( mUploadHttpPost );
							long endUploadTime = System.currentTimeMillis();
							long uploadTime = endUploadTime-startUploadTime;

							Message msg = m_oResultHandler.obtainMessage();
							msg.what = 256;
							int statusCode = oHttpResponse.getStatusLine().getStatusCode();
							if ( statusCode == HttpStatus.SC_OK ) {
								// Clearing the cancel flag after a 200 keeps finally from also
								// reporting 768 for an upload that completed.
								m_oMultipartContent.setCancel(false);
								m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oHttpResponse);
								HttpEntity oHttpResEntity = oHttpResponse.getEntity();
								if(oHttpResEntity!=null){
									InputStream oInputStream = oHttpResEntity.getContent();
									m_PoHttpStream = new PoHttpStream();
									String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putInt("endUserResponseTime", (int)uploadTime);
									// "filesize" is read from the file on disk when the result is
									// reported, not counted from the bytes sent.
									File oUploadFile = new File(a_DriveUploadData.filePath);
									oBundle.putLong("filesize", oUploadFile.length());
									oBundle.putString("md5", oHashString);
									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);

								}
							} else {
								handleHttpException(requestData, statusCode, null, null);
							}
						} else {
							// 1282: not logged in
							handleHttpException(requestData, 1282, null, null);
						}
					} catch(IllegalStateException e) {
						// ignored; a cancel is reported in finally
					} catch (Exception e) {
						// Reported with -1 unless handleHttpException finds a known exception name
						// in the text.
						handleHttpException(requestData, -1, null, e);
					} finally {
						// The cancel check has to come before m_oMultipartContent is cleared
						// below, otherwise the flag would be lost and no 768 would be sent.
						if(m_oMultipartContent != null && m_oMultipartContent.isCanceled()) {
							handleHttpException(requestData, 768, null, null);
						}
						m_PoHttpStream = null;
						m_oMultipartContent = null;
						// Cleared unconditionally, even if another upload began under a different
						// lock.
						m_isUploadProgress = false;
						
						if(mUploadHttpPost != null && !mUploadHttpPost.isAborted()) {
							mUploadHttpPost.abort();
						}
						// Cleared after the abort so a late progress callback never finds a stale
						// post from this upload.
						mUploadHttpPost = null;

						// Drops only connections the pool already considers expired.
						if(oHttpClient != null) {
							oHttpClient.getConnectionManager().closeExpiredConnections();
						}
					}
				}
			}
		}, "PoLinkHttpThread Upload" );

		thread.start();
	}

	/**
	 * Uploads a file described by PoCommonMultiPartUploadData. It follows the same login check,
	 * cancel handling and result keys as the progress upload, but sends no progress messages and
	 * uses a different set of form fields.
	 */
	public void excuteExternalHttpRequestUpload(final PoHttpRequestData requestData, final PoCommonMultiPartUploadData uploadData) {
		m_isUploadProgress = true;
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized (mSyncObject) {
					HttpClient oHttpClient = null;
					try {
						boolean isSSL = requestData.Url.startsWith("https");
						oHttpClient = m_oHttpObjectProvider.getHttpClient(true, isSSL);
						mUploadHttpPost = m_oHttpObjectProvider.getHttpPost(requestData.Url, true);

						if (getIsLogin()) {
							m_oHttpHeaderManager.setRequestLoginCookieData(mUploadHttpPost);
							m_oMultipartContent  = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, "----PolarisCloudBoundarykAjKJVBABj2xhbKQ", Charset.forName( "UTF-8" ), new CustomMultiPartEntity.ProgressListener() {
								@Override
								public void transferred( long num ) {
									// Checks the cancel flag on every callback; nothing is sent to
									// a progress handler.
									if(m_oMultipartContent.isCanceled()) {
										mUploadHttpPost.abort();
									}
								}
							});

							String filePath = uploadData.getFilePath();

							// The file part and its Base64 MD5 are added together and only when a
							// path is given; this upload never reports a hex MD5.
							if(filePath != null) {
								m_oMultipartContent.addPart("multipartFile", new FileBody(new File(filePath)));
								byte[] oHashByte 			= PoEncoder.fileToMD5Byte(filePath);
								String strMd5EncodeBase64 	= PoEncoder.getBase64encode(oHashByte);
								m_oMultipartContent.addPart("md5", new StringBody(strMd5EncodeBase64));
							}

							// lastModified of 0 is left out, as in the progress upload.
							if(uploadData.getLastModified() != 0) {
								m_oMultipartContent.addPart("lastModified", new StringBody(Integer.toString(uploadData.getLastModified())));
							}

							if(uploadData.getFileName() != null) {
								m_oMultipartContent.addPart("fileName", new StringBody(uploadData.getFileName()));
							}

							if(uploadData.getPath() != null) {
								m_oMultipartContent.addPart("path", new StringBody(uploadData.getPath()));
							}

							mUploadHttpPost.setEntity(m_oMultipartContent);

							HttpResponse oHttpResponse = oHttpClient.execute( mUploadHttpPost );

							Message msg = m_oResultHandler.obtainMessage();
							msg.what = 256;
							int statusCode = oHttpResponse.getStatusLine().getStatusCode();
							if ( statusCode == HttpStatus.SC_OK ) {
								// Resets the cancel flag after a 200 so the 768 check in finally
								// stays silent.
								m_oMultipartContent.setCancel(false);
								m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oHttpResponse);
								HttpEntity oHttpResEntity = oHttpResponse.getEntity();
								if(oHttpResEntity!=null){
									InputStream oInputStream = oHttpResEntity.getContent();
									m_PoHttpStream = new PoHttpStream();
									String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									
									// "filesize" is present only for uploads that carried a file.
									if(filePath != null) {
										File oUploadFile = new File(filePath);
										oBundle.putLong("filesize", oUploadFile.length());
									}

									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}
							} else {
								handleHttpException(requestData, statusCode, null, null);
							}
						} else {
							handleHttpException(requestData, 1282, null, null);
						}
					} catch (IllegalStateException e) {
						// ignored; a cancel is reported in finally
					} catch (Exception e) {
						handleHttpException(requestData, -1, null, e);
					} finally {
						// The cancel check has to run before the entity reference is cleared.
						if(m_oMultipartContent != null && m_oMultipartContent.isCanceled()) {
							handleHttpException(requestData, 768, null, null);
						}
						m_PoHttpStream 		= null;
						m_oMultipartContent = null;
						m_isUploadProgress  = false;
						if(mUploadHttpPost != null && !mUploadHttpPost.isAborted()) {
							mUploadHttpPost.abort();
						}
						mUploadHttpPost = null;

						if(oHttpClient != null) {
							oHttpClient.getConnectionManager().closeExpiredConnections();
						}
					}
				}
			}
		}, "PoLinkHttpThread Upload" );

		thread.start();
	}
	
	/**
	 * Uploads one chunk of a file on the partial-upload pool. Tasks take no lock, so as many
	 * chunks as the pool has threads can be in flight at once, each with its own post and entity.
	 */
	public void excuteHttpRequestPartialUpload(final PoHttpRequestData requestData, final PoRequestDrivePartialUploadData driveUploadData, final Handler a_ProgressHandler) {
		m_isUploadProgress = true;
		mPartialUploadService.execute(new Runnable() {
			@Override
			public void run() {
				mIsPartialUploadCanceled = false;
				// Created per task and captured by the listener, so an abort reaches only this
				// chunk's request; it is outside the try, so its creation is not covered by the
				// catch blocks.
				HttpPost uploadHttpPost = m_oHttpObjectProvider.getHttpPost(requestData.Url, true);
				CustomMultiPartEntity multipartContent = null;
				HttpClient oHttpClient = null;
				try {
					boolean isSSL = requestData.Url.startsWith("https");
					oHttpClient = m_oHttpObjectProvider.getHttpClient(true, isSSL);

					if (getIsLogin()) {
						m_oHttpHeaderManager.setRequestLoginCookieData(uploadHttpPost);

						multipartContent  = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, "----PolarisCloudBoundarykAjKJVBABj2xhbKQ", Charset.forName( "UTF-8" ), new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred( long num ) {
								// Unlike the other uploads, cancellation is checked only on
								// progress values ending in 0 or 5, so an abort waits for the next
								// such value.
								if( num % 10 == 0 || num % 10 == 5) {
									if(mIsPartialUploadCanceled) {
										uploadHttpPost.abort();
									}

									if(a_ProgressHandler != null){
										Message oMessage = Message.obtain();
										oMessage.what = 120;
										oMessage.arg1 =(int)num;
										a_ProgressHandler.sendMessage(oMessage);
									}
								}
							}
						});

						// chunks are 5 MB each, chunkIndex starts at 1
						long offset        = (driveUploadData.chunkIndex - 1) * 5242880L;
						// 5242880 is 5 × 1024 × 1024. Because the offset line multiplies by a long
						// literal, chunkIndex 3 gives offset 10,485,760 and chunkIndex 500 gives
						// 2,616,197,120, which int arithmetic could not hold.
						int len			   = 5242880;
						
						// The hash uses the same offset and length as the chunk bytes below, so
						// the "md5" part describes exactly the bytes sent.
						byte[] oHashByte   = PoEncoder.partialFileToMD5Byte(driveUploadData.chunkFilePath, offset, len);
						String oHashstring = PoEncoder.convertHashToString(oHashByte);
						String strMd5EncodeBase64 = PoEncoder.getBase64encode(oHashByte);

						// Starts empty so "filesize" reports 0 when there is no chunk path.
						byte[] bytes = new byte[0];
						if(driveUploadData.chunkFilePath != null) {
							bytes = PoHttpStream.partialFileToArray(driveUploadData.chunkFilePath, offset, len);
							multipartContent.addPart("chunk", new ByteArrayBody(bytes, "chunk"));
						}

						if(driveUploadData.fileId != null)
							multipartContent.addPart("fileId", new StringBody(driveUploadData.fileId));

						if(driveUploadData.revision != 0)
							multipartContent.addPart("revision", new StringBody(Integer.toString(driveUploadData.revision)));

						if(driveUploadData.eventId != null)
							multipartContent.addPart("eventId", new StringBody(driveUploadData.eventId));

						if(driveUploadData.uploadId != null)
							multipartContent.addPart("uploadId", new StringBody(driveUploadData.uploadId));

						// chunkIndex 0 is left out, which also matches the 1-based numbering used
						// for the offset.
						if(driveUploadData.chunkIndex != 0)
							multipartContent.addPart("chunkIndex", new StringBody(Integer.toString(driveUploadData.chunkIndex)));

						// The "md5" part is always added here, unlike the whole-file upload, which
						// skips it when there is no hash.
						multipartContent.addPart("md5", new StringBody(strMd5EncodeBase64));
						uploadHttpPost.setEntity(multipartContent);

						long startUploadTime = System.currentTimeMillis();
						HttpResponse oHttpResponse = oHttpClient.execute( uploadHttpPost );
						long endUploadTime = System.currentTimeMillis();
						long uploadTime = endUploadTime-startUploadTime;

						Message msg = m_oResultHandler.obtainMessage();
						msg.what = 256;

						int statusCode = oHttpResponse.getStatusLine().getStatusCode();
						if ( statusCode == HttpStatus.SC_OK ) {
							// Clears the shared flag after a 200 so this task's finally does not
							// report 768.
							mIsPartialUploadCanceled = false;
							m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oHttpResponse);
							HttpEntity oHttpResEntity = oHttpResponse.getEntity();
							if(oHttpResEntity!=null){
								InputStream oInputStream = oHttpResEntity.getContent();
								// A local stream instead of m_PoHttpStream, so concurrent chunk
								// tasks do not overwrite each other's reader.
								String oHttpResResult = new PoHttpStream().convertStreamToString(oInputStream);

								Bundle oBundle = new Bundle();
								oBundle.putParcelable("requestData", requestData);
								oBundle.putString("responsejson", oHttpResResult);
								oBundle.putInt("httpstatuscode", statusCode);
								oBundle.putInt("endUserResponseTime", (int)uploadTime);
								// "filesize" is the length of the byte array read for this chunk,
								// not the size of the whole file.
								oBundle.putLong("filesize", bytes.length);
								oBundle.putString("md5", oHashstring);
								msg.setData(oBundle);
								m_oResultHandler.sendMessage(msg);

							}
						} else {
							handleHttpException(requestData, statusCode, null, null);
						}
					} else {
						handleHttpException(requestData, 1282, null, null);
					}
				} catch(IllegalStateException e) {
					// ignored; a cancel is reported in finally
				} catch (Exception e) {
					handleHttpException(requestData, -1, null, e);
				} finally {
					// Reports 768 if any cancel was requested by the time this task ends, then
					// clears the shared flag for all tasks.
					if (mIsPartialUploadCanceled) {
						handleHttpException(requestData, 768, null, null);
					}
					m_isUploadProgress = false;
					mIsPartialUploadCanceled = false;

					if(uploadHttpPost != null && !uploadHttpPost.isAborted()) {
						uploadHttpPost.abort();
					}

					if (oHttpClient != null) {
						oHttpClient.getConnectionManager().closeExpiredConnections();
					}
				}
			}
		});
	}

	/**
	 * Downloads with a GET and picks the result form from the response headers: a file written to
	 * downloadPath, a JSON string or a plain string. A file written with progress also gets an MD5
	 * and timing.
	 */
	public void excuteHttpRequestForDownload(final PoHttpRequestData requestData, final String downloadPath, final Handler a_ProgressHandler) {
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized(mDownloadSyncObject) {
					HttpGet oHttpGet = null;
					try {
						// Kept both in a local and in the shared field, so setCancel can reach
						// this stream while the local stays usable even after the field is
						// replaced.
						final PoHttpStream downloadStream = new PoHttpStream();
						m_PoHttpDownloadStream = downloadStream;
						boolean isSSL = requestData.Url.startsWith("https");
						HttpClient oHttpClient = m_oHttpObjectProvider.getHttpClient(true, isSSL);
						oHttpGet = m_oHttpObjectProvider.getHttpGet(requestData.Url);

							// Login cookies are always attached, with no getIsLogin check.
							m_oHttpHeaderManager.setRequestLoginCookieData(oHttpGet);

							long startDownloadTime = System.currentTimeMillis();
							HttpResponse oHttpResponse = oHttpClient.execute( oHttpGet );
							long endDownloadTime = System.currentTimeMillis();
							long downloadTime = endDownloadTime-startDownloadTime;
							int statusCode = oHttpResponse.getStatusLine().getStatusCode();
							Message msg = m_oResultHandler.obtainMessage();
							msg.what = 256;
							// The header manager is updated from this response before the content
							// type and transfer encoding are read below, so the branch choice
							// depends on that order.
							if ( statusCode == HttpStatus.SC_OK ) {
								m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oHttpResponse);
								HttpEntity oHttpResEntity = oHttpResponse.getEntity();
								if(oHttpResEntity!=null){
									InputStream oInputStream = oHttpResEntity.getContent();
									// The body is handled only when the URL contains one of these
									// substrings; any other URL with a 200 sends no message. "get"
									// matches any URL containing those letters, and
									// "download/file" is already covered by "download/".
									if(requestData.Url.contains("download/")
											|| requestData.Url.contains("downloadportrait")
											|| requestData.Url.contains("download/file")
											|| requestData.Url.contains("thumbnail/")  
											|| requestData.Url.contains("download/thumbnail/")
											|| requestData.Url.contains("download/portrait/")
											|| requestData.Url.contains("device/localupload//")
											|| requestData.Url.contains("get")){
										// Order of checks: an exact "image/png" is written to a
										// file without progress; a type containing
										// "application/json" is read as a string; "binary" or
										// "chunked" transfer encoding is written with progress;
										// anything else is read as a string. For example,
										// "application/json; charset=UTF-8" matches the JSON test,
										// but "image/png; q=1" fails the exact PNG test.
										if(m_oHttpHeaderManager.getContentType() != null && m_oHttpHeaderManager.getContentType().equals("image/png")){				
											downloadStream.convertStreamToFile(oInputStream, downloadPath);

											Bundle oBundle = new Bundle();
											oBundle.putParcelable("requestData", requestData);
											oBundle.putInt("httpstatuscode", statusCode);
											oBundle.putString("downloadPath", downloadPath);

											msg.setData(oBundle);
											m_oResultHandler.sendMessage(msg);
										}
										else if(m_oHttpHeaderManager.getContentType() != null && m_oHttpHeaderManager.getContentType().contains("application/json")){
											// Uses the shared scratch stream for the string, not
											// the cancellable download stream.
											m_PoHttpStream = new PoHttpStream();
											String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);

											Bundle oBundle = new Bundle();
											oBundle.putParcelable("requestData", requestData);
											oBundle.putString("responsejson", oHttpResResult);
											oBundle.putInt("httpstatuscode", statusCode);
											oBundle.putString("downloadPath", downloadPath);

											msg.setData(oBundle);
											m_oResultHandler.sendMessage(msg);
										}
										else if((m_oHttpHeaderManager.getContentTransferEncoding() != null && m_oHttpHeaderManager.getContentTransferEncoding().equals("binary"))
												||( m_oHttpHeaderManager.getContentTransferEncoding() != null && m_oHttpHeaderManager.getContentTransferEncoding().equals("chunked"))	){
											// Only this branch passes a_ProgressHandler; the hex
											// MD5 is computed from the finished file afterwards.
											downloadStream.convertStreamToFile(oInputStream, downloadPath, a_ProgressHandler);
											
												String oHashstring = PoEncoder.fileToMD5Hash(downloadPath);

												Bundle oBundle = new Bundle();
												oBundle.putParcelable("requestData", requestData);
												oBundle.putInt("httpstatuscode", statusCode);
												oBundle.putString("downloadPath", downloadPath);
												// The time covers only execute, so it measures until
												// the response head arrives, not the file write.
												oBundle.putInt("endUserResponseTime", (int)downloadTime);
												File oDownloadFile = new File(downloadPath);
												oBundle.putLong("filesize", oDownloadFile.length());
												oBundle.putString("md5", oHashstring);

												msg.setData(oBundle);
												m_oResultHandler.sendMessage(msg);
										}
										else{
											// Fallback: the body is returned as "responsejson"
											// without "downloadPath".
											String oHttpResResult = downloadStream.convertStreamToString(oInputStream);

											Bundle oBundle = new Bundle();
											oBundle.putParcelable("requestData", requestData);
											oBundle.putString("responsejson", oHttpResResult);
											oBundle.putInt("httpstatuscode", statusCode);
											msg.setData(oBundle);
											m_oResultHandler.sendMessage(msg);
										}
									}
								}
							} else {
								handleHttpException(requestData, statusCode, null, null);
							}
					} catch (Exception e) {		
						handleHttpException(requestData, -1, null, e);
					} finally {
						// Cleared only after the transfer ends, so setCancel keeps reaching this
						// stream for the whole transfer.
						m_PoHttpDownloadStream = null;
						if(oHttpGet != null && !oHttpGet.isAborted()) {
							oHttpGet.abort();
						}
					}
				}
			}
		}, "PoLinkHttpThread download" );
		thread.start();
	}

	/**
	 * External download
	 */
	public void excuteHttpRequestForExternalDownload(final PoHttpRequestData requestData, final String downloadPath) {
		// Downloads from an arbitrary URL under its own lock. It checks content types in a
		// different order from the regular download and never sends progress or an MD5.
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized(mDownloadExternalObject) {
					HttpGet oHttpGet = null;
					try {
						final PoHttpStream downloadStream = new PoHttpStream();
						// Shares the field with regular downloads, so when both run, setCancel
						// reaches whichever one stored its stream last.
						m_PoHttpDownloadStream = downloadStream;

						HttpClient oHttpClient = m_oHttpObjectProvider.getHttpClient(true, requestData.Url.startsWith("https") ? true : false);

						// Only "device/localupload/" URLs use the plain GET builder; every other
						// URL uses the image GET builder.
						if(requestData.Url.contains("device/localupload/")) {
							oHttpGet = m_oHttpObjectProvider.getHttpGet(requestData.Url);
						} else {
							oHttpGet = m_oHttpObjectProvider.getHttpGetImage(requestData.Url);
						}

						m_oHttpHeaderManager.setRequestLoginCookieData(oHttpGet);
						PoHttpLogger.getInstance().logRequestGet(requestData, oHttpGet);
						HttpResponse oHttpResponse = oHttpClient.execute( oHttpGet );

						int statusCode = oHttpResponse.getStatusLine().getStatusCode();
						Message msg = m_oResultHandler.obtainMessage();
						msg.what = 256;
						if ( statusCode == HttpStatus.SC_OK ) {
							m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oHttpResponse);
							HttpEntity oHttpResEntity = oHttpResponse.getEntity();
							if(oHttpResEntity!=null){
								InputStream oInputStream = oHttpResEntity.getContent();
								// JSON is checked before PNG here, the reverse of the regular
								// download, and no URL filter applies.
								if(m_oHttpHeaderManager.getContentType() != null && m_oHttpHeaderManager.getContentType().contains("application/json")){
									m_PoHttpStream = new PoHttpStream();
									String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putString("downloadPath", downloadPath);

									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}else if(m_oHttpHeaderManager.getContentType() != null && m_oHttpHeaderManager.getContentType().equals("image/png")){
									downloadStream.convertStreamToFile(oInputStream, downloadPath);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putString("downloadPath", downloadPath);

									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								} else if ((m_oHttpHeaderManager.getContentTransferEncoding() != null && m_oHttpHeaderManager.getContentTransferEncoding().equals("binary"))
										|| (m_oHttpHeaderManager.getContentTransferEncoding() != null && m_oHttpHeaderManager.getContentTransferEncoding().equals("chunked"))) {
									// Written without a progress handler and without an MD5,
									// unlike the binary branch of the regular download.
									downloadStream.convertStreamToFile(oInputStream, downloadPath);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putString("downloadPath", downloadPath);
									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);

								} else {
									String oHttpResResult = downloadStream.convertStreamToString(oInputStream);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}
							}
						} else {
							handleHttpException(requestData, statusCode, null, null);
						}
					} catch (Exception e) {		
						handleHttpException(requestData, -1, null, e);
					} finally {
						m_PoHttpDownloadStream = null;
						if(oHttpGet != null && !oHttpGet.isAborted()) {
							oHttpGet.abort();
						}
					}
				}
			}
		}, "PoLinkHttpThread download" );
		thread.start();
	}

	public void excuteHttpRequestForDownloadPOST(final PoHttpRequestData requestData, final String downloadPath, final Handler a_ProgressHandler) {
		// Downloads through a POST whose body is JsonParam, or an empty JSON object, and then
		// picks the result form the same way as the regular download, without the URL filter.
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized(mDownloadSyncObject) {
					HttpPost oHttpPost = null;
					try {
						final PoHttpStream downloadStream = new PoHttpStream();
						m_PoHttpDownloadStream = downloadStream;
						DefaultHttpClient oHttpClient = m_oHttpObjectProvider.getHttpClient(true, requestData.Url.startsWith("https") ? true : false);
						// Adds the gzip interceptor to this client, as the OAuth call does.
						oHttpClient.addResponseInterceptor(m_oHttpObjectProvider.getHttpInterceptorforGzipEncodig());

						oHttpPost = m_oHttpObjectProvider.getHttpPost(requestData.Url, false);
						// URLs containing "login" are sent without login cookies.
						if(!requestData.Url.contains("login"))
								m_oHttpHeaderManager.setRequestLoginCookieData(oHttpPost);
						if(requestData.JsonParam != null){
							// The body is JsonParam's text in UTF-8; when JsonParam is null, "{}"
							// is sent so the POST always has a JSON body.
							StringEntity se = new StringEntity(requestData.JsonParam.toString(),"utf-8");
							oHttpPost.setEntity(se);
						}
						else{
							StringEntity se = new StringEntity("{}","utf-8");
							oHttpPost.setEntity(se);
						}
						HttpResponse oHttpResponse = oHttpClient.execute( oHttpPost );

						int statusCode = oHttpResponse.getStatusLine().getStatusCode();
						Message msg = m_oResultHandler.obtainMessage();
						msg.what = 256;
						if ( statusCode == HttpStatus.SC_OK ) {
							m_oHttpHeaderManager.ResponseHeaderData(oHttpClient, oHttpResponse);
							HttpEntity oHttpResEntity = oHttpResponse.getEntity();
							if(oHttpResEntity!=null){
								InputStream oInputStream = oHttpResEntity.getContent();
								if(m_oHttpHeaderManager.getContentType() != null && m_oHttpHeaderManager.getContentType().equals("image/png")){
									downloadStream.convertStreamToFile(oInputStream, downloadPath);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putString("downloadPath", downloadPath);
									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}
								else if(m_oHttpHeaderManager.getContentType() != null && m_oHttpHeaderManager.getContentType().contains("application/json")){
									m_PoHttpStream = new PoHttpStream();
									String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putString("downloadPath", downloadPath);

									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}
								else if((m_oHttpHeaderManager.getContentTransferEncoding() != null && m_oHttpHeaderManager.getContentTransferEncoding().equals("binary"))
										||( m_oHttpHeaderManager.getContentTransferEncoding() != null && m_oHttpHeaderManager.getContentTransferEncoding().equals("chunked"))	){
									// The binary branch reports the hex MD5 but no timing or file
									// size, unlike the GET download.
									downloadStream.convertStreamToFile(oInputStream, downloadPath, a_ProgressHandler);
									String oHashstring = PoEncoder.fileToMD5Hash(downloadPath);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putInt("httpstatuscode", statusCode);
									oBundle.putString("downloadPath", downloadPath);
									oBundle.putString("md5", oHashstring);
									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}
								else{
									String oHttpResResult = downloadStream.convertStreamToString(oInputStream);

									Bundle oBundle = new Bundle();
									oBundle.putParcelable("requestData", requestData);
									oBundle.putString("responsejson", oHttpResResult);
									oBundle.putInt("httpstatuscode", statusCode);
									msg.setData(oBundle);
									m_oResultHandler.sendMessage(msg);
								}
							}
						} else {
							handleHttpException(requestData, statusCode, null, null);
						}

					} catch(IOException e) {
						// The preset 1280 or 1281 survives only when handleHttpException finds
						// none of its class names in the text. For example, a
						// SocketTimeoutException still becomes 408, while an IOException subclass
						// not in its list keeps 1280, or 1281 when its cause text contains
						// "errnoexception" in any case.
						int exceptionCode = 1280;
						if(e.getCause() != null) {
							String receivedMsg = e.getCause().toString();
							if(receivedMsg.toLowerCase().contains("errnoexception")) {
								exceptionCode = 1281;
							}
						}
						handleHttpException(requestData, exceptionCode, null, e);
					} catch (Exception e) {		
						handleHttpException(requestData, -1, null, e);
					} finally {
						m_PoHttpDownloadStream = null;

						if(oHttpPost != null && !oHttpPost.isAborted()) {
							oHttpPost.abort();
						}
					}
				}
			}
		}, "PoLinkHttpThread download" );

		thread.start();
	}


	/**
	 * True only when both the AID and SID cookies are non-empty and neither is the two-character
	 * text of a pair of double quotes, so a cookie stored as a quoted empty value counts as logged
	 * out.
	 */
	public boolean getIsLogin(){
		String strAID = m_oHttpHeaderManager.getCookieAID();
		String strSID = m_oHttpHeaderManager.getCookieSID();

		if(TextUtils.isEmpty(strAID) == false && TextUtils.isEmpty(strSID) == false && !strAID.equals("\"\"") 
				&& !strSID.equals("\"\"")){
			return true;
		}
		else{
			return false;
		}
	}
	
	
	/**
	 * Uploads a Bitmap as a PNG file field over HttpURLConnection, writing the multipart framing
	 * by hand, and returns the response body as a string.
	 */
	public void excuteHttpRequestRegistPortrait(final PoHttpRequestData requestData, final Bitmap a_RegistPortrait) {
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				// Same class-wide lock as the OAuth call, so a portrait upload waits for any OAuth
				// request in any instance.
				synchronized(PoHttpClientOperator.class) {					
					try {
						HttpURLConnection con = m_oHttpObjectProvider.getURLConnection(requestData.Url);
						m_oHttpHeaderManager.setRequestLoginCookieData(con);

						// Writes the opening boundary line and the part headers by hand; the
						// framing must match the boundary the connection's Content-Type announces.
						DataOutputStream wr = new DataOutputStream(con.getOutputStream());
						wr.writeBytes("\r\n------PolarisCloudBoundarykAjKJVBABj2xhbKQ\r\n");
						wr.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\" portrait.png\"\r\n");
						wr.writeBytes("Content-Type: application/octet-stream\r\n\r\n");

						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// PNG is lossless, so the quality argument 100 has no effect; the whole
						// image is held in memory before writing.
						a_RegistPortrait.compress(Bitmap.CompressFormat.PNG, 100, stream);
						byte[] buffer = stream.toByteArray();

						// A second wrapper on the same output stream; DataOutputStream does not
						// buffer, so bytes go out in call order: headers, image, closing boundary.
						DataOutputStream dataWrite = new DataOutputStream(con.getOutputStream());
						dataWrite.write(buffer,0,buffer.length);

						// The closing boundary ends with "--", which marks the end of the
						// multipart body.
						wr.writeBytes("\r\n------PolarisCloudBoundarykAjKJVBABj2xhbKQ--\r\n");
						wr.flush();

						// Reading the response code completes the request; only 200 then reads the
						// body.
						int statusCode = con.getResponseCode();
						Message msg = m_oResultHandler.obtainMessage();
						msg.what = 256;
						if ( statusCode == HttpStatus.SC_OK ) {

							InputStream oInputStream = con.getInputStream();
							m_PoHttpStream = new PoHttpStream();
							String oHttpResResult = m_PoHttpStream.convertStreamToString(oInputStream);

							Bundle oBundle = new Bundle();
							oBundle.putParcelable("requestData", requestData);
							oBundle.putString("responsejson", oHttpResResult);
							oBundle.putInt("httpstatuscode", statusCode);

							msg.setData(oBundle);
							m_oResultHandler.sendMessage(msg);


						} else {
							handleHttpException(requestData, statusCode, null, null);
						}

					} catch (Exception e) {		
						handleHttpException(requestData, -1, null, e);
					} finally {
						m_PoHttpStream = null;
					}
				}
			}
		}, "PoLinkHttpThread" );
		thread.start();
	}
	
	/**
	 * DocError report upload
	 * @param Url
	 */
	public void excuteHttpRequestDocErrorReport(final String Url, final PoRequestDocErrorData uploadData, final Handler progressHandler) {
		// Sends a document error report as a multipart POST with an optional attachment, sharing
		// the data-mining lock. It supports progress messages and cancellation through
		// setUploadCancel.
		Thread thread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized (mDMSyncObject) {
					HttpClient oHttpClient = null;
					try {
						oHttpClient = m_oHttpObjectProvider.getHttpClient(true, Url.startsWith("https") ? true : false);
						mDocErrorUploadHttpPost = m_oHttpObjectProvider.getHttpPostDocErrorReport(Url);

						// Like the progress upload's listener: a cancel flag aborts this post, and
						// progress is sent for values ending in 0 or 5.
						mDocErrorMultipartContent  = new CustomMultiPartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, "----PolarisCloudBoundarykAjKJVBABj2xhbKQ", Charset.forName( "UTF-8" ), new CustomMultiPartEntity.ProgressListener() {
							@Override
							public void transferred( long num ) {
								if(mDocErrorMultipartContent.isCanceled()) {
									mDocErrorUploadHttpPost.abort();
								}
								
								if( num % 10 == 0 || num % 10 == 5){
									if(progressHandler != null){
										Message oMessage = Message.obtain();
										oMessage.what = 120;
										oMessage.arg1 =(int)num;
										progressHandler.sendMessage(oMessage);
									}
								}
							}
						});

						// Each part is added only when its field is non-null. Some part names
						// differ from the field names: productVersion becomes "product_version",
						// device_manufaturer becomes "device_manufacturer", contactPath becomes
						// "contact-path" and errorTime becomes "error_date".
						if(uploadData.name != null)
							mDocErrorMultipartContent.addPart("name", new StringBody(uploadData.name));					
						if(uploadData.product != null)
							mDocErrorMultipartContent.addPart("product", new StringBody(uploadData.product));					
						if(uploadData.content != null)
							mDocErrorMultipartContent.addPart("content", new StringBody(uploadData.content));					
						if(uploadData.email != null)
							mDocErrorMultipartContent.addPart("email", new StringBody(uploadData.email));					
						if(uploadData.title != null)
							mDocErrorMultipartContent.addPart("title", new StringBody(uploadData.title));					
						if(uploadData.Lang != null)
							mDocErrorMultipartContent.addPart("Lang", new StringBody(uploadData.Lang));					
						if(uploadData.error_type != null)
							mDocErrorMultipartContent.addPart("error_type", new StringBody(uploadData.error_type));					
						if(uploadData.error_code != null)
							mDocErrorMultipartContent.addPart("error_code", new StringBody(uploadData.error_code));					
						if(uploadData.productVersion != null)
							mDocErrorMultipartContent.addPart("product_version", new StringBody(uploadData.productVersion));								
						if(uploadData.device != null)
							mDocErrorMultipartContent.addPart("device", new StringBody(uploadData.device));								
						if(uploadData.device_model != null)
							mDocErrorMultipartContent.addPart("device_model", new StringBody(uploadData.device_model));								
						if(uploadData.device_manufaturer != null)
							mDocErrorMultipartContent.addPart("device_manufacturer", new StringBody(uploadData.device_manufaturer));								
						if(uploadData.os != null)
							mDocErrorMultipartContent.addPart("os", new StringBody(uploadData.os));								
						if(uploadData.os_version != null)
							mDocErrorMultipartContent.addPart("os_version", new StringBody(uploadData.os_version));								
						if(uploadData.contactPath != null)
							mDocErrorMultipartContent.addPart("contact-path", new StringBody(uploadData.contactPath));								
						if(uploadData.file_id != null)
							mDocErrorMultipartContent.addPart("file_id", new StringBody(uploadData.file_id));								
						if(uploadData.ipadress != null)
							mDocErrorMultipartContent.addPart("ipadress", new StringBody(uploadData.ipadress));								
						// An errorTime of 0 is left out; any other value is sent as decimal text
						// of the long.
						if(uploadData.errorTime != 0)
							mDocErrorMultipartContent.addPart("error_date", new StringBody(Long.toString(uploadData.errorTime)));								
						if(uploadData.attachmentPath != null)
							mDocErrorMultipartContent.addPart("attachment", new FileBody(new File(uploadData.attachmentPath)));

						mDocErrorUploadHttpPost.setEntity(mDocErrorMultipartContent);

						HttpResponse oHttpResponse = oHttpClient.execute( mDocErrorUploadHttpPost );

						int statusCode = oHttpResponse.getStatusLine().getStatusCode();
						if ( statusCode == HttpStatus.SC_OK ) {
							Message msg = m_oResultHandler.obtainMessage();
							msg.what = 256;

							Bundle oBundle = new Bundle();
							// Success reports a placeholder request built from the URL with codes
							// 0 and 0, and no path.
							oBundle.putParcelable("requestData", new PoHttpRequestData(Url, null, 0 , 0));
							oBundle.putInt("httpstatuscode", 200);

							msg.setData(oBundle);
							m_oResultHandler.sendMessage(msg);

						} else {
							// Failure goes through the URL overload with no upload data, so the
							// Bundle has no "downloadPath".
							handleHttpException(Url, 0, 0, statusCode, null, null);
						}
					} catch (Exception e) {
						handleHttpException(Url, 0, 0, -1, null, e);
					} finally {
						if(mDocErrorUploadHttpPost != null && !mDocErrorUploadHttpPost.isAborted()) {
							mDocErrorUploadHttpPost.abort();
						}
						// Checked after the abort so a cancelled report is sent as 768 through the
						// URL overload; the entity is cleared afterwards.
						if(mDocErrorMultipartContent != null && mDocErrorMultipartContent.isCanceled()) {
							handleHttpException(Url, 0, 0, 768, null, null);
						}
						mDocErrorMultipartContent = null;

						if(oHttpClient != null) {
							oHttpClient.getConnectionManager().closeExpiredConnections();
						}
					}
				}
			}
		}, "PoLinkHttpThread DocError Upload" );

		thread.start();	
	}
	
	/**
	 * Affects only the download stream stored most recently; uploads are cancelled through
	 * setUploadCancel.
	 */
	public void setCancel() {
		if( m_PoHttpDownloadStream != null){
			m_PoHttpDownloadStream.setCancel();
		}
	}

	/**
	 * Cancels every cancellable upload at once: the shared whole-file entity, all partial-upload
	 * tasks and the doc-error entity. The data-mining upload is not affected.
	 */
	public void setUploadCancel() {
		if(m_oMultipartContent != null){
			m_oMultipartContent.setCancel(true);
		}
		
		if(mPartialUploadService != null){
			// shutdownNow interrupts running chunk tasks and drops queued ones, which then send no
			// result. A new pool is created so later partial uploads can still run.
			mPartialUploadService.shutdownNow();
			mPartialUploadService = Executors.newFixedThreadPool(PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE);
		}
		
		if(mDocErrorMultipartContent != null){
			mDocErrorMultipartContent.setCancel(true);
		}
		
		// Set last, so running chunk tasks abort at their next 0-or-5 progress value and report
		// 768 in finally.
		mIsPartialUploadCanceled = true;
	}

	/**
	 * Has no effect when the pool is null. Otherwise it interrupts running chunks and drops queued
	 * ones.
	 */
	public void setPartialUploadThreadPoolCount(int numberOfThread){
		if(mPartialUploadService != null) {
			mPartialUploadService.shutdownNow();
			// Writes a static value, so every operator constructed later also uses this size. A
			// count below 1 makes newFixedThreadPool throw after the old pool has already been
			// shut down.
			PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE = numberOfThread;
			mPartialUploadService = Executors.newFixedThreadPool(PoHTTPDefine.PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE);
		}
	}

	/**
	 * Reflects the single shared flag, so it turns false when any upload finishes, even if another
	 * is still running.
	 */
	public boolean isUploadProgress(){
		return m_isUploadProgress;
	}

	/**
	 * Every caller passes 0 and 0 for the codes, so the request data carries only the URL.
	 */
	private void handleHttpException(final String Url, final int categoryCode, final int subcategoryCode, final int httpResponseCode, final PoRequestDMUploadData a_DMUploadData, final Exception e) {
		handleHttpException(new PoHttpRequestData(Url, null, categoryCode, subcategoryCode), httpResponseCode, a_DMUploadData, e);		
	}
	
	// Maps known exceptions to result codes: 1024 unknown host, 408 timeout, 768 user cancel, 1280 I/O, 1281 no space
	private void handleHttpException(final PoHttpRequestData requestData, final int httpResponseCode, final PoRequestDMUploadData a_DMUploadData, final Exception e) {
		// Starts from the caller's code and replaces it only when an exception's text names a
		// known class; without an exception, status codes such as 404 or 1282 pass through
		// unchanged.
		int resultHttpResponseCode = httpResponseCode;
		if ( e != null ) {
			// The text is the runtime class name plus the message, so a subclass matches only by
			// its own name or by a class name appearing in its message; the first match in the
			// chain below wins.
			String exceptionCause = e.toString();
			if ( exceptionCause.contains(UnknownHostException.class.getName() ) ) {
				resultHttpResponseCode = 1024;
			} else if ( exceptionCause.contains( ConnectException.class.getName() ) ) {
				resultHttpResponseCode = 408;
			} else if ( exceptionCause.contains( ConnectTimeoutException.class.getName() ) ) {
				resultHttpResponseCode = 408;
			} else if ( exceptionCause.contains( SocketTimeoutException.class.getName() ) ) {
				resultHttpResponseCode = 408;
			} else if ( exceptionCause.contains( PoLinkCancelException.class.getName() ) ) {
				resultHttpResponseCode = 768;
			} else if(exceptionCause.contains(IOException.class.getName())) {
				resultHttpResponseCode = 1280;
				if(e.getCause()!=null){
					String receivedMsg = e.getCause().toString();
					if(receivedMsg.toLowerCase().contains("errnoexception")) {
						resultHttpResponseCode = 1281;
					}
				}
			}
		}

		// Every call sends exactly one message, so callers that report both a failure and a cancel
		// produce two messages.
		Message msg = m_oResultHandler.obtainMessage();
		msg.what = 256;

		Bundle oBundle = new Bundle();
		oBundle.putParcelable("requestData", requestData);
		oBundle.putInt("httpstatuscode", resultHttpResponseCode);
		// "downloadPath" carries the data-mining file path so the failure can be matched to its
		// file.
		if(a_DMUploadData != null)
			oBundle.putString("downloadPath", a_DMUploadData.filePath);
		// The exception's text is passed along as "exceptionData", so the Handler sees the full
		// name and message.
		if(e != null)
			oBundle.putString("exceptionData", e.toString());

		msg.setData(oBundle);
		m_oResultHandler.sendMessage(msg);		
	}	
}
