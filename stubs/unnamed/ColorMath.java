// Stand-in for androidx.core's colour utilities: sRGB linearisation, the RGB to XYZ matrix and colours from XYZ or L*.
package unnamed;

import android.graphics.Color;

public final class ColorMath {
    /** D65 white point, Y = 100. */
    public static final float[] WHITE_D65 = {95.047F, 100.0F, 108.883F};

    /** Linear sRGB (0..100) to XYZ (D65). */
    public static final float[][] rgbToXyz = {
            {0.41233895F, 0.35762064F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.95034478F}};

    static final float[][] XYZ_TO_RGB = {
            {3.2413774792F, -1.5376652402F, -0.4988765116F},
            {-0.9691452513F, 1.8758853451F, 0.0415553400F},
            {0.0556270398F, -0.2040093005F, 1.0571803139F}};

    /** An 8-bit sRGB channel as linear light on a 0..100 scale. */
    public static float linearized(int channel) {
        float v = channel / 255.0F;
        double linear = v <= 0.04045F ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
        return (float) (linear * 100.0);
    }

    static int delinearized(float linear) {
        double v = linear / 100.0;
        double encoded = v <= 0.0031308 ? v * 12.92 : 1.055 * Math.pow(v, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0, Math.min(255, Math.round(encoded * 255.0)));
    }

    /** Relative luminance Y (0..100) of a CIE L*. */
    public static float yFromLstar(float lStar) {
        double fy = (lStar + 16.0) / 116.0;
        double y = lStar > 8.0 ? fy * fy * fy : lStar / 903.2963;
        return (float) (y * 100.0);
    }

    /** The opaque grey whose L* is the one given. */
    public static int colorFromLstar(float lStar) {
        int c = delinearized(yFromLstar(lStar));
        return Color.rgb(c, c, c);
    }

    /** The opaque sRGB colour of XYZ (Y on 0..100), each channel clamped. */
    public static int colorFromXyz(float x, float y, float z) {
        float[][] m = XYZ_TO_RGB;
        return Color.rgb(delinearized(m[0][0] * x + m[0][1] * y + m[0][2] * z),
                delinearized(m[1][0] * x + m[1][1] * y + m[1][2] * z),
                delinearized(m[2][0] * x + m[2][1] * y + m[2][2] * z));
    }
}
