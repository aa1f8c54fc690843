/* Stand-in for the host framework (not the real one): a write request. */
package com.tridium.ddf.comm.req;

public abstract class BDdfWriteRequest extends BDdfRequest {}
