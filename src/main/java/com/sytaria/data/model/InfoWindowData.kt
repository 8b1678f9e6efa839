/*
 * Groups mutable attendance status, location and time strings with a name, type, id and integer
 * color.
 */
package com.sytaria.data.model

data class InfoWindowData(

       var attendanceStatus:String,
       var attendanceLocation:String,
       var attendanceTime:String,
       var color:Int,
       var name:String,
       var type:String,
       var id:String,
)
