// Stand-in for the runtime library's view element: properties that are constants, bound to a variable, or computed by a call.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class ControlElement {
  private static final Set<String> ACTIONS = Set.of("action", "pressaction", "dragaction", "actionOn", "actionOff", "onExit", "_ejs_SecondAction_");
  EjsControl control;
  /** Actions' texts, by property. */
  private final Map<String, String> texts = new HashMap<>();
  /** Bound properties: the variable, or the call that computes the value. */
  private final Map<String, String> bound = new LinkedHashMap<>();
  /** True while values are pushed into the element: the changes it fires then are not a user's. */
  private boolean pushing;

  /** The Swing component or the drawable that this element shows. */
  public abstract Object getObject();

  /** Puts a property's value, a text for a constant or an object of the table, into the element. */
  protected abstract void setValue(String _property, Object _value);

  public ControlElement setProperty(String _property, String _value) {
    bound.remove(_property);
    if (ACTIONS.contains(_property)) texts.put(_property, _value);
    else if ("parent".equals(_property)) push(_property, control.getElement(_value));
    else if (_value.length() > 1 && _value.startsWith("%") && _value.endsWith("%")) bind(_property, _value.substring(1, _value.length() - 1));
    else if (control.hasVariable(_value)) bind(_property, _value);
    else push(_property, _value);
    return this;
  }

  /** The component that a view gives for this element, and that holds its children. */
  public Component getComponent() { return (Component) getObject(); }

  private void bind(String _property, String _source) {
    bound.put(_property, _source);
    update(_property, _source);
  }

  protected void update() {
    for (Map.Entry<String, String> entry : bound.entrySet()) update(entry.getKey(), entry.getValue());
  }

  private void update(String _property, String _source) {
    Object value = _source.contains("(") ? control.call(_source) : control.hasVariable(_source) ? control.getValue(_source).getObject() : null;
    if (value != null) push(_property, value);
  }

  private void push(String _property, Object _value) {
    pushing = true;
    try {
      setValue(_property, _value);
    } finally {
      pushing = false;
    }
  }

  /** Called at the view's reset. */
  protected void reset() {
  }

  String getVariable(String _property) {
    String source = bound.get(_property);
    return source == null || source.contains("(") ? null : source;
  }

  /** Runs the action written for this property, if any. */
  protected void run(String _action) {
    String text = texts.get(_action);
    if (text != null) control.call(text);
  }

  protected EjsControl getControl() { return control; }

  /** A user's change of a property: writes its variable and runs the variable's listeners. */
  public void userChange(String _property, Object _value) {
    if (!pushing) control.write(this, _property, _value);
  }

  /** After a user's change or gesture: runs the element's action, then its second action. */
  public void userAction(String _action) {
    if (!pushing) control.act(this, _action);
  }

  protected static double toDouble(Object _value) {
    return _value instanceof Number ? ((Number) _value).doubleValue() : Double.parseDouble(_value.toString());
  }

  protected static boolean toBoolean(Object _value) {
    return _value instanceof Boolean ? (Boolean) _value : Boolean.parseBoolean(_value.toString());
  }

  protected static int[] toInts(Object _value) {
    String[] parts = _value.toString().split(",");
    int[] ints = new int[parts.length];
    for (int i = 0; i < parts.length; i++) ints[i] = Integer.parseInt(parts[i].trim());
    return ints;
  }
}
