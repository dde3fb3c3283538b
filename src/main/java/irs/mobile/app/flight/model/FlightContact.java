package irs.mobile.app.flight.model;

import irs.mobile.app.train.KontakModel;

/** The contact person of a flight booking; type 1 is the booking's main contact. */
public class FlightContact extends KontakModel {
    public int type;

    public FlightContact(String name, String email, String phone, int type) {
        super(name, email, phone);
        this.type = type;
    }
}
