// Stand-in for the runtime library's button element: a JButton with an image that runs its action.
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlSwingElement {
  protected final JButton button;

  public ControlButton() {
    super(new JButton());
    button = (JButton) component;
    button.addActionListener(e -> userAction(getAction()));
  }

  /** The action that a click runs. */
  protected String getAction() { return "action"; }

  @Override
  protected void setValue(String _property, Object _value) {
    if ("image".equals(_property)) button.setIcon(toIcon(_value));
    else super.setValue(_property, _value);
  }

  protected static Icon toIcon(Object _path) {
    URL url = ResourceLoader.getResource(_path.toString());
    return url == null ? null : new ImageIcon(url);
  }
}
