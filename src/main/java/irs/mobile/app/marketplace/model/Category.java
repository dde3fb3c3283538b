package irs.mobile.app.marketplace.model;

import java.io.Serializable;

/** A marketplace product category; icon is its image address. */
public class Category implements Serializable {
    public Long id;
    public String name;
    public String icon;
}
