// Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.Freshchat (the SDK isn't served here):
// keeps the config and the user it is given; there is no chat service behind it, so
// showConversations only logs.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {

    private static Freshchat instance;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
    }

    public static void showConversations(Context context) {
        Log.i("Freshchat", "showConversations: no chat service in this build");
    }
}
