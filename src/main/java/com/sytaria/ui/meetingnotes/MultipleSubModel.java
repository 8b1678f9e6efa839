/*
 * Data holder for one selectable row: display text, selection flag and order, entered count, price
 * and stock details, contact details and a claim configuration. Every accessor reads or writes one
 * field with no checks, parsing or derived values. The adapter in this package relies on content,
 * productValue, the selection flag and selected_order; the other fields are only carried.
 */
package com.sytaria.ui.meetingnotes;

import com.sytaria.data.model.KmClaimConfig;

public class MultipleSubModel {
    /**
     * Kept as a string, "0" until a row click stamps the adapter's running counter on it.
     */
    private String selected_order = "0";
    /**
     * Fields without private are package-private, so classes in this package can read or write
     * them without going through the setters.
     */
    boolean mDisabled = false;
    boolean isPriceEditable;
    boolean mSelected = false;
    boolean isKmClaim = false;
    boolean isEnabled = false;
    boolean show_qty;
    boolean show_stock;
    String content;
    String price_max;
    String key;
    /**
     * qty_max and price_max are kept as strings and never parsed or compared with a count or price
     * here.
     */
    String qty_max;
    String unit_price_label;
    String quantity_label;
    String name;
    String email;
    String address;
    String phone;
    /**
     * Starts as "0", which the adapter treats like empty: once any row has been clicked, editing
     * the count to "0" unselects the row.
     */
    String productValue = "0";
    String card_image_url;
    String contact_cid;
    String website;
    /**
     * Starts empty, unlike the other string fields, which stay null until set.
     */
    String stock = "";
    double unit_price = 0;
    /**
     * Stored only through setTotal; nothing here works it out from unit_price and productValue.
     */
    double total = 0;
    int position;
    /**
     * An int flag starting at 0, with no range check in its setter.
     */
    int is_editable_later = 0;
    KmClaimConfig kmClaimConfig;

    public boolean isShow_stock() {
        return show_stock;
    }

    public void setShow_stock(boolean show_stock) {
        this.show_stock = show_stock;
    }

    public boolean isPriceEditable() {
        return isPriceEditable;
    }

    public void setPriceEditable(boolean priceEditable) {
        isPriceEditable = priceEditable;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProductValue() {
        return productValue;
    }

    public void setProductValue(String productValue) {
        this.productValue = productValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSelected_order() {
        return selected_order;
    }

    public void setSelected_order(String selected_order) {
        this.selected_order = selected_order;
    }

    /**
     * Reads mSelected, which the adapter flips on clicks and sets from count edits.
     */
    public boolean ismSelected() {
        return mSelected;
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public boolean isKmClaim() {
        return isKmClaim;
    }

    /**
     * Writes the isKmClaim flag; the setter name keeps the field's spelling.
     */
    public void setisKmClaim(boolean isKmClaim) {
        this.isKmClaim = isKmClaim;
    }


    public KmClaimConfig getkmClaimConfig(){
        return kmClaimConfig;
    }
    public void setkmClaimConfig(KmClaimConfig kmClaimConfig){
        this.kmClaimConfig = kmClaimConfig;
    }

    public boolean ismDisabled() {
        return mDisabled;
    }

    public void setmDisabled(boolean mDisabled) {
        this.mDisabled = mDisabled;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public int getIs_editable_later() {
        return is_editable_later;
    }

    public void setIs_editable_later(int is_editable_later) {
        this.is_editable_later = is_editable_later;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUnit_price_label() {
        return unit_price_label;
    }

    public void setUnit_price_label(String unit_price_label) {
        this.unit_price_label = unit_price_label;
    }

    public String getQuantity_label() {
        return quantity_label;
    }

    public void setQuantity_label(String quantity_label) {
        this.quantity_label = quantity_label;
    }

    public String getQty_max() {
        return qty_max;
    }

    public void setQty_max(String qty_max) {
        this.qty_max = qty_max;
    }

    public String getPrice_max() {
        return price_max;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public boolean isShow_qty() {
        return show_qty;
    }

    public void setShow_qty(boolean show_qty) {
        this.show_qty = show_qty;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Writes isEnabled, a flag separate from mDisabled; the two are not kept in step.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
