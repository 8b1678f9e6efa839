// Stand-in for Fast Android Networking's com.androidnetworking.common.Priority (the library isn't
// served here). Requests run on one executor in the order they are sent, whatever their priority.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
