/*
 * Carries a list of countries together with one user country string.
 */
package com.sytaria.ui.leads.model;

import java.util.ArrayList;

public class CountryListResponseModel {

    public String user_country;
    public ArrayList<CountryModel> countries;
}
