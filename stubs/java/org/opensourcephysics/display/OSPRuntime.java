// Stand-in for the display library's runtime settings: the tools' flags and the look and feel.
package org.opensourcephysics.display;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadVideoTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadFourierTool = true;
  public static boolean loadExportTool = true;

  /** No launcher runs this program. */
  public static boolean isLauncherMode() { return false; }

  /**
   * Sets the installed look and feel whose name matches in any case, SYSTEM, CROSS_PLATFORM or DEFAULT,
   * or a class name; windows are decorated by the look and feel when decorate is true.
   */
  public static void setLookAndFeel(boolean decorate, String name) {
    String className = name;
    if ("SYSTEM".equalsIgnoreCase(name)) className = UIManager.getSystemLookAndFeelClassName();
    if ("CROSS_PLATFORM".equalsIgnoreCase(name) || "DEFAULT".equalsIgnoreCase(name)) className = UIManager.getCrossPlatformLookAndFeelClassName();
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Unknown look and feel: " + name + "; the default one stays.");
    }
    JFrame.setDefaultLookAndFeelDecorated(decorate);
  }
}
