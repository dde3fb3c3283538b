/*
 * Server answer that carries one product's full record in data.
 */
package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.Product;

public class CallbackProductDetails extends CallBackGeneral {
    public Product data;
}
