package irs.mobile.app.train;

import java.io.Serializable;

/** The contact person of a ticket booking (kept in SharePref for the next booking; flight and train). */
public class KontakModel implements Serializable {
    public String name;
    public String email;
    public String phone;

    public KontakModel(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }
}
