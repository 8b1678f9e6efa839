// Stand-in for OtpView's com.mukesh.OnOtpCompletionListener (the library isn't served here).
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
