/*
 * A serializable record of four strings, pen, amt, logo and name, each set and read through plain
 * accessors and null until set.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;

public class CategoryEntity implements Serializable {

    private String pen;
    /**
     * amt is text, not a number, so any sum or comparison must parse it first.
     */
    private String amt;
    private String logo;
    private String name;


    public String getAmt() {
        return amt;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPen() {
        return pen;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPen(String pen) {
        this.pen = pen;
    }
}
