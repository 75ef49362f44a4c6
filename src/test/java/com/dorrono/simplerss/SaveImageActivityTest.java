/*
 * Runs SaveImageActivity against a local HTTP server that serves fixed random bytes at /a.png.
 * Each test then checks the toast text, and which file ends up under Pictures/SimpleRSS.
 */
package com.dorrono.simplerss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public final class SaveImageActivityTest {

  private final byte[] image = new byte[5000];
  private final Set<Integer> ports = ConcurrentHashMap.newKeySet();
  private HttpServer server;

  @Before
  public void start() throws Exception {
    // Seed 7 makes the served bytes identical on every run, so the saved file can be compared byte
    // for byte.
    new Random(7).nextBytes(image);
    // Port 0 lets the system pick a free port, and open() reads that port back from the server
    // address.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/a.png", ex -> {
      // Records each client's source port, so a test can tell whether two downloads shared one
      // connection.
      ports.add(ex.getRemoteAddress().getPort());
      ex.sendResponseHeaders(200, image.length);
      ex.getResponseBody().write(image);
      ex.close();
    });
    server.start();
  }

  private String open(final String path) throws Exception {
    ShadowToast.reset();
    Uri link = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path);
    Robolectric.buildActivity(SaveImageActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
    // The download completes off the main thread, so this loop sleeps and runs posted main-looper
    // work until some toast appears.
    while (ShadowToast.getLatestToast() == null) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    return ShadowToast.getTextOfLatestToast();
  }

  /**
   * This path must match the folder that FeedsUtil.getPicturesDir names after application_name.
   */
  private static File saved(final String name) {
    return new File(Environment.getExternalStoragePublicDirectory("Pictures/SimpleRSS"), name);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  @Test
  public void savesLinkedImageIntoAppPicturesDir() throws Exception {
    assertEquals("Image saved in Pictures/SimpleRSS", open("/a.png"));
    assertArrayEquals(image, Files.readAllBytes(saved("a.png").toPath()));
  }

  @Test
  public void missingPageFailsAndLeavesNoFile() throws Exception {
    // Only /a.png has a handler, so the server answers this path with 404.
    assertEquals("Image download failed", open("/missing.png"));
    assertFalse(saved("missing.png").exists());
  }

  @Test
  public void unopenableFileFailsAndFreesConnection() throws Exception {
    // A directory named a.png sits where the file would go, so opening the output fails after the
    // request is made.
    assertTrue(saved("a.png").mkdirs());
    assertEquals("Image download failed", open("/a.png"));
    assertTrue(saved("a.png").delete());
    assertEquals("Image saved in Pictures/SimpleRSS", open("/a.png"));
    // Both requests arrived from a single client port, which means the connection from the failed
    // attempt was reused.
    assertEquals(1, ports.size());
  }
}
