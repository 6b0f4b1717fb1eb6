/*
 * RecyclerView adapter over a nullable list of EtestModel that shows each item's name and a
 * "cntScore / score" line, plus a date line when questionDetail.createdAt is present. updateData
 * swaps the list and redraws every row, and a null or empty list shows no rows. setCheckFinish
 * stores a listener, and only rows whose status is 1 report their position to it when tapped.
 */
package com.talnefen.th.oppo101.etest.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnefen.th.oppo101.databinding.CardEtestListBinding
import com.talnefen.th.oppo101.etest.model.EtestModel
import com.talnefen.th.oppo101.utils.Utils

class EtestAdapter(private val context : Context) : RecyclerView.Adapter<EtestAdapter.ViewHolder>(){
    private var type = 0
    /**
     * Null until updateData is called; getItemCount counts null as zero rows.
     */
    private var arrayList: List<EtestModel>? = null
    private var checkLisenter : CheckLisenter? = null

    inner class ViewHolder(var binding: CardEtestListBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    fun updateData(arrayList: List<EtestModel>?) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return  ViewHolder(CardEtestListBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Utils.changeBcolor(context,holder.binding.linColor,0)

        // The !! throws NullPointerException if the item's score is null; e.g. score 20 with no
        // createdAt shows "0 / 20".
        var score = arrayList?.get(position)?.score!!
        var cntScore = 0
        // cntScore is read only when createdAt is set, and its !! throws if cntScore is then null;
        // e.g. cntScore 15 and score 20 shows "15 / 20".
        if (arrayList?.get(position)?.questionDetail?.createdAt != null )   {
            cntScore = arrayList?.get(position)?.questionDetail?.cntScore!!
            holder.binding.linDateEtest.visibility = View.VISIBLE
            val ss = Utils.datenow_c(arrayList?.get(position)?.questionDetail?.createdAt)
            // The formatted date is followed by a space and the second element of the datenow_c
            // result.
            holder.binding.txtTime.text = Utils.dateDisplay(context,arrayList?.get(position)?.questionDetail?.createdAt.toString(),1)+ " " + ss[1]

        }else{
            holder.binding.linDateEtest.visibility = View.GONE
        }
        holder.binding.txtScrollEtest.text = "${cntScore} / ${score}"
        holder.binding.txtName.text = arrayList?.get(position)?.name
        // Only items with status 1 get a click handler that reports their position; a recycled
        // row of another status loses the one it had.
        if (arrayList?.get(position)?.status == 1){
            holder.binding.etestList.setOnClickListener {
                checkLisenter?.clickFinish(position)
            }
        } else holder.binding.etestList.setOnClickListener(null)
    }

    /**
     * Passing null leaves click handlers in place, but their taps then report nothing.
     */
    fun setCheckFinish(checkLisenter: CheckLisenter?){
        this.checkLisenter = checkLisenter
    }

    interface CheckLisenter{
        fun clickFinish(position: Int)
    }
}
