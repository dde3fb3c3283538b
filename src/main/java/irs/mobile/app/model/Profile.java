package irs.mobile.app.model;

import java.io.Serializable;

/** The signed-in reseller: name and balance. */
public class Profile implements Serializable {
    public String nama;
    public Double saldo;
}
