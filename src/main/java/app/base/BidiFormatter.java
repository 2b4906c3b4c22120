/*
 * Wraps a string with Unicode directional marks and embeddings so it displays correctly inside
 * surrounding text of a given base direction. Two static scanners read the text's directionality
 * classes, one forward and one backward, to find the direction at its start and at its end. They
 * return -1 for left-to-right, 1 for right-to-left and 0 for unknown. unicodeWrap combines a
 * heuristic's verdict on the whole string with those scans to choose an entry mark, an optional
 * embedding around the text and an exit mark.
 */
package app.base;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public final boolean isRtlContext;
    public final int flags;
    public final TextUtilsCompat textDirectionHeuristic;
    /**
     * Bit 2 of flags turns on the entry mark in unicodeWrap; getDefaultInstance reuses a shared
     * instance only when the flags equal this value.
     */
    private static final int DEFAULT_FLAGS = 2;
    public static final ConnectionState DEFAULT_HEURISTIC;
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;

    public static final String LRM_STRING;
    public static final String RLM_STRING;

    static {
        DEFAULT_HEURISTIC = ConnectionStates.fallback;
        // U+200E and U+200F are the Unicode left-to-right and right-to-left marks, placed before
        // or after the wrapped text.
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        BidiFormatter instance = new BidiFormatter(false, 2, BidiFormatter.DEFAULT_HEURISTIC);
        DEFAULT_LTR_INSTANCE = instance;
        instance = new BidiFormatter(true, 2, BidiFormatter.DEFAULT_HEURISTIC);
        DEFAULT_RTL_INSTANCE = instance;
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextUtilsCompat textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Returns at once on a strong character outside any embedding. Otherwise the scan stops at the
     * first non-neutral character inside an embedding, and the answer comes from the embedding
     * that holds it.
     */
    public static int getEntryDirection(CharSequence str) {
        int dirs = 0;
        int isolateCount = 0;
        int lastResortRet = 0;

        DirectionalityScanner d = new DirectionalityScanner(str);
        d.pos = 0;

        while (d.pos < d.length && dirs == 0) {
            byte dir;
            // A surrogate pair is read as one code point, so pos advances by two chars and the
            // supplementary character is classified as a whole.
            if (Character.isHighSurrogate((d.current = d.text.charAt(d.pos)))) {
                int codePoint = Character.codePointAt(d.text, d.pos);
                d.pos = d.pos + Character.charCount(codePoint);
                dir = Character.getDirectionality(codePoint);
            } else {
                d.pos++;
                dir = d.current < 1792 ? DirectionalityScanner.table[d.current] : Character.getDirectionality(d.current);
            }

            // Cases follow the Character.DIRECTIONALITY_* values: 0 left-to-right, 1 and 2
            // right-to-left, 9 boundary neutral, 14 and 15 left-to-right embedding and override,
            // 16 and 17 right-to-left embedding and override, 18 pop directional format.
            switch(dir) {
                case 0:
                    if (isolateCount == 0) {
                        return -1;
                    }
                    break;
                case 1:
                case 2:
                    if (isolateCount == 0) {
                        return 1;
                    }
                    break;
                case 9:
                    // Boundary neutrals skip the dirs update below, so they never end the scan.
                    continue;
                case 14:
                case 15:
                    ++isolateCount;
                    lastResortRet = -1;
                    continue;
                case 16:
                case 17:
                    ++isolateCount;
                    lastResortRet = 1;
                    continue;
                case 18:
                    --isolateCount;
                    lastResortRet = 0;
                    continue;
                default:
                    break;
            }

            // Inside an embedding, any character that reaches here ends the loop and records its
            // level in dirs; at level 0, dirs stays 0 and scanning goes on.
            dirs = isolateCount;
        }

        if (dirs == 0) {
            return 0;
        } else if (lastResortRet != 0) {
            return lastResortRet;
        } else {
            // Walk back to the embedding that opened the first non-empty level
            while(d.pos > 0) {
                switch (d.previousDirectionality()) {
                    case 14:
                    case 15:
                        // Reading backward, pops raise the count, and the opener met when the
                        // count falls back to dirs is the embedding that encloses the stopping
                        // character.
                        if (dirs == isolateCount) {
                            return -1;
                        }
                        isolateCount--;
                        break;
                    case 16:
                    case 17:
                        if (dirs == isolateCount) {
                            return 1;
                        }
                        isolateCount--;
                        break;
                    case 18:
                        isolateCount++;
                        break;
                }
            }

            return 0;
        }
    }

    /**
     * Reading backward, a pop opens a level and raises isolateCount. The first non-neutral
     * character inside an embedding records its level in dirs, and the opener met at that level
     * gives the answer. Example: RLE, then a letter classed left-to-right, then PDF. The PDF gives
     * count 1, the letter sets dirs to 1, and the RLE then returns 1.
     */
    public static int getExitDirection(CharSequence str) {
        int dirs = 0;
        int isolateCount = 0;

        DirectionalityScanner d = new DirectionalityScanner(str);
        d.pos = d.length;

        while (d.pos > 0) {
            switch (d.previousDirectionality()) {
                case 0:
                    if (isolateCount == 0) {
                        return -1;
                    }
                    if (dirs == 0) {
                        dirs = isolateCount;
                    }
                    break;
                case 1:
                case 2:
                    if (isolateCount == 0) {
                        return 1;
                    }
                    if (dirs == 0) {
                        dirs = isolateCount;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (dirs == isolateCount) {
                        return -1;
                    }
                    isolateCount--;
                    break;
                case 16:
                case 17:
                    if (dirs == isolateCount) {
                        return 1;
                    }
                    isolateCount--;
                    break;
                case 18:
                    isolateCount++;
                    break;
                default:
                    if (dirs == 0) {
                        dirs = isolateCount;
                    }
                    break;
            }
        }

        // Text with no decisive character, or only neutrals, yields 0.
        return 0;
    }

    /**
     * Returns null for null input. In a left-to-right context, each mark is LRM when the text is
     * judged right-to-left or its edge scan gives 1. In a right-to-left context, each mark is RLM
     * when the text is not judged right-to-left or its scan gives -1. Otherwise the mark is empty.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str, TextUtilsCompat heuristic) {
        if (str == null) {
            return null;
        } else {
            boolean isRtl = heuristic.isRtl(str, str.length());
            SpannableStringBuilder result = new SpannableStringBuilder();
            boolean startedMarker = (this.flags & 2) != 0;

            if (startedMarker) {
                // The second heuristic is picked by isRtl and run again on the whole string, and
                // its answer drives the choice of mark.
                boolean isRtlText = (isRtl ? ConnectionStates.connectedFallback : ConnectionStates.disconnected)
                        .isRtl(str, str.length());

                boolean insertLeftRightMark = !this.isRtlContext && (isRtlText ||
                        getEntryDirection(str) == 1);
                boolean insertRightLeftMark = this.isRtlContext && (!isRtlText ||
                        getEntryDirection(str) == -1);

                String entryMarker = insertLeftRightMark ? LRM_STRING : (insertRightLeftMark ? RLM_STRING : "");
                result.append(entryMarker);
            }

            // Text whose direction differs from the context is wrapped in U+202B or U+202A
            // (right-to-left or left-to-right embedding) and closed with U+202C (pop directional
            // formatting).
            if (isRtl != this.isRtlContext) {
                result.append(isRtl ? '\u202b' : '\u202a');
                result.append(str);
                result.append('\u202c');
            } else {
                result.append(str);
            }

            boolean isRtlText = (isRtl ? ConnectionStates.connectedFallback : ConnectionStates.disconnected)
                    .isRtl(str, str.length());

            boolean insertLeftRightMark = !this.isRtlContext && (isRtlText ||
                    getExitDirection(str) == 1);
            boolean insertRightLeftMark = this.isRtlContext && (!isRtlText ||
                    getExitDirection(str) == -1);

            String exitMarker = insertLeftRightMark ? LRM_STRING : (insertRightLeftMark ? RLM_STRING : "");
            result.append(exitMarker);

            return result;
        }
    }

    /**
     * When the new GetOfferListener's b and c match the default flags and heuristic, its a selects
     * one of the two shared instances instead of allocating a new one.
     */
    public static BidiFormatter getDefaultInstance() {
        androidx.appcompat.widget.GetOfferListener localeStatus = new androidx.appcompat.widget.GetOfferListener();
        return (localeStatus.b == DEFAULT_FLAGS) &&
                ((TextUtilsCompat)localeStatus.c == DEFAULT_HEURISTIC) ?
                (localeStatus.a ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE) :
                new BidiFormatter(localeStatus.a, localeStatus.b, (TextUtilsCompat) localeStatus.c);
    }
}
