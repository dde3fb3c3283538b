package irs.mobile.app.kaspro.model;

/** Links the user's wallet: its phone number and PIN (encrypted). */
public class KasproLoginRequest {
    public String app_code;
    public String uuid;
    public String phone;
    public String pin;
}
