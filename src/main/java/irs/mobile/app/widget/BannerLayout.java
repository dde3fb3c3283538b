/*
 * Fills a sideways-scrolling row with one image view per banner url, each loaded off the main
 * thread by Tools.
 */
package irs.mobile.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import irs.mobile.app.utils.Tools;

/**
 * A row of banner images that scrolls sideways.
 */
public class BannerLayout extends HorizontalScrollView {
    private final LinearLayout row;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setImages(List<String> urls) {
        // A second call replaces the banners instead of adding to them.
        row.removeAllViews();
        // Each banner is four fifths of the screen width, for example 864 px on a 1080 px screen,
        // so part of the next one stays in view.
        int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
            Tools.displayImageOriginal(getContext(), image, url);
        }
    }
}
