/*
 * Stand-in for the host framework (not the real one): a named log printing to standard error.
 * Levels: 0 trace, 1 message, 2 warning, 3 error. Trace is off unless -Dtrace.<name>=true.
 */
package javax.baja.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Log
{
  public static Log getLog(String name) { return LOGS.computeIfAbsent(name, Log::new); }

  private Log(String name)
  {
    this.name = name;
    this.traceOn = Boolean.getBoolean("trace." + name);
  }

  public boolean isTraceOn() { return traceOn; }

  public boolean isLoggable(int level) { return level > 0 || traceOn; }

  public void trace(String message) { print("TRACE", message); }

  public void warning(String message) { print("WARNING", message); }

  public void error(String message) { print("ERROR", message); }

  public void error(String message, Throwable t) { print("ERROR", message + ": " + t); }

  private void print(String level, String message) { System.err.println(level + " [" + name + "] " + message); }

  private static final Map<String, Log> LOGS = new ConcurrentHashMap<>();

  private final String name;
  private final boolean traceOn;
}
