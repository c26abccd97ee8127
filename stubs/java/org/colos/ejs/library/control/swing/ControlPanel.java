// Stand-in for the runtime library's panel element: a JPanel with a layout and an optional etched border.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class ControlPanel extends ControlSwingElement {
  public ControlPanel() {
    super(new JPanel());
  }

  @Override
  protected void setValue(String _property, Object _value) {
    if ("borderType".equals(_property)) {
      ((JPanel) component).setBorder("LOWERED_ETCHED".equals(_value) ? BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) : null);
    } else {
      super.setValue(_property, _value);
    }
  }
}
