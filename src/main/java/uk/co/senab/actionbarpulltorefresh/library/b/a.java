/*
 * Decides whether an AbsListView is at its top. The list must be empty, or show position 0 with
 * the first child's top at zero or below. When the fast scroll bar is always visible, a touch x
 * that falls over the bar's strip returns false.
 */
package uk.co.senab.actionbarpulltorefresh.library.b;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * {@link c} implementation for {@link AbsListView}.
 */
public class a implements c {

    public static final Class[] a = new Class[]{
            AbsListView.class
    };

    /**
     * @param view an instance of {@link AbsListView}.
     */
    @Override
    public final boolean a(View view, float x) {
        AbsListView absListView = (AbsListView) view;
        boolean isReadyForPull = true;

        // An empty list skips the position check and starts as ready.
        if (absListView.getCount() != 0) {
            if (absListView.getFirstVisiblePosition() == 0) {
                final View firstVisibleView = absListView.getChildAt(0);
                // A missing first child counts as not ready, and so does a negative top, which
                // means the first row is partly scrolled off.
                isReadyForPull = firstVisibleView != null
                        && firstVisibleView.getTop() >= 0;
            } else {
                isReadyForPull = false;
            }
        }

        if (isReadyForPull && absListView.isFastScrollEnabled()
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && absListView.isFastScrollAlwaysVisible())) {
            // Not ready while the touch lies over the always-visible fast scroll bar
            switch (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    ? absListView.getVerticalScrollbarPosition()
                    : View.SCROLLBAR_POSITION_RIGHT) {
                case View.SCROLLBAR_POSITION_LEFT:
                    return x > absListView.getVerticalScrollbarWidth();
                case View.SCROLLBAR_POSITION_RIGHT:
                    // Example: right 480 and bar width 20 means an x of 459 stays ready, while an
                    // x of 470 lands on the bar and returns false.
                    return x < absListView.getRight() - absListView.getVerticalScrollbarWidth();
                default:
                    // Any other scroll bar position keeps the result from the top check.
                    break;
            }
        }

        return isReadyForPull;
    }
}
