/*
 * Drives a ListView through empty, filled, fast-scroll and scrolled states, and checks readiness
 * at chosen x positions with the a delegate.
 */
package uk.co.senab.actionbarpulltorefresh.library.b;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class ATest {

    /**
     * Gives the list an exact 400 by 300 layout, so x values like 399 land at its right edge; this
     * is repeated after each adapter or selection change.
     */
    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 300);
    }

    @Test
    public void readyOnlyAtTopAndOffFastScrollBar() {
        c delegate = new a();
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        layOut(list);
        assertTrue(delegate.a(list, 10));

        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1,
                Collections.nCopies(100, "item")));
        layOut(list);
        assertTrue(delegate.a(list, 10));

        // With the fast-scroll bar pinned on the right of the 400-wide list, x 399 falls on the
        // bar while x 10 does not.
        list.setFastScrollAlwaysVisible(true);
        list.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
        assertFalse(delegate.a(list, 399));
        assertTrue(delegate.a(list, 10));
        // Moving the bar to the left swaps the roles: x 1 is now on the bar and x 390 is clear of
        // it.
        list.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        assertFalse(delegate.a(list, 1));
        assertTrue(delegate.a(list, 390));

        // Selecting item 50 and laying out again scrolls the list away from its top, so x 390,
        // clear of the bar, is expected not ready.
        list.setSelection(50);
        layOut(list);
        assertFalse(delegate.a(list, 390));
    }
}
