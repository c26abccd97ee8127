/*
 * Checks the program as main starts it. The window's title, size and position are checked, along
 * with the packet's start cell, the wall cell by cell and the rendered colors. The test then steps
 * the model by hand and finally plays it until it stops by itself after frame 151. A separate JVM
 * runs CloseProbe to confirm that closing the window pauses the run, frees the model's arrays and
 * ends the process. A further test checks the look-and-feel option, and restores the global Swing
 * settings it changes.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class StartTest {
  @After
  public void close() throws Exception {
    Fixture.closeAll();
  }

  @Test
  public void opensTheWindowPlaysThePacketThroughTheSlitsAndPausesAfterFrame151() throws Exception {
    qm_schrodinger2d model = Fixture.start();
    qm_schrodinger2dView view = model._view;
    double startX = Fixture.edt(() -> {
      assertTrue(model._simulation.isPlaying());
      model._pause();
      JFrame window = (JFrame) view.MainWindow;
      assertTrue(window.isShowing());
      assertEquals("2D QM Scattering", window.getTitle());
      assertEquals(new Dimension(300, 404), window.getContentPane().getSize());
      assertEquals(new Point(30, 30), window.getLocation());
      assertFalse(window.isResizable());
      assertEquals(25, Fixture.peak(model.f0m)[0]);
      assertEquals(50, Fixture.peak(model.f0m)[1]);
      // the wall in rows 50..55: blocked but for the two openings 41..45 and 55..59 beside the central block
      String wall = "#".repeat(41) + ".".repeat(5) + "#".repeat(9) + ".".repeat(5) + "#".repeat(40);
      for (int i = 49; i <= 56; i++) {
        StringBuilder row = new StringBuilder();
        for (double v : model.Vr[i]) row.append(v > 0 ? '#' : '.');
        // Rows 49 and 56 frame the wall and must be entirely open, which fixes its extent to rows
        // 50..55.
        assertEquals("row " + i, i < 50 || i > 55 ? ".".repeat(100) : wall, row.toString());
      }
      // the window shows it: red density at the packet, white elsewhere, the cyan wall
      BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
      view.DrawingPanel32.paint(image.getGraphics());
      assertEquals(Color.RED.getRGB(), image.getRGB(75, 149));
      assertEquals(Color.WHITE.getRGB(), image.getRGB(75, 20));
      assertEquals(Color.CYAN.getRGB(), image.getRGB(160, 20));
      return Fixture.meanX(model.f0m);
    });
    // Each step runs in its own event-thread call. Simulation.step pauses before advancing, so the
    // timer cannot add frames of its own.
    for (int frame = 0; frame < 20; frame++) Fixture.edt(() -> { model._simulation.step(); return null; });
    // After 20 frames, the density-weighted mean row must have moved more than 5 rows from where
    // it started.
    assertTrue(Fixture.edt(() -> Fixture.meanX(model.f0m)) > startX + 5);
    Fixture.edt(() -> { model._play(); return null; });
    long end = System.currentTimeMillis() + 60000;
    while (Fixture.edt(() -> model._simulation.isPlaying()) && System.currentTimeMillis() < end) Thread.sleep(100);
    Fixture.edt(() -> {
      assertTrue(model._simulation.isPaused());
      assertEquals(151, model.tiempo);
      assertFalse(view.playPauseButton.isEnabled());
      assertFalse(view.stepButton.isEnabled());
      return null;
    });
  }

  @Test
  public void closingTheWindowRunsOnExitAndEndsTheProgram() throws Exception {
    // Runs CloseProbe with this JVM's java binary and class path, with standard error merged into
    // standard output so nothing is lost.
    Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), CloseProbe.class.getName()).redirectErrorStream(true).start();
    // Reads until the stream ends, which only happens when the process exits. The lines are joined
    // without separators, so the expected text must lie within a single line.
    String output = new BufferedReader(new InputStreamReader(process.getInputStream())).lines().reduce("", String::concat);
    assertEquals(0, process.waitFor());
    // The probe's shutdown hook prints this text. It is there only if the window close paused the
    // run and freed both arrays before the JVM ended.
    assertTrue(output, output.contains("paused=true freed=true"));
  }

  @Test
  public void theLookAndFeelOptionPicksAnInstalledOneAndAnUnknownNameKeepsTheDefault() throws Exception {
    String initial = UIManager.getLookAndFeel().getName();
    try {
      // The name "nimbus" is given in lower case and must still select the installed Nimbus look
      // and feel. The decoration option must leave default frame decoration off.
      qm_schrodinger2d._common_initialization(new String[] { "-_lookAndFeel", "nimbus", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      qm_schrodinger2d._common_initialization(new String[] { "-_lookAndFeel", "NoSuchLook" });
      assertEquals(initial, UIManager.getLookAndFeel().getName());
    } finally {
      // Puts back the look and feel and the decoration flag. Both are global to the JVM, and other
      // tests build windows after this one.
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }
}
