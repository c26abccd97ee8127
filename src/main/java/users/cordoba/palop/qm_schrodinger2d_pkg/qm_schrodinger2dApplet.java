/*
 * Starts the simulation as an applet. Optional OSP tools are switched off before the class is
 * used, resource search paths are added, and the model is built, after which its simulation and
 * view are kept. Reset, initialize and stop are passed on to the model.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class qm_schrodinger2dApplet extends LauncherApplet {
static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/cordoba/palop/"); 
    ResourceLoader.addSearchPath(getCodeBase()+"users/cordoba/palop/");
    ResourceLoader.addSearchPath("users/cordoba/palop/");
    // With a parent frame, the model gets the "MainWindow" name and that frame. Otherwise both are
    // null.
    if (getParentFrame() != null) {
      _model = new qm_schrodinger2d("MainWindow",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new qm_schrodinger2d(null, null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }
  public void _reset() {
    _model._reset();
  }
  public void _initialize() {
    _model._initialize();
  }
  @Override
  public void stop() {
    _model._onExit();
  }
}
