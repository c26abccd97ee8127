// Stand-in for the runtime library's label element: a JLabel.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

public class ControlLabel extends ControlSwingElement {
  public ControlLabel() {
    super(new JLabel());
  }

  @Override
  protected void setValue(String _property, Object _value) {
    if ("text".equals(_property)) ((JLabel) component).setText(_value.toString());
    else super.setValue(_property, _value);
  }
}
