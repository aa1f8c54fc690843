/* Stand-in for the host framework (not the real one): a component that holds others. */
package javax.baja.util;

import javax.baja.sys.BComponent;

public class BFolder extends BComponent {}
