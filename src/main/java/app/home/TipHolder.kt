/*
 * Sets up one home-list row whose content depends on the item view type. View type 2 builds a
 * strip of survey cards, and every other type only looks up a TextView. For type 2 the constructor
 * fixes a survey style. When the hosting MainActivity has a CPX research instance, it inflates a
 * card layout, sizes the cards from the screen width or a fixed height, attaches an adapter with a
 * click handler, and pads the RecyclerView. bind does nothing, so all of this work happens once,
 * when the holder is created.
 */
package app.home

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cpx.CpxLogger
import app.cpxcards.CpxCardsAdapter
import app.offerwall.OfferwallClickHandler
import app.survey.SurveyConfiguration
import app.survey.SurveyStyle
import app.survey.SurveyStyleBuilder
import com.dorvefen.privevo.MainActivity
import com.dorvefen.privevo.R
import com.dorvefen.privevo.home.HomeFragment
import kotlin.math.max

class TipHolder(val fragment: HomeFragment, itemView: View, itemViewType: Int) : BaseHomeViewHolder(itemView) {
    /**
     * Assigned exactly once in init. It holds the survey LinearLayout for type 2 and a TextView
     * for every other type.
     */
    val infoView: View?
    override fun bind(position: Int) {}

    companion object {
        const val defaultIndex = 0
    }

    init {
        when (itemViewType) {
            1 -> {
                infoView = itemView.findViewById<View>(R.id.tip_content) as TextView
            }
            2 -> {
                val container = itemView.findViewById<View>(R.id.layout_cpx_surveys) as LinearLayout
                infoView = container
                val styleBuilder = SurveyStyleBuilder()
                styleBuilder.backgroundColor = Color.WHITE
                // Color.parseColor throws IllegalArgumentException for a malformed string, which
                // would abort holder creation.
                styleBuilder.titleColor = Color.parseColor("#2D3E53")
                styleBuilder.accentColor = Color.parseColor("#ffaa00")
                styleBuilder.dividerColor = Color.parseColor("#dfdfdf")
                styleBuilder.iconColor = Color.WHITE
                styleBuilder.buttonColor = Color.parseColor("#5A7DFE")
                styleBuilder.errorColor = Color.RED
                styleBuilder.columnCount = 3
                styleBuilder.cornerRadius = 6f
                styleBuilder.maxItems = 5
                styleBuilder.paddingStart = 20f
                styleBuilder.paddingEnd = 20f
                styleBuilder.spacing = 4f
                // The arguments are positional, so a change in SurveyConfiguration's parameter
                // order would silently swap values of the same type, such as colors or paddings.
                val surveyStyle = SurveyConfiguration(
                        styleBuilder.backgroundColor,
                        styleBuilder.titleColor,
                        styleBuilder.dividerColor,
                        styleBuilder.accentColor,
                        styleBuilder.iconColor,
                        styleBuilder.buttonColor,
                        styleBuilder.columnCount,
                        styleBuilder.errorColor,
                        styleBuilder.cornerRadius,
                        styleBuilder.maxItems,
                        styleBuilder.paddingStart,
                        styleBuilder.paddingEnd,
                        styleBuilder.spacing,
                        SurveyStyle.DEFAULT,
                        0,
                        styleBuilder.booleanOption
                )
                // If the fragment has no activity, the cast yields null and the !! on the next
                // line throws.
                val activity = fragment.activity as MainActivity?
                val cpxManager = activity!!.cpxResearchManager
                // When the manager or its cpxResearch is null, the container stays empty and
                // nothing is inflated.
                val cpxResearch = cpxManager?.cpxResearch
                if (cpxResearch != null) {
                    val hostActivity: Activity = fragment.requireActivity()
                    CpxLogger.log("insertCPXResearchCardsIntoContainer($hostActivity, $container, $surveyStyle)")
                    // attachToRoot is false so the RecyclerView can be configured before the root
                    // is added to the container at the end.
                    val root = LayoutInflater.from(hostActivity).inflate(
                            R.layout.cpxresearchcards,
                            container,
                            false
                    )
                    // The corner radius is given in dp and converted to pixels for the adapter.
                    val cornerRadiusPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            surveyStyle.cornerRadius,
                            hostActivity.resources.displayMetrics
                    )
                    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerview)
                    val density = hostActivity.resources.displayMetrics.density
                    val paddingEnd = surveyStyle.paddingEnd
                    val paddingStart = surveyStyle.paddingStart
                    val cardHeight = surveyStyle.cardHeight
                    val cardSize: Float
                    // Without a fixed size the cards share the screen width between the columns
                    if (cardHeight == 0) {
                        val startPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                paddingStart,
                                hostActivity.resources.displayMetrics
                        ).toInt()
                        val endPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                paddingEnd,
                                hostActivity.resources.displayMetrics
                        ).toInt()
                        val columns = surveyStyle.columnCount
                        val screenWidth = hostActivity.resources.displayMetrics.widthPixels
                        // Each column reserves 2*4 dp of spacing, and the start and end padding
                        // are added once. Example: width 1080 px, density 3, three columns and 20
                        // dp on each side give 72 + 60 + 60 = 192, so cardSize = (1080 - 192) / 3
                        // = 296 px.
                        val spacingTotal = columns * 2 * 4 * density + startPx + endPx
                        // The 80 dp floor (240 px at density 3) keeps cards from shrinking on
                        // narrow screens or with many columns.
                        cardSize = max((screenWidth - spacingTotal) / columns, density * 80f)
                    } else {
                        // A nonzero cardHeight is taken as dp and scaled by the density.
                        cardSize = density * cardHeight
                    }
                    val handler = OfferwallClickHandler(7, cpxResearch, hostActivity)
                    // cardSize is truncated to whole pixels when it is handed to the adapter.
                    recyclerView.adapter = CpxCardsAdapter(cpxResearch, surveyStyle, cardSize.toInt(), cornerRadiusPx, handler)
                    // With clipToPadding off, cards scroll into the padding area instead of being
                    // cut at its edge.
                    recyclerView.clipToPadding = false
                    // The start and end padding are recomputed here because the earlier values
                    // exist only inside the cardHeight == 0 branch.
                    val startPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            paddingStart,
                            hostActivity.resources.displayMetrics
                    ).toInt()
                    val endPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            paddingEnd,
                            hostActivity.resources.displayMetrics
                    ).toInt()
                    // The top padding is 0 dp, so it always converts to 0 px.
                    val topPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0f,
                            hostActivity.resources.displayMetrics
                    ).toInt()
                    // The bottom padding is the style's spacing, 4 dp, converted to pixels and
                    // truncated.
                    var spacing = surveyStyle.spacing
                    spacing = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            spacing,
                            hostActivity.resources.displayMetrics
                    )
                    val bottomPx = spacing.toInt()
                    recyclerView.setPadding(startPx, topPx, endPx, bottomPx)
                    // The root is added last, after the adapter and padding are in place.
                    container.addView(root)
                }
            }
            else -> {
                infoView = itemView.findViewById<View>(R.id.textView_header_info) as TextView
            }
        }
    }
}
