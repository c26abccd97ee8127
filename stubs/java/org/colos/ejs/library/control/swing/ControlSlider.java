// Stand-in for the runtime library's slider element: press, move and release run its three actions.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ControlSlider extends ControlSwingElement {
  private final JSliderDouble slider;
  private int value;

  public ControlSlider() {
    super(new JSliderDouble());
    slider = (JSliderDouble) component;
    value = slider.getValue();
    slider.addChangeListener(e -> { // only a move of the knob: not the start or end of an adjustment
      if (slider.getValue() == value) return;
      value = slider.getValue();
      userChange("variable", (double) slider.getValue());
      userAction("dragaction");
    });
    slider.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent _event) { userAction("pressaction"); }

      @Override
      public void mouseReleased(MouseEvent _event) { userAction("action"); }
    });
  }

  @Override
  protected void setValue(String _property, Object _value) {
    switch (_property) {
      case "variable":
        slider.setValue((int) Math.round(toDouble(_value)));
        break;
      case "minimum":
        slider.setMinimum((int) toDouble(_value));
        break;
      case "maximum":
        slider.setMaximum((int) toDouble(_value));
        break;
      default:
        super.setValue(_property, _value);
    }
  }
}
