/*
 * Builds the home screen: the main balance, a wallet panel that either shows the linked wallet's
 * balance or offers to link one, banners, grids of PPOB and travel entries, featured news, and the
 * market's categories and featured products. onCreateView binds the views, fills the fixed menus
 * and calls loadData, which starts one independent Retrofit or KasproClass request per section
 * with no order between them. Each response handler checks that its bound view still exists before
 * touching the screen, because the view can be destroyed while a request is still running. The
 * menus are kept as title-to-action maps that feed both the grids and the all-services dialog, and
 * onResume refetches the balances on every return after the first.
 */
package irs.mobile.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import irs.mobile.app.Activity.ActivityTambahDownline;
import irs.mobile.app.Activity.CategoryByNomor;
import irs.mobile.app.Activity.ActivityYoutube;
import irs.mobile.app.Activity.MyReferral;
import irs.mobile.app.adapter.AdapterNews;
import irs.mobile.app.asuransi.ActivityAsuransi;
import irs.mobile.app.connection.callbacks.CallbackNews;
import irs.mobile.app.ActivityCategoryDetails;
import irs.mobile.app.ActivityProductDetails;
import irs.mobile.app.ActivitySearch;
import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.deposit;
import irs.mobile.app.histori;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackOperator;
import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackBanner;
import irs.mobile.app.model.Operator;
import irs.mobile.app.connection.callbacks.CallbackProduct;
import irs.mobile.app.marketplace.ActivitySemuaCategory;
import irs.mobile.app.marketplace.adapter.AdapterCategoryPasar;
import irs.mobile.app.marketplace.adapter.AdapterSellerPage;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
import irs.mobile.app.kaspro.ActivityTransferBank;
import irs.mobile.app.kaspro.KasproClass;
import irs.mobile.app.kaspro.KasproDashboard;
import irs.mobile.app.kaspro.LoginKaspro;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;
import irs.mobile.app.widget.BannerLayout;
import irs.mobile.app.flight.ListBooking;
import irs.mobile.app.flight.SearchFlight;
import irs.mobile.app.marketplace.BuyerOrderHistori;
import irs.mobile.app.train.ActivitySearchTrain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the balance, the wallet panel, banners, the PPOB and travel menus, the services,
 * and the market's featured products and categories.
 */
public class fragment_home_serpul extends Fragment {
    /**
     * ButterKnife fills these fields in onCreateView; after unbinder.unbind() in onDestroyView
     * they are null again, which is what the callbacks' null checks on a view field detect.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.action_search) ImageButton actionSearch;
    @BindView(R.id.search_bar) CardView searchBar;
    @BindView(R.id.appbar_layout) AppBarLayout appbarLayout;
    @BindView(R.id.recyclerbanner) BannerLayout recyclerbanner;
    @BindView(R.id.loadingsaldo) AVLoadingIndicatorView loadingsaldo;
    @BindView(R.id.labelsaldomulti) TextView labelsaldomulti;
    @BindView(R.id.tvsaldo) TextView tvsaldo;
    @BindView(R.id.btn_act_kaspro) Button btnActKaspro;
    @BindView(R.id.imgkas) ImageView imgkas;
    @BindView(R.id.panel_activate_kaspro) RelativeLayout panelActivateKaspro;
    @BindView(R.id.viewdeposit) TextView viewdeposit;
    @BindView(R.id.btndeposit) Button btndeposit;
    @BindView(R.id.loadingsaldo_kaspro) AVLoadingIndicatorView loadingsaldoKaspro;
    @BindView(R.id.labelsaldokaspro) TextView labelsaldokaspro;
    @BindView(R.id.tvsaldokaspro) TextView tvsaldokaspro;
    @BindView(R.id.panel_kaspro) RelativeLayout panelKaspro;
    @BindView(R.id.viewsaldoutama) LinearLayout viewsaldoutama;
    @BindView(R.id.panel1) CardView panel1;
    @BindView(R.id.loadingsaldo2) AVLoadingIndicatorView loadingsaldo2;
    @BindView(R.id.imgsaldo) ImageView imgsaldo;
    @BindView(R.id.tvsaldo2) TextView tvsaldo2;
    @BindView(R.id.btntopup) Button btntopup;
    @BindView(R.id.panel2) CardView panel2;
    @BindView(R.id.showallservices) TextView showallservices;
    @BindView(R.id.rvvppobmenu) RecyclerView recyclerViewppob;
    @BindView(R.id.menuppob) LinearLayout menuppob;
    @BindView(R.id.lay_cuan) LinearLayout layCuan;
    @BindView(R.id.recyclerView_travel) RecyclerView recyclerViewTravel;
    @BindView(R.id.menu_travel) LinearLayout menuTravel;
    @BindView(R.id.frame_content_new_product) FrameLayout frameContentNewProduct;
    @BindView(R.id.viewid) LinearLayout viewid;
    @BindView(R.id.recyclerViewfeaturednews) RecyclerView recyclerViewfeaturednews;
    @BindView(R.id.featurednews) LinearLayout featurednews;
    @BindView(R.id.lay_label_features_product) LinearLayout layLabelFeaturesProduct;
    @BindView(R.id.recyclerViewfeaturedproduct) RecyclerView recyclerViewfeaturedproduct;
    @BindView(R.id.featured_product) LinearLayout featuredProduct;
    @BindView(R.id.showallcategory) TextView showallcategory;
    @BindView(R.id.rv_category) RecyclerView rvCategory;
    @BindView(R.id.home_category) LinearLayout homeCategory;
    @BindView(R.id.lay1) LinearLayout lay1;
    @BindView(R.id.nested_content) NestedScrollView nestedContent;
    @BindView(R.id.container_refresh) SwipeRefreshLayout containerRefresh;
    @BindView(R.id.create_gain_expense) FloatingActionButton createGainExpense;
    @BindView(R.id.parent_view) RelativeLayout parentView;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView to release the bound
     * views.
     */
    private Unbinder unbinder;
    /** How many categories the home screen shows; showallcategory lists them all. */
    private static final int HOME_CATEGORIES = 8;
    /** Menu entries by title: the PPOB product groups, travel, and the other services. */
    private final Map<String, Runnable> ppobMenu = new LinkedHashMap<>();
    /**
     * LinkedHashMap keeps insertion order, so the grid and the all-services dialog list entries in
     * the order they were put; putting an existing title replaces its action but keeps its first
     * position.
     */
    private final Map<String, Runnable> travelMenu = new LinkedHashMap<>();
    /**
     * Services that have no grid of their own; they appear only in the all-services dialog.
     */
    private final Map<String, Runnable> otherServices = new LinkedHashMap<>();
    /** Whether the screen was shown once: later resumes refresh the balance. */
    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_serpul, container, false);
        unbinder = ButterKnife.bind(this, view);
        // DEPOSIT sits on the balance card and opens the top-up as the card does.
        btndeposit.setOnClickListener(v -> dep());
        // Color.parseColor throws IllegalArgumentException if the stored primary colour is not a
        // colour string it can parse.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        // The launcher's options menu (the settings) shows on this toolbar.
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Pull-to-refresh reruns every request, but only getSaldo's callbacks stop the spinner, so
        // it keeps turning until the profile request finishes.
        containerRefresh.setOnRefreshListener(this::loadData);
        // The fixed menus are filled before loadData so that the travel grid is already complete;
        // the PPOB grid gets its entries later, from getPpobMenu's response.
        initMenus();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs on every onCreateView, but the maps belong to the fragment and outlive its view, so the
     * same titles are put again and replaced rather than duplicated.
     */
    private void initMenus() {
        travelMenu.put("Tiket Pesawat", () -> SearchFlight.navigate(getActivity()));
        travelMenu.put("Pesanan Tiket Pesawat", () -> ListBooking.navigate(getActivity()));
        travelMenu.put("Tiket Kereta", () -> ActivitySearchTrain.navigate(getActivity(), ""));
        otherServices.put("Kirim Uang ke Bank", () -> ActivityTransferBank.navigate(getActivity(), ActivityTransferBank.TAB_SALDO));
        otherServices.put("Daftarkan Downline", () -> ActivityTambahDownline.navigate(getActivity()));
        otherServices.put("Link Referral", () -> MyReferral.navigate(getActivity()));
        otherServices.put("Asuransi", () -> ActivityAsuransi.navigate(getActivity()));
        otherServices.put("Transfer Saldo", () -> deposit.navigate(getActivity(), deposit.TAB_TRANSFER));
        otherServices.put("Riwayat Saldo", () -> histori.navigate(getActivity()));
        otherServices.put("Pesanan Saya", () -> BuyerOrderHistori.navigate(getActivity()));
        // On first creation ppobMenu is still empty, so this grid stays empty until the server's
        // groups arrive; after a view is recreated it shows the groups from the previous response.
        showMenu(recyclerViewppob, ppobMenu);
        showMenu(recyclerViewTravel, travelMenu);
    }

    private void showMenu(RecyclerView list, Map<String, Runnable> menu) {
        // Four entries per row.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Keys and values are copied into two lists from the same map in the same order, so
        // titles.get(i) and actions.get(i) always belong together. Later changes to the map do not
        // reach this adapter; showMenu has to be called again.
        list.setAdapter(new MenuAdapter(new ArrayList<>(menu.keySet()), new ArrayList<>(menu.values())));
    }

    /**
     * Seven independent requests; each returns at once when no Firebase user is signed in, and
     * each updates only its own section when it answers.
     */
    private void loadData() {
        getSaldo();
        getBanners();
        getPpobMenu();
        getCategories();
        getFeaturedProducts();
        getSaldoKaspro();
        getFeaturedNews();
    }

    /** The featured news: a video opens in the player, any other link in the browser. */
    private void getFeaturedNews() {
        // Every request here needs the signed-in user's uid.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        RestAdapter.createAPI().getFeaturedNews(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackNews>() {
                    @Override
                    public void onResponse(Call<CallbackNews> call, Response<CallbackNews> response) {
                        CallbackNews resp = response.body();
                        // response.body() is null for a non-2xx response; the view check skips
                        // responses that arrive after onDestroyView.
                        if (recyclerViewfeaturednews == null || resp == null || !resp.success) return;
                        // With no news the whole section, label included, is hidden rather than
                        // showing an empty list.
                        featurednews.setVisibility(resp.data.isEmpty() ? View.GONE : View.VISIBLE);
                        AdapterNews adapter = new AdapterNews(getActivity(), resp.data);
                        adapter.setOnItemClickListener((view, obj, position) -> {
                            if (obj.isVideo()) {
                                ActivityYoutube.navigate(getActivity(), obj.link);
                            } else {
                                // Any other link is handed to whatever app handles ACTION_VIEW for
                                // that URI, usually the browser.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.link)));
                            }
                        });
                        recyclerViewfeaturednews.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerViewfeaturednews.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<CallbackNews> call, Throwable t) {
                        Log.v("news", String.valueOf(t.getMessage()));
                    }
                });
    }

    /** Back from another screen (e.g. a purchase): the balance may have changed. */
    @Override
    public void onResume() {
        // The first onResume follows onCreateView, whose loadData has already fetched the
        // balances, so shown only turns the refetch on for later resumes. Example: opening the
        // screen loads once and sets shown; coming back from a purchase fetches both balances
        // again.
        super.onResume();
        if (shown) {
            getSaldo();
            getSaldoKaspro();
        }
        shown = true;
    }

    /** The PPOB menu: one entry per product group of the server, each opening CategoryByNomor for it. */
    private void getPpobMenu() {
        // Without a signed-in user the PPOB grid keeps whatever entries it already has.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        RestAdapter.createAPI().getPpobGroups(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallBackOperator>() {
                    @Override
                    public void onResponse(Call<CallBackOperator> call, Response<CallBackOperator> response) {
                        CallBackOperator resp = response.body();
                        if (recyclerViewppob == null || resp == null || !resp.success) return;
                        // Cleared first so groups that the server no longer returns disappear from
                        // the grid and from the all-services dialog.
                        ppobMenu.clear();
                        for (final Operator group : resp.data) {
                            // Entries are keyed by group name, so two groups with the same
                            // namaoperator become one entry whose action opens the last of them.
                            ppobMenu.put(group.namaoperator, () -> {
                                // Each action captures its own final group, so tapping an entry
                                // opens CategoryByNomor with that group's title and id.
                                Intent intent = new Intent(getActivity(), CategoryByNomor.class);
                                intent.putExtra("EXTRA_TITLE", group.namaoperator);
                                intent.putExtra("EXTRA_IDOPERATOR", group.idoperator);
                                startActivity(intent);
                            });
                        }
                        // Builds a new adapter from the refilled map, since MenuAdapter holds
                        // copies of the old keys and values.
                        showMenu(recyclerViewppob, ppobMenu);
                    }

                    @Override
                    public void onFailure(Call<CallBackOperator> call, Throwable t) {
                        Log.v("ppobMenu", String.valueOf(t.getMessage()));
                    }
                });
    }

    /** The Kaspro panel: the wallet's balance when one is linked, else the offer to link one. */
    private void getSaldoKaspro() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        // The spinner is hidden again by whichever of the two callbacks runs.
        loadingsaldoKaspro.show();
        // Account takes a success callback with the wallet response and a failure callback with
        // the error.
        new KasproClass(getActivity(), getActivity()).Account(resp -> {
            // The view was destroyed while the request ran.
            if (tvsaldokaspro == null) return;
            loadingsaldoKaspro.hide();
            // The merchant is kept on the app object whenever the response carries one, even if
            // the account request itself failed.
            if (resp.merchant != null) BaseApp.getInstance().kaspro_merchant = resp.merchant;
            // An unsuccessful answer while the app still marks the wallet as linked drops the
            // stored account and the flag, so the app treats the wallet as unlinked from then on.
            if (!resp.success && BaseApp.getInstance().is_Kaspro) {
                SharePref.getInstance().setKasproAccount(null);
                BaseApp.getInstance().is_Kaspro = false;
            }
            // Exactly one of the two panels is visible: the balance after a successful answer, the
            // offer to link a wallet otherwise.
            panelKaspro.setVisibility(resp.success ? View.VISIBLE : View.GONE);
            panelActivateKaspro.setVisibility(resp.success ? View.GONE : View.VISIBLE);
            if (resp.success) tvsaldokaspro.setText(Tools.getFormattedPrice(resp.data.balance, getActivity()));
        }, t -> {
            // On failure only the spinner is hidden; both panels keep their current visibility.
            if (tvsaldokaspro != null) loadingsaldoKaspro.hide();
        });
    }


    private void getSaldo() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        // The balance appears in two places, each with its own spinner.
        loadingsaldo.show();
        loadingsaldo2.show();
        RestAdapter.createAPI().getMe(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallBackProfile>() {
                    @Override
                    public void onResponse(Call<CallBackProfile> call, Response<CallBackProfile> response) {
                        // tvsaldo is null once the view has been unbound.
                        if (unbinder == null || tvsaldo == null) return;
                        loadingsaldo.hide();
                        loadingsaldo2.hide();
                        // Ends a pull-to-refresh whether or not the response holds a profile.
                        containerRefresh.setRefreshing(false);
                        CallBackProfile resp = response.body();
                        if (resp != null && resp.success) {
                            // The profile is kept on the app object for use outside this screen.
                            BaseApp.getInstance().profilereseller = resp.data;
                            // Info data is stored only when the response includes it; otherwise
                            // the stored value is left as it was.
                            if (resp.info != null) SharePref.getInstance().setInfoData(resp.info);
                            // The same balance is written to both balance views.
                            tvsaldo.setText(Tools.getFormattedPrice(resp.data.saldo, getActivity()));
                            tvsaldo2.setText(Tools.getFormattedPrice(resp.data.saldo, getActivity()));
                        }
                    }

                    @Override
                    public void onFailure(Call<CallBackProfile> call, Throwable t) {
                        // Also ends the spinners and the refresh when the request fails, so they
                        // do not keep turning.
                        if (tvsaldo == null) return;
                        loadingsaldo.hide();
                        loadingsaldo2.hide();
                        containerRefresh.setRefreshing(false);
                        Log.v("getMe", String.valueOf(t.getMessage()));
                    }
                });
    }

    private void getBanners() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        RestAdapter.createAPI().getBanners(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackBanner>() {
                    @Override
                    public void onResponse(Call<CallbackBanner> call, Response<CallbackBanner> response) {
                        CallbackBanner resp = response.body();
                        if (recyclerbanner != null && resp != null && resp.success) {
                            // Banners are replaced only on success; a failed or empty answer
                            // leaves the current images.
                            recyclerbanner.setImages(resp.data);
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackBanner> call, Throwable t) {
                        Log.v("banners", String.valueOf(t.getMessage()));
                    }
                });
    }

    @OnClick(R.id.action_search) void caribarang() {
        ActivitySearch.navigate(getActivity());
    }

    /**
     * The link button and the whole activation panel open the same login screen.
     */
    @OnClick(R.id.btn_act_kaspro) void linkkas() {
        LoginKaspro.navigate(getActivity(), "");
    }

    @OnClick(R.id.panel_activate_kaspro) void kashome() {
        LoginKaspro.navigate(getActivity(), "");
    }

    @OnClick(R.id.panel_kaspro) void kaspr() {
        KasproDashboard.navigate(getActivity());
    }

    /**
     * The balance row, the top-up button and DEPOSIT all open the deposit screen with a null tab,
     * while Transfer Saldo opens it on TAB_TRANSFER.
     */
    @OnClick(R.id.viewsaldoutama) void dep() {
        deposit.navigate(getActivity(), null);
    }

    @OnClick(R.id.btntopup) void depp() {
        deposit.navigate(getActivity(), null);
    }

    /** Lists every service: the PPOB groups, travel and the others. */
    @OnClick(R.id.showallservices) void showallservices() {
        // The PPOB groups come first, then travel, then the other services; a title present in
        // more than one map keeps its first position but runs the later map's action.
        final Map<String, Runnable> all = new LinkedHashMap<>(ppobMenu);
        all.putAll(travelMenu);
        all.putAll(otherServices);
        // The dialog reports the tapped row as an index into this array, which follows the map's
        // order. Example: with 3 PPOB groups, 3 travel entries and 7 services the dialog has 13
        // rows, and which = 3 runs Tiket Pesawat.
        final String[] titles = all.keySet().toArray(new String[0]);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.all_services)
                .setItems(titles, (dialog, which) -> all.get(titles[which]).run())
                .show();
    }

    @OnClick(R.id.showallcategory) void showcategory() {
        ActivitySemuaCategory.navigate(getActivity());
    }

    /** The first HOME_CATEGORIES categories of the market, four a row; one opens its products. */
    private void getCategories() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        // Categories come from the marketplace API, not the main one.
        RestAdapter.createAPI_Marketplace().getCategory(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackCategoryList>() {
                    @Override
                    public void onResponse(Call<CallbackCategoryList> call, Response<CallbackCategoryList> response) {
                        CallbackCategoryList resp = response.body();
                        if (rvCategory == null || resp == null || !resp.success) return;
                        AdapterCategoryPasar adapter = new AdapterCategoryPasar(getActivity(),
                                resp.data.subList(0, Math.min(HOME_CATEGORIES, resp.data.size())));
                        // Each tile opens the details of the category object it was bound to.
                        adapter.setOnItemClickListener((view, obj, pos) -> ActivityCategoryDetails.navigate(getActivity(), obj));
                        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        rvCategory.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<CallbackCategoryList> call, Throwable t) {
                        Log.v("categories", String.valueOf(t.getMessage()));
                    }
                });
    }

    /** The market's featured products, two a row; one opens its details. */
    private void getFeaturedProducts() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        // Featured products also come from the marketplace API.
        RestAdapter.createAPI_Marketplace().getFeaturedProducts(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackProduct>() {
                    @Override
                    public void onResponse(Call<CallbackProduct> call, Response<CallbackProduct> response) {
                        CallbackProduct resp = response.body();
                        if (recyclerViewfeaturedproduct == null || resp == null || !resp.success) return;
                        // Two products per row.
                        recyclerViewfeaturedproduct.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        // This adapter also receives the RecyclerView itself, not only the
                        // products.
                        AdapterSellerPage adapter = new AdapterSellerPage(getActivity(), recyclerViewfeaturedproduct, resp.products);
                        // Passes the tapped product's id, and false as the second argument.
                        adapter.setOnItemClickListener((view, obj, pos) -> ActivityProductDetails.navigate(getActivity(), obj.id, false));
                        recyclerViewfeaturedproduct.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<CallbackProduct> call, Throwable t) {
                        Log.v("featured", String.valueOf(t.getMessage()));
                    }
                });
    }

    /** A grid of menu entries, each running its action when tapped. */
    static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        /**
         * Parallel lists: actions.get(i) belongs to titles.get(i), so both must be the same
         * length; the item count is taken from titles.
         */
        private final List<String> titles;
        private final List<Runnable> actions;

        MenuAdapter(List<String> titles, List<Runnable> actions) {
            this.titles = titles;
            this.actions = actions;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every entry uses the same item layout, so viewType is not used.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_home, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.title.setText(titles.get(position));
            // The position is read when the tap happens rather than captured at bind time, so a
            // recycled holder runs the action of the entry it shows at that moment.
            holder.itemView.setOnClickListener(v -> actions.get(holder.getAdapterPosition()).run());
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title;

            Holder(View v) {
                super(v);
                // Looked up once per holder so that binding only has to set the text.
                title = v.findViewById(R.id.title);
            }
        }
    }
}
