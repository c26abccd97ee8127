// Stand-in for the runtime library's two-state button: its boolean variable picks the image and the action.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

public class ControlTwoStateButton extends ControlButton {
  private boolean state;
  private Icon imageOn, imageOff;

  @Override
  protected String getAction() { return state ? "actionOn" : "actionOff"; }

  @Override
  protected void setValue(String _property, Object _value) {
    switch (_property) {
      case "variable":
        state = toBoolean(_value);
        break;
      case "imageOn":
        imageOn = toIcon(_value);
        break;
      case "imageOff":
        imageOff = toIcon(_value);
        break;
      default:
        super.setValue(_property, _value);
        return;
    }
    button.setIcon(state ? imageOn : imageOff);
  }
}
