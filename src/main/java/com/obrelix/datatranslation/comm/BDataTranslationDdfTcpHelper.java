/*
 * Supplies the TCP helper that the communicator's tcpIpComm slot uses by default to create device
 * sockets, overriding the inherited destinationAddress slot so a new helper starts at port 5025
 * and the address is shown in the manager view through MGR_INCLUDE.
 */
package com.obrelix.datatranslation.comm;

import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfIp.tcp.comm.BDdfTcpHelper;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDataTranslationDdfTcpHelper
 * 
 * TCP helper whose destination address defaults to port 5025.
 * 
 */
@NiagaraType
@NiagaraProperty(name = "destinationAddress",  type = "BDdfIpAddressPort", defaultValue = "new BDdfIpAddressPort(\"###.###.###.###\",5025)", override = true, facets=@Facet("MGR_INCLUDE"))
public class BDataTranslationDdfTcpHelper
extends BDdfTcpHelper
{
  
  /**
   * Slot for the {@code destinationAddress} property.
   */
  public static final Property destinationAddress = newProperty(0, new BDdfIpAddressPort("###.###.###.###",5025), BDataTranslationDdfTcpHelper.MGR_INCLUDE);
  
  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  /**
   * Loaded once from this class so getType reports this subclass rather than the inherited
   * BDdfTcpHelper type.
   */
  public static final Type TYPE = Sys.loadType(BDataTranslationDdfTcpHelper.class);
  
}
