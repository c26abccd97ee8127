// Stand-in for the runtime library's Swing elements: placement in a parent, layout, size, tooltip and enabled.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlSwingElement extends ControlElement {
  protected final Component component;
  private ControlElement parent;
  private String position;

  protected ControlSwingElement(Component _component) {
    component = _component;
  }

  @Override
  public Object getObject() { return component; }

  @Override
  protected void setValue(String _property, Object _value) {
    String text = _value.toString();
    switch (_property) {
      case "parent":
        parent = (ControlElement) _value;
        place();
        break;
      case "position": // a border layout's place: center, north, south, east or west
        position = text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
        place();
        break;
      case "layout": // border, or GRID:rows,cols,hgap,vgap
        int[] grid = text.startsWith("GRID:") ? toInts(text.substring(5)) : null;
        ((Container) getComponent()).setLayout(grid == null ? new BorderLayout() : new GridLayout(grid[0], grid[1], grid[2], grid[3]));
        break;
      case "size": // the preferred size; 0 leaves that side to the layout
        int[] size = toInts(text);
        component.setPreferredSize(null);
        Dimension preferred = component.getPreferredSize();
        component.setPreferredSize(new Dimension(size[0] > 0 ? size[0] : preferred.width, size[1] > 0 ? size[1] : preferred.height));
        break;
      case "tooltip":
        ((JComponent) component).setToolTipText(text);
        break;
      case "enabled":
        component.setEnabled(toBoolean(_value));
        break;
      default: // no visible effect here
    }
  }

  private void place() {
    if (parent == null) return;
    Container container = (Container) parent.getComponent();
    container.add(component, position);
    container.revalidate();
  }
}
