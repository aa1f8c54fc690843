/* Stand-in for the host framework (not the real one): a folder of a device's points. */
package com.tridium.ddf;

import javax.baja.util.BFolder;

public class BDdfPointFolder extends BFolder {}
