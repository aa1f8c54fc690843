/* Stand-in for the host framework (not the real one): marks parameters that return a point to auto. */
package com.tridium.ddf.identify;

public interface BIDdfAutoParams {}
