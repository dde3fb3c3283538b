package irs.mobile.app.connection.callbacks;

import java.io.Serializable;

/** The server's plain answer: whether it worked, and its message. */
public class CallBackGeneral implements Serializable {
    public boolean success;
    public String msg;
}
