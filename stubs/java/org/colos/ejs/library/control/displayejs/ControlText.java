// Stand-in for the runtime library's text element: a text drawn at x,y.
package org.colos.ejs.library.control.displayejs;

import java.awt.Font;

import org.opensourcephysics.displayejs.InteractiveText;

public class ControlText extends ControlInteractiveElement {
  private final InteractiveText text = new InteractiveText();

  @Override
  public Object getObject() { return text; }

  @Override
  protected void setValue(String _property, Object _value) {
    if ("text".equals(_property)) text.text = _value.toString();
    else if ("font".equals(_property)) text.font = Font.decode(_value.toString().replace(',', '-')); // name,STYLE,size
    else super.setValue(_property, _value);
  }
}
