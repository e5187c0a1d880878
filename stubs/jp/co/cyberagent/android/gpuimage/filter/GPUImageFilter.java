// Stand-in for GPUImage's base filter: a GL renderer that does not run here, so nothing is drawn.
// setFloat and runOnDraw are public here because the app's adjusters call them.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {

    /** Sets a float uniform; with no GL program there is nothing to set. */
    public void setFloat(int location, float value) {
    }

    /** Queues work for the render thread; with none here it runs at once. */
    public void runOnDraw(Runnable runnable) {
        runnable.run();
    }
}
