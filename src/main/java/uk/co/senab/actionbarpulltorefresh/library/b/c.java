/*
 * A single-method check for whether a view can begin a pull at touch x.
 */
package uk.co.senab.actionbarpulltorefresh.library.b;

import android.view.View;

public interface c {

    /** Whether the view is ready for a pull at touch position x. */
    boolean a(View view, float x);
}
