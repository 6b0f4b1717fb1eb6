/*
 * Holds the chosen EtestModel and swaps the etest screens in one container. selectEtest stores the
 * model and opens the create screen, which reads it back through getEtestModel. createSuccess
 * returns to the main screen. The model is saved as JSON so that a recreated activity keeps the
 * user's ticks.
 */
package com.talnefen.th.oppo101.etest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.transition.platform.MaterialFadeThrough
import com.google.gson.Gson
import com.talnefen.th.oppo101.databinding.ActivityEtestBinding
import com.talnefen.th.oppo101.etest.model.EtestModel
import com.talnefen.th.oppo101.utils.UserHelper

class EtestActivity : AppCompatActivity(), EtestInterface {

    private val binding by lazy { ActivityEtestBinding.inflate(layoutInflater) }
    var position = 0
    private var etestModel: EtestModel? = null
    lateinit var ush: UserHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A recreated activity keeps the restored screen, and gets back the model with its ticks.
        etestModel = Gson().fromJson(savedInstanceState?.getString("etestModel"), EtestModel::class.java)
        // setFragment(0, 1) adds EtestMainFragment; adding it again on recreation would stack a
        // second copy over the restored one.
        if (savedInstanceState == null) setFragment(0, 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("etestModel", Gson().toJson(etestModel))
    }

    /**
     * Type 0 adds to the empty container and is used only for the first screen; any other type,
     * including null, replaces what is shown.
     */
    private fun setFragment(type: Int?, position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        if (type == 0) {
            transaction.add(binding.frmMain.id, fragment(position))
        } else {
            transaction.replace(binding.frmMain.id, fragment(position))
        }
        transaction.commit()
    }

    /**
     * Also stores the requested number in position; 2 gives EtestCreateFragment, while 1 and any
     * other number give EtestMainFragment.
     */
    fun fragment(position: Int): Fragment {
        this.position = position
        return when (position) {
            1 -> EtestMainFragment()
            2 -> EtestCreateFragment()
            else -> EtestMainFragment()
        }
    }

    override fun Fade(): MaterialFadeThrough {
        return MaterialFadeThrough().apply { duration = 1000 }
    }

    override fun createSuccess() {
        setFragment(1, 1)
    }

    /**
     * The model is stored before the swap because EtestCreateFragment reads it through
     * getEtestModel in onCreateView and fails on null.
     */
    override fun selectEtest(etestModel: EtestModel) {
        this.etestModel = etestModel
        setFragment(1, 2)
    }

    override fun getEtestModel(): EtestModel? {
        return etestModel
    }

}
