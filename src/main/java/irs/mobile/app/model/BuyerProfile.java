package irs.mobile.app.model;

import java.io.Serializable;

/** The receiver of a marketplace order: name, phone, e-mail and the full address with its regions. */
public class BuyerProfile implements Serializable {
    public String name;
    public String address;
    public String phone;
    public String email;
    public Province province;
    public City city;
    public District district;

    public BuyerProfile() {
    }
}
