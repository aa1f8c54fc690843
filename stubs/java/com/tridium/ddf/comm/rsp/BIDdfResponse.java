/* Stand-in for the host framework (not the real one): a response to a request. */
package com.tridium.ddf.comm.rsp;

public interface BIDdfResponse {}
