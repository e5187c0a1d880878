/*
 * Turns a 0 to 100 slider value into a setting on a GPUImage filter. The constructor tests the
 * filter's type, creates the matching inner adjuster and stores the filter as its target, and
 * adjust then hands each slider value to that adjuster's apply. Most adjusters map the value
 * linearly with mapRange, store it in a filter field and push it to the shader uniform through
 * setFloat. A few call a filter setter instead, posterize uses its own integer formula, and the
 * blur adjuster queues a recompute of texel offsets.
 */
package app.widget;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class EffectController {

    /**
     * Assigned in every branch of the constructor, so it holds exactly one adjuster, bound to the
     * filter given there.
     */
    public final BaseAdjuster<? extends GPUImageFilter> adjuster;

    /**
     * Because the tests run top to bottom, a filter that is an instance of two listed types gets
     * the adjuster of the earlier branch, so moving a branch can change which parameter the slider
     * drives.
     */
    @SuppressWarnings("unchecked")
    public EffectController(GPUImageFilter effect) {
        // Types are checked in this order, and an effect that matches none of them gets
        // LookupIntensityAdjuster.
        if (effect instanceof GPUImageSharpenFilter) {
            adjuster = new SharpnessAdjuster();
        } else if (effect instanceof GPUImageContrastFilter) {
            adjuster = new ContrastAdjuster();
        } else if (effect instanceof GPUImageGammaFilter) {
            adjuster = new GammaAdjuster();
        } else if (effect instanceof GPUImageBrightnessFilter) {
            adjuster = new BrightnessAdjuster();
        } else if (effect instanceof GPUImageEmbossFilter) {
            adjuster = new EmbossAdjuster();
        } else if (effect instanceof GPUImage3x3TextureSamplingFilter) {
            adjuster = new LineSizeAdjuster();
        } else if (effect instanceof GPUImageHueFilter) {
            adjuster = new HueAdjuster();
        } else if (effect instanceof GPUImagePosterizeFilter) {
            adjuster = new PosterizeAdjuster();
        } else if (effect instanceof GPUImagePixelationFilter) {
            adjuster = new PixelationAdjuster();
        } else if (effect instanceof GPUImageSaturationFilter) {
            adjuster = new SaturationAdjuster();
        } else if (effect instanceof GPUImageExposureFilter) {
            adjuster = new ExposureAdjuster();
        } else if (effect instanceof GPUImageHighlightShadowFilter) {
            adjuster = new HighlightShadowAdjuster();
        } else if (effect instanceof GPUImageMonochromeFilter) {
            adjuster = new MonochromeAdjuster();
        } else if (effect instanceof GPUImageOpacityFilter) {
            adjuster = new OpacityAdjuster();
        } else if (effect instanceof GPUImageRGBFilter) {
            adjuster = new RGBAdjuster();
        } else if (effect instanceof GPUImageWhiteBalanceFilter) {
            adjuster = new WhiteBalanceAdjuster();
        } else if (effect instanceof GPUImageVignetteFilter) {
            adjuster = new VignetteAdjuster();
        } else if (effect instanceof GPUImageMixBlendFilter) {
            adjuster = new MixBlendAdjuster();
        } else if (effect instanceof GPUImageGaussianBlurFilter) {
            adjuster = new GaussianBlurAdjuster();
        } else {
            adjuster = new LookupIntensityAdjuster();
        }
        ((BaseAdjuster) adjuster).target = effect;
    }

    /**
     * Passes the slider value straight through; nothing clamps it, so values outside 0 to 100 map
     * past the ends of each range.
     */
    public void adjust(int progress) {
        if (adjuster != null) {
            adjuster.apply(progress);
        }
    }

    /**
     * Non-static, so each adjuster needs an enclosing EffectController; target is filled in by the
     * constructor only after the adjuster object exists, so apply must not run before construction
     * finishes.
     */
    public abstract class BaseAdjuster<T extends GPUImageFilter> {
        public T target;

        public abstract void apply(int progress);

        /**
         * Linear map where 0 gives min and 100 gives max; for example progress 25 between -4 and 4
         * gives -4 + 8 * 25 / 100 = -2.
         */
        public float mapRange(int progress, float min, float max) {
            return min + ((max - min) * progress / 100f);
        }
    }

    public class SharpnessAdjuster extends BaseAdjuster<GPUImageSharpenFilter> {
        @Override
        public void apply(int progress) {
            // Slider 0 gives -4, 50 gives 0 and 100 gives 4.
            target.sharpness = mapRange(progress, -4f, 4f);
            // Writing both the field and the uniform keeps the filter's stored value in step with
            // what the shader uses.
            target.setFloat(target.sharpnessLocation, target.sharpness);
        }
    }

    public class ContrastAdjuster extends BaseAdjuster<GPUImageContrastFilter> {
        @Override
        public void apply(int progress) {
            // Slider 50 gives 1, the middle of 0 to 2.
            target.contrast = mapRange(progress, 0f, 2f);
            target.setFloat(target.contrastLocation, target.contrast);
        }
    }

    public class GammaAdjuster extends BaseAdjuster<GPUImageGammaFilter> {
        @Override
        public void apply(int progress) {
            // Slider 0 gives 0 and 100 gives 3; about 33 gives roughly 1.
            target.gamma = mapRange(progress, 0f, 3f);
            target.setFloat(target.gammaLocation, target.gamma);
        }
    }

    public class BrightnessAdjuster extends BaseAdjuster<GPUImageBrightnessFilter> {
        @Override
        public void apply(int progress) {
            // Slider 50 gives 0, with negative values below the middle.
            target.brightness = mapRange(progress, -1f, 1f);
            target.setFloat(target.brightnessLocation, target.brightness);
        }
    }

    public class EmbossAdjuster extends BaseAdjuster<GPUImageEmbossFilter> {
        @Override
        public void apply(int progress) {
            // Uses the filter's setter rather than a field and setFloat; slider 25 gives intensity
            // 1.
            target.setIntensity(mapRange(progress, 0f, 4f));
        }
    }

    public class LineSizeAdjuster extends BaseAdjuster<GPUImage3x3TextureSamplingFilter> {
        @Override
        public void apply(int progress) {
            // Slider 20 gives line size 1, and 100 gives 5.
            target.setLineSize(mapRange(progress, 0f, 5f));
        }
    }

    public class HueAdjuster extends BaseAdjuster<GPUImageHueFilter> {
        @Override
        public void apply(int progress) {
            // Slider 50 gives 180 degrees; the modulo turns 360 at slider 100 into 0, so both ends
            // give the same hue.
            target.hue = mapRange(progress, 0f, 360f);
            float mod = target.hue % 360f;
            // Degrees become radians before upload: 180 becomes pi, about 3.1416.
            float value = mod * (float) Math.PI / 180f;
            target.setFloat(target.hueLocation, value);
        }
    }

    public class PosterizeAdjuster extends BaseAdjuster<GPUImagePosterizeFilter> {
        @Override
        public void apply(int progress) {
            // Integer arithmetic truncates: slider 0 gives 1 level, 50 gives 1 + 2450 / 100 = 25
            // and 100 gives 50, so in-range input never gives fewer than 1 level.
            target.colorLevels = 1 + progress * 49 / 100;
            target.setFloat(target.glUniformColorLevels, target.colorLevels);
        }
    }

    public class PixelationAdjuster extends BaseAdjuster<GPUImagePixelationFilter> {
        @Override
        public void apply(int progress) {
            // Slider 0 gives 1 and 100 gives 100; 50 gives 50.5.
            target.pixel = mapRange(progress, 1f, 100f);
            target.setFloat(target.pixelLocation, target.pixel);
        }
    }

    public class SaturationAdjuster extends BaseAdjuster<GPUImageSaturationFilter> {
        @Override
        public void apply(int progress) {
            target.saturation = mapRange(progress, 0f, 2f);
            target.setFloat(target.saturationLocation, target.saturation);
        }
    }

    public class ExposureAdjuster extends BaseAdjuster<GPUImageExposureFilter> {
        @Override
        public void apply(int progress) {
            // Slider 50 gives 0 and 75 gives 5.
            target.exposure = mapRange(progress, -10f, 10f);
            target.setFloat(target.exposureLocation, target.exposure);
        }
    }

    public class OpacityAdjuster extends BaseAdjuster<GPUImageOpacityFilter> {
        @Override
        public void apply(int progress) {
            target.opacity = mapRange(progress, 0f, 1f);
            target.setFloat(target.opacityLocation, target.opacity);
        }
    }

    public class WhiteBalanceAdjuster extends BaseAdjuster<GPUImageWhiteBalanceFilter> {
        @Override
        public void apply(int progress) {
            // Slider 50 gives a temperature of 5000, set through the filter's setter.
            target.setTemperature(mapRange(progress, 2000f, 8000f));
        }
    }

    public class MonochromeAdjuster extends BaseAdjuster<GPUImageMonochromeFilter> {
        @Override
        public void apply(int progress) {
            target.intensity = mapRange(progress, 0f, 1f);
            target.setFloat(target.intensityLocation, target.intensity);
        }
    }

    public class RGBAdjuster extends BaseAdjuster<GPUImageRGBFilter> {
        @Override
        public void apply(int progress) {
            // Only the red channel follows the slider; green and blue keep their values.
            target.red = mapRange(progress, 0f, 1f);
            target.setFloat(target.redLocation, target.red);
        }
    }

    public class LookupIntensityAdjuster extends BaseAdjuster<GPUImageLookupFilter> {
        @Override
        public void apply(int progress) {
            target.intensity = mapRange(progress, 0f, 1f);
            target.setFloat(target.intensityLocation, target.intensity);
        }
    }

    public class VignetteAdjuster extends BaseAdjuster<GPUImageVignetteFilter> {
        @Override
        public void apply(int progress) {
            target.vignetteStart = mapRange(progress, 0f, 1f);
            target.setFloat(target.vignetteStartLocation, target.vignetteStart);
        }
    }

    public class MixBlendAdjuster extends BaseAdjuster<GPUImageMixBlendFilter> {
        @Override
        public void apply(int progress) {
            target.mix = mapRange(progress, 0f, 1f);
            target.setFloat(target.mixLocation, target.mix);
        }
    }

    public class GaussianBlurAdjuster extends BaseAdjuster<GPUImageGaussianBlurFilter> {
        @Override
        public void apply(int progress) {
            target.blurSize = mapRange(progress, 0f, 1f);
            // The offsets depend on blurSize, so their recompute is queued with runOnDraw to run
            // before the next draw.
            target.runOnDraw(target::initTexelOffsets);
        }
    }

    public class HighlightShadowAdjuster extends BaseAdjuster<GPUImageHighlightShadowFilter> {
        @Override
        public void apply(int progress) {
            // Shadows and highlights get the same value, so one slider moves both together.
            target.shadows = mapRange(progress, 0f, 1f);
            target.setFloat(target.shadowsLocation, target.shadows);
            target.highlights = mapRange(progress, 0f, 1f);
            target.setFloat(target.highlightsLocation, target.highlights);
        }
    }
}
