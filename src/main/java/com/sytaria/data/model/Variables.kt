/*
 * Declares an empty class with no properties or methods.
 */
package com.sytaria.data.model

class Variables
