/* Stand-in for the host framework (not the real one): an immutable value, shared by its copies. */
package javax.baja.sys;

public abstract class BSimple extends BValue
{
  public BValue newCopy() { return this; }
}
