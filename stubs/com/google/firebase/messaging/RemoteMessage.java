// Stand-in for Firebase Cloud Messaging's message, a library that no registry here serves.
package com.google.firebase.messaging;

import android.content.Intent;

/**
 * A push message read from the extras of the intent that delivered it: "title" and "body" make its
 * notification part.
 */
public class RemoteMessage {
    private static final String TITLE = "title";
    private static final String BODY = "body";
    private final Intent intent;

    public RemoteMessage(Intent intent) {
        this.intent = intent;
    }

    /**
     * Null when the message carries neither a title nor a body.
     */
    public Notification getNotification() {
        if (!intent.hasExtra(TITLE) && !intent.hasExtra(BODY)) {
            return null;
        }
        return new Notification(intent.getStringExtra(TITLE), intent.getStringExtra(BODY));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
