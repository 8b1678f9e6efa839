/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.sytaria.utils;

public class MyUnsafeOkHTTPClient {}
