/* Stand-in for the host framework (not the real one): a network's background worker. */
package com.tridium.ddf;

import javax.baja.sys.BComponent;

public class BDdfWorker extends BComponent {}
