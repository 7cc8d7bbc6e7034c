// Stand-in for PatternLockView's PatternLockViewListener (com.andrognito.patternlockview.a.a), written from its callers.
package com.andrognito.patternlockview.a;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface a {

    /** A new pattern was started. */
    void a();

    /** A dot was added to the pattern being drawn. */
    void a(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted; the pattern is complete. */
    void b(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void b();
}
