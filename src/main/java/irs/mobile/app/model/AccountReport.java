package irs.mobile.app.model;

import java.io.Serializable;

/** One entry of the wallet's history: when, what kind, to whom, and the amount (a number as text). */
public class AccountReport implements Serializable {
    public String transaction_date;
    public String type;
    public String recipient;
    public String trans_total_amount;
}
