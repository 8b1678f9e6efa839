// Stand-in for the AWS Android SDK's com.amazonaws.auth.CognitoCachingCredentialsProvider (the SDK,
// com.amazonaws:aws-android-sdk-*, isn't served here). It keeps the identity pool id and region and
// fetches no credentials: no storage service is behind the S3 stand-ins.
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
