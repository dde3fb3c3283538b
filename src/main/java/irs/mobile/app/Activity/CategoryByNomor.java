/*
 * Lets the user enter or pick a destination phone number, loads the operator categories the REST
 * API returns for that number, and opens the purchase screen with the number for a tapped
 * category. On start it fetches with an empty number. Later edits fetch only when the text is
 * longer than four characters and the flags isLoading (request in flight) and sudahketemu (a
 * result already arrived) are both false. Shortening the text below four characters clears
 * sudahketemu so a longer number fetches again. The pending Retrofit call is kept in a field so
 * onDestroy can cancel it.
 */
package irs.mobile.app.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.PembelianDigitalProduk;
import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterListCategory;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackOperator;
import irs.mobile.app.model.Operator;
import irs.mobile.app.utils.CustomEditText;
import irs.mobile.app.utils.DrawableClickListener;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.PermissionUtil;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryByNomor extends AppCompatActivity {
    /**
     * Operator id taken from the launching intent and sent with every category request; null when
     * the extra is absent.
     */
    String idoperator;
    String mTitle;
    private Snackbar failed_snackbar = null;
    /**
     * Latest enqueued request, kept only so onDestroy can cancel it.
     */
    private Call<CallBackOperator> mCallbackOperator = null;

    AdapterListCategory mAdapterListCategory;

    /**
     * True while a request is in flight, so text changes cannot start a second one.
     */
    boolean isLoading=false;
    /**
     * Set when a response or failure arrives and blocks further fetches until the text drops below
     * four characters or a contact is picked.
     */
    boolean sudahketemu=false;

    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private static final int RESULT_PICK_CONTACT =1001;
    private static final int MY_PERMISSIONS_REQUEST_CONTAK =120;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.txttujuan)
    CustomEditText txttujuan;
    @BindView(R.id.tlpin)
    TextInputLayout tlpin;
    @BindView(R.id.btnkontak)
    Button btnkontak;
    @BindView(R.id.viewinputnomor)
    LinearLayout viewinputnomor;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingav)
    AVLoadingIndicatorView loadingav;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;
    @BindView(R.id.parent_view)
    ConstraintLayout parentView;
    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_by_nomor);
        ButterKnife.bind(this);

        parentView = findViewById(R.id.parent_view);

        mTitle = getIntent().getStringExtra("EXTRA_TITLE");
        idoperator = getIntent().getStringExtra("EXTRA_IDOPERATOR");

        initToolbar();
        initComponent();
    }


    private void initComponent() {
        // The adapter starts empty; GetData clears it before each request and fills it from a
        // successful response.
        mAdapterListCategory = new AdapterListCategory(this, recyclerView, new ArrayList<>());

        // on item list clicked
        mAdapterListCategory.setOnItemClickListener(new AdapterListCategory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Operator obj, int pos) {

                // The tapped category's name and id are sent along with whatever is in the number
                // field at tap time, which may be empty.
                Intent intent = new Intent(CategoryByNomor.this, PembelianDigitalProduk.class);
                intent.putExtra("EXTRA_TITLE", obj.namaoperator );
                intent.putExtra("EXTRA_TUJUAN", txttujuan.getText().toString() );
                intent.putExtra("EXTRA_IDOPERATOR", obj.idoperator );
                startActivity(intent);
            }

        });

        // set hasil load item ke dalam adapter
        recyclerView.setAdapter(mAdapterListCategory);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // Tapping the clear icon empties the field, and the watcher then resets sudahketemu
        // because the length falls below four.
        addRightCancelDrawable(txttujuan);
        txttujuan.setDrawableClickListener(new DrawableClickListener() {

            public void onClick(DrawablePosition target) {
                txttujuan.setText("");
            }

        });

        txttujuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Example: "0812" (4 chars) does nothing, "08123" fetches if idle and no result
                // has arrived yet, and "081234" does not fetch again because sudahketemu is now
                // true; a length of exactly 4 neither fetches nor resets.
                if (editable.toString().length()>4  && sudahketemu==false && isLoading==false) {
                    GetData(editable.toString());
                }
                if (editable.toString().length()<4) {
                    //kosong Lagi
                    sudahketemu = false;
                    // Only hides the indicator; the list and any request in flight are left as
                    // they are.
                    stopAnim();
                }
            }
        });

        // The initial load sends an empty destination.
        GetData("");
    }

    /**
     * Hides the soft keyboard of the window that holds the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void addRightCancelDrawable(CustomEditText ced) {
        ced.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.ic_clear_pink_600_18dp), null);
    }

    /**
     * Does nothing when no Firebase user is signed in, leaving both flags untouched; otherwise
     * sends the server id from SharePref, the user's uid, the operator id and the destination.
     */
    private void GetData(String tujuan) {
        if (FirebaseAuth.getInstance().getCurrentUser() !=null) {
            mAdapterListCategory.resetListData();
            startAnim();
            isLoading=true;
            mCallbackOperator = RestAdapter.createAPI().getOperatorCategoryByTujuan(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid(), idoperator, tujuan);

            mCallbackOperator.enqueue(new Callback<CallBackOperator>() {
                @Override
                public void onResponse(Call<CallBackOperator> call, Response<CallBackOperator> response) {
                    // Both callbacks clear isLoading and set sudahketemu, so the next fetch needs
                    // a shorter-then-longer edit or a contact pick.
                    stopAnim();
                    isLoading = false;
                    sudahketemu = true;

                    CallBackOperator resp = response.body();
                    // A null body (for example a non-2xx reply) or success false shows the failure
                    // snackbar; the list stays empty, so the no-item view appears.
                    if (resp != null && resp.success) {
                        // insert data ketika respon api sukses
                        mAdapterListCategory.insertData(resp.data);
                    } else {
                        onFailRequest(1);
                    }
                    showNoItemView();
                }

                @Override
                public void onFailure(Call<CallBackOperator> call, Throwable t) {
                    stopAnim();
                    isLoading = false;
                    sudahketemu = true;
                    showNoItemView();
                    // A call cancelled by onDestroy lands here too, but it shows no snackbar.
                    if (!call.isCanceled()) onFailRequest(1);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // enqueue marks the call as executed, so this cancels any request started by GetData.
        if (mCallbackOperator != null && mCallbackOperator.isExecuted()) mCallbackOperator.cancel();
        super.onDestroy();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(mTitle);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The primary color string from SharePref goes through Color.parseColor, which throws
        // IllegalArgumentException if it cannot be parsed.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void startAnim() {

        // Hides both the no-item layout and the list while loading; showNoItemView makes exactly
        // one of them visible again.
        findViewById(R.id.lyt_no_item).setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        loadingav.setVisibility(View.VISIBLE);
        loadingav.show();
    }

    private void stopAnim() {
        loadingav.hide();
        loadingav.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onFailRequest(int method) {
        // The message depends on connectivity: failed_text when connected, no_internet_text
        // otherwise.
        if (NetworkCheck.isConnect(this)) {
            showFailedView(getString(R.string.failed_text));
        } else {
            showFailedView(getString(R.string.no_internet_text));
        }
    }

    private void showFailedView(String message) {
        // An indefinite snackbar stays until dismissed; tapping TRY AGAIN dismisses it without
        // sending a new request.
        failed_snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_INDEFINITE);
        failed_snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        failed_snackbar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showNoItemView() {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        // The choice depends only on the adapter's item count after insertData.
        if (mAdapterListCategory.getItemCount() == 0) {
            lyt_no_item.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            lyt_no_item.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.btnkontak)
    void kontak() {
        // With permissions granted the contact picker opens; otherwise READ_CONTACTS is requested
        // with code 1 and no picker opens during this click.
        if (PermissionUtil.isAllPermissionGranted(this)) {
            try {
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(i, RESULT_PICK_CONTACT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result with this code reopens the contact picker.
            case MY_PERMISSIONS_REQUEST_CONTAK:
                Intent x = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(x, RESULT_PICK_CONTACT);

                break;
            case RESULT_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    // Reads the contact id and its HAS_PHONE_NUMBER flag; only contacts with a
                    // phone number go further.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                        String contactId = cursor.getString(columnIndex);
                        int columnIndexA = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        String hasPhone = cursor.getString(columnIndexA);
                        if (Integer.valueOf(hasPhone) == 1) {
                            // Looks up the phone rows for that contact and uses only the first
                            // one.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                            phones.moveToNext();
                            try {
                                int columnIndexNumber = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                String number = phones.getString(columnIndexNumber);
                                // Normalises the number, e.g. "+62 812-3456-789" becomes "0
                                // 812-3456-789", then "0 8123456789", then "08123456789".
                                number = number.replace("+62", "0").replace("-", "").replace(" ", "");
                                // Both flags are cleared before setText so the watcher fetches for
                                // the new number when it has more than four characters.
                                isLoading=false;
                                sudahketemu=false;
                                txttujuan.setText(number);

                            } catch (Exception e) {
                            }
                            phones.close();
                        }
                    }
                    cursor.close();
                }
                break;

        }
    }
}
