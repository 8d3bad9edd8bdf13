/*
 * Reads the major, minor and build numbers from the manifest of the jar that holds the given
 * application's class, so the application can report its version. Each value stays 0 when the
 * class is not loaded from a jar, the manifest lacks that key, or opening or reading the manifest
 * fails.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import uk.co.allevel.stcl.productdev.gvp.Application;

public class ApplicationInfo {

	private int majorVersion = 0;
	private int minorVersion = 0;
	private int buildId = 0;

	public ApplicationInfo(Application application) {
		try {
			// get my name
			Class clazz = application.getClass();
			String className = clazz.getSimpleName() + ".class";
			// The URL of the class's own resource shows where the class was loaded from: a "jar:"
			// URL for a jar, a "file:" URL for a plain directory.
			String classPath = clazz.getResource(className).toString();

			// are we in a jar file?
			if (classPath.startsWith("jar")) {
				// Keeps everything up to and including the '!' that ends the jar part, then
				// appends the manifest entry; for example "jar:file:/app/cm.jar!/uk/co/X.class"
				// gives "jar:file:/app/cm.jar!/META-INF/MANIFEST.MF".
				String manifestPath = classPath.substring(0, classPath.lastIndexOf("!") + 1) + "/META-INF/MANIFEST.MF";
				URL url = new URL(manifestPath);
				InputStream is = url.openStream();

				Properties props = new Properties();
				// Properties accepts "Key: value" lines, so plain manifest attributes load as
				// properties.
				props.load(is);
				is.close();

				// get the values we want; a missing one stays 0
				String majorString = props.getProperty("Product-IssueMajor", "0");
				String minorString = props.getProperty("Product-IssueMinor", "0");
				String buildIdString = props.getProperty("Product-IssueBuildId", "0");

				// convert to ints
				majorVersion = Integer.parseInt(majorString);
				minorVersion = Integer.parseInt(minorString);
				buildId = Integer.parseInt(buildIdString);

			}

		} catch (MalformedURLException mue) {
			// Failures are only printed, which leaves the version fields at their defaults.
			System.err.println("MalformedURLException: " + mue);
		} catch (IOException ioe) {
			System.err.println("IOException: " + ioe);
		}
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public int getBuildId() {
		return buildId;
	}
}
