// Stand-in for the runtime library's byte raster element: a raster of palette indexes.
package org.colos.ejs.library.control.drawables;

import org.opensourcephysics.display2d.ByteRaster;

public class ControlByteRaster extends ControlDrawable {
  private final ByteRaster raster = new ByteRaster();

  @Override
  public Object getObject() { return raster; }

  @Override
  protected void setValue(String _property, Object _value) {
    switch (_property) {
      case "data":
        raster.data = (int[][]) _value;
        break;
      case "colorpalette":
        raster.colorpalette = (Object[]) _value;
        break;
      case "minimumX":
        raster.minimumX = toDouble(_value);
        break;
      case "maximumX":
        raster.maximumX = toDouble(_value);
        break;
      case "minimumY":
        raster.minimumY = toDouble(_value);
        break;
      case "maximumY":
        raster.maximumY = toDouble(_value);
        break;
      default:
        super.setValue(_property, _value);
    }
  }
}
