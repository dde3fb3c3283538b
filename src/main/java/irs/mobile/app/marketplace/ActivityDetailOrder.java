/*
 * Shows one marketplace order passed in through an Intent and lets the user act on it. navigate
 * packs an OrderModel and a seller flag into the Intent; onCreate reads them back, then
 * initToolbar and initComponnent fill the text views, pick which action buttons appear, and turn
 * the order's products into Cart rows for the RecyclerView. Three click handlers start Retrofit
 * calls: lacak looks up the courier waybill, the receipt confirmation sets the order status to 3,
 * and the waybill dialog sends a new number; each call is made only when a Firebase user is signed
 * in. orderModel is the state every handler reads, and a successful waybill update writes back
 * into it.
 */
package irs.mobile.app.marketplace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterShoppingCart;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.api.Callback.CallbackTrackingNoResi;
import irs.mobile.app.marketplace.model.OrderModel;
import irs.mobile.app.model.Cart;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDetailOrder extends AppCompatActivity {
  /**
   * Intent extra keys; navigate and onCreate must use these same constants, since the key strings
   * do not match the field names.
   */
  private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
  private static final String EXTRA_IS_SELLER = "key.EXTRA_OBJECT2";
  AdapterShoppingCart adapter;
  /**
   * Read with getBooleanExtra defaulting to false, so after onCreate it is never null and unboxing
   * it in initComponnent cannot fail.
   */
  Boolean isSeller;
  IRS irs;


  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.appbar_layout)
  AppBarLayout appbarLayout;
  @BindView(R.id.label_nama_Seller)
  TextView labelNamaSeller;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.txt_kurir)
  TextView txtKurir;
  @BindView(R.id.txt_nama_penerima)
  TextView txtNamaPenerima;
  @BindView(R.id.txt_alamat_penerima)
  TextView txtAlamatPenerima;
  @BindView(R.id.txt_noresi)
  TextView txtNoresi;
  @BindView(R.id.ly_delivery)
  CardView lyDelivery;
  @BindView(R.id.btnInputResi)
  Button btnInputResi;
  @BindView(R.id.btnLacak)
  Button btnLacak;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.txt_status_order)
  TextView txtStatusOrder;
  @BindView(R.id.txt_waktu_order)
  TextView txtWaktuOrder;
  @BindView(R.id.txt_no_order)
  TextView txtNoOrder;
  @BindView(R.id.txt_phone)
  TextView txtPhone;
  @BindView(R.id.txt_provinsi)
  TextView txtProvinsi;
  @BindView(R.id.txt_kota)
  TextView txtKota;
  @BindView(R.id.txt_kecamatan)
  TextView txtKecamatan;
  @BindView(R.id.btnterimabarang)
  Button btnterimabarang;
  @BindView(R.id.lay_tombol)
  LinearLayout layTombol;
  @BindView(R.id.toolbartext)
  TextView toolbartext;
  OrderModel orderModel;
  /**
   * Filled once by initComponnent and never cleared, so running initComponnent a second time would
   * append every product again.
   */
  private List<Cart> cartitems = new ArrayList();


  /**
   * The order goes in as a Serializable extra, matching the getSerializableExtra cast in onCreate.
   */
  public static void navigate(Activity activity, OrderModel obj,Boolean isseller) {
    Intent intent = new Intent(activity, ActivityDetailOrder.class);
    intent.putExtra(EXTRA_OBJECT, obj);
    intent.putExtra(EXTRA_IS_SELLER, isseller);
    activity.startActivity(intent);
  }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_detail_order);
      // Must follow setContentView, because the bindings look up views in the inflated layout, and
      // precede initToolbar, which writes to toolbartext.
      ButterKnife.bind(this);
      irs = new IRS(this,this);
    // Launching without this extra leaves orderModel null, and initComponnent reads its fields
    // without a null check.
    orderModel = (OrderModel) getIntent().getSerializableExtra(EXTRA_OBJECT);
    isSeller= getIntent().getBooleanExtra(EXTRA_IS_SELLER,false);
      initToolbar();
      initComponnent();
    }

  private void initComponnent() {


         txtStatusOrder.setText(orderModel.status_order);
         txtWaktuOrder.setText(orderModel.waktu);
         txtNoOrder.setText(orderModel.order_id);
         txtPhone.setText(orderModel.phone);
         txtProvinsi.setText(orderModel.provinsi);
         txtKota.setText(orderModel.kota);
         txtKecamatan.setText(orderModel.kecamatan);
         labelNamaSeller.setText(orderModel.seller_name);

        // Status 3 is the same value updateStatusOrder sends when the buyer confirms receipt.
        if(orderModel.delivery_status==3){
            btnInputResi.setVisibility(View.GONE);
        }

      txtKurir.setText(orderModel.kurir_name+" "+orderModel.kurir_layanan);
      txtNamaPenerima.setText(orderModel.nama_penerima);
      txtAlamatPenerima.setText(orderModel.address);

      txtNoresi.setText(orderModel.nomor_resi);



    // Sellers get the waybill input button and never the receipt button; buyers never get waybill
    // input and see the receipt button only at delivery_status 2, e.g. status 2 shows it while 1
    // or 3 hides it.
    if (isSeller) {
      layTombol.setWeightSum(2);
      btnInputResi.setVisibility(View.VISIBLE);
      btnterimabarang.setVisibility(View.GONE);

    } else {
      btnInputResi.setVisibility(View.GONE);
      layTombol.setWeightSum(2);
      if (orderModel.delivery_status==2) {
        btnterimabarang.setVisibility(View.VISIBLE);
      } else {
        btnterimabarang.setVisibility(View.GONE);
      }
    }



    // Each product becomes one Cart holding id, name, image, amount and item price, with zeros in
    // the other slots; an empty produk list gives an empty list on screen.
    for (int i = 0; i <= orderModel.produk.size()-1;i++) {


            Cart cart = new Cart(
                    orderModel.produk.get(i).product_id,
                    orderModel.produk.get(i).product_name,
                   0,
                    orderModel.produk.get(i).image,
                    orderModel.produk.get(i).amount,
                   (long) 0,
                    orderModel.produk.get(i).price_item,
                   (long) 0);
            cartitems.add(cart);
        }

      adapter = new AdapterShoppingCart(ActivityDetailOrder.this, true,cartitems);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
       recyclerView.setAdapter(adapter);

      // Scrolling is handed to the enclosing layout, so the product list moves with the rest of
      // the order details.
      recyclerView.setNestedScrollingEnabled(false);




  }

  /**
   * The ActionBar title is cleared so only toolbartext shows the heading; the up arrow it enables
   * is handled in onOptionsItemSelected.
   */
  private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbartext.setText("Order Detail");
      Tools.systemBarLolipop(this);

  }

  /**
   * Returns with no message when there is no courier name or the waybill is empty. The courier
   * name is sent lowercased. The progress dialog cannot be cancelled, so both callbacks dismiss
   * it; a response with no body, as Retrofit gives for an HTTP error status, just closes it and
   * shows nothing.
   */
  @OnClick(R.id.btnLacak)
  void lacak(){
    if(orderModel.kurir_name==null)
      return;

    if(orderModel.nomor_resi.isEmpty())
      return;

    if(FirebaseAuth.getInstance().getCurrentUser()!=null){
      final AlertDialog alertDialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
      alertDialog.setMessage("Cheking waybill...");
      alertDialog.show();
      Call<CallbackTrackingNoResi> callback =
              RestAdapter.createAPI_Marketplace().getTrackingNoresi(
                      SharePref.getInstance().getServer_id(),
                      FirebaseAuth.getInstance().getCurrentUser().getUid(),
                      orderModel.nomor_resi,
                      orderModel.kurir_name.toLowerCase());
      callback.enqueue((new Callback<CallbackTrackingNoResi>() {
        @Override
        public void onResponse(Call<CallbackTrackingNoResi> call, Response<CallbackTrackingNoResi> response) {
          CallbackTrackingNoResi resp = response.body();
          alertDialog.dismiss();
          if(resp != null) {
            if (resp.success) {
              // The tracking result from the server is passed straight to the result screen.
              ActivityTrackResult.navigate(ActivityDetailOrder.this,resp.result);
            } else {
              irs.infoGagal(resp.msg);
            }
          }

        }


        @Override
        public void onFailure(Call<CallbackTrackingNoResi> call, Throwable t) {
          alertDialog.dismiss();
          Log.v("tracking",String.valueOf(t.getMessage()));
        }
      }));
    }

  }




  /**
   * Asks the buyer to confirm the goods arrived; only the positive button calls updateStatusOrder,
   * and it passes orderModel.id, while the waybill update uses orderModel.order_id. The header
   * colour comes from SharePref through Color.parseColor, which throws on a string it cannot
   * parse.
   */
  @OnClick(R.id.btnterimabarang)
  void KonfirmasiTerimabarang(){
    androidx.appcompat.app.AlertDialog dialog;
    LayoutInflater mInflater = LayoutInflater.from(ActivityDetailOrder.this);
    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ActivityDetailOrder.this);
    final View dialogview = mInflater.inflate(R.layout.titledialog, null);
    LinearLayout lyWarna= dialogview.findViewById(R.id.header);
    lyWarna.setBackgroundColor(Color.parseColor(
            SharePref.getInstance().getColorPrimary()));
    alert.setCustomTitle(dialogview);
    alert.setTitle("Konfirmasi").setMessage("Apakah anda sudah terima barang " +
            "dan sudah sesuai dengan pasanan anda?" +
            "\nTekan ya,untuk konfirmasi dan uang anda akan diteruskan ke penjual").setIcon(R.drawable.ic_info_black_24dp)
            .setPositiveButton("Ya", (dialog1, which) -> {
              updateStatusOrder(orderModel.id);
            }).setNegativeButton("Batal", (dialog1, which) -> {
    });
    dialog = alert.create();
    // The animation is set between create and show so it applies when the dialog first appears.
    dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
    dialog.show();
    MaterialRippleLayout btnbatal = dialogview.findViewById(R.id.ripclose);
    // The close control sits inside the custom title view, so it needs its own listener to dismiss
    // the dialog.
    btnbatal.setOnClickListener(view -> dialog.dismiss());

  }


  /**
   * Sends status 3 for the given order. Any response body has its msg shown through irs.infosukses
   * without checking success, and the status text and buttons on this screen are left as they
   * were; failures are only logged.
   */
  private void updateStatusOrder(String id) {
    if(FirebaseAuth.getInstance().getCurrentUser()!=null){


      Call<CallBackGeneral> callback = RestAdapter.createAPI_Marketplace().setStatusOrder(
              id,
              SharePref.getInstance().getServer_id(),
              FirebaseAuth.getInstance().getCurrentUser().getUid(),
              3
      );
      callback.enqueue(new Callback<CallBackGeneral>() {
        @Override
        public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
          CallBackGeneral resp = response.body();
          if(resp != null){
            irs.infosukses(resp.msg);

          }

        }

        @Override
        public void onFailure(Call<CallBackGeneral> call, Throwable t) {
          Log.v("noresi",String.valueOf(t.getMessage()));
        }
      });
    }
  }

  /**
   * Builds a dialog holding the waybill input field; its text is read only when the positive
   * button is pressed, then passed with orderModel.order_id to APICallUpdateResi.
   */
  @OnClick(R.id.btnInputResi)
  void UpdateNoResi(){
    LayoutInflater li = LayoutInflater.from(this);
    View promptsView = li.inflate(R.layout.layout_input_noresi, null);
    final EditText userInputDialogEditText = promptsView.findViewById(R.id.txtnoresi);

    androidx.appcompat.app.AlertDialog dialog;
    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(ActivityDetailOrder.this);
    final View dialogview = li.inflate(R.layout.titledialog, null);
    LinearLayout lyWarna= dialogview.findViewById(R.id.header);
    lyWarna.setBackgroundColor(Color.parseColor(
            SharePref.getInstance().getColorPrimary()));
    alert.setCustomTitle(dialogview);
    alert.setTitle("Konfirmasi").setMessage("Yakin update status order ?").setIcon(R.drawable.ic_info_black_24dp)
            .setView(promptsView)
            .setPositiveButton("Ya", (dialog1, which) -> {
             APICallUpdateResi(orderModel.order_id,userInputDialogEditText.getText().toString());
            }).setNegativeButton("Batal", (dialog1, which) -> {
    });
    dialog = alert.create();
    dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
    dialog.show();

    // The message view can only be found after show, since the dialog builds its content then; it
    // exists here because setMessage was called.
    TextView textView = dialog.findViewById(android.R.id.message);
    textView.setTypeface(Typeface.MONOSPACE);
   promptsView.startAnimation(AnimationUtils.loadAnimation(ActivityDetailOrder.this, R.anim.slide_up_linear));

    MaterialRippleLayout btnbatal = dialogview.findViewById(R.id.ripclose);
    btnbatal.setOnClickListener(view -> dialog.dismiss());

  }

  /**
   * An empty entry shows a toast and sends nothing; only the empty string is rejected, so spaces
   * pass through. On success the new number replaces the one on screen; a body with success false
   * shows msg, and network failures are only logged.
   */
  private void APICallUpdateResi(String id, String resi) {
    if(resi.isEmpty()){
      Toast.makeText(this,"Masukkan nomor resi kurir",Toast.LENGTH_SHORT).show();
    }else{
      if(FirebaseAuth.getInstance().getCurrentUser()!=null){
        Call<CallBackGeneral> callback = RestAdapter.createAPI_Marketplace().getUpdateResi(
                id,
                SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                resi
        );
        callback.enqueue(new Callback<CallBackGeneral>() {
          @Override
          public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
            CallBackGeneral resp = response.body();
            if(resp != null && resp.success){
              irs.infosuksesNofinish(resp.msg);
              txtNoresi.setText(resi);
              // Tracking on this screen looks up the new number.
              orderModel.nomor_resi = resi;
            }else if(resp != null){
              irs.infoGagal(resp.msg);
            }

          }

          @Override
          public void onFailure(Call<CallBackGeneral> call, Throwable t) {
            Log.v("noresi",String.valueOf(t.getMessage()));
          }
        });
      }
    }
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The up arrow acts as back, and the item is still passed on to the superclass afterwards.
    if (id == android.R.id.home) {
      super.onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
