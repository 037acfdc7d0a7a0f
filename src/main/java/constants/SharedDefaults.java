/*
 * Holds one default CommentManager and one LongValue for Long.MIN_VALUE, shared program-wide.
 */
package constants;

import wc.LongValue;

public final class SharedDefaults {
    public static final CommentManager defaultInstance = new CommentManager();
    public static final LongValue minLongValue = new LongValue(Long.MIN_VALUE);
}
