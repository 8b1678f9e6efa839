/*
 * Carries the full generic type ArrayList<Int> so Gson can deserialize it.
 */
package com.sytaria.utils

import com.google.gson.reflect.TypeToken

class ArrayListIntegerTypeToken : TypeToken<ArrayList<Int>>()
