/*
 * Runs a two-dimensional wave-packet simulation on a 100 by 100 grid inside the EJS `Model`
 * framework, and holds the display and control logic around it. `_resetModel` allocates and zeroes
 * every array, and `_initialization1` or `resetTime` fills them. These set a Gaussian packet with
 * a phase that advances along the first index, a barrier row with openings, and a damping term
 * near the edges, then turn the squared amplitude into 0..255 intensities. Each `_evolution1` call
 * runs 100 explicit time steps, refreshes the intensity arrays and pauses after 150 calls.
 * `_constraints1` derives the angle text and barrier sizes from the dragged handle and sliders.
 * The `_method_for_` members return view coordinates and tie button and slider events to play,
 * pause, step and re-initialisation. Every method shares the public fields, including the loop
 * counters `i`, `j`, `i1` and `j1`.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class qm_schrodinger2d extends Model {
  public qm_schrodinger2dSimulation _simulation = null;
  public qm_schrodinger2dView _view = null;
  public qm_schrodinger2d _model = this;

  public static String _getEjsModel() {
    return "/users/cordoba/palop/qm_schrodinger2d.xml";
  }

  public static String _getModelDirectory() {
    return "users/cordoba/palop/";
  }

  public static Dimension _getEjsAppletDimension() {
    return new Dimension(300,427);
  }

  /**
   * A `HashSet` keeps one entry per path, so adding the same HTML path twice leaves two entries in
   * the returned set.
   */
  public static Set<String> _getEjsResources() {
    Set<String> set = new HashSet<String>();
    set.add("/users/cordoba/palop/schrodinger2d/schrodinger2d.html");
    set.add("/users/cordoba/palop/schrodinger2d/schrodinger2d.jpg");
    set.add("/users/cordoba/palop/schrodinger2d/schrodinger2d.html");
    return set;
  }

  /**
   * Reads only the three flags below and ignores any other argument. The look-and-feel is applied
   * only when a name was given, so the decoration flags alone change nothing.
   */
  public static boolean _common_initialization(String[] args) {
    String lookAndFeel = null;
    boolean decorate   = true;
    if(args!=null) { // parse main arguments
      for(int i=0;i<args.length;i++) {
        if(args[i].equals("-_lookAndFeel")) {
          // Takes the argument after the flag as the look-and-feel name, and the pre-increment
          // makes the loop skip over that value.
          lookAndFeel = args[++i];
        } else if(args[i].equals("-_decorateWindows")) {
          decorate = true;
        } else if(args[i].equals("-_doNotDecorateWindows")) {
          decorate = false;
        }
      }
    }
    //
    if(lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorate,lookAndFeel);
    // Adds the model directory to the resource search path, so the relative resource paths listed
    // above can be found.
    ResourceLoader.addSearchPath("users/cordoba/palop/");
    boolean pathSet = false;
    try { // always catch exceptions
      // When osp_ejs is set, the library path is set here and pathSet stops the later call
      // from setting it again. A security exception means the property could not be read, so the
      // fallback at the end sets the path.
      if(System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/EJS_4.2.7/bin/config/");
        pathSet = true;
      }
    } catch(Exception exc) { // security exception
      pathSet = false;
    }
    // When the `screen` property is missing, `parseInt(null)` throws `NumberFormatException`,
    // which is swallowed, so the default screen is left as it was.
    try {
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch(Exception exc) {} // do nothing
    // not set above, or running as an application: classes are in the same folder
    if(!pathSet) Simulation.setPathToLibrary("C:/EJS_4.2.7/bin/config/");
    return true;
  }

  /**
   * Runs the shared setup first, so look-and-feel and library paths are in place before the
   * constructor builds the simulation and view.
   */
  public static void main(String[] args) {
    if(!_common_initialization(args)) {
      if(OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new qm_schrodinger2d(args);
  }

  /**
   * Builds the model as an application named "MainWindow" inside the given frame and hands back
   * only that window's component, for embedding in another container.
   */
  public static JComponent getModelPane(String[] args,javax.swing.JFrame mainFrame) {
    if(!_common_initialization(args)) return null;
    qm_schrodinger2d ejsModel = new qm_schrodinger2d("MainWindow",mainFrame,null,null,args,true);
    return (JComponent) ejsModel._getView().getComponent("MainWindow");
  }

  public qm_schrodinger2d() {
    this(null,null,null,null,null,false);
  }

  public qm_schrodinger2d(String[] args) {
    this(null,null,null,null,args,true);
  }

  /**
   * Builds the simulation with this model, then the view, then applies the command-line arguments.
   */
  public qm_schrodinger2d(String _name,java.awt.Frame _parent,java.net.URL _codeBase,LauncherApplet _applet,String[] _arguments,boolean _isApplication) {
    __theArguments = _arguments;
    __theApplet = _applet;
    java.text.NumberFormat _format = java.text.NumberFormat.getInstance();
    // Sets '.' as the decimal separator on the default format, so numbers are formatted the same
    // way whatever the locale. The format gives a copy of its symbols, so they are set back.
    if (_format instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols _symbols = ((java.text.DecimalFormat) _format).getDecimalFormatSymbols();
      _symbols.setDecimalSeparator('.');
      ((java.text.DecimalFormat) _format).setDecimalFormatSymbols(_symbols);
    }
    // The simulation must exist before its view can be fetched, and arguments are processed last
    // so they act on the built view.
    _simulation = new qm_schrodinger2dSimulation(this,_name,_parent,_codeBase,_isApplication); // builds the simulation
    _view = (qm_schrodinger2dView) _simulation.getView(); // gets the simulation view
    _simulation.processArguments(_arguments);
  }

  @Override
  public View _getView() {
    return _view;
  }

  @Override
  public Simulation _getSimulation() {
    return _simulation;
  }

  @Override
  public int _getPreferredStepsPerDisplay() {
    // One display refresh per step is enough because each step already runs 100 inner time
    // iterations in `_evolution1`.
    return 1;
  }

  /**
   * Restores every parameter to its default and reallocates the arrays. It must run before
   * `_initialization1`, which writes into these arrays and into `colores`.
   */
  @Override
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    // `n` is set before any allocation because every grid array below is sized from it.
    n = 100;
    fx = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        fx[i0][i1] = 0.;
      }
    }
    f0r = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        f0r[i0][i1] = 0.;
      }
    }
    f0i = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        f0i[i0][i1] = 0.;
      }
    }
    f0m = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        f0m[i0][i1] = 0.;
      }
    }
    f1r = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        f1r[i0][i1] = 0.;
      }
    }
    f1i = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        f1i[i0][i1] = 0.;
      }
    }
    p0 = 0;
    Energia = 0.5;
    x0 = 25;
    y0 = 50;
    anchura = 200;
    x = 0;
    y = 0;
    i = 0;
    j = 0;
    Dx = 1;
    Dt = 0.005;
    // With `Dt` 0.005 and `Dx` 1, `L` is 0.005. It is the coefficient of the discrete Laplacian
    // terms in `_evolution1`.
    L = Dt/(Dx*Dx);
    Vr = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        Vr[i0][i1] = 0.;
      }
    }
    Vi = new double [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        Vi[i0][i1] = 0.;
      }
    }
    iter = 0;
    norma = 0;
    Abs = 10;
    pausa = false;
    tiempo = 0;
    angulo = 0;
    anguloy = 1.5;
    verangulo = false;
    cadenangulo = "0.0";
    datos = new int [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        datos[i0][i1] = 0;
      }
    }
    // Only the 256 slots are allocated here, and `_initialization1` or `resetTime` fills them with
    // `Color` objects.
    colores = new Object[256];
    Sat = 5;
    datosv = new int [n][n];
    for(int i0 = 0;i0<n;i0++) {
      for(int i1 = 0;i1<n;i1++) {
        datosv[i0][i1] = 0;
      }
    }
    grosor = 6;
    // Three times the grid size in each direction, because each grid cell is copied into a 3 by 3
    // block of this array.
    datosg = new int [3*n][3*n];
    for(int i0 = 0;i0<3*n;i0++) {
      for(int i1 = 0;i1<3*n;i1++) {
        datosg[i0][i1] = 0;
      }
    }
    i1 = 0;
    j1 = 0;
    // The slider values are kept three times larger than grid counts: 60 gives `ancho` 20 and 30
    // gives `central` 10.
    ancho_medible = 60;
    central_medible = 30;
    scale = 0.01;
    showCenter = true;
  }

  public void _initializeSolvers() {
  }

  @Override
  public void _initializeModel() {
    // Runs the initialization page only when it is enabled, before the solver hook.
    if(_isEnabled_initialization1) _initialization1();
    _initializeSolvers();
  }

  @Override
  public void _resetSolvers() {
    _external.resetIC();
  }

  @Override
  public void _stepModel() {
    if(_isEnabled_evolution1)  _evolution1();
  }

  @Override
  public void _updateModel() {
    if(_isEnabled_constraints1) _constraints1();
  }

  /**
   * Drops the references to every array. After this, the initialization and evolution methods need
   * `_resetModel` to reallocate them first.
   */
  @Override
  public void _freeMemory() {
    fx = null; // to help gc
    f0r = null; // to help gc
    f0i = null; // to help gc
    f0m = null; // to help gc
    f1r = null; // to help gc
    f1i = null; // to help gc
    Vr = null; // to help gc
    Vi = null; // to help gc
    datos = null; // to help gc
    colores = null; // to help gc
    datosv = null; // to help gc
    datosg = null; // to help gc
    System.gc();
  }

  public String _externalInitCommand(String _externalName){
    return null;
  }

  public void _externalSetValues(boolean isInitializing,ExternalApp externalApp) {
  }

  public void _externalGetValues(boolean isInitializing,ExternalApp externalApp) {
  }

  /**
   * Created with this model. `_resetSolvers` delegates to it to reset initial conditions.
   */
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

// Variable Declarations
  public int n = 100;
  public double fx[][];
  public double f0r[][];
  public double f0i[][];
  public double f0m[][];
  public double f1r[][];
  public double f1i[][];
  public double p0 = 0;
  public double Energia = 0.5;
  public double x0 = 25;
  public double y0 = 50;
  public double anchura = 200;
  public double x = 0;
  public double y = 0;
  public int i = 0;
  public int j = 0;
  public double Dx = 1;
  public double Dt = 0.005;
  /**
   * Java initialises fields in declaration order, so `Dt` and `Dx` already hold 0.005 and 1 here
   * and `L` starts at 0.005.
   */
  public double L = Dt/(Dx*Dx);
  public double Vr[][];
  public double Vi[][];
  public int iter = 0;
  public double norma = 0;
  public double Abs = 10;
  public boolean pausa = false;
  public int tiempo = 0;
  public double angulo = 0;
  public double anguloy = 1.5;
  public boolean verangulo = false;
  public String cadenangulo = "0.0";
  public int datos[][];
  public Object colores[];
  public double Sat = 5;
  public int datosv[][];
  /**
   * Has no initializer, and is set from `ancho_medible` in `_initialization1`, `_constraints1` and
   * `resetTime`.
   */
  public int ancho;
  public int grosor = 6;
  /**
   * Holds a whole number although it is a double, because it is always assigned an `(int)` cast of
   * `central_medible/3.0`.
   */
  public double central;
  public int datosg[][];
  public int i1 = 0;
  public int j1 = 0;
  public int ancho_medible = 60;
  public int central_medible = 30;
  public double scale = 0.01;
  public boolean showCenter = true;

// Enable flags of the algorithm pages
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;

  /**
   * Each name is compared exactly, so the constraints flag changes only for the string "Contraints
   * Page". An unknown name only prints a warning.
   */
  public void _setPageEnabled(String _page, boolean _enabled) {
    boolean found = false;
    if("Initialization Page".equals(_page)) {
      found = true;
      _isEnabled_initialization1 = _enabled;
    }
    if("Evolution Page".equals(_page)) {
      found = true;
      _isEnabled_evolution1 = _enabled;
    }
    if("Contraints Page".equals(_page)) {
      found = true;
      _isEnabled_constraints1 = _enabled;
    }
    if(!found) System.out.println("_setPageEnabled() warning. Page not found: "+_page);
  }

  /**
   * With `Energia` 0.5, `p0` is sqrt(1) = 1. That value sets the phase step along `i` used in the
   * packet below.
   */
  public void _initialization1() {
    // Initial state
    
    p0 = Math.sqrt(2*Energia);	
    pausa = false;
    tiempo = 0;
    
    // 60/3.0 gives 20. Half of it, 10, is later used as the offset of the barrier's outer parts
    // from column 50.
    ancho = (int)(ancho_medible/3.0);
    central = (int)(central_medible/3.0);
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        x = i-x0;
        y = j-y0;
        
        // At the centre (25, 50), `x` and `y` are 0 and the envelope is 1. At distance 10 it is
        // exp(-100/200), about 0.61. The cosine and sine share the envelope, so the squared
        // magnitude is the envelope squared.
        f0r[i][j] = Math.exp(-(x*x + y*y)/anchura)*Math.cos(p0*i);
        f0i[i][j] = Math.exp(-(x*x + y*y)/anchura)*Math.sin(p0*i);
        f0m[i][j] = f0r[i][j]*f0r[i][j] + f0i[i][j]*f0i[i][j];
        
        // Scales the magnitude by `Sat`*255 and caps it at 255. With `Sat` 5, any cell with `f0m`
        // above 0.2 shows 255, so the packet centre saturates.
        datos[i][j] = (int)(Sat*255*f0m[i][j])>255?255:(int)(Sat*255*f0m[i][j]);
      }
    }
    
    for(i=0;i<256;i++){
      // Index 0 is white and index 255 is pure red, with green and blue falling together as the
      // index rises.
      colores[i] = new Color(255,255-i,255-i);
    }
    
    // Potential
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        Vr[i][j] = 0;
      }
    }
    // Sets `Vr` to 1.5 on rows 50..55 (`grosor` 6). With `ancho` 20, this loop covers columns
    // 60..99 and the next covers 40 down to 0. With the central block at 46..54, the open columns
    // are 41..45 and 55..59.
    for(i=50;i<50+grosor;i++){
      for(j=50+(int)(ancho*.5);j<n;j++){
        Vr[i][j] = 3*Energia;
      }
    }
    for(i=50;i<50+grosor;i++){
      for(j=50-(int)(ancho*.5);j>-1;j--){
        Vr[i][j] = 3*Energia;
      }
    }
    // The central block covers columns 50..50+central/2-1 here and 50 down to 50-central/2+1 in
    // the next loop. With central=10 these are columns 46..54, and column 50 is set twice. With
    // central=0 or 1 neither loop sets a column, so there is no central block.
    for(i=50;i<50+grosor;i++){
      for(j=50;j<50+(int)(central*.5);j++){
        Vr[i][j] = 3*Energia;
      }
    }
    for(i=50;i<50+grosor;i++){
      for(j=50;j>50-(int)(central*.5);j--){
        Vr[i][j] = 3*Energia;
      }
    }
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        x=i;y=j;
        // Is negative everywhere and largest in size near the edges. At index 0 each edge term is
        // -10*exp(-25/20), about -2.87. At index 50 it is negligible. `_evolution1` multiplies by
        // 1+`Dt`*`Vi`, which is below 1 there, so the amplitude shrinks near the borders.
        Vi[i][j] = -Abs*Math.exp(-(x+5)*(x+5)/20) - Abs*Math.exp(-(x-105)*(x-105)/20) - Abs*Math.exp(-(y+5)*(y+5)/20) - Abs*Math.exp(-(y-105)*(y-105)/20);
      }
    }
    
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        // Scales the barrier height by 255 with no cap, so barrier cells with `Vr` 1.5 hold 382
        // and open cells hold 0.
        datosv[i][j] = (int)(255*Vr[i][j]);
      }
    }
    
    // Copies each grid cell into a 3 by 3 block, so cell (i, j) fills rows 3i..3i+2 and columns
    // 3j..3j+2 of `datosg`.
    for(i=0;i<n;i++){			
      for(j=0;j<n;j++){	
        for(i1=0;i1<3;i1++){				
          for(j1=0;j1<3;j1++){					
            datosg[3*i+i1][3*j+j1] = datos[i][j]; 				
          }
        }			
      }					
    }
  }

  /**
   * Advances the fields by 100 steps per call, reading only `f0r` and `f0i` and writing only `f1r`
   * and `f1i` within each step.
   */
  public void _evolution1() {
    // Evolution 
    
    for(iter=0;iter<100;iter++){
      // Borders  
      
      for(j=1;j<n-1;j++){
        // Each new component adds (L/2) times the five-point discrete Laplacian of the other
        // component, plus `Dt` times the potential terms. On the edge rows the missing outside
        // neighbour is left out, which is the same as taking the field as zero outside the grid.
        f1i[0][j] = f0i[0][j] + (1./2)*L*( f0r[1][j] - 2*f0r[0][j] ) + (1./2)*L*( f0r[0][j+1] - 2*f0r[0][j] + f0r[0][j-1] ) - Dt*Vr[0][j]*f0r[0][j] + Dt*Vi[0][j]*f0i[0][j];
        f1r[0][j] = f0r[0][j] - (1./2)*L*( f0i[1][j] - 2*f0i[0][j] ) - (1./2)*L*( f0i[0][j+1] - 2*f0i[0][j] + f0i[0][j-1] ) + Dt*Vr[0][j]*f0i[0][j] + Dt*Vi[0][j]*f0r[0][j];
      }
      for(j=1;j<n-1;j++){
        f1i[n-1][j] = f0i[n-1][j] + (1./2)*L*( -2*f0r[n-1][j] + f0r[n-2][j] ) + (1./2)*L*( f0r[n-1][j+1] - 2*f0r[n-1][j] + f0r[n-1][j-1] ) - Dt*Vr[n-1][j]*f0r[n-1][j] + Dt*Vi[n-1][j]*f0i[n-1][j];
        f1r[n-1][j] = f0r[n-1][j] - (1./2)*L*( -2*f0i[n-1][j] + f0i[n-2][j] ) - (1./2)*L*( f0i[n-1][j+1] - 2*f0i[n-1][j] + f0i[n-1][j-1] ) + Dt*Vr[n-1][j]*f0i[n-1][j] + Dt*Vi[n-1][j]*f0r[n-1][j];
      }
      for(i=1;i<n-1;i++){
        // Same update for the first and last columns, where the outside column term is dropped in
        // the second difference instead.
        f1i[i][0] = f0i[i][0] + (1./2)*L*( f0r[i+1][0] - 2*f0r[i][0] + f0r[i-1][0] ) + (1./2)*L*( f0r[i][1] - 2*f0r[i][0] ) - Dt*Vr[i][0]*f0r[i][0] + Dt*Vi[i][0]*f0i[i][0];
        f1r[i][0] = f0r[i][0] - (1./2)*L*( f0i[i+1][0] - 2*f0i[i][0] + f0i[i-1][0] ) - (1./2)*L*( f0i[i][1] - 2*f0i[i][0] ) + Dt*Vr[i][0]*f0i[i][0] + Dt*Vi[i][0]*f0r[i][0];
      }
      for(i=1;i<n-1;i++){
        f1i[i][n-1] = f0i[i][n-1] + (1./2)*L*( f0r[i+1][n-1] - 2*f0r[i][n-1] + f0r[i-1][n-1] ) + (1./2)*L*( -2*f0r[i][n-1] + f0r[i][n-2] ) - Dt*Vr[i][n-1]*f0r[i][n-1] + Dt*Vi[i][n-1]*f0i[i][n-1];
        f1r[i][n-1] = f0r[i][n-1] - (1./2)*L*( f0i[i+1][n-1] - 2*f0i[i][n-1] + f0i[i-1][n-1] ) - (1./2)*L*( -2*f0i[i][n-1] + f0i[i][n-2] ) + Dt*Vr[i][n-1]*f0i[i][n-1] + Dt*Vi[i][n-1]*f0r[i][n-1];
      }
      
      // Corners  
      
      f1i[0][0] = f0i[0][0] + (1./2)*L*( f0r[1][0] - 2*f0r[0][0] ) + (1./2)*L*( f0r[0][1] - 2*f0r[0][0] ) - Dt*Vr[0][0]*f0r[0][0] + Dt*Vi[0][0]*f0i[0][0];
      // Corner cells drop the outside neighbour in both directions, so each second difference
      // keeps only its inward neighbour.
      f1r[0][0] = f0r[0][0] - (1./2)*L*( f0i[1][0] - 2*f0i[0][0] ) - (1./2)*L*( f0i[0][1] - 2*f0i[0][0] ) + Dt*Vr[0][0]*f0i[0][0] + Dt*Vi[0][0]*f0r[0][0];
      
      f1i[n-1][0] = f0i[n-1][0] + (1./2)*L*( -2*f0r[n-1][0] + f0r[n-2][0] ) + (1./2)*L*( f0r[n-1][1] - 2*f0r[n-1][0] ) - Dt*Vr[n-1][0]*f0r[n-1][0] + Dt*Vi[n-1][0]*f0i[n-1][0];
      f1r[n-1][0] = f0r[n-1][0]  - (1./2)*L*( -2*f0i[n-1][0] + f0i[n-2][0] ) - (1./2)*L*( f0i[n-1][1] - 2*f0i[n-1][0] ) + Dt*Vr[n-1][0]*f0i[n-1][0] + Dt*Vi[n-1][0]*f0r[n-1][0];
      
      f1i[0][n-1] = f0i[0][n-1] + (1./2)*L*( f0r[1][n-1] - 2*f0r[0][n-1] ) + (1./2)*L*( -2*f0r[0][n-1] + f0r[0][n-2] ) - Dt*Vr[0][n-1]*f0r[0][n-1] + Dt*Vi[0][n-1]*f0i[0][n-1];
      f1r[0][n-1] = f0r[0][n-1] - (1./2)*L*( f0i[1][n-1] - 2*f0i[0][n-1] ) - (1./2)*L*( -2*f0i[0][n-1] + f0i[0][n-2] ) + Dt*Vr[0][n-1]*f0i[0][n-1] + Dt*Vi[0][n-1]*f0r[0][n-1];
      
      f1i[n-1][n-1] = f0i[n-1][n-1] + (1./2)*L*( -2*f0r[n-1][n-1] + f0r[n-2][n-1] ) + (1./2)*L*( -2*f0r[n-1][n-1] + f0r[n-1][n-2] ) - Dt*Vr[n-1][n-1]*f0r[n-1][n-1] + Dt*Vi[n-1][n-1]*f0i[n-1][n-1];
      f1r[n-1][n-1] = f0r[n-1][n-1] - (1./2)*L*( -2*f0i[n-1][n-1] + f0i[n-2][n-1] ) - (1./2)*L*( -2*f0i[n-1][n-1] + f0i[n-1][n-2] ) + Dt*Vr[n-1][n-1]*f0i[n-1][n-1] + Dt*Vi[n-1][n-1]*f0r[n-1][n-1];
      
      // Center  
      
      for(i=1;i<n-1;i++){
        for(j=1;j<n-1;j++){
          // Interior cells use all four neighbours. Together with the edges and corners above,
          // every cell of `f1r` and `f1i` is written in each step.
          f1i[i][j] = f0i[i][j] + (1./2)*L*( f0r[i+1][j] - 2*f0r[i][j] + f0r[i-1][j] ) + (1./2)*L*( f0r[i][j+1] - 2*f0r[i][j] + f0r[i][j-1] ) - Dt*Vr[i][j]*f0r[i][j] + Dt*Vi[i][j]*f0i[i][j];
          f1r[i][j] = f0r[i][j] - (1./2)*L*( f0i[i+1][j] - 2*f0i[i][j] + f0i[i-1][j] ) - (1./2)*L*( f0i[i][j+1] - 2*f0i[i][j] + f0i[i][j-1] ) + Dt*Vr[i][j]*f0i[i][j] + Dt*Vi[i][j]*f0r[i][j];
        }
      }
      
      // The copy comes after the whole sweep because updating in place would let later cells read
      // neighbours already advanced in the same step.
      for(i=0;i<n;i++){
        for(j=0;j<n;j++){
          f0r[i][j] = f1r[i][j];
          f0i[i][j] = f1i[i][j];
        }
      }
    }
    
    // Calculations  
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        // Recomputes the squared magnitude only once after the 100 steps, so `f0m` reflects the
        // last step of the call.
        f0m[i][j] = f0r[i][j]*f0r[i][j] + f0i[i][j]*f0i[i][j];
      }
    }
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        // Uses the same scaling and cap at 255 as the initial state, so intensities stay
        // comparable between calls.
        datos[i][j] = (int)(Sat*255*f0m[i][j])>255?255:(int)(Sat*255*f0m[i][j]);
      }
    }
    
    for(i=0;i<n;i++){			
      for(j=0;j<n;j++){	
        for(i1=0;i1<3;i1++){				
          for(j1=0;j1<3;j1++){					
            datosg[3*i+i1][3*j+j1] = datos[i][j]; 				
          }
        }			
      }					
    }
    
    // Play-Pause
    
    tiempo = tiempo + 1;
    // `tiempo` counts calls, so the pause happens on the 151st call, after 15,100 inner steps.
    if(tiempo>150){
      pausa = true;
      _pause();
    }
	}

  public void _constraints1() {
    // With dy = `anguloy`-1.5, this is atan(dy/sqrt(1.69-dy²)), the angle whose sine is dy/1.3.
    // For dy 0.65 it gives 30 degrees. For dy 1.3 the division by 0.0 yields infinity and the
    // angle is π/2.
    angulo = Math.atan((anguloy-1.5)/Math.sqrt(1.3*1.3-(anguloy-1.5)*(anguloy-1.5)));
    // The angle in degrees is rounded to two decimals for display, e.g. 0.5236 rad becomes
    // "30.0".
    cadenangulo = ""+ Math.round(100*angulo*180/Math.PI)/100.;
    
    // Keeps `ancho` and `central` in step with the sliders between initialisations.
    ancho = (int)(ancho_medible/3.0);
    central = (int)(central_medible/3.0);
    
    // Center
    
    if (central==0){
      // `central` is 0 when `central_medible` is below 3. Since the drag action snaps it to
      // multiples of 6, that is the value 0.
      showCenter = false;
    }
    else{
      showCenter = true;
    }
  }

  /**
   * Repeats every step of `_initialization1` on the current parameter values, so the packet and
   * barrier are rebuilt without resetting the parameters to defaults.
   */
  public void resetTime() {
    // Initial state
    
    p0 = Math.sqrt(2*Energia);	
    pausa = false;
    tiempo = 0;
    
    ancho = (int)(ancho_medible/3.0);
    central = (int)(central_medible/3.0);
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        x = i-x0;
        y = j-y0;
        
        f0r[i][j] = Math.exp(-(x*x + y*y)/anchura)*Math.cos(p0*i);
        f0i[i][j] = Math.exp(-(x*x + y*y)/anchura)*Math.sin(p0*i);
        f0m[i][j] = f0r[i][j]*f0r[i][j] + f0i[i][j]*f0i[i][j];
        
        datos[i][j] = (int)(Sat*255*f0m[i][j])>255?255:(int)(Sat*255*f0m[i][j]);
      }
    }
    
    for(i=0;i<256;i++){
      colores[i] = new Color(255,255-i,255-i);
    }
    
    // Potential
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        Vr[i][j] = 0;
      }
    }
    for(i=50;i<50+grosor;i++){
      for(j=50+(int)(ancho*.5);j<n;j++){
        Vr[i][j] = 3*Energia;
      }
    }
    for(i=50;i<50+grosor;i++){
      for(j=50-(int)(ancho*.5);j>-1;j--){
        Vr[i][j] = 3*Energia;
      }
    }
    for(i=50;i<50+grosor;i++){
      for(j=50;j<50+(int)(central*.5);j++){
        Vr[i][j] = 3*Energia;
      }
    }
    for(i=50;i<50+grosor;i++){
      for(j=50;j>50-(int)(central*.5);j--){
        Vr[i][j] = 3*Energia;
      }
    }
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        x=i;y=j;
        Vi[i][j] = -Abs*Math.exp(-(x+5)*(x+5)/20) - Abs*Math.exp(-(x-105)*(x-105)/20) - Abs*Math.exp(-(y+5)*(y+5)/20) - Abs*Math.exp(-(y-105)*(y-105)/20);
      }
    }
    
    
    for(i=0;i<n;i++){
      for(j=0;j<n;j++){
        datosv[i][j] = (int)(255*Vr[i][j]);
      }
    }
    
    for(i=0;i<n;i++){			
      for(j=0;j<n;j++){	
        for(i1=0;i1<3;i1++){				
          for(j1=0;j1<3;j1++){					
            datosg[3*i+i1][3*j+j1] = datos[i][j]; 				
          }
        }			
      }					
    }
    
  }

	public double _method_for_obstacleUP_x() {
		// `scale` 0.01 turns units of the 3 times enlarged grid into view units: grid row 51 times
		// 3 is 153, giving 1.53.
		return scale*(51*3);
	}
	public double _method_for_obstacleUP_y() {
		// With `ancho_medible` 60 this is (150+30)*0.01 = 1.8. `ancho_medible` is already in
		// enlarged units, so half of it is added directly to the centre 150.
		return scale*(150+(int)(ancho_medible*0.5));
	}
	public double _method_for_obstacleUP_sizex() {
		return scale*(3*grosor);
	}
	public double _method_for_obstacleUP_sizey() {
		// With `ancho_medible` 60 this is (149-30)*0.01 = 1.19.
		return scale*(149-(int)(ancho_medible*0.5));
	}

	public double _method_for_obstacleDown_x() {
		return scale*(51*3);
	}

	public double _method_for_obstacleDown_sizex() {
		return scale*(3*grosor);
	}
	public double _method_for_obstacleDown_sizey() {
		// With `ancho_medible` 60 this is (150-30)*0.01 = 1.2.
		return scale*(50*3-(int)(ancho_medible*0.5));
	}

	public double _method_for_obstacleCenter_x() {
		return scale*(51*3);
	}
	public double _method_for_obstacleCenter_y() {
		// With `central_medible` 30 the start is (150-15)*0.01 = 1.35 and the height is 0.30,
		// centred on 150.
		return scale*(50*3-(int)(central_medible*0.5));
	}
	public double _method_for_obstacleCenter_sizex() {
		return scale*(3*grosor);
	}
	public double _method_for_obstacleCenter_sizey() {
		return scale*central_medible;
	}

	public double _method_for_protractorTool1_x() {
		return scale*(54*3);
	}
	public double _method_for_protractorTool1_y() {
		return scale*(50*3);
	}
	public double _method_for_protractorTool1_sizex() {
		// Together with `sizey` below, this forms a vector of length 1.3 whose angle is the
		// `angulo` computed in `_constraints1`.
		return Math.sqrt(1.3*1.3-(anguloy-1.5)*(anguloy-1.5));
	}
	public double _method_for_protractorTool1_sizey() {
		return anguloy-1.5;
	}
	public void _method_for_protractorTool1_pressaction() {
		_pause();		

	}
	public void _method_for_protractorTool1_action() {
    // Resumes after a drag only while `tiempo` is below 120, so late in the run the simulation
    // stays paused.
    if (tiempo < 120) {
		_play();		
    }
	}

	public double _method_for_protractorTool2_x() {
		return scale*(54*3);
	}
	public double _method_for_protractorTool2_y() {
		return scale*(50*3);
	}
	public double _method_for_protractorTool2_sizex() {
		return scale*130;
	}
	public void _method_for_protractorTool2_pressaction() {
		_pause();		

	}
	public void _method_for_protractorTool2_action() {
    if (tiempo < 120) {
		_play();		
    }
	}

	public double _method_for_protractorTool_x() {
		// 1.62 equals the x of `protractorTool1` (0.01*162), so the handle sits at the tip of the
		// length-1.3 vector from that origin.
		return 1.62+Math.sqrt(1.3*1.3-(anguloy-1.5)*(anguloy-1.5));
	}
	public double _method_for_protractorTool_sizex() {
		return scale*10;
	}
	public double _method_for_protractorTool_sizey() {
		return scale*10;
	}
	public void _method_for_protractorTool_dragaction() {
		// Clamps `anguloy` to 1.5..2.8, keeping dy in 0..1.3 so the square roots stay real and the
		// angle stays between 0 and 90 degrees.
		if (anguloy>2.8){
			anguloy=2.8;
		}
		if (anguloy<1.5){
			anguloy=1.5;
		}
	}

	public double _method_for_angleValue_x() {
		return scale*228.76254180602007;
	}
	public double _method_for_angleValue_y() {
		return scale*16.05351170568565;
	}

	public double _method_for_degree_x() {
		return scale*255;
	}
	public double _method_for_degree_y() {
		return scale*22;
	}

	public boolean _method_for_playPauseButton_enabled() {
		// Disabled from `tiempo` 150 on, matching the automatic pause at the end of `_evolution1`.
		return tiempo < 150;
	}
	public void _method_for_playPauseButton_actionOn() {
		_play();
	}
	public void _method_for_playPauseButton_actionOff() {
		_pause();
	}
	public boolean _method_for_stepButton_enabled() {
    return tiempo < 150;
	}
	public void _method_for_stepButton_action() {
		_step();

	}

	public void _method_for_resetTimeButton_action() {
	// Rebuilds the state first and then plays, so the run restarts with `tiempo` 0 and `pausa`
	// false.
	resetTime();
	_play();

	}

	public void _method_for_resetButton_action() {
		_reset();
			

	}

	public void _method_for_slitWidthSlider_pressaction() {
		_pause();		
	}

	public void _method_for_slitWidthSlider_dragaction() {
		// Rounds down to a multiple of 6, for example 65 becomes 60, so `ancho` = 20 is even and
		// its half, 10, is exact.
		ancho_medible=6*(int)(ancho_medible/6.0);
		_initialize();		
	}

	public void _method_for_slitWidthSlider_action() {
		_play();
	}

	public void _method_for_obstacleSlider_pressaction() {
		_pause();		
	}

	public void _method_for_obstacleSlider_dragaction() {
		// Same rounding to a multiple of 6, so `central` is even and its half is a whole number of
		// columns.
		central_medible=6*(int)(central_medible/6.0);
		_initialize();		
	}

	public void _method_for_obstacleSlider_action() {
		_play();
	}

	public void _method_for_positionSlider_pressaction() {
		_pause();		
	}

	public void _method_for_positionSlider_dragaction() {
		// No snapping here: only the re-initialisation runs, before the release action resumes
		// play.
		_initialize();		
	}

	public void _method_for_positionSlider_action() {
		_play();
	}

}
