/*
 * Adds one CreateLeadModel as payload to the shared response status fields.
 */
package com.sytaria.ui.leads.model;

public class ViewLeadResponseModel extends ParentResponseModel {
    public CreateLeadModel response;
}
