/*
 * Holds two lists of string ids, named taskLeads and deleteLeads.
 */
package com.sytaria.ui.leads.model;

import java.util.ArrayList;

public class DeleteResponseModel {
    public ArrayList<String> taskLeads;
    public ArrayList<String> deleteLeads;
}
