// Stand-in for the AWS Android SDK's com.amazonaws.regions.Regions (the SDK isn't served here): the
// region the code names.
package com.amazonaws.regions;

public enum Regions {
    AP_SOUTH_1
}
