/*
 * Stand-in for the host framework (not the real one): an object with property slots. Values live
 * per instance by slot name; a property's value is its default's copy until it is set.
 */
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class BComplex extends BValue
{
  protected static Property newProperty(int flags, BValue defaultValue, BFacets facets)
  {
    return new Property(null, flags, defaultValue, facets, WALKER.getCallerClass());
  }

  protected static Property newProperty(int flags, int defaultValue, BFacets facets)
  {
    return new Property(null, flags, BInteger.make(defaultValue), facets, WALKER.getCallerClass());
  }

  protected static Property newProperty(int flags, boolean defaultValue, BFacets facets)
  {
    return new Property(null, flags, BBoolean.make(defaultValue), facets, WALKER.getCallerClass());
  }

  protected static Property newProperty(int flags, String defaultValue, BFacets facets)
  {
    return new Property(null, flags, BString.make(defaultValue), facets, WALKER.getCallerClass());
  }

  protected static Action newAction(int flags, BValue parameterDefault, BFacets facets)
  {
    return new Action(flags, parameterDefault, facets, WALKER.getCallerClass());
  }

  public BComplex getParent() { return parent; }

  /** The name of the slot that holds this object in its parent. */
  public String getName() { return name; }

  /** The slot of this object's own type by that name, or a dynamic one. */
  public Slot getSlot(String slotName)
  {
    Slot slot = getType().getSlot(slotName);
    if (slot != null) return slot;
    synchronized (this) { return dynamicSlots.get(slotName); }
  }

  public BValue get(Property property)
  {
    String slotName = property.getName();
    synchronized (this)
    {
      if (values.containsKey(slotName)) return values.get(slotName);
      BValue defaultValue = ((Property)getSlot(slotName)).getDefaultValue();
      BValue value = defaultValue == null ? null : defaultValue.newCopy();
      put(slotName, value);
      return value;
    }
  }

  /** Sets the value, then calls changed with this object's own property of that name. */
  public void set(Property property, BValue value, Context context)
  {
    String slotName = property.getName();
    synchronized (this) { put(slotName, value); }
    changed((Property)getSlot(slotName), context);
  }

  public String getString(Property property) { return ((BString)get(property)).getString(); }

  public void setString(Property property, String value, Context context) { set(property, BString.make(value), context); }

  public int getInt(Property property) { return ((BInteger)get(property)).getInt(); }

  public void setInt(Property property, int value, Context context) { set(property, BInteger.make(value), context); }

  public boolean getBoolean(Property property) { return ((BBoolean)get(property)).getBoolean(); }

  public void setBoolean(Property property, boolean value, Context context) { set(property, BBoolean.make(value), context); }

  /** Called after a property of this object is set. */
  public void changed(Property property, Context context) {}

  public synchronized int getFlags(Slot slot)
  {
    Integer flags = slotFlags.get(slot.getName());
    return flags != null ? flags : getSlot(slot.getName()).getDefaultFlags();
  }

  public synchronized void setFlags(Slot slot, int flags) { slotFlags.put(slot.getName(), flags); }

  /** A deep copy: the same type, with copies of the values set on this object. */
  public synchronized BValue newCopy()
  {
    BComplex copy = (BComplex)getType().getInstance();
    copy.dynamicSlots.putAll(dynamicSlots);
    copy.slotFlags.putAll(slotFlags);
    values.forEach((slotName, value) -> copy.put(slotName, value == null ? null : value.newCopy()));
    return copy;
  }

  /** Same type and equal property values. */
  public boolean equivalent(Object other)
  {
    if (!(other instanceof BComplex) || !((BComplex)other).getType().equals(getType())) return false;
    for (Property property : getProperties())
    {
      BValue mine = get(property), theirs = ((BComplex)other).get(property);
      if (mine instanceof BComplex ? !((BComplex)mine).equivalent(theirs) : !Objects.equals(mine, theirs)) return false;
    }
    return true;
  }

  /** The properties of this object's type, then its dynamic ones. */
  public synchronized Property[] getProperties()
  {
    List<Property> properties = new ArrayList<>();
    for (Slot slot : getType().getSlots())
      if (slot instanceof Property) properties.add((Property)slot);
    properties.addAll(dynamicSlots.values());
    return properties.toArray(new Property[0]);
  }

  synchronized Property addDynamicSlot(String slotName)
  {
    Property property = new Property(slotName, 0, null, null, getClass());
    dynamicSlots.put(slotName, property);
    return property;
  }

  private void put(String slotName, BValue value)
  {
    // A value that already has a parent is silently taken over here, whereas the framework throws
    // AlreadyParentedException.
    if (value instanceof BComplex)
    {
      ((BComplex)value).parent = this;
      ((BComplex)value).name = slotName;
    }
    values.put(slotName, value);
  }

  private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  private final Map<String, BValue> values = new HashMap<>();
  private final Map<String, Integer> slotFlags = new HashMap<>();
  private final Map<String, Property> dynamicSlots = new LinkedHashMap<>();
  private volatile BComplex parent;
  private volatile String name;
}
