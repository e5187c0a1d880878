/*
 * Static helpers that build strings, either by appending to a caller's StringBuilder or by
 * concatenation, plus a float linear mapping, an int sum and two Binder/Parcel helpers. The append
 * methods change the builder passed in, and those that return a String return the builder's whole
 * contents, including any text it already held.
 */
package app.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Shifts by origin, scales, then adds offset. For example, val 5, origin 2, scale 3 and offset
     * 1 give (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float val, float origin, float scale, float offset) {
        return (val - origin) * scale + offset;
    }

    public static int sumInts(int i, int i2, int i3, int i4) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
        return i + i2 + i3 + i4;
    }

    /**
     * If sb already held "x", passing "a", "b" and "c" returns "xabc", not "abc".
     */
    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFourAndGet(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Appends the parser's position description, then name, and returns everything the builder now
     * holds.
     */
    public static String appendParserPosition(XmlPullParser p, StringBuilder sb, String name) {
        sb.append(p.getPositionDescription());
        sb.append(name);
        return sb.toString();
    }

    /**
     * capacity only sizes the new builder's initial buffer. Text longer than that still fits
     * because the builder grows.
     */
    public static StringBuilder newBuilderWithParts(int capacity, String a, int v1, String b, int v2) {
        return new StringBuilder(capacity).append(a).append(v1).append(b).append(v2);
    }

    public static StringBuilder newBuilderFrom(String s) {
        return new StringBuilder().append(s);
    }

    public static void appendWithLong(StringBuilder sb, String a, long value, String b) {
        sb.append(a);
        sb.append(value);
        sb.append(b);
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * The RemoteException is returned, not thrown, and carries neither tag nor t as its message or
     * cause.
     */
    public static RemoteException wrapRemoteError(String tag, Throwable t) {
        c.e.b.a.a.y.a_2.O2(tag, t);
        return new RemoteException();
    }

    /**
     * in is recycled before returning, so the caller must not read from or reuse that Parcel
     * afterwards.
     */
    public static c.e.b.a.c.a_2 readServiceInterface(Parcel in) {
        IBinder binder = in.readStrongBinder();
        c.e.b.a.c.a_2 service = c.e.b.a.c.a_2.a_3.J0(binder);
        in.recycle();
        return service;
    }

    /**
     * For example, capacity 16 with "id=" and 7 yields "id=7".
     */
    public static String formatIntPair(int capacity, String a, int value) {
        return new StringBuilder(capacity).append(a).append(value).toString();
    }

    /**
     * For example, "w=", 3, " h=", 4 yields "w=3 h=4".
     */
    public static String formatIntTriple(int capacity, String a, int v1, String b, int v2) {
        return new StringBuilder(capacity).append(a).append(v1).append(b).append(v2).toString();
    }

    public static String formatWithLong(int capacity, String a, long value, String b) {
        return new StringBuilder(capacity).append(a).append(value).append(b).toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
