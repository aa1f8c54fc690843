/* Stand-in for the host framework (not the real one): an action slot, invoked as do<Name>(argument). */
package javax.baja.sys;

public final class Action extends Slot
{
  Action(int flags, BValue parameterDefault, BFacets facets, Class<?> owner)
  {
    super(null, flags, facets, owner);
    this.parameterDefault = parameterDefault;
  }

  public BValue getParameterDefault() { return parameterDefault; }

  private final BValue parameterDefault;
}
