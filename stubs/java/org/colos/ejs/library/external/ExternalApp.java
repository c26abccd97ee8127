// Stand-in for the runtime library's external application type: no external application is linked here.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
