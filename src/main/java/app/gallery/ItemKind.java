/*
 * Enum with two constants: IMAGE has ordinal 0 and DRAW has ordinal 1.
 */
package app.gallery;

public enum ItemKind {
    IMAGE,
    DRAW
}
