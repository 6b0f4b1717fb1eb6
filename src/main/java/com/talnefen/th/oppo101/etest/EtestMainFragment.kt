/*
 * Fragment that asks an EtestPresenter for a list of EtestModel items, shows them in a
 * RecyclerView through EtestAdapter, and hands a tapped item to its host through EtestInterface.
 * onAttach stores the host as EtestInterface, and onCreate then uses it for the enter transition.
 * onCreateView builds the presenter and adapter before calling getEtest, so a list delivered to
 * resultEtest always has an adapter to fill.
 */
package com.talnefen.th.oppo101.etest

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.talnefen.th.oppo101.databinding.FragmentEtestMainBinding
import com.talnefen.th.oppo101.etest.adapter.EtestAdapter
import com.talnefen.th.oppo101.etest.model.EtestModel
import com.talnefen.th.oppo101.etest.presenter.EtestMvp
import com.talnefen.th.oppo101.etest.presenter.EtestPresenter
import com.talnefen.th.oppo101.utils.Utils

class EtestMainFragment : Fragment(), EtestMvp.EtestView {

    /**
     * Set in onAttach by casting the context, which throws ClassCastException if the host does not
     * implement EtestInterface; onCreate can read it because onAttach runs first.
     */
    private lateinit var etestInterface: EtestInterface

    private val  binding by lazy { FragmentEtestMainBinding.inflate(layoutInflater) }
    lateinit var testAdapter : EtestAdapter
    private lateinit var etestPresenter : EtestPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        etestInterface = context as EtestInterface
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Both objects are created before getEtest below, since resultEtest writes into
        // testAdapter.
        etestPresenter = EtestPresenter(requireContext() ,this  )
        testAdapter = EtestAdapter(requireContext())

        binding.apply {
            recView.layoutManager = LinearLayoutManager(requireContext())
            recView.adapter = testAdapter

        }
        // Called only after the adapter is attached to recView, so the returned rows can be shown.
        etestPresenter.getEtest()
        Log.d("TAG", "=> get etest")
        binding.txtDate.text = Utils.dateDisplay(requireContext(),Utils.getDateTimeNow(),1)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = etestInterface.Fade()
    }


    override fun success() {
        TODO("Not yet implemented")
    }

    override fun fail() {
        TODO("Not yet implemented")
    }

    override fun resultEtest(etestModel: List<EtestModel>) {
        Log.d("TAG", "=> eee : ${Gson().toJson(etestModel)}" )
        testAdapter.updateData(etestModel)
        // The listener is replaced on each result and captures this etestModel list, so a reported
        // position indexes the same list the adapter was just given.
        testAdapter.setCheckFinish(object : EtestAdapter.CheckLisenter{
            override fun clickFinish(position: Int) {
                etestInterface.selectEtest(etestModel[position])
            }

        })
    }
}
