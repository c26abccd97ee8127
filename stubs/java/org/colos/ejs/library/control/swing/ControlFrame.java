// Stand-in for the runtime library's window element: a JFrame whose content has the given size.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlSwingElement {
  private final JFrame frame;
  /** The window's content, in a panel of its own so that a host can take it out of the window. */
  private final JPanel content = new JPanel(new BorderLayout());
  private boolean visible, waitForReset, exit;

  public ControlFrame() {
    super(new JFrame());
    frame = (JFrame) component;
    frame.add(content);
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent _event) {
        run("onExit");
        frame.dispose();
        if (exit) System.exit(0);
      }
    });
  }

  /** The window's content. */
  @Override
  public Component getComponent() { return content; }

  @Override
  protected void setValue(String _property, Object _value) {
    switch (_property) {
      case "title":
        frame.setTitle(_value.toString());
        break;
      case "resizable":
        frame.setResizable(toBoolean(_value));
        break;
      case "exit":
        exit = toBoolean(_value);
        break;
      case "waitForReset":
        waitForReset = toBoolean(_value);
        show();
        break;
      case "visible":
        visible = toBoolean(_value);
        show();
        break;
      case "size": // of the content: the window packs around it
        int[] size = toInts(_value);
        content.setPreferredSize(new Dimension(size[0], size[1]));
        frame.pack();
        break;
      case "location": // on the default screen, where that screen exists
        int[] location = toInts(_value);
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int screen = EjsControl.getDefaultScreen();
        Rectangle bounds = screens[screen >= 0 && screen < screens.length ? screen : 0].getDefaultConfiguration().getBounds();
        frame.setLocation(bounds.x + location[0], bounds.y + location[1]);
        break;
      default:
        super.setValue(_property, _value);
    }
  }

  @Override
  protected void reset() { show(); }

  private void show() {
    frame.setVisible(visible && (!waitForReset || getControl().isResetDone()) && !getControl().isHostedWindow(this));
  }
}
