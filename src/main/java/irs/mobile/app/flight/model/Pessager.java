package irs.mobile.app.flight.model;

import java.io.Serializable;

/** A flight passenger. jenis_usia: 0 adult, 1 child, 2 infant. title stays "" until the form is filled. */
public class Pessager implements Serializable {
    public String title = "";
    public String first_name;
    public String last_name;
    public String date_of_birth;
    public String nationality;
    public String gender;
    public String loyalty_id;
    public int jenis_usia;
    public boolean done;
}
