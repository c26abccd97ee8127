// Stand-in for the runtime library's particle element: a filled rectangle or ellipse.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlInteractiveElement {
  private final InteractiveParticle particle = new InteractiveParticle();

  @Override
  public Object getObject() { return particle; }

  @Override
  protected void setValue(String _property, Object _value) {
    if ("style".equals(_property)) particle.ellipse = "ELLIPSE".equals(_value);
    else if ("elementposition".equals(_property)) particle.southWest = "SOUTH_WEST".equals(_value);
    else super.setValue(_property, _value);
  }
}
