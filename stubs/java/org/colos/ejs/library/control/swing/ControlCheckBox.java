// Stand-in for the runtime library's check box element: a JCheckBox bound to a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class ControlCheckBox extends ControlSwingElement {
  private final JCheckBox checkBox;

  public ControlCheckBox() {
    super(new JCheckBox());
    checkBox = (JCheckBox) component;
    checkBox.addActionListener(e -> {
      userChange("variable", checkBox.isSelected());
      userAction("action");
    });
  }

  @Override
  protected void setValue(String _property, Object _value) {
    switch (_property) {
      case "variable":
        checkBox.setSelected(toBoolean(_value));
        break;
      case "text":
        checkBox.setText(_value.toString());
        break;
      case "alignment":
        checkBox.setHorizontalAlignment("CENTER".equals(_value) ? SwingConstants.CENTER : SwingConstants.LEADING);
        break;
      default:
        super.setValue(_property, _value);
    }
  }
}
