/*
 * Wraps one location, the lat/lng point of a place.
 */
package com.sytaria.ui.leads.model;

public class GeometryModel {
    public LocationModel location;
}
