// Stand-in for the display library's interactive drawables: a position and size in world units, visibility and colour.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Rectangle;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class InteractiveElement implements Drawable {
  public double x, y, sizex, sizey;
  public boolean visible = true, enabled = true;
  public Color color = Color.BLUE;

  public boolean isInside(DrawingPanel2D panel, int pixX, int pixY) {
    return getPixelBox(panel).contains(pixX, pixY);
  }

  /** The box from x,y over sizex,sizey, in the panel's pixels. */
  protected Rectangle getPixelBox(DrawingPanel2D panel) {
    int left = panel.xToPix(x), top = panel.yToPix(y + sizey);
    return new Rectangle(left, top, panel.xToPix(x + sizex) - left, panel.yToPix(y) - top);
  }
}
