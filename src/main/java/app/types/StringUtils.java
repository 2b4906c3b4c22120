package app.types;

/** The category of an item key; keys compare categories by identity. */
public final class StringUtils {
}
