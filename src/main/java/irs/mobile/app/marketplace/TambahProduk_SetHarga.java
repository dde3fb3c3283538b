package irs.mobile.app.marketplace;

import android.widget.EditText;

import irs.mobile.app.R;

/** The product's price (rupiah), minimum order and stock. */
public class TambahProduk_SetHarga extends ProdukEditor {
    EditText txtHarga;
    EditText txtMinPesan;

    @Override
    String show(String field) {
        show(txtHarga, produk.price == null ? null : produk.price.longValue());
        show(txtMinPesan, produk.min_order);
        show(findViewById(R.id.txt_stok), produk.stock);
        return "Harga dan Stok";
    }

    @Override
    void save(String field) {
        produk.price = (double) number(txtHarga);
        produk.min_order = number(txtMinPesan);
        produk.stock = number(findViewById(R.id.txt_stok));
    }
}
