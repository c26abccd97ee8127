// Stand-in for the runtime library's handler of external applications: none is linked to the model.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model _model) {
  }

  /** No external application is linked to the model: nothing to reset. */
  public void resetIC() {
  }
}
