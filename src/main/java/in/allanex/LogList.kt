/*
 * Groupie header item for one HeartLog: bind sizes and picks the heart icon through
 * LogHeartImageLoader, shows the date and a round count, and wires a click that toggles the
 * ExpandableGroup holding its children. The group reference arrives through setExpandableGroup and
 * is read by both bind and the click handler, so it must be set before the first bind.
 */
package `in`.allanex

import android.content.Context
import android.view.View

import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

import `in`.allanex.databinding.ViewListGroupItemBinding
import `in`.allanex.model.HeartLog

class LogList(val data: HeartLog, val context: Context) : BindableItem<ViewListGroupItemBinding>(), ExpandableItem {
    /**
     * Assigned by setExpandableGroup; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun initializeViewBinding(view: View): ViewListGroupItemBinding {
        return ViewListGroupItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewListGroupItemBinding, position: Int) {
        with(viewBinding) {
            groupHeaderHeartIcon.also {
                // Icon size follows data.count, not the hearts list used for the shown count.
                val roundCount = data.count
                // A HeartLog without an event makes checkNotNull throw IllegalStateException
                // during binding.
                val stage = checkNotNull(data.event).stage
                it.layoutParams = LogHeartImageLoader.getLayoutParamByCount(context, roundCount)
                it.setImageDrawable(LogHeartImageLoader.getByStage(context, stage))
            }
            heartLogDate.text = data.date
            heartLogRoundCount.also {
                val stage = checkNotNull(data.event).stage
                // Two hearts make one round, rounded up: 5 hearts show 3, and 0 hearts show 0.
                it.text = Math.ceil(data.hearts.size.toDouble() / 2).toInt().toString()
                it.setTextColor(HeartColor.colorWithStage(context, stage))
            }
            // Bind draws the arrow from the expanded state, as a click does.
            updateArrow(this)
            root.setOnClickListener {
                // Toggle first so that updateArrow reads the new expanded state.
                expandableGroup.onToggleExpanded()
                updateArrow(this@with)
            }
        }
    }

    private fun updateArrow(viewBinding: ViewListGroupItemBinding) {
        viewBinding.groupHeaderExpandableArrow.let {
            it.setImageResource(
                    if (expandableGroup.isExpanded)
                        R.drawable.btn_arrow_up else R.drawable.btn_arrow_down
            )
        }
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    override fun getLayout(): Int = R.layout.view_list_group_item
}
