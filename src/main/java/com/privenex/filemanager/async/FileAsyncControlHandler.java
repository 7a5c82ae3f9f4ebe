/*
 * Translates result messages from background file work into update messages for a second, UI-side
 * handler. Each incoming message carries the operation in what, a result code in arg1 and an extra
 * value in arg2. handleMessage switches first on the operation and then on the result, copying the
 * operation and extra value into a new message whose what tells the UI handler what to show. Some
 * results are handled here instead, by building an alert. For paste and move, one result opens an
 * overwrite question that restarts the work through FileAsyncController with this same handler, so
 * the retry's results loop back here.
 */
package com.privenex.filemanager.async;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.FileError;
import com.privenex.polarisoffice.R;

/**
 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread that
 * creates it; the dialogs and resource lookups in handleMessage run on that thread.
 */
public class FileAsyncControlHandler extends Handler
{
 	/**
 	 * Kept only to hand to the FileAsyncController that is started when the user agrees to
 	 * overwrite.
 	 */
 	private FileListItem item 			= null;
	/**
	 * Used for string resources, alert dialogs and toasts, so it needs to be a context that can
	 * show dialogs.
	 */
	public  Context      activityCtx = null;
	/**
	 * Receives every translated message; it is used without a null check, so it must be set before
	 * any result that sends arrives.
	 */
	private Handler      uiUpdateHandler    = null;
	/**
	 * Created by the first toast and reused after that.
	 */
	private Toast   m_ToastMsg = null;

	/**
	 * Only stores the three references; results arrive once something posts to this handler.
	 */
	public FileAsyncControlHandler(Context aActivityCtx, FileListItem aItem, Handler aUiUpdateHandler) 
	{
		activityCtx = aActivityCtx;
		item        = aItem;
		uiUpdateHandler = aUiUpdateHandler;

	}
	
	// msg.what is the file operation, arg1 its result code, arg2 an extra value;
	// each result is translated into a UI update message for uiUpdateHandler
	@Override
	public void handleMessage(Message msg)
	{
		// A Message from FileAsyncController leaves arg2 unset, so nExtValue reads 0 for those
		// messages.
		int operation = msg.what;
		int nFMResult = msg.arg1;
		int nExtValue = msg.arg2;
		Object msgObj = msg.obj;
		// Spare message used by some fallback branches; the branches that send usually build their
		// own.
		Message message = new Message();
		
		switch(operation)
		{
			// Operations 0 and 1 are the two values that FileAsyncController runs through
			// FileManager.paste.
			case 0:
			case 1:
				{
					switch( nFMResult )
					{
						// Every case forwards the operation and extra value in arg1 and arg2, so
						// the UI handler can tell which operation a state belongs to.
						case 0:
							{
								// A fresh Message is built for each send, because a Message must
								// not be reused once it has been queued.
								Message message1 = new Message();
								message1.what   = 6;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								uiUpdateHandler.sendMessage(message1);								
							}
							break;
						
						case 1:
							{
								Message message1 = new Message();
								message1.what = 1;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								// Only on these devices does the progress text depend on the
								// operation; elsewhere both operations show the paste string. For
								// example, operation 1 on any other device gets
								// fm_msg_progress_paste.
								if(Utils.isLGVender(activityCtx) || CMModelDefine.isSamsungKorVer())
								{
									message1.obj = activityCtx.getResources().getString((operation == 0) ? R.string.fm_msg_progress_paste : R.string.fm_msg_progress_move);	
								}
								else
								{
									message1.obj = activityCtx.getResources().getString(R.string.fm_msg_progress_paste);
								}
								uiUpdateHandler.sendMessage(message1);
							}
							break;
						case 2:
							{
								Message message1 = new Message();
								message1.what = 2;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								uiUpdateHandler.sendMessage(message1);						
							}
							break;							
						case 3:
							{
								Message message1 = new Message(); 
							
								// An extra value of -1 becomes what 3 with arg2 forced to 1; any
								// other value, say 42, becomes what 4 with arg2 set to 42. The
								// incoming obj is passed on in both cases.
								if(nExtValue == -1)
								{
									message1.what = 3;
									message1.arg2 = 1;
								}
								else
								{
									message1.what = 4;
									message1.arg2 = nExtValue;
								}
									message1.arg1 = operation;
									message1.obj  = msgObj;
								uiUpdateHandler.sendMessage(message1);
							}

							break;
						case -7:
							{
								Message message1 = new Message();
								message1.what   = 7;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								uiUpdateHandler.sendMessage(message1);								
							}
							break;
						case 5:
							{
								Message message1 = new Message();
								message1.what   = 5;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								uiUpdateHandler.sendMessage(message1);								
							}
							break;
						// Instead of forwarding, this case asks whether to overwrite. The message
						// is the error text for this code, then a space, then the overwrite
						// question.
						case -3:
							{
								AlertDialog.Builder alert= new AlertDialog.Builder(activityCtx);
								alert.setIcon(android.R.drawable.ic_dialog_alert);
								alert.setTitle(R.string.cm_notification_title);
								String duplicateMsg= FileError.getErrorMessage(activityCtx, nFMResult);
								duplicateMsg+= " ";
								duplicateMsg+= activityCtx.getResources().getString(R.string.cm_msg_overwrite);
								alert.setMessage(duplicateMsg);
								alert.setPositiveButton(R.string.cm_btn_yes, new DialogInterface.OnClickListener() 
								{
									public void onClick(DialogInterface dialog, int which) 
									{		
										// Restarts the same operation on the same item with
										// overwrite set, reporting to this handler, so its outcome
										// arrives here as a new message.
										FileAsyncController fileAsyncController = new FileAsyncController(operation, item, FileAsyncControlHandler.this, true);
										fileAsyncController.start();
									}
								});
								// No only closes the dialog; no UI message is sent for this
								// result.
								alert.setNegativeButton(R.string.cm_btn_no, null);
									
								AlertDialog dlg = alert.create();
								// Touches outside the dialog do not dismiss it.
								dlg.setCanceledOnTouchOutside(false);
								dlg.show();
							}
							break;
						case -16:
						{
							message = new Message();
							message.what    = 8;
							message.arg1 = operation;
							message.arg2 = nExtValue;
							// The value returned by Utils.showAlert travels to the UI handler in
							// obj.
							message.obj  = Utils.showAlert(activityCtx, 0, R.string.fm_err_move_hidden_file);
							uiUpdateHandler.sendMessage(message);
						}
							break;
						default:
							message= new Message();
							message.what    = 8;
							message.arg1 = operation;
							message.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message);
							// Code -10 passes the error text string, while every other code passes
							// the id looked up by FileError.getErrorMessageId.
							if (nFMResult == -10)
							{
								message.obj = Utils.showAlert(activityCtx, "", FileError.getErrorMessage(activityCtx, nFMResult) );
							}
							else
							{
								message.obj = Utils.showAlert(activityCtx, 0, FileError.getErrorMessageId(activityCtx, nFMResult) );
							}
							break;				
					}	
				}
				break;
				
			// FileAsyncController runs operation 2 as a delete. Its cases mirror paste and move,
			// but they use the delete progress string and never prompt for overwrite.
			case 2:
				{
					switch( nFMResult )
					{
						case 0:
							{
								Message message1 = new Message();
								message1.what   = 6;
								message1.arg1   = operation;
								message1.arg2   = nExtValue;
								uiUpdateHandler.sendMessage(message1);	
							}
							break;
						case 1:
							{
								Message message1 = new Message();
								message1.what = 1;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								message1.obj = activityCtx.getResources().getString(R.string.fm_msg_progress_delete);
								uiUpdateHandler.sendMessage(message1);
							}
							break;
						case 3:
							{
								Message message1 = new Message(); 
								
								if(nExtValue == -1)
								{
										message1.what = 3;
									message1.arg2 = 1;
								}
								else
								{
									message1.what = 4;
									message1.arg2 = nExtValue;
								}
								
							
							message1.arg1 = operation;
							message1.obj  = msgObj;
							uiUpdateHandler.sendMessage(message1);
							}
							
							break;
						case -7:
							{
								Message message1 = new Message();
								message1.what = 7;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								uiUpdateHandler.sendMessage(message1);	
							}
							break;
						case 5:
							{
								Message message1 = new Message();
								message1.what = 5;
								message1.arg1 = operation;
								message1.arg2 = nExtValue;
								uiUpdateHandler.sendMessage(message1);	
							}
							break;
						// Like -16 for paste and move, this code sends what 8 with its own alert
						// in obj.
						case -15:
						{
							message = new Message();
							message.what    = 8;
							message.arg1 = operation;
							message.arg2 = nExtValue;
							message.obj  = Utils.showAlert(activityCtx, 0, R.string.fm_err_delete_hidden_file);
							uiUpdateHandler.sendMessage(message);
						}
							break;
						default:
							if (nFMResult == -10)
							{
								message.obj = Utils.showAlert(activityCtx, "", FileError.getErrorMessage(activityCtx, nFMResult) );
							}
							else
							{
								message.obj = Utils.showAlert(activityCtx, 0, FileError.getErrorMessageId(activityCtx, nFMResult) );
							}
							break;
					}	
				}
				break;
				
			// FileAsyncController runs operation 20 through FileManager.search. Unlike the other
			// groups, result 3 always sends what 4 whatever the extra value is, and the progress
			// message carries no text.
			case 20:
				switch( nFMResult )
				{
					case 0:
						{
							Message message1 = new Message();
							message1.what   = 6;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);								
						}
						break;
					case 1:
						{
							Message message1 = new Message();
							message1.what = 1;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);
						}
						break;
					case 3:
						{
							Message message1 = new Message(); 
							message1.what = 4;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							message1.obj  = msgObj;
							uiUpdateHandler.sendMessage(message1);
						}
						break;
					case -7:
						{
							Message message1 = new Message();
							message1.what = 7;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);								
						}
						break;
					case 5:
						{
							Message message1 = new Message();
							message1.what = 5;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);								
						}
						break;
					// Results not listed send nothing to the UI handler.
					default:
						break;				
				}	
			break;
			
			// Operations 11 and 12 share one mapping and differ only in the progress string.
			// Result 4 is passed through as what 9 together with its obj.
			case 11:
			case 12:
				switch( nFMResult )
				{
					case 0:
						{
							Message message1 = new Message();
							message1.what = 6;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);
						}
						break;
	
					case 1:
						{
							Message message1 = new Message();
							message1.what = 1;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							// Only 11 or 12 reach this branch, and each picks its own string; any
							// other operation would leave obj null.
							if (operation == 12)
								message1.obj = activityCtx.getResources().getString(R.string.fm_msg_progress_web_download);
							else if (operation == 11)
								message1.obj = activityCtx.getResources().getString(R.string.fm_msg_progress_web_upload);
							uiUpdateHandler.sendMessage(message1);
						}
						break;
	
					case 3:
						{
							Message message1 = new Message(); 
							if(nExtValue == -1)
							{
								message1.what = 3;
								message1.arg2 = 1;
							}
							else
							{
								message1.what = 4;
								message1.arg2 = nExtValue;
							}
							
							message1.arg1 = operation;
							message1.obj  = msgObj;
							uiUpdateHandler.sendMessage(message1);
						}
						break;
	
					case -7:
						{
							Message message1 = new Message();
							message1.what = 7;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);						
						}
						break;
	
					case 5:
						{
							Message message1 = new Message();
							message1.what = 5;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);						
						}
						break;
						
					case 4:
						{
							Message message1 = new Message();
							message1.what = 9;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							message1.obj = 	msg.obj;
							uiUpdateHandler.sendMessage(message1);
						}
						break;
						
					default:
						if (nFMResult == -10)
						{
							message.obj = Utils.showAlert(activityCtx, "", FileError.getErrorMessage(activityCtx, nFMResult) );
						}
						else
						{
							message.obj = Utils.showAlert(activityCtx, 0, FileError.getErrorMessageId(activityCtx, nFMResult) );
						}
						break;				
				}	
			break;	
			
			// Operation 10 sends what 0 with an alert for every result outside 0, 1, 3, -7 and 5.
			// Codes -8, -18 and -17 each pick their own string, and any other code falls back to
			// fm_err_login_failed.
			case 10:
				switch( nFMResult )
				{
					case 0:
						{
							Message message1 = new Message();
							message1.what = 6;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);
						}
						break;
	
					case 1:
						{
							Message message1 = new Message();
							message1.what = 1;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							message1.obj = activityCtx.getResources().getString(R.string.fm_msg_progress_web_login);
							uiUpdateHandler.sendMessage(message1);
						}
						break;
	
					case 3:
						{
							Message message1 = new Message();
							message1.what = 4;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							// Result 3 here reuses the progress string as obj and ignores the
							// incoming obj.
							message1.obj = activityCtx.getResources().getString(R.string.fm_msg_progress_web_login);
							uiUpdateHandler.sendMessage(message1);
						}
						break;
	
					case -7:
						{
							Message message1 = new Message();
							message1.what = 7;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);						
						}
						break;
	
					case 5:
						{
							Message message1 = new Message();
							message1.what = 5;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							uiUpdateHandler.sendMessage(message1);						
						}
						break;
	
					case -8:
					{
						Message message1 = new Message();
						message1.what = 0;
						message1.arg1 = operation;
						message1.arg2 = nExtValue;
						message1.obj = Utils.showAlert(activityCtx, 0, R.string.cm_err_network_connect);
						uiUpdateHandler.sendMessage(message1);
					}
						break;
						
					case -18:
					{
						message = new Message();
						message.what    = 0;
						message.arg1 = operation;
						message.arg2 = nExtValue;
						message.obj  = Utils.showAlert(activityCtx, 0, R.string.cm_err_invalid_cert);
						uiUpdateHandler.sendMessage(message);
					}
						break;
						
					case -17:
						{
							Message message1 = new Message();
							message1.what    = 0;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							message1.obj  = Utils.showAlert(activityCtx, 0, R.string.fm_err_invalid_account);
							uiUpdateHandler.sendMessage(message1);
						}
						break;
					
					default:
						{
							Message message1 = new Message();
							message1.what = 0;
							message1.arg1 = operation;
							message1.arg2 = nExtValue;
							message1.obj = Utils.showAlert(activityCtx, 0, R.string.fm_err_login_failed);
							uiUpdateHandler.sendMessage(message1);
						}
						break;			
				}	
			break;	
		}
	}
	
	/**
	 * Reusing one Toast means a new call replaces the text of one still on screen instead of
	 * queuing another.
	 */
	public void onToastMessage(String message) 
	{
		if (m_ToastMsg == null) 	{
			m_ToastMsg = Toast.makeText(activityCtx, message, Toast.LENGTH_SHORT);
		} else {
			m_ToastMsg.setText(message);
		}
		m_ToastMsg.show();
	}	
}
