package uk.co.allevel.stcl.productdev.gvp;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

  @Override
  public void uncaughtException(final Thread t, final Throwable e) {
    // Prints the thread name and the stack trace; the thread still ends.
    System.err.println("Exception on Thread: " + t.getName());
    e.printStackTrace();
  }

  /**
   * When this handler is collected it clears the process-wide default, only if it is still the
   * handler installed at that point.
   */
  @SuppressWarnings("deprecation")
  public void finalize() {
    if (Thread.getDefaultUncaughtExceptionHandler() == this) Thread.setDefaultUncaughtExceptionHandler(null);
  }

  /**
   * Passing false installs null, which removes any default handler.
   */
  public static void setDefaultHandler(final boolean enable) {
    Thread.UncaughtExceptionHandler handler = null;
    if (enable == true) {
      handler = new DefaultExceptionHandler();
    }

    Thread.setDefaultUncaughtExceptionHandler(handler);
  }
}
