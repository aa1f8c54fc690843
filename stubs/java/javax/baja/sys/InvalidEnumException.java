/* Stand-in for the host framework (not the real one): thrown for an ordinal or tag not in a range. */
package javax.baja.sys;

public class InvalidEnumException extends RuntimeException
{
  public InvalidEnumException(String message) { super(message); }
}
