package irs.mobile.app.model;

import java.io.Serializable;

/** An operator, or a product group of the PPOB menu: its id and its name. */
public class Operator implements Serializable {
    public String idoperator;
    public String namaoperator;
}
