// Stand-in for androidx.core's CamColor: the CAM16 appearance of a colour (hue, chroma, lightness and CAM16-UCS coordinates) and back.
package unnamed;

import android.graphics.Color;

/**
 * Keeps only hue, chroma, lightness and the CAM16-UCS coordinates, whereas androidx's CamColor
 * also holds brightness, colourfulness and saturation.
 */
public final class ColorAppearance {
    /** XYZ to CAM16 cone responses (M16) and its inverse. */
    static final float[][] M16 = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    static final float[][] M16_INVERSE = {
            {1.86206786F, -1.01125463F, 0.14918677F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.01584150F, -0.03412294F, 1.04996444F}};

    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float ucsLightness;
    public final float ucsA;
    public final float ucsB;

    private ColorAppearance(float hue, float chroma, float lightness, ViewingConditions vc) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        double colourfulness = chroma * vc.flRoot;
        double ucsM = Math.log1p(0.0228 * colourfulness) / 0.0228;
        double h = Math.toRadians(hue);
        ucsLightness = (float) (1.7 * lightness / (1.0 + 0.007 * lightness));
        ucsA = (float) (ucsM * Math.cos(h));
        ucsB = (float) (ucsM * Math.sin(h));
    }

    static float[] toCone(float x, float y, float z) {
        float[] cone = new float[3];
        for (int i = 0; i < 3; i++) {
            cone[i] = M16[i][0] * x + M16[i][1] * y + M16[i][2] * z;
        }
        return cone;
    }

    /** Post-adaptation non-linear compression of adapted cone responses. */
    static float[] compress(float[] adapted, float fl) {
        float[] out = new float[3];
        for (int i = 0; i < 3; i++) {
            double p = Math.pow(fl * Math.abs(adapted[i]) / 100.0, 0.42);
            out[i] = (float) (Math.signum(adapted[i]) * 400.0 * p / (p + 27.13));
        }
        return out;
    }

    private static double eccentricity(double hueRadians) {
        return 0.25 * (Math.cos(hueRadians + 2.0) + 3.8);
    }

    public static ColorAppearance fromColor(int color) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float[][] m = ColorMath.rgbToXyz;
        float r = ColorMath.linearized(Color.red(color));
        float g = ColorMath.linearized(Color.green(color));
        float b = ColorMath.linearized(Color.blue(color));
        float[] cone = toCone(m[0][0] * r + m[0][1] * g + m[0][2] * b,
                m[1][0] * r + m[1][1] * g + m[1][2] * b,
                m[2][0] * r + m[2][1] * g + m[2][2] * b);
        for (int i = 0; i < 3; i++) {
            cone[i] *= vc.rgbD[i];
        }
        float[] ra = compress(cone, vc.fl);
        double a = (11.0 * ra[0] - 12.0 * ra[1] + ra[2]) / 11.0;
        double bb = (ra[0] + ra[1] - 2.0 * ra[2]) / 9.0;
        double hue = Math.toDegrees(Math.atan2(bb, a));
        if (hue < 0.0) {
            hue += 360.0;
        }
        double achromatic = (2.0 * ra[0] + ra[1] + 0.05 * ra[2]) * vc.nbb;
        double j = 100.0 * Math.pow(achromatic / vc.aw, vc.c * vc.z);
        double t = 50000.0 / 13.0 * vc.nc * vc.ncb * eccentricity(Math.toRadians(hue)) * Math.hypot(a, bb)
                / (ra[0] + ra[1] + 1.05 * ra[2] + 0.305);
        double chroma = Math.pow(t, 0.9) * Math.sqrt(j / 100.0) * Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
        return new ColorAppearance((float) hue, (float) chroma, (float) j, vc);
    }

    public static ColorAppearance fromLightnessChromaHue(float lightness, float chroma, float hue) {
        return new ColorAppearance(hue, chroma, lightness, ViewingConditions.DEFAULT);
    }

    /** The sRGB colour with this appearance under vc; channels outside sRGB are clamped. */
    public int toColor(ViewingConditions vc) {
        double alpha = chroma == 0.0F || lightness == 0.0F ? 0.0 : chroma / Math.sqrt(lightness / 100.0);
        double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        double h = Math.toRadians(hue);
        double achromatic = vc.aw * Math.pow(lightness / 100.0, 1.0 / (vc.c * vc.z));
        double p1 = 50000.0 / 13.0 * vc.nc * vc.ncb * eccentricity(h);
        double p2 = achromatic / vc.nbb;
        double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * Math.cos(h) + 108.0 * t * Math.sin(h));
        double a = gamma * Math.cos(h);
        double b = gamma * Math.sin(h);
        double[] ra = {(460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0,
                (460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0,
                (460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0};
        float[] rgb = new float[3];
        for (int i = 0; i < 3; i++) {
            double abs = Math.abs(ra[i]);
            double base = Math.max(0.0, 27.13 * abs / (400.0 - abs));
            rgb[i] = (float) (Math.signum(ra[i]) * 100.0 / vc.fl * Math.pow(base, 1.0 / 0.42) / vc.rgbD[i]);
        }
        float[][] m = M16_INVERSE;
        return ColorMath.colorFromXyz(m[0][0] * rgb[0] + m[0][1] * rgb[1] + m[0][2] * rgb[2],
                m[1][0] * rgb[0] + m[1][1] * rgb[1] + m[1][2] * rgb[2],
                m[2][0] * rgb[0] + m[2][1] * rgb[1] + m[2][2] * rgb[2]);
    }
}
