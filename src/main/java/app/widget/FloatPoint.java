/*
 * A PointF subclass that adds no fields or behaviour of its own.
 */
package app.widget;

import android.graphics.PointF;

public class FloatPoint extends PointF {}
