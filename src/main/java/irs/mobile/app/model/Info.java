package irs.mobile.app.model;

import java.io.Serializable;

/** The app's marketplace settings from the server: tax is the admin fee added to every order. */
public class Info implements Serializable {
    public Double tax = 0.0;
}
