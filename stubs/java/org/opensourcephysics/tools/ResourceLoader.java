// Stand-in for the display library's resource loader: resources on the class path, and under the search paths.
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    addSearchPath(path);
  }

  /** A resource of the class path; a name without a leading / is also looked up under each search path. */
  public static URL getResource(String name) {
    // This stub searches only the class path; the library's loader also reads files.
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    for (int i = 0; url == null && !name.startsWith("/") && i < searchPaths.size(); i++) {
      url = ResourceLoader.class.getResource("/" + searchPaths.get(i).replaceFirst("^/", "") + name);
    }
    return url;
  }
}
