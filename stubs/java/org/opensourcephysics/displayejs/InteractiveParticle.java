// Stand-in for the display library's particle: a filled rectangle or ellipse at x,y (its centre, or its lower-left corner).
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
  public boolean ellipse, southWest;

  @Override
  protected Rectangle getPixelBox(DrawingPanel2D panel) {
    Rectangle box = super.getPixelBox(panel);
    if (!southWest) box.translate(-box.width / 2, box.height / 2);
    return box;
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    Rectangle box = getPixelBox(panel);
    g.setColor(color);
    if (ellipse) g.fillOval(box.x, box.y, box.width, box.height);
    else g.fillRect(box.x, box.y, box.width, box.height);
  }
}
