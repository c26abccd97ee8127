package users.cordoba.palop.qm_schrodinger2d_pkg;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Run by StartTest in a JVM of its own: starts the program, closes its window and prints the model's state at the end. */
public class CloseProbe {
  public static void main(String[] args) throws Exception {
    qm_schrodinger2d._common_initialization(args);
    qm_schrodinger2d model = new qm_schrodinger2d(args);
    // The hook runs as the JVM exits, so its line shows what closing the window left behind.
    Runtime.getRuntime().addShutdownHook(new Thread(() ->
        System.out.println("paused=" + model._simulation.isPaused() + " freed=" + (model.f0r == null && model.datosg == null))));
    SwingUtilities.invokeAndWait(() -> {
      JFrame window = (JFrame) model._view.MainWindow;
      window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    });
    // If closing the window ends the JVM, this sleep never finishes and "still running" is never
    // printed.
    Thread.sleep(10000);
    System.out.println("still running");
  }
}
