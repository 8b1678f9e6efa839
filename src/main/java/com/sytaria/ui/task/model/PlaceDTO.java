/*
 * Plain data holder pairing a place identifier with its display name.
 */
package com.sytaria.ui.task.model;

public class PlaceDTO {
    public String placeId;
    public String placeName;
}
