/* Stand-in for the host framework (not the real one): the context of a call; the sources pass null. */
package javax.baja.sys;

public interface Context {}
