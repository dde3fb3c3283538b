package irs.mobile.app.marketplace;

import android.widget.EditText;

/** Edits one text of the product: its name, its description or its display group (etalase), by field. */
public class TambahProduk_EditNama extends ProdukEditor {
    static final String NAMA = "nama", DESKRIPSI = "deskripsi", ETALASE = "etalase";

    EditText txtNamabarang;

    @Override
    String show(String field) {
        txtNamabarang.setHint(field.equals(NAMA) ? "Nama barang" : field.equals(DESKRIPSI) ? "Deskripsi barang" : "Nama etalase");
        show(txtNamabarang, field.equals(NAMA) ? produk.product_name : field.equals(DESKRIPSI) ? produk.description : produk.etalase);
        return field.equals(NAMA) ? "Nama Barang" : field.equals(DESKRIPSI) ? "Deskripsi" : "Etalase";
    }

    @Override
    void save(String field) {
        String text = txtNamabarang.getText().toString().trim();
        if (field.equals(NAMA)) produk.product_name = text;
        else if (field.equals(DESKRIPSI)) produk.description = text;
        else produk.etalase = text;
    }
}
