// Stand-in for the runtime library's number field: shows its variable in a format; Enter writes the typed number.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

public class ControlParsedNumberField extends ControlSwingElement {
  private final JTextField field;
  /** '.' as the decimal separator whatever the locale, as the model asks and as Enter reads the number. */
  private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.ROOT);
  private DecimalFormat format = new DecimalFormat("0.0", SYMBOLS);
  private double number = Double.NaN;

  public ControlParsedNumberField() {
    super(new JTextField());
    field = (JTextField) component;
    field.addActionListener(e -> {
      try {
        double typed = Double.parseDouble(field.getText().trim());
        userChange("variable", typed);
        userAction("action");
      } catch (NumberFormatException exc) { // not a number: changes nothing
      }
      field.setText(format.format(number));
    });
  }

  @Override
  protected void setValue(String _property, Object _value) {
    switch (_property) {
      case "variable":
      case "value": // only a change is shown, so that a pushed value does not overwrite what the user types
        double value = toDouble(_value);
        if (value == number) return;
        number = value;
        break;
      case "format":
        format = new DecimalFormat(_value.toString(), SYMBOLS);
        break;
      case "columns":
        field.setColumns((int) toDouble(_value));
        return;
      default:
        super.setValue(_property, _value);
        return;
    }
    field.setText(format.format(number));
  }
}
