/*
 * Holds one point as two doubles, lat and lng.
 */
package com.sytaria.ui.leads.model;

public class LocationModel {
    public double lat;
    public double lng;
}
