/*
 * A point folder for this driver that adds nothing to BDdfPointFolder except its own registered
 * Type, so its folders can be told apart by type.
 */
package com.obrelix.datatranslation.point;

import com.tridium.ddf.BDdfPointFolder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BDataTranslationPointFolder
        extends BDdfPointFolder
{

//region Type

  @SuppressWarnings("unused")
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BDataTranslationPointFolder.class);

//endregion Type

}
