/*
 * Adds the two delete id lists as payload to the shared status fields.
 */
package com.sytaria.ui.leads.model;

public class LeadDeleteResponseModel extends ParentResponseModel {
    public DeleteResponseModel response;
}
