/*
 * Wraps a lead list page as payload under the shared status fields.
 */
package com.sytaria.ui.leads.model;

public class LeadResponseModel extends ParentResponseModel {
    public LeadListResponseModel response;
}
