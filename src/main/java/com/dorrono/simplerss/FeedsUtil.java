/*
 * Gives the app's image folder in shared Pictures storage and creates it on demand, so callers can
 * write into it directly.
 */
package com.dorrono.simplerss;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

final class FeedsUtil {

  /**
   * The app's own folder, named by application_name, under the shared Pictures directory; made
   * when missing.
   */
  static File getPicturesDir(final Activity activity) {
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        activity.getString(R.string.application_name));
    // The result of mkdirs is not checked, because it is also false when the folder already
    // exists; the path is returned either way.
    dir.mkdirs();
    return dir;
  }
}
