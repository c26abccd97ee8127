// Stand-in for the runtime library's view interface: what the model and the simulation call on a view.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  Component getComponent(String _name);
  ControlElement getElement(String _name);
  void update();
  void reset();
  void read(String _name);
}
