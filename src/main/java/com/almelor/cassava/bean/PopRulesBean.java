/*
 * Plain holder of the home popup fields, filled and read through setters and getters without
 * checks; what each value means is decided by the code that reads it.
 */
package com.almelor.cassava.bean;

/**
 * The home popup. id 0 means none; pop_type is "ONCE", "EVERYTIME" or daily.
 */
public class PopRulesBean {
    /**
     * 0 is also the int default, so a missing id reads as no popup.
     */
    private int id;
    private String img;
    private String pop_type;
    private String redirect_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPop_type() {
        return pop_type;
    }

    public void setPop_type(String pop_type) {
        this.pop_type = pop_type;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
