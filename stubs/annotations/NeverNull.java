package annotations;

/**
 * STAND-IN for an outside nullness marker (not served): the value is never null.
 */
public @interface NeverNull {
}
