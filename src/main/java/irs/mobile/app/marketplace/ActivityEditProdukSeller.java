/*
 * Reuses the add-product screen of TambahProdukSecond to edit an existing product. navigate copies
 * a Product's editable fields into a ProductAddRequest, which travels as the intent's object along
 * with the cover image URL and a remark line. onCreate shows the remark and the image and points
 * the continue button at simpan. saveCall sends the request produk to the marketplace API's
 * updateProduct.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.ProductAddRequest;
import irs.mobile.app.model.Product;
import irs.mobile.app.utils.Tools;

import retrofit2.Call;

/** A product of the user's shop, changed with the add screen's editors and saved on the server. */
public class ActivityEditProdukSeller extends TambahProdukSecond {
    TextView toolbartext;
    TextView txtRemark;

    /**
     * Only id, category, name, description, price, minimum order, stock, weight and etalase are
     * copied. The image list adds just its count to the remark, so three images give a remark
     * starting "3 foto · dilihat pembeli sebagai" followed by the quoted seller name.
     */
    public static void navigate(Activity activity, Product p) {
        ProductAddRequest req = new ProductAddRequest();
        req.id = p.id;
        req.category_id = p.category_id;
        req.category_name = p.category_name;
        req.product_name = p.name;
        req.description = p.description;
        req.price = p.price;
        req.min_order = p.min_order;
        req.stock = p.stock;
        req.weight = p.weight;
        req.etalase = p.etalase;
        Intent i = new Intent(activity, ActivityEditProdukSeller.class);
        i.putExtra(ProdukEditor.EXTRA_OBJECT, req);
        i.putExtra("key.EXTRA_IMAGE", p.image);
        i.putExtra("key.EXTRA_REMARK", p.images.size() + " foto · dilihat pembeli sebagai \"" + p.seller_name + "\"");
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any listener the button already had with simpan. It comes after super.onCreate,
        // and lanjut and image are only used after that call.
        lanjut.setOnClickListener(v -> simpan());
        txtRemark.setText(getIntent().getStringExtra("key.EXTRA_REMARK"));
        String url = getIntent().getStringExtra("key.EXTRA_IMAGE");
        // A missing or empty URL leaves the image view as the layout set it.
        if (url != null && !url.isEmpty()) Tools.displayImageOriginal(this, image, url);
    }

    @Override
    String title() {
        return "Koreksi Barang";
    }

    @Override
    Call<CallBackGeneral> saveCall() {
        return RestAdapter.createAPI_Marketplace().updateProduct(produk);
    }
}
