/*
 * Contract for read handlers: turn a read into request bytes, then take the device's reply frame
 * and return the response built from it.
 */
package com.obrelix.datatranslation.comm.handlers;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

/**
 * An interface for read message handlers
 */
public interface IDataMessageHandler
{
  byte[] toByteArray();
  /**
   * A reply that cannot be parsed or matched is reported by throwing DdfResponseException.
   */
  BIDdfResponse processReceive(IDdfDataFrame receiveFrame)
    throws DdfResponseException;
}
