/* Stand-in for the host framework (not the real one): the root of the component model. */
package javax.baja.sys;

public abstract class BObject
{
  /** The type of this object; classes of the sources return their own TYPE. */
  public Type getType() { return Sys.loadType(getClass()); }
}
