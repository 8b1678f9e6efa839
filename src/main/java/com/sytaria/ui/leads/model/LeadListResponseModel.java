/*
 * Pairs a list of leads with a page count that starts at zero.
 */
package com.sytaria.ui.leads.model;

import java.util.ArrayList;

public class LeadListResponseModel extends ParentResponseModel {

    public ArrayList<LeadModel> leadList;
    public int pageCount = 0;
}
