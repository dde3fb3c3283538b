package irs.mobile.app.marketplace.api;

/**
 * The marketplace's server: categories, products, shops and orders.
 */
public interface API_Marketplace {
}
