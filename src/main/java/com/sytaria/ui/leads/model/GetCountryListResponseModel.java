/*
 * Adds a country list payload to the shared response status fields.
 */
package com.sytaria.ui.leads.model;

public class GetCountryListResponseModel extends ParentResponseModel {

    public CountryListResponseModel response;
}
