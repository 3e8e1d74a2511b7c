/*
 * Runs the push message service MessageServce under Robolectric, starting it with an intent whose
 * extras make up the message. A message with a title and a body must post notification 1 on
 * channel "100", and that notification opens MainActivity. An intent with only other extras has no
 * notification part and must post nothing.
 */
package com.obnonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.MessageServce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MessageServceTest {

    @Test
    public void pushMessageShowsNotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, MessageServce.class).putExtra("title", "Hello").putExtra("body", "Time to run");
        // startCommand passes the intent to onStartCommand, which builds the message from the
        // extras and calls onMessageReceived.
        Robolectric.buildService(MessageServce.class, push).create().startCommand(0, 1);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("100", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time to run", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved Intent is what the notification launches when tapped.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, MessageServce.class).putExtra("goal", "Run");
        Robolectric.buildService(MessageServce.class, push).create().startCommand(0, 1);
        // size counts every posted notification, so zero means nothing was posted under any id.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
