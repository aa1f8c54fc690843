/* Stand-in for the host framework (not the real one): a plain annotation type the sources use. */
package javax.baja.nre.annotations;

public @interface NiagaraEnum { Range[] range(); }
