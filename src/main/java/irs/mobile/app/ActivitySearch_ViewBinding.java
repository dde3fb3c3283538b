package irs.mobile.app;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

/**
 * Binds the search screen's field by id, after the list's views; a missing or wrongly typed view throws at bind time.
 */
public class ActivitySearch_ViewBinding extends ProductListActivity_ViewBinding {
  private ActivitySearch target;

  public ActivitySearch_ViewBinding(ActivitySearch target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearch_ViewBinding(ActivitySearch target, View source) {
    super(target, source);
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivitySearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    super.unbind();
  }
}
