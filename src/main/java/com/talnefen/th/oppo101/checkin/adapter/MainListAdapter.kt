/*
 * Binds a list of check-in days to card rows. Each item's status decides which parts of the row
 * are visible and which colour code goes to Utils.changeBcolor. When the item has a detail, it
 * fills the date, the time or time range, and the approval line. A tap on a row reports its
 * position and status to the listener set with setCheckFinish.
 */
package com.talnefen.th.oppo101.checkin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.checkin.model.CheckinListItem
import com.talnefen.th.oppo101.databinding.CardMainListBinding
import com.talnefen.th.oppo101.utils.Utils

class MainListAdapter(private val context: Context) : RecyclerView.Adapter<MainListAdapter.ViewHolder?>() {

    private var checkLisenter : CheckLisenter? = null
    private lateinit var itemView: View
    private var arrayList : List<CheckinListItem>? = null
    private var type : Int = 0

    fun updateData(checkinList: List<CheckinListItem>?) {
        arrayList = checkinList
        // Rebinds every row. A null list shows no rows, since getItemCount then returns 0.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = CardMainListBinding.inflate(inflater,parent,false)

        return ViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.txtDay.text = arrayList?.get(position)?.days
        holder.binding.txtDetailDay.text = arrayList?.get(position)?.statusName

        arrayList?.get(position)?.detail?.let {

            // Element 1 of this result is shown as the time. If a checkout date exists, it is
            // joined with the checkout's element 1 as "start - end".
            val ss = Utils.datenow_c(it.dateCheckin)

            holder.binding.txtDate.text = Utils.dateDisplay(context,"${it.dateCheckin}",1)
            holder.binding.txtTime.text = ss[1]

            // Any status other than "Y" or "W", null included, is shown as rejected along with the
            // approver's name.
            if (it.status == "Y") {
                val affirm = context.getString(R.string.status_approve)
                holder.binding.txtApprove.text = "$affirm (${it.staffNameApprove})"
                holder.binding.txtApprove.setTextColor(context.resources.getColor(R.color.colorPrimary))

            } else if (it.status == "W") {
                holder.binding.txtApprove.text = context.getString(R.string.status_wait)
                holder.binding.txtApprove.setTextColor(context.resources.getColor(R.color.pending))
            } else {
                val not = context.getString(R.string.status_reject)
                holder.binding.txtApprove.text = "$not (${it.staffNameApprove})"
                holder.binding.txtApprove.setTextColor(context.resources.getColor(R.color.colorRed))
            }

            if (it.dateCheckout != null) {

                val ss1 = Utils.datenow_c(it.dateCheckout)
                holder.binding.txtTime.text = "${ss[1]} - ${ss1[1]}"

            }

        }

        when {
            // This runs after the detail block, so for status 3 the cannot-check-out text replaces
            // any approval text set above. Every branch sets all three visibilities because rows
            // are recycled and would otherwise keep the previous item's state.
            arrayList?.get(position)?.status == 3 -> {

                holder.binding.linDetail.visibility = View.VISIBLE
                holder.binding.txtDay.visibility = View.VISIBLE
                holder.binding.imgKey.visibility = View.GONE
                holder.binding.txtApprove.text = context.getString(R.string.cant_checkout)
                holder.binding.txtApprove.setTextColor(context.resources.getColor(R.color.colorRed))
                Utils.changeBcolor(context, holder.binding.linColor, 3)

            }
            arrayList?.get(position)?.status == 2 -> {

                holder.binding.linDetail.visibility = View.VISIBLE
                holder.binding.txtDay.visibility = View.VISIBLE
                holder.binding.imgKey.visibility = View.GONE
                // Status 2 uses colour code 0, the same as the locked rows below, while statuses 1
                // and 3 pass their own value.
                Utils.changeBcolor(context, holder.binding.linColor,0)

            }
            arrayList?.get(position)?.status == 1 -> {

                holder.binding.linDetail.visibility = View.VISIBLE
                holder.binding.txtDay.visibility = View.VISIBLE
                holder.binding.imgKey.visibility = View.GONE

                Utils.changeBcolor(context, holder.binding.linColor, 1)

            }
            else -> {

                // Status 0, any other value and a null item all hide the details and day and show
                // the key image instead.
                holder.binding.linDetail.visibility = View.GONE
                holder.binding.txtDay.visibility = View.GONE
                holder.binding.imgKey.visibility = View.VISIBLE

                Utils.changeBcolor(context, holder.binding.linColor, 0)
            }
        }

        holder.binding.layoutList.setOnClickListener {
            // A missing status counts as 0, the locked day that its row looks like.
            checkLisenter?.clickFinish(position,arrayList?.get(position)?.status ?: 0)
        }
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    fun setCheckFinish(checkLisenter: CheckLisenter) {
        this.checkLisenter = checkLisenter
    }

    inner class ViewHolder(var binding: CardMainListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * type receives the item's status as read when the row is tapped, or 0 when it is null.
     */
    interface CheckLisenter {
        fun clickFinish(position: Int, type: Int)
    }
}
