// Stand-in for the AWS Android SDK's TransferState (the SDK isn't served here): the transfer states
// the code tells apart.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    COMPLETED,
    CANCELED,
    FAILED
}
