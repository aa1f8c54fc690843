/*
 * Describes one discovered data-translation point as a discovery leaf. It replaces the inherited
 * point id, read parameter and write parameter properties with this driver's own parameter
 * classes, and shows all three in the manager. The leaf names itself "Channel" plus the channel
 * held in its point id. When the leaf is added to the station, it offers only the numeric point
 * type.
 */
package com.obrelix.datatranslation.discover;

import com.tridium.ddf.discover.BDdfPointDiscoveryLeaf;
import com.obrelix.datatranslation.identify.BDataTranslationPointId;
import com.obrelix.datatranslation.identify.BDataTranslationReadParams;
import com.obrelix.datatranslation.identify.BDataTranslationWriteParams;

import javax.baja.control.BNumericPoint;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationPointDiscoveryLeaf
 */
@NiagaraType
/*
 Default BNumericPoint point.
 */
@NiagaraProperties
(
  {
    // Each override swaps the inherited BDdfIdParams default for a data-translation subclass, so a
    // new leaf carries driver-specific id and parameter fields. The MGR_INCLUDE facet is placed on
    // every one of the three.
    @NiagaraProperty
    (
      name = "pointId",
      type = "BDdfIdParams",
      defaultValue = "new BDataTranslationPointId()",
      override = true,
      facets = @Facet("MGR_INCLUDE")
    ),
    @NiagaraProperty
    (
      name = "readParameters",
      type = "BDdfIdParams",
      defaultValue = "new BDataTranslationReadParams()",
      override = true,
      facets = @Facet("MGR_INCLUDE")
    ),
    @NiagaraProperty
    (
      name = "writeParameters",
      type = "BDdfIdParams",
      defaultValue = "new BDataTranslationWriteParams()",
      override = true,
      facets = @Facet("MGR_INCLUDE")
    )
  }
)
public class BDataTranslationPointDiscoveryLeaf
  extends BDdfPointDiscoveryLeaf
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
  /** Slot for the {@code pointId} property.
   * @see BDataTranslationPointDiscoveryLeaf#getPointId
   * @see BDataTranslationPointDiscoveryLeaf#setPointId
   */
  public static final Property pointId = newProperty(0, new BDataTranslationPointId(), BDataTranslationPointDiscoveryLeaf.MGR_INCLUDE);

  //------------------------------------------------------------------------
  // Property "readParameters"
  //------------------------------------------------------------------------

  /** Slot for the {@code readParameters} property.
   * @see BDataTranslationPointDiscoveryLeaf#getReadParameters
   * @see BDataTranslationPointDiscoveryLeaf#setReadParameters
   */
  public static final Property readParameters = newProperty(0, new BDataTranslationReadParams(), BDataTranslationPointDiscoveryLeaf.MGR_INCLUDE);

  //------------------------------------------------------------------------
  // Property "writeParameters"
  //------------------------------------------------------------------------

  /** Slot for the {@code writeParameters} property.
   * @see BDataTranslationPointDiscoveryLeaf#getWriteParameters
   * @see BDataTranslationPointDiscoveryLeaf#setWriteParameters
   */
  public static final Property writeParameters = newProperty(0, new BDataTranslationWriteParams(), BDataTranslationPointDiscoveryLeaf.MGR_INCLUDE);

  //------------------------------------------------------------------------
  // Type
  //------------------------------------------------------------------------

  @Override
  public Type getType() { return TYPE; }
  // Sys.loadType binds this class to its Niagara type, and getType hands back that one shared
  // instance for every leaf.
  public static final Type TYPE = Sys.loadType(BDataTranslationPointDiscoveryLeaf.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public String getDiscoveryName()
  {
    // The pointId slot is typed as BDdfIdParams, so this cast assumes it still holds a
    // BDataTranslationPointId; any other value throws ClassCastException. A channel of 3 gives
    // "Channel3", which escape leaves unchanged because it is already a legal slot name.
    return SlotPath.escape("Channel" + ((BDataTranslationPointId) getPointId()).getChannel());
  }

  // Silences removal-deprecation warnings for the API this override touches.
  @SuppressWarnings("removal")
  @Override
  public TypeInfo[] getValidDatabaseTypes()
  {
    // A one-element array, so numeric points are the only database type offered for this leaf.
    return new TypeInfo[] { BNumericPoint.TYPE.getTypeInfo() };
  }
}
