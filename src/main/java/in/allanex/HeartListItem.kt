/*
 * Groupie row that shows one Heart between the user and a partner: the partner's name, an arrow
 * chosen by the heart's event stage, and the creation time as HH:mm. The arrow's rotation and
 * which name gets the stage colour mark the heart's direction. Because rows are recycled, bind
 * sets both text colours and the rotation on every path.
 */
package `in`.allanex

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.xwray.groupie.viewbinding.BindableItem

import `in`.allanex.databinding.ViewListChildItemBinding
import `in`.allanex.model.Heart
import `in`.allanex.model.User

class HeartListItem(val heart: Heart, val context: Context, val partner:User) : BindableItem<ViewListChildItemBinding>() {

    override fun bind(viewBinding: ViewListChildItemBinding, position: Int) {
        val viewYourName = viewBinding.yourName
        val viewPartnerName = viewBinding.partnerName
        val viewDatetime = viewBinding.datetime
        val viewArrow = viewBinding.arrow

        // eventLog and createdAt must be non-null; a heart without them throws when it is bound.
        val event = heart.eventLog!!
        val stage = event.stage


        viewPartnerName.text = partner.name
        val nextArrow = ArrowImageLoader.getByStage(context, stage)!!

        // The drawable is replaced only when getByStage returns a different instance from the one
        // already shown.
        if (nextArrow != viewArrow.drawable) {
            viewArrow.setImageDrawable(ArrowImageLoader.getByStage(context, stage))
        }

        val receiver = heart.receiver

        // For a heart sent to the partner, your name takes the stage colour and the arrow is
        // unrotated. A null receiver or any other receiver falls to the else branch, which flips
        // the arrow 180 degrees.
        if (receiver != null && receiver.id == partner.id) {
            viewYourName.setTextColor(HeartColor.colorWithStage(context, stage))
            viewPartnerName.setTextColor(ContextCompat.getColor(context, R.color.gray))
            if (viewArrow.rotation == 180f) {
                viewArrow.rotation = 0f
            }
        } else {
            viewYourName.setTextColor(ContextCompat.getColor(context, R.color.gray))
            viewPartnerName.setTextColor(HeartColor.colorWithStage(context, stage))
            if (viewArrow.rotation == 0f) {
                viewArrow.rotation = 180f
            }
        }

        val datetime = heart.createdAt!!
        val time = datetime.toString("HH:mm")
        viewDatetime.text = time
    }

    override fun getLayout(): Int {
        return R.layout.view_list_child_item
    }

    override fun initializeViewBinding(view: View): ViewListChildItemBinding {
        return ViewListChildItemBinding.bind(view)
    }
}
