/*
 * Stand-in for the host framework (not the real one): the type of a class. Its slots are the
 * class's public static final Property and Action fields, reflected on first use; a subclass field
 * of the same name overrides the inherited slot.
 */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.registry.TypeInfo;

public final class Type
{
  Type(Class<?> typeClass) { this.typeClass = typeClass; }

  public Slot getSlot(String name) { return slots().get(name); }

  public Slot[] getSlots() { return slots().values().toArray(new Slot[0]); }

  /** A new instance made with the class's public no-argument constructor. */
  public BObject getInstance()
  {
    try
    {
      return (BObject)typeClass.getConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot make an instance of " + this, e);
    }
  }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }

  public boolean equals(Object o) { return o instanceof Type && ((Type)o).typeClass == typeClass; }

  public int hashCode() { return typeClass.hashCode(); }

  public String toString() { return typeClass.getSimpleName(); }

  synchronized Map<String, Slot> slots()
  {
    if (slots != null) return slots;
    Map<String, Slot> found = new LinkedHashMap<>();
    // a class still being initialised has null fields: its slots are reflected again next time
    if (reflect(typeClass, found)) slots = found;
    return found;
  }

  private static boolean reflect(Class<?> c, Map<String, Slot> found)
  {
    boolean complete = c.getSuperclass() == null || reflect(c.getSuperclass(), found);
    for (Field f : c.getDeclaredFields())
    {
      int m = f.getModifiers();
      if (!Modifier.isStatic(m) || !Modifier.isPublic(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        Slot slot = (Slot)f.get(null);
        if (slot == null) { complete = false; continue; }
        slot.name = f.getName();
        found.put(slot.name, slot);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    return complete;
  }

  private final Class<?> typeClass;
  private Map<String, Slot> slots;
}
