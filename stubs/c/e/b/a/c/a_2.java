// Stand-in for the ads SDK's binder service interface (an AIDL-style interface with its stub).
package c.e.b.a.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    /** The stub: a local implementation registers itself under DESCRIPTOR. */
    abstract class a_3 extends Binder implements a_2 {
        public static final String DESCRIPTOR = "c.e.b.a.c.a_2";

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The binder's own interface when it is local, else a wrapper of the (remote) binder. */
        public static a_2 J0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements a_2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
