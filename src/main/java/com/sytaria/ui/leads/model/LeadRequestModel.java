/*
 * Gathers the values of one lead request: ids, logged-in user, timezone, page number, string
 * limit, creator and role id.
 */
package com.sytaria.ui.leads.model;

public class LeadRequestModel {
    public String cmp_id;
    public String[] lead_selected_ids;
    public String loggedin_user;
    public String timezone;
    public int page_no;
    public String limit;
    public String created_by;
    public int role_id;
}
