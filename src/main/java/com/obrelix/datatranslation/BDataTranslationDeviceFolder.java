/*
 * A device folder type that adds nothing to its parent;
 * BDataTranslationNetwork.getDeviceFolderType returns its TYPE.
 */
package com.obrelix.datatranslation;

import com.tridium.ddf.BDdfDeviceFolder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Root Folder for Data Translation Devices
 */
@NiagaraType
public class BDataTranslationDeviceFolder
  extends BDdfDeviceFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
public Type getType() { return TYPE; }
/**
 * Loaded once with the class; getType hands back this same instance for every folder.
 */
public static final Type TYPE = Sys.loadType(BDataTranslationDeviceFolder.class);

}
