/*
 * Lists one category's products by filling in the hooks of ProductListActivity: the layout to
 * inflate, an empty query, the category id as filter and the empty-list text. onCreate reads the
 * Category passed by navigate, sets the title and asks for page 1.
 */
package irs.mobile.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import irs.mobile.app.marketplace.model.Category;

/**
 * The products of one category, of every shop, newest first, a page at a time as the list is scrolled;
 * tapping one opens its details.
 */
public class ActivityCategoryDetails extends ProductListActivity {

    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";

    @BindView(R.id.toolbartext)
    TextView toolbartext;

    private Category category;

    public static void navigate(Activity activity, Category category) {
        Intent i = new Intent(activity, ActivityCategoryDetails.class);
        i.putExtra(EXTRA_OBJECT, category);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // categoryId() returns this field's id, so it has to be set before page 1 is requested
        // below.
        category = (Category) getIntent().getSerializableExtra(EXTRA_OBJECT);
        toolbartext.setText(category.name);
        requestAction(1);
    }

    @Override
    int layout() {
        return R.layout.activity_category_details;
    }

    @Override
    String query() {
        return "";
    }

    @Override
    long categoryId() {
        return category.id;
    }

    @Override
    String emptyMessage() {
        // Shown by the list when the category has no products.
        return "Belum ada barang di kategori ini";
    }
}
