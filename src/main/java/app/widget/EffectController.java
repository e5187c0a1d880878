package app.widget;

import d.a.a.a.a.j.a0;
import d.a.a.a.a.j.a_2;
import d.a.a.a.a.j.b0;
import d.a.a.a.a.j.b_2;
import d.a.a.a.a.j.c_2;
import d.a.a.a.a.j.d_2;
import d.a.a.a.a.j.e_2;
import d.a.a.a.a.j.f;
import d.a.a.a.a.j.g;
import d.a.a.a.a.j.l;
import d.a.a.a.a.j.m;
import d.a.a.a.a.j.n;
import d.a.a.a.a.j.o;
import d.a.a.a.a.j.p;
import d.a.a.a.a.j.q;
import d.a.a.a.a.j.r;
import d.a.a.a.a.j.s;
import d.a.a.a.a.j.t;
import d.a.a.a.a.j.u;
import d.a.a.a.a.j.v;
import d.a.a.a.a.j.w;
import d.a.a.a.a.j.x;

/**
 * Binds one effect to an adjuster that turns a 0–100 progress value into that effect's parameter
 * range.
 */
public class EffectController {

    public final BaseAdjuster<? extends g> adjuster;

    @SuppressWarnings("unchecked")
    public EffectController(g effect) {
        // Types are checked in this order, and an effect that matches none of them gets
        // OpacityAdjuster.
        if (effect instanceof x) {
            adjuster = new ShiftAdjuster();
        } else if (effect instanceof c_2) {
            adjuster = new ReachAdjuster();
        } else if (effect instanceof l) {
            adjuster = new ThicknessAdjuster();
        } else if (effect instanceof b_2) {
            adjuster = new BalanceAdjuster();
        } else if (effect instanceof e_2) {
            adjuster = new PowerAdjuster();
        } else if (effect instanceof a_2) {
            adjuster = new CountAdjuster();
        } else if (effect instanceof p) {
            adjuster = new AngleAdjuster();
        } else if (effect instanceof u) {
            adjuster = new StepCountAdjuster();
        } else if (effect instanceof t) {
            adjuster = new ZoomAdjuster();
        } else if (effect instanceof w) {
            adjuster = new RangeAdjuster();
        } else if (effect instanceof f) {
            adjuster = new OffsetAdjuster();
        } else if (effect instanceof o) {
            adjuster = new DualAmountAdjuster();
        } else if (effect instanceof r) {
            adjuster = new IntensityAdjuster();
        } else if (effect instanceof s) {
            adjuster = new AmountAdjuster();
        } else if (effect instanceof v) {
            adjuster = new LevelAdjuster();
        } else if (effect instanceof b0) {
            adjuster = new SpeedAdjuster();
        } else if (effect instanceof a0) {
            adjuster = new FractionAdjuster();
        } else if (effect instanceof d_2) {
            adjuster = new AlphaAdjuster();
        } else if (effect instanceof n) {
            adjuster = new ProgressAdjuster();
        } else {
            adjuster = new OpacityAdjuster();
        }
        ((BaseAdjuster) adjuster).target = effect;
    }

    /**
     * Progress is expected in 0–100, and each adjuster writes directly into its effect.
     */
    public void adjust(int progress) {
        if (adjuster != null) {
            adjuster.apply(progress);
        }
    }

    public abstract class BaseAdjuster<T extends g> {
        public T target;

        public abstract void apply(int progress);

        /**
         * Linear map where 0 gives min and 100 gives max, so 25 on -4..4 gives -2. Values outside
         * 0–100 are not clamped and extrapolate past the ends.
         */
        public float mapRange(int progress, float min, float max) {
            return min + ((max - min) * progress / 100f);
        }
    }

    public class ShiftAdjuster extends BaseAdjuster<x> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, -4f, 4f);
            target.k(target.k, target.l);
        }
    }

    public class ReachAdjuster extends BaseAdjuster<c_2> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, 0f, 2f);
            target.k(target.k, target.l);
        }
    }

    public class ThicknessAdjuster extends BaseAdjuster<l> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, 0f, 3f);
            target.k(target.k, target.l);
        }
    }

    public class BalanceAdjuster extends BaseAdjuster<b_2> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, -1f, 1f);
            target.k(target.k, target.l);
        }
    }

    public class PowerAdjuster extends BaseAdjuster<e_2> {
        @Override
        public void apply(int progress) {
            target.m(mapRange(progress, 0f, 4f));
        }
    }

    public class CountAdjuster extends BaseAdjuster<a_2> {
        @Override
        public void apply(int progress) {
            target.l(mapRange(progress, 0f, 5f));
        }
    }

    public class AngleAdjuster extends BaseAdjuster<p> {
        @Override
        public void apply(int progress) {
            // Degrees from 0 to 360 are converted to radians. The modulo maps 360 back to 0, so
            // progress 50 gives π and 100 gives 0.
            target.k = mapRange(progress, 0f, 360f);
            float mod = target.k % 360f;
            float value = mod * (float) Math.PI / 180f;
            target.k(target.l, value);
        }
    }

    public class StepCountAdjuster extends BaseAdjuster<u> {
        @Override
        public void apply(int progress) {
            // Integer arithmetic gives 1 at progress 0 and 50 at 100. Progress 50 gives 25, since
            // 50*49/100 truncates to 24.
            target.l = 1 + progress * 49 / 100;
            target.k(target.k, target.l);
        }
    }

    public class ZoomAdjuster extends BaseAdjuster<t> {
        @Override
        public void apply(int progress) {
            // The range starts at 1 rather than 0, so progress 0 gives 1.
            target.m = mapRange(progress, 1f, 100f);
            target.k(target.n, target.m);
        }
    }

    public class RangeAdjuster extends BaseAdjuster<w> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, 0f, 2f);
            target.k(target.k, target.l);
        }
    }

    public class OffsetAdjuster extends BaseAdjuster<f> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, -10f, 10f);
            target.k(target.k, target.l);
        }
    }

    public class AmountAdjuster extends BaseAdjuster<s> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, 0f, 1f);
            target.k(target.k, target.l);
        }
    }

    public class SpeedAdjuster extends BaseAdjuster<b0> {
        @Override
        public void apply(int progress) {
            // Range 2000 to 8000, so progress 50 gives 5000.
            target.l(mapRange(progress, 2000f, 8000f));
        }
    }

    public class IntensityAdjuster extends BaseAdjuster<r> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, 0f, 1f);
            target.k(target.k, target.l);
        }
    }

    public class LevelAdjuster extends BaseAdjuster<v> {
        @Override
        public void apply(int progress) {
            target.l = mapRange(progress, 0f, 1f);
            target.k(target.k, target.l);
        }
    }

    public class OpacityAdjuster extends BaseAdjuster<q> {
        @Override
        public void apply(int progress) {
            target.q = mapRange(progress, 0f, 1f);
            target.k(target.p, target.q);
        }
    }

    public class FractionAdjuster extends BaseAdjuster<a0> {
        @Override
        public void apply(int progress) {
            target.p = mapRange(progress, 0f, 1f);
            target.k(target.o, target.p);
        }
    }

    public class AlphaAdjuster extends BaseAdjuster<d_2> {
        @Override
        public void apply(int progress) {
            target.q = mapRange(progress, 0f, 1f);
            target.k(target.p, target.q);
        }
    }

    public class ProgressAdjuster extends BaseAdjuster<n> {
        @Override
        public void apply(int progress) {
            target.r = mapRange(progress, 0f, 1f);
            target.i(new m(target));
        }
    }

    public class DualAmountAdjuster extends BaseAdjuster<o> {
        @Override
        public void apply(int progress) {
            // Both parameter pairs get the same value from one progress input.
            target.l = mapRange(progress, 0f, 1f);
            target.k(target.k, target.l);
            target.n = mapRange(progress, 0f, 1f);
            target.k(target.m, target.n);
        }
    }
}
