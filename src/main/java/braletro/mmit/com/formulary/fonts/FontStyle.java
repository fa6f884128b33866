/*
 * Five weights, ordered lightest to heaviest, used to pick a typeface variant.
 */
package braletro.mmit.com.formulary.fonts;

public enum FontStyle {
    LIGHT,
    REGULAR,
    SEMIBOLD,
    BOLD,
    EXTRABOLD
}
