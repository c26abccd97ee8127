// Stand-in for the runtime library's drawable elements: each is drawn by the drawing panel named as its parent.
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;

public abstract class ControlDrawable extends ControlElement {
  @Override
  protected void setValue(String _property, Object _value) {
    if ("parent".equals(_property)) ((ControlDrawingPanel) _value).addDrawable(this);
  }
}
