// Stand-in for the display library's 2D drawing panel: a JPanel that draws its drawables over a world of given bounds.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.display.Drawable;

public class DrawingPanel2D extends JPanel {
  private double xmin = 0, xmax = 1, ymin = 0, ymax = 1;
  private boolean square;
  private final List<Drawable> drawables = new ArrayList<>();

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
  }

  public void setPreferredMinMax(double _xmin, double _xmax, double _ymin, double _ymax) {
    xmin = _xmin;
    xmax = _xmax;
    ymin = _ymin;
    ymax = _ymax;
    repaint();
  }

  /** Keeps the scales of both axes equal. */
  public void setSquareAspect(boolean _square) {
    square = _square;
    repaint();
  }

  public void addDrawable(Drawable drawable) {
    drawables.add(drawable);
    repaint();
  }

  /** The pixels per unit on x and y, and the pixels of the world's left and bottom edges; y goes upward. */
  private double[] transform() {
    double sx = getWidth() / (xmax - xmin), sy = getHeight() / (ymax - ymin);
    if (square) sx = sy = Math.min(sx, sy);
    return new double[] { sx, sy, (getWidth() - sx * (xmax - xmin)) / 2, (getHeight() + sy * (ymax - ymin)) / 2 };
  }

  public int xToPix(double x) {
    double[] t = transform();
    return (int) Math.round(t[2] + (x - xmin) * t[0]);
  }

  public int yToPix(double y) {
    double[] t = transform();
    return (int) Math.round(t[3] - (y - ymin) * t[1]);
  }

  /** The pixel of the world's lower-left corner. */
  public Point getLowerLeftPixel() {
    return new Point(xToPix(xmin), yToPix(ymin));
  }

  public double pixToX(int pix) {
    double[] t = transform();
    return xmin + (pix - t[2]) / t[0];
  }

  public double pixToY(int pix) {
    double[] t = transform();
    return ymin + (t[3] - pix) / t[1];
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    for (Drawable drawable : drawables) drawable.draw(this, (Graphics2D) g);
  }
}
