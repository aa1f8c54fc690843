/* Stand-in for the host framework (not the real one): one step of a discovery. */
package com.tridium.ddf.identify;

public abstract class BDdfDiscoverParams extends BDdfIdParams implements BIDdfDiscoverParams {}
