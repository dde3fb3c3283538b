package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.asuransi.model.JenisAsuransi;

/** The insurance types on sale. */
public class CallbackJenisAsuransi extends CallBackGeneral {
    public List<JenisAsuransi> data;
}
