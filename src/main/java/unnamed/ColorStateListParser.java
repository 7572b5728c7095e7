/*
 * Builds a ColorStateList from a <selector> XML resource. It skips to the root tag, then reads
 * each direct <item> child: its color (following a reference to another selector resource
 * recursively), its alpha and optional lStar, and the state attributes that select it. Alpha
 * scales the color's own alpha. A valid lStar replaces the color with one of that CIE lightness
 * that keeps the hue and as much chroma as a bisection can keep. Items go into growable parallel
 * arrays of state specs and colors, which are trimmed to the item count at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListParser {

    /**
     * Per-thread TypedValue used to resolve item color resources, so items don't each allocate
     * one. It is created lazily on first use in a thread and is shared with recursive calls on
     * that thread.
     */
    public static final ThreadLocal valueCache = new ThreadLocal();

    public static ColorStateList parseColorStateList(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(parser);
        // Advances past the prolog, comments and text to the first start tag. Reaching
        // END_DOCUMENT first means the input has no element, which triggers the exception below.
        int type = parser.next();
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            type = parser.next();
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Depth of the selector's direct children. Example: a selector at depth 1 gives innerDepth
        // 2, so only <item> tags at depth 2 are read and deeper tags are passed over. An END_TAG
        // at depth below 2, which is the selector's own close, ends the loop.
        int innerDepth = parser.getDepth() + 1;
        // Parallel arrays with room for 20 items, with count holding the number filled. Index i of
        // stateSpecs holds the state set that picks colors[i].
        Object[] stateSpecs = new int[20][];
        int[] colors = new int[20];
        int count = 0;
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                break;
            }
            if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = Styleable.ColorStateListItem;
                TypedArray typedArray;
                // With a theme, themed attribute references in the item resolve through it;
                // without one, only resource values are read.
                if (theme == null) {
                    typedArray = resources.obtainAttributes(asAttributeSet, itemAttrs);
                } else {
                    typedArray = theme.obtainStyledAttributes(asAttributeSet, itemAttrs, 0, 0);
                }
                int colorIndex = Styleable.ColorStateListItem_android_color;
                // -1 when the color attribute is an inline literal rather than a resource
                // reference. getColor then reads it directly, with magenta as the fallback when no
                // color is given.
                int resourceId = typedArray.getResourceId(colorIndex, -1);
                int color;
                if (resourceId != -1) {
                    ThreadLocal cache = valueCache;
                    TypedValue value = (TypedValue) cache.get();
                    if (value == null) {
                        value = new TypedValue();
                        cache.set(value);
                    }
                    resources.getValue(resourceId, value, true);
                    int valueType = value.type;
                    // Types outside the color-int range mean the reference names something other
                    // than a plain color, such as another selector file. That file is parsed
                    // recursively with the same theme and its default color is used. If that parse
                    // throws, getColor is tried, again falling back to magenta. value.type is read
                    // before the recursive call reuses the same cached TypedValue.
                    if (valueType < TypedValue.TYPE_FIRST_COLOR_INT || valueType > TypedValue.TYPE_LAST_COLOR_INT) {
                        // The color points to another color state list; use its default color.
                        try {
                            color = parseColorStateList(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = typedArray.getColor(Styleable.ColorStateListItem_android_color, Color.MAGENTA);
                        }
                    } else {
                        color = typedArray.getColor(colorIndex, Color.MAGENTA);
                    }
                } else {
                    color = typedArray.getColor(colorIndex, Color.MAGENTA);
                }
                // Alpha is a multiplier, and 1.0 leaves the color unchanged. android:alpha takes
                // precedence over the app alpha attribute.
                float alpha = 1.0F;
                if (typedArray.hasValue(Styleable.ColorStateListItem_android_alpha)) {
                    alpha = typedArray.getFloat(Styleable.ColorStateListItem_android_alpha, 1.0F);
                } else if (typedArray.hasValue(Styleable.ColorStateListItem_alpha)) {
                    alpha = typedArray.getFloat(Styleable.ColorStateListItem_alpha, 1.0F);
                }
                float lStar;
                // An lStar of -1 stands for absent. From API 31 the framework android:lStar
                // attribute is preferred over the app one; below that, only the app attribute is
                // read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (typedArray.hasValue(Styleable.ColorStateListItem_android_lStar)) {
                        lStar = typedArray.getFloat(Styleable.ColorStateListItem_android_lStar, -1.0F);
                    } else {
                        lStar = typedArray.getFloat(Styleable.ColorStateListItem_lStar, -1.0F);
                    }
                } else {
                    lStar = typedArray.getFloat(Styleable.ColorStateListItem_lStar, -1.0F);
                }
                // Recycled once every styled value is read; the state attributes below come from
                // the raw AttributeSet instead.
                typedArray.recycle();
                int attributeCount = asAttributeSet.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute other than color, alpha and lStar is treated as a state. A state
                // set to false is stored as its negated resource id, which ColorStateList reads as
                // "must not be in this state". Example: state_pressed="false" adds -state_pressed.
                for (int index = 0; index < attributeCount; index++) {
                    int attributeNameResource = asAttributeSet.getAttributeNameResource(index);
                    if (attributeNameResource != android.R.attr.color && attributeNameResource != android.R.attr.alpha
                            && attributeNameResource != ColorAttrs.alpha && attributeNameResource != ColorAttrs.lStar) {
                        if (!asAttributeSet.getAttributeBooleanValue(index, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount++;
                    }
                }
                // Cuts the spec down to the stateCount entries filled. An item with no state
                // attributes gets an empty spec, which matches any state.
                int[] trimmedSpec = StateSet.trimStateSet(stateSpec, stateCount);
                // Only values in 0..100 count as an L* target, so the -1 default turns the
                // adjustment off.
                boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                if (alpha != 1.0F || hasLStar) {
                    // Scales the original color's alpha with rounding, before any L* change, then
                    // clamps it to 0..255. Example: alpha 255 with multiplier 0.5 gives
                    // (int)(127.5+0.5) = 128; a multiplier of 2 on 200 gives 400, clamped to 255.
                    int scaledAlpha = (int) (Color.alpha(color) * alpha + 0.5F);
                    int clampedAlpha;
                    if (scaledAlpha < 0) {
                        clampedAlpha = 0;
                    } else {
                        clampedAlpha = 255;
                        if (scaledAlpha <= 255) {
                            clampedAlpha = scaledAlpha;
                        }
                    }
                    if (hasLStar) {
                        // Looks for a color with the requested L* that keeps the hue and as much chroma as possible.
                        adjust: {
                            ColorAppearance cam = ColorAppearance.fromColor(color);
                            float hue = cam.hue;
                            float chroma = cam.chroma;
                            ViewingConditions conditions = ViewingConditions.DEFAULT;
                            // Near-gray colors (chroma under 1) and targets that round to 0 or 100
                            // skip the search and take the gray of that L* from colorFromLstar.
                            if (!(chroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float clampedHue;
                                if (hue < 0.0F) {
                                    clampedHue = 0.0F;
                                } else {
                                    clampedHue = Math.min(360.0F, hue);
                                }
                                float lowChroma = 0.0F;
                                float highChroma = chroma;
                                float midChroma = chroma;
                                boolean firstPass = true;
                                ColorAppearance best = null;
                                // The outer loop bisects chroma. The first pass tries the full
                                // original chroma. After that, a chroma that produced an
                                // acceptable candidate raises lowChroma and one that didn't lowers
                                // highChroma, until the window is under 0.4. Example: chroma 40
                                // that fails first tries 20, then 30 on success or 10 on failure.
                                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                    float bestDeltaL = 1000.0F;
                                    float high = 100.0F;
                                    float low = 0.0F;
                                    float bestDeltaE = 1000.0F;
                                    ColorAppearance candidate = null;
                                    // The inner loop bisects CAM lightness between 0 and 100 at
                                    // the current chroma and hue. It steers by whether the
                                    // produced color's L* is below or above the target, until the
                                    // interval is 0.01 wide.
                                    while (Math.abs(low - high) > 0.01F) {
                                        float mid = (high - low) / 2.0F + low;
                                        int candidateColor = ColorAppearance.fromLightnessChromaHue(mid, midChroma, clampedHue).toColor(ViewingConditions.DEFAULT);
                                        float red = ColorMath.linearized(Color.red(candidateColor));
                                        float green = ColorMath.linearized(Color.green(candidateColor));
                                        float blue = ColorMath.linearized(Color.blue(candidateColor));
                                        // Luminance Y is the linearized channels weighted by the
                                        // middle row of rgbToXyz and divided by 100. The branch
                                        // then turns Y into CIE L*, linearly near black and by
                                        // cube root above.
                                        float[] yRow = ColorMath.rgbToXyz[1];
                                        float redPart = red * yRow[0];
                                        float redGreenPart = green * yRow[1] + redPart;
                                        float y = (blue * yRow[2] + redGreenPart) / 100.0F;
                                        float candidateLStar;
                                        if (y <= 0.008856452F) {
                                            candidateLStar = y * 903.2963F;
                                        } else {
                                            candidateLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                        }
                                        float deltaL = Math.abs(lStar - candidateLStar);
                                        // A color within 0.2 of the target L* is accepted only if
                                        // it keeps the hue. Its UCS distance from the same
                                        // lightness and chroma at the requested hue must be at
                                        // most 1. A later acceptance in the same bisection
                                        // replaces an earlier one.
                                        if (deltaL < 0.2F) {
                                            ColorAppearance actual = ColorAppearance.fromColor(candidateColor);
                                            ColorAppearance target = ColorAppearance.fromLightnessChromaHue(actual.lightness, actual.chroma, clampedHue);
                                            float deltaJ = actual.ucsLightness - target.ucsLightness;
                                            float deltaA = actual.ucsA - target.ucsA;
                                            float deltaB = actual.ucsB - target.ucsB;
                                            float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (deltaE <= 1.0F) {
                                                bestDeltaE = deltaE;
                                                bestDeltaL = deltaL;
                                                candidate = actual;
                                            }
                                        }
                                        // Stops early only on an exact match in both L* and hue
                                        // distance.
                                        if (bestDeltaL == 0.0F && bestDeltaE == 0.0F) {
                                            break;
                                        }
                                        if (candidateLStar < lStar) {
                                            low = mid;
                                        } else {
                                            high = mid;
                                        }
                                    }
                                    // On the first pass, a hit at full chroma is final and leaves
                                    // the labeled block. Otherwise the chroma search starts at
                                    // half the original.
                                    if (firstPass) {
                                        if (candidate != null) {
                                            color = candidate.toColor(conditions);
                                            break adjust;
                                        }
                                        midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                        firstPass = false;
                                    } else {
                                        if (candidate == null) {
                                            highChroma = midChroma;
                                        } else {
                                            best = candidate;
                                            lowChroma = midChroma;
                                        }
                                        midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                    }
                                }
                                // If no reduced chroma gave a match, the gray of the target L* is
                                // used instead.
                                if (best == null) {
                                    color = ColorMath.colorFromLstar(lStar);
                                } else {
                                    color = best.toColor(conditions);
                                }
                            } else {
                                color = ColorMath.colorFromLstar(lStar);
                            }
                        }
                    }
                    // Keeps the RGB, possibly L*-adjusted, and puts the scaled alpha in the top
                    // byte.
                    color = 0xffffff & color | clampedAlpha << 24;
                }
                int newCount = count + 1;
                int length = colors.length;
                int newSize = 8;
                // Grows a full array to twice the count. Example: adding the 21st item (count 20)
                // makes colors and stateSpecs 40 long and copies the first 20 entries.
                if (newCount > length) {
                    int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                    System.arraycopy(colors, 0, grownColors, 0, count);
                    colors = grownColors;
                }
                colors[count] = color;
                if (newCount > stateSpecs.length) {
                    Class componentType = stateSpecs.getClass().getComponentType();
                    if (count > 4) {
                        newSize = count * 2;
                    }
                    // Array.newInstance keeps the component type int[], so the later copy into
                    // int[][] succeeds.
                    Object[] grownSpecs = (Object[]) Array.newInstance(componentType, newSize);
                    System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                    stateSpecs = grownSpecs;
                }
                stateSpecs[count] = trimmedSpec;
                count = newCount;
            }
        }
        // Copies out exactly count entries; a selector without items yields a list with no states
        // and no colors.
        int[] finalColors = new int[count];
        int[][] finalSpecs = new int[count][];
        System.arraycopy(colors, 0, finalColors, 0, count);
        System.arraycopy(stateSpecs, 0, finalSpecs, 0, count);
        return new ColorStateList(finalSpecs, finalColors);
    }
}
