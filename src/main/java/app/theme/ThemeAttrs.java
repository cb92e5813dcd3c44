package app.theme;

// Attribute resource id arrays used for styled attribute lookups.
public final class ThemeAttrs {
    /**
     * Keep entries in place if callers read results by position.
     */
    public static final int[] singleAttrs = {2130903717};
    public static final int[] multiAttrs = {2130903113, 2130903722, 2130903729, 2130904157, 2130904518, 2130904543};
}
