// Stand-in for the AWS Android SDK's com.amazonaws.services.s3.AmazonS3Client (the SDK isn't served
// here). It holds its credentials provider and talks to no storage service.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

public class AmazonS3Client {

    private final CognitoCachingCredentialsProvider credentialsProvider;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}
