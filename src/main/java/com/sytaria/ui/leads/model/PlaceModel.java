/*
 * Describes one place by name, formatted address and a geometry holding its location.
 */
package com.sytaria.ui.leads.model;

public class PlaceModel {
    public String name;
    public String formatted_address;
    public GeometryModel geometry;
}
