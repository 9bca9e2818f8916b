/*
 * Holds a Segment array with head and tail int fields; no methods.
 */
package app.coroutines;

public abstract class RingBuffer
{
    public Segment[] segments;
    public int head;
    public int tail;
}
