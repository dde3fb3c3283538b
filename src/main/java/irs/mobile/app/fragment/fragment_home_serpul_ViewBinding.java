/*
 * Connects the home screen's fragment to its inflated layout: the constructor finds each view by
 * id, checks its type and stores it in the fragment's fields, then wires eight clickable views to
 * the fragment's handler methods. Each view that gets a listener is also kept in a private field
 * of this class, because unbind() needs it later to detach that listener. The object therefore has
 * two states, bound after construction and cleared after unbind(), and the null target field marks
 * the cleared state. unbind() can run only once per instance.
 */
package irs.mobile.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.widget.BannerLayout;

public class fragment_home_serpul_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills in; unbind() sets it to null, and a null value is how
   * a second unbind() is detected and refused.
   */
  private fragment_home_serpul target;

  /**
   * This and the seven fields below it hold only the views that received click listeners, so
   * unbind() can remove exactly those listeners without looking the views up again.
   */
  private View viewActionSearch;

  private View viewBtnActKaspro;

  private View viewPanelActivateKaspro;

  private View viewPanelKaspro;

  private View viewViewsaldoutama;

  private View viewBtntopup;

  private View viewShowallservices;

  private View viewShowallcategory;

  /**
   * The source must be the root view that contains every id used below; the lookup helpers throw
   * when an id is absent or a view has an unexpected class, so one mismatched layout makes the
   * whole binding fail before the fragment receives any of its views.
   */
  public fragment_home_serpul_ViewBinding(final fragment_home_serpul target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views take two steps: the lookup returns a plain View so it can both be stored for
    // listener removal and be cast to the field's declared type.
    view = Utils.findRequiredView(source, R.id.action_search, "field 'actionSearch' and method 'caribarang'");
    target.actionSearch = Utils.castView(view, R.id.action_search, "field 'actionSearch'", ImageButton.class);
    viewActionSearch = view;
    // The debouncing listener sets a shared flag after the first tap and clears it on a later
    // posted callback, so a quick double tap calls the handler once instead of opening its target
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.caribarang();
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CardView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // BannerLayout is the app's own widget class, so this layout must declare that exact class
    // under recyclerbanner for the type check to pass.
    target.recyclerbanner = Utils.findRequiredViewAsType(source, R.id.recyclerbanner, "field 'recyclerbanner'", BannerLayout.class);
    target.loadingsaldo = Utils.findRequiredViewAsType(source, R.id.loadingsaldo, "field 'loadingsaldo'", AVLoadingIndicatorView.class);
    target.labelsaldomulti = Utils.findRequiredViewAsType(source, R.id.labelsaldomulti, "field 'labelsaldomulti'", TextView.class);
    target.tvsaldo = Utils.findRequiredViewAsType(source, R.id.tvsaldo, "field 'tvsaldo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_act_kaspro, "field 'btnActKaspro' and method 'linkkas'");
    target.btnActKaspro = Utils.castView(view, R.id.btn_act_kaspro, "field 'btnActKaspro'", Button.class);
    viewBtnActKaspro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkkas();
      }
    });
    target.imgkas = Utils.findRequiredViewAsType(source, R.id.imgkas, "field 'imgkas'", ImageView.class);
    // Here a whole RelativeLayout panel, not a button, takes the clicks, so any tap inside the
    // panel calls kashome().
    view = Utils.findRequiredView(source, R.id.panel_activate_kaspro, "field 'panelActivateKaspro' and method 'kashome'");
    target.panelActivateKaspro = Utils.castView(view, R.id.panel_activate_kaspro, "field 'panelActivateKaspro'", RelativeLayout.class);
    viewPanelActivateKaspro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kashome();
      }
    });
    target.viewdeposit = Utils.findRequiredViewAsType(source, R.id.viewdeposit, "field 'viewdeposit'", TextView.class);
    target.btndeposit = Utils.findRequiredViewAsType(source, R.id.btndeposit, "field 'btndeposit'", Button.class);
    target.loadingsaldoKaspro = Utils.findRequiredViewAsType(source, R.id.loadingsaldo_kaspro, "field 'loadingsaldoKaspro'", AVLoadingIndicatorView.class);
    target.labelsaldokaspro = Utils.findRequiredViewAsType(source, R.id.labelsaldokaspro, "field 'labelsaldokaspro'", TextView.class);
    target.tvsaldokaspro = Utils.findRequiredViewAsType(source, R.id.tvsaldokaspro, "field 'tvsaldokaspro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.panel_kaspro, "field 'panelKaspro' and method 'kaspr'");
    target.panelKaspro = Utils.castView(view, R.id.panel_kaspro, "field 'panelKaspro'", RelativeLayout.class);
    viewPanelKaspro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kaspr();
      }
    });
    // The saldo container LinearLayout is clickable as a whole and routes to dep(), while the
    // separate top-up button below routes to depp().
    view = Utils.findRequiredView(source, R.id.viewsaldoutama, "field 'viewsaldoutama' and method 'dep'");
    target.viewsaldoutama = Utils.castView(view, R.id.viewsaldoutama, "field 'viewsaldoutama'", LinearLayout.class);
    viewViewsaldoutama = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dep();
      }
    });
    target.panel1 = Utils.findRequiredViewAsType(source, R.id.panel1, "field 'panel1'", CardView.class);
    target.loadingsaldo2 = Utils.findRequiredViewAsType(source, R.id.loadingsaldo2, "field 'loadingsaldo2'", AVLoadingIndicatorView.class);
    target.imgsaldo = Utils.findRequiredViewAsType(source, R.id.imgsaldo, "field 'imgsaldo'", ImageView.class);
    target.tvsaldo2 = Utils.findRequiredViewAsType(source, R.id.tvsaldo2, "field 'tvsaldo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btntopup, "field 'btntopup' and method 'depp'");
    target.btntopup = Utils.castView(view, R.id.btntopup, "field 'btntopup'", Button.class);
    viewBtntopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.depp();
      }
    });
    target.panel2 = Utils.findRequiredViewAsType(source, R.id.panel2, "field 'panel2'", CardView.class);
    // The field and the click handler share the name showallservices; the lambda calls the method,
    // whereas the assignment writes the field.
    view = Utils.findRequiredView(source, R.id.showallservices, "field 'showallservices' and method 'showallservices'");
    target.showallservices = Utils.castView(view, R.id.showallservices, "field 'showallservices'", TextView.class);
    viewShowallservices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showallservices();
      }
    });
    // The field name does not match its layout id: recyclerViewppob is found under
    // R.id.rvvppobmenu, so a rename must change both.
    target.recyclerViewppob = Utils.findRequiredViewAsType(source, R.id.rvvppobmenu, "field 'recyclerViewppob'", RecyclerView.class);
    target.menuppob = Utils.findRequiredViewAsType(source, R.id.menuppob, "field 'menuppob'", LinearLayout.class);
    target.layCuan = Utils.findRequiredViewAsType(source, R.id.lay_cuan, "field 'layCuan'", LinearLayout.class);
    target.recyclerViewTravel = Utils.findRequiredViewAsType(source, R.id.recyclerView_travel, "field 'recyclerViewTravel'", RecyclerView.class);
    target.menuTravel = Utils.findRequiredViewAsType(source, R.id.menu_travel, "field 'menuTravel'", LinearLayout.class);
    target.frameContentNewProduct = Utils.findRequiredViewAsType(source, R.id.frame_content_new_product, "field 'frameContentNewProduct'", FrameLayout.class);
    target.viewid = Utils.findRequiredViewAsType(source, R.id.viewid, "field 'viewid'", LinearLayout.class);
    target.recyclerViewfeaturednews = Utils.findRequiredViewAsType(source, R.id.recyclerViewfeaturednews, "field 'recyclerViewfeaturednews'", RecyclerView.class);
    target.featurednews = Utils.findRequiredViewAsType(source, R.id.featurednews, "field 'featurednews'", LinearLayout.class);
    target.layLabelFeaturesProduct = Utils.findRequiredViewAsType(source, R.id.lay_label_features_product, "field 'layLabelFeaturesProduct'", LinearLayout.class);
    target.recyclerViewfeaturedproduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewfeaturedproduct, "field 'recyclerViewfeaturedproduct'", RecyclerView.class);
    target.featuredProduct = Utils.findRequiredViewAsType(source, R.id.featured_product, "field 'featuredProduct'", LinearLayout.class);
    // Here the field showallcategory and the handler showcategory have different names.
    view = Utils.findRequiredView(source, R.id.showallcategory, "field 'showallcategory' and method 'showcategory'");
    target.showallcategory = Utils.castView(view, R.id.showallcategory, "field 'showallcategory'", TextView.class);
    viewShowallcategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showcategory();
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.homeCategory = Utils.findRequiredViewAsType(source, R.id.home_category, "field 'homeCategory'", LinearLayout.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    // The scroll container, refresh wrapper, floating button and root layout are bound last; they
    // get no listeners here, so the fragment attaches any behavior itself.
    target.nestedContent = Utils.findRequiredViewAsType(source, R.id.nested_content, "field 'nestedContent'", NestedScrollView.class);
    target.containerRefresh = Utils.findRequiredViewAsType(source, R.id.container_refresh, "field 'containerRefresh'", SwipeRefreshLayout.class);
    target.createGainExpense = Utils.findRequiredViewAsType(source, R.id.create_gain_expense, "field 'createGainExpense'", FloatingActionButton.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  /**
   * Clears every reference set by the constructor so the fragment no longer holds views of a
   * destroyed layout.
   */
  @Override
  public void unbind() {
    fragment_home_serpul target = this.target;
    // A second call finds target already null and throws instead of clearing the fields silently
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views ensures that even a failure partway through
    // leaves this instance marked as unbound.
    this.target = null;

    // Each field is set to null in the same order it was bound; a field added to the constructor
    // also needs a line here, or the fragment keeps that view after unbinding.
    target.toolbar = null;
    target.actionSearch = null;
    target.searchBar = null;
    target.appbarLayout = null;
    target.recyclerbanner = null;
    target.loadingsaldo = null;
    target.labelsaldomulti = null;
    target.tvsaldo = null;
    target.btnActKaspro = null;
    target.imgkas = null;
    target.panelActivateKaspro = null;
    target.viewdeposit = null;
    target.btndeposit = null;
    target.loadingsaldoKaspro = null;
    target.labelsaldokaspro = null;
    target.tvsaldokaspro = null;
    target.panelKaspro = null;
    target.viewsaldoutama = null;
    target.panel1 = null;
    target.loadingsaldo2 = null;
    target.imgsaldo = null;
    target.tvsaldo2 = null;
    target.btntopup = null;
    target.panel2 = null;
    target.showallservices = null;
    target.recyclerViewppob = null;
    target.menuppob = null;
    target.layCuan = null;
    target.recyclerViewTravel = null;
    target.menuTravel = null;
    target.frameContentNewProduct = null;
    target.viewid = null;
    target.recyclerViewfeaturednews = null;
    target.featurednews = null;
    target.layLabelFeaturesProduct = null;
    target.recyclerViewfeaturedproduct = null;
    target.featuredProduct = null;
    target.showallcategory = null;
    target.rvCategory = null;
    target.homeCategory = null;
    target.lay1 = null;
    target.nestedContent = null;
    target.containerRefresh = null;
    target.createGainExpense = null;
    target.parentView = null;

    // Listeners are removed from the saved views, not through the fragment's fields, because those
    // fields were nulled just above.
    viewActionSearch.setOnClickListener(null);
    viewActionSearch = null;
    viewBtnActKaspro.setOnClickListener(null);
    viewBtnActKaspro = null;
    viewPanelActivateKaspro.setOnClickListener(null);
    viewPanelActivateKaspro = null;
    viewPanelKaspro.setOnClickListener(null);
    viewPanelKaspro = null;
    viewViewsaldoutama.setOnClickListener(null);
    viewViewsaldoutama = null;
    viewBtntopup.setOnClickListener(null);
    viewBtntopup = null;
    viewShowallservices.setOnClickListener(null);
    viewShowallservices = null;
    viewShowallcategory.setOnClickListener(null);
    viewShowallcategory = null;
  }
}
