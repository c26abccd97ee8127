// Stand-in for the runtime library's applet base: holds the model, simulation and view, and shows a captured window.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds this applet, or null. */
  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /** Puts the content of the view's window into the applet. */
  public void captureWindow(Model _aModel, String _windowName) {
    setContentPane((Container) _aModel._getView().getComponent(_windowName));
    validate();
  }
}
