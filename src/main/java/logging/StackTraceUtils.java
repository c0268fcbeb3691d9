/*
 * Renders a throwable's stack trace as a string, returning an empty string for null or when any
 * throwable in the cause chain is an UnknownHostException.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class StackTraceUtils {
  public static String getStackTraceString(Throwable tr) {

    if (tr == null) {
      return "";
    }

    // Don't print a stack trace for UnknownHostException
    Throwable t = tr;
    // Walks the whole cause chain, so an UnknownHostException wrapped inside another exception
    // also suppresses the trace.
    while (t != null) {
      if (t instanceof UnknownHostException) {
        return "";
      }
      t = t.getCause();
    }

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    tr.printStackTrace(pw);
    pw.flush();

    return sw.toString();
  }
}
