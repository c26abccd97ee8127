// Stand-in for the runtime library's interactive drawables: position, size, visibility, colour, and a mouse drag.
package org.colos.ejs.library.control.displayejs;

import java.awt.Color;

import org.colos.ejs.library.control.drawables.ControlDrawable;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class ControlInteractiveElement extends ControlDrawable {
  @Override
  protected void setValue(String _property, Object _value) {
    InteractiveElement element = (InteractiveElement) getObject();
    switch (_property) {
      case "x":
        element.x = toDouble(_value);
        break;
      case "y":
        element.y = toDouble(_value);
        break;
      case "sizex":
        element.sizex = toDouble(_value);
        break;
      case "sizey":
        element.sizey = toDouble(_value);
        break;
      case "visible":
        element.visible = toBoolean(_value);
        break;
      case "enabled":
        element.enabled = toBoolean(_value);
        break;
      case "color": // a Color field's name in any case, or r,g,b
        String text = _value.toString();
        int[] rgb = text.contains(",") ? toInts(text) : null;
        try {
          element.color = rgb != null ? new Color(rgb[0], rgb[1], rgb[2]) : (Color) Color.class.getField(text.toUpperCase()).get(null);
        } catch (ReflectiveOperationException exc) {
          throw new IllegalArgumentException("Unknown color: " + text, exc);
        }
        break;
      default: // z, secondaryColor, enabledSecondary: no visible effect here
        super.setValue(_property, _value);
    }
  }

  /** Whether a mouse press at this pixel grabs the element: visible, enabled and under the pixel. */
  public boolean isGrabbedAt(DrawingPanel2D _panel, int _x, int _y) {
    InteractiveElement element = (InteractiveElement) getObject();
    return element.visible && element.enabled && element.isInside(_panel, _x, _y);
  }

  /** Moves the element to the mouse: a bound x or y writes its variable; then the drag action runs. */
  public void dragTo(double _x, double _y) {
    InteractiveElement element = (InteractiveElement) getObject();
    element.x = _x;
    element.y = _y;
    userChange("x", _x);
    userChange("y", _y);
    userAction("dragaction");
  }
}
