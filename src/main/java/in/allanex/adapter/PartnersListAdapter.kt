/*
 * Turns a list of string maps into rows for an Android list view, each row showing the map's
 * "label" and "name" values. getView inflates the row layout only when no recycled view is passed
 * in, keeps a ViewHolder in the view's tag, and reuses that holder's looked-up TextViews on later
 * calls.
 */
package `in`.allanex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.allanex.R

class PartnersListAdapter(context: Context, objects:List<HashMap<String, String>>):ArrayAdapter<HashMap<String, String>>(context, 0, objects) {

    private var mInflater: LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = mInflater.inflate(R.layout.view_partnerlist_row, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.bindData(getItem(position))
        return view!!
    }

    private class ViewHolder(view: View) {
        val label: TextView = view.findViewById(R.id.label)
        val name: TextView = view.findViewById(R.id.name)

        fun bindData(data: Map<String, String>?) {
            // A null item leaves the row's previous text in place, so a recycled row keeps showing
            // whatever it last displayed.
            if (data != null) {
                label.text = data["label"]
                name.text = data["name"]
            }
        }
    }
    init{
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
