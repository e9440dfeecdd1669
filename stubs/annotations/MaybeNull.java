package annotations;

/**
 * STAND-IN for an outside nullness marker (not served): the value may be null.
 */
public @interface MaybeNull {
}
