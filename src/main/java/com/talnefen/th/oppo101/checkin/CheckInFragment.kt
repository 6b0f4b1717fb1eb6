/*
 * Shows the check-in list screen. When its view is created, it builds a presenter and a list
 * adapter, then asks the presenter for the main data. The presenter answers through resultMain,
 * which fills the adapter, writes the day count and today's date into the header, and wires
 * pull-to-refresh and row taps. A tapped row is passed to the host activity through MainInterface,
 * with its position and status.
 */
package com.talnefen.th.oppo101.checkin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnefen.th.oppo101.MainInterface
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.checkin.adapter.MainListAdapter
import com.talnefen.th.oppo101.checkin.model.CheckInModel
import com.talnefen.th.oppo101.checkin.model.StoreModel
import com.talnefen.th.oppo101.checkin.model.VersionModel
import com.talnefen.th.oppo101.checkin.presenter.CheckInMvp
import com.talnefen.th.oppo101.checkin.presenter.CheckInPresenter
import com.talnefen.th.oppo101.databinding.FragmentCheckInBinding
import com.talnefen.th.oppo101.utils.Utils

class CheckInFragment : Fragment(), CheckInMvp.CheckInView {
    private lateinit var mainAdapter: MainListAdapter
    private lateinit var mainInterface: MainInterface
    private lateinit var checkInPresenter: CheckInPresenter
    /**
     * Inflated once on first use without a parent, and the same root is returned by onCreateView.
     */
    private val binding by lazy { FragmentCheckInBinding.inflate(layoutInflater)  }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainInterface or this cast throws; onCreate reads
        // mainInterface and relies on it being set here first.
        mainInterface = context as MainInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = mainInterface.Fade()
        exitTransition = mainInterface.Fade()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {

        checkInPresenter = CheckInPresenter(requireContext(),this)
        mainAdapter = MainListAdapter(requireContext())
        binding.recView.layoutManager = LinearLayoutManager(requireContext())
        binding.recView.adapter = mainAdapter

        // The adapter and layout manager are set up before this request, so resultMain finds
        // mainAdapter initialised even if the answer comes back at once.
        checkInPresenter.getMain()
        return binding.root
    }

    override fun resultMain(checkinmodel: CheckInModel) {

        mainAdapter.updateData(checkinmodel.checkinList)
        binding.setting.onset(checkinmodel.etestEnable)

        // Count only the days that already have check-in details
        var count = 0
        // Throws if checkinList is null. For example, five items of which two have no detail give
        // "3" followed by the days string.
        checkinmodel.checkinList!!.forEach {
            count += 1

            if ((it.detail) == null) count -= 1
        }

        binding.txtDay.text = "$count ${context?.getString(R.string.days)}"

        binding.txtDate.text = Utils.dateDisplay(requireContext(),Utils.getDateTimeNow(),1)

        // The spinner is hidden as soon as the request is sent, not when the answer arrives. Each
        // resultMain call registers this listener and the row callback below again, so taps always
        // index into the latest list.
        binding.swRefresh.setOnRefreshListener {
            checkInPresenter.getMain()
            binding.swRefresh.isRefreshing = false
        }

        mainAdapter.setCheckFinish(object : MainListAdapter.CheckLisenter {
            override fun clickFinish(position: Int, type: Int) {
                mainInterface.selected(position, type,checkinmodel.checkinList!![position])
            }
        })

    }

    override fun resultStore(storeModel: List<StoreModel>) {
        TODO("Not yet implemented")
    }

    override fun resultVersion(versionModel: VersionModel) {
        TODO("Not yet implemented")
    }

    override fun success() {
        TODO("Not yet implemented")
    }

    override fun fail() {
        TODO("Not yet implemented")
    }
}
