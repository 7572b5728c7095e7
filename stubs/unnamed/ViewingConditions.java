// Stand-in for androidx.core's CAM16 viewing conditions: the factors the colour appearance model derives from the surround.
package unnamed;

/**
 * The surround is fixed at average (f 1.0, c 0.69) and the illuminant is never discounted, whereas
 * androidx's factory takes both as inputs.
 */
public final class ViewingConditions {
    /** sRGB viewing: D65 white, a grey (L* 50) background and an average surround. */
    public static final ViewingConditions DEFAULT = new ViewingConditions(ColorMath.WHITE_D65,
            (float) (200.0 / Math.PI * ColorMath.yFromLstar(50.0F) / 100.0), 50.0F);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    public ViewingConditions(float[] white, float adaptingLuminance, float backgroundLstar) {
        float[] coneWhite = ColorAppearance.toCone(white[0], white[1], white[2]);
        float f = 1.0F;
        c = 0.69F;
        nc = f;
        double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
        double k4 = k * k * k * k;
        fl = (float) (k4 * adaptingLuminance + 0.1 * (1.0 - k4) * (1.0 - k4) * Math.cbrt(5.0 * adaptingLuminance));
        flRoot = (float) Math.pow(fl, 0.25);
        double d = f * (1.0 - Math.exp((-adaptingLuminance - 42.0) / 92.0) / 3.6);
        d = Math.max(0.0, Math.min(1.0, d));
        rgbD = new float[3];
        float[] whiteD = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = (float) (d * white[1] / coneWhite[i] + 1.0 - d);
            whiteD[i] = rgbD[i] * coneWhite[i];
        }
        n = ColorMath.yFromLstar(backgroundLstar) / white[1];
        z = (float) (1.48 + Math.sqrt(n));
        nbb = (float) (0.725 / Math.pow(n, 0.2));
        ncb = nbb;
        float[] whiteA = ColorAppearance.compress(whiteD, fl);
        aw = (2.0F * whiteA[0] + whiteA[1] + 0.05F * whiteA[2]) * nbb;
    }
}
