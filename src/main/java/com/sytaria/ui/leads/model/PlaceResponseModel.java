/*
 * Holds a results list of places, each with name, address and location.
 */
package com.sytaria.ui.leads.model;

import java.util.ArrayList;

public class PlaceResponseModel {

    public ArrayList<PlaceModel> results;
}
