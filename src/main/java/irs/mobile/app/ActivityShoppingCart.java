package irs.mobile.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import irs.mobile.app.fragment.fragment_keranjang;

/** The cart as a screen of its own (fragment_keranjang), opened from the marketplace hub's cart menu. */
public class ActivityShoppingCart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new fragment_keranjang()).commit();
        }
    }
}
