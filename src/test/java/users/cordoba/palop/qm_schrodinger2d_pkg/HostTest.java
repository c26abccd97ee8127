/*
 * Checks the three ways the simulation is hosted outside its own start: the description page
 * opened from the drawing panel's popup menu, the applet placed inside a host frame, and the panel
 * that getModelPane hands to an embedding program. The tests find the drawing panel by walking the
 * component tree, compare rendered pixels to detect motion, and look for shown frames by their
 * title.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** The description page, the applet in a host, and getModelPane for a program that embeds the simulation. */
@SuppressWarnings("removal")
public class HostTest {
  @After
  public void close() throws Exception {
    Fixture.closeAll();
  }

  /**
   * Depth-first search that returns the first DrawingPanel2D found. Each child that is not a panel
   * is searched in turn as a Container.
   */
  private static DrawingPanel2D drawingPanelIn(Container container) {
    for (Component child : container.getComponents()) {
      DrawingPanel2D found = child instanceof DrawingPanel2D ? (DrawingPanel2D) child : drawingPanelIn((Container) child);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Renders the component into an offscreen 300 × 300 image and returns its pixels as one array,
   * so two renderings can be compared with Arrays.equals.
   */
  private static int[] pixels(Component component) {
    BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
    component.paint(image.getGraphics());
    return image.getRGB(0, 0, 300, 300, null, 0, 300);
  }

  private static boolean mainWindowShowing() {
    for (Frame frame : Frame.getFrames()) if (frame.isShowing() && "2D QM Scattering".equals(frame.getTitle())) return true;
    return false;
  }

  @Test
  public void theDrawingPanelsMenuOpensTheDescriptionPage() throws Exception {
    qm_schrodinger2d model = Fixture.start();
    JFrame page = Fixture.edt(() -> {
      JPopupMenu menu = model._view.DrawingPanel32.getComponentPopupMenu();
      menu.show(model._view.DrawingPanel32, 10, 10);
      JMenuItem entry = (JMenuItem) menu.getComponent(0);
      assertEquals("schrodinger2d", entry.getText());
      entry.doClick();
      // Returns the first shown frame whose title is the menu entry's name. That frame is the page
      // the click opened.
      for (Frame frame : Frame.getFrames()) if (frame.isShowing() && "schrodinger2d".equals(frame.getTitle())) return (JFrame) frame;
      return null;
    });
    assertEquals(new Dimension(854, 526), page.getSize());
    JEditorPane pane = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    assertTrue(pane.getPage().toString().endsWith("/users/cordoba/palop/schrodinger2d/schrodinger2d.html"));
    assertTrue(getClass().getResource("/users/cordoba/palop/schrodinger2d/schrodinger2d.jpg") != null);
  }

  @Test
  public void theAppletShowsTheSimulationInItsHostsFrameAndStopFreesIt() throws Exception {
    qm_schrodinger2dApplet applet = new qm_schrodinger2dApplet();
    Fixture.edt(() -> {
      applet.setStub(new AppletStub() {
        public boolean isActive() { return true; }
        // The document base and the code base both point at the compiled classes directory, so
        // resources resolve from the build output.
        public URL getDocumentBase() { return getCodeBase(); }
        public URL getCodeBase() {
          try {
            return new File("target/classes").toURI().toURL();
          } catch (Exception exc) {
            throw new IllegalStateException(exc);
          }
        }
        public String getParameter(String name) { return null; }
        public AppletContext getAppletContext() { return null; }
        public void appletResize(int width, int height) { }
      });
      JFrame host = new JFrame("host");
      host.add(applet);
      host.setSize(300, 427);
      host.setVisible(true);
      // init is called by hand after the host frame is shown, because no browser drives the
      // applet's life cycle here.
      applet.init();
      return null;
    });
    Fixture.edt(() -> {
      // The captured window's content must fill the whole applet. The main window must never be
      // shown; the simulation must already be playing; and stop must both pause the run and free
      // the model's f0r.
      assertEquals(applet.getSize(), applet.getContentPane().getSize()); // the whole applet, drawing panel and controls
      assertTrue(drawingPanelIn(applet.getContentPane()) != null);
      assertFalse(mainWindowShowing());
      assertTrue(applet._simulation.isPlaying());
      applet.stop();
      assertTrue(applet._simulation.isPaused());
      assertNull(((qm_schrodinger2d) applet._model).f0r);
      return null;
    });
  }

  @Test
  public void getModelPaneGivesAPlayingPanelAndOpensNoWindow() throws Exception {
    // The caller's frame is passed but never shown. The check at the end expects no window at all
    // to be showing.
    JComponent pane = Fixture.edt(() -> qm_schrodinger2d.getModelPane(new String[0], new JFrame("caller")));
    DrawingPanel2D panel = drawingPanelIn(pane);
    int[] before = Fixture.edt(() -> {
      panel.setSize(300, 300);
      return pixels(panel);
    });
    // Half a second lets the timer run some frames, so the second rendering must differ if the
    // packet moves.
    Thread.sleep(500);
    Fixture.edt(() -> {
      for (Window window : Window.getWindows()) assertFalse(window.isShowing());
      assertFalse(Arrays.equals(before, pixels(panel))); // the packet has moved
      return null;
    });
  }
}
