/*
 * Holds event classes; ModeDetected's string argument is not stored as a property.
 */
package com.sytaria.data

class MessageEvent{

    class ModeDetected(s:String)
}
