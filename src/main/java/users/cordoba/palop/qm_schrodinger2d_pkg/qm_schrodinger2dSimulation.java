/*
 * Builds the Simulation for the model. It creates the view, links both to the model, sets the
 * display rate and autoplay, and lists the single window. It also gives named view elements their
 * titles, sizes, images and tooltips.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class qm_schrodinger2dSimulation extends Simulation {
  public qm_schrodinger2dSimulation(qm_schrodinger2d _model, String _name, Frame _frame, URL _codebase, boolean _isStandalone) {
    translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtil();
    // Reading a system property can throw SecurityException in a restricted runtime such as an
    // applet sandbox, so any failure falls back to not running under EJS.
    try {
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc) {
      setUnderEjs(false);
    }
    setCodebase(_codebase);
    setModel(_model);
    // The model gets a back-reference to this simulation. The view is then built, stored in the
    // model's _view field in the same expression, and registered with setView.
    _model._simulation = this;
    setView(_model._view = new qm_schrodinger2dView(this, _name, _frame));
    if (_model._isApplet())
      _model._getApplet().captureWindow(_model, "MainWindow");
    // Sets the display rate to 25 frames per second. The model supplies how many steps run per
    // redraw.
    setFPS(25);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // The order of setAutoplay and reset differs: standalone runs turn autoplay on before reset,
    // and other runs reset first.
    if (_isStandalone) {
      setAutoplay(true);
      reset();
    } else {
      reset();
      setAutoplay(true);
    }
    // Adds an HTML description page that opens at 854 by 526 pixels.
    addDescriptionPage("schrodinger2d", "/users/cordoba/palop/schrodinger2d/schrodinger2d.html", 854, 526);
  }
  public List<String> getWindowsList() {
    List<String> windowsList = new ArrayList<String>();
    windowsList.add("MainWindow");
    return windowsList;
  }
  public String getMainWindow() {
    return "MainWindow";
  }
  //<editor-fold defaultstate="collapsed" desc="locales info">
   // Initialization of tooltips, images and text with locale information
  protected void setViewLocale() {
    // The window height of 404 is the 300-pixel drawing panel plus the 104-pixel controls panel
    // below it.
    getView().getElement("MainWindow").setProperty("title","2D QM Scattering").setProperty("size","300,404");
    getView().getElement("DrawingPanel32").setProperty("size","300,300");
    // Elements that have no locale text are still looked up by name, but no property is set on
    // them.
    getView().getElement("ByteRaster32");
    getView().getElement("obstacleUP");
    getView().getElement("obstacleDown");
    getView().getElement("obstacleCenter");
    getView().getElement("protractorTool1");
    getView().getElement("protractorTool2");
    getView().getElement("protractorTool");
    getView().getElement("angleValue");
    getView().getElement("degree").setProperty("text","o");
    // The 104-pixel height holds four 26-pixel rows: the buttons panel and the three slider
    // panels.
    getView().getElement("controlsPanel").setProperty("size","300,104");
    getView().getElement("buttonsPanel").setProperty("size","300,26");
    // The button shows the play image in its on state and the pause image in its off state.
    getView().getElement("playPauseButton").setProperty("tooltip","Start or stop the simulation.")
             .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
             .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif")
             .setProperty("tooltip","Advance the simulation by one time step.");
    getView().getElement("resetTimeButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif")
             .setProperty("tooltip","Reset the time to t = 0.");
    getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
             .setProperty("tooltip","Reset the simulation to its initial state.");
    getView().getElement("angle_boolean").setProperty("text","Angle");
    getView().getElement("slitSliderPanel").setProperty("size","300,26");
    getView().getElement("slitWidthLabel").setProperty("text"," Slit Width:")
             .setProperty("size","62,24");
    getView().getElement("slitWidthSlider");
    // The "0.0" format shows one decimal place, so a width of 1.25 appears as 1.3 or 1.2 depending
    // on the rounding mode. The width of 0 leaves the layout to size the field.
    getView().getElement("slitWidthValue").setProperty("format","0.0")
             .setProperty("size","0,24").setProperty("tooltip","Width of slit.");
    getView().getElement("ObstacleSliderPanel").setProperty("size","300,26");
    getView().getElement("obstacleLabel").setProperty("text"," Obstacle:")
             .setProperty("size","62,24");
    getView().getElement("obstacleSlider");
    getView().getElement("obstacleWidthValue").setProperty("format","0.0")
             .setProperty("size","0,24").setProperty("tooltip","Width of central obstacle.");
    getView().getElement("yPositionSliderPanel").setProperty("size","300,26");
    getView().getElement("positionLabel").setProperty("text"," y Position:")
             .setProperty("size","62,24");
    getView().getElement("positionSlider");
    getView().getElement("InitialYPositionValue").setProperty("format","0.0")
             .setProperty("size","0,24").setProperty("tooltip","Initial y position of packet.");
    // The superclass locale setup runs last, after every element property above has been set.
    super.setViewLocale();
  }
  //</editor-fold>
}
