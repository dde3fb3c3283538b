package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.fragment.fragment_dialog_category;
import irs.mobile.app.marketplace.model.ProductAddRequest;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adding a product, step 2: its photos, category, name, description, price with minimum order and stock,
 * weight and display group (each row opens its editor), then "Simpan" saves it on the server, where it
 * shows in the market. ActivityEditProdukSeller is this screen on an existing product.
 */
public class TambahProdukSecond extends AppCompatActivity {
    static final int REQ_IMAGE = 2001, REQ_EDITOR = 2002;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.lyt_namaproduk) MaterialRippleLayout lytNamaproduk;
    @BindView(R.id.lyt_deskripsi) MaterialRippleLayout lytDeskripsi;
    @BindView(R.id.lyt_harga_produk) MaterialRippleLayout lytHargaProduk;
    @BindView(R.id.lyt_berat) MaterialRippleLayout lytBerat;
    @BindView(R.id.lyt_etalase) MaterialRippleLayout lytEtalase;
    @BindView(R.id.lay_namaproduk) LinearLayout layNamaproduk;
    @BindView(R.id.kembali) Button kembali;
    @BindView(R.id.lanjut) Button lanjut;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.txt_category_name) TextView txtCategoryName;
    @BindView(R.id.txt_nama) TextView txtNama;
    @BindView(R.id.txt_deskripsi) TextView txtDeskripsi;
    @BindView(R.id.txt_harga) TextView txtHarga;
    @BindView(R.id.txt_berat) TextView txtBerat;
    @BindView(R.id.txt_etalase) TextView txtEtalase;
    @BindView(R.id.txttambahgambar) TextView txttambahgambar;
    @BindView(R.id.recyclerViewImages) RecyclerView recyclerViewImages;

    ProductAddRequest produk;
    IRS irsHelper;

    /** Step 1 hands over to this screen, which can change everything step 1 asked; the caller's result comes from here. */
    public static void navigate(Activity activity, ProductAddRequest req) {
        Intent i = new Intent(activity, TambahProdukSecond.class);
        i.putExtra(ProdukEditor.EXTRA_OBJECT, req);
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(i);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_produk_second);
        ButterKnife.bind(this);
        irsHelper = new IRS(this, this);
        produk = (ProductAddRequest) getIntent().getSerializableExtra(ProdukEditor.EXTRA_OBJECT);
        Tools.setupToolbar(this, title());
        lanjut.setText("Simpan");
        kembali.setOnClickListener(v -> finish());
        lytNamaproduk.setOnClickListener(v -> setnamaproduk());
        show();
    }

    String title() {
        return "Tambah Barang";
    }

    /** Shows the product as it stands. */
    void show() {
        txtCategoryName.setText(produk.category_name);
        txtNama.setText(produk.product_name);
        txtDeskripsi.setText(produk.description);
        txtHarga.setText(produk.price == null ? "" : "Rp " + Tools.getFormattedPrice(produk.price, this)
                + " · min. " + produk.min_order + " · stok " + produk.stock);
        txtBerat.setText(produk.weight > 0 ? produk.weight + " gram" : "");
        txtEtalase.setText(produk.etalase);
        txttambahgambar.setText(produk.images.isEmpty() ? "Tambah foto" : "Tambah foto (" + produk.images.size() + " foto baru)");
    }

    void selectImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_IMAGE);
    }

    void tambahgambar() {
        selectImage();
    }

    void showDialogcategory() {
        fragment_dialog_category f = new fragment_dialog_category();
        f.setOnCallbackResult((code, category) -> {
            produk.category_id = category.id;
            produk.category_name = category.name;
            show();
        });
        f.setOnCallbackDismiss(() -> getSupportFragmentManager().popBackStack());
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
                .add(android.R.id.content, f).addToBackStack(null).commit();
    }

    void setnamaproduk() {
        ProdukEditor.open(this, TambahProduk_EditNama.class, produk, TambahProduk_EditNama.NAMA, REQ_EDITOR);
    }

    void setdeskripsi() {
        ProdukEditor.open(this, TambahProduk_EditNama.class, produk, TambahProduk_EditNama.DESKRIPSI, REQ_EDITOR);
    }

    void setEtlase() {
        ProdukEditor.open(this, TambahProduk_EditNama.class, produk, TambahProduk_EditNama.ETALASE, REQ_EDITOR);
    }

    void setharga() {
        ProdukEditor.open(this, TambahProduk_SetHarga.class, produk, null, REQ_EDITOR);
    }

    void setberat() {
        ProdukEditor.open(this, TambahProduk_SetBerat.class, produk, null, REQ_EDITOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQ_EDITOR) {
            produk = (ProductAddRequest) data.getSerializableExtra(ProdukEditor.EXTRA_OBJECT);
        } else if (requestCode == REQ_IMAGE && data.getData() != null) {
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                byte[] foto = readAll(in);
                produk.images.add(Base64.encodeToString(foto, Base64.NO_WRAP));
                image.setImageBitmap(BitmapFactory.decodeByteArray(foto, 0, foto.length));
            } catch (Exception e) {
                irsHelper.infoGagal("Foto tidak bisa dibaca");
            }
        }
        show();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The server call that saves the product: adding it here, updating it on the edit screen. */
    Call<CallBackGeneral> saveCall() {
        return RestAdapter.createAPI_Marketplace().addProduct(produk);
    }

    void simpan() {
        produk.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        produk.app_code = SharePref.getInstance().getServer_id();
        saveCall().enqueue(new Callback<CallBackGeneral>() {
            @Override
            public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                CallBackGeneral resp = response.body();
                if (resp != null && resp.success) {
                    setResult(RESULT_OK);
                    irsHelper.infosukses(resp.msg);
                } else {
                    irsHelper.infoGagal(resp != null ? resp.msg : getString(R.string.failed_text));
                }
            }

            @Override
            public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                irsHelper.infoGagal(getString(R.string.failed_text));
            }
        });
    }
}
