// Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatConfig (the SDK isn't served
// here): the app id and key, kept; no chat service is behind this stand-in.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
