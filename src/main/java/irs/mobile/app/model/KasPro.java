package irs.mobile.app.model;

import java.io.Serializable;

/** The user's linked Kaspro wallet: its phone number, holder's name and, as last reported, its balance. */
public class KasPro implements Serializable {
    public String phone;
    public String accountname;
    public Double balance;
}
