/* Stand-in for the host framework (not the real one): the base of a driver's responses. */
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.BObject;

public abstract class BDdfResponse extends BObject implements BIDdfResponse {}
