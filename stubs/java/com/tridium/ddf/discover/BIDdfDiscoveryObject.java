/* Stand-in for the host framework (not the real one): something that discovery found. */
package com.tridium.ddf.discover;

public interface BIDdfDiscoveryObject {}
