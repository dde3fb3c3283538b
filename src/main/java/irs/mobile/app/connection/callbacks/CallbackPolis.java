/*
 * Server answer that carries one insurance policy application in data.
 */
package irs.mobile.app.connection.callbacks;

import irs.mobile.app.asuransi.model.Polis;

/** One policy application. */
public class CallbackPolis extends CallBackGeneral {
    public Polis data;
}
