/* Stand-in for the host framework (not the real one): a property slot with its default value. */
package javax.baja.sys;

public final class Property extends Slot
{
  Property(String name, int flags, BValue defaultValue, BFacets facets, Class<?> owner)
  {
    super(name, flags, facets, owner);
    this.defaultValue = defaultValue;
  }

  public BValue getDefaultValue() { return defaultValue; }

  private final BValue defaultValue;
}
