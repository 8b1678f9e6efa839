/*
 * Base for response types: four status strings every subclass inherits alongside its own payload.
 */
package com.sytaria.ui.leads.model;

public class ParentResponseModel {
    public String responseCode;
    public String responseMessage;
    public String showMessage;
    public String responseStatus;
}
