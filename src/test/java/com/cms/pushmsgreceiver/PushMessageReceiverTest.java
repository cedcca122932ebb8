/*
 * Checks under Robolectric how the app reacts to two push-service broadcasts. A MESSAGE intent
 * carries JSON bytes that may raise a notification. A RECEIVE intent's method and JSON content
 * decide what is written to the channelInfo preferences and to BindInfo.txt in the files
 * directory. Every test sends through send, which drains the main looper so the receiver has run
 * before the assertions read the shadow notification manager, the preferences or the file.
 */
package com.cms.pushmsgreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.torvebex.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
	private static final String MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	private static final String RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	private static final String BIND_CONTENT = "{\"response_params\":{\"channel_id\":\"c1\",\"appid\":\"a1\",\"user_id\":\"u1\"}}";

	private final Application app = RuntimeEnvironment.getApplication();

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void sendMessage(String json) {
		send(new Intent(MESSAGE).putExtra("message", json.getBytes(StandardCharsets.UTF_8)));
	}

	private void sendReceive(String method, String content) {
		// error_msg is 0 in every call, and content travels as UTF-8 bytes, like the message
		// extra.
		send(new Intent(RECEIVE).putExtra("method", method).putExtra("error_msg", 0)
				.putExtra("content", content.getBytes(StandardCharsets.UTF_8)));
	}

	private List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	private SharedPreferences channelInfo() {
		return app.getSharedPreferences("channelInfo", Context.MODE_PRIVATE);
	}

	@Test
	public void messageOfType0RaisesNotification() {
		sendMessage("{\"mess_type\":\"0\",\"title\":\"新版本\",\"content\":\"2.1\"}");
		Notification notification = notifications().get(0);
		// The ticker is the title and the content joined by two spaces.
		assertEquals("新版本  2.1", notification.tickerText.toString());
		assertEquals(R.drawable.ic_launcher, notification.icon);
		// The notification's title is com.torvebex, not the message's title field.
		assertEquals("com.torvebex", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void messageOfOtherTypeNoNumberOrNoTypeRaisesNone() {
		// Type 1, a type that is no number, and a missing mess_type each raise nothing, so among
		// these only type 0 notifies.
		sendMessage("{\"mess_type\":\"1\"}");
		sendMessage("{\"mess_type\":\"x\"}");
		sendMessage("{\"text\":\"hi\"}");
		assertEquals(0, notifications().size());
	}

	@Test
	public void bindResultStoresIdsInFileAndPreferences() throws Exception {
		// The stored token is expected back as the file's first entry.
		channelInfo().edit().putString("accesstoken", "t1").commit();
		sendReceive("method_bind", BIND_CONTENT);
		File file = new File(app.getFilesDir(), "BindInfo.txt");
		// Each entry is key=value ending in CRLF, in the order accesstoken, channelid, appid,
		// userid.
		assertEquals("accesstoken=t1\r\nchannelid=c1\r\nappid=a1\r\nuserid=u1\r\n",
				new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		assertEquals("c1", channelInfo().getString("channelid", null));
		// user_id is kept under the mixed-case key userID, while channel_id goes under lowercase
		// channelid.
		assertEquals("u1", channelInfo().getString("userID", null));
	}

	@Test
	public void bindResultWithoutAppidWritesNoFile() {
		sendReceive("method_bind", "{\"response_params\":{\"channel_id\":\"c1\",\"user_id\":\"u1\"}}");
		// A missing appid alone is enough to stop the file being written.
		assertFalse(new File(app.getFilesDir(), "BindInfo.txt").exists());
	}

	@Test
	public void otherMethodStoresPreferencesButNoFile() {
		sendReceive("method_unbind", BIND_CONTENT);
		assertFalse(new File(app.getFilesDir(), "BindInfo.txt").exists());
		// The preferences are written for a method other than method_bind, but the file is not.
		assertEquals("c1", channelInfo().getString("channelid", null));
	}

	@Test
	public void contentWithoutResponseParamsChangesNothing() {
		sendReceive("method_bind", "{\"error\":1}");
		// Without response_params, neither key is set.
		assertNull(channelInfo().getString("channelid", null));
		assertNull(channelInfo().getString("userID", null));
	}
}
