// Stand-in for the display library's drawable type: what a drawing panel draws.
package org.opensourcephysics.display;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public interface Drawable {
  /**
   * This stub's draw takes a DrawingPanel2D and a Graphics2D, unlike the display library's
   * Drawable, which takes a DrawingPanel and a Graphics.
   */
  void draw(DrawingPanel2D panel, Graphics2D g);
}
