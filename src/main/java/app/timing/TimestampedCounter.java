/*
 * Pairs a long timestamp with an int count. Both are public and also have plain accessors, and no
 * range checks are made.
 */
package app.timing;

/**
 * 计时计数类
 */
public class TimestampedCounter {
    public long timestamp;
    public int count;

    /**
     * The values are stored as given, so a zero or negative count is accepted.
     */
    public TimestampedCounter(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
