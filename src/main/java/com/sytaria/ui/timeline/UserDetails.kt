/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.sytaria.ui.timeline

class UserDetails
