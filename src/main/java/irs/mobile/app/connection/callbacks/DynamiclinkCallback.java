package irs.mobile.app.connection.callbacks;

/** A referral link: the short link that opens the app's download for a new downline. */
public class DynamiclinkCallback extends CallBackGeneral {
    public String shortLink;
}
