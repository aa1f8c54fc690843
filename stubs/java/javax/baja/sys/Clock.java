/* Stand-in for the host framework (not the real one): a monotonic clock in milliseconds. */
package javax.baja.sys;

public final class Clock
{
  private Clock() {}

  public static long ticks() { return System.nanoTime() / 1_000_000L; }
}
