/*
 * Response body for the category list: the shared success fields plus the categories.
 */
package irs.mobile.app.marketplace.api.Callback;

import java.util.List;

import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.marketplace.model.Category;

public class CallbackCategoryList extends CallBackGeneral {
    public List<Category> data;
}
