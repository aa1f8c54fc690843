/* Stand-in for the host framework (not the real one): marks parameters that write a point. */
package com.tridium.ddf.identify;

public interface BIDdfWriteParams {}
