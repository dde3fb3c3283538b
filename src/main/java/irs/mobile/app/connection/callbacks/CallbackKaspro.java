package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.KasPro;

/** The user's wallet (data, when linked) and the app's merchant id that top-ups are paid to. */
public class CallbackKaspro extends CallBackGeneral {
    public String merchant;
    public KasPro data;
}
