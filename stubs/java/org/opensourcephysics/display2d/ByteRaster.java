// Stand-in for the display library's byte raster: a grid of palette indexes, one cell per pixel of a box given in pixels.
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ByteRaster implements Drawable {
  /** Cell [i][j] is drawn i to the right and j upward. */
  public int[][] data;
  /** Colors indexed by the data; null entries are not drawn. */
  public Object[] colorpalette;
  /** The box, in pixels from the lower-left corner of the panel's world, so that the world's coordinates line up with it. */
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
    Point corner = panel.getLowerLeftPixel();
    g.drawImage(image, corner.x + (int) Math.round(minimumX), corner.y - (int) Math.round(maximumY),
        (int) Math.round(maximumX - minimumX), (int) Math.round(maximumY - minimumY), null);
  }
}
