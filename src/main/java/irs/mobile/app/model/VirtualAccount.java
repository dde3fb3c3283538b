package irs.mobile.app.model;

import java.io.Serializable;

/** The user's virtual account at a bank: transfers to it top up the balance. */
public class VirtualAccount implements Serializable {
    public String bank;
    public String nomor_va;
    public String nama;
}
