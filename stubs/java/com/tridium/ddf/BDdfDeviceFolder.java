/* Stand-in for the host framework (not the real one): the folder of a network's devices. */
package com.tridium.ddf;

import javax.baja.util.BFolder;

public class BDdfDeviceFolder extends BFolder {}
