package irs.mobile.app;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

/**
 * Binds the category screen's title by id, after the list's views; a missing or wrongly typed view throws at bind time.
 */
public class ActivityCategoryDetails_ViewBinding extends ProductListActivity_ViewBinding {
  private ActivityCategoryDetails target;

  public ActivityCategoryDetails_ViewBinding(ActivityCategoryDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCategoryDetails_ViewBinding(ActivityCategoryDetails target, View source) {
    super(target, source);
    this.target = target;

    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityCategoryDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    super.unbind();
  }
}
