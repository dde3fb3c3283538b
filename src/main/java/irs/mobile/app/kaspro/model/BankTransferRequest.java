package irs.mobile.app.kaspro.model;

import java.io.Serializable;

/**
 * A transfer to a bank account: the inquiry sends amount, sku (the bank's code), bank_name and
 * bank_account; the wallet payment adds account_name, pin (encrypted) and msisdn.
 */
public class BankTransferRequest implements Serializable {
    public String app_code;
    public String uuid;
    public String amount;
    public String sku;
    public String bank_name;
    public String bank_account;
    public String account_name;
    public String pin;
    public String msisdn;
}
