/*
 * Takes the URL from its launching VIEW intent and hands it to DownloadImageTask, along with a
 * file name derived from that URL.
 */
package com.dorrono.simplerss;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Start activity: saves the image that its VIEW intent links to, named by the link's last path
 * segment.
 */
public final class SaveImageActivity extends Activity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri link = getIntent().getData();
    new DownloadImageTask(this, link.getLastPathSegment(), link.toString()).execute();
  }
}
