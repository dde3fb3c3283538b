package irs.mobile.app.marketplace;

import android.widget.EditText;

/** The product's weight in grams (the shipping cost goes by it). */
public class TambahProduk_SetBerat extends ProdukEditor {
    EditText txtBerat;

    @Override
    String show(String field) {
        show(txtBerat, produk.weight);
        return "Berat Barang";
    }

    @Override
    void save(String field) {
        produk.weight = number(txtBerat);
    }
}
