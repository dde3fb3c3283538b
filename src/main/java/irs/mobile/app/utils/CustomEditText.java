/*
 * Lets a tap on one of an EditText's compound drawables go to a listener instead of the text
 * field. On each finger lift, drawableAt checks whether the point lies in a drawable's strip along
 * its edge; a hit is reported and the event consumed, while anything else goes to normal EditText
 * handling.
 */
package irs.mobile.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText whose compound drawables (e.g. a clear icon) can be tapped: see setDrawableClickListener. */
public class CustomEditText extends AppCompatEditText {
    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked, so presses and moves still reach the field as usual.
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawableClickListener.DrawablePosition hit = drawableAt((int) event.getX(), (int) event.getY());
            if (hit != null) {
                clickListener.onClick(hit);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** The compound drawable under the point, or null. Drawables are [left, top, right, bottom]. */
    private DrawableClickListener.DrawablePosition drawableAt(int x, int y) {
        Drawable[] d = getCompoundDrawables();
        // Right is tested first, then left, top and bottom; e.g. width 300, right padding 16 and a
        // 48-px icon make any x of 236 or more a right hit.
        if (d[2] != null && x >= getWidth() - getPaddingRight() - d[2].getBounds().width()) return DrawableClickListener.DrawablePosition.RIGHT;
        if (d[0] != null && x <= getPaddingLeft() + d[0].getBounds().width()) return DrawableClickListener.DrawablePosition.LEFT;
        if (d[1] != null && y <= getPaddingTop() + d[1].getBounds().height()) return DrawableClickListener.DrawablePosition.TOP;
        if (d[3] != null && y >= getHeight() - getPaddingBottom() - d[3].getBounds().height()) return DrawableClickListener.DrawablePosition.BOTTOM;
        return null;
    }
}
