/* Stand-in for the host framework (not the real one): a text point. */
package javax.baja.control;

public class BStringPoint extends BControlPoint {}
