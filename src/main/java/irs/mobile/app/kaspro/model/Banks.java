package irs.mobile.app.kaspro.model;

import java.io.Serializable;

/** A bank that transfers can go to. */
public class Banks implements Serializable {
    public String bank_code;
    public String bank_name;
}
