/*
 * A ViewPager adapter that shows one full-screen ImageView per entry of imagePaths, so the page
 * count is that list's size. The pager calls instantiateItem to build a page. That method loads
 * the image into a new view, adds the view to the container and returns the view itself as the
 * page key. destroyItem removes that same view, and isViewFromObject matches a key to its view by
 * identity.
 */
package irs.mobile.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

/**
 * One page per image address, each the whole image fitted to the screen.
 */
public class AdapterFullScreenImage extends PagerAdapter {

    private final Activity act;
    private final ArrayList<String> imagePaths;

    public AdapterFullScreenImage(Activity activity, ArrayList<String> imagePaths) {
        this.act = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(act);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Tools.displayImageOriginal(act, image, imagePaths.get(position));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
