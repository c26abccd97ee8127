// Stand-in for the runtime library's view control: a table of named variables, the elements bound to it, and the actions they run.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;

public class EjsControl {
  /** A method call in an action's text: an optional target, the method and its arguments. */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((.*)\\)");
  private static final Pattern STRING_ARGUMENT = Pattern.compile("\"([^\"]*)\"");
  private static int defaultScreen = 0;

  private final Object defaultTarget;
  private final String windowName;
  private final Frame ownerFrame;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Value> variables = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object[]> calls = new HashMap<>();
  private boolean updateSimulation = true, resetDone = false;
  private URL userCodebase;

  public EjsControl(Object _defaultTarget, String _windowName, Frame _ownerFrame) {
    defaultTarget = _defaultTarget;
    windowName = _windowName;
    ownerFrame = _ownerFrame;
  }

  public static void setDefaultScreen(int _screen) { defaultScreen = _screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public void addTarget(String _name, Object _target) { targets.put(_name, _target); }

  /** Fills the table of variables before the elements exist. */
  public void initialize() { propagateValues(); }

  /** While false, a user's change on an element writes nothing and runs no action. */
  public void setUpdateSimulation(boolean _update) { updateSimulation = _update; }

  public void setUserCodebase(URL _codebase) { userCodebase = _codebase; }

  /** The hook that fills the table of variables from the model. */
  public void propagateValues() {
  }

  /** Fills the table, then pushes every bound and every computed property into its element. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Marks the first reset done and shows the windows that wait for it. */
  public void reset() {
    resetDone = true;
    for (ControlElement element : elements.values()) element.reset();
  }

  public boolean isResetDone() { return resetDone; }

  /** True for the window named in the constructor when a frame was given too: a host shows its content. */
  public boolean isHostedWindow(ControlElement _window) { return ownerFrame != null && _window == elements.get(windowName); }

  /** A right-click menu on each drawing panel, with one entry per description page of the simulation. */
  public void addElementsMenuEntries() {
    if (!(defaultTarget instanceof Simulation)) return;
    JPopupMenu menu = new JPopupMenu() {
      @Override
      public void show(Component _invoker, int _x, int _y) {
        removeAll();
        for (Action page : ((Simulation) defaultTarget).getDescriptionPages()) add(page);
        super.show(_invoker, _x, _y);
      }
    };
    for (ControlElement element : elements.values()) {
      if (element instanceof ControlDrawingPanel) ((JComponent) element.getObject()).setComponentPopupMenu(menu);
    }
  }

  public void addListener(String _variable, String _action) {
    listeners.computeIfAbsent(_variable, k -> new ArrayList<>()).add(_action);
  }

  public ControlElement addElement(ControlElement _element, String _name) {
    _element.control = this;
    elements.put(_name, _element);
    return _element;
  }

  public ControlElement getElement(String _name) { return elements.get(_name); }

  public Component getComponent(String _name) { return elements.get(_name).getComponent(); }

  public void setValue(String _name, Object _value) { variables.put(_name, new Value(_value)); }

  public Value getValue(String _name) { return variables.get(_name); }

  public int getInt(String _name) { return ((Number) getValue(_name).getObject()).intValue(); }

  public double getDouble(String _name) { return ((Number) getValue(_name).getObject()).doubleValue(); }

  public boolean getBoolean(String _name) { return (Boolean) getValue(_name).getObject(); }

  public String getString(String _name) { return String.valueOf(getValue(_name).getObject()); }

  boolean hasVariable(String _name) { return variables.containsKey(_name); }

  /** A user's change: writes the variable bound to the element's property and runs its listeners. */
  void write(ControlElement _element, String _property, Object _value) {
    String variable = _element.getVariable(_property);
    if (!updateSimulation || variable == null) return;
    setValue(variable, _value);
    for (String listener : listeners.getOrDefault(variable, List.of())) call(listener);
  }

  /** After a user's change: the element's own action, then its second action. */
  void act(ControlElement _element, String _action) {
    if (!updateSimulation) return;
    _element.run(_action);
    _element.run("_ejs_SecondAction_");
  }

  /** Runs a method call written as text, such as _model.x() or apply("n"), and gives its result. */
  Object call(String _text) {
    Object[] call = calls.get(_text);
    try {
      if (call == null) {
        Matcher matcher = CALL.matcher(_text.trim());
        if (!matcher.matches()) throw new IllegalArgumentException("Not a method call: " + _text);
        Object target = matcher.group(1) == null ? defaultTarget : targets.get(matcher.group(1));
        List<String> arguments = new ArrayList<>();
        for (Matcher argument = STRING_ARGUMENT.matcher(matcher.group(3)); argument.find();) arguments.add(argument.group(1));
        Class<?>[] types = new Class<?>[arguments.size()];
        Arrays.fill(types, String.class);
        call = new Object[] { target, target.getClass().getMethod(matcher.group(2), types), arguments.toArray() };
        calls.put(_text, call);
      }
      return ((Method) call[1]).invoke(call[0], (Object[]) call[2]);
    } catch (InvocationTargetException exc) {
      throw new RuntimeException(_text, exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(_text, exc);
    }
  }

  /** A value of the table. */
  public static class Value {
    private final Object object;

    Value(Object _object) { object = _object; }

    public Object getObject() { return object; }
  }
}
