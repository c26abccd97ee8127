// Stand-in for the display library's byte raster: a grid of palette indexes, one cell per pixel of a box in the panel's pixels.
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ByteRaster implements Drawable {
  /** Cell [i][j] is drawn i to the right and j upward. */
  public int[][] data;
  /** Colors indexed by the data; null entries are not drawn. */
  public Object[] colorpalette;
  /** The box, in the panel's pixels from its lower-left corner. */
  public double minimumX, maximumX, minimumY, maximumY;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (data == null || colorpalette == null) return;
    int width = data.length, height = data[0].length;
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    for (int i = 0; i < width; i++) {
      for (int j = 0; j < height; j++) {
        Object color = colorpalette[data[i][j]];
        if (color instanceof Color) image.setRGB(i, height - 1 - j, ((Color) color).getRGB());
      }
    }
    g.drawImage(image, (int) Math.round(minimumX), (int) Math.round(panel.getHeight() - maximumY),
        (int) Math.round(maximumX - minimumX), (int) Math.round(maximumY - minimumY), null);
  }
}
