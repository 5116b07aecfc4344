package cn.uc.paysdk.common.model;

/**
 * A Record holding a name, a timestamp and an optional type.
 */
public class Record {

    public String name;
    public long timestamp;
    /**
     * -1 means no type was given, which is what the two-argument constructor leaves.
     */
    public int type = -1;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    public Record(final String name, final long t) {
        this.name = name;
        this.timestamp = t;
    }

    public Record(final String name, final long t, int type) {
        this.name = name;
        this.timestamp = t;
        this.type = type;
    }
}
