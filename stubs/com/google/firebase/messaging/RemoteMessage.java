// Stand-in for Firebase Messaging's RemoteMessage (its tokens and messages come through Google Play services,
// which can't be had here): a message made of its start intent's extras, "from" naming the sender and the
// rest its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras.getString("from");
        for (String key : extras.keySet()) {
            if (!key.equals("from")) {
                // Unlike FCM's getData, keys such as collapse_key or "google."-prefixed ones stay
                // in the data here.
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
