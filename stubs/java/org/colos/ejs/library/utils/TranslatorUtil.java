// Stand-in for the runtime library's translation tool, which the applet's flags switch off.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
