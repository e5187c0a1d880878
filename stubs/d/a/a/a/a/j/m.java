// Stand-in for GPUImage's render-thread task that uploads an n filter's progress: no GL here.
package d.a.a.a.a.j;

public class m implements Runnable {

    public m(n filter) {
    }

    @Override
    public void run() {
    }
}
