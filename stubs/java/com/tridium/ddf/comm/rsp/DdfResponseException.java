/* Stand-in for the host framework (not the real one): a frame that fails its request. */
package com.tridium.ddf.comm.rsp;

public class DdfResponseException extends Exception
{
  public DdfResponseException(String message) { super(message); }
}
