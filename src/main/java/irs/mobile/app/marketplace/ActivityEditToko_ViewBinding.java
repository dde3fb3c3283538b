/*
 * Binds the shop edit layout's toolbartext and switch1 into the activity's annotated fields,
 * looking them up under the decor view by default. Each lookup throws IllegalStateException if the
 * id is missing or holds another view type.
 */
package irs.mobile.app.marketplace;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import irs.mobile.app.R;

public class ActivityEditToko_ViewBinding implements Unbinder {
  private ActivityEditToko target;

  @UiThread
  public ActivityEditToko_ViewBinding(ActivityEditToko target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityEditToko_ViewBinding(ActivityEditToko target, View source) {
    this.target = target;

    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    ActivityEditToko target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbartext = null;
    target.switch1 = null;
  }
}
