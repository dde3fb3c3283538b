/*
 * Shows the home fragment on a fresh start, then swaps the fragment in main_content each time a
 * bottom navigation item is tapped. Each swap builds a new fragment instance. The options menu is
 * inflated from menu_setting, and its settings item opens the Settings screen.
 */
package irs.mobile.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import irs.mobile.app.Activity.Settings;
import irs.mobile.app.fragment.fragment_home_serpul;
import irs.mobile.app.fragment.fragment_warto;
import irs.mobile.app.fragment.fragment_notif;
import irs.mobile.app.fragment.fragment_keranjang;

/**
 * The launcher: the home screen and the other top-level screens, switched by the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Returning true marks the tapped item as selected. Every tap, even on the tab already
        // shown, builds a new fragment and replaces the current one.
        navigation.setOnNavigationItemSelectedListener(item -> {
            showFragment(fragmentFor(item.getItemId()));
            return true;
        });
        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was shown, and adding home again would replace it.
        if (savedInstanceState == null) showFragment(new fragment_home_serpul());
    }

    /**
     * Any id other than the three tested, including the home item, falls back to a new home
     * fragment.
     */
    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.nav_pasar) return new fragment_warto();
        if (itemId == R.id.nav_notif) return new fragment_notif();
        if (itemId == R.id.nav_keranjang) return new fragment_keranjang();
        return new fragment_home_serpul();
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in main_content, so only one top-level screen is
        // attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    /** The options menu of the top-level screens: the settings. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            Settings.navigate(this);
            return true;
        }
        // Items this activity does not handle go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
