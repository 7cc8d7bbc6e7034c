// Stand-in for PatternLockView's PatternLockUtils (com.andrognito.patternlockview.b.a), written from its callers.
package com.andrognito.patternlockview.b;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class a {

    /** The pattern as the indices (row * 3 + column) of its dots, in order; "" for none. */
    public static String b(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getId());
        }
        return builder.toString();
    }
}
