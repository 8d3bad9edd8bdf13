package uk.co.allevel.stcl.productdev.gvp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Stores vital information about this application. */
public class ApplicationInfo {

  /** Product major version number. */
  private int majorVersion = 0;

  /** Product minor version number. */
  private int minorVersion = 0;

  /** Product build ID. */
  private int buildId = 0;

  /**
   * Constructor for the application information class
   *
   * @param app Application
   */
  public ApplicationInfo(final Application app) {
    // All three versions stay 0 unless the class was loaded from a jar; an IOException is only
    // printed.
    try {
      final Class<?> cls = app.getClass();

      final String className = cls.getSimpleName() + ".class";
      final String classPath = cls.getResource(className).toString();

      if (classPath.startsWith("jar")) {
        // Takes the text between the last ':' and the last '!', e.g.
        // "jar:file:/opt/app.jar!/a/B.class" gives "/opt/app.jar".
        final String jarPath = classPath.substring(classPath.lastIndexOf(":") + 1, classPath.lastIndexOf("!"));
        final ZipFile zipFile = new ZipFile(jarPath);

        final ZipEntry manifest = zipFile.getEntry("META-INF/MANIFEST.MF");
        final InputStream inputStream = zipFile.getInputStream(manifest);

        // Manifest lines of the form "Key: value" load as properties because Properties accepts
        // ':' as a separator.
        final Properties properties = new Properties();
        properties.load(inputStream);

        inputStream.close();
        zipFile.close();

        final String majorVer = properties.getProperty("Product-IssueMajor", "0");
        final String minorVer = properties.getProperty("Product-IssueMinor", "0");
        final String buildID = properties.getProperty("Product-IssueBuildId", "0");

        // A missing attribute stays 0. A non-numeric one makes parseInt throw
        // NumberFormatException, which propagates out of the constructor.
        majorVersion = Integer.parseInt(majorVer);
        minorVersion = Integer.parseInt(minorVer);
        buildId = Integer.parseInt(buildID);
      }
    } catch (IOException e) {
      System.err.println("IOException: " + e);
    }
  }

  /**
   * Returns a value representing the major version of this application.
   *
   * @return the major version
   */
  public int getMajorVersion() {
    return majorVersion;
  }

  /**
   * Returns a value representing the minor version of this application.
   *
   * @return the minor version
   */
  public int getMinorVersion() {
    return minorVersion;
  }

  /**
   * Returns a value representing the build ID of this application.
   *
   * @return the build ID
   */
  public int getBuildId() {
    return buildId;
  }

}
