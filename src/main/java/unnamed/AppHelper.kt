/*
 * Static helpers shared by the app's screens: menu navigation that records the chosen menu
 * position through AppCsic and opens the matching activity with transitions suppressed, lookups
 * over the tree, favourite and glossary data held by the AppCsic application object, drawable
 * loading with power-of-two downsampling, and glossary linking that turns alias matches in HTML
 * text into clickable spans. Navigation goes through startWithoutAnimation, which calls
 * finishUnlessHome after starting the new screen, so the current activity is closed unless its
 * class name marks it as home. The abstract instance part implements FontLoader: it copies font
 * data to a temporary file to build a Typeface and picks the closest weight and slant among
 * candidates, leaving family-entry and font-info creation to subclasses.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LruCache
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import com.daltetra.csic.botanic.activities.AboutGuideInfoActivity
import com.daltetra.csic.botanic.activities.BusquedaAbiertaActivity
import com.daltetra.csic.botanic.activities.BusquedaGuiadaActivity
import com.daltetra.csic.botanic.activities.FAQActivity
import com.daltetra.csic.botanic.activities.GlosarioActivity
import com.daltetra.csic.botanic.activities.ListadoEspeciesActivity
import com.daltetra.csic.botanic.application.AppCsic
import com.daltetra.csic.botanic.canarias.R
import com.daltetra.csic.botanic.datamodel.GlosarioTermino
import com.daltetra.csic.botanic.datamodel.Tree
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import org.apache.commons.lang3.StringUtils

/**
 * Common utils to all project
 */
abstract class AppHelper : FontLoader {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Creates the helper without the default initialisation.
     */
    constructor(variant: Int)

    /*================================ GENERIC NAVIGATION ==========================================*/
    companion object {
        @JvmField
        var typefaceCache: LruSet? = null

        // A zero-length array with no elements to change, so one instance can be handed out
        // wherever an empty String array is needed.
        @JvmField
        val EMPTY_STRINGS = arrayOfNulls<String>(0)

        // With LruCache's default size of one unit per entry this holds at most two entries;
        // adding a third evicts the least recently used.
        @JvmField
        val fontCache = LruCache<Any, Any>(2)

        // Saves the item/sub-item pair through AppCsic.saveMenuPosition and opens the screen for
        // it. Choosing the saved entry again resets the position to (0, 0) and opens nothing,
        // except for item 1, which skips that check. Example: with (4, 0) saved,
        // navigate(activity, 4, 0) stores (0, 0) and returns; navigate(activity, 2, 0) stores (2,
        // 0) and opens the species list.
        @JvmStatic
        fun navigate(activity: Activity, newItemMenu: Int, newSubItemMenu: Int) {
            if (newItemMenu != 1) {
                val lastItemMenu = AppCsic.prefs.getInt("itemMenu", 0)
                if (newItemMenu == lastItemMenu) {
                    val lastItemSubMenu = AppCsic.prefs.getInt("itemSubMenu", 0)
                    if (newSubItemMenu == lastItemSubMenu) {
                        // Selecting the current entry again resets the saved position
                        AppCsic.saveMenuPosition(0, 0)
                        return
                    }
                }
            }
            // The position is stored before any screen is started; item values outside 0..6 and
            // unlisted sub-items store it but open nothing.
            AppCsic.saveMenuPosition(newItemMenu, newSubItemMenu)
            when (newItemMenu) {
                1 -> {
                    when (newSubItemMenu) {
                        0 -> startWithoutAnimation(activity, Intent(activity, BusquedaGuiadaActivity::class.java))
                        1 -> startWithoutAnimation(activity, Intent(activity, BusquedaAbiertaActivity::class.java))
                    }
                }
                2 -> { startWithoutAnimation(activity, Intent(activity, ListadoEspeciesActivity::class.java)) }
                3 -> {
                    val myIntent = Intent(activity, ListadoEspeciesActivity::class.java)
                    // The favourites flag makes the same list activity used by item 2 show only
                    // favourite species.
                    myIntent.putExtra("favourites", true)
                    startWithoutAnimation(activity, myIntent)
                    finishUnlessHome(activity)
                }
                4 -> { startWithoutAnimation(activity, Intent(activity, GlosarioActivity::class.java)) }
                5 -> {
                    val myIntent = Intent(activity, AboutGuideInfoActivity::class.java)
                    myIntent.putExtra("screen", "about")
                    startWithoutAnimation(activity, myIntent)
                }
                6 -> {
                    // Sub-item 2 goes to FAQActivity; the other sub-items share
                    // AboutGuideInfoActivity and differ only in the screen extra.
                    when (newSubItemMenu) {
                        0 -> {
                            val myIntent = Intent(activity, AboutGuideInfoActivity::class.java)
                            myIntent.putExtra("screen", "guide")
                            startWithoutAnimation(activity, myIntent)
                        }
                        1 -> {
                            val myIntent = Intent(activity, AboutGuideInfoActivity::class.java)
                            myIntent.putExtra("screen", "info")
                            startWithoutAnimation(activity, myIntent)
                        }
                        2 -> {
                            val myIntent = Intent(activity, FAQActivity::class.java)
                            myIntent.putExtra("screen", "faq")
                            startWithoutAnimation(activity, myIntent)
                        }
                        3 -> {
                            val myIntent = Intent(activity, AboutGuideInfoActivity::class.java)
                            myIntent.putExtra("screen", "improve")
                            startWithoutAnimation(activity, myIntent)
                        }
                    }
                }
                // Item 0 starts nothing: the saved position is overwritten with (-1, -1) and the
                // current screen is closed unless it is home.
                0 -> {
                    AppCsic.saveMenuPosition(-1, -1)
                    finishUnlessHome(activity)
                }
            }
        }
        /**
         * Starts the given intent without transition animations.
         * Also, check if the current activity is the Home Activity to avoid finish() it
         *
         * @param intent: the new Intent
         */
        @JvmStatic
        fun startWithoutAnimation(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
            // Passing 0 for both animations right after startActivity suppresses the transition
            // for this start.
            activity.overridePendingTransition(0, 0)
            finishUnlessHome(activity)
        }

        /**
         * Finishes the current activity without animation if it's not Home.
         */
        @JvmStatic
        fun finishUnlessHome(activity: Activity) {
            // The test is a substring match on the class name, so any activity whose class name
            // contains HomeActivity is kept open.
            if (!activity.javaClass.name.contains("HomeActivity")) {
                activity.finish()
                // Called after finish() so the closing transition is also suppressed.
                activity.overridePendingTransition(0, 0)
            }
        }
        /*============================================================================================*/

        /**
         * Try to find a tree by its idespecie field.
         * @param idespecie: identifier of the tree to search for.
         * @return the matching Tree, if exists. Otherwise null.
         */
        @JvmStatic
        fun findTree(context: Context, idespecie: String): Tree? {
            // Linear scan of the application's tree list; the first entry whose idespecie equals
            // the argument is returned, and a null list gives null. Each element is cast to Tree,
            // so an element of another type throws ClassCastException.
            val trees = (context.applicationContext as AppCsic).trees
            if (trees != null) {
                for (item in trees) {
                    val tree = item as Tree
                    if (tree.idespecie == idespecie) {
                        return tree
                    }
                }
            }
            return null
        }

        // True when AppCsic's favourites contain the id exactly as given; no padding or case
        // folding is applied.
        @JvmStatic
        fun isFavourite(context: Context, idEspecie: String): Boolean {
            AppCsic.getFavourites()
            return AppCsic.getFavourites().contains(idEspecie)
        }

        // Example: favourites {"012", "045"} and allTrees [045, 100, 012, 300] yield [045, 012],
        // and the scan stops at 012 without visiting 300.
        @JvmStatic
        fun getFavouriteTrees(context: Context): ArrayList<Tree> {
            val trees = ArrayList<Tree>()
            val allTrees = (context.applicationContext as AppCsic).trees
            val favorites = AppCsic.getFavourites()
            // With no favourites, the result is empty and allTrees is not read.
            if (favorites.size > 0) {
                for (item in allTrees) {
                    val tree = item as Tree
                    if (favorites.contains(tree.idespecie)) {
                        trees.add(tree)
                        // The scan stops once as many trees as favourite ids have been collected.
                        // The result follows allTrees order, not favourites order.
                        if (trees.size == favorites.size) {
                            break;
                        }
                    }
                }
            }
            return trees
        }
        // Shows the tree's procedencia text and sets the label background: the autochthonous
        // colour when the text equals R.string.especie_autoctono ignoring case, the other colour
        // for any other value.
        @JvmStatic
        fun bindOrigin(activity: Activity, item: Tree, tvOriginIlc: TextView) {
            tvOriginIlc.text = item.procedencia
            val originIsAutoctono = item.procedencia.equals(
                activity.resources.getString(R.string.especie_autoctono),
                ignoreCase = true
            )
            if (originIsAutoctono) {
                tvOriginIlc.setBackgroundColor(activity.resources.getColor(R.color.csic_autoctona_bg))
            } else {
                tvOriginIlc.setBackgroundColor(activity.resources.getColor(R.color.csic_autoctona_no_bg))
            }
        }

        /**
         * Tries to load the resource using [BitmapFactory], downsampling it to
         * the max width and max height values.
         *
         * @param resourceName the resource tag
         * @param imageView the view to set the image into
         * @param activity the view's activity reference to get resources
         * @param maxWidth the max width for the resized image in px.
         * @param maxHeight the max height for the resized image in px.
         * @return if the image has been assigned.
         */
        @JvmStatic
        fun loadScaledDrawable(
            resourceName: String,
            imageView: ImageView,
            activity: Activity,
            maxWidth: Int,
            maxHeight: Int
        ): Boolean {
            var loaded = false
            try {
                // getIdentifier returns 0 when no drawable has that name, in which case nothing is
                // set and false is returned.
                val resId = activity.resources.getIdentifier(
                    resourceName,
                    "drawable",
                    activity.packageName
                )
                if (resId != 0) {
                    var retBitmap: Bitmap? = null
                    val resources = activity.resources

                    try {
                        val options = BitmapFactory.Options()
                        // The first decode only fills options.outWidth and options.outHeight,
                        // without allocating pixels.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeResource(
                            resources,
                            resId, options
                        )
                        val outHeight = options.outHeight
                        val outWidth = options.outWidth
                        var inSampleSize = 1
                        if (outHeight > maxHeight || outWidth > maxWidth) {
                            val halfHeight = outHeight / 2
                            val halfWidth = outWidth / 2
                            inSampleSize = 1
                            // inSampleSize doubles while both halved dimensions divided by it
                            // still exceed the limits, so the decoded image stays at or above the
                            // maximums in both dimensions. Example: a 4000x3000 image with limits
                            // 1000x1000 has halves 2000x1500; at 1 both exceed, giving 2; at 2 the
                            // height half is 750, so it stops at 2 and decodes about 2000x1500. An
                            // image already within the limits keeps 1.
                            while (halfHeight / inSampleSize > maxHeight && halfWidth / inSampleSize > maxWidth) {
                                inSampleSize *= 2
                            }
                        }
                        options.inSampleSize = inSampleSize
                        // The second decode loads the pixels at the chosen sample size.
                        options.inJustDecodeBounds = false
                        retBitmap =
                            BitmapFactory.decodeResource(resources, resId, options)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (retBitmap != null) {
                        imageView.setImageBitmap(retBitmap)
                        loaded = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return loaded
        }

        /**
         * Compare the given objects for equality.
         */
        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            // Kotlin == handles nulls: two nulls are equal, one null is unequal, and otherwise
            // a.equals(b) decides.
            return a == b
        }
        /*============================================================================================*/

        /**
         * Finds the drawable names to load given a code and a sortMode.
         *
         * @param idespecie: the identifier of the tree to search for.
         * @param sortMode: sort mode to use to search for the image names.
         * @return a list with the drawable names found.
         */
        @JvmStatic
        fun findDrawableNames(activity: Activity, idespecie: String, sortMode: Int): ArrayList<String> {
            var mIdespecie = idespecie
            // Ids shorter than three characters are left-padded with zeros: "7" becomes "007",
            // while "1234" is kept as is.
            while (mIdespecie.length < 3) {
                mIdespecie = "0$mIdespecie"
            }
            // SortModeUtils.ordinal chooses the prefix; any other result leaves the padded id
            // without a prefix.
            when (SortModeUtils.ordinal(sortMode)) {
                0 -> mIdespecie = "especie_$mIdespecie"
                1 -> mIdespecie = "clave_$mIdespecie"
                2 -> mIdespecie = "glosario_$mIdespecie"
            }
            val drawableNames = ArrayList<String>()
            var filename = "$mIdespecie" + "_01"
            var imageNumber = 1
            // Names are probed in order _01, _02, and so on, and the first missing number ends the
            // search, so images after a gap are not found. Example: id "7", ordinal 0, with
            // especie_007_01 and especie_007_02 present but not _03 gives those two names. From 10
            // onward the number is written as is, as in _10 or _100.
            while (activity.resources.getIdentifier(
                    filename,
                    "drawable",
                    activity.packageName
                ) != 0
            ) {
                drawableNames.add(filename)
                imageNumber++
                filename = mIdespecie + "_" + imageNumber.toString().padStart(2, '0')
            }
            return drawableNames
        }

        @JvmStatic
        fun toSegment(value: Any?): SegmentNode {
            // The value is compared by identity with the CLOSED marker; any other value is cast to
            // SegmentNode, and a value of another type fails the cast.
            if (value === CoroutineSymbols.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as SegmentNode
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean {
            // Same identity test that toSegment uses, so a false result here means toSegment will
            // not throw IllegalStateException.
            return value === CoroutineSymbols.CLOSED
        }

        // Stores the surrounding text and selection bounds in the EditorInfo extras under the
        // EditorInfoCompat key strings, creating the Bundle when none exists. The text is copied
        // into a new SpannableStringBuilder, and null text is stored as a null value.
        @JvmStatic
        fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val builder = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }
        /*============================================================================================*/
        @JvmStatic
        fun linkifyGlossary(activity: Activity?, textView: TextView?, text : String?) {
            // Renders text as HTML into textView and links each glossary alias found in it; if any
            // argument is null nothing is changed.
            if (activity != null && textView != null && text != null) {
                val html = Html.fromHtml(text)
                val s = Spannable.Factory.getInstance()
                val str = s.newSpannable(html)
                val contenido = str.toString()
                val contenidoLower = contenido.toLowerCase()
                val spans = ArrayList<IntArray>()
                val clickableSpans = ArrayList<ClickableSpan>()
                val glossaryItems = (activity.applicationContext as AppCsic).glossaryTerms
                val alias = ArrayList<String>()
                if (glossaryItems != null) {
                    for (item in glossaryItems) {
                        val termino = item as GlosarioTermino
                        // Aliases come from each term's comma-separated alias field, trimmed and
                        // lowercased, with blank entries dropped.
                        val strings = termino.alias.split(",")
                        val aliasSplitted = ArrayList<String>()
                        for(elem in strings) {
                            if (elem.trim().length > 0 ) {
                                aliasSplitted.add(elem.trim().toLowerCase())
                            }
                        }
                        alias.addAll(aliasSplitted)
                    }
                }

                // Quoting makes regex characters in aliases literal, and \b on both sides requires
                // whole words. Alternation takes the first alias in glossary order that matches at
                // a position, so with aliases "hoja" before "hoja simple" the text "hoja simple"
                // links only "hoja".
                val pattern = Pattern.compile("\\b(" + StringUtils.join(alias.map { Pattern.quote(it) }, "|") + ")\\b")
                val matcher = pattern.matcher(contenidoLower)
                while (matcher.find()) {
                    // The matched lowercased text is the term handed to GlossaryClickableSpan.
                    val word = matcher.group(1)
                    spans.add(intArrayOf(matcher.start(), matcher.end()))
                    clickableSpans.add(GlossaryClickableSpan(activity, word))
                }

                // spans and clickableSpans are filled together, so index i pairs each span with
                // its range; EXCLUSIVE_EXCLUSIVE keeps a link from growing when text is inserted
                // at its edges.
                clickableSpans.forEachIndexed { i, clickableSpan ->
                    val span = spans.get(i)
                    str.setSpan(clickableSpan, span[0], span[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                textView.text = str
                // One GlossaryMovementMethod is created on first use and shared by every text view
                // passed here.
                if (GlossaryMovementMethod.instance == null) {
                    GlossaryMovementMethod.instance = GlossaryMovementMethod()
                }
                textView.movementMethod = GlossaryMovementMethod.instance
            }
        }
    }

    /*================================ FONT LOADER =================================================*/

    open fun createTypeface(context: Context, inputStream: InputStream): Typeface? {
        // Typeface.createFromFile needs a path, so the stream is copied to a temporary file first,
        // and finally deletes that file whether loading succeeds or not. No temp file, a failed
        // copy or a RuntimeException each give null.
        val destinationFile = TypefaceCompatUtil.getTempFile(context)
                ?: return null

        try {
            if (TypefaceCompatUtil.copyToFile(destinationFile, inputStream)) {
                return Typeface.createFromFile(destinationFile.path)
            }
        } catch (e: RuntimeException) {
            return null // Font failed to load.
        } finally {
            destinationFile.delete()
        }
        return null
    }
    /**
     * Same temporary-file route as createTypeface, but the bytes come from the resource id; the
     * file is deleted in finally on every path after it is created.
     */
    open fun createFromResources(context: Context, resources: Resources?, id: Int, path: String?, style: Int): Typeface? {
        val tmpFile = TypefaceCompatUtil.getTempFile(context)
                ?: // Could not create a temp file, the resource can not be loaded.
                return null

        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                return Typeface.createFromFile(tmpFile.path)
            }
        } catch (e: RuntimeException) {
            return null // Font failed to load.
        } finally {
            tmpFile.delete()
        }
        return null
    }

    /**
     * Each candidate scores twice its weight distance plus 1 for a slant mismatch, and the lowest
     * score wins; ties keep the earlier font, and an empty array gives null. Example: BOLD|ITALIC
     * targets 700 italic, so a 700 upright font scores 1 and a 600 italic font scores 200, and the
     * upright 700 is chosen.
     */
    open fun findBestMatch(fonts: Array<FontInfo>, style: Int): FontInfo? {
        LruSet(20)
        // Typeface.BOLD in style asks for weight 700 instead of 400.
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val isItalic = (style and Typeface.ITALIC) != 0
        var best: FontInfo? = null
        var bestScore = Integer.MAX_VALUE
        for (font in fonts) {
            val score = Math.abs(font.weight - targetWeight) * 2 + if (font.isItalic == isItalic) 0 else 1
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * Subclasses supply the Typeface for a font-family resource entry and for a set of font
     * candidates in the requested style.
     */
    abstract fun createFromFamilyEntry(context: Context, entry: FontFamilyFilesResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?
    /*============================================================================================*/

}
