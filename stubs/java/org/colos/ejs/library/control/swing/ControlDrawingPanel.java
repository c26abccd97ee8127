// Stand-in for the runtime library's drawing panel element: draws its drawables and lets the mouse move the enabled ones.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.displayejs.ControlInteractiveElement;
import org.colos.ejs.library.control.drawables.ControlDrawable;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlSwingElement {
  private final DrawingPanel2D panel;
  private final List<ControlDrawable> drawables = new ArrayList<>();
  /** minimumX, maximumX, minimumY, maximumY */
  private final double[] range = { 0, 1, 0, 1 };

  public ControlDrawingPanel() {
    super(new DrawingPanel2D());
    panel = (DrawingPanel2D) component;
    MouseAdapter mouse = new MouseAdapter() {
      private ControlInteractiveElement grabbed;

      @Override
      public void mousePressed(MouseEvent _event) {
        grabbed = null;
        for (ControlDrawable drawable : drawables) { // the last drawn is on top
          if (drawable instanceof ControlInteractiveElement && ((ControlInteractiveElement) drawable).isGrabbedAt(panel, _event.getX(), _event.getY())) {
            grabbed = (ControlInteractiveElement) drawable;
          }
        }
        if (grabbed != null) grabbed.userAction("pressaction");
      }

      @Override
      public void mouseDragged(MouseEvent _event) {
        if (grabbed != null) grabbed.dragTo(panel.pixToX(_event.getX()), panel.pixToY(_event.getY()));
      }

      @Override
      public void mouseReleased(MouseEvent _event) {
        if (grabbed != null) grabbed.userAction("action");
        grabbed = null;
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  public void addDrawable(ControlDrawable _drawable) {
    drawables.add(_drawable);
    panel.addDrawable((Drawable) _drawable.getObject());
  }

  @Override
  protected void update() {
    super.update();
    panel.repaint();
  }

  @Override
  protected void setValue(String _property, Object _value) {
    int index = List.of("minimumX", "maximumX", "minimumY", "maximumY").indexOf(_property);
    if (index >= 0) {
      range[index] = toDouble(_value);
      panel.setPreferredMinMax(range[0], range[1], range[2], range[3]);
    } else if ("square".equals(_property)) {
      panel.setSquareAspect(toBoolean(_value));
    } else {
      super.setValue(_property, _value);
    }
  }
}
