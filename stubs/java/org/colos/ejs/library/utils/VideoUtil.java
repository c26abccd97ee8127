// Stand-in for the runtime library's video tool, which the applet's flags switch off.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
