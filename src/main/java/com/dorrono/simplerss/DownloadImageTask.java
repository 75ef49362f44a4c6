/*
 * Downloads an image from a URL into the pictures directory on a background thread, then shows a
 * success or failure toast. doInBackground calls downloadImage, and its Boolean result reaches
 * onPostExecute, which casts it back. The activity supplies the target directory, the strings and
 * the toast context.
 */
package com.dorrono.simplerss;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadImageTask extends AsyncTask {

  final String fileName;
  final String url;
  final Activity activity;

  DownloadImageTask(final Activity act, final String fName, final String u) {
    super();

    activity = act;
    fileName = fName;
    url = u;
  }

  /**
   * Returns false after printing the stack trace on a malformed URL, an output file that cannot be
   * opened, or any read or write error. Returns true only after the whole stream is copied.
   */
  private Boolean downloadImage() {

    try {

      File dir = FeedsUtil.getPicturesDir(activity);
      File outFile = new File(dir, fileName);
      URL imageUrl = new URL(url);

      // The input is opened before the inner try, so the finally block runs only once it exists.
      // If openStream throws, the outer catch returns false.
      BufferedInputStream bis = new BufferedInputStream(imageUrl.openStream());
      BufferedOutputStream bos = null;

      try {
        bos = new BufferedOutputStream(new FileOutputStream(outFile));
        byte[] data = new byte[1024];
        int count;
        while ((count = bis.read(data)) > 0) {
          bos.write(data, 0, count);
        }
      } finally {
        bis.close();
        if (bos != null) {
          bos.close();
        }
      }

    } catch (MalformedURLException e) {
      e.printStackTrace();
      return false;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  @Override
  public final Object doInBackground(final Object[] unused) {
    return downloadImage();
  }

  @Override
  public final void onPostExecute(final Object o) {
    // The object is the Boolean produced by doInBackground.
    if ((Boolean) o) {
      String appName = activity.getString(R.string.application_name);
      String msg = activity.getString(R.string.image_downloaded_success, appName);
      Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    } else {
      String msg = activity.getString(R.string.image_downloaded_failed);
      Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
  }
}
