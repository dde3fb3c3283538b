package irs.mobile.app.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.ProductAddRequest;
import irs.mobile.app.utils.Tools;

/**
 * The product editors of the add and edit screens (TambahProduk_EditNama, _SetHarga, _SetBerat): each gets
 * the product being built, shows its own fields of it, and "Simpan" returns the product with them changed.
 */
public abstract class ProdukEditor extends AppCompatActivity {
    static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    static final String EXTRA_FIELD = "key.EXTRA_FIELD";

    Toolbar toolbar;
    AppBarLayout appBar;
    TextView toolbartext;
    ProductAddRequest produk;

    /** Opens the editor cls on the product; field names the part it edits, for editors of several. */
    static void open(Activity activity, Class<? extends ProdukEditor> cls, ProductAddRequest produk, String field, int requestCode) {
        Intent i = new Intent(activity, cls);
        i.putExtra(EXTRA_OBJECT, produk);
        i.putExtra(EXTRA_FIELD, field);
        activity.startActivityForResult(i, requestCode);
    }

    /** Shows the editor's fields from produk (making them visible); returns the screen's title. */
    abstract String show(String field);

    /** Puts the editor's fields into produk. */
    abstract void save(String field);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_produk_editor);
        ButterKnife.bind(this);
        produk = (ProductAddRequest) getIntent().getSerializableExtra(EXTRA_OBJECT);
        Tools.setupToolbar(this, show(getIntent().getStringExtra(EXTRA_FIELD)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kurir_seller, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save(getIntent().getStringExtra(EXTRA_FIELD));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OBJECT, produk));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the field with the text. */
    static void show(EditText field, Object value) {
        field.setVisibility(View.VISIBLE);
        field.setText(value == null ? "" : String.valueOf(value));
    }

    /** The whole number typed in the field; 0 when it is empty. */
    static int number(EditText field) {
        String s = field.getText().toString().trim();
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
