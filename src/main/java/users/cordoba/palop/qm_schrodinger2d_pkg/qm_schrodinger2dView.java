/*
 * Builds the window, drawing panel and controls for a two-dimensional simulation titled "2D QM
 * Scattering", and keeps named variables in step between the model object and those controls. The
 * constructor links simulation and model, resets the model, creates every element on the Swing
 * event thread, then registers one listener per variable name. Values flow from controls into
 * model fields through read(String), and from model fields back out to controls through
 * propagateValues(), which skips any name whose canBeChanged flag was cleared by blockVariable.
 * reset() reapplies the fixed element properties and reopens every flag, so the 44 names must be
 * spelled alike in the listeners, read, propagateValues, blockVariable, the flag fields and reset.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.drawables.ControlByteRaster;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.display2d.ByteRaster;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A view for 2D Schrodinger Equation
 */
class qm_schrodinger2dView extends EjsControl implements View {
  /**
   * Simulation passed to the constructor; propagateValues asks it for its playing and paused state
   * on every call.
   */
  private qm_schrodinger2dSimulation _simulation;
  /**
   * Model obtained from the simulation by a cast to qm_schrodinger2d; read(String) writes into its
   * public fields and propagateValues reads them back out, so the field names used below must
   * exist on that class with matching types.
   */
  private qm_schrodinger2d _model;
 
  /**
   * Public handles to the created elements, each assigned once in createControl from the object
   * returned by addElement; they stay null until createControl has run, so code that uses them
   * must run after the constructor finishes.
   */
  public Component MainWindow;
  public DrawingPanel2D DrawingPanel32;
  public ByteRaster ByteRaster32;
  /**
   * Three rectangles drawn on DrawingPanel32 with position and size taken from model methods; all
   * three are disabled, so the user cannot drag them, and obstacleCenter's visibility follows the
   * showCenter variable.
   */
  public InteractiveParticle obstacleUP;
  public InteractiveParticle obstacleDown;
  public InteractiveParticle obstacleCenter;
  /**
   * Two segments plus a draggable ellipse marker and two text items; all five are shown only while
   * verangulo is true, which the "Angle" check box toggles.
   */
  public InteractiveArrow protractorTool1;
  public InteractiveArrow protractorTool2;
  public InteractiveParticle protractorTool;
  public InteractiveText angleValue;
  public InteractiveText degree;
  /**
   * Panels, buttons, check box, labels, sliders and number fields of the control area below the
   * drawing; each slider and its number field share one bound variable so they show the same
   * value.
   */
  public JPanel controlsPanel;
  public JPanel buttonsPanel;
  public JButton playPauseButton;
  public JButton stepButton;
  public JButton resetTimeButton;
  public JButton resetButton;
  public JCheckBox angle_boolean;
  public JPanel slitSliderPanel;
  public JLabel slitWidthLabel;
  public JSliderDouble slitWidthSlider;
  public JTextField slitWidthValue;
  public JPanel ObstacleSliderPanel;
  public JLabel obstacleLabel;
  public JSliderDouble obstacleSlider;
  public JTextField obstacleWidthValue;
  public JPanel yPositionSliderPanel;
  public JLabel positionLabel;
  public JSliderDouble positionSlider;
  public JTextField InitialYPositionValue;

  /**
   * Constructor qm_schrodinger2dView
   *
   * @param _simulation qm_schrodinger2dSimulation
   * @param _windowName String
   * @param _frame Frame
   */
  public qm_schrodinger2dView(qm_schrodinger2dSimulation _simulation, String _windowName, Frame _frame) {
    // The superclass constructor runs first so the element registry exists before targets,
    // listeners or elements are added below.
    super(_simulation, _windowName, _frame);
    this._simulation = _simulation;
    // The cast fails with ClassCastException if the simulation returns any other model type.
    _model = (qm_schrodinger2d) _simulation.getModel();
    // Gives the model a reference to this view before _resetModel and initialize run, so any model
    // code they call can already reach the view.
    _model._view = this;
    // Registers the simulation and model under the names "_simulation" and "_model", the prefixes
    // used by the action and expression strings in createControl, such as "_model._onExit()".
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // The model is reset before any element exists, so its fields hold starting values when the
    // first update and the element bindings read them.
    _model._resetModel();
    initialize();
    // Paired with setUpdateSimulation(true) further down; every setup step between the two runs
    // under the false setting, so new construction steps belong inside that bracket.
    setUpdateSimulation(false);
    try {
      // When the jnlp.codebase system property is unset, getProperty returns null and new
      // URL(null) throws MalformedURLException; the catch swallows it and the user codebase is
      // simply left unset outside such a launch.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception e) { /* ignored */ }
    // This first update runs before any element is created; the second one after createControl
    // runs once every element exists.
    update();
    // Swing components must be built on the event dispatch thread, so createControl runs directly
    // when already there and otherwise through invokeAndWait, which blocks until it has finished.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else try {
      // Because invokeAndWait waits, every element exists before addElementsMenuEntries and the
      // second update run; an exception inside createControl or an interrupt is only printed, and
      // construction continues with whatever elements were made.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() { createControl(); }
      });
    } catch(java.lang.reflect.InvocationTargetException e) { e.printStackTrace(); }
      catch(java.lang.InterruptedException e) { e.printStackTrace(); }
    // Runs after createControl so the menu entries are built from elements that already exist.
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    /** Listeners */
    addListener("n", "apply(\"n\")");
    addListener("fx", "apply(\"fx\")");
    addListener("f0r", "apply(\"f0r\")");
    addListener("f0i", "apply(\"f0i\")");
    addListener("f0m", "apply(\"f0m\")");
    addListener("f1r", "apply(\"f1r\")");
    addListener("f1i", "apply(\"f1i\")");
    addListener("p0", "apply(\"p0\")");
    addListener("Energia", "apply(\"Energia\")");
    addListener("x0", "apply(\"x0\")");
    addListener("y0", "apply(\"y0\")");
    addListener("anchura", "apply(\"anchura\")");
    addListener("x", "apply(\"x\")");
    addListener("y", "apply(\"y\")");
    addListener("i", "apply(\"i\")");
    addListener("j", "apply(\"j\")");
    addListener("Dx", "apply(\"Dx\")");
    addListener("Dt", "apply(\"Dt\")");
    addListener("L", "apply(\"L\")");
    addListener("Vr", "apply(\"Vr\")");
    addListener("Vi", "apply(\"Vi\")");
    addListener("iter", "apply(\"iter\")");
    addListener("norma", "apply(\"norma\")");
    addListener("Abs", "apply(\"Abs\")");
    addListener("pausa", "apply(\"pausa\")");
    addListener("tiempo", "apply(\"tiempo\")");
    addListener("angulo", "apply(\"angulo\")");
    addListener("anguloy", "apply(\"anguloy\")");
    addListener("verangulo", "apply(\"verangulo\")");
    addListener("cadenangulo", "apply(\"cadenangulo\")");
    addListener("datos", "apply(\"datos\")");
    addListener("colores", "apply(\"colores\")");
    addListener("Sat", "apply(\"Sat\")");
    addListener("datosv", "apply(\"datosv\")");
    addListener("ancho", "apply(\"ancho\")");
    addListener("grosor", "apply(\"grosor\")");
    addListener("central", "apply(\"central\")");
    addListener("datosg", "apply(\"datosg\")");
    addListener("i1", "apply(\"i1\")");
    addListener("j1", "apply(\"j1\")");
    addListener("ancho_medible", "apply(\"ancho_medible\")");
    addListener("central_medible", "apply(\"central_medible\")");
    addListener("scale", "apply(\"scale\")");
    addListener("showCenter", "apply(\"showCenter\")");
  }

  /**
   * The no-argument read does nothing; all copying from controls into the model goes through
   * read(String).
   */
  public void read() { /* empty block */ }

  /**
   * Copies the one variable named by _name from the control's value store into the model field of
   * the same name, then reopens that name's canBeChanged flag so later propagateValues calls push
   * it out again; an unknown name matches no branch and changes nothing.
   */
  public void read(String _name) {
    // Scalars are read with getInt, getDouble, getBoolean or getString according to the model
    // field's type; a mismatch surfaces here, not when the listener is registered.
    if("n".equals(_name)) {
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("fx".equals(_name)) {
      // Arrays arrive as a whole object; the cast throws ClassCastException if the stored value is
      // not a double[][].
      double[][] _data = (double[][]) getValue("fx").getObject();
      int _n1 = _data.length;
      // The copy is clamped to the smaller size in both dimensions and never resizes the model
      // array: a 5x5 input into a 3x4 model array copies 3 rows of 4 values, and extra rows or
      // columns are dropped.
      if(_n1>_model.fx.length) _n1 = _model.fx.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        // The column limit is worked out per row, so ragged input works: a row of 2 values into a
        // 4-wide model row changes only its first 2 cells and leaves the other 2 unchanged.
        int _n2 = _data[_i1].length;
        if(_n2>_model.fx[_i1].length) _n2 = _model.fx[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.fx[_i1][_i2] = _data[_i1][_i2];
        }
      }
      // The flag is reopened even when the input had zero rows and nothing was copied.
      __fx_canBeChanged__ = true;
    }
    if("f0r".equals(_name)) {
      double[][] _data = (double[][]) getValue("f0r").getObject();
      int _n1 = _data.length;
      if(_n1>_model.f0r.length) _n1 = _model.f0r.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.f0r[_i1].length) _n2 = _model.f0r[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.f0r[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __f0r_canBeChanged__ = true;
    }
    if("f0i".equals(_name)) {
      double[][] _data = (double[][]) getValue("f0i").getObject();
      int _n1 = _data.length;
      if(_n1>_model.f0i.length) _n1 = _model.f0i.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.f0i[_i1].length) _n2 = _model.f0i[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.f0i[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __f0i_canBeChanged__ = true;
    }
    if("f0m".equals(_name)) {
      double[][] _data = (double[][]) getValue("f0m").getObject();
      int _n1 = _data.length;
      if(_n1>_model.f0m.length) _n1 = _model.f0m.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.f0m[_i1].length) _n2 = _model.f0m[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.f0m[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __f0m_canBeChanged__ = true;
    }
    if("f1r".equals(_name)) {
      double[][] _data = (double[][]) getValue("f1r").getObject();
      int _n1 = _data.length;
      if(_n1>_model.f1r.length) _n1 = _model.f1r.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.f1r[_i1].length) _n2 = _model.f1r[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.f1r[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __f1r_canBeChanged__ = true;
    }
    if("f1i".equals(_name)) {
      double[][] _data = (double[][]) getValue("f1i").getObject();
      int _n1 = _data.length;
      if(_n1>_model.f1i.length) _n1 = _model.f1i.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.f1i[_i1].length) _n2 = _model.f1i[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.f1i[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __f1i_canBeChanged__ = true;
    }
    if("p0".equals(_name)) {
      _model.p0 = getDouble("p0");
      __p0_canBeChanged__ = true;
    }
    if("Energia".equals(_name)) {
      _model.Energia = getDouble("Energia");
      __Energia_canBeChanged__ = true;
    }
    if("x0".equals(_name)) {
      _model.x0 = getDouble("x0");
      __x0_canBeChanged__ = true;
    }
    if("y0".equals(_name)) {
      _model.y0 = getDouble("y0");
      __y0_canBeChanged__ = true;
    }
    if("anchura".equals(_name)) {
      _model.anchura = getDouble("anchura");
      __anchura_canBeChanged__ = true;
    }
    if("x".equals(_name)) {
      _model.x = getDouble("x");
      __x_canBeChanged__ = true;
    }
    if("y".equals(_name)) {
      _model.y = getDouble("y");
      __y_canBeChanged__ = true;
    }
    if("i".equals(_name)) {
      _model.i = getInt("i");
      __i_canBeChanged__ = true;
    }
    if("j".equals(_name)) {
      _model.j = getInt("j");
      __j_canBeChanged__ = true;
    }
    if("Dx".equals(_name)) {
      _model.Dx = getDouble("Dx");
      __Dx_canBeChanged__ = true;
    }
    if("Dt".equals(_name)) {
      _model.Dt = getDouble("Dt");
      __Dt_canBeChanged__ = true;
    }
    if("L".equals(_name)) {
      _model.L = getDouble("L");
      __L_canBeChanged__ = true;
    }
    if("Vr".equals(_name)) {
      double[][] _data = (double[][]) getValue("Vr").getObject();
      int _n1 = _data.length;
      if(_n1>_model.Vr.length) _n1 = _model.Vr.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.Vr[_i1].length) _n2 = _model.Vr[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.Vr[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __Vr_canBeChanged__ = true;
    }
    if("Vi".equals(_name)) {
      double[][] _data = (double[][]) getValue("Vi").getObject();
      int _n1 = _data.length;
      if(_n1>_model.Vi.length) _n1 = _model.Vi.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.Vi[_i1].length) _n2 = _model.Vi[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.Vi[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __Vi_canBeChanged__ = true;
    }
    if("iter".equals(_name)) {
      _model.iter = getInt("iter");
      __iter_canBeChanged__ = true;
    }
    if("norma".equals(_name)) {
      _model.norma = getDouble("norma");
      __norma_canBeChanged__ = true;
    }
    if("Abs".equals(_name)) {
      _model.Abs = getDouble("Abs");
      __Abs_canBeChanged__ = true;
    }
    if("pausa".equals(_name)) {
      _model.pausa = getBoolean("pausa");
      __pausa_canBeChanged__ = true;
    }
    if("tiempo".equals(_name)) {
      _model.tiempo = getInt("tiempo");
      __tiempo_canBeChanged__ = true;
    }
    if("angulo".equals(_name)) {
      _model.angulo = getDouble("angulo");
      __angulo_canBeChanged__ = true;
    }
    if("anguloy".equals(_name)) {
      _model.anguloy = getDouble("anguloy");
      __anguloy_canBeChanged__ = true;
    }
    if("verangulo".equals(_name)) {
      _model.verangulo = getBoolean("verangulo");
      __verangulo_canBeChanged__ = true;
    }
    if("cadenangulo".equals(_name)) {
      // Stores the string value as returned by getString; the angleValue text element shows this
      // variable through its "%cadenangulo%" text property.
      _model.cadenangulo = getString("cadenangulo");
      __cadenangulo_canBeChanged__ = true;
    }
    if("datos".equals(_name)) {
      // The int[][] arrays datos, datosv and datosg use the same clamped row-by-row copy as the
      // double arrays; datosg is the array the raster draws.
      int[][] _data = (int[][]) getValue("datos").getObject();
      int _n1 = _data.length;
      if(_n1>_model.datos.length) _n1 = _model.datos.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.datos[_i1].length) _n2 = _model.datos[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.datos[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __datos_canBeChanged__ = true;
    }
    if("colores".equals(_name)) {
      // colores is a one-dimensional Object array, copied element by element up to the shorter
      // length; the elements themselves are stored by reference, not duplicated. The raster uses
      // this array as its color palette.
      Object[] _data = (Object[]) getValue("colores").getObject();
      int _n = _data.length;
      if(_n>_model.colores.length) _n = _model.colores.length;
      for(int _i=0; _i<_n; _i++) {
        _model.colores[_i] = _data[_i];
      }
      __colores_canBeChanged__ = true;
    }
    if("Sat".equals(_name)) {
      _model.Sat = getDouble("Sat");
      __Sat_canBeChanged__ = true;
    }
    if("datosv".equals(_name)) {
      int[][] _data = (int[][]) getValue("datosv").getObject();
      int _n1 = _data.length;
      if(_n1>_model.datosv.length) _n1 = _model.datosv.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.datosv[_i1].length) _n2 = _model.datosv[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.datosv[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __datosv_canBeChanged__ = true;
    }
    if("ancho".equals(_name)) {
      _model.ancho = getInt("ancho");
      __ancho_canBeChanged__ = true;
    }
    if("grosor".equals(_name)) {
      _model.grosor = getInt("grosor");
      __grosor_canBeChanged__ = true;
    }
    if("central".equals(_name)) {
      _model.central = getDouble("central");
      __central_canBeChanged__ = true;
    }
    if("datosg".equals(_name)) {
      int[][] _data = (int[][]) getValue("datosg").getObject();
      int _n1 = _data.length;
      if(_n1>_model.datosg.length) _n1 = _model.datosg.length;
      for(int _i1=0; _i1<_n1; _i1++) {
        int _n2 = _data[_i1].length;
        if(_n2>_model.datosg[_i1].length) _n2 = _model.datosg[_i1].length;
        for(int _i2=0; _i2<_n2; _i2++) {
          _model.datosg[_i1][_i2] = _data[_i1][_i2];
        }
      }
      __datosg_canBeChanged__ = true;
    }
    if("i1".equals(_name)) {
      _model.i1 = getInt("i1");
      __i1_canBeChanged__ = true;
    }
    if("j1".equals(_name)) {
      _model.j1 = getInt("j1");
      __j1_canBeChanged__ = true;
    }
    if("ancho_medible".equals(_name)) {
      _model.ancho_medible = getInt("ancho_medible");
      __ancho_medible_canBeChanged__ = true;
    }
    if("central_medible".equals(_name)) {
      _model.central_medible = getInt("central_medible");
      __central_medible_canBeChanged__ = true;
    }
    if("scale".equals(_name)) {
      _model.scale = getDouble("scale");
      __scale_canBeChanged__ = true;
    }
    if("showCenter".equals(_name)) {
      // showCenter drives whether obstacleCenter is visible, so a change read here shows or hides
      // that rectangle on a later update.
      _model.showCenter = getBoolean("showCenter");
      __showCenter_canBeChanged__ = true;
    }
  }

  /**
   * Pushes model values out to the named control variables; it is the reverse direction of
   * read(String).
   */
  public void propagateValues() {
    // _isPlaying and _isPaused are set on every call with no flag check; playPauseButton is bound
    // to _isPaused, so its icon follows the simulation state.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // Each variable is pushed only while its flag is true; after blockVariable("y0"), for example,
    // y0 is skipped here until read("y0") or reset sets the flag back to true.
    if(__n_canBeChanged__) {
      setValue("n",_model.n);
    }
    if(__fx_canBeChanged__) {
      // Array fields are passed as the model's own array objects; whether setValue copies them is
      // decided by the library.
      setValue("fx",_model.fx);
    }
    if(__f0r_canBeChanged__) {
      setValue("f0r",_model.f0r);
    }
    if(__f0i_canBeChanged__) {
      setValue("f0i",_model.f0i);
    }
    if(__f0m_canBeChanged__) {
      setValue("f0m",_model.f0m);
    }
    if(__f1r_canBeChanged__) {
      setValue("f1r",_model.f1r);
    }
    if(__f1i_canBeChanged__) {
      setValue("f1i",_model.f1i);
    }
    if(__p0_canBeChanged__) {
      setValue("p0",_model.p0);
    }
    if(__Energia_canBeChanged__) {
      setValue("Energia",_model.Energia);
    }
    if(__x0_canBeChanged__) {
      setValue("x0",_model.x0);
    }
    if(__y0_canBeChanged__) {
      setValue("y0",_model.y0);
    }
    if(__anchura_canBeChanged__) {
      setValue("anchura",_model.anchura);
    }
    if(__x_canBeChanged__) {
      setValue("x",_model.x);
    }
    if(__y_canBeChanged__) {
      setValue("y",_model.y);
    }
    if(__i_canBeChanged__) {
      setValue("i",_model.i);
    }
    if(__j_canBeChanged__) {
      setValue("j",_model.j);
    }
    if(__Dx_canBeChanged__) {
      setValue("Dx",_model.Dx);
    }
    if(__Dt_canBeChanged__) {
      setValue("Dt",_model.Dt);
    }
    if(__L_canBeChanged__) {
      setValue("L",_model.L);
    }
    if(__Vr_canBeChanged__) {
      setValue("Vr",_model.Vr);
    }
    if(__Vi_canBeChanged__) {
      setValue("Vi",_model.Vi);
    }
    if(__iter_canBeChanged__) {
      setValue("iter",_model.iter);
    }
    if(__norma_canBeChanged__) {
      setValue("norma",_model.norma);
    }
    if(__Abs_canBeChanged__) {
      setValue("Abs",_model.Abs);
    }
    if(__pausa_canBeChanged__) {
      setValue("pausa",_model.pausa);
    }
    if(__tiempo_canBeChanged__) {
      setValue("tiempo",_model.tiempo);
    }
    if(__angulo_canBeChanged__) {
      setValue("angulo",_model.angulo);
    }
    if(__anguloy_canBeChanged__) {
      setValue("anguloy",_model.anguloy);
    }
    if(__verangulo_canBeChanged__) {
      setValue("verangulo",_model.verangulo);
    }
    if(__cadenangulo_canBeChanged__) {
      setValue("cadenangulo",_model.cadenangulo);
    }
    if(__datos_canBeChanged__) {
      setValue("datos",_model.datos);
    }
    if(__colores_canBeChanged__) {
      setValue("colores",_model.colores);
    }
    if(__Sat_canBeChanged__) {
      setValue("Sat",_model.Sat);
    }
    if(__datosv_canBeChanged__) {
      setValue("datosv",_model.datosv);
    }
    if(__ancho_canBeChanged__) {
      setValue("ancho",_model.ancho);
    }
    if(__grosor_canBeChanged__) {
      setValue("grosor",_model.grosor);
    }
    if(__central_canBeChanged__) {
      setValue("central",_model.central);
    }
    if(__datosg_canBeChanged__) {
      setValue("datosg",_model.datosg);
    }
    if(__i1_canBeChanged__) {
      setValue("i1",_model.i1);
    }
    if(__j1_canBeChanged__) {
      setValue("j1",_model.j1);
    }
    if(__ancho_medible_canBeChanged__) {
      setValue("ancho_medible",_model.ancho_medible);
    }
    if(__central_medible_canBeChanged__) {
      setValue("central_medible",_model.central_medible);
    }
    if(__scale_canBeChanged__) {
      setValue("scale",_model.scale);
    }
    if(__showCenter_canBeChanged__) {
      setValue("showCenter",_model.showCenter);
    }
  }

  /**
   * One flag per variable, all starting true so the first propagateValues pushes every value;
   * blockVariable clears a flag, and read(String) and reset set it again.
   */
  private boolean __n_canBeChanged__ = true;
  private boolean __fx_canBeChanged__ = true;
  private boolean __f0r_canBeChanged__ = true;
  private boolean __f0i_canBeChanged__ = true;
  private boolean __f0m_canBeChanged__ = true;
  private boolean __f1r_canBeChanged__ = true;
  private boolean __f1i_canBeChanged__ = true;
  private boolean __p0_canBeChanged__ = true;
  private boolean __Energia_canBeChanged__ = true;
  private boolean __x0_canBeChanged__ = true;
  private boolean __y0_canBeChanged__ = true;
  private boolean __anchura_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __i_canBeChanged__ = true;
  private boolean __j_canBeChanged__ = true;
  private boolean __Dx_canBeChanged__ = true;
  private boolean __Dt_canBeChanged__ = true;
  private boolean __L_canBeChanged__ = true;
  private boolean __Vr_canBeChanged__ = true;
  private boolean __Vi_canBeChanged__ = true;
  private boolean __iter_canBeChanged__ = true;
  private boolean __norma_canBeChanged__ = true;
  private boolean __Abs_canBeChanged__ = true;
  private boolean __pausa_canBeChanged__ = true;
  private boolean __tiempo_canBeChanged__ = true;
  private boolean __angulo_canBeChanged__ = true;
  private boolean __anguloy_canBeChanged__ = true;
  private boolean __verangulo_canBeChanged__ = true;
  private boolean __cadenangulo_canBeChanged__ = true;
  private boolean __datos_canBeChanged__ = true;
  private boolean __colores_canBeChanged__ = true;
  private boolean __Sat_canBeChanged__ = true;
  private boolean __datosv_canBeChanged__ = true;
  private boolean __ancho_canBeChanged__ = true;
  private boolean __grosor_canBeChanged__ = true;
  private boolean __central_canBeChanged__ = true;
  private boolean __datosg_canBeChanged__ = true;
  private boolean __i1_canBeChanged__ = true;
  private boolean __j1_canBeChanged__ = true;
  private boolean __ancho_medible_canBeChanged__ = true;
  private boolean __central_medible_canBeChanged__ = true;
  private boolean __scale_canBeChanged__ = true;
  private boolean __showCenter_canBeChanged__ = true;

  /**
   * Stops propagateValues from writing one named variable back to the controls; an unknown name
   * matches nothing and leaves every flag as it was.
   */
  public void blockVariable(String _name) {
    // Every branch is a separate if, not else-if, so each call tests all 44 names; only the one
    // that matches changes.
    if("n".equals(_name))    __n_canBeChanged__= false;
    if("fx".equals(_name))   __fx_canBeChanged__= false;
    if("f0r".equals(_name))   __f0r_canBeChanged__= false;
    if("f0i".equals(_name))   __f0i_canBeChanged__= false;
    if("f0m".equals(_name))   __f0m_canBeChanged__= false;
    if("f1r".equals(_name))   __f1r_canBeChanged__= false;
    if("f1i".equals(_name))   __f1i_canBeChanged__= false;
    if("p0".equals(_name))    __p0_canBeChanged__= false;
    if("Energia".equals(_name))   __Energia_canBeChanged__= false;
    if("x0".equals(_name))    __x0_canBeChanged__= false;
    if("y0".equals(_name))    __y0_canBeChanged__= false;
    if("anchura".equals(_name))   __anchura_canBeChanged__= false;
    if("x".equals(_name))    __x_canBeChanged__= false;
    if("y".equals(_name))    __y_canBeChanged__= false;
    if("i".equals(_name))    __i_canBeChanged__= false;
    if("j".equals(_name))    __j_canBeChanged__= false;
    if("Dx".equals(_name))    __Dx_canBeChanged__= false;
    if("Dt".equals(_name))    __Dt_canBeChanged__= false;
    if("L".equals(_name))    __L_canBeChanged__= false;
    if("Vr".equals(_name))   __Vr_canBeChanged__= false;
    if("Vi".equals(_name))   __Vi_canBeChanged__= false;
    if("iter".equals(_name))    __iter_canBeChanged__= false;
    if("norma".equals(_name))    __norma_canBeChanged__= false;
    if("Abs".equals(_name))   __Abs_canBeChanged__= false;
    if("pausa".equals(_name))    __pausa_canBeChanged__= false;
    if("tiempo".equals(_name))    __tiempo_canBeChanged__= false;
    if("angulo".equals(_name))    __angulo_canBeChanged__= false;
    if("anguloy".equals(_name))    __anguloy_canBeChanged__= false;
    if("verangulo".equals(_name))    __verangulo_canBeChanged__= false;
    if("cadenangulo".equals(_name))    __cadenangulo_canBeChanged__= false;
    if("datos".equals(_name))   __datos_canBeChanged__= false;
    if("colores".equals(_name))   __colores_canBeChanged__= false;
    if("Sat".equals(_name))   __Sat_canBeChanged__= false;
    if("datosv".equals(_name))   __datosv_canBeChanged__= false;
    if("ancho".equals(_name))    __ancho_canBeChanged__= false;
    if("grosor".equals(_name))    __grosor_canBeChanged__= false;
    if("central".equals(_name))    __central_canBeChanged__= false;
    if("datosg".equals(_name))   __datosg_canBeChanged__= false;
    if("i1".equals(_name))    __i1_canBeChanged__= false;
    if("j1".equals(_name))    __j1_canBeChanged__= false;
    if("ancho_medible".equals(_name))    __ancho_medible_canBeChanged__= false;
    if("central_medible".equals(_name))    __central_medible_canBeChanged__= false;
    if("scale".equals(_name))    __scale_canBeChanged__= false;
    if("showCenter".equals(_name))    __showCenter_canBeChanged__= false;
  }

  /**
   * Creates each element with addElement and sets its properties; a "parent" property names an
   * element that must already have been added, so a container has to be created before its
   * children.
   */
  private void createControl() {
    // A hidden 100x100 frame named "_TOP_SECRET_", created first, with waitForReset true and
    // visible false; nothing else in this class refers to it by name.
    addElement(new ControlFrame(),"_TOP_SECRET_")
      .setProperty("waitForReset","true") 
      .setProperty("visible","false") 
      .setProperty("background","green") 
      .setProperty("size","100,100");
    // Main frame with border layout, fixed at 300x404 and not resizable: the 300x300 drawing in
    // the center plus the 104-pixel controls panel in the south gives 300 + 104 = 404 in height.
    // Closing it runs _model._onExit().
    MainWindow = (Component) addElement(new ControlFrame(),"MainWindow")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("exit","true") 
      .setProperty("onExit","_model._onExit()") 
      .setProperty("waitForReset","true") 
      .setProperty("title","2D QM Scattering") 
      .setProperty("layout","border") 
      .setProperty("visible","true") 
      .setProperty("location","30,30") 
      .setProperty("size","300,404") 
      .setProperty("resizable","false")
      .getObject();
    // Square drawing area with autoscaling off and both axes fixed from 0 to 3, so moving elements
    // do not rescale the view.
    DrawingPanel32 = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel32")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") 
      .setProperty("parent","MainWindow") 
      .setProperty("autoscaleX","false") 
      .setProperty("autoscaleY","false") 
      .setProperty("minimumX","0") 
      .setProperty("maximumX","3") 
      .setProperty("minimumY","0") 
      .setProperty("maximumY","3") 
      .setProperty("square","true") 
      .setProperty("size","300,300")
      .getObject();
    // Draws the datosg array as a byte raster colored through the colores palette, with its extent
    // set from 0 to 300 on both axes.
    ByteRaster32 = (ByteRaster) addElement(new ControlByteRaster(),"ByteRaster32")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("data","datosg") 
      .setProperty("minimumX","0") 
      .setProperty("maximumX","300") 
      .setProperty("minimumY","0") 
      .setProperty("maximumY","300") 
      .setProperty("colorpalette","colores")
      .getObject();
    // Upper obstacle rectangle anchored at its SOUTH_WEST corner, so the x and y expressions give
    // its lower-left point and sizex and sizey extend up and to the right.
    obstacleUP = (InteractiveParticle) addElement(new ControlParticle(),"obstacleUP")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_obstacleUP_x()%") 
      .setProperty("y","%_model._method_for_obstacleUP_y()%") 
      .setProperty("sizex","%_model._method_for_obstacleUP_sizex()%") 
      .setProperty("sizey","%_model._method_for_obstacleUP_sizey()%") 
      .setProperty("visible","true") 
      .setProperty("enabled","false") 
      .setProperty("style","RECTANGLE") 
      .setProperty("elementposition","SOUTH_WEST") 
      .setProperty("color","CYAN")
      .getObject();
    // Lower obstacle with y fixed at 0, so it always starts at the bottom edge of the drawing
    // range; only its x position and size come from model methods.
    obstacleDown = (InteractiveParticle) addElement(new ControlParticle(),"obstacleDown")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_obstacleDown_x()%") 
      .setProperty("y","0") 
      .setProperty("sizex","%_model._method_for_obstacleDown_sizex()%") 
      .setProperty("sizey","%_model._method_for_obstacleDown_sizey()%") 
      .setProperty("visible","true") 
      .setProperty("enabled","false") 
      .setProperty("style","RECTANGLE") 
      .setProperty("elementposition","SOUTH_WEST") 
      .setProperty("color","cyan")
      .getObject();
    // Central obstacle; unlike the other two, its visibility is bound to the showCenter variable
    // instead of a fixed value.
    obstacleCenter = (InteractiveParticle) addElement(new ControlParticle(),"obstacleCenter")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_obstacleCenter_x()%") 
      .setProperty("y","%_model._method_for_obstacleCenter_y()%") 
      .setProperty("sizex","%_model._method_for_obstacleCenter_sizex()%") 
      .setProperty("sizey","%_model._method_for_obstacleCenter_sizey()%") 
      .setProperty("visible","showCenter") 
      .setProperty("enabled","false") 
      .setProperty("style","RECTANGLE") 
      .setProperty("elementposition","SOUTH_WEST") 
      .setProperty("color","cyan")
      .getObject();
    // One arm of the angle tool, drawn as a segment from (x, y) by (sizex, sizey); it cannot be
    // dragged, but its press and release actions still call model methods.
    protractorTool1 = (InteractiveArrow) addElement(new ControlArrow(),"protractorTool1")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_protractorTool1_x()%") 
      .setProperty("y","%_model._method_for_protractorTool1_y()%") 
      .setProperty("sizex","%_model._method_for_protractorTool1_sizex()%") 
      .setProperty("sizey","%_model._method_for_protractorTool1_sizey()%") 
      .setProperty("visible","verangulo") 
      .setProperty("enabledSecondary","false") 
      .setProperty("enabled","false") 
      .setProperty("pressaction","_model._method_for_protractorTool1_pressaction()") 
      .setProperty("action","_model._method_for_protractorTool1_action()") 
      .setProperty("style","SEGMENT") 
      .setProperty("color","0,64,192") 
      .setProperty("secondaryColor","0,64,192")
      .getObject();
    // The second arm has sizey fixed at 0, so it is always a horizontal segment of length sizex.
    protractorTool2 = (InteractiveArrow) addElement(new ControlArrow(),"protractorTool2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_protractorTool2_x()%") 
      .setProperty("y","%_model._method_for_protractorTool2_y()%") 
      .setProperty("sizex","%_model._method_for_protractorTool2_sizex()%") 
      .setProperty("sizey","0") 
      .setProperty("visible","verangulo") 
      .setProperty("enabledSecondary","false") 
      .setProperty("enabled","false") 
      .setProperty("pressaction","_model._method_for_protractorTool2_pressaction()") 
      .setProperty("action","_model._method_for_protractorTool2_action()") 
      .setProperty("style","SEGMENT") 
      .setProperty("color","0,64,192") 
      .setProperty("secondaryColor","0,64,192")
      .getObject();
    // The only enabled element in the drawing: a draggable ellipse whose y is bound directly to
    // anguloy, with each drag calling a model method.
    protractorTool = (InteractiveParticle) addElement(new ControlParticle(),"protractorTool")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_protractorTool_x()%") 
      .setProperty("y","anguloy") 
      .setProperty("sizex","%_model._method_for_protractorTool_sizex()%") 
      .setProperty("sizey","%_model._method_for_protractorTool_sizey()%") 
      .setProperty("visible","verangulo") 
      .setProperty("enabled","true") 
      .setProperty("dragaction","_model._method_for_protractorTool_dragaction()") 
      .setProperty("style","ELLIPSE") 
      .setProperty("secondaryColor","0,0,192") 
      .setProperty("color","0,0,192")
      .getObject();
    // Shows the cadenangulo string through "%cadenangulo%" at a position computed by model
    // methods; it is visible only while verangulo is true.
    angleValue = (InteractiveText) addElement(new ControlText(),"angleValue")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_angleValue_x()%") 
      .setProperty("y","%_model._method_for_angleValue_y()%") 
      .setProperty("z","0.0") 
      .setProperty("visible","verangulo") 
      .setProperty("enabled","false") 
      .setProperty("text","%cadenangulo%") 
      .setProperty("color","0,0,192")
      .getObject();
    // A lowercase "o" in monospaced 12-point type, placed by model methods and shown with the
    // angle text.
    degree = (InteractiveText) addElement(new ControlText(),"degree")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","DrawingPanel32") 
      .setProperty("x","%_model._method_for_degree_x()%") 
      .setProperty("y","%_model._method_for_degree_y()%") 
      .setProperty("z","0.0") 
      .setProperty("visible","verangulo") 
      .setProperty("enabled","false") 
      .setProperty("text","o") 
      .setProperty("color","0,0,192") 
      .setProperty("font","Monospaced,PLAIN,12")
      .getObject();
    // South area laid out as a 4-row, 1-column grid holding the four panels added next; 4 rows of
    // 26 pixels give its 104-pixel height.
    controlsPanel = (JPanel) addElement(new ControlPanel(),"controlsPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south") 
      .setProperty("parent","MainWindow") 
      .setProperty("layout","GRID:4,1,0,0") 
      .setProperty("size","300,104")
      .getObject();
    // One row of five equal cells for the four buttons and the check box added below, in the order
    // they are created.
    buttonsPanel = (JPanel) addElement(new ControlPanel(),"buttonsPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") 
      .setProperty("parent","controlsPanel") 
      .setProperty("layout","GRID:1,5,0,0") 
      .setProperty("size","300,26") 
      .setProperty("borderType","LOWERED_ETCHED")
      .getObject();
    // Two-state button bound to _isPaused, which propagateValues refreshes on each call; it calls
    // the actionOn or actionOff model method depending on which state it is in, and its enabled
    // state comes from a model method.
    playPauseButton = (JButton) addElement(new ControlTwoStateButton(),"playPauseButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") 
      .setProperty("variable","_isPaused") 
      .setProperty("enabled","%_model._method_for_playPauseButton_enabled()%") 
      .setProperty("tooltip","Start or stop the simulation.") 
      .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif") 
      .setProperty("actionOn","_model._method_for_playPauseButton_actionOn()") 
      .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif") 
      .setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
      .getObject();
    // Step button whose enabled state is an expression re-evaluated from the model, alongside the
    // play button.
    stepButton = (JButton) addElement(new ControlButton(),"stepButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") 
      .setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif") 
      .setProperty("enabled","%_model._method_for_stepButton_enabled()%") 
      .setProperty("action","_model._method_for_stepButton_action()") 
      .setProperty("tooltip","Advance the simulation by one time step.")
      .getObject();
    // Calls a model method; its tooltip describes resetting time to t = 0.
    resetTimeButton = (JButton) addElement(new ControlButton(),"resetTimeButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") 
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif") 
      .setProperty("action","_model._method_for_resetTimeButton_action()") 
      .setProperty("tooltip","Reset the time to t = 0.")
      .getObject();
    // Calls a model method; its tooltip describes resetting the simulation to its initial state.
    resetButton = (JButton) addElement(new ControlButton(),"resetButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") 
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif") 
      .setProperty("action","_model._method_for_resetButton_action()") 
      .setProperty("tooltip","Reset the simulation to its initial state.")
      .getObject();
    // Bound to verangulo, so ticking it shows the five angle elements, which all use verangulo for
    // their visibility.
    angle_boolean = (JCheckBox) addElement(new ControlCheckBox(),"angle_boolean")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") 
      .setProperty("parent","buttonsPanel") 
      .setProperty("variable","verangulo") 
      .setProperty("text","Angle") 
      .setProperty("alignment","CENTER")
      .getObject();
    // Each of the three slider rows uses a border layout: label west, slider center, number field
    // east, at 300x26.
    slitSliderPanel = (JPanel) addElement(new ControlPanel(),"slitSliderPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","controlsPanel") 
      .setProperty("layout","border") 
      .setProperty("size","300,26")
      .getObject();
    slitWidthLabel = (JLabel) addElement(new ControlLabel(),"slitWidthLabel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","west") 
      .setProperty("parent","slitSliderPanel") 
      .setProperty("text"," Slit Width:") 
      .setProperty("size","62,24")
      .getObject();
    // Slider bound to ancho_medible over 0 to 250; press, drag and release each call their own
    // model method.
    slitWidthSlider = (JSliderDouble) addElement(new ControlSlider(),"slitWidthSlider")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") 
      .setProperty("parent","slitSliderPanel") 
      .setProperty("variable","ancho_medible") 
      .setProperty("minimum","0") 
      .setProperty("maximum","250") 
      .setProperty("pressaction","_model._method_for_slitWidthSlider_pressaction()") 
      .setProperty("dragaction","_model._method_for_slitWidthSlider_dragaction()") 
      .setProperty("action","_model._method_for_slitWidthSlider_action()")
      .getObject();
    // Number field bound to ancho_medible like the slider beside it, starting at 60.0 and shown
    // with one decimal, so a value of 60 reads "60.0".
    slitWidthValue = (JTextField) addElement(new ControlParsedNumberField(),"slitWidthValue")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","east") 
      .setProperty("parent","slitSliderPanel") 
      .setProperty("variable","ancho_medible") 
      .setProperty("value","60.0") 
      .setProperty("format","0.0") 
      .setProperty("columns","3") 
      .setProperty("size","0,24") 
      .setProperty("tooltip","Width of slit.")
      .getObject();
    ObstacleSliderPanel = (JPanel) addElement(new ControlPanel(),"ObstacleSliderPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","controlsPanel") 
      .setProperty("layout","border") 
      .setProperty("size","300,26")
      .getObject();
    obstacleLabel = (JLabel) addElement(new ControlLabel(),"obstacleLabel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","west") 
      .setProperty("parent","ObstacleSliderPanel") 
      .setProperty("text"," Obstacle:") 
      .setProperty("size","62,24")
      .getObject();
    // Obstacle slider bound to central_medible over 0 to 250, with the same press, drag and
    // release hooks as the slit slider.
    obstacleSlider = (JSliderDouble) addElement(new ControlSlider(),"obstacleSlider")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") 
      .setProperty("parent","ObstacleSliderPanel") 
      .setProperty("variable","central_medible") 
      .setProperty("minimum","0") 
      .setProperty("maximum","250") 
      .setProperty("closest","true") 
      .setProperty("pressaction","_model._method_for_obstacleSlider_pressaction()") 
      .setProperty("dragaction","_model._method_for_obstacleSlider_dragaction()") 
      .setProperty("action","_model._method_for_obstacleSlider_action()")
      .getObject();
    // Number field sharing central_medible with the obstacle slider, starting at 30.0 and shown
    // with one decimal.
    obstacleWidthValue = (JTextField) addElement(new ControlParsedNumberField(),"obstacleWidthValue")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","east") 
      .setProperty("parent","ObstacleSliderPanel") 
      .setProperty("variable","central_medible") 
      .setProperty("value","30.0") 
      .setProperty("format","0.0") 
      .setProperty("columns","3") 
      .setProperty("size","0,24") 
      .setProperty("tooltip","Width of central obstacle.")
      .getObject();
    yPositionSliderPanel = (JPanel) addElement(new ControlPanel(),"yPositionSliderPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","controlsPanel") 
      .setProperty("layout","border") 
      .setProperty("size","300,26")
      .getObject();
    positionLabel = (JLabel) addElement(new ControlLabel(),"positionLabel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","west") 
      .setProperty("parent","yPositionSliderPanel") 
      .setProperty("text"," y Position:") 
      .setProperty("size","62,24")
      .getObject();
    // Bound to y0 over a narrower 30 to 70 range, with closest set to false, unlike the obstacle
    // slider.
    positionSlider = (JSliderDouble) addElement(new ControlSlider(),"positionSlider")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") 
      .setProperty("parent","yPositionSliderPanel") 
      .setProperty("variable","y0") 
      .setProperty("minimum","30") 
      .setProperty("maximum","70") 
      .setProperty("closest","false") 
      .setProperty("pressaction","_model._method_for_positionSlider_pressaction()") 
      .setProperty("dragaction","_model._method_for_positionSlider_dragaction()") 
      .setProperty("action","_model._method_for_positionSlider_action()")
      .getObject();
    // Shares y0 with positionSlider and starts at 50.0, inside the slider's 30 to 70 range.
    InitialYPositionValue = (JTextField) addElement(new ControlParsedNumberField(),"InitialYPositionValue")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","east") 
      .setProperty("parent","yPositionSliderPanel") 
      .setProperty("variable","y0") 
      .setProperty("value","50.0") 
      .setProperty("format","0.0") 
      .setProperty("columns","3") 
      .setProperty("size","0,24") 
      .setProperty("tooltip","Initial y position of packet.")
      .getObject();
  }

  /**
   * Reapplies only the literal property values from createControl; bound or computed properties
   * such as variables, parents, data and model-method expressions are not touched here and keep
   * their bindings.
   */
  public void reset() {
    // Restores the title, visibility and fixed size behavior of the main frame.
    getElement("MainWindow") 
      .setProperty("title","2D QM Scattering") 
      .setProperty("visible","true") 
      .setProperty("resizable","false");
    getElement("DrawingPanel32") 
      .setProperty("autoscaleX","false") 
      .setProperty("autoscaleY","false") 
      .setProperty("minimumX","0") 
      .setProperty("maximumX","3") 
      .setProperty("minimumY","0") 
      .setProperty("maximumY","3") 
      .setProperty("square","true") 
      .setProperty("size","300,300");
    getElement("ByteRaster32") 
      .setProperty("minimumX","0") 
      .setProperty("maximumX","300") 
      .setProperty("minimumY","0") 
      .setProperty("maximumY","300");
    // obstacleUP gets back only its fixed settings; its position and size are left to their model
    // expressions.
    getElement("obstacleUP") 
      .setProperty("visible","true") 
      .setProperty("enabled","false") 
      .setProperty("style","RECTANGLE") 
      .setProperty("elementposition","SOUTH_WEST") 
      .setProperty("color","CYAN");
    // obstacleDown's y goes back to the literal 0, since that is the one coordinate of this
    // rectangle not computed by the model.
    getElement("obstacleDown") 
      .setProperty("y","0") 
      .setProperty("visible","true") 
      .setProperty("enabled","false") 
      .setProperty("style","RECTANGLE") 
      .setProperty("elementposition","SOUTH_WEST") 
      .setProperty("color","cyan");
    // visible is left out for obstacleCenter because it is bound to showCenter rather than set to
    // a literal.
    getElement("obstacleCenter") 
      .setProperty("enabled","false") 
      .setProperty("style","RECTANGLE") 
      .setProperty("elementposition","SOUTH_WEST") 
      .setProperty("color","cyan");
    getElement("protractorTool1") 
      .setProperty("enabledSecondary","false") 
      .setProperty("enabled","false") 
      .setProperty("style","SEGMENT") 
      .setProperty("color","0,64,192") 
      .setProperty("secondaryColor","0,64,192");
    // protractorTool2's sizey goes back to 0, keeping that arm horizontal.
    getElement("protractorTool2") 
      .setProperty("sizey","0") 
      .setProperty("enabledSecondary","false") 
      .setProperty("enabled","false") 
      .setProperty("style","SEGMENT") 
      .setProperty("color","0,64,192") 
      .setProperty("secondaryColor","0,64,192");
    getElement("protractorTool") 
      .setProperty("enabled","true") 
      .setProperty("style","ELLIPSE") 
      .setProperty("secondaryColor","0,0,192") 
      .setProperty("color","0,0,192");
    // angleValue's text is left out because it comes from cadenangulo.
    getElement("angleValue") 
      .setProperty("z","0.0") 
      .setProperty("enabled","false") 
      .setProperty("color","0,0,192");
    getElement("degree") 
      .setProperty("z","0.0") 
      .setProperty("enabled","false") 
      .setProperty("text","o") 
      .setProperty("color","0,0,192") 
      .setProperty("font","Monospaced,PLAIN,12");
    getElement("controlsPanel") 
      .setProperty("size","300,104");
    getElement("buttonsPanel") 
      .setProperty("size","300,26") 
      .setProperty("borderType","LOWERED_ETCHED");
    getElement("playPauseButton") 
      .setProperty("tooltip","Start or stop the simulation.") 
      .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif") 
      .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("stepButton") 
      .setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif") 
      .setProperty("tooltip","Advance the simulation by one time step.");
    getElement("resetTimeButton") 
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif") 
      .setProperty("tooltip","Reset the time to t = 0.");
    getElement("resetButton") 
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif") 
      .setProperty("tooltip","Reset the simulation to its initial state.");
    getElement("angle_boolean") 
      .setProperty("text","Angle") 
      .setProperty("alignment","CENTER");
    getElement("slitSliderPanel") 
      .setProperty("size","300,26");
    getElement("slitWidthLabel") 
      .setProperty("text"," Slit Width:") 
      .setProperty("size","62,24");
    // Restores the slider's 0 to 250 range; the value itself stays with the bound variable
    // ancho_medible.
    getElement("slitWidthSlider") 
      .setProperty("minimum","0") 
      .setProperty("maximum","250");
    getElement("slitWidthValue") 
      .setProperty("value","60.0") 
      .setProperty("format","0.0") 
      .setProperty("columns","3") 
      .setProperty("size","0,24") 
      .setProperty("tooltip","Width of slit.");
    getElement("ObstacleSliderPanel") 
      .setProperty("size","300,26");
    getElement("obstacleLabel") 
      .setProperty("text"," Obstacle:") 
      .setProperty("size","62,24");
    getElement("obstacleSlider") 
      .setProperty("minimum","0") 
      .setProperty("maximum","250") 
      .setProperty("closest","true");
    getElement("obstacleWidthValue") 
      .setProperty("value","30.0") 
      .setProperty("format","0.0") 
      .setProperty("columns","3") 
      .setProperty("size","0,24") 
      .setProperty("tooltip","Width of central obstacle.");
    getElement("yPositionSliderPanel") 
      .setProperty("size","300,26");
    getElement("positionLabel") 
      .setProperty("text"," y Position:") 
      .setProperty("size","62,24");
    // Restores the 30 to 70 range and the closest setting of the y position slider.
    getElement("positionSlider") 
      .setProperty("minimum","30") 
      .setProperty("maximum","70") 
      .setProperty("closest","false");
    getElement("InitialYPositionValue") 
      .setProperty("value","50.0") 
      .setProperty("format","0.0") 
      .setProperty("columns","3") 
      .setProperty("size","0,24") 
      .setProperty("tooltip","Initial y position of packet.");
    // Every flag is set back to true so the next propagateValues pushes all 44 variables again,
    // clearing any earlier blockVariable calls.
    __n_canBeChanged__ = true;
    __fx_canBeChanged__ = true;
    __f0r_canBeChanged__ = true;
    __f0i_canBeChanged__ = true;
    __f0m_canBeChanged__ = true;
    __f1r_canBeChanged__ = true;
    __f1i_canBeChanged__ = true;
    __p0_canBeChanged__ = true;
    __Energia_canBeChanged__ = true;
    __x0_canBeChanged__ = true;
    __y0_canBeChanged__ = true;
    __anchura_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __i_canBeChanged__ = true;
    __j_canBeChanged__ = true;
    __Dx_canBeChanged__ = true;
    __Dt_canBeChanged__ = true;
    __L_canBeChanged__ = true;
    __Vr_canBeChanged__ = true;
    __Vi_canBeChanged__ = true;
    __iter_canBeChanged__ = true;
    __norma_canBeChanged__ = true;
    __Abs_canBeChanged__ = true;
    __pausa_canBeChanged__ = true;
    __tiempo_canBeChanged__ = true;
    __angulo_canBeChanged__ = true;
    __anguloy_canBeChanged__ = true;
    __verangulo_canBeChanged__ = true;
    __cadenangulo_canBeChanged__ = true;
    __datos_canBeChanged__ = true;
    __colores_canBeChanged__ = true;
    __Sat_canBeChanged__ = true;
    __datosv_canBeChanged__ = true;
    __ancho_canBeChanged__ = true;
    __grosor_canBeChanged__ = true;
    __central_canBeChanged__ = true;
    __datosg_canBeChanged__ = true;
    __i1_canBeChanged__ = true;
    __j1_canBeChanged__ = true;
    __ancho_medible_canBeChanged__ = true;
    __central_medible_canBeChanged__ = true;
    __scale_canBeChanged__ = true;
    __showCenter_canBeChanged__ = true;
    // The superclass reset runs last, after the properties and flags here have been restored.
    super.reset();
  }

}
