/*
 * Test support shared by the test classes. start runs the program's start-up on the event thread,
 * in the order main uses: static initialization, then the constructor. It records each model so
 * that closeAll can pause them and dispose every window after a test. peak and meanX summarize a
 * density grid so tests can locate the packet.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

/** Starts the program as its main does, on the event thread, and closes what the tests opened. */
class Fixture {
  /**
   * Models created since the last closeAll. The list is static and shared by every test class in
   * the JVM.
   */
  private static final List<qm_schrodinger2d> started = new ArrayList<>();

  static qm_schrodinger2d start(String... args) throws Exception {
    qm_schrodinger2d model = edt(() -> {
      qm_schrodinger2d._common_initialization(args);
      return new qm_schrodinger2d(args);
    });
    started.add(model);
    return model;
  }

  static <T> T edt(Callable<T> task) throws Exception {
    FutureTask<T> future = new FutureTask<>(task);
    // invokeAndWait blocks until the task has run. get then returns its value, or throws whatever
    // the task threw, wrapped in an ExecutionException.
    SwingUtilities.invokeAndWait(future);
    return future.get();
  }

  static void closeAll() throws Exception {
    edt(() -> {
      // Pauses first, so no timer tick reaches a model whose windows are being disposed.
      for (qm_schrodinger2d model : started) model._pause();
      for (Window window : Window.getWindows()) window.dispose();
      return null;
    });
    started.clear();
  }

  /** The grid cell of the highest density. */
  static int[] peak(double[][] density) {
    int[] peak = { 0, 0 };
    for (int i = 0; i < density.length; i++) {
      for (int j = 0; j < density[i].length; j++) {
        // The strict comparison keeps the first of several equal maxima. An empty or all-equal
        // grid returns {0, 0}.
        if (density[i][j] > density[peak[0]][peak[1]]) peak = new int[] { i, j };
      }
    }
    return peak;
  }

  /**
   * The density-weighted mean of the first index. An all-zero grid gives 0 / 0, which is NaN.
   */
  static double meanX(double[][] density) {
    double sum = 0, weighted = 0;
    for (int i = 0; i < density.length; i++) {
      for (double d : density[i]) {
        sum += d;
        weighted += i * d;
      }
    }
    return weighted / sum;
  }
}
