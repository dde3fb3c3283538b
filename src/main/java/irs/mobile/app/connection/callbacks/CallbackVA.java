/*
 * Server answer that carries the user's virtual account list in data.
 */
package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.VirtualAccount;

/** The user's virtual accounts. */
public class CallbackVA extends CallBackGeneral {
    public List<VirtualAccount> data;
}
