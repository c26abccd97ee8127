// Stand-in for the display library's text: drawn centred on x, with its baseline at y.
package org.opensourcephysics.displayejs;

import java.awt.Font;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveText extends InteractiveElement {
  public String text = "";
  public Font font;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    if (font != null) g.setFont(font);
    g.setColor(color);
    g.drawString(text, panel.xToPix(x) - g.getFontMetrics().stringWidth(text) / 2, panel.yToPix(y));
  }
}
