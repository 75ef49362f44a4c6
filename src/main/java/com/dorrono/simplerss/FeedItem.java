/*
 * Holds one serializable feed entry: a timestamp, a title, and the varargs links array.
 */
package com.dorrono.simplerss;

import java.io.Serializable;

final class FeedItem implements Serializable {

  long timestamp;
  String title;
  String[] links;

  FeedItem(final long ts, final String t, final String... l) {
    timestamp = ts;
    title = t;
    links = l;
  }
}
