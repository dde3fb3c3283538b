package irs.mobile.app.connection.callbacks;

import java.util.List;

import irs.mobile.app.model.Mod_Produk_Multi;

/** An operator's products; voucherfisik tells that they are physical vouchers. */
public class CallbackProdukMulti extends CallBackGeneral {
    public boolean voucherfisik;
    public List<Mod_Produk_Multi> data;
}
