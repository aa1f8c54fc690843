/* Stand-in for the host framework (not the real one): a device reached over TCP. */
package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfDevice;

public abstract class BDdfTcpDevice extends BDdfDevice {}
