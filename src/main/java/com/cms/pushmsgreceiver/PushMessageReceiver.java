/*
 * Handles two push-service broadcast actions. A message action carries a UTF-8 byte payload that
 * is parsed as JSON; when its mess_type converts to 0, the title and content are shown as a
 * notification. A receive action carries a method, an error code and a content string, which are
 * logged. For a bind result, that content is also written to BindInfo.txt. For any receive action
 * whose content parses, the channel and user ids are stored in the channelInfo preferences. The
 * instance fields hold the values from the most recently parsed message.
 */
package com.cms.pushmsgreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.util.Log;

import com.torvebex.R;
import com.util.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();
	String mess_type;
	String title;
	String content;
	String send_date;
	
	

	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.d(TAG, ">>> Receive intent: \r\n" + intent);
	    
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")){
			
			// The payload arrives as a byte array under the "message" extra; when that extra is
			// absent, an error is logged and nothing is parsed.
			final byte[] message = intent.getExtras().getByteArray("message");
			final String msgcontent;
			if (message!=null)
			{
				try {
					msgcontent = new String(message,"utf-8");
					Log.i(TAG, "onMessage: " + msgcontent);
					JSONObject json;
					try {
						json = new JSONObject(msgcontent);
						mess_type = json.getString("mess_type");
						// Only type 0 produces a notification, and any other converted value falls
						// through to default and is ignored. For example,
						// {"mess_type":"0","title":"A","content":"B"} gives the notification text
						// "A  B", joined by two spaces.
						switch (Util.convertInt(mess_type)) {
						case 0:
							title = json.optString("title");
							content = json.optString("content");
							showNotification(context, title + "  " + content, 0);
							break;
						default:
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			else
			{
				Log.e(TAG, "onMessage:Null");
			}   
		}
		else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE"))
		{
				String method = intent.getStringExtra("method");
				int errorCode = intent.getIntExtra("error_msg", 0);
				String content = new String(intent.getByteArrayExtra("content"));
				// Only a bind result is written to BindInfo.txt; the other methods are only
				// logged.
				if ("method_bind".equals(method))
				{
					Log.i(TAG, "Bind Returned!");
					writeBindInfo2File(context,content);
				}
				Log.i(TAG, "onMessage: method : " + method);
				Log.i(TAG, "onMessage: result : " + errorCode);
				Log.i("\ufffd\udb9a\ude33\u0279\ufffd", "onMessage: content : " + content);
				String add = "method : " + method + "\r\n\r\n" + "errorCode :" + errorCode + "\r\n\r\n"
				        + "content:" + content;
				try {
						// The content is parsed again to save channel_id and user_id under the
						// keys channelid and userID. If response_params or either id is missing,
						// the JSONException is thrown before commit, so neither value is saved.
						JSONObject requestJsonObjectIds = new JSONObject(content);
						JSONObject responseParams = requestJsonObjectIds
								.getJSONObject("response_params");
						
						SharedPreferences sharedPref=context.getSharedPreferences("channelInfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putString("channelid",responseParams.getString("channel_id"));
				    	editor.putString("userID",responseParams.getString("user_id"));
				    	Log.i("\ufffd\u0735\ufffdid----\ufffd\u00fb\ufffdid",responseParams.getString("channel_id")+"---------"+responseParams.getString("user_id"));
						editor.commit();

				} catch (JSONException e) {
					e.printStackTrace();
				}
		}

	
	
	}
	static void showNotification(final Context context, String message, int type) {
		
		NotificationManager mNM = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// An empty Intent serves as the action taken when the notification is tapped.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(),0);
		
		Notification notif = new Notification(R.drawable.ic_launcher, message, System
				.currentTimeMillis());
		notif.setLatestEventInfo(context, context.getPackageName(), new Date(
				System.currentTimeMillis()).toLocaleString() + "  " + message,
				contentIntent);
		notif.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The id is the current time cast to int, so it differs between calls made in different
		// milliseconds and a later notification does not replace an earlier one.
		mNM.notify((int)System.currentTimeMillis() , notif);
	}
	void writeBindInfo2File(Context context,String content)
	{
		// Any existing file is deleted first so it holds only the latest bind. If parsing or
		// writing then fails, the old file stays deleted.
		File file = new File(context.getFilesDir(), "BindInfo.txt");
		if (file.exists())
		{
			file.delete();
		}
		try {
			JSONObject requestJsonObjectIds = new JSONObject(content);
			JSONObject responseParams = requestJsonObjectIds
					.getJSONObject("response_params");
			// The file holds four key=value lines, each ending in CRLF: accesstoken, channelid,
			// appid and userid.
			String bindInfo = "accesstoken" + "=" + Util.getAccessToken(context) + "\r\n"
					+ "channelid" + "=" + responseParams.getString("channel_id") + "\r\n"
					+ "appid" + "=" + responseParams.getString("appid") + "\r\n"
					+ "userid" + "=" + responseParams.getString("user_id") + "\r\n";
			FileWriter filerWriter = new FileWriter(file);
			filerWriter.write(bindInfo);
			filerWriter.close();
			
		} catch (IOException e) {
			Log.e(TAG, "", e);
		} catch (JSONException e) {
			Log.e(TAG, "", e);
		}
	}
	
}
