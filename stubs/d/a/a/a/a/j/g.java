// Stand-in for GPUImage's base filter: a GL renderer that does not run here, so nothing is drawn.
package d.a.a.a.a.j;

public class g {

    /** Sets a float uniform; with no GL program there is nothing to set. */
    public void k(int location, float value) {
    }

    /** Queues work for the render thread; with none here it runs at once. */
    public void i(Runnable r) {
        r.run();
    }
}
