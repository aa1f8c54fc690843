/* Stand-in for the host framework (not the real one): a value that a slot can hold. */
package javax.baja.sys;

public abstract class BValue extends BObject
{
  public abstract BValue newCopy();
}
