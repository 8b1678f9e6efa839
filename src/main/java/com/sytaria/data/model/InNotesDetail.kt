/*
 * Carries one note entry: name, field type, an untyped value and an integer child.
 */
package com.sytaria.data.model

import java.io.Serializable

data class InNotesDetail(val child:Int,val name:String,val field_type:String,val value:Any): Serializable
