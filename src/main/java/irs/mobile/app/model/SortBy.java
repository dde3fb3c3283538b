package irs.mobile.app.model;

import java.io.Serializable;

/** A product list order: the column sorted by and the order, "ASC" or "DESC". */
public class SortBy implements Serializable {
    public String column;
    public String order;

    public SortBy(String column, String order) {
        this.column = column;
        this.order = order;
    }
}
